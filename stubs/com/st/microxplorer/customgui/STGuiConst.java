/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.customgui;

/** The host scales sizes to the screen; the stand-in keeps them at 100%. */
public class STGuiConst {
	public static int resizeInt(double size) {
		return (int) Math.round(size);
	}

	public static int resizeIntMax(double size) {
		return (int) Math.round(size);
	}
}
