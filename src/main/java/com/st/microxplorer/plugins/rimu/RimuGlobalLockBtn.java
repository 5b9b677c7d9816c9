package com.st.microxplorer.plugins.rimu;

import java.awt.event.ItemEvent;

import javax.swing.JToggleButton;

import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STGuiConst;

/** The RIMU global lock switch: it shows its own state, and RimuMainPanel writes the parameters. */
@SuppressWarnings("serial")
public class RimuGlobalLockBtn extends JToggleButton {

	public RimuGlobalLockBtn() {
		setToolTipText("lock all RIMU registers until next system reset");
		setBorderPainted(false);
		setContentAreaFilled(false);
		showState(false);
		addItemListener(e -> showState(e.getStateChange() == ItemEvent.SELECTED));
	}

	private void showState(boolean on) {
		setIcon((on ? IconsList.SwitchOn : IconsList.SwitchOff).getIcon(STGuiConst.resizeIntMax(34), STGuiConst.resizeIntMax(19)));
	}
}
