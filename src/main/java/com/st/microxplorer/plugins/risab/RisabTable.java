/*
 * Shows RISAB region settings as an editable Swing table and turns each edit into writes of RIF IP
 * parameters. An edit enters setValueAt, which stores it in the model and then acts by model
 * column. Region name, owner and size are written as strings, with size first passing hex, length
 * and limit checks; checkbox columns go through mouseClicked. Every edit ends in updateTable,
 * which reloads all cells from the model's createData. The static risabTable and risabModel are
 * shared by the index conversion and lookups, so createUIRisab must run before the first edit,
 * because the constructor only sets the model.
 */
package com.st.microxplorer.plugins.risab;

import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.ColumnGroup;
import com.st.microxplorer.plugins.util.ColumnHeaderToolTips;
import com.st.microxplorer.plugins.util.RifConstants;
import com.st.microxplorer.plugins.util.RisabConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@SuppressWarnings("serial")
public class RisabTable<T> extends JTable {

	/**
	 * Set by createUIRisab, not by the constructor. setValueAt and mouseClicked convert indices
	 * through it, so they need createUIRisab to have run. Being static, it holds the last table
	 * that was set up.
	 */
	public static RisabTable risabTable;
	/**
	 * Static and replaced by each constructor call, so every table instance reads cells through
	 * the most recently constructed model.
	 */
	public static RisabTableModel risabModel;
	private JPanel risabPanel;
	private static final Color colorSelected = STGraphicChart.LightBlue.getColor();
	private static final Color ColorUnselected = STGraphicChart.WhiteBG.getColor();
	private RIFService rif = MxSystem.getMxMcu().getRIFService();
	private IP rifIP = MxSystem.getMxMcu().getRIF();
	private JComboBox<String> ownersComboBox = new JComboBox<String>();
	/**
	 * name is the parameter-name prefix taken from the model. regionname is the edited row's
	 * region, reset on each edit, and parameter names are built as name + "_" + regionname +
	 * suffix.
	 */
	private String name,regionname;
	/**
	 * Sum in bytes of the size column, left by the last verifyTotalSize call.
	 */
	public double memorySize;
	/**
	 * Must match the whole string with a lowercase 0x and at least one hex digit, so "0X10" and
	 * "0x" are refused.
	 */
	private static final Pattern HEXADECIMAL_PATTERN = Pattern
			.compile("0x\\p{XDigit}+");
	/**
	 * Chosen once per table from the project comment: a comment containing "M33 Master" selects
	 * the M33 Master suffixes for the per-region size and for the size-sum parameters.
	 */
	public String regionSuffix = MxSystem.getMxMcu().getContextProject().getComment().contains("M33 Master")?RisabConstants.regionSizeSuffixM33Master:RisabConstants.regionSizeSuffix;
	public String regionSizeSumSuffix = MxSystem.getMxMcu().getContextProject().getComment().contains("M33 Master")?RisabConstants.regionSizeSumSuffixM33Master:RisabConstants.regionSizeSumSuffix;
	/**
	 * Latest snapshot from createData, copied cell by cell into the model by updateTable.
	 */
	private Object [][] data;
	/**
	 * Written as the region name when the name cell is cleared, so the parameter gets a single
	 * space rather than an empty string.
	 */
	public String clear = " ";
	
	/**
	 * Runs after the cell renderer, so these colors replace any set by TextRenderer or on the
	 * BooleanRenderer panel. Editability is asked through JTable.isCellEditable with view indices.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row,
			int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		if (this.isCellEditable(row, column)) {
			c.setForeground(RifConstants.editableColor);
		} else
			c.setForeground(RifConstants.nonEditableColor);
		if (isRowSelected(row))
			c.setBackground(this.getSelectionBackground());
		else
			c.setBackground(this.getBackground());
		return c;
	}

	/**
	 * super(instance) already installs the model. The constructor also records it in the static
	 * risabModel, takes the parameter prefix from getMemoryName, and registers the renderers that
	 * getColumnClass selects for checkbox and text columns.
	 */
	public RisabTable(RisabTableModel instance) {
		super(instance);
		
		setModel(instance);
		risabModel = instance;
		setDefaultRenderer(Boolean.class, new BooleanRenderer());
		name = risabModel.getMemoryName();
		setDefaultRenderer(String.class, new TextRenderer());
	}

