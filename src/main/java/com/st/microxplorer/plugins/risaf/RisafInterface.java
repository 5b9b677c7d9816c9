package com.st.microxplorer.plugins.risaf;

/** A RISAF memory's table: its rows, a fresh model over them, its editable cells and its name. */
public interface RisafInterface {
	Object[][] createData();

	RisafTableModel createDataRisaf();

	boolean isCellEditable(int row, int column);

	String getMemoryName();
}
