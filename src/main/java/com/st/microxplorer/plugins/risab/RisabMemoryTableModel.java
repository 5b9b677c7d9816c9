/*
 * Builds the region rows of one RISAB memory, choosing the M33-master start and size parameters
 * when the project comment says so. Each region's parameter prefix is the memory name plus the
 * region name, and each column reads one parameter under that prefix.
 */
package com.st.microxplorer.plugins.risab;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.RisabConstants;

/**
 * The six regions of one RISAB memory, read from the current values of that memory's
 * RISAB_<memory>_regionN_... parameters, in the columns and types RisabTable expects.
 */
@SuppressWarnings("serial")
public class RisabMemoryTableModel extends RisabTableModel {
	/**
	 * The order of the three access columns each master CID gets.
	 */
	private static final String[] ACCESS = { RisabConstants.read, RisabConstants.write, RisabConstants.priv };
	private final String memory;

	protected RisabMemoryTableModel(String memory) {
		this.memory = memory;
	}

	@Override
	public String getMemoryName() {
		return RisabConstants.Risab + memory;
	}

	@Override
	public Object[][] createData() {
		IP rifIP = MxSystem.getMxMcu().getRIF();
		// The project comment decides which start-address and size parameters are read.
		boolean m33 = MxSystem.getMxMcu().getContextProject().getComment().contains(RisabConstants.M33MASTER);
		String startSuffix = m33 ? RisabConstants.startAddressSuffixM33Master : RisabConstants.startAddressSuffix;
		String sizeSuffix = m33 ? RisabConstants.regionSizeSuffixM33Master : RisabConstants.regionSizeSuffix;
		// One row per name in ListRegionsName.
		Object[][] rows = new Object[RisabConstants.ListRegionsName.length][RisabConstants.columnNames.length];
		for (int row = 0; row < rows.length; row++) {
			String p = getMemoryName() + "_" + RisabConstants.ListRegionsName[row];
			// The region number shown is 1-based.
			rows[row][0] = String.valueOf(row + 1);
			rows[row][1] = rifIP.getParameterValue(p + RisabConstants.RegionNameSuffix, null);
			rows[row][2] = rifIP.getParameterValue(p + RisabConstants.owner, null);
			// A missing parameter reads as null, which Boolean.valueOf turns into false.
			rows[row][3] = Boolean.valueOf(rifIP.getParameterValue(p + RisabConstants.securedSuffix, null));
			rows[row][4] = Boolean.valueOf(rifIP.getParameterValue(p + RisabConstants.privilegeSuffix, null));
			rows[row][5] = rifIP.getParameterValue(p + startSuffix, null);
			rows[row][6] = rifIP.getParameterValue(p + sizeSuffix, null);
			rows[row][7] = Boolean.valueOf(rifIP.getParameterValue(p + RisabConstants.filteringSuffix, null));
			for (int col = 8; col < rows[row].length; col++)
				rows[row][col] = Boolean.valueOf(rifIP.getParameterValue(
						p + RisabConstants.masterCID + (col - 8) / 3 + ACCESS[(col - 8) % 3], null));
		}
		return rows;
	}
}
