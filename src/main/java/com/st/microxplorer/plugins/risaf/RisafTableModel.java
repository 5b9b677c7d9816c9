package com.st.microxplorer.plugins.risaf;

import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.risafConstants;

/**
 * Base of the RISAF memory models: the regions of RISAF_<memory>, with the size check helpers and
 * the check-box write that the memory models share.
 */
@SuppressWarnings("serial")
public abstract class RisafTableModel extends DefaultTableModel implements RisafInterface {
	private static final Pattern HEXADECIMAL_PATTERN = Pattern.compile("0x\\p{XDigit}+");
	/** The last sum of region sizes a size check computed. */
	public double memorySize;
	private Object[][] data;

	public Object[][] getData() {
		return data;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}

	/** The base regions of an STM32N6 memory, for MemoryRegionsTable. */
	public Object[][] createData(String memoryName) {
		return MemoryRegionsTableModel.extractData(memoryName);
	}

	protected boolean isHexadecimal(Object aValue) {
		return HEXADECIMAL_PATTERN.matcher(String.valueOf(aValue)).matches();
	}

	public void showPopup() {
		JOptionPane.showMessageDialog(null, "The value should be Hexadecimal with format 0x...");
	}

	/** The ID and start address are read only. */
	@Override
	public boolean isCellEditable(int row, int column) {
		return column != 0 && column != 2;
	}

	/**
	 * A click on a check box (columns 4 and over) writes the opposite of the flag shown to the
	 * parameter of region row + 1: Secure, Encrypt, then read, write and privilege of each master
	 * CID.
	 */
	public void mouseClicked(int row, int column) {
		if (column < 4)
			return;
		boolean isClicked = Boolean.TRUE.equals(getValueAt(row, column));
		String region = Integer.toString(row + 1);
		String name;
		if (column == 4)
			name = risafConstants.Risaf + getMemoryName() + risafConstants.region + region + risafConstants.secure;
		else if (column == 5)
			name = risafConstants.Risaf + getMemoryName() + risafConstants.region + region + risafConstants.encrypted;
		else
			name = risafConstants.Risaf + getMemoryName() + risafConstants.regionId + region + risafConstants.masterCID
					+ (column - 6) / 3 + new String[] { risafConstants.read, risafConstants.write, risafConstants.priv }[(column - 6) % 3];
		RifView.rifSetIpParameterValue(name, String.valueOf(!isClicked));
	}
}
