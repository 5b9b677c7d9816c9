/*
 * Swing table model for the RISAB region table, backed by one static Object[][] shared by all
 * instances. getInstance picks the subclass for a memory name and reloads that array, so cells and
 * row count follow the last model created. getColumnClass and isCellEditable decide which cells
 * RisabTable shows as checkboxes and lets the user change.
 */
package com.st.microxplorer.plugins.risab;

import com.st.microxplorer.plugins.util.RisabConstants;

import javax.swing.table.AbstractTableModel;

@SuppressWarnings("serial")
public class RisabTableModel extends AbstractTableModel implements RisabInterface {
	
	public String[] getColumnNames() {
		return columnNames;
	}


	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}
	private String[] columnNames = RisabConstants.columnNames;
	
	private static Object [][] data;
	/**
	 * @return the data
	 */
	public static Object[][] getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public static void setData(Object[][] data) {
		RisabTableModel.data = data;
	}

	private boolean DEBUG = false;
	
	/**
	 * An unlisted name leaves model null, so the createData call throws NullPointerException.
	 */
	public static RisabTableModel 	getInstance(String memoryName) {
		RisabTableModel model = null;
		switch (memoryName) {
		case "SYSRAM1":
			model =  new SYSRAM1TableModel();
			break;
	    case "SYSRAM2":
    		model =  new SYSRAM2TableModel();
    		break;
		case "SRAM1":
			model   =  new SRAM1TableModel();
			break;
		case "SRAM2":
			model  =   new SRAM2TableModel();
		    break;
		case "RETRAM":
			model  =  new RETRAMTableModel();
		    break;
		case "VDERAM":
			model =   new VDERAMTableModel();
	        break;
		}
		data = model.createData();
		return model;
	}

	public Object[][] createData() {
		return createData();
	}
	@Override
	public String getMemoryName() {
		return "RISAB";

	}
	

	public RisabTableModel() {
		super();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return data.length;
	}


	public String getColumnName(int col) {
		return columnNames[col];
	}


	public Object getValueAt(int row, int col) {
		return data[row][col];
	}


	/*
	 * JTable uses this method to determine the default renderer/ editor for
	 * each cell. 
	 */
	public Class getColumnClass(int c) {
		
		if ((c>2 && c<29 && c!=5 && c!=6)) {
			return Boolean.class;
		}
		return String.class;
	}

	/**
	 * Column 5 is never editable. A zero size locks the size cell except in row 0, and in row 1 as
	 * well for VDERAM and SRAM1 models. When column 7 is not true, columns 8 to 28 are locked.
	 * Example: row 3 with filtering off and size 0x0 can edit only columns 0 to 4 and 7.
	 */
	public boolean isCellEditable(int row, int col) {
		Object val = getValueAt(row, 7);
		boolean b = (val instanceof Boolean && (Boolean) val);
		if(col == 5)
			return false;
		if(this instanceof VDERAMTableModel || this instanceof SRAM1TableModel)
		{
			if(Long.parseUnsignedLong(String.valueOf(getValueAt(row, 6)).substring(2), 16) == 0 && row !=1 && row !=0 && col == 6)
			return false;
		}
		else
		{
		if(Long.parseUnsignedLong(String.valueOf(getValueAt(row, 6)).substring(2), 16) == 0 && row !=0 && col == 6)
			return false;
		}
		if (!b) {
			if (col> 7 && col <29 && col !=5 && col!=6)
				return false;
			else
				return true;
		
		} else {
			return true;
		}
	}


	public void setValueAt(Object value, int row, int col) {
		
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}



}
