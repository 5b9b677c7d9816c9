package com.st.microxplorer.plugins.risab;

/** The regions of the RETRAM internal memory. */
@SuppressWarnings("serial")
public class RETRAMTableModel extends RisabMemoryTableModel {
	public RETRAMTableModel() {
		super("RETRAM");
	}
}
