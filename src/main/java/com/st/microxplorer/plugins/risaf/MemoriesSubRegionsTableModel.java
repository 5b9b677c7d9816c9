package com.st.microxplorer.plugins.risaf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.risafConstants;

/**
 * The sub-regions of one STM32N6 RISAF memory (columns risafConstants.risafColumnNamesN6), read
 * from and written to the RISAF_<memory>_SubRegion<k>_... parameters. Each model is kept by memory
 * name, so the memory's tab finds the one built for it.
 */
@SuppressWarnings("serial")
public class MemoriesSubRegionsTableModel extends RisafTableModel {
	/** The parameter suffix of each column; null for the region ID, which is derived. */
	private static final String[] SUFFIXES = { null, risafConstants.regionName, risafConstants.startAddress,
			risafConstants.regionSize, "_SRCID", risafConstants.cidFiltering, risafConstants.delegatedCid,
			risafConstants.delegationEnabled, risafConstants.read, risafConstants.write, risafConstants.secure,
			risafConstants.priv, risafConstants.lock };
	private static final List<Integer> CID_COLUMNS = Arrays.asList(4, 6);
	private static final Map<String, MemoriesSubRegionsTableModel> models = new HashMap<>();
	private final String memoryName;
	private final int nbRows;

	public MemoriesSubRegionsTableModel(List<String> columnNames, int n, String memoryName) {
		this.memoryName = memoryName;
		this.nbRows = n;
		setDataVector(createData(), columnNames.toArray());
		models.put(memoryName, this);
	}

	/** The model last built for that memory, or null. */
	public static MemoriesSubRegionsTableModel getInstance(String memoryName) {
		return models.get(memoryName);
	}

	private static String parameter(String memory, int row, int column) {
		return risafConstants.Risaf + memory + risafConstants.subregion + (row + 1) + SUFFIXES[column];
	}

	/** The sub-region rows of the memory of that tab (tab titles are memory names). */
	public static Object[][] extractData(String tabName) {
		IP rifIP = MxSystem.getMxMcu().getRIF();
		List<Object[]> rows = new ArrayList<>();
		for (int row = 0; rifIP.getParameter(parameter(tabName, row, 1)) != null; row++) {
			Object[] r = new Object[SUFFIXES.length];
			r[0] = String.valueOf(row / 2 + 1);
			for (int col = 1; col < r.length; col++) {
				String v = rifIP.getParameterValue(parameter(tabName, row, col), null);
				r[col] = isFlag(col) ? (Object) Boolean.valueOf(v) : v;
			}
			rows.add(r);
		}
		return rows.toArray(new Object[0][]);
	}

	private static boolean isFlag(int column) {
		return column == 5 || column >= 7;
	}

	@Override
	public Object[][] createData() {
		Object[][] rows = extractData(memoryName);
		return Arrays.copyOf(rows, Math.min(nbRows, rows.length));
	}

	@Override
	public MemoriesSubRegionsTableModel createDataRisaf() {
		return this;
	}

	@Override
	public String getMemoryName() {
		return memoryName;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return isFlag(column) ? Boolean.class : String.class;
	}

	/**
	 * Names are written as typed (empty as " "); start and size must be 0x hex, the size a
	 * multiple of the granularity within the memory size; the CIDs 0 to 7; flags as true/false.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		String value = String.valueOf(aValue);
		IP rifIP = MxSystem.getMxMcu().getRIF();
		String memory = risafConstants.Risaf + memoryName;
		if (column == 1 && value.isEmpty())
			value = " ";
		if ((column == 2 || column == 3) && !isHexadecimal(value)) {
			showPopup();
			return;
		}
		if (column == 3) {
			long size = Long.parseLong(value.substring(2), 16);
			long max = Long.parseLong(rifIP.getParameter(memory + risafConstants.sum).getDefaultValue().substring(2), 16);
			long granularity = Long.parseLong(rifIP.getParameter(memory + risafConstants.granularity).getDefaultValue().substring(2), 16);
			if (size > max || size % granularity != 0) {
				JOptionPane.showMessageDialog(null, "the region size should be multiple of " + rifIP.getParameter(memory + risafConstants.granularity).getDefaultValue()
						+ " and should not exceed " + rifIP.getParameter(memory + risafConstants.sum).getDefaultValue());
				return;
			}
		}
		if (CID_COLUMNS.contains(column) && !Arrays.asList(risafConstants.SRCID).contains(value)) {
			JOptionPane.showMessageDialog(null, "The CID should be between 0 and 7");
			return;
		}
		RifView.rifSetIpParameterValue(parameter(memoryName, row, column), value);
		super.setValueAt(isFlag(column) ? (Object) Boolean.valueOf(value) : value, row, column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column != 0;
	}
}
