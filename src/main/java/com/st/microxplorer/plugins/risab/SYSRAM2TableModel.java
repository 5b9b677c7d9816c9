package com.st.microxplorer.plugins.risab;

/** The regions of the SYSRAM2 internal memory. */
@SuppressWarnings("serial")
public class SYSRAM2TableModel extends RisabMemoryTableModel {
	public SYSRAM2TableModel() {
		super("SYSRAM2");
	}
}
