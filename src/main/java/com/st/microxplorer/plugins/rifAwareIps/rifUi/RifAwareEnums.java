package com.st.microxplorer.plugins.rifAwareIps.rifUi;

import com.st.microxplorer.mxsystem.MxSystem;

/**
 * The columns of the RIF-aware feature tables, in the order IpFeaturesTableModel creates them:
 * STM32MP2 tables have Features, Feature_ID, CID, SECURE, PRIVILEGE (and LOCK, System Mode for
 * RCC); STM32N6 tables have Features, SECURE, PRIVILEGE (and LOCK for RCC), with no ID, CID or
 * System Mode column. There the CID the model derives lands on the SECURE column, which it
 * rewrites right after.
 */
public enum RifAwareEnums {
	FeatureIDColumn(1, -1), FeatureCIDColumn(2, 1), FeatureSecureColumn(3, 1), FeaturePrivelegeColumn(4, 2),
	FeatureLockColumn(5, 3), FeatureSysModeColumn(6, -1);

	private final int mp2Column;
	private final int n6Column;

	RifAwareEnums(int mp2Column, int n6Column) {
		this.mp2Column = mp2Column;
		this.n6Column = n6Column;
	}

	public int getColumn() {
		return MxSystem.getMxMcu().getFamily().contains("STM32N6") ? n6Column : mp2Column;
	}
}
