/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.customgui;

import java.awt.Color;

public enum STGraphicChart {
	LightBlue(new Color(0xD4, 0xE4, 0xF4)), White(Color.WHITE), WhiteBG(new Color(0xFC, 0xFC, 0xFC)),
	Black(Color.BLACK), BlackFG(new Color(0x20, 0x20, 0x20)), LightGray(new Color(0xA0, 0xA0, 0xA0)),
	VeryLightGray90percent(new Color(0xE6, 0xE6, 0xE6)), VeryLightGray95percent(new Color(0xF2, 0xF2, 0xF2));

	private final Color color;

	STGraphicChart(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	public static Color getWhiteBackgroundColor() {
		return WhiteBG.getColor();
	}
}
