/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

public class Signal {
	private final String name;

	public Signal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
