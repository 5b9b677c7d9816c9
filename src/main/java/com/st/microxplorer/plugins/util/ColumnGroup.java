package com.st.microxplorer.plugins.util;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A header cell spanning several consecutive columns, such as "Master CID0" over its R, W and P
 * columns. The grouped table header paints it above the column headers.
 */
public class ColumnGroup {
	private final String text;
	private final List<TableColumn> columns = new ArrayList<>();
	private int margin;
	private final TableCellRenderer renderer = new DefaultTableCellRenderer() {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			JTableHeader header = table.getTableHeader();
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setFont(header.getFont());
			setHorizontalAlignment(SwingConstants.CENTER);
			setText(value == null ? "" : value.toString());
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			return this;
		}
	};

	public ColumnGroup(String text) {
		this.text = text;
	}

	public void add(TableColumn column) {
		columns.add(column);
	}

	public boolean contains(TableColumn column) {
		return columns.contains(column);
	}

	public String getHeaderValue() {
		return text;
	}

	public TableCellRenderer getHeaderRenderer() {
		return renderer;
	}

	public void setColumnMargin(int margin) {
		this.margin = margin;
	}

	/** The width of all its columns and the height of its own header cell. */
	public Dimension getSize(JTable table) {
		Component comp = renderer.getTableCellRendererComponent(table, text, false, false, -1, -1);
		int width = 0;
		for (TableColumn c : columns)
			width += c.getWidth() + margin;
		return new Dimension(width, comp.getPreferredSize().height);
	}

	/** A plain label, used to measure a column header's height. */
}
