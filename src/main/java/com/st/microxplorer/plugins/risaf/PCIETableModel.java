/*
 * Presents the four RISAF PCIE regions as a table and writes user edits back as RIF parameters.
 * createData reads each region's ID, name, start address, size, secure and encrypt values and 21
 * access-right flags into a grid. getValueAt rebuilds a whole model from that grid on every read,
 * so cells mirror the current parameters. A size typed in column 3 must be hex and within the
 * memory total. It is then written, the sizes of later regions are reset to their maximum, and all
 * four sizes are restored if their sum exceeds the total. Names become parameters, and other
 * columns go through mouseClicked. The editing and checking methods are synchronized.
 */
package com.st.microxplorer.plugins.risaf;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.risafConstants;
import com.st.microxplorer.util.LogicalParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Class that constructs the RISAF PCIE table model
 *
 */
public class PCIETableModel extends RisafTableModel implements RisafInterface {

    protected LogicalParser conditionParser = MxSystem.getMxMcu().getConditionParser();
    private RIFService rif = MxSystem.getMxMcu().getRIFService();
    private IP rifIP = MxSystem.getMxMcu().getRIF();
    /**
     * Written in place of an empty region name, so the name parameter receives a single space.
     */
    public String clear = " ";
    private static final long serialVersionUID = 1L;
    private int nbCols, nbRows;
    public PCIETableModel dataModelRisaf;
    private Object data[][];

