/* Stand-in for the host MCU configuration tool (absent): hands a loaded view to the window. */
package com.st.microxplorer.maingui;

import com.st.microxplorer.plugin.PluginView;

public class PluginHost {
	public static void show(PluginView view) {
		MicroXplorer.show(view);
	}
}
