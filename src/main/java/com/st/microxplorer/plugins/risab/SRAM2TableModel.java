package com.st.microxplorer.plugins.risab;

/** The regions of the SRAM2 internal memory. */
@SuppressWarnings("serial")
public class SRAM2TableModel extends RisabMemoryTableModel {
	public SRAM2TableModel() {
		super("SRAM2");
	}
}
