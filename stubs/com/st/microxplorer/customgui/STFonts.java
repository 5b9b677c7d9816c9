/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.customgui;

import java.awt.Font;

public class STFonts {
	private static final Font LARGE_REGULAR = new Font(Font.SANS_SERIF, Font.PLAIN, 13);

	public static Font getFONT_LARGE_REGULAR() {
		return LARGE_REGULAR;
	}
}
