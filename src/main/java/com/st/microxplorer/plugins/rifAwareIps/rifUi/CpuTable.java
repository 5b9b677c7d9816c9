/*
 * Shows a read-only Swing table of three CPU rows, with a Features column, a second column whose
 * header comes from the caller, and an Owner column. String cells are centered, and
 * prepareRenderer colors every cell's text by its editable state, which the model always reports
 * as false. The model is handed to the RIF service when the table is built, and again on each
 * model change event, if the MCU has a RIF service.
 */
package com.st.microxplorer.plugins.rifAwareIps.rifUi;

import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.RifConstants;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class CpuTable extends JTable{
	
	
	private final RIFService rifService;
	public CpuTable(String column2Name) {

		this.getTableHeader().setReorderingAllowed(false);
		rifService = MxSystem.getMxMcu().getRIFService();
		// rifService is set on the line above, so the model's listener finds it once events fire.
		CpuTableModel model = new CpuTableModel(column2Name);
		this.setModel(model);
		this.setDefaultRenderer(String.class, new StringRenderer());


		if(rifService != null)
			rifService.setCpuTable(model);
	}
	
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, 
									 int row, 
									 int column) {
		Component c = super.prepareRenderer(renderer, 
										    row, 
										    column);
		// JTable asks the model here, and the model never allows editing, so every cell gets
		// nonEditableColor.
		if (isCellEditable(row, column)) {   
			c.setForeground(RifConstants.editableColor);
		}else {
			c.setForeground(RifConstants.nonEditableColor);
		}
		return c;
	}
	/*
	 *    setting to centered alignment
	 * */
	private static class StringRenderer extends DefaultTableCellRenderer {
		public StringRenderer() {
		}

		@Override
		public Component getTableCellRendererComponent(JTable jtable, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			Component cellComp = super.getTableCellRendererComponent(jtable,value,
																	 isSelected, 
																	 hasFocus, 
																	 row, 
																	 column);

			this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setVerticalAlignment(SwingConstants.CENTER);

			if (value != null) {
				String text = value.toString();		
				setText(text);
			} else {
				setText(null);
			}
			
			if (isSelected) {
				cellComp.setBackground(jtable.getSelectionBackground());

			} else {
				cellComp.setBackground(jtable.getBackground());
			}
			return cellComp;
		}
	}
	
	/**
	 * Inner class so its listener can reach the outer table's rifService.
	 */
	public class CpuTableModel extends DefaultTableModel {
		
		public CpuTableModel(String column2Name) {
			
			createColumns(column2Name);
			addTableModelListener( tme -> {	
				if(rifService != null)
					rifService.setCpuTable(this);
			});
		}
		private void createColumns(String column2Name) {
			
			// Each addColumn call brings three values, so the model ends up with exactly three
			// rows.
			addColumn("Features",new String[] {"CPU1",
											   "CPU2", 
											   "CPU3"});
			
			addColumn(column2Name,new String[] {"1",
											  "2", 
											  "3"});
			
			addColumn("Owner",new String[] {"CA35",
					  	 					"CM33", 
					  	 					"NA"});
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			switch (columnIndex) {
				case 0:
					// Column 0 reports Object, so StringRenderer is not used for it; the other
					// columns are centered by StringRenderer.
					return Object.class;
				default:
					return String.class;
			}
		}
		

		@Override
		public boolean isCellEditable (int row, int column) {
			
			return false;
		}
	}


}
