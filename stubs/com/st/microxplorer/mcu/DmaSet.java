/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

public class DmaSet {
	private final List<IDMAService> services = new ArrayList<>();

	public List<IDMAService> getDMAServiceList() {
		return services;
	}
}
