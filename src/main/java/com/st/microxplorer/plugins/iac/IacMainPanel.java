package com.st.microxplorer.plugins.iac;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.RifConstants;

/**
 * The Interrupts (IAC) tab: one row per peripheral of the part's RIF_IAC parameters, with a check
 * box that enables the illegal access controller for it (<IP>_Enable_IAC). Peripherals that not
 * every part has are left out when the part lacks them.
 */
@SuppressWarnings("serial")
public class IacMainPanel extends JPanel {
	private static final String[] columnNames = { "Peripherals", "Enable IAC" };

	public IacMainPanel() {
		super(new BorderLayout());
		Mcu mcu = MxSystem.getMxMcu();
		DefaultTableModel model = new DefaultTableModel(columnNames, 0) {
			@Override
			public Class<?> getColumnClass(int column) {
				return column == 1 ? Boolean.class : String.class;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}

			@Override
			public void setValueAt(Object value, int row, int column) {
				RifView.rifSetIpParameterValue(getValueAt(row, 0) + RifConstants.iac_Activation_Parameter_Suffix, String.valueOf(value));
				super.setValueAt(value, row, column);
			}
		};
		for (RefParameter p : mcu.getRIFService().getRefParameters(RifConstants.Rif_Iac)) {
			String ip = p.getDefaultValue();
			if (!p.getName().contains(RifConstants.Iac_Name_Suffix)
					|| (RifConstants.ListIpsNotAllSupportedN6.contains(ip) && mcu.getIP(ip) == null))
				continue;
			model.addRow(new Object[] { ip, Boolean.valueOf(mcu.getRIF().getParameterValue(ip + RifConstants.iac_Activation_Parameter_Suffix, null)) });
		}
		JTable table = new JTable(model);
		table.getTableHeader().setReorderingAllowed(false);
		table.setRowHeight(25);
		add(new JScrollPane(table), BorderLayout.CENTER);
		setBorder(BorderFactory.createEmptyBorder(15, 10, 0, 350));
		setToolTipText("Manage interrupts");
	}
}
