/*
 * A mouse-motion listener for a JTableHeader that changes the header's tool-tip as the pointer
 * moves into another column. Tips are keyed by TableColumn object, so a tip stays with its column
 * after the column is dragged.
 */
package com.st.microxplorer.plugins.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Shows, on a table header, the tool-tip of the column under the pointer. */
public class ColumnHeaderToolTips extends MouseMotionAdapter {
	private final Map<TableColumn, String> tips = new HashMap<>();
	private TableColumn current;

	public void setToolTip(TableColumn column, String tip) {
		// A null tip removes the entry, so that column then shows no tip.
		if (tip == null)
			tips.remove(column);
		else
			tips.put(column, tip);
	}

	@Override
	public void mouseMoved(MouseEvent evt) {
		JTableHeader header = (JTableHeader) evt.getSource();
		TableColumnModel model = header.getTable().getColumnModel();
		int index = model.getColumnIndexAtX(evt.getX());
		TableColumn column = index >= 0 ? model.getColumn(index) : null;
		// Off every column the index is -1, so column is null and tips.get(null) clears the tip.
		// The text is set only when the column changes.
		if (column != current) {
			header.setToolTipText(tips.get(column));
			current = column;
		}
	}
}
