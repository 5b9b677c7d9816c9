package com.st.microxplorer.plugins;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;

/** Starts the plug-in as a user does, on an example part, and finds its tabs. */
public class RifTestSupport {
	public static JTabbedPane start(String part) {
		RifView.main(new String[] { part });
		return tabs(MicroXplorer.getIMainFrame().getMainPanel());
	}

	static JTabbedPane tabs(Component c) {
		return find(c, JTabbedPane.class);
	}

	/** The first component of that type in the tree under c, c included. */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type);
				if (t != null)
					return t;
			}
		return null;
	}

	public static RIFService rif() {
		return MxSystem.getMxMcu().getRIFService();
	}

	public static String param(String name) {
		return MxSystem.getMxMcu().getRIF().getParameterValue(name, null);
	}
}
