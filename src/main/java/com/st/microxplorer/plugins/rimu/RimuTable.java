/*
 * Shows a RimuTableModel, edits the Master CID column through a list of the model's CID values,
 * and colours each cell by whether the model lets it be edited.
 */
package com.st.microxplorer.plugins.rimu;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.RifConstants;

/** The RIMU table; it hands itself to the RIF service, from which the report reads it. */
@SuppressWarnings("serial")
public class RimuTable extends JTable {

	public RimuTable(RimuTableModel model) {
		super(model);
		setName(RifConstants.rimuTableName);
		setRowHeight(25);
		// Column 3 is Master CID, so that column accepts only the listed CID values.
		getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(new JComboBox<>(model.getCIDvalues().toArray(new String[0]))));
		MxSystem.getMxMcu().getRIFService().setRimuTable(this);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// Columns 0 and 1 are never editable in RimuTableModel, so they always take the
		// non-editable colour.
		c.setForeground(isCellEditable(row, column) ? RifConstants.editableColor : RifConstants.nonEditableColor);
		return c;
	}
}
