package com.st.microxplorer.plugins.risaf;

import javax.swing.table.TableColumnModel;

import com.st.microxplorer.plugins.risab.GroupableHeaderRisab;

/** The RISAF tables' two-row grouped header: the same header as the RISAB tables'. */
@SuppressWarnings("serial")
public class GroupableHeaderRisaf extends GroupableHeaderRisab {
	public GroupableHeaderRisaf(TableColumnModel model) {
		super(model);
	}
}
