package com.st.microxplorer.plugins.risab;

/** The regions of the SYSRAM1 internal memory. */
@SuppressWarnings("serial")
public class SYSRAM1TableModel extends RisabMemoryTableModel {
	public SYSRAM1TableModel() {
		super("SYSRAM1");
	}
}
