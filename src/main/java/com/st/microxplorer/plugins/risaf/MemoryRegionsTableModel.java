/*
 * Builds the base-region rows of one memory from the RIF parameters, one row per region number
 * counted up from 1. createData passes the memory name fixed at construction to the static
 * extractData. createDataRisaf wraps those rows in a fresh model with MemoryRegionsTable's column
 * names. Each call re-reads the parameters, so a model shows the values they hold at that moment.
 */
package com.st.microxplorer.plugins.risaf;

import java.util.ArrayList;
import java.util.List;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.risafConstants;

/**
 * The base regions of one STM32N6 RISAF memory, in the nine columns of MemoryRegionsTable, read
 * from the current RISAF_<memory>_Region<n>_... parameters.
 */
@SuppressWarnings("serial")
public class MemoryRegionsTableModel extends RisafTableModel {
	private final String memoryName;

	public MemoryRegionsTableModel(String memoryName) {
		this.memoryName = memoryName;
	}

	/** The rows of the memory of that tab (tab titles are memory names), from its parameters. */
	public static Object[][] extractData(String tabName) {
		IP rifIP = MxSystem.getMxMcu().getRIF();
		List<Object[]> rows = new ArrayList<>();
		// The loop stops at the first n whose name parameter is missing. If names exist for
		// regions 1 to 7, there are 7 rows and region 8 ends the loop; if region 1 has no name,
		// there are no rows.
		for (int n = 1; rifIP.getParameter(risafConstants.Risaf + tabName + risafConstants.region + n + risafConstants.regionName) != null; n++) {
			String p = risafConstants.Risaf + tabName + risafConstants.region + n;
			// Cells are ID, name, start, size, CID filtering, Secure, read, write and privilege,
			// in that order.
			rows.add(new Object[] { String.valueOf(n), rifIP.getParameterValue(p + risafConstants.regionName, null),
					rifIP.getParameterValue(p + risafConstants.startAddressMemory, null),
					rifIP.getParameterValue(p + risafConstants.regionSizeMemory, null),
					Boolean.valueOf(rifIP.getParameterValue(p + risafConstants.cidFilteringMemory, null)),
					Boolean.valueOf(rifIP.getParameterValue(risafConstants.RisafMemory + tabName + risafConstants.region + n + risafConstants.secure, null)),
					rifIP.getParameterValue(p + risafConstants.readMemory, null),
					rifIP.getParameterValue(p + risafConstants.writeMemory, null),
					rifIP.getParameterValue(p + risafConstants.privilegeMemory, null) });
		}
		// When no region is found, this is a zero-length array.
		return rows.toArray(new Object[0][]);
	}

	@Override
	public Object[][] createData() {
		return extractData(memoryName);
	}

	@Override
	public MemoryRegionsTableModel createDataRisaf() {
		MemoryRegionsTableModel model = new MemoryRegionsTableModel(memoryName);
		// createData runs again here, so the new model holds fresh values rather than this model's
		// rows.
		model.setDataVector(createData(), MemoryRegionsTable.columnNames);
		return model;
	}

	@Override
	public String getMemoryName() {
		return memoryName;
	}
}
