/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.plugin;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.maingui.PluginHost;
import com.st.microxplorer.mcu.IDMAService;
import com.st.microxplorer.mxsystem.MxSystem;

public class PluginManage {
	/**
	 * Adds a view to the host window and fires what the host fires when a project opens and the
	 * user leaves the pinout view: a parameter event for each DMA instance with requests, then
	 * EventGuiLeavePinoutAndConfiguration.
	 */
	public static void addDebugPluginView(PluginView view) {
		view.setParentPanel(MicroXplorer.getIMainFrame().getMainPanel());
		PluginHost.show(view);
		for (IDMAService dma : MxSystem.getMxMcu().getDmaSet().getDMAServiceList())
			if (!dma.getUserRequests().isEmpty())
				MxSystem.getMxSystem().firePropertyChange("EventMcuSetIPParameter", dma.getInstanceName(), null);
		MxSystem.getMxSystem().firePropertyChange("EventGuiLeavePinoutAndConfiguration", null, null);
	}
}
