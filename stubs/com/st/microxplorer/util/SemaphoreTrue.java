/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.util;

/** A semaphore that always holds: its name is a condition that is true while it is registered. */
public class SemaphoreTrue {
	private final String name;

	public SemaphoreTrue(String name) {
		this.name = name;
	}
}
