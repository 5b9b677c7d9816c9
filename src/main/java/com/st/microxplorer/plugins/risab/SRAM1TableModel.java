package com.st.microxplorer.plugins.risab;

/** The regions of the SRAM1 internal memory. */
@SuppressWarnings("serial")
public class SRAM1TableModel extends RisabMemoryTableModel {
	public SRAM1TableModel() {
		super("SRAM1");
	}
}
