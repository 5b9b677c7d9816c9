/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.List;

/** A pin signal shared by several IPs; the first mapped one names it. */
public class SharedSignal extends Signal {
	private final List<Signal> mappedSignals;

	public SharedSignal(String name, List<Signal> mappedSignals) {
		super(name);
		this.mappedSignals = mappedSignals;
	}

	public List<Signal> getMappedSignals() {
		return mappedSignals;
	}
}
