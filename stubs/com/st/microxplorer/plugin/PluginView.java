/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.plugin;

import java.awt.Component;
import java.io.PrintWriter;

import javax.swing.JTabbedPane;

import com.lowagie.text.Document;
import com.st.microxplorer.maingui.MainPanel;

/** A view the host loads: its UI goes into the host window, and the host asks it for its reports. */
public abstract class PluginView {
	/** The host panel the view lives in; set when the host adds the view. */
	protected MainPanel parentPanel;

	public void setParentPanel(MainPanel parentPanel) {
		this.parentPanel = parentPanel;
	}

	public abstract Component getUI();

	public abstract void addToToolBar(IPluginToolBar toolbar);

	public abstract void addToMenuBar(IPluginMenuBar menu);

	public abstract void addToOutputTab(JTabbedPane outputTab);

	public abstract String getName();

	public abstract void resize();

	public abstract boolean generateTextReport(PrintWriter out);

	public abstract void skipToError(String error);

	public abstract void activatePlugin();

	public abstract void deactivatePlugin();

	public abstract int generatePdfReport(Document document, int chapterNb);
}
