/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.customgui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Plain drawn icons in place of the host's image set. */
public enum IconsList {
	SwitchOff(Color.GRAY, false), SwitchOn(new Color(0x03, 0x23, 0x4B), true), Settings(Color.DARK_GRAY, true);

	private final Color color;
	private final boolean knobRight;

	IconsList(Color color, boolean knobRight) {
		this.color = color;
		this.knobRight = knobRight;
	}

	public Icon getIcon(int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		g.setColor(color);
		g.fillRoundRect(0, 0, width - 1, height - 1, height, height);
		g.setColor(Color.WHITE);
		g.fillOval(knobRight ? width - height : 1, 1, height - 3, height - 3);
		g.dispose();
		return new ImageIcon(img);
	}

	public Icon getIcon(int width, int height, String state) {
		return getIcon(width, height);
	}
}
