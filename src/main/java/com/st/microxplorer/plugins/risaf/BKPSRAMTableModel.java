package com.st.microxplorer.plugins.risaf;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.risafConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Table model for the BKPSRAM RISAF regions. Name and size edits are written to the RIF IP
 * parameters of region row + 1.
 */
public class BKPSRAMTableModel extends RisafTableModel implements RisafInterface {

	/** Number of columns in the RisafTable. */
	private int nbCols;

	/** Number of rows in the RisafTable. */
	private int nbRows;

	/** RisafTable data values. */
	private Object[][] data;

	public BKPSRAMTableModel dataModelRisaf;

	/** IP with the BKPSRAM region IP parameters. */
	private IP rifIP = MxSystem.getMxMcu().getRIF();

	/** Reference to the RIF service. */
	private RIFService rif = MxSystem.getMxMcu().getRIFService();

	/** String equal to blank character. */
	public String clear = " ";

	/** Sufix String based on Region or RegionSize. */
	public String regionSuffix = MxSystem.getMxMcu().getContextProject().getComment().contains("M33 Master")
			? risafConstants.regionSizeSuffixM33Master
			: risafConstants.regionSize;

	/** Sufix String based on regionSizeSum or sum. */
	public String regionSizeSumSuffix = MxSystem.getMxMcu().getContextProject().getComment().contains("M33 Master")
			? risafConstants.regionSizeSumSuffixM33Master
			: risafConstants.sum;

