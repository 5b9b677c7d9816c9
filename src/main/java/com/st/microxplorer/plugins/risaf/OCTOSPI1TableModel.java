/*
 * Presents the single RISAF OCTOSPI region as a one-row table and writes user edits back as RIF
 * parameters. createData reads the region's ID, name, start address, size, secure flag, encrypt
 * value and nine access-right flags. It then replaces the three privileged flags using the CID and
 * privilege chosen for OCTOSPI1 in RisupMainPanel, and writes those flags and the secure flag back
 * as parameters. getValueAt rebuilds a whole model through createDataRisaf on every read, so cells
 * reflect the current parameters and each read repeats those writes. Edits arrive through
 * setValueAt: a name in column 1 becomes a parameter, and a check box is toggled by mouseClicked,
 * after which the data is rebuilt.
 */
package com.st.microxplorer.plugins.risaf;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.Risup.RisupMainPanel;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.risafConstants;

import java.util.Vector;

/**
 * Class that constructs the RISAF OCTOSPI table model
 *
 */
public class OCTOSPI1TableModel extends RisafTableModel implements RisafInterface {

    /**
     * Both handles are fetched from MxSystem once, when the model is constructed, and reused by
     * every later call.
     */
    private IP rifIP = MxSystem.getMxMcu().getRIF();
    private RIFService rif = MxSystem.getMxMcu().getRIFService();
    /**
     * Written in place of an empty region name, so the name parameter receives a single space.
     */
    public String clear = " ";
    private static final long serialVersionUID = 1L;
    private int nbCols, nbRows;
    private Object data[][];
    public OCTOSPI1TableModel dataModelRisaf;
    /**
     * Set by createData; isCellEditable reads valueCid1, so createData must have run on the same
     * instance before it is called.
     */
    private String valueCid1, valuePrivilege1;

