/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.stobjects;

import java.awt.Component;
import java.awt.Cursor;

public class STCursor {
	public static void startWaitCursor(Component c) {
		if (c != null)
			c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void stopWaitCursor(Component c) {
		if (c != null)
			c.setCursor(Cursor.getDefaultCursor());
	}
}
