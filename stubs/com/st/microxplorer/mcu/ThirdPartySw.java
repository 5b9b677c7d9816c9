/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.List;

public class ThirdPartySw {
	private final String mwName;
	private final ContextAllowed contextAllowed;

	public ThirdPartySw(String mwName, List<Context> contexts) {
		this.mwName = mwName;
		this.contextAllowed = new ContextAllowed(this, contexts);
	}

	public String getMwName() {
		return mwName;
	}

	public ContextAllowed getContextAllowed() {
		return contextAllowed;
	}
}
