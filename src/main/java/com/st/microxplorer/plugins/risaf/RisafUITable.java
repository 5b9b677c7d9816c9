/*
 * Builds and rebuilds a Swing table that shows RISAF region settings from a RisafInterface model,
 * and puts it in a scroll pane inside risafTablePanel. setRisafModel supplies the static model.
 * createAndFillTable then asks it to createData and calls createTable, which builds an inner
 * JTable with overrides for colors, tooltips, the OCTOSPI region-size editor and a grouped header.
 * After that it sizes the columns, groups them under Master CID headers and sets tooltips and
 * renderers. The static table field is shared state: this component's row and column counts, the
 * key listener and the region-size combobox all work on the last table built. Field initializers
 * run in source order, so rif must be set before octospiRegionSizes.
 */
package com.st.microxplorer.plugins.risaf;

import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.ColumnGroup;
import com.st.microxplorer.plugins.util.ColumnHeaderToolTips;
import com.st.microxplorer.plugins.util.RifConstants;
import com.st.microxplorer.plugins.util.risafConstants;
import com.st.microxplorer.stobjects.STPanel;
import com.st.microxplorer.util.LogicalParser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Extends JTable, but its row and column counts come from the static inner table it builds, so the
 * grid the user sees is that inner table.
 */
@SuppressWarnings("serial")
public class RisafUITable extends JTable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by all instances and replaced on every createAndFillTable call; getRowCount,
	 * getColumnCount and the key listener all act on whichever table was built last.
	 */
	public static JTable table;
	
	@Override
	public void setValueAt(Object aValue, int row, int column)  {		
		super.setValueAt(aValue, row, column);
	}

	/**
	 * Set as the component name of each rebuilt table.
	 */
	public final String tableName = "Risaf Table";
	/**
	 * Returned by createAndFillTable; each rebuild clears it and adds a new scroll pane, so
	 * callers can keep one reference to it.
	 */
	public STPanel risafTablePanel = new STPanel();

	/**
	 * needed for showGrid() method
	 */
	protected Dimension defaultInterCellSpace;
	/**
	 * Records the last state passed to showGrid.
	 */
	protected boolean needShowGrid = true;
	/**
	 * Associated graphical stuffs
	 */
	// holds all IP's icons
	private Icon[] IPIcons;

	// flag next to a given IP's icon indicates if the mouse is currently hovering it
	private boolean hasMouseMovedIn[];

	// keep columns sorted
	private boolean IPsSorted = true;
	public RisafMainPanel mainPanel;
	
	/**
	 * Reads the row count of the static inner table rather than this component's own model.
	 */
	@Override
	public int getRowCount(){
		return table.getRowCount();
	}
	
	/**
	 * nbRows is the upper bound that getIPIcon checks.
	 */
	public int nbCols, nbRows;

	/**
	 * graphic variables
	 */
	// popup menu
	private Popup popup;

	public RisafTableModel model;

/**
 * Static model shared by every instance; createAndFillTable reads it to choose column groups,
 * widths, tooltips and renderers.
 */
