/*
 * Turns the RIMU data's name and ID maps into rows, one per master prefix, sorted by RIMU ID and
 * cut to the master count. Cells read their values through RimuData by parameter name, and edits
 * go out through RifView and then refresh the cell.
 */
package com.st.microxplorer.plugins.rimu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.RifConstants;

/**
 * One row per bus master of the RIMU parameters: IP, ID, CID selection, master CID, secure and
 * privilege. Edits are written to the master's _CID_Selection_RIMU, _CID_RIMU, _Secure_RIMU and
 * _Privilege_RIMU parameters.
 */
@SuppressWarnings("serial")
public class RimuTableModel extends AbstractTableModel {
	public static final String[] columnNames = { "RIMU IP", "RIMU ID", "CID Selection", "Master CID", "Secure", "Privilege" };
	/**
	 * Indexed by column; null for the name and ID columns, which are read from the name and ID
	 * maps instead.
	 */
	private static final String[] suffixes = { null, null, RifConstants._CID_Selection_RIMU, RifConstants.Rimu_CID_Suffix,
			RifConstants._Secure_RIMU, RifConstants._Privilege_RIMU };
	private final RimuData rimuData = new RimuData();
	/** The parameter-name prefix of each row's master, ordered by RIMU ID. */
	private final List<String> masters = new ArrayList<>();
	private final Map<String, String> names;
	private final Map<String, Integer> ids;

	public RimuTableModel() {
		names = rimuData.createMapIpName();
		ids = rimuData.createMapIpId();
		for (String idKey : ids.keySet())
			masters.add(idKey.substring(0, idKey.indexOf("_" + RifConstants.Rimu_Id_Suffix)));
		// Rebuilds the full ID key from the prefix, so it relies on each ID key ending in "_" plus
		// the ID suffix plus "_RIMU".
		masters.sort(Comparator.comparing(m -> ids.get(m + "_" + RifConstants.Rimu_Id_Suffix + "_RIMU")));
		// Drops from the end, so the masters with the highest IDs are the ones left out.
		while (masters.size() > RimuData.NumberOfIpMaster)
			masters.remove(masters.size() - 1);
	}

	public List<String> getCIDvalues() {
		return rimuData.getCIDvalues();
	}

	@Override
	public int getRowCount() {
		return masters.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return col == 1 ? Integer.class : (col == 0 || col == 3) ? String.class : Boolean.class;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return col >= 2;
	}

	@Override
	public Object getValueAt(int row, int col) {
		String m = masters.get(row);
		switch (col) {
		case 0:
			return names.get(m + "_" + RifConstants.Rimu_Name_Suffix + "_RIMU");
		case 1:
			return ids.get(m + "_" + RifConstants.Rimu_Id_Suffix + "_RIMU");
		case 3:
			return rimuData.createMapIpCheckboxColumnsForRimu(suffixes[col]).get(m + suffixes[col]);
		default:
			// Columns 2, 4 and 5: Boolean.valueOf yields true only for "true" (any case), and
			// false for null or other text.
			return Boolean.valueOf(rimuData.createMapIpCheckboxColumnsForRimu(suffixes[col]).get(m + suffixes[col]));
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// Name and ID columns are read-only, and a null value is ignored.
		if (col < 2 || value == null)
			return;
		// Boolean cells are written as "true" or "false". For example, ticking Secure on the row
		// of master M writes "true" to M plus the secure suffix.
		RifView.rifSetIpParameterValue(masters.get(row) + suffixes[col], value.toString());
		fireTableCellUpdated(row, col);
	}
}
