package com.st.microxplorer.plugins.risaf;

import java.util.List;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.Risup.RisupMainPanel;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.risafConstants;

/**
 * The RISAF2 (OCTOSPI1&2) table of STM32MP2 parts that have both OCTOSPI instances: one region
 * per instance, each with its Secure and privilege flags derived from its RISUP assignment, as
 * OCTOSPI1TableModel does for OCTOSPI1 alone. The size of region 1 is chosen from a list.
 */
@SuppressWarnings("serial")
public class OCTOSPI12TableModel extends OCTOSPI1TableModel {
	private static final String[] INSTANCES = { "OCTOSPI1", "OCTOSPI2" };
	private String[] cids = {};

	@Override
	public Object[][] createData() {
		RIFService rif = MxSystem.getMxMcu().getRIFService();
		IP rifIP = MxSystem.getMxMcu().getRIF();
		List<?> ids = rif.RisafMemory_ID_RefParameters("RISAF_OCTOSPI", "OCTOSPI_Region");
		List<?> names = rif.RisafMemory_Region_Names_RefParameters("RISAF_OCTOSPI");
		List<?> encrypt = rif.RisafData_Encrypt_RefParameters("RISAF_OCTOSPI");
		String[] start = rif.RisafMemory_Start_Adress_RefParameters("RISAF_OCTOSPI");
		Object[][] data = new Object[Math.min(ids.size(), INSTANCES.length)][risafConstants.columnNamesOCTOSPI.length];
		cids = new String[data.length];
		for (int row = 0; row < data.length; row++) {
			String instance = INSTANCES[row];
			cids[row] = RisupMainPanel.getValueFromMap("CID", instance);
			boolean privilege = Boolean.parseBoolean(RisupMainPanel.getValueFromMap("Privilege", instance));
			String[] accessRight = rif.RisafMemory_Object_Access_right(String.valueOf(row + 1), "OCTOSPI");
			data[row][0] = ids.get(row);
			data[row][1] = names.get(row);
			data[row][2] = start[row];
			data[row][3] = rif.getParameterValue(rifIP.getParameter("RISAF_OCTOSPI_region" + (row + 1) + "_Region_Size"));
			data[row][4] = Boolean.parseBoolean(RisupMainPanel.getValueFromMap("Secure", instance));
			data[row][5] = encrypt.get(row);
			for (int j = 0; j < 9; j++)
				data[row][6 + j] = Boolean.parseBoolean(accessRight[j]);
			// The privilege of the CID the instance is assigned to follows its RISUP privilege.
			data[row][8] = privilege && (cids[row].equals("-") || cids[row].equals("1&2"));
			data[row][11] = privilege && cids[row].equals("1");
			data[row][14] = privilege && (cids[row].equals("2") || cids[row].equals("1&2"));
			String prefix = risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.regionId).concat(String.valueOf(row + 1)).concat(risafConstants.masterCID);
			for (int c = 0; c < 3; c++)
				RifView.rifSetIpParameterValue(prefix + c + risafConstants.priv, String.valueOf(data[row][8 + 3 * c]));
			RifView.rifSetIpParameterValue(instance + "_Secured", String.valueOf(data[row][4]));
		}
		return data;
	}

	/** Region 1's size (a list choice), and the read and write of the CIDs the region's instance is assigned to. */
	@Override
	public boolean isCellEditable(int row, int column) {
		if (column == 3)
			return row == 0;
		if (column < 6)
			return column == 1 || column == 5;
		if ((column - 6) % 3 == 2)
			return false;
		String cid = row < cids.length ? cids[row] : "-";
		int c = (column - 6) / 3;
		return cid.equals("-") ? c == 0 : cid.equals("1&2") ? c != 0 : cid.equals(String.valueOf(c));
	}

	@Override
	public OCTOSPI12TableModel createDataRisaf() {
		OCTOSPI12TableModel model = new OCTOSPI12TableModel();
		model.setDataVector(createData(), risafConstants.columnNamesOCTOSPI);
		model.cids = cids;
		return model;
	}
}
