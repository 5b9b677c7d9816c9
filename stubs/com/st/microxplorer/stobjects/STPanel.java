/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.stobjects;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class STPanel extends JPanel {
}