    /**
     *
     * @param aValue
     * @param row
     * @param column
     * @return
     *
     * Checks that the region size entered does not exceed the total size
     * allowed for the memory. If it does not, the region size is set and the
     * sizes of other regions are reset to their maximum.
     */
    public synchronized boolean verifyInputPCIE(Object aValue, int row, int column) {

        // Both values drop their first two characters and parse the rest as base 16. Example:
        // "0x1000" gives 4096, which is accepted when the sum parameter's default is "0x10000"
        // (65536).
        double dec = Double.valueOf(Long.parseLong(String.valueOf(aValue).substring(2), 16));
        double sizeLimit = Double.valueOf(Long.parseLong(String.valueOf(rif.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum)).getDefaultValue()).substring(2), 16));
        // Region-size names join the memory name, region number and regionSize directly, while the
        // name key in setValueAt inserts the region token.
        RefParameter refSize = rif.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(row + 1)).concat(risafConstants.regionSize));

        List<RefParameter> RefList = new ArrayList<>();

        // Holds the size parameters of regions 1 to 4 so later regions can be reset; this method
        // relies on exactly four PCIE regions.
        for (int i = 0; i < 4; i++) {
            RefList.add(rif.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(i + 1)).concat(risafConstants.regionSize)));
        }
        // Only this one value is compared with the total here; the sum over all regions is checked
        // afterwards by verifyTotalSizePCIE.
        if (dec <= sizeLimit) {
            RifView.rifSetIpParameterValue(refSize.getName(), String.valueOf(aValue));
            // Once a size is accepted, later regions are reset to their maximum. Row 0 resets
            // regions 2–4, row 1 resets 3–4, row 2 resets 4, and row 3, the last, resets none.
            switch (row) {
                case 0:
                    RifView.rifSetIpParameterValue(RefList.get(3).getName(), RefList.get(3).getMaxString());
                    RifView.rifSetIpParameterValue(RefList.get(2).getName(), RefList.get(2).getMaxString());
                    RifView.rifSetIpParameterValue(RefList.get(1).getName(), RefList.get(1).getMaxString());
                    break;
                case 1:
                    RifView.rifSetIpParameterValue(RefList.get(3).getName(), RefList.get(3).getMaxString());
                    RifView.rifSetIpParameterValue(RefList.get(2).getName(), RefList.get(2).getMaxString());
                    break;
                case 2:
                    RifView.rifSetIpParameterValue(RefList.get(3).getName(), RefList.get(3).getMaxString());
                    break;
                case 3:
                    break;
                default:
                    break;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Override the setValueAt method and tests if the inserted value
     * corresponds to the region size
     */
    @Override
    public synchronized void setValueAt(Object aValue, int row, int column) {
        if (column == 1) {
            if (aValue.toString().isEmpty()) {
                RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region).concat(Integer.toString(row + 1)).concat(risafConstants.regionName), clear);
            } else {
                RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region).concat(Integer.toString(row + 1)).concat(risafConstants.regionName), String.valueOf(aValue));
            }
            super.setValueAt(aValue, row, column);

        }

        else if (column == 3) {
            // A value longer than 11 characters is refused before any parsing, and nothing is
            // written.
            if (String.valueOf(aValue).length() > 11) {
                JOptionPane.showMessageDialog(null, "The region size off all subregions should not exceed " + rif.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum)).getDefaultValue());
            } else {
                // The sizes before the edit, written back when the total check refuses it.
                Object[][] previous = createData();
                // A non-hex value shows the superclass popup and leaves every parameter unchanged.
                if (!super.isHexadecimal(aValue)) {
                    super.showPopup();
                    return;
                } else if (verifyInputPCIE(aValue, row, column)) {
                    if (verifyTotalSizePCIE(4)) {
                        super.setValueAt(aValue, row, column);
                    } else {
                        // Restores all four sizes from the snapshot, undoing the new size and the
                        // resets. previous stays intact because each createData call allocates a
                        // new array.
                        for (int i = 0; i < 4; i++)
                            RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(i + 1)).concat(risafConstants.regionSize), String.valueOf(previous[i][3]));
                        JOptionPane.showMessageDialog(null, "Please verify the region size again");
                    }
                } else {
                    // Reached when the single value exceeds the total; no size has been written.
                    JOptionPane.showMessageDialog(null, "The region size off all subregions should not exceed " + rif.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum)).getDefaultValue());
                }
            }

        } else {
            // Every other column, including 0 and 2, is handed to mouseClicked, which decides what
            // is written, and the data is then rebuilt.
            mouseClicked(row, column);
            createData();
        }
    }

    /*
     * This method verifies that the total sum of the region sizes does not
     * exceed the PCIE capacity
     */
    public synchronized boolean verifyTotalSizePCIE(int nbRow) {

        // Sums column 3 for rows 0 to nbRow-1, each parsed as hex after two characters. Example:
        // four regions of 0x4000 (16384) total 65536, which passes when the sum default is
        // 0x10000. Each getValueAt rebuilds the whole model, so four rows cost four rebuilds.
        RefParameter refSize = rif.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum));
        double maximumSize = Double.valueOf(Long.parseLong(refSize.getDefaultValue().substring(2), 16));
        // memorySize is shared model state, so it is zeroed before each sum.
        memorySize = 0;
        for (int i = 0; i < nbRow; i++) {
            memorySize += Double.valueOf(Long.parseLong(String.valueOf(getValueAt(i, 3)).substring(2), 16));
        }
        if (memorySize <= maximumSize) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object[][] getData() {
        // Returns the array from the latest createData or setData, and null before either has run.
        return data;
    }

    @Override
    public void setData(Object[][] data) {
        this.data = data;
    }

    /**
     * Method used to create the data that will be inserted into the table
     */
    @Override
    public Object[][] createData() {

        // The row count is the number of PCIE region IDs. The fixed copy below fills rows 0 to 3,
        // so at least four regions and 21 access-right entries per region are needed.
        nbRows = rif.RisafMemory_ID_RefParameters("RISAF_PCIE", "PCIE_Region").size();

        nbCols = risafConstants.columnNames.length;

        rif.RisafMemory_ID_RefParameters("RISAF_PCIE", "PCIE_Region");
        rif.RisafMemory_Region_Names_RefParameters("RISAF_PCIE");

        // Each region's 21 access-right strings become Boolean columns 6 to 26 of that region's
        // row.
        String[] accessRight1 = rif.RisafMemory_Object_Access_right("1", "PCIE");
        String[] accessRight2 = rif.RisafMemory_Object_Access_right("2", "PCIE");
        String[] accessRight3 = rif.RisafMemory_Object_Access_right("3", "PCIE");
        String[] accessRight4 = rif.RisafMemory_Object_Access_right("4", "PCIE");

        // Start addresses and sizes come from PCIE-specific lookups, indexed by row.
        String[] startAddress = rif.RisafPCIE_Start_Adress_RefParameters();
        String[] regionSize = rif.RisafPCIE_Region_Size_RefParameters();

        String[][] accessRight = new String[nbRows][21];
        for (int j = 0; j < 21; j++) {
            accessRight[0][j] = accessRight1[j];
            accessRight[1][j] = accessRight2[j];
            accessRight[2][j] = accessRight3[j];
            accessRight[3][j] = accessRight4[j];
        }
        data = new Object[nbRows][nbCols];

        for (int row = 0; row < nbRows; row++) {

            data[row][0] = rif.RisafMemory_ID_RefParameters("RISAF_PCIE", "PCIE_Region").get(row);
            data[row][1] = rif.RisafMemory_Region_Names_RefParameters("RISAF_PCIE").get(row);
            data[row][2] = startAddress[row];
            data[row][3] = regionSize[row];
            // Secure and encrypt values are stored as the lists return them; only columns 6 to 26
            // are parsed to Boolean here.
            data[row][4] = rif.Risaf_Secure_RefParameters("RISAF_PCIE").get(row);
            data[row][5] = rif.RisafData_Encrypt_RefParameters("RISAF_PCIE").get(row);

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
     * Builds a new table model filled with the created data
     */
    @Override
    public PCIETableModel createDataRisaf() {

        // The returned model is a new instance filled from this instance's createData.
        String[] columnNames = risafConstants.columnNames;
        dataModelRisaf = new PCIETableModel();
        dataModelRisaf.setDataVector(createData(), columnNames);

        return dataModelRisaf;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Each read builds a whole new model from the RIF parameters, so values stored in this
        // model's vector are never returned.
        Vector rowVector = createDataRisaf().getDataVector().elementAt(row);
        return rowVector.elementAt(column);
    }

    @Override
    public String getMemoryName() {
        // Keys every parameter name built here, such as the sum, region-size and region-name
        // names.
        return "PCIE";
    }

    @Override
    public Class getColumnClass(int c) {

        // Columns above 3 report Boolean, so JTable renders them as check boxes; ID, name, address
        // and size are strings.
        if (c > 3) {
            return Boolean.class;
        } else {
            return String.class;
        }
    }
}
