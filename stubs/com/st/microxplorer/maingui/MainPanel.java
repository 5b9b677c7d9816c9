/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.maingui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import com.st.microxplorer.mxsystem.MxSystem;

/** The host's main panel: holds the project's modified flag, which parameter changes set. */
@SuppressWarnings("serial")
public class MainPanel extends JPanel implements PropertyChangeListener {
	private boolean modified;

	public MainPanel() {
		MxSystem.getMxSystem().addPropertyChangeListener(this);
	}

	public static boolean IsUsedInEclipse() {
		return false;
	}

	public boolean isModified() {
		return modified;
	}

	public void resetModified() {
		modified = false;
	}

	public boolean isLPBAMRibbonBarSelected() {
		return false;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("EventGuiRifChange") || evt.getPropertyName().equals("EventMcuSetIPParameter"))
			modified = true;
	}
}
