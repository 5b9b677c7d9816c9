package com.st.microxplorer.plugins.rifAwareIps.rifUi;

import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.RifConstants;

/**
 * The STM32MP2 TAMP backup-register zones: zone, sub-zone, start address, size and number of
 * registers, then the non-secure and secure access of CID 0 to 2, read from the part's
 * TAMP_BKP_REG_Row<r>_Col<c> parameters. An access change is written back. The model is handed to
 * the RIF service for the report.
 */
@SuppressWarnings("serial")
public class TampTable extends JTable {
	private static final int FIRST_ACCESS_COLUMN = 5;

	public TampTable(List<String> columnNames, int rows) {
		IP rifIP = MxSystem.getMxMcu().getRIF();
		DefaultTableModel model = new DefaultTableModel(columnNames.toArray(), 0) {
			@Override
			public Class<?> getColumnClass(int column) {
				return column >= FIRST_ACCESS_COLUMN ? Boolean.class : String.class;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				return column >= FIRST_ACCESS_COLUMN;
			}

			@Override
			public void setValueAt(Object value, int row, int column) {
				RifView.rifSetIpParameterValue(parameter(row, column), String.valueOf(value));
				super.setValueAt(value, row, column);
			}
		};
		for (int row = 0; row < rows && rifIP.getParameter(parameter(row, 0)) != null; row++) {
			Object[] r = new Object[columnNames.size()];
			for (int col = 0; col < r.length; col++) {
				String v = rifIP.getParameterValue(parameter(row, col), null);
				r[col] = col >= FIRST_ACCESS_COLUMN ? (Object) Boolean.valueOf(v) : v;
			}
			model.addRow(r);
		}
		setModel(model);
		getTableHeader().setReorderingAllowed(false);
		setRowHeight(25);
		MxSystem.getMxMcu().getRIFService().setTampBKPREGTable(model);
	}

	private static String parameter(int row, int column) {
		return RifConstants.TAMP_BKP_REG + "_Row" + (row + 1) + "_Col" + column;
	}
}
