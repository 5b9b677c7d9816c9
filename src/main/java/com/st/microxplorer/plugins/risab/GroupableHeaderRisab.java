/*
 * Draws a header of two rows: each ColumnGroup's label spans its columns in the top row, grouped
 * columns' own headers sit below it, and ungrouped columns fill both rows. The height is the
 * tallest group plus the tallest column header, and the width is the sum of column widths.
 * Reordering is forced off, so columns cannot be moved out from under the groups that span them.
 */
package com.st.microxplorer.plugins.risab;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.st.microxplorer.plugins.util.ColumnGroup;

/**
 * A table header of two rows: the column groups (such as "Master CID0") above the headers of the
 * columns they span. Columns keep their places, as the groups span neighbouring columns.
 */
@SuppressWarnings("serial")
public class GroupableHeaderRisab extends JTableHeader {
	private final List<ColumnGroup> columnGroups = new ArrayList<>();

	public GroupableHeaderRisab(TableColumnModel model) {
		super(model);
		// Called on super, since the override below ignores its argument.
		super.setReorderingAllowed(false);
	}

	/** Keeps the grouped painting when the look and feel is refreshed. */
	@Override
	public void updateUI() {
		setUI(new GroupableHeaderUI());
	}

	@Override
	public void setReorderingAllowed(boolean b) {
		// Whatever value is passed, reordering stays off.
		super.setReorderingAllowed(false);
	}

	public void addColumnGroup(ColumnGroup group) {
		columnGroups.add(group);
	}

	public ColumnGroup getColumnGroup(TableColumn column) {
		// When a column lies in several groups, the first group added wins.
		for (ColumnGroup g : columnGroups)
			if (g.contains(column))
				return g;
		return null;
	}

	public void setColumnMargin() {
		// Copies the column model's margin to every group; call it again after the margin changes.
		int margin = getColumnModel().getColumnMargin();
		for (ColumnGroup g : columnGroups)
			g.setColumnMargin(margin);
	}

	private class GroupableHeaderUI extends BasicTableHeaderUI {
		private int columnHeight() {
			int height = 0;
			for (int i = 0; i < header.getColumnModel().getColumnCount(); i++) {
				TableColumn c = header.getColumnModel().getColumn(i);
				// Row -1 marks a header cell; the tallest renderer sets the height of the lower
				// row.
				height = Math.max(height, renderer(c).getTableCellRendererComponent(header.getTable(),
						c.getHeaderValue(), false, false, -1, i).getPreferredSize().height);
			}
			return height;
		}

		private TableCellRenderer renderer(TableColumn c) {
			return c.getHeaderRenderer() != null ? c.getHeaderRenderer() : header.getDefaultRenderer();
		}

		private int groupHeight() {
			int height = 0;
			for (ColumnGroup g : columnGroups)
				height = Math.max(height, g.getSize(header.getTable()).height);
			return height;
		}

		@Override
		public Dimension getPreferredSize(JComponent c) {
			int width = 0;
			for (int i = 0; i < header.getColumnModel().getColumnCount(); i++)
				width += header.getColumnModel().getColumn(i).getWidth();
			return new Dimension(width, columnHeight() + groupHeight());
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			TableColumnModel cm = header.getColumnModel();
			int top = groupHeight(), height = columnHeight(), x = 0;
			ColumnGroup painted = null;
			for (int i = 0; i < cm.getColumnCount(); i++) {
				TableColumn column = cm.getColumn(i);
				ColumnGroup group = getColumnGroup(column);
				if (group != null && group != painted) {
					Dimension d = group.getSize(header.getTable());
					// A group is drawn once, at its first column; only the last drawn group is
					// remembered, so a group whose columns are not next to each other would be
					// drawn again.
					paintCell(g, group.getHeaderRenderer(), group.getHeaderValue(), new Rectangle(x, 0, d.width, top), -1);
					painted = group;
				}
				// An ungrouped column starts at the top and spans both rows: with a group row of
				// 20 and a column row of 25, it gets y 0 and height 45, while a grouped column
				// gets y 20 and height 25.
				int y = group == null ? 0 : top;
				paintCell(g, renderer(column), column.getHeaderValue(),
						new Rectangle(x, y, column.getWidth(), height + top - y), i);
				x += column.getWidth();
			}
		}

		private void paintCell(Graphics g, TableCellRenderer r, Object value, Rectangle rect, int column) {
			Component comp = r.getTableCellRendererComponent(header.getTable(), value, false, false, -1, column);
			// The final true validates the renderer component before painting it into the
			// rectangle.
			rendererPane.paintComponent(g, comp, header, rect.x, rect.y, rect.width, rect.height, true);
		}
	}
}