	/**
	 * This method allows to modify the RisafTable values.
	 * 
	 * @param aValue
	 *            new value
	 * @param row
	 *            Row in the table
	 * @param column
	 *            Column in the table
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {

		if (column == 1) {
			// An empty name is stored as the single-space string held in clear.
			if (aValue.toString().isEmpty()) {
				// clear the field
				RifView.rifSetIpParameterValue(
						risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
								.concat(Integer.toString(row + 1)).concat(risafConstants.regionName),
						clear);
			} else {
				// set the value inserted by the user
				RifView.rifSetIpParameterValue(
						risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
								.concat(Integer.toString(row + 1)).concat(risafConstants.regionName),
						String.valueOf(aValue));
			}
			super.setValueAt(aValue, row, column);
		} else if (column == 3) {
			// Values longer than seven characters are refused before any parsing: "0x12345" is the
			// longest accepted, and "0x100000" gets the size message.
			if (String.valueOf(aValue).length() > 7) {
				JOptionPane.showMessageDialog(null,
						"The region size off all subregions should not exceed "
								+ rif.getParameter(
										risafConstants.Risaf.concat(getMemoryName()).concat(regionSizeSumSuffix))
										.getDefaultValue());
			} else if (!super.isHexadecimal(aValue)) {
				//check if the inserted value is Hexadecimal if not print popup
				super.showPopup();
			} else if (verifyInputBKPSRAM(aValue, row, column)) {
				// check if the total size of subregions didn't exceed BKPSRAM Size
				super.setValueAt(aValue, row, column);
			} else {
				// print popup if the region size off all subregions exceed BKPSRAM Size
				JOptionPane.showMessageDialog(null,
						"The region size off all subregions should not exceed "
								+ rif.getParameter(
										risafConstants.Risaf.concat(getMemoryName()).concat(regionSizeSumSuffix))
										.getDefaultValue());
			}
		} else {
			// Other columns go through mouseClicked and then rebuild the data. The returned array
			// is not used here, only the fields it refreshes.
			mouseClicked(row, column);
			createData();
		}
	}

	// Method for querying the total size of regions, returns true if the regions
	// total size doesn't exceed the total region size, returns false else
	public boolean verifyTotalSizeBKPSRAM(int nbRow, int row, Object aValue) {
		RefParameter refSize = rifIP.getRefParameter(
				risafConstants.Risaf.concat(getMemoryName()).concat(regionSizeSumSuffix));
		// substring(2) drops the two-character prefix before parsing in base 16, so "0x2000" gives
		// 8192.
		long maximumSize = Long.parseUnsignedLong(refSize.getDefaultValue().substring(2), 16);
		// Reset the running sum so an earlier check does not add to this one.
		memorySize = 0;
		for (int i = 0; i < nbRow; i++) {
			// The edited row counts with the proposed value instead of its stored one, so the sum
			// reflects the edit before it is committed. Example: sizes 0x1000, 0x1000, 0x800 and
			// 0x800, with row 2 set to 0x1000, sum to 0x3800 (14336).
			if (i == row) {
				memorySize += Long.parseUnsignedLong(String.valueOf(aValue).substring(2), 16);
			} else {
				memorySize += Long.parseUnsignedLong(String.valueOf(getValueAt(i, 3)).substring(2), 16);
			}
		}
		if (memorySize <= maximumSize) {
			return true;
		}
		return false;
	}

	// Validates a new region size: rows 0 and 1 are checked against the reference value,
	// rows 2 and 3 against the total BKPSRAM size. On success the other affected regions
	// are set to their maximum size.
	public boolean verifyInputBKPSRAM(Object aValue, int row, int column) {
		long decimal = Long.parseUnsignedLong(String.valueOf(aValue).substring(2), 16);
		long sizeLimit = Long.parseUnsignedLong(String.valueOf(
				rif.getParameter("RISAF_BKPSRAM_RefValue").getDefaultValue())
				.substring(2), 16);
		RefParameter refSize = rif
				.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(row + 1))
						.concat(regionSuffix));
		List<RefParameter> RefList = new ArrayList<RefParameter>();
		for (int i = 0; i < 4; i++) {
			RefList.add(rif.getRefParameter(risafConstants.Risaf.concat(getMemoryName())
					.concat(Integer.toString(i + 1)).concat(regionSuffix)));
		}
		// Rows 0 and 1 are only checked against RISAF_BKPSRAM_RefValue, and on success every other
		// region is reset to its maximum. Rows 2 and 3 reset only each other. Any other row, or a
		// failed check, returns false with nothing written.
		if ((row == 0) || (row == 1)) {
			
			// check if the size of region=row doesn't exceed the reference value
			if (decimal <= sizeLimit) {
				RifView.rifSetIpParameterValue(refSize.getName(), String.valueOf(aValue));
				for (int i = 0; i < 4; i++) {
					if (!(i == row)) {
						// set all other regions to their max size
						RifView.rifSetIpParameterValue(RefList.get(i).getName(),
								RefList.get(i).getMaxString());
					}
				}
				return true;
			} 
		} else if (row == 2) {
			
			// check if the total size of regions didn't exceed  BKPSRAM size 
			// then set the size of region 4 to its max
			if (verifyTotalSizeBKPSRAM(4, row, aValue)) {
				RifView.rifSetIpParameterValue(refSize.getName(), String.valueOf(aValue));
				RifView.rifSetIpParameterValue(RefList.get(3).getName(),
						RefList.get(3).getMaxString());
				return true;
			}
		} else if (row == 3) {
			
			// check if the total size of regions didn't exceed  BKPSRAM size 
			// then set the size of region 3 to its max
			if (verifyTotalSizeBKPSRAM(4, row, aValue)) {
				RifView.rifSetIpParameterValue(refSize.getName(), String.valueOf(aValue));
				RifView.rifSetIpParameterValue(RefList.get(2).getName(),
						RefList.get(2).getMaxString());
				return true;
			}
		}
		return false;
	}

	/**
	 * This method is used to extract the table data. It extracts the records from
	 * IP and updates the RisafTable's rows.
	 * 
	 * @return records updated in the RisafTable
	 */
	@Override
	public Object[][] createData() {

		nbRows = rif.RisafMemory_ID_RefParameters("RISAF_BKPSRAM", "BKPSRAM_Region").size();

		nbCols = risafConstants.columnNames.length;

		String[] accessRight1 = rif.RisafMemory_Object_Access_right("1", "BKPSRAM");
		String[] accessRight2 = rif.RisafMemory_Object_Access_right("2", "BKPSRAM");
		String[] accessRight3 = rif.RisafMemory_Object_Access_right("3", "BKPSRAM");
		String[] accessRight4 = rif.RisafMemory_Object_Access_right("4", "BKPSRAM");

		String[] startAddress = rif.RisafBKPSRAM_Start_Adress_RefParameters();
		String[] regionSize = rif.RisafBKPSRAM_Region_Size_RefParameters();

		// Rows 0 to 3 are filled unconditionally, so this needs at least four regions and at least
		// 21 entries in each access-right array.
		String[][] accessRight = new String[nbRows][21];
		for (int j = 0; j < 21; j++) {
			accessRight[0][j] = accessRight1[j];
			accessRight[1][j] = accessRight2[j];
			accessRight[2][j] = accessRight3[j];
			accessRight[3][j] = accessRight4[j];
		}
		
		// Columns 6 to 26 take access-right entries 0 to 20, so nbCols must be at least 27.
		data = new Object[nbRows][nbCols];
		for (int row = 0; row < nbRows; row++) {
			data[row][0] = rif.RisafMemory_ID_RefParameters("RISAF_BKPSRAM", "BKPSRAM_Region").get(row);

			data[row][1] = rif.RisafMemory_Region_Names_RefParameters("RISAF_BKPSRAM")
					.get(row);

			data[row][2] = startAddress[row];

			data[row][3] = regionSize[row];

			data[row][4] = rif.Risaf_Secure_RefParameters("RISAF_BKPSRAM").get(row);

			data[row][5] = rif.RisafData_Encrypt_RefParameters("RISAF_BKPSRAM").get(row);

			data[row][6] = Boolean.parseBoolean(accessRight[row][0]);

			data[row][7] = Boolean.parseBoolean(accessRight[row][1]);

			data[row][8] = Boolean.parseBoolean(accessRight[row][2]);

			data[row][9] = Boolean.parseBoolean(accessRight[row][3]);

			data[row][10] = Boolean.parseBoolean(accessRight[row][4]);

			data[row][11] = Boolean.parseBoolean(accessRight[row][5]);

			data[row][12] = Boolean.parseBoolean(accessRight[row][6]);

			data[row][13] = Boolean.parseBoolean(accessRight[row][7]);

			data[row][14] = Boolean.parseBoolean(accessRight[row][8]);

			data[row][15] = Boolean.parseBoolean(accessRight[row][9]);

			data[row][16] = Boolean.parseBoolean(accessRight[row][10]);

			data[row][17] = Boolean.parseBoolean(accessRight[row][11]);

			data[row][18] = Boolean.parseBoolean(accessRight[row][12]);

			data[row][19] = Boolean.parseBoolean(accessRight[row][13]);

			data[row][20] = Boolean.parseBoolean(accessRight[row][14]);

			data[row][21] = Boolean.parseBoolean(accessRight[row][15]);

			data[row][22] = Boolean.parseBoolean(accessRight[row][16]);

			data[row][23] = Boolean.parseBoolean(accessRight[row][17]);

			data[row][24] = Boolean.parseBoolean(accessRight[row][18]);

			data[row][25] = Boolean.parseBoolean(accessRight[row][19]);

			data[row][26] = Boolean.parseBoolean(accessRight[row][20]);

		}

		return data;
	}

	/**
	 * This method creates a new risaf Table Model.
	 * 
	 * @return new risaf Table Model
	 */
	@Override
	public BKPSRAMTableModel createDataRisaf() {
		dataModelRisaf = new BKPSRAMTableModel();
		dataModelRisaf.setDataVector(createData(), risafConstants.columnNames);
		return dataModelRisaf;
	}

	/**
	 * Override getMemoryName.
	 * 
	 * @return memoryName
	 */
	@Override
	public String getMemoryName() {
		return "BKPSRAM";
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Every cell read builds a fresh model from the RIF service, so values come from the
		// current IP parameters and not from this model's own data vector.
		Vector<Object> rowVector = (Vector<Object>) createDataRisaf().getDataVector().elementAt(row);

		return rowVector.elementAt(column);
	}

	@Override
	public Class getColumnClass(int c) {
		// Columns 0 to 3 are text and all later columns are checkboxes.
		if (c > 3)
			return Boolean.class;
		return String.class;

	}

}