	 /**
	  * Refreshes every cell from a fresh createData result, so the table shows values reset by
	  * verifyRegionSizeInput or restored after a refused total. The loops run to the table's row
	  * and column counts, so the returned array must be at least that large.
	  */
	 private void updateTable() {
		data  = risabModel.createData();
		for (int i=0; i< getRowCount(); i++)
			for (int j=0; j < getColumnCount(); j++)
				getModel().setValueAt(data[i][j], i, j);
			repaint();
			revalidate();
		 // Fires the change event only while the main panel is not yet marked modified, so later
		 // edits do not fire it again.
		 if (!MicroXplorer.getIMainFrame().getMainPanel().isModified())			
			MxSystem.getMxSystem().firePropertyChange("EventGuiRifChange", "don't care", "never mind");//set modified

	 }
	 /**
	  * row and column are view indices and are converted before indexing the model.
	  * super.setValueAt stores the edit first, so newValue holds the typed text. updateTable
	  * always runs last and overwrites every cell with what createData returns, including a
	  * rejected size.
	  */
	 @Override
	 public void setValueAt(Object aValue, int row, int column) {
		 int rowIndex = risabTable.convertRowIndexToModel(row);
		 int colIndex = risabTable.convertColumnIndexToModel(column);
		 
		 regionname = RisabConstants.ListRegionsName[rowIndex];
		 super.setValueAt(aValue, row, column);
		 String newValue = risabModel.getValueAt(rowIndex, colIndex).toString();

		 // Text columns are region name, owner and size. Every other column is a checkbox handled
		 // by mouseClicked.
		 if(colIndex == 1 || colIndex == 2 || colIndex == 6) {
		 switch (colIndex) {
		 case 1: 
			 // An empty name is stored as the single-space clear value.
			 if(newValue.isEmpty())
				 RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat(RisabConstants.RegionNameSuffix), clear);
			 else
				 RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat(RisabConstants.RegionNameSuffix), newValue);
			 break;
		 case 2:
			 RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat(RisabConstants.owner), newValue);
			 break;
		 case 6: 
			 // More than seven characters, e.g. "0x100000" (eight), is refused before the hex
			 // check, so a seven-character non-hex value gets the format message instead.
			 if(String.valueOf(aValue).length()>7) {
				 JOptionPane.showMessageDialog(null, "The region size off all subregions should not exceed "+ rifIP.getParameter(name.concat(regionSizeSumSuffix)).getDefaultValue());
				 break;
			 }
			 if(!isHexadecimal(aValue)) {
				 showPopup();
				 break;
			 }
			 // When this returns true, the size and the later rows' sizes have already been
			 // written. The total is checked only after that; a refused total writes back the
			 // sizes stored before the edit.
			 Object[][] previous = risabModel.createData();
			 if(verifyRegionSizeInput(aValue, row,column)) {
				RefParameter refRegionSize = rifIP.getParameter(name.concat("_" + regionname).concat(regionSuffix));
				// verifyTotalSize reads the table model, where the edited cell already holds the
				// typed text from super.setValueAt. The argument 6 sums the first six rows.
				if(verifyTotalSize(6)) {
				 RifView.rifSetIpParameterValue(refRegionSize.getName(), String.valueOf(aValue));
				}
				else {
					// Restores every row of the snapshot, which also undoes the max sizes written
					// to the rows after the edited one.
					for (int r = 0; r < previous.length; r++)
						RifView.rifSetIpParameterValue(name.concat("_" + RisabConstants.ListRegionsName[r]).concat(regionSuffix), String.valueOf(previous[r][6]));
					JOptionPane.showMessageDialog(null, "Please verify the region size again");}

			 }
			 else
					JOptionPane.showMessageDialog(null, "The region size off all subregions should not exceed "+ rifIP.getParameter(name.concat(regionSizeSumSuffix)).getDefaultValue());
			 break;
			 }
		 } else {
			 // Columns 0 and 5 also arrive here, and mouseClicked ignores them.
			 mouseClicked(row, column);
		 }
		 updateTable();
	 }
	 public void showPopup() {
		 JOptionPane.showMessageDialog(null, "The value should be Hexadecimal with format 0x...");
	 }
	 @Override
	 public int getRowCount() {
		 return super.getRowCount();
	 }
	 /**
	  * String.valueOf turns null into "null", which fails the match.
	  */
	 protected boolean isHexadecimal(Object aValue) {
			Matcher matcher = HEXADECIMAL_PATTERN.matcher(String
					.valueOf(aValue));
			return matcher.matches();
		}
	 /**
	  * Parses the new size after its two-character prefix and compares it with the default of the
	  * edited region's size parameter, which serves as that region's limit. On success it writes
	  * the size and sets each later row's size to its max string, e.g. editing row 2 resets rows
	  * 3, 4 and 5. Returns false with nothing written when the size is over the limit. Callers
	  * pass only values that already cleared the length and hex checks.
	  */
	 public  synchronized boolean verifyRegionSizeInput(Object aValue, int row, int column)  {
		 // Example: "0x8000" gives 32768, and with a default of 0x10000 (65536) that size is
		 // accepted.
		 long decimal = Long.parseLong(String.valueOf(aValue).substring(2),16);
		 double dec = Double.valueOf(decimal);
		 double sizeLimit = Double.valueOf(Long.parseLong(String.valueOf(rifIP.getParameter(name.concat("_" + regionname).concat(regionSuffix)).getDefaultValue()).substring(2),16));
		 List<RefParameter> RefList = new ArrayList<RefParameter>();
		 RefParameter refSize = rifIP.getParameter(name.concat("_" + regionname).concat(regionSuffix));
		 // Collects each row's size parameter by region name in model order, so entry i belongs to
		 // region i. Row 0 needs six entries.
		 for(int i=0;i<getRowCount();i++)
			 RefList.add(rif.getRefParameter(name.concat("_" + RisabConstants.ListRegionsName[i]).concat(regionSuffix)));
		 if(dec<=sizeLimit) {
			 RifView.rifSetIpParameterValue(refSize.getName(), String.valueOf(aValue)); 
			 // The switch uses the row as passed in, which is the view row.
			 switch(row) {
			 case 0: 
			RifView.rifSetIpParameterValue(RefList.get(1).getName(), RefList.get(1).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(2).getName(), RefList.get(2).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(3).getName(), RefList.get(3).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(4).getName(), RefList.get(4).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(5).getName(), RefList.get(5).getMaxString());
			break;
		 case 1: 
			RifView.rifSetIpParameterValue(RefList.get(2).getName(), RefList.get(2).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(3).getName(), RefList.get(3).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(4).getName(), RefList.get(4).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(5).getName(), RefList.get(5).getMaxString());
			break;
		case 2:
			RifView.rifSetIpParameterValue(RefList.get(3).getName(), RefList.get(3).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(4).getName(), RefList.get(4).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(5).getName(), RefList.get(5).getMaxString());
			break;
		case 3:
			RifView.rifSetIpParameterValue(RefList.get(4).getName(), RefList.get(4).getMaxString());
			RifView.rifSetIpParameterValue(RefList.get(5).getName(), RefList.get(5).getMaxString());
			break;
		case 4: 
			RifView.rifSetIpParameterValue(RefList.get(5).getName(), RefList.get(5).getMaxString());
			break;
		case 5: 
			break;
			 }
		  return true;
		 }	
		return false;

		 }
	/**
	 * Sums the size column (model column 6) of the first nbRow rows and compares the sum with the
	 * default of the sum parameter. Example: 0x10000 + 0x8000 = 98304, which is within a 0x20000
	 * (131072) limit. Every summed cell must be a hex string with a two-character prefix. memorySize keeps
	 * the last sum.
	 */
	public synchronized boolean verifyTotalSize(int nbRow)  {
		double maximumSize = Double.valueOf(Long.parseLong(rif.getParameter(name.concat(regionSizeSumSuffix)).getDefaultValue().substring(2),16));
		memorySize = 0.0;
		for(int i=0;i<nbRow;i++)
			memorySize += Double.valueOf(Long.parseLong(String.valueOf(getModel().getValueAt(i, 6)).substring(2),16));
			if (memorySize <= maximumSize) {
				return true;
			 }
			return false;
	 }
	 /**
	  * Installing the groupable header here is what lets createUIRisab cast getTableHeader to
	  * GroupableHeaderRisab.
	  */
	 protected JTableHeader createDefaultTableHeader()
	 {
		 return new GroupableHeaderRisab(columnModel);
	 }
	 
	/**
	 * Finishes table set-up and wraps the table in a padded scroll panel. It registers this table
	 * as risabTable, sizes columns, groups the access checkboxes under seven Master CID headers,
	 * sets header names and tooltips, and installs the owner combo box editor. Column positions
	 * are used as model indices, which holds before any user drag. The RisabConstants header
	 * arrays need an entry for every column.
	 */
	public JPanel createUIRisab() {

		risabPanel = new JPanel();
		risabTable = this;
		risabTable.setRowHeight(30);
		// Checkbox columns get a preferred width of 30; columns 5 and 6 are widened to 60 by the
		// next loop.
		for(int i=3;i<risabTable.getColumnCount();i++)
			if(i!=5&&i!=6)
				risabTable.getColumnModel().getColumn(i)
				.setPreferredWidth(30);
		for(int i=5;i<7;i++)
			risabTable.getColumnModel().getColumn(i)
				.setPreferredWidth(60);
		// Group the headers
		TableColumnModel cm = risabTable.getColumnModel();
		// Each group covers one CID's read, write and privilege checkboxes, the same split
		// mouseClicked uses: CID n spans columns 8 + 3n to 10 + 3n.
		ColumnGroup g_masterCID0 = new ColumnGroup("Master CID0");
		g_masterCID0.add(cm.getColumn(8));
		g_masterCID0.add(cm.getColumn(9));
		g_masterCID0.add(cm.getColumn(10));
		
		
		ColumnGroup g_masterCID1 = new ColumnGroup("Master CID1");
		g_masterCID1.add(cm.getColumn(11));
		g_masterCID1.add(cm.getColumn(12));
		g_masterCID1.add(cm.getColumn(13));
		
		ColumnGroup g_masterCID2 = new ColumnGroup("Master CID2");
		g_masterCID2.add(cm.getColumn(14));
		g_masterCID2.add(cm.getColumn(15));
		g_masterCID2.add(cm.getColumn(16));
		
		ColumnGroup g_masterCID3 = new ColumnGroup("Master CID3");
		g_masterCID3.add(cm.getColumn(17));
		g_masterCID3.add(cm.getColumn(18));
		g_masterCID3.add(cm.getColumn(19));
		
		ColumnGroup g_masterCID4 = new ColumnGroup("Master CID4");
		g_masterCID4.add(cm.getColumn(20));
		g_masterCID4.add(cm.getColumn(21));
		g_masterCID4.add(cm.getColumn(22));
		
		ColumnGroup g_masterCID5 = new ColumnGroup("Master CID5");
		g_masterCID5.add(cm.getColumn(23));
		g_masterCID5.add(cm.getColumn(24));
		g_masterCID5.add(cm.getColumn(25));
		
		ColumnGroup g_masterCID6 = new ColumnGroup("Master CID6");
		g_masterCID6.add(cm.getColumn(26));
		g_masterCID6.add(cm.getColumn(27));
		g_masterCID6.add(cm.getColumn(28));



		for(int i = 0; i<cm.getColumnCount(); i++)
			risabTable.getTableHeader().getColumnModel().getColumn(i).setHeaderValue(RisabConstants.columnNames[i]);
		

		ColumnHeaderToolTips tips = new ColumnHeaderToolTips();
		for (int i = 0; i < cm.getColumnCount(); i++) {
			TableColumn col = risabTable.getColumnModel().getColumn(i);
			tips.setToolTip(col, RisabConstants.mToolTipColumn[i]);
		}
		// The tooltip listener reacts to mouse motion over the header.
		risabTable.getTableHeader().addMouseMotionListener(tips);
		
		GroupableHeaderRisab frame = new GroupableHeaderRisab(cm);
		frame.setVisible(true);
		GroupableHeaderRisab header = (GroupableHeaderRisab) risabTable.getTableHeader();
		header.addColumnGroup(g_masterCID0);
		header.addColumnGroup(g_masterCID1);
		header.addColumnGroup(g_masterCID2);
		header.addColumnGroup(g_masterCID3);
		header.addColumnGroup(g_masterCID4);
		header.addColumnGroup(g_masterCID5);
		header.addColumnGroup(g_masterCID6);
		header.setColumnMargin();
		// Columns may be dragged, and setValueAt and mouseClicked convert view columns to model
		// columns before choosing a parameter.
		header.setReorderingAllowed(true);
		// Replaces the ownersComboBox field, so it must run before the owner editor is installed.
		createComboBox();
		risabTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(ownersComboBox));

		risabPanel.setLayout(new BorderLayout());
		risabPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		JScrollPane scrollPane = new JScrollPane(risabTable);

		risabPanel.add(scrollPane, BorderLayout.CENTER);

		return (risabPanel);
	}

	/**
	 * Draws checkbox columns as a centered checkbox on a panel. A null or non-Boolean value shows
	 * unchecked. The checkbox is disabled where the model refuses edits, such as CID columns while
	 * the row's filtering box is clear. Its background follows row selection, and the panel colors
	 * are then set by prepareRenderer.
	 */
	public class BooleanRenderer extends JPanel implements TableCellRenderer {

		private JCheckBox checkbox;

		public BooleanRenderer() {
			super(new BorderLayout());
			setOpaque(true);
			checkbox = new JCheckBox();
			checkbox.setOpaque(true);
			checkbox.setHorizontalAlignment(JCheckBox.CENTER);
			add(checkbox);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			
			boolean v = value instanceof Boolean && (Boolean) value;
			RisabTableModel model = (RisabTableModel) table.getModel();
			checkbox.setVisible(true);
			if (!model.isCellEditable(row, column)) {
				
				checkbox.setSelected(v);
				checkbox.setEnabled(model.isCellEditable(row,column));
				checkbox.setVisible(true);
				
			} else {
			checkbox.setSelected(v);
			checkbox.setEnabled(true);
			}
			
			if (isSelected) {
				checkbox.setBackground(table.getSelectionBackground());				
							} else {
				checkbox.setBackground(table.getBackground());
			
			}
			
			
			return this;
		}
	}

	/**
	 * Centers text in String columns. It picks white on ColorUnselected for the selected row and
	 * black on white for other rows, but prepareRenderer runs afterwards and replaces both colors.
	 */
	class TextRenderer extends DefaultTableCellRenderer implements
			TableCellRenderer {
		private static final long serialVersionUID = 1L;
		RisabTableModel model;

		public TextRenderer() {
			super();
			setOpaque(true);
			setHorizontalAlignment(JLabel.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			
			setBackground(STGraphicChart.WhiteBG.getColor());
			Component cell = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			model = (RisabTableModel) table.getModel();
			if (row == table.getSelectedRow()) {
				cell.setBackground(ColorUnselected);
				cell.setForeground(Color.WHITE);
			} else if (row != table.getSelectedRow()) {
				cell.setBackground(Color.WHITE);
				cell.setForeground(Color.BLACK);
			}
			return cell;
		}
	}
	/**
	 * Builds a new combo box from RisabConstants.ListOfOwners.
	 */
	private void createComboBox() {
		ownersComboBox = new JComboBox<String>(RisabConstants.ListOfOwners);
		
	}
	/**
	 * Writes a checkbox column's model value as "true" or "false" to its parameter; setValueAt
	 * stores the new value first, so the model already holds it. Columns 3, 4 and 7 use the
	 * secured, privilege and filtering suffixes. Columns 8 to 28 map to CID (col - 8) / 3 and
	 * access (col - 8) % 3 as read, write, privilege, e.g. column 17 gives 9 / 3 = 3 and 9 % 3 =
	 * 0, so CID3 read. Other columns write nothing.
	 */
	public void mouseClicked(int row, int column) {
		int rowIndex = risabTable.convertRowIndexToModel(row);
		int colIndex = risabTable.convertColumnIndexToModel(column);
		
		regionname = RisabConstants.ListRegionsName[rowIndex];
		if (colIndex > 2 && colIndex <29 && colIndex!=5 && colIndex!=6) {
			boolean isClicked = (Boolean) risabModel.getValueAt(rowIndex, colIndex);

	switch(colIndex) {
	case 3:
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat(RisabConstants.securedSuffix), String.valueOf(isClicked));
		break;
	case 4:
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat(RisabConstants.privilegeSuffix), String.valueOf(isClicked));
		break;
	case 7:
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat(RisabConstants.filteringSuffix), String.valueOf(isClicked));
		break;
	case 8:
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID0"+RisabConstants.read), String.valueOf(isClicked));
		break;
	case 9: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID0"+RisabConstants.write), String.valueOf(isClicked));
		break;
	case 10: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID0"+RisabConstants.priv), String.valueOf(isClicked));
		break;
	case 11: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID1"+RisabConstants.read), String.valueOf(isClicked));
		break;
	case 12: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID1"+RisabConstants.write), String.valueOf(isClicked));
		break;
	case 13: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID1"+RisabConstants.priv), String.valueOf(isClicked));
		break;
	case 14: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID2"+RisabConstants.read), String.valueOf(isClicked));
		break;
	case 15: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID2"+RisabConstants.write), String.valueOf(isClicked));
		break;
	case 16: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID2"+RisabConstants.priv), String.valueOf(isClicked));
		break;
	case 17: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID3"+RisabConstants.read), String.valueOf(isClicked));
		break;
	case 18: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID3"+RisabConstants.write), String.valueOf(isClicked));
		break;
	case 19: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID3"+RisabConstants.priv), String.valueOf(isClicked));
		break;
	case 20: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID4"+RisabConstants.read), String.valueOf(isClicked));
		break;
	case 21: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID4"+RisabConstants.write), String.valueOf(isClicked));
		break;
	case 22: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID4"+RisabConstants.priv), String.valueOf(isClicked));
		break;
	case 23: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID5"+RisabConstants.read), String.valueOf(isClicked));
		break;
	case 24: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID5"+RisabConstants.write), String.valueOf(isClicked));
		break;
	case 25: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID5"+RisabConstants.priv), String.valueOf(isClicked));
		break;
	case 26: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID6"+RisabConstants.read), String.valueOf(isClicked));
		break;
	case 27: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID6"+RisabConstants.write), String.valueOf(isClicked));
		break;
	case 28: 
		RifView.rifSetIpParameterValue(name.concat("_" + regionname).concat("_Master_CID6"+RisabConstants.priv), String.valueOf(isClicked));
		break;
	}

	}
	}

}
