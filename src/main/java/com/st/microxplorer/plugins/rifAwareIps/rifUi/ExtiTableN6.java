/*
 * Shows the EXTI1 features in a Swing table with four columns: name, RIF index, and SECURE and
 * PRIVILEGE checkboxes. Names and ids come from IpFeaturesManager, less the features that name a
 * listed IP the MCU lacks. initializeTable loads the checkbox states from
 * RIFService.rifAwareParamMap under keys "EXTI1 Feature <name> Secure" or "Privilege". A mouse
 * release on an editable checkbox cell writes that cell back under the same key through RifView.
 * Each model change also hands the model to the RIF service under "EXTIN6", and rows named
 * "Reserved" show no checkboxes and cannot be edited.
 */
package com.st.microxplorer.plugins.rifAwareIps.rifUi;

import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeaturesManager;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.RifConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class ExtiTableN6 extends JTable {

	private Vector<String> featuresNames  = new Vector<String> ();
	private Vector<String> featuresIds   = new Vector<String>();
	private Mcu mcu = MxSystem.getMxMcu();
	private RIFService rif = mcu.getRIFService();
	/**
	 * Features whose name contains one of these IP names are dropped when the MCU has no IP of
	 * that name.
	 */
	private final List<String> listIpsNotAllSupported = Arrays.asList("SPI2","USART2","USART6","USART6","USART10","I2C1","LPTIM1","LPTIM3","LPTIM4","LPTIM4","LPTIM5","ETH1");


	public ExtiTableN6() {

		this.getTableHeader().setReorderingAllowed(false);

		ExtiTableN6Model extiTableN6Model = new ExtiTableN6Model();
		this.setModel(extiTableN6Model);

		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment( JLabel.CENTER );
		// Centers the EXTI index column; columns 2 and 3 get BooleanRenderer through
		// getColumnClass.
		this.getColumnModel().getColumn(1).setCellRenderer( centerRenderer );

		this.setDefaultRenderer(Boolean.class, new BooleanRenderer());
		ExtiTableN6MouseListener tableListener = new ExtiTableN6MouseListener();

		this.addMouseMotionListener(tableListener);
		this.addMouseListener(tableListener);

	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		if(isCellEditable(row, column)) {
			c.setForeground(RifConstants.editableColor );
		}else {
			c.setForeground(RifConstants.nonEditableColor);
		}
		return c;
	}


	@Override
	public boolean isCellEditable(int row, int column) {
		Object feature = this.getValueAt(row, 0);
		// Only the two checkbox columns are editable, and never on a "Reserved" row.
		if (column != 0 && column !=1 && (!feature.equals("Reserved"))) {
			return true;
		}
		return false;
	}

	@Override
	public Class<?> getColumnClass(int column) {

		switch (column) {
		case 2:
		case 3:
			return Boolean.class;
		default:
			return String.class;
		}
	}

	public class BooleanRenderer extends JPanel implements TableCellRenderer {
		private final JCheckBox checkbox;

		public BooleanRenderer() {
			super(new BorderLayout());
			this.setOpaque(true); 
			checkbox = new JCheckBox();
			checkbox.setOpaque(false);
			checkbox.setHorizontalAlignment(SwingConstants.CENTER);
			this.add(checkbox);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value,
				boolean isSelected, 
				boolean hasFocus,
				int row,
				int column) {
			boolean v = (value instanceof Boolean && (Boolean) value);
			checkbox.setVisible(true);
			row = convertRowIndexToModel(row);
			column =  convertColumnIndexToModel(column);
			Object feature = getValueAt(row, 0);

			// Reserved rows show an empty cell, while other rows show the cell's Boolean state; a
			// null value draws as unchecked.
			if (feature.equals("Reserved")) {  //  make checkboxes invisible
				checkbox.setVisible(false);
			} else {

				checkbox.setSelected(v);
				checkbox.setEnabled(true); 
			}

			if (isSelected) {
				this.setBackground(table.getSelectionBackground());
			} else {
				this.setBackground(table.getBackground());
			}

			return this;
		}
	}

	private void setParameterFeature(Object featureName, int row, int column, String parameterSuffix) {
		// For feature name X and suffix "Secure" the key is "EXTI1 Feature X Secure". The value is
		// the cell's Boolean as "true" or "false".
		String parameterToBeSetted = "EXTI1" + " Feature " + featureName + " " + parameterSuffix;
		Object parameterValueToBeSetted = getValueAt(row, column);
		RifView.rifAwareSetIpParameterValue(parameterToBeSetted, parameterValueToBeSetted.toString());		
	}

	/**
	 * Pushes secure/privilege changes of the clicked cell to the rif aware parameters
	 */
	class ExtiTableN6MouseListener extends MouseAdapter {

		@Override
		public void mouseReleased(MouseEvent e) {

			int row = rowAtPoint(e.getPoint());
			int col = columnAtPoint(e.getPoint());
			int modelRow = convertRowIndexToModel(row);
			ExtiTableN6Model model = (ExtiTableN6Model)getModel();

			// A release below the last row or outside the table is on no row (-1).
			if (model != null && row >= 0) {

				// The model does not override isCellEditable, so this is DefaultTableModel's
				// check. The table's own isCellEditable in the column tests below is what rules
				// out Reserved rows and the first two columns.
				if (model.isCellEditable(modelRow, col)) {
					Object featureName = model.getValueAt(modelRow,0);

					if (col == 2 && isCellEditable(modelRow, col) ) {
						setParameterFeature(featureName,modelRow,2,"Secure");
					}
					if (col == 3 && isCellEditable(modelRow, col) ) {
						setParameterFeature(featureName,modelRow,3,"Privilege");  
					}			
				}
			}
		}
	}


	public void initializeTable() {

		ExtiTableN6Model model = (ExtiTableN6Model)getModel();
		if (model != null) {
			int rowCount = model.getRowCount();
			int columnCount = model.getColumnCount();
			String paramName;
			for (int i = 0; i < rowCount; i++) {
				Object featureName = model.getValueAt(i, 0);
				// Starts at column 2 because only the SECURE and PRIVILEGE cells come from
				// parameters. A key missing from the map leaves the cell null, which draws as
				// unchecked.
				for ( int j = 2; j < columnCount; j++) {
					paramName = null;
					if (j ==2) {
						paramName  =  "EXTI1" + " Feature " + featureName + " " + "Secure" ; 
						String parameterValue = RIFService.rifAwareParamMap.get(paramName);
						if (parameterValue != null) {
							// setValueAt fires a model change, so the listener hands the model to
							// the RIF service again.
							setValueAt((Boolean.valueOf(parameterValue)), i, j);
						}
					}

					if (j ==3) {
						paramName  =  "EXTI1" + " Feature " + featureName + " " + "Privilege" ; 
						String parameterValue = RIFService.rifAwareParamMap.get(paramName);
						if (parameterValue != null) {
							setValueAt((Boolean.valueOf(parameterValue)), i, j);
						}
					}					
				}
			}
		}
	}

	class ExtiTableN6Model extends DefaultTableModel{

		public ExtiTableN6Model() {
			createColumns();

			// Registers the model under "EXTIN6" on every change, including those made by
			// initializeTable.
			this.addTableModelListener( tme -> rif.setRifAwareModel(this,"EXTIN6") );  
		}

		private void createColumns() {
			IpFeaturesManager ipFeaturesManager  =IpFeaturesManager.getInstance();
			// Both lists come sorted by the same comparator, so the id at index i belongs to the
			// name at index i. The id lookup below depends on this.
			featuresNames = ipFeaturesManager.getListOfIpFeaturesNames("EXTI1");
			featuresIds = ipFeaturesManager.getListOfIpFeaturesIDs("EXTI1");
			List<String> featuresToBeRemoved = new ArrayList<>();
			List<String> featuresIdsToBeRemoved = new ArrayList<>();

			Mcu mcu = MxSystem.getMxMcu();
			listIpsNotAllSupported.stream().forEach( ip -> {
				featuresNames.stream().forEach(feature -> {
					if (feature.contains(ip)) {
						if (mcu.getIP(ip) == null){
							featuresToBeRemoved.add(feature);
							// The id is found through the name's position, before any removal
							// shifts the indices.
							featuresIdsToBeRemoved.add(featuresIds.get(featuresNames.indexOf(feature)));
						}
					}
				});
			});

			featuresNames.removeAll(featuresToBeRemoved);
			featuresIds.removeAll(featuresIdsToBeRemoved);
			// addColumn with a Vector sets the row count to the number of features. SECURE and
			// PRIVILEGE start with null cells until initializeTable fills them.
			this.addColumn("Features", featuresNames);
			this.addColumn("EXTI index" ,featuresIds);
			this.addColumn("SECURE");
			this.addColumn("PRIVILEGE");
		}
	}
}