    /**
     * Override the setValueAt method and tests if the inserted value
     * corresponds to the region name
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Column 1 is the region name: it goes both to the name parameter of region row+1 and into
        // the model. Edits to columns 0 and 2 match no branch and are ignored.
        if (column == 1) {
            if (aValue.toString().isEmpty()) {
                RifView.rifSetIpParameterValue(risafConstants.Risaf.concat("OCTOSPI").concat(risafConstants.region).concat(Integer.toString(row + 1)).concat(risafConstants.regionName), clear);
            } else {
                RifView.rifSetIpParameterValue(risafConstants.Risaf.concat("OCTOSPI").concat(risafConstants.region).concat(Integer.toString(row + 1)).concat(risafConstants.regionName), String.valueOf(aValue));
            }
            super.setValueAt(aValue, row, column);
        } else if (column == 3) {
            // The size column is only stored in the model; no parameter is written for it here.
            super.setValueAt(aValue, row, column);
        } else if (column > 3) {
            // mouseClicked writes the negation of the value the cell showed before the edit.
            // createData then re-reads the parameters and rewrites the privileged and secure
            // parameters.
            mouseClicked(row, column);
            createData();
        }
    }

    /**
     * Method used to create the data that will be inserted into the table
     */
    @Override
    public Object[][] createData() {

        // These two map values decide which privileged column is filled, and valueCid1 also drives
        // isCellEditable.
        valueCid1 = RisupMainPanel.getValueFromMap("CID", "OCTOSPI1");
        valuePrivilege1 = RisupMainPanel.getValueFromMap("Privilege", "OCTOSPI1");

        // nbRows is the number of OCTOSPI region IDs; it sizes accessRight and the loop, while
        // data has one row. An empty ID list leaves accessRight without a row 0, so the copy below
        // throws ArrayIndexOutOfBoundsException.
        nbRows = rif.RisafMemory_ID_RefParameters("RISAF_OCTOSPI", "OCTOSPI_Region").size();
        nbCols = risafConstants.columnNamesOCTOSPI.length;

        // Only region 1's access rights are read. Their first nine entries fill columns 6 to 14 as
        // read, write and privileged for CID0, CID1 and CID2.
        String[] accessRight1 = rif.RisafMemory_Object_Access_right("1", "OCTOSPI");

        String[][] accessRight = new String[nbRows][9];
        for (int j = 0; j < 9; j++) {
            accessRight[0][j] = accessRight1[j];
        }

        data = new Object[1][nbCols];

        for (int row = 0; row < nbRows; row++) {

            // Every value in this loop is written to row 0, which describes region 1: the table
            // has that one row, OCTOSPI1's.
            data[0][0] = rif.RisafMemory_ID_RefParameters("RISAF_OCTOSPI", "OCTOSPI_Region").get(0);
            data[0][1] = rif.RisafMemory_Region_Names_RefParameters("RISAF_OCTOSPI").get(0);
            data[0][2] = rif.RisafMemory_Start_Adress_RefParameters("RISAF_OCTOSPI")[0];
            data[0][3] = rif.getParameterValue(rifIP.getParameter("RISAF_OCTOSPI_region1_Region_Size"));
            data[0][4] = Boolean.parseBoolean(RisupMainPanel.getValueFromMap("Secure", "OCTOSPI1"));
            data[0][5] = rif.RisafData_Encrypt_RefParameters("RISAF_OCTOSPI").get(0);

            /**
             * CID0
             */
            data[0][6] = Boolean.parseBoolean(accessRight[0][0]); // CID0 read
            data[0][7] = Boolean.parseBoolean(accessRight[0][1]); // CID0 write
            data[0][8] = Boolean.parseBoolean(accessRight[0][2]); // CID0 Privileged

            /**
             * CID1
             */
            data[0][9] = Boolean.parseBoolean(accessRight[0][3]); // CID1 read
            data[0][10] = Boolean.parseBoolean(accessRight[0][4]); // CID1 write
            data[0][11] = Boolean.parseBoolean(accessRight[0][5]); // CID1 Privileged

            /**
             * CID2
             */
            data[0][12] = Boolean.parseBoolean(accessRight[0][6]); // CID2 read
            data[0][13] = Boolean.parseBoolean(accessRight[0][7]); // CID2 write
            data[0][14] = Boolean.parseBoolean(accessRight[0][8]); // CID2 Privileged

            /**
             * Set the privileged flags according to the CID assigned to
             * OCTOSPI1
             */
            data[0][8] = false;
            data[0][11] = false;
            data[0][14] = false;
            // Example: CID "1" with privilege "true" gives columns 8, 11 and 14 the values false,
            // true, false. "1&2" sets both 8 and 14, and any other CID value leaves all three
            // false.
            if (valueCid1.equals("-")) {
                data[0][8] = Boolean.parseBoolean(valuePrivilege1);
                data[0][11] = false;
                data[0][14] = false;
            } else if (valueCid1.equals("1")) {
                data[0][8] = false;
                data[0][11] = Boolean.parseBoolean(valuePrivilege1);
                data[0][14] = false;
            } else if (valueCid1.equals("2")) {
                data[0][8] = false;
                data[0][11] = false;
                data[0][14] = Boolean.parseBoolean(valuePrivilege1);
            } else if (valueCid1.equals("1&2")) {
                data[0][8] = Boolean.parseBoolean(valuePrivilege1);
                data[0][11] = false;
                data[0][14] = Boolean.parseBoolean(valuePrivilege1);
            }
        }

        // Keeps the parameters for region 1's CID0 to CID2 privileged flags and OCTOSPI1_Secured
        // equal to what the table shows. This runs on every createData, including each getValueAt.
        RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.regionId).concat("1").concat(risafConstants.masterCID).concat("0").concat(risafConstants.priv), String.valueOf(data[0][8]));
        RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.regionId).concat("1").concat(risafConstants.masterCID).concat("1").concat(risafConstants.priv), String.valueOf(data[0][11]));
        RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.regionId).concat("1").concat(risafConstants.masterCID).concat("2").concat(risafConstants.priv), String.valueOf(data[0][14]));
        RifView.rifSetIpParameterValue("OCTOSPI1_Secured", String.valueOf(data[0][4]));

        return data;
    }

    /**
     * Method that identifies table cells as editable or not depending on
     * specific conditions
     */
    @Override
    public boolean isCellEditable(int row, int column) {

        // The CID locks read/write columns: "-" leaves only CID0 (6, 7) open, "1" only CID1 (9,
        // 10), "2" only CID2 (12, 13), and "1&2" both CID1 and CID2.
        if (valueCid1.equals("-") && (column == 9 || column == 10 || column == 12 || column == 13)) {
            return false;
        } else if (valueCid1.equals("1") && (column == 6 || column == 7 || column == 12 || column == 13)) {
            return false;
        } else if (valueCid1.equals("2") && (column == 6 || column == 7 || column == 9 || column == 10)) {
            return false;
        } else if (valueCid1.equals("1&2") && (column == 6 || column == 7)) {
            return false;
        } else if (column == 14) {
            return false;
        } else if (column == 4 || column == 11 || column == 8 || column == 3) {
            return false;
        } else {
            // What remains is the ID, name, address and encrypt columns and any read/write column
            // the CID leaves open.
            return super.isCellEditable(row, column);
        }
    }

    /**
     * Builds a new table model filled with the created data
     */
    @Override
    public OCTOSPI1TableModel createDataRisaf() {

        // The returned model is a new instance filled from this instance's createData; that new
        // instance's valueCid1 stays unset until its own createData runs.
        String[] columnNames = risafConstants.columnNamesOCTOSPI;
        dataModelRisaf = new OCTOSPI1TableModel();
        dataModelRisaf.setDataVector(createData(), columnNames);

        return dataModelRisaf;
    }

    /**
     * @param row
     * @param column
     *
     * Override this method in order to set the corresponding parameter of each
     * check box after checking it
     */
    @Override
    public void mouseClicked(int row, int column) {

        // getValueAt rebuilds from parameters, so isClicked is the value before the toggle and the
        // parameter receives its negation. Example: CID1 read shows false, so a click on column 9
        // writes "true" to region 1's CID1 read parameter.
        boolean isClicked = (boolean) getValueAt(row, column);
        String masterCidPrefix = risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.regionId).concat(Integer.toString(row + 1)).concat(risafConstants.masterCID);

        // Columns 4, 8, 11 and 14 reach the default branch and write nothing.
        switch (column) {
            /**
             * Encrypt
             */
            case 5:
                // The encrypt key uses the region token and row+1, while the access flags use the
                // regionId-based prefix built above.
                RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region).concat(Integer.toString(row + 1)).concat(risafConstants.encrypted), String.valueOf(!isClicked));
                break;
            /**
             * Read/write check boxes
             */
            case 6:
                RifView.rifSetIpParameterValue(masterCidPrefix.concat("0").concat(risafConstants.read), String.valueOf(!isClicked));
                break;
            case 7:
                RifView.rifSetIpParameterValue(masterCidPrefix.concat("0").concat(risafConstants.write), String.valueOf(!isClicked));
                break;
            case 9:
                RifView.rifSetIpParameterValue(masterCidPrefix.concat("1").concat(risafConstants.read), String.valueOf(!isClicked));
                break;
            case 10:
                RifView.rifSetIpParameterValue(masterCidPrefix.concat("1").concat(risafConstants.write), String.valueOf(!isClicked));
                break;
            case 12:
                RifView.rifSetIpParameterValue(masterCidPrefix.concat("2").concat(risafConstants.read), String.valueOf(!isClicked));
                break;
            case 13:
                RifView.rifSetIpParameterValue(masterCidPrefix.concat("2").concat(risafConstants.write), String.valueOf(!isClicked));
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Each read builds a complete new model from the RIF parameters rather than reading this
        // model's own vector, so createData's parameter writes repeat on every call.
        Vector rowVector = createDataRisaf().getDataVector().elementAt(row);
        return rowVector.elementAt(column);
    }

    @Override
    public String getMemoryName() {
        // Used in the parameter names built in createData and mouseClicked; setValueAt spells the
        // same name as a literal.
        return "OCTOSPI";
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
