/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.List;

public class RCCService extends IP {
	public RCCService(String name, List<Context> contexts) {
		super(name, name, contexts);
	}
}
