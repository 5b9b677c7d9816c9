package com.st.microxplorer.plugins.risab;

/** A RISAB memory's table data and the prefix of its parameter names. */
public interface RisabInterface {
	Object[][] createData();

	String getMemoryName();
}
