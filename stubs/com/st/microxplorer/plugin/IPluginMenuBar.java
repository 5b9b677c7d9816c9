/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.plugin;

public interface IPluginMenuBar {
}
