/*
 * Shows one row per peripheral with its ID, an optional CID, and secure, privilege and lock flags,
 * in a five-column (columnNamesN6) or six-column (columnNamesMP2) layout chosen from the MCU
 * family string. setUpTable builds the nested RisupTableModel, hooks the hover listener and picks
 * the static column-name and tooltip arrays. clearAndFillTable then has the model pull fresh
 * values from a new RisupMainPanel, installs renderers and a row sorter, and resizes the per-row
 * hover, selection, color and icon arrays. Privilege or lock edits pass through setValueAt, which
 * writes RIFService's risup map and fires "EventGuiRisupChange". The renderers and the model read
 * the same family string and not-supported name set to decide which cells can change.
 */
package com.st.microxplorer.plugins.Risup;

import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.customgui.STGuiConst;
import com.st.microxplorer.maingui.ColorsManager;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.RifConstants;
import com.st.microxplorer.util.LogicalParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import org.apache.log4j.Logger;

 public class RisupUITable extends JTable {
	    /**
	     * The logger is keyed on RisupMainPanel's class name, so this table's messages fall under
	     * that panel's logger category.
	     */
	    static final Logger log = Logger.getLogger(RisupMainPanel.class.getName());
	    /** Selected row background color */
	    private static final Color colorSelected = STGraphicChart.LightBlue.getColor();

	    /** color of disabled IPs */
	    private static final Color colorDisabled = STGraphicChart.VeryLightGray95percent.getColor();

	    /** color of for IPs which are "not in conSplit" */
	    private static final Color colorNotInConSplit = STGraphicChart.VeryLightGray95percent.getColor();

	    /** Color of Peripheral Column Header (colorSelected) */
	    private static final Color colorPeripheralColumn = STGraphicChart.getWhiteBackgroundColor();

	    /** Color of the grid lines */
	    private static final Color gridColor = STGraphicChart.VeryLightGray90percent.getColor();

	    /**
	     * Despite its name, the background of text cells on the selected row and the checkbox
	     * foreground when a row is not selected.
	     */
	    private static final Color ColorUnselected = STGraphicChart.WhiteBG.getColor();

	    private static final long serialVersionUID = 1L;

	    /**
	     * Built once in setUpTable and refilled in place by each clearAndFillTable, so every
	     * refill reuses the same model instance.
	     */
	    RisupTableModel model;
	    // true if showing a column which contains all the IP instances name
	    private boolean needShowIPName = true;
	    protected boolean needShowGrid = true;

	    /**
	     * Captured in setUpTable before any grid toggle, so showGrid(true) can restore the
	     * look-and-feel spacing after showGrid(false) set it to zero.
	     */
	    protected Dimension defaultInterCellSpace;

	    // true if the table is completely initialized (its model is set)
	    protected boolean isTableInitialized = false;

	    RisupTableMouseListener mouseListener;
	    private Popup popup;

	    /**
	     * Per-row arrays such as this one are reallocated with length nbRows on every
	     * clearAndFillTable, so their indices are valid only up to the last fill's row count.
	     */
	    private Color[] IPColors;

	    /**
	     * Hover flags set by the mouse listener from rowAtPoint, a view row; TextRenderer reads
	     * them with the view row it is painting.
	     */
	    private boolean[] hasMouseMovedIn;

	    /**
	     * Written by createAllData and re-read from the model after setModel; getToolTipColumn
	     * bounds its index with this count.
	     */
	    private int nbCols;

	    private int nbRows;

	    /**
	     * True when the last fill sorted the name list; HeaderRenderer then shows an ascending
	     * icon on column 0 if no sort key covers the column being drawn.
	     */
	    private boolean IPsSorted = false;

	    private boolean isHeaderInBold = true;

	    private int IPColumnMinWidth;
	    /**
	     * Stored by the main constructor; nothing in this class applies these widths to a column.
	     */
	    private int contextColumnMinWidth = STGuiConst.resizeInt(55.0);    // width of the columns except for 1st one
	    private int firstContextColumnIdx;  // index of the 1st "context column"
	    private int lastContextColumnIdx;   // index of the last "context column"

	    /**
	     * The list-valued fields below are read by row index in createAllData, so each must hold
	     * at least as many entries as the rows being built; idForRisup is instead keyed by
	     * peripheral name.
	     */
	    private List<String> cidNumber;
	    private List<Boolean> security;
	    private List<Boolean> securityForRisup;
	    private boolean[] isSelectedIP;

	    private Icon[] IPIcons;
	    private String[] IPDiagnostics;

	    private List<String> cidForRisup;
	    private Map<String, Integer> idForRisup;
	    private List<Boolean> LockForIP;
	    private List<Boolean> PrivilegeForIP;
	    private Font headerFont;

	    private RisupMainPanel mainRisupPanel;
	    /**
	     * Column positions for the N6 layout are 0 name, 1 ID, 2 Secure, 3 Privilege, 4 Lock; the
	     * MP2 layout inserts CID at 2 and shifts the flags to 3, 4 and 5. Every numeric column
	     * index in the model and renderers follows these positions.
	     */
	    public static String[] columnNamesN6 = { "Peripherals ", "ID", "Secure", "Privilege", "Lock" };
	    public static String[] columnNamesMP2 = { "Peripherals ", "ID", "CID", "Secure", "Privilege", "Lock" };

	    /**
	     * Static and reassigned by setUpTable, so the most recently set-up table decides the names
	     * and tooltips that every instance's model reports.
	     */
	    public static String[] columnNames;
	    public static String[] mToolTipColumn;

	    /**
	     * Aligned one-to-one with columnNamesMP2 (six entries), as mToolTipColumnN6 is with
	     * columnNamesN6 (five), so a model column index picks its tooltip directly.
	     */
	    public static String[] mToolTipColumnMP = {
	            "Peripherals in risup, this peripherals names are a little different from Pinout peripherals names",
	            "Peripheral ID",
	            "Compartment ID (CID)",
	            "Peripherals security state for all peripherals in risup",
	            "User can set the peripheral privileged or not",
	            "User can lock the peripheral , each element can be locked individually"
	    };

	    public static String[] mToolTipColumnN6 = {
	            "Peripherals in risup, this peripherals names are a little different from Pinout peripherals names",
	            "Peripheral ID",
	            "Peripherals security state for all peripherals in risup",
	            "User can set the peripheral privileged or not",
	            "User can lock the peripheral , each element can be locked individually"
	    };
	    private List<IP> ipsInRisup;
	    /**
	     * Supplies the row names in createAllData; the list passed to clearAndFillTable only
	     * decides how many rows are built.
	     */
	    private List<String> ipsNamesFromRisupMode;
	    protected static ColorsManager colorsMng;

	    private String mcuFamily = "";
	    /**
	     * Both are fetched when the instance is created, before any constructor body runs.
	     */
	    private RIFService rifService = MxSystem.getMxMcu().getRIFService();
	    protected LogicalParser conditionParser = MxSystem.getMxMcu().getConditionParser();
	    /**
	     * Names whose privilege and lock cells are made read-only and whose checkboxes are
	     * disabled; the main constructor replaces this set with the caller's set itself.
	     */
	    public Set<String> ListIpsNotAllSupportedMPU = new HashSet<>();

	    @Override
	    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
	        // Background follows row selection; foreground marks editability, because
	        // JTable.isCellEditable maps view indices to model indices before asking
	        // RisupTableModel.
	        Component c = super.prepareRenderer(renderer, row, column);
	        JComponent jc = (JComponent) c;
	        if (isRowSelected(row)) {
	            c.setBackground(getSelectionBackground());
	        } else {
	            c.setBackground(getBackground());
	        }

	        if (isCellEditable(row, column)) {
	            c.setForeground(RifConstants.editableColor);
	        } else {
	            c.setForeground(RifConstants.nonEditableColor);
	        }
	        return c;
	    }

	    public List<Boolean> getSecurityForRisup() {
	        return securityForRisup;
	    }

	    public void setSecurityForRisup(List<Boolean> securityOfRisup) {
	        this.securityForRisup = securityOfRisup;
	    }

	    public List<String> getCidForRisup() {
	        return cidForRisup;
	    }

	    public void setCidForRisup(List<String> cidForRisup) {
	        this.cidForRisup = cidForRisup;
	    }

	    public List<Boolean> getSecurity() {
	        return security;
	    }

	    public void setSecurity(List<Boolean> secure) {
	        security = secure;
	    }

	    public List<String> getCidNumber() {
	        return cidNumber;
	    }

	    public void setCidNumber(List<String> cid) {
	        cidNumber = cid;
	    }

	    public List<String> getIpsNamesFromRisupMode() {
	        return ipsNamesFromRisupMode;
	    }

	    public Map<String, Integer> getIdForRisup() {
	        return idForRisup;
	    }

	    public void setIdForRisup(Map<String, Integer> idForRisup) {
	        this.idForRisup = idForRisup;
	    }

	    public void setIpsNamesFromRisupMode(List<String> ipsNamesOfRisupMode) {
	        this.ipsNamesFromRisupMode = ipsNamesOfRisupMode;
	    }

	    public List<IP> getIpsInRisup() {
	        return ipsInRisup;
	    }

	    public void setIpsInRisup(List<IP> ips) {
	        this.ipsInRisup = ips;
	    }

	    public RisupMainPanel getMainRisupPanel() {
	        return mainRisupPanel;
	    }

	    public void setMainRisupPanel(RisupMainPanel mainPanelRisup) {
	        this.mainRisupPanel = mainPanelRisup;
	    }

	    public RisupUITable(boolean showIPName) {
	        // Takes the index from the current needShowIPName value and never calls setUpTable, so
	        // this table has no model until one is set elsewhere.
	        this.firstContextColumnIdx = needShowIPName ? 1 : 0;
	    }

	    public RisupUITable() {
	    }

	    // Default constructor of Risup TableView
	    public RisupUITable(Mcu mcu, int IPColMinWidth, int contextColMinWidth, int initializerColMinWidth,
	            Set<String> ListIpsNotSupported) {
	        // setUpTable runs first; the widths and not-supported set are stored afterwards, and
	        // the table stays empty until clearAndFillTable is called.
	        setUpTable();
	        this.IPColumnMinWidth = IPColMinWidth;
	        this.contextColumnMinWidth = contextColMinWidth;
	        this.ListIpsNotAllSupportedMPU = ListIpsNotSupported;
	    }

	   
	    private void setUpTable() {
	        // Created first because the model constructor reads needShowIPName and sets
	        // firstContextColumnIdx and the name-column index from it.
	        model = new RisupTableModel(needShowIPName);

	        setPreferredScrollableViewportSize(new Dimension(STGuiConst.resizeInt(1000.0), STGuiConst.resizeInt(1000.0)));
	        setFillsViewportHeight(true);

	        headerFont = getTableHeader().getFont();

	        mouseListener = new RisupTableMouseListener();
	        addMouseMotionListener(mouseListener);
	        addMouseListener(mouseListener);

	        popup = new Popup();
	        popup.setVisible(false);
	        popup.setTipText("");
	        defaultInterCellSpace = getIntercellSpacing();
	        isTableInitialized = true;
	        // The family string must be read before the column arrays are chosen and before
	        // createAllData, which sizes each row from columnNames.length.
	        mcuFamily = MxSystem.getMxMcu().getFamily();

	        // column names initialization
	        columnNames = mcuFamily.contains("STM32MP2") ? columnNamesMP2 : columnNamesN6;
	        // Both arrays are picked by the same test, which keeps tooltips aligned with the
	        // column names that the model reports.
	        mToolTipColumn = mcuFamily.contains("STM32MP2") ? mToolTipColumnMP : mToolTipColumnN6;
	    }

	    public RisupUITable(String ip, boolean showIPName, boolean boldHeader, boolean dynInitializeCol) {
	        // Set before setUpTable, because the model constructor reads needShowIPName.
	        this.needShowIPName = showIPName;
	        this.isHeaderInBold = boldHeader;
	        // Builds a one-row table; since createAllData takes names from RisupMainPanel, the row
	        // shows that list's first name and ip only sets the row count to one.
	        setUpTable();

	        List<String> IPList = new ArrayList<String>();
	        IPList.add(ip);
	        clearAndFillTable(IPList);

	    }

	    public void cancelAllMouseMovedIn(int col) {
	        // The col argument is not read; every row's hover flag is cleared, which needs
	        // hasMouseMovedIn already allocated by clearAndFillTable.
	        for (int r = 0; r < nbRows; r++) {
	            hasMouseMovedIn[r] = false;
	        }
	    }

	    public void setHasMouseMovedIn(int row, boolean v) {
	        // No bounds check: row must lie within the last fill's row count or the array access
	        // throws.
	        this.hasMouseMovedIn[row] = v;
	    }

	    public void clearAndFillTable(List<String> ips, boolean needSort) {
	        // A fixed pixel height, not scaled through STGuiConst as the viewport size is.
	        setRowHeight(22);
	        if (needSort) {
	            // Collections.sort reorders the caller's list in place.
	            Collections.sort(ips);
	        }
	        IPsSorted = needSort;

	        // Rebuilds the model's arrays before setModel, so the structure-changed event that
	        // setModel fires sees the new row and column counts.
	        model.createAllData(ips);
	        setModel(model); // update model

	        // Rebuilds the TableColumn objects so the column count matches the layout just chosen.
	        createDefaultColumnsFromModel();

	        JTableHeader header = getTableHeader();
	        getTableHeader().setDefaultRenderer(new HeaderRenderer());
	        getTableHeader().setReorderingAllowed(false);
	        header.setPreferredSize(new Dimension(header.getPreferredSize().width, header.getPreferredSize().height));

	        nbCols = model.getColumnCount();
	        nbRows = model.getRowCount();

	        // Only when the IP name column is shown; when it is hidden the index is -1.
	        if (model.getIPColumnIndex() >= 0) {
	            TableColumn column = getColumnModel().getColumn(model.getIPColumnIndex());

	            column.setCellRenderer(new TextRenderer());
	        }

	        // These arrays are reallocated only after nbRows is re-read from the model, so their
	        // lengths match the new data.
	        hasMouseMovedIn = new boolean[nbRows];
	        cancelAllMouseMovedIn(0);

	        isSelectedIP = new boolean[nbRows];
	        deselectAllIPs();

	        IPColors = new Color[nbRows];
	        resetIPColors();
	        IPIcons = new Icon[nbRows];
	        for (int r = 0; r < nbRows; r++) {
	            IPIcons[r] = null;
	        }

	        // A new sorter each fill. With keys on columns 0 to 4, plus 5 only when six columns
	        // exist, every key stays within the model's range, which DefaultRowSorter.setSortKeys
	        // requires. Example: rows "B", "A" display as "A", "B"; rows with equal names are then
	        // ordered by ID, and so on through the flag columns.
	        TableRowSorter<RisupTableModel> rowSorter = new TableRowSorter<RisupTableModel>(model);
	        setRowSorter(rowSorter);
	        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>(25);
	        sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
	        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
	        sortKeys.add(new RowSorter.SortKey(2, SortOrder.ASCENDING));
	        sortKeys.add(new RowSorter.SortKey(3, SortOrder.ASCENDING));
	        sortKeys.add(new RowSorter.SortKey(4, SortOrder.ASCENDING));
	        if (mcuFamily.contains("STM32MP2")) {
	            sortKeys.add(new RowSorter.SortKey(5, SortOrder.ASCENDING));
	        }
	        // Because the first key is column 0 ascending, getColumnSortOrder reports ASCENDING
	        // for column 0 and null for every other column until the user sorts.
	        rowSorter.setSortKeys(sortKeys);

	    }

	    public void deselectAllIPs() {
	        // Requires isSelectedIP sized by clearAndFillTable; rows beyond nbRows are not
	        // touched.
	        for (int r = 0; r < nbRows; r++) {
	            isSelectedIP[r] = false;
	        }
	    }

	    /**
	     * Resets the color of every IP to the default foreground color.
	     */
	    protected void resetIPColors() {
	        // Only TextRenderer reads these colors, comparing them with the "NotInUseColor" to
	        // pick italic text.
	        for (int r = 0; r < nbRows; r++) {
	            IPColors[r] = STGraphicChart.BlackFG.getColor();
	        }
	    }

	    public Color getIPColor(int row) {
	        // Out-of-range rows, including -1 from lookups that found nothing, give null instead
	        // of throwing.
	        if (row < 0 || row >= nbRows) {
	            return null;
	        }
	        return IPColors[row];
	    }

	    public String getToolTipColumn(int colNumber) {
	        // Bounded by nbCols, but indexes the static mToolTipColumn; both come from the same
	        // family test, so a valid model column always has a tooltip.
	        if (colNumber < nbCols && colNumber >= 0) {
	            return mToolTipColumn[colNumber];
	        } else {
	            return null;
	        }
	    }

	    public void clearAndFillTable(List<String> ips) {
	        clearAndFillTable(ips, false);
	    }

	    public Icon getIPIcon(int row) {
	        // Every entry is null after a fill; nothing in this class assigns an icon.
	        if (row < 0 || row >= nbRows) {
	            return null;
	        }
	        return IPIcons[row];
	    }

	    public boolean isIPSelected(int row) {
	        // No bounds check, unlike getIPColor and getIPIcon.
	        return isSelectedIP[row];
	    }

	    /**
	     * @return the row of the selected IP, -1 if not found
	     */
	    public int IPIsSelected(final String ipInstanceName) {
	        // Flags are cleared only up to the first matching model row, so rows after the match
	        // keep their state. Example: rows A, B, C with C flagged; a call with "A" sets A,
	        // returns 0 and leaves C flagged.
	        for (int r = 0; r < nbRows; r++) {
	            isSelectedIP[r] = false; // turn off
	            if (((String) model.getValueAt(r, 0)).compareTo(ipInstanceName) == 0) {
	                isSelectedIP[r] = true; // turn on
	                return r;
	            }
	        }
	        return -1;
	    }

	    public boolean isIPSelected(String ipName) {
	        // Searches model rows by the name in column 0 and answers for the first match; an
	        // unknown name gives false.
	        for (int r = 0; r < nbRows; r++) {
	            if (((String) model.getValueAt(r, 0)).equals(ipName)) {
	                return isSelectedIP[r];
	            }
	        }
	        return false;
	    }

	    public boolean isMouseCurrentlyIn(int row) {
	        // Row is a view row, as set by the mouse listener; no bounds check.
	        return hasMouseMovedIn[row];
	    }

	  
	    /**
	     * Holds data indexed [modelRow][modelCol] in the column positions of the chosen layout,
	     * read by the renderers, the sorter and the setValueAt write-back.
	     */
	    public class RisupTableModel extends AbstractTableModel {

	        private static final long serialVersionUID = 1L;
	        /**
	         * isEnabled keeps per row the secure, privilege and lock values in its first three
	         * slots, whatever the layout.
	         */
	        private Object[][] data, isEnabled;

	        private int IPColumnIdx;

	        protected RisupTableModel(boolean showIPName) {
	          // Uses the enclosing table's needShowIPName: shown gives context columns from 1 and
	          // name column 0; hidden gives -1, which clearAndFillTable checks before installing
	          // TextRenderer.
	          firstContextColumnIdx = needShowIPName ? 1 : 0;
	          IPColumnIdx = needShowIPName ? 0: -1;
	        }

	        public int get1stContextColumnIndex() {
	            return firstContextColumnIdx;
	        }

	        public int getLastContextColumnIndex() {
	            return lastContextColumnIdx;
	        }

	        public int getIPColumnIndex() {
	            return IPColumnIdx;
	        }

	        public boolean needShowIPsColumn() {
	            return needShowIPName;
	        }

	        public int getRowNumber(String IPName) {
	            // Linear search on column 0; the first matching model row wins and -1 means no row
	            // has that name.
	            for (int i = 0; i < data.length; i++) {
	                if (((String) data[i][0]).equals(IPName)) {
	                    return i;
	                }
	            }
	            return -1;
	        }

	        private void createAllData(List<String> listIPs) {
	            // Each call builds a new RisupMainPanel and reads names, lock, privilege, CID,
	            // secure and ID values from it, so the table shows that panel's current values.
	            setMainRisupPanel(new RisupMainPanel());
	            setIpsNamesFromRisupMode(getMainRisupPanel().RisupPeripheralNames());
	            LockForIP = getMainRisupPanel().getlockForAllPeripherals();
	            PrivilegeForIP = getMainRisupPanel().getPrivilegeForAllPeripherals();
	            nbCols = columnNames.length;
	            setCidForRisup(getMainRisupPanel().getCIDForCommonPeripherals());
	            setSecurityForRisup(getMainRisupPanel().getSecureForCommonPeripherals());
	            setIdForRisup(getMainRisupPanel().getPeripherals_ID());
	            // The row count comes from the caller's list while names come from RisupFinalList,
	            // which must hold at least that many entries.
	            nbRows = listIPs.size();
	            List<String> RisupFinalList = getIpsNamesFromRisupMode();
	            data = new Object[nbRows][nbCols];
	            isEnabled = new Object[nbRows][nbCols];
	            for (int row = 0; row < nbRows; row++) {
	                if (mcuFamily.contains("STM32MP2")){
	                    data[row][0] = RisupFinalList.get(row);
	                    data[row][1] = getIdForRisup().get(RisupFinalList.get(row));
	                    data[row][2] = getCidForRisup().get(row);
	                    // In the MP2 layout, when the service is not on its default configuration,
	                    // a CID of "0" forces Secure to false in both the table and the risup map.
	                    // Example: CID "0" with the secure list saying true still yields false.
	                    // Otherwise the list value is copied into both. The map must already hold
	                    // an entry for every name.
	                    if (!rifService.isDefault_config() && data[row][2].equals("0")) {
	                        data[row][3] = false;
	                        RIFService.getRisupMap().get(data[row][0].toString()).put("Secure", "false");
	                    } else {
	                        data[row][3] = getSecurityForRisup().get(row);
	                        RIFService.getRisupMap().get(data[row][0].toString()).put("Secure",
	                                getSecurityForRisup().get(row).toString());
	                    }
	                    data[row][4] = PrivilegeForIP.get(row);
	                    data[row][5] = LockForIP.get(row);
	                } else if (mcuFamily.contains("STM32N6")){
	                    data[row][0] = RisupFinalList.get(row);
	                    data[row][1] = getIdForRisup().get(RisupFinalList.get(row));
	                    data[row][2] = getSecurityForRisup().get(row);
	                    data[row][3] = PrivilegeForIP.get(row);
	                    data[row][4] = LockForIP.get(row);
	                }

	                isEnabled[row][0] = getSecurityForRisup().get(row);
	                isEnabled[row][1] = PrivilegeForIP.get(row);
	                isEnabled[row][2] = LockForIP.get(row);
	            }

	        }

	        @Override
	        public int getRowCount() {
	            // Reflects the last createAllData; data is null until the first fill.
	            return data.length;
	        }

	        @Override
	        public int getColumnCount() {
	            return columnNames.length;
	        }

	        @Override
	        // return the column name of the model
	        public String getColumnName(int col){
	             return columnNames[col]; 
	        }

	        @Override
	        public Object getValueAt(int row, int col) {
	            return data[row][col];
	        }

	        @Override
	        public boolean isCellEditable(int row, int col) {
	            RIFService rifSer = MxSystem.getMxMcu().getRIFService();
	            // MP2 layout: Privilege (4) is read-only for names in the forced-privilege list or
	            // the not-supported set, and Lock (5) for not-supported names; the null check on
	            // the service guards the forced-list lookup.
	            if ((col == 4 && mcuFamily.contains("STM32MP2") && rifSer != null
	                    && rifSer.getRisupForced("RISUP_PRIVILEGE_FORCED").contains(getValueAt(row, 0).toString()))
	                    || (ListIpsNotAllSupportedMPU.contains(getValueAt(row, 0).toString()) && col == 4)
	                    || (ListIpsNotAllSupportedMPU.contains(getValueAt(row, 0).toString()) && col == 5)) {
	                return false;
	            } else if (mcuFamily.contains("STM32N6") && rifSer != null
	                    && (ListIpsNotAllSupportedMPU.contains(getValueAt(row, 0).toString()) && col == 3)
	                    || (ListIpsNotAllSupportedMPU.contains(getValueAt(row, 0).toString()) && col == 4)) {
	                return false;
	            } else if ((col >= 4 && mcuFamily.contains("STM32MP2")) || (col >= 3 && mcuFamily.contains("STM32N6"))) {
	                return true;
	            }
	            return false;
	        }

	        @Override
	        public synchronized void setValueAt(Object value, int row, int col) {
	            // The old value is read before the store, so only a real change triggers the
	            // write-back below.
	            Object oldValue = getValueAt(row, col);
	            // Only columns after Secure are stored; writes to name, ID, CID or Secure are
	            // dropped.
	            if ((col > 3 && mcuFamily.contains("STM32MP2")) || (col > 2 && mcuFamily.contains("STM32N6"))) {
	                // Stored before the editability check, so the write-back below reads the new
	                // value back from data.
	                data[row][col] = value;
	                if (oldValue == null || !oldValue.equals(value)) {
	                    // Under the N6 layout with the "S_CTX_PROJECT_FullSecure" condition true,
	                    // the index checked for editability is shifted one column left.
	                    int modelCol = (mcuFamily.contains("STM32N6")
	                            && conditionParser.checkCondition("S_CTX_PROJECT_FullSecure"))
	                                    ? convertColumnIndexToModel(col - 1)
	                                    : convertColumnIndexToModel(col);
	                    if (row < 0 || col < 0 || col >= nbCols || row >= nbRows) {
	                        return;
	                    }

	                    // A privilege change writes "Privilege" as "true" or "false" in the risup
	                    // map under the row's name, then fires the change event.
	                    if ((col == 4 && mcuFamily.contains("STM32MP2"))
	                            || (col == 3 && mcuFamily.contains("STM32N6"))
	                            || (col == 2 && mcuFamily.contains("STM32N6")
	                                    && conditionParser.checkCondition("S_CTX_PROJECT_FullSecure"))) {
	                        if (model.isCellEditable(row, modelCol)) {
	                            RisupTableModel model = (RisupTableModel) getModel();
	                            boolean isClicked = ((boolean) model.getValueAt(row, col));
	                            RIFService.getRisupMap().get(model.data[row][0].toString()).put("Privilege",
	                                    String.valueOf(isClicked));
	                            MxSystem.getMxSystem().firePropertyChange("EventGuiRisupChange", "Privilege", true);
	                        } else {
	                            return;
	                        }
	                    } else if ((col == 5 && mcuFamily.contains("STM32MP2"))
	                            || (col == 4 && mcuFamily.contains("STM32N6"))
	                            || (col == 3 && mcuFamily.contains("STM32N6")
	                                    && conditionParser.checkCondition("S_CTX_PROJECT_FullSecure"))) {
	                        // A lock change writes "Lock" likewise, fires the event and sets the
	                        // comment of the service parameter named after the row plus "_Locked".
	                        // Example: MP2 row "X" at column 5 going false to true gives X Lock
	                        // "true" and comments "X_Locked".
	                        if (model.isCellEditable(row, modelCol)) {
	                            RisupTableModel model = (RisupTableModel) getModel();
	                            boolean isClicked = ((boolean) model.getValueAt(row, col));
	                            RIFService.getRisupMap().get(model.data[row][0].toString()).put("Lock",
	                                    String.valueOf(isClicked));
	                            MxSystem.getMxSystem().firePropertyChange("EventGuiRisupChange", "Lock", true);
	                            rifService.getParameter(model.data[row][0].toString().concat("_Locked")).setComment("Locked");
	                        } else {
	                            return;
	                        }
	                    }
	                }

	            }
	        }

	        @Override
	        public Class getColumnClass(int c) {
	            // Integer for ID and Boolean for the flag columns let JTable pick its numeric and
	            // checkbox defaults. Any other column reports TextRenderer.class, a JLabel
	            // subclass, so JTable's renderer lookup walks up to the Object renderer.
	            if (c == 1){
	            return Integer.class; }
	            else if(c >= 3 && mcuFamily.contains("STM32MP2" )) { return Boolean.class; }
	            else if(c >= 2 && mcuFamily.contains("STM32N6" )) { return Boolean.class; }
	            
	           else{
	            return TextRenderer.class;
	            }
	        }
	     
	    }

	  
	    /**
	     * Installed on the name column only. setOpaque(true) is needed because a JLabel paints no
	     * background otherwise.
	     */
	    class TextRenderer extends JLabel implements TableCellRenderer {
	        public TextRenderer() {
	            setOpaque(true);
	        }

	        @Override
	        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
	                int row, int column) {

	            if (column == 0) {
	                setHorizontalAlignment(SwingConstants.LEFT);
	            } else {
	                setHorizontalAlignment(SwingConstants.CENTER);
	            }

	            setBackground(STGraphicChart.WhiteBG.getColor());
	            // The model row indexes the data and the IP color, since the sorter may reorder
	            // view rows.
	            int modelRow = convertRowIndexToModel(row);
	            RisupTableModel model = (RisupTableModel) table.getModel();
	            switch (column) {
	                case 0:
	                    setText((String) model.getValueAt(modelRow, 0));
	                    break;
	                case 1:
	                    setText(model.getValueAt(modelRow, 1).toString());
	                    
	                    break;
	                case 2:
	                    setText((String) model.getValueAt(modelRow, 2));
	                    break;
	                 
	            }

	            Color IPColor = ((RisupUITable) table).getIPColor(modelRow);

	            Font f = getFont();
	            Map attributes = f.getAttributes();

	            // bold when hovered
	            boolean mouseMovedIn = (column == 0) && ((RisupUITable) table).isMouseCurrentlyIn(row);

	            // Bold and underline mark only the hovered row of column 0; an UNDERLINE value of
	            // -1 means no underline.
	            if (mouseMovedIn) {
	                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_ULTRABOLD);
	            } else {
	                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_LIGHT);
	            }

	            // underlines

	            if (mouseMovedIn) {
	                attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
	            } else {
	                attributes.put(TextAttribute.UNDERLINE, -1);
	            }

	            // italicize
	            if (colorsMng != null && IPColor.getRGB() == colorsMng.getColor("NotInUseColor").getRGB()) {
	                attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
	            } else {
	                attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
	            }

	            setFont(f.deriveFont(attributes));

	            // With the grid on, each cell draws a left line in the grid color; with it off,
	            // only selected IPs get a left line in the selection color.
	            if (needShowGrid) {
	                setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, gridColor));
	            } else {
	                if (((RisupUITable) table).isIPSelected(modelRow)) {
	                    setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, colorSelected));
	                } else {
	                    setBorder(BorderFactory.createEmptyBorder());
	                }
	            }

	            // Overrides the earlier background: the table's selected row gets ColorUnselected
	            // with white text and every other row white with black text.
	            if (row == table.getSelectedRow()) {
	                setBackground(ColorUnselected);
	                setForeground(Color.WHITE);
	            } else if (row != table.getSelectedRow()) {
	                setBackground(Color.WHITE);
	                setForeground(Color.BLACK);
	            }

	            return this;
	        }
	        

	    }

	    /**
	     * Header Renderer.
	     */
	    class HeaderRenderer extends JLabel implements TableCellRenderer {
	        public HeaderRenderer() {
	            setOpaque(true);
	        }

	        @Override
	        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
	                int row, int column) {

	            // Model column used for the tooltip, so it stays correct if columns are ever
	            // reordered.
	            int modelCol = convertColumnIndexToModel(column);

	            if (needShowGrid) {
	                // Only the first column draws a left edge; the others draw top, bottom and
	                // right, so adjacent headers share one vertical line.
	                if (column == 0) { // For peripheral column
	                    setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, gridColor)); // Applies borders to first column
	                } else {
	                    setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, gridColor)); // Applies borders to the other columns
	                }
	            } else {
	                setBorder(BorderFactory.createEmptyBorder());
	            }

	            String text = value.toString();

	            setText(text);

	            setHorizontalAlignment(SwingConstants.CENTER);

	            Icon sortIcon = null;
	            // Shows the current sort direction from the first sort key; UNSORTED also maps to
	            // the descending icon.
	            SortOrder sortOrder = getColumnSortOrder(column);
	            if (sortOrder != null) {
	                switch (sortOrder) {
	                    case ASCENDING:
	                        sortIcon = UIManager.getIcon("Table.ascendingSortIcon");
	                        break;
	                    case DESCENDING:
	                        sortIcon = UIManager.getIcon("Table.descendingSortIcon");
	                        break;
	                    case UNSORTED:
	                        sortIcon = UIManager.getIcon("Table.descendingSortIcon");
	                        break;
	                }

	            } else {
	                // if there is no any sorting applied on a column,
	                // then show default sorting icon on peripherals
	                // column based on its sorted state
	                if (((RisupUITable) table).isSortedBy1stColumn()) {
	                    if (column == 0) {
	                        sortIcon = UIManager.getIcon("Table.ascendingSortIcon");
	                    }
	                } else {
	                    sortIcon = null;
	                }

	            }

	            setIcon(sortIcon);

	            // The tooltip is wrapped in html so Swing renders it as html text.
	            text = getToolTipColumn(modelCol);
	            setToolTipText("<html>" + text + "</html>");

	            setBackground(colorSelected);
	            setForeground(colorPeripheralColumn);
	            return this;
	        }

	    }
	    /**
	     * Draws a centered checkbox for a boolean cell; value must be a non-null Boolean, since it
	     * is unboxed.
	     */
	    public class BooleanRenderer extends JPanel implements TableCellRenderer {
	        private static final long serialVersionUID = 1L;
	        private JCheckBox checkbox = new JCheckBox();

	        public BooleanRenderer() {
	            super(new BorderLayout());

	            checkbox.setOpaque(true);
	            checkbox.setHorizontalAlignment(SwingConstants.CENTER);

	            add(checkbox);
	        }

	        @Override
	        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
	                int row, int column) {
	            boolean v = ((boolean) value);

	            checkbox.setVisible(false);

	            if (!isSelected) {
	                checkbox.setForeground(ColorUnselected);
	                checkbox.setBackground(table.getBackground());
	            } else {
	                checkbox.setForeground(colorSelected);
	                checkbox.setBackground(table.getSelectionBackground());
	            }
	            RIFService rifSer = MxSystem.getMxMcu().getRIFService();
	            // MP2 layout: Secure (3) is always disabled; Privilege (4) is disabled for
	            // forced-privilege or not-supported names and Lock (5) for not-supported names.
	            if (mcuFamily.contains("STM32MP2")) {
	            if ((column == 4 && rifSer != null
	                    && rifSer.getRisupForced("RISUP_PRIVILEGE_FORCED").contains(table.getValueAt(row, 0).toString()))
	                    || column == 4 && ListIpsNotAllSupportedMPU.contains(table.getValueAt(row, 0).toString())
	                    || column == 5 && ListIpsNotAllSupportedMPU.contains(table.getValueAt(row, 0).toString())
	                    || column == 3) {
	                checkbox.setEnabled(false); // Disable the checkbox
	            } else {
	                checkbox.setEnabled(true); // Enable the checkbox
	            }
	            } else {
	                // Other layouts: with "S_CTX_PROJECT_FullSecure" true, every checkbox of a
	                // not-supported name is disabled and the panel gets a tooltip.
	                if (conditionParser.checkCondition("S_CTX_PROJECT_FullSecure")) {
	                        if (ListIpsNotAllSupportedMPU.contains(getValueAt(row, 0).toString())
	                                || (column == 3
	                                        && ListIpsNotAllSupportedMPU.contains(getValueAt(row, 0).toString()))) {
	                            checkbox.setEnabled(false);
	                            this.setToolTipText("IP locked , does not exist in CPN");
	                        } else {
	                            checkbox.setEnabled(true);
	                        }
	                } else {
	                    // Without that condition, Secure (2) is always disabled and Privilege (3)
	                    // and Lock (4) only for not-supported names.
	                    if (column == 2 ||
	                            (column == 3
	                                    && ListIpsNotAllSupportedMPU.contains(getValueAt(row, 0).toString()))
	                            || (column == 4
	                                    && ListIpsNotAllSupportedMPU.contains(getValueAt(row, 0).toString()))) {
	                        checkbox.setEnabled(false);
	                    } else {
	                        checkbox.setEnabled(true);
	                    }
	                }
	            }
	            // Both branches end with the checkbox visible and selected to match v.
	            if (v) {
	                checkbox.setVisible(v);
	                checkbox.setSelected(v);
	            } else {
	                checkbox.setSelected(v);
	                checkbox.setVisible(true);

	            }
	            return this;
	        }
	    }

	   
	    /**
	     * Class defining our ToolTip. It allows finer customization than the default one.
	     */
	    protected class Popup extends JToolTip {
	        /**
	         * Null until setContainer is called; every bound getter below dereferences it.
	         */
	        private JComponent container;

	        /**
	         * @return x-coordinate of the left bound of the container hosting this tooltip (usually the whole
	         *         MicroXplorer window)
	         */
	        public int getContainerBoundLeft() {
	            return container.getBounds().x;
	        }

	        /**
	         * @return x-coordinate of the right bound of the container hosting this tooltip (usually the whole
	         *         MicroXplorer window)
	         */
	        public int getContainerBoundRight() {
	            return container.getBounds().x + container.getBounds().width;
	        }

	        /**
	         * @return y-coordinate of the top bound of the container hosting this tooltip (usually the whole MicroXplorer
	         *         window)
	         */
	        public int getContainerBoundTop() {
	            return container.getBounds().y;
	        }

	        /**
	         * @return y-coordinate of the bottom bound of the container hosting this tooltip (usually the whole
	         *         MicroXplorer window)
	         */
	        public int getContainerBoundBottom() {
	            return container.getBounds().y + container.getBounds().height;
	        }

	        /**
	         * Sets the container hosting this tooltip
	         * 
	         * @param container
	         *            the container hosting this tooltip
	         */
	        public void setContainer(JComponent container) {
	            this.container = container;
	        }

	        /**
	         * @return coordinates of the container's upper left corner. (usually the MicroXplorer window on the screen)
	         */
	        public Point getContainerLocationOnScreen() {
	            return container.getLocationOnScreen();
	        }

	    }

	    /**
	     * Shows or hides the grid lines of the table
	     * 
	     * @param toShow
	     *            true to show the grid
	     */
	    public void showGrid(boolean toShow) {
	        // Hiding the grid also zeroes intercell spacing so cells abut; both renderers read
	        // needShowGrid to choose their borders.
	        setShowGrid(toShow);

	        if (toShow) {
	            setIntercellSpacing(defaultInterCellSpace);
	        } else {
	            setIntercellSpacing(new Dimension(0, 0));
	        }

	        needShowGrid = toShow;
	    }

	    

	    public class RisupTableMouseListener extends MouseAdapter {
	        @Override
	        public void mouseMoved(MouseEvent e) {

	            // rowAtPoint and columnAtPoint give view indices, or -1 when the pointer is
	            // outside any cell.
	            int row = rowAtPoint(e.getPoint());
	            int col = columnAtPoint(e.getPoint());
	            // Hides the popup only over columns after the first; over column 0 or outside any
	            // cell it keeps its state.
	            if (col > 0) { // remove any popup
	                popup.setVisible(false);
	                popup.setTipText("");
	            }

	            // Shadows the field with the model's current row count for the range check below.
	            int nbRows = getModel().getRowCount();

	            // All flags are cleared before the hovered row is set, so at most one row is bold
	            // at a time and the full repaint removes the previous row's bold.
	            cancelAllMouseMovedIn(0);

	            if (col == 0 && row >= 0 && row < nbRows) {
	                setHasMouseMovedIn(row, true);
	            }

	            repaint();
	        }

	    } // end RisupTableMouseListener

	    /**
	     * Returns the sort order of the indicated column, null if it is not sorted.
	     */
	    public SortOrder getColumnSortOrder(int column) {
	        // Only the first sort key counts, compared in model columns. Example: right after a
	        // fill, column 0 gives ASCENDING and all others null.
	        SortOrder rv = null;
	        if (getRowSorter() == null) {
	            return rv;
	        }
	        List<? extends RowSorter.SortKey> sortKeys = getRowSorter().getSortKeys();
	        if (sortKeys.isEmpty() || sortKeys.get(0).getColumn() != convertColumnIndexToModel(column)) {
	            return rv;
	        }
	        return sortKeys.get(0).getSortOrder();
	    }

	    public boolean needShowHeaderInBold() {
	        return isHeaderInBold;
	    }

	    public boolean isSortedBy1stColumn() {
	        return IPsSorted;
	    }

	    /**
	     * Converts the pointer's screen position into c's coordinates, so c must be a JTable that
	     * is showing on screen.
	     */
	    private IP getIPfromJTable(JComponent c) {
	        Object obj;
	        IP ip = null;
	        Point pt = MouseInfo.getPointerInfo().getLocation();

	        SwingUtilities.convertPointFromScreen(pt, c);
	        boolean foundCell = false;
	        // Scans cells in view order, including intercell spacing, and uses the first cell
	        // under the pointer whose model value is a String; foundCell ends the outer loop once
	        // the inner loop breaks.
	        for (int rowIndex = 0; rowIndex < ((JTable) c).getModel().getRowCount() && !foundCell; rowIndex++) {
	            for (int colIndex = 0; colIndex < ((JTable) c).getModel().getColumnCount(); colIndex++) {
	                Rectangle rec = ((JTable) c).getCellRect(rowIndex, colIndex, true);
	                if (rec.contains(pt)) {
	                    int colModel = ((JTable) c).convertColumnIndexToModel(colIndex);
	                    int rowModel = ((JTable) c).convertRowIndexToModel(rowIndex);
	                    obj = ((JTable) c).getModel().getValueAt(rowModel, colModel);
	                    if (((obj instanceof String))) {
	                        // Looks up the IP by that cell's text; over ID, CID or flag cells, or
	                        // outside any cell, the result stays null.
	                        ip = MxSystem.getMxMcu().getIP((String) obj);
	                        foundCell = true;
	                        break;
	                    }
	                }
	            }
	        }

	        return ip;

	    }

	}