public static	RisafInterface risafModel;
	
	RisafTableMouseListener mouseListener;
	TableModelListener modelListener;

	/**
	 * This must stay declared above octospiRegionSizes and comboboxRisaf, whose initializers run in source
	 * order and depend on it.
	 */
	public RIFService rif =  MxSystem.getMxMcu().getRIFService();
	/**
	 * Receives the OCTOSPI region-size parameter when the user picks a value in
	 * regionSizeCombobox.
	 */
	private IP rifIP = MxSystem.getMxMcu().getRIF();
	private RisafMainPanel mainRisafPanel;
	protected LogicalParser parser = MxSystem.getMxMcu().getConditionParser();

	/**
	 * @return the mainRisafPanel
	 */
	public RisafMainPanel getMainRisafPanel() {
		return mainRisafPanel;
	}

	/**
	 * @param mainRif the mainRisafPanel to set
	 */
	public void setMainRisafPanel(RisafMainPanel mainRif) {
		this.mainRisafPanel = mainRif;
	}

	/**
	 * Overwritten by each getInstance call.
	 */
	private static RisafUITable instance;

	/**
	 * Editor for the OCTOSPI region-size cell; its items come from octospiRegionSizes, not from
	 * the constructor argument.
	 */
	private JComboBox<String> regionSizeCombobox;
	/**
	 * Index 0 holds the region-size editor, and getCellEditor fetches it by row index, so it
	 * serves only row 0.
	 */
	private List<DefaultCellEditor> ListOfEditors = new ArrayList<DefaultCellEditor>();
	/**
	 * Encryption-mode choices used as the column 5 editor for DDR tables on STM32MP21 parts.
	 */
	private JComboBox<String> comboboxRisaf = new JComboBox<String>(risafConstants.risafEncrypt);

	/**
	 * Field initializers run before the constructor body, so this list is ready when
	 * updateListOfDefaultRegionSize copies it into the combobox. It relies on rif, declared above,
	 * already being set.
	 */
	List<String> octospiRegionSizes = rif.RisafOCTOSPI_region1SizePossibleValues();

	public String mcuInternalName = MxSystem.getMxMcu().getInternalName();
	
	/*
	 * Check if the MCU is an MP21
	 */
	public boolean mcuMP21internalName = mcuInternalName.contains("STM32MP21");
	protected LogicalParser conditionParser = MxSystem.getMxMcu().getConditionParser();

	/*
	 * Add a tooltip content according to the MCU (2 or 4 Gb)
	 */

	String[] mToolTipDDR = conditionParser.checkCondition("S_DDR_2Gb") ? risafConstants.mToolTipDDRColumn : risafConstants.mToolTipDDRColumn4go; 


	/**
	 * Order matters: setUpTable records the default intercell spacing, then the combobox must
	 * exist before its editor wraps it and its items are replaced. The item listener is added
	 * last, so those model changes reach no listener.
	 */
	public RisafUITable() {

		setUpTable();
		mouseListener = new RisafTableMouseListener();
		addMouseMotionListener(mouseListener);
		addMouseListener(mouseListener);
		
		/*
		 * create the OCTOSPI region size combobox and its editor
		 */
			createComboBox();
			createCellEditor();
			// This replaces the items given to the combobox constructor in createComboBox with the
			// values in octospiRegionSizes.
			updateListOfDefaultRegionSize();
			createListenerForCombobox();

	}

	private void createComboBox() {
		// The items given here are replaced by updateListOfDefaultRegionSize; the renderer set on
		// comboboxRisaf shows a tooltip for each encryption mode.
		regionSizeCombobox = new JComboBox<String>(rif.Risaf_Region_Size_RefParameters("RISAF_OCTOSPI"));
		comboboxRisaf.setRenderer(new ComboBoxRenderer());
	}
	/**
	 * put combobox into the Celleditor
	 */
	private void createCellEditor() {
		// Added at index 0, the index getCellEditor uses for row 0.
		ListOfEditors.add(new DefaultCellEditor(regionSizeCombobox));
	}
	/**
	 * Fill the combobox with the possible region sizes
	 */
	private void updateListOfDefaultRegionSize() {
		// The cast holds because the combobox was built from items, which Swing wraps in a
		// DefaultComboBoxModel.
		DefaultComboBoxModel<String>theModel = (DefaultComboBoxModel<String>) regionSizeCombobox.getModel();
		theModel.removeAllElements();

		// An empty list leaves the combobox with no items.
		theModel.addAll(octospiRegionSizes);
	}
	/**
	 * Create Listener for the combobox
	 */
	private void createListenerForCombobox() {
		regionSizeCombobox.addItemListener(new ItemChangeListener());
	}



	/**
	 * listener on the combo box
	 *
	 */
	class ItemChangeListener implements ItemListener {
		/**
		 * Only SELECTED events act and the DESELECTED event for the old item is ignored, so one
		 * change causes a single parameter write and rebuild.
		 */
		@Override
		public void itemStateChanged(ItemEvent event) {
			// event.getItem() -> selected item
			if (event.getStateChange() == ItemEvent.SELECTED) {
				Object item = event.getItem();
				String regionSize = item.toString();
				// Written before createAndFillTable, so the rebuild runs while the parameter
				// already holds the new size.
				rifIP.setParameterValue("RISAF_OCTOSPI_region1_Region_Size",regionSize);
				// rebuild the table and lay out the panel that now holds its new scroll pane
				createAndFillTable();
				risafTablePanel.revalidate();

				// Repaints the new table, because createAndFillTable has just replaced the static
				// field.
				table.repaint();

			}
		}
	}

	@Override
	public int getColumnCount(){
		return table.getColumnCount();
	}

	public RisafInterface getRisafModel() {
		return risafModel;
	}

	/**
	 * Writes the static field, so the model applies to every instance.
	 */
	public void setRisafModel(RisafInterface risafModel) {
		RisafUITable.risafModel = risafModel;
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable t) {
		RisafUITable.table = t;
	}


	
	/**
	 * Builds a new table on every call instead of reusing instance, so the constructor and its
	 * combobox setup run again each time.
	 */
	public static RisafUITable getInstance() {
		instance = new RisafUITable();
		return instance;
	}
	
	/**
	 * show or hide grid lines switch from the Menu 'Show Grid'
	 *
	 * @param toShow the desired state
	 */
	public void showGrid(boolean toShow){
		// Acts on this component, not on the static inner table; when shown it restores the
		// spacing recorded in setUpTable, and when hidden zero spacing leaves no gaps between
		// cells.
		setShowGrid(toShow);
			if (toShow) {
				setIntercellSpacing(defaultInterCellSpace);
			} else {
				setIntercellSpacing(new Dimension(0, 0));
			}
			needShowGrid = toShow;
	}

	public boolean isSortedBy1stColumn() {
		return IPsSorted;
	}

	/**
	 * Called first in the constructor so defaultInterCellSpace holds JTable's spacing before
	 * showGrid can change it; the popup starts hidden with empty text.
	 */
	private void setUpTable() {
		// popup menu
		popup = new Popup();
		popup.setVisible(false);
		popup.setTipText("");
		defaultInterCellSpace = getIntercellSpacing();
	}


	/**
	 * Builds a table on rm.createDataRisaf() with overrides for cell colors, tooltips, the
	 * region-size editor and a grouped header, and stores it in the static field; column setup is
	 * left to createAndFillTable.
	 */
	public JTable createTable(RisafInterface rm) {
		/*
		 * Tooltips shown on the cells 
		 */

		String[] mToolTipDDR = conditionParser.checkCondition("S_DDR_4Gb") ? risafConstants.mToolTipDDRColumn4go : risafConstants.mToolTipDDRColumn; 

		// The overrides capture rm, so their instanceof checks follow the model this table was
		// built with, not later changes to risafModel.
		table = new JTable(rm.createDataRisaf()) {
			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component c = super.prepareRenderer(renderer, row, column);

				// Background follows selection, and foreground marks editable versus read-only
				// cells through the table's own isCellEditable.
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

				// Tooltips apply only to DDR models. Model column 1 gets a tooltip per row from
				// the array chosen by DDR size, so that array needs at least as many entries as
				// there are rows.
				if (c instanceof JComponent && rm instanceof DDRTableModel) {

					JComponent jc = (JComponent) c;
					// each row = each security attribute (tooltip)
					
					if (convertColumnIndexToModel(column) == 1 &&
							(conditionParser.checkCondition("S_DDR_4Gb") || conditionParser.checkCondition("S_DDR_2Gb"))) {
						jc.setToolTipText(mToolTipDDR[row].toString());
					}
					// On STM32MP21, column 5 holds encryption-mode text: the two cipher modes look
					// up their tooltip and Disabled clears it. Any other value keeps whatever
					// tooltip the reused renderer component already had.
					if (convertColumnIndexToModel(column) == 5 
							&& mcuMP21internalName) {

						switch(getModel().getValueAt(row, 5).toString()) {
						case "Fast Block Cipher":
							jc.setToolTipText(risafConstants.risafEncryptTooltip.get("Fast Block Cipher"));
							break;
						case "Block Cipher":
							jc.setToolTipText(risafConstants.risafEncryptTooltip.get("Block Cipher"));
							break;
						case "Disabled":
							jc.setToolTipText(null);
							break;
						}
					}
				}
				return c;
			}

			@Override
			public TableCellEditor getCellEditor(int row, int column) {
				// Row 0 of model column 3 in an OCTOSPI12 model uses the region-size combobox;
				// every other cell gets the default editor for its column or class.
				int modelColumn = convertColumnIndexToModel(column);
				if (rm instanceof OCTOSPI12TableModel) {
					if (modelColumn == 3 &&  row == 0) {
						return ListOfEditors.get(row);
					}
					else
						return super.getCellEditor(row, column);
				}
				return super.getCellEditor(row, column);

			}


			@Override
			protected JTableHeader createDefaultTableHeader() {
				// Draws the ColumnGroup rows added in createAndFillTable, which casts
				// getTableHeader to this type.
				return new GroupableHeaderRisaf(columnModel);
			}
		};

		// Boolean columns show the checkbox panel of BooleanRenderer.
		table.setDefaultRenderer(Boolean.class, new BooleanRenderer());

		return table;

	}

	/**
	 * Call setRisafModel first. The method regenerates the model data, builds a new table and
	 * sizes its columns. It groups columns 6 onward in threes under Master CID headers, adds
	 * header tooltips and renderers, and puts the table in a new scroll pane.
	 */
	public Component createAndFillTable() {
		getRisafModel().createData();	

		// Uses this component's grid color, not the new table's.
		Border Grayline = BorderFactory.createLineBorder(gridColor);
		table = createTable(getRisafModel());
				
		/*
		 * Add table mouse and key listeners
		 */

		table.addMouseListener(new RisafTableMouseListener());
		table.addKeyListener(new RisafTableKeyListener());		

		table.setName(tableName);
		table.setBorder(Grayline);


		table.setRowHeight(30);
		// change preferred width 
		for(int i = 6; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(30);
		}
		table.getColumnModel().getColumn(4).setPreferredWidth(60);
		/*
		 * column 5 width 
		 */
		if (mcuMP21internalName) {
			if (risafModel instanceof DDRTableModel) {
				table.getColumnModel().getColumn(5).setPreferredWidth(80);
			}
			else {
				table.getColumnModel().getColumn(5).setPreferredWidth(60);
			}
		}
		else {
			table.getColumnModel().getColumn(5).setPreferredWidth(60);
		}
		table.getColumnModel().getColumn(1).setPreferredWidth(100);

		setTable(table);

		TableColumnModel cm = table.getColumnModel();
		// The cast holds because createTable overrides createDefaultTableHeader.
		GroupableHeaderRisaf header = (GroupableHeaderRisaf)table.getTableHeader();
		
		// Group n covers columns 6+3n to 8+3n; for example, CID6 covers 24 to 26. OCTOSPI models
		// need columns up to 14 for three groups, and other models need at least 27 columns for
		// seven groups, or getColumn fails.
		if (risafModel instanceof OCTOSPI12TableModel || risafModel instanceof OCTOSPI1TableModel ) {

			ColumnGroup g_masterCID0 = new ColumnGroup("Master CID0");
			g_masterCID0.add(cm.getColumn(6));
			g_masterCID0.add(cm.getColumn(7));
			g_masterCID0.add(cm.getColumn(8));
			ColumnGroup g_masterCID1 = new ColumnGroup("Master CID1");
			g_masterCID1.add(cm.getColumn(9));
			g_masterCID1.add(cm.getColumn(10));
			g_masterCID1.add(cm.getColumn(11));

			ColumnGroup g_masterCID2 = new ColumnGroup("Master CID2");
			g_masterCID2.add(cm.getColumn(12));
			g_masterCID2.add(cm.getColumn(13));
			g_masterCID2.add(cm.getColumn(14));


			header.addColumnGroup(g_masterCID0);
			header.addColumnGroup(g_masterCID1);
			header.addColumnGroup(g_masterCID2);

		}

		else {
			
			ColumnGroup g_masterCID0 = new ColumnGroup("Master CID0");
			g_masterCID0.add(cm.getColumn(6));
			g_masterCID0.add(cm.getColumn(7));
			g_masterCID0.add(cm.getColumn(8));
			ColumnGroup g_masterCID1 = new ColumnGroup("Master CID1");
			g_masterCID1.add(cm.getColumn(9));
			g_masterCID1.add(cm.getColumn(10));
			g_masterCID1.add(cm.getColumn(11));
			ColumnGroup g_masterCID2 = new ColumnGroup("Master CID2");
			g_masterCID2.add(cm.getColumn(12));
			g_masterCID2.add(cm.getColumn(13));
			g_masterCID2.add(cm.getColumn(14));
			ColumnGroup g_masterCID3 = new ColumnGroup("Master CID3");
			g_masterCID3.add(cm.getColumn(15));
			g_masterCID3.add(cm.getColumn(16));
			g_masterCID3.add(cm.getColumn(17));
			ColumnGroup g_masterCID4 = new ColumnGroup("Master CID4");
			g_masterCID4.add(cm.getColumn(18));
			g_masterCID4.add(cm.getColumn(19));
			g_masterCID4.add(cm.getColumn(20));
			ColumnGroup g_masterCID5 = new ColumnGroup("Master CID5");
			g_masterCID5.add(cm.getColumn(21));
			g_masterCID5.add(cm.getColumn(22));
			g_masterCID5.add(cm.getColumn(23));
			ColumnGroup g_masterCID6 = new ColumnGroup("Master CID6");
			g_masterCID6.add(cm.getColumn(24));
			g_masterCID6.add(cm.getColumn(25));
			g_masterCID6.add(cm.getColumn(26));

			
			header.addColumnGroup(g_masterCID0);
			header.addColumnGroup(g_masterCID1);
			header.addColumnGroup(g_masterCID2);
			header.addColumnGroup(g_masterCID3);
			header.addColumnGroup(g_masterCID4);
			header.addColumnGroup(g_masterCID5);
			header.addColumnGroup(g_masterCID6);
			
		}

		final ColumnHeaderToolTips tips = new ColumnHeaderToolTips();
		// The tooltip arrays are indexed directly by column index c, so each needs at least
		// getColumnCount entries; entries below 6 are never read.
		for (int c=6; c<cm.getColumnCount(); c++) {
			if (risafModel instanceof OCTOSPI12TableModel || risafModel instanceof OCTOSPI1TableModel ) {
				TableColumn col = table.getColumnModel().getColumn(c);
				tips.setToolTip(col, risafConstants.mToolTipColumnOCTOSPI[c]);
			}

			else { 
				
				TableColumn col = table.getColumnModel().getColumn(c);
				tips.setToolTip(col, risafConstants.mToolTipColumn[c]);
				
			}

		}

		// Header tooltips are shown through mouse motion on the header.
		table.getTableHeader().addMouseMotionListener(tips);
		/**
		 * call for header group
		 */
		GroupableHeaderRisaf frame = new GroupableHeaderRisaf(cm);
		frame.setVisible(true);
		// The viewport matches the table's full preferred size, and fillsViewportHeight stretches
		// the table to fill a taller viewport.
		table.setPreferredScrollableViewportSize(table.getPreferredSize());
		table.setFillsViewportHeight(true);

		/**
		 * Allow reordering of columms
		 */
		header.setReorderingAllowed(true);
		risafTablePanel.setLayout(new BorderLayout());

		risafTablePanel.setFont(STFonts.getFONT_LARGE_REGULAR());
		risafTablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		//add the left and right border to header table
        header.setBorder(table.getBorder());

		/*
		 * Render the text of the first four columns centered
		 */
		if (risafModel instanceof DDRTableModel) {
			for (int j = 0; j < 4; j++) {
				table.getColumnModel().getColumn(j).setCellRenderer(new TextRenderer());
			}
		}
		else {
			for (int j = 0; j < 4; j++) {
				table.getColumnModel().getColumn(j).setCellRenderer(new TextRenderer());
			}	

		}
		
		if (mcuMP21internalName && risafModel instanceof DDRTableModel) {
			// column 5 is an encryption mode combobox
			table.getColumnModel().getColumn(5).setCellRenderer(new TextRenderer());
			table.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(comboboxRisaf));
		}
		else {
			// BooleanRenderer casts each value to Boolean, so in this case column 5 must hold
			// Boolean values.
			table.getColumnModel().getColumn(5).setCellRenderer(new BooleanRenderer());
		}
		//to modify the resize mode
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		JScrollPane pane = new JScrollPane(table);
		// The scroll pane replaces the previous one in the risafTablePanel that every call returns.
		risafTablePanel.removeAll();
		risafTablePanel.add(pane);

		return risafTablePanel;
	}


	/**
	 * Centered text renderer whose background follows selection; the white background set first is
	 * replaced after the call to super.
	 */
	class TextRenderer extends DefaultTableCellRenderer implements TableCellRenderer{
		private static final long serialVersionUID = 1L;
		RisafInterface model;

		public TextRenderer() {
			setOpaque(true);
			setHorizontalAlignment(SwingConstants.CENTER);
		}



		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			setBackground(STGraphicChart.WhiteBG.getColor());
			Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			//table in the (Risaf class)
			model = (RisafInterface) table.getModel();

			if (isSelected) {
				cell.setBackground(table.getSelectionBackground());

			} else {
				cell.setBackground(table.getBackground());
			}

			return (cell);
		}
	}


	/**
	 * Returns null for rows outside 0 to nbRows-1 instead of indexing IPIcons.
	 */
	public Icon getIPIcon(int row) {
		if (row < 0 || row >= nbRows)
			return null;
		return IPIcons[row];
	}

	@Override
	protected TableColumnModel createDefaultColumnModel() {
		return new DefaultTableColumnModel();
	}

	/**
	 * No bounds check here; row must be a valid index into hasMouseMovedIn.
	 */
	public boolean isMouseCurrentlyIn(int row) {
		return hasMouseMovedIn[row];
	}


	public class RisafTableKeyListener extends KeyAdapter {
		@Override
		public void keyTyped(KeyEvent e) {
			super.keyTyped(e);
		}



		@Override
		public void keyPressed(KeyEvent e) {
			super.keyPressed(e);

		}

		@Override
		public void keyReleased(KeyEvent e) {
			// Each key release builds a new RisafMainPanel and calls getSel on it, then asks the
			// shared table to lay out again, reset its UI delegate and repaint.
			setMainRisafPanel(new RisafMainPanel ());
			getMainRisafPanel().getSel();
			super.keyReleased(e);
			table.revalidate();
			table.updateUI();
			table.repaint();

		}
	}

	/**
	 * Registered on this component and on each rebuilt table.
	 */
	public class RisafTableMouseListener extends MouseAdapter {



		@Override
		public void mouseEntered(MouseEvent e) {

		}



		@Override
		public void mouseMoved(MouseEvent e) {

			

		}




		@Override
		public void mouseClicked(MouseEvent e) {
			
		}

	}
	/**
	 * @note Object that implements the TableCellRenderer interface, determines how to draw the cells
	 *       in a specific column.
	 */
	public class BooleanRenderer extends JPanel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		private JCheckBox checkbox;
		public ActionListener applyglListener;

		RisafInterface model;

		/**
		 * The checkbox sits inside an opaque panel, and the panel is what gets returned as the
		 * cell component.
		 */
		public BooleanRenderer() {
			setOpaque(true);
			checkbox = new JCheckBox();
			checkbox.setOpaque(true);
			checkbox.setHorizontalAlignment(SwingConstants.CENTER);
			add(checkbox);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			// Unboxing fails on null or non-Boolean values, so any column using this renderer must
			// hold Booleans.
			boolean v = (Boolean) value;

			model = (RisafInterface) table.getModel();
			checkbox.setVisible(true);

			if (isSelected) {
				checkbox.setBackground(table.getSelectionBackground());
			} else {
				checkbox.setBackground(table.getBackground());
			}
			// Editability is checked on the model column index, so it still matches after columns
			// are reordered; read-only cells show a disabled checkbox with the same value.
			if (!model.isCellEditable( row, table.convertColumnIndexToModel(column) )){
				
				checkbox.setSelected(v);
				checkbox.setEnabled(false);
			}
			else {
				checkbox.setSelected(v);
				checkbox.setEnabled(true);
			}
			
			return this;
		}

	}

	public class TableCelEditor implements TableColumnModelListener {




		@Override
		public void columnAdded(TableColumnModelEvent e) {

		}

		@Override
		public void columnRemoved(TableColumnModelEvent e) {

		}

		@Override
		public void columnMoved(TableColumnModelEvent e) {

		}

		@Override
		public void columnMarginChanged(ChangeEvent e) {

		}

		@Override
		public void columnSelectionChanged(ListSelectionEvent e) {

		}

	}
	
	/**
	 * Renders the encryption-mode items of comboboxRisaf and puts the highlighted item's tooltip
	 * on the list.
	 */
	class ComboBoxRenderer extends BasicComboBoxRenderer {

		// This method is called each time a cell in a column
		// using this renderer needs to be rendered.
		@Override
		public Component getListCellRendererComponent(JList listToolTips, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {

			if (isSelected) {
				setBackground(listToolTips.getSelectionBackground());
				setForeground(listToolTips.getSelectionForeground());
				// Index -1 is the closed combobox's own display, which leaves the tooltip as it
				// is; list rows set the list tooltip from the highlighted item.
				if (-1 < index) {
					// tooltip of the selected item
					if (value.toString() == "Disabled") {
						listToolTips.setToolTipText(null);
					}
					else {
						listToolTips.setToolTipText(risafConstants.risafEncryptTooltip.get(value.toString()));
						
					}

				}
			} else {
				setBackground(listToolTips.getBackground());
				setForeground(listToolTips.getForeground());
			}
			// Set the font
			setFont(listToolTips.getFont());
			// Set the text
			setText((value == null) ? "" : value.toString());

			return this;
		}
	}

	/**
	 * a popup tool tip
	 */
	protected class Popup extends JToolTip {
		/**
		 * Must be set through setContainer before any bound getter is called, since those getters
		 * read it directly.
		 */
		private JComponent container;

		public int getContainerBoundLeft() {
			return container.getBounds().x;
		}

		public int getContainerBoundRight() {
			// The right edge adds the width to x; for example, x 10 with width 50 gives 60, and
			// the bottom edge works the same way with y and height.
			return container.getBounds().x + container.getBounds().width;
		}

		public int getContainerBoundTop() {
			return container.getBounds().y;
		}

		public int getContainerBoundBottom() {
			return container.getBounds().y + container.getBounds().height;
		}

		public void setContainer(JComponent container) {
			this.container = container;
		}

		public Point getContainerLocationOnScreen() {
			return container.getLocationOnScreen();
		}
	}

}
