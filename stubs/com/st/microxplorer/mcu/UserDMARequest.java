/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

public class UserDMARequest {
	private final String flowName;
	private final String peripheralName;
	private final boolean dmaEmitter;

	public UserDMARequest(String flowName, String peripheralName, boolean dmaEmitter) {
		this.flowName = flowName;
		this.peripheralName = peripheralName;
		this.dmaEmitter = dmaEmitter;
	}

	public String getFlowName() {
		return flowName;
	}

	public String getPeripheralName() {
		return peripheralName;
	}

	public boolean isDmaEmitter() {
		return dmaEmitter;
	}
}
