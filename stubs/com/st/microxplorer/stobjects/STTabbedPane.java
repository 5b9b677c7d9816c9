/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.stobjects;

import javax.swing.JTabbedPane;

@SuppressWarnings("serial")
public class STTabbedPane extends JTabbedPane {
}
