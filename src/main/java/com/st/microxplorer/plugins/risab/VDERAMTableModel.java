package com.st.microxplorer.plugins.risab;

/** The regions of the VDERAM internal memory. */
@SuppressWarnings("serial")
public class VDERAMTableModel extends RisabMemoryTableModel {
	public VDERAMTableModel() {
		super("VDERAM");
	}
}
