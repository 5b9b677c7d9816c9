package com.st.microxplorer.plugins.rifgui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.RifConstants;

/**
 * User configurations common to all RIF configuration elements: the default configuration, or a
 * full-access or no-access one, where a resource assigned to no context shows CID 0 instead of
 * "-". The tables rebuild on the event each choice fires.
 */
@SuppressWarnings("serial")
public class RifConfig extends JPanel {
	public static final String FULL_ACCESS = "Full access configuration";
	public static final String NO_ACCESS = "No access configuration";

	public RifConfig() {
		super(new BorderLayout());
		JPanel choices = new JPanel(new GridLayout(0, 1));
		add(choices, BorderLayout.NORTH);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(15, 10, 0, 10),
				BorderFactory.createTitledBorder(RifConstants.Menu_RifConfigCte)));
		ButtonGroup group = new ButtonGroup();
		RIFService rif = MxSystem.getMxMcu().getRIFService();
		for (String choice : new String[] { RifConstants.Label_defaultConfig, FULL_ACCESS, NO_ACCESS }) {
			JRadioButton button = new JRadioButton(choice, choice.equals(RifConstants.Label_defaultConfig) == rif.isDefault_config()
					&& (rif.isDefault_config() || choice.equals(FULL_ACCESS)));
			button.addActionListener(e -> select(choice));
			group.add(button);
			choices.add(button);
		}
	}

	/** Applies a configuration choice and fires the event the views refresh on. */
	public static void select(String choice) {
		RIFService rif = MxSystem.getMxMcu().getRIFService();
		boolean isDefault = choice.equals(RifConstants.Label_defaultConfig);
		rif.setDefault_config(isDefault);
		if (choice.equals(NO_ACCESS)) {
			MxSystem.getMxSystem().firePropertyChange("EventLoadNoAccessConfiguration", null, choice);
		} else if (!isDefault) {
			MxSystem.getMxSystem().firePropertyChange("EventLoadFullAccessConfiguration", null, choice);
		} else {
			MxSystem.getMxSystem().firePropertyChange("EventMxSystemStartLoadProject", null, choice);
			for (String ip : RifView.createListRifAware(MxSystem.getMxMcu().getFamily()))
				MxSystem.getMxSystem().firePropertyChange("EventGuiRifAwareParameterChange", true, ip);
		}
	}
}
