/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

public class Pin {
	private final String name;
	private final Signal currentSignal;
	private final IP ipOwner;
	private final Context assignedContext;
	private final boolean mappedWithIO;
	private final boolean mappedWithEXTI;

	public Pin(String name, Signal currentSignal, IP ipOwner, Context assignedContext, boolean io, boolean exti) {
		this.name = name;
		this.currentSignal = currentSignal;
		this.ipOwner = ipOwner;
		this.assignedContext = assignedContext;
		this.mappedWithIO = io;
		this.mappedWithEXTI = exti;
	}

	public String getName() {
		return name;
	}

	public Signal GetCurrentSignal() {
		return currentSignal;
	}

	public IP getIPOwner() {
		return ipOwner;
	}

	public Context getAssignedContext() {
		return assignedContext;
	}

	public boolean isMappedWithIO() {
		return mappedWithIO;
	}

	public boolean isMappedWithEXTI() {
		return mappedWithEXTI;
	}

	public boolean isMapped() {
		return currentSignal != null;
	}
}
