/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.maingui;

import java.awt.Color;

public class ColorsManager {
	public Color getColor(String name) {
		return Color.BLACK;
	}
}
