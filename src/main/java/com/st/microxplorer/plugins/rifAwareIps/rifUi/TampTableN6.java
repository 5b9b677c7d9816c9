package com.st.microxplorer.plugins.rifAwareIps.rifUi;

/** The STM32N6 TAMP feature table: a RIF-aware feature table of the TAMP IP. */
@SuppressWarnings("serial")
public class TampTableN6 extends IpFeaturesTable {
	public TampTableN6(String ip) {
		super(ip);
	}
}
