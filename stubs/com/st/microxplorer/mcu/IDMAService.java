/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

/** A DMA instance with the requests the user configured on it. */
public class IDMAService extends IP {
	private final List<UserDMARequest> userRequests = new ArrayList<>();

	public IDMAService(String name, List<Context> contexts) {
		super(name, name, contexts);
	}

	public List<UserDMARequest> getUserRequests() {
		return userRequests;
	}
}
