/*
 * Lays out one memory's tab as two titled, scrolling tables stacked in a two-row grid. The base
 * regions come from a new MemoryRegionsTableModel. The sub-regions come from the model getInstance
 * returns for this memory name, or from a new one when it returns null.
 */
package com.st.microxplorer.plugins.risaf;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import com.st.microxplorer.plugins.util.risafConstants;

/** The tab of one STM32N6 memory: its base regions above its sub-regions. */
@SuppressWarnings("serial")
public class RisafPanel extends JPanel {

	public RisafPanel(String memoryName, int subRegionCount) {
		// Two rows of equal height with a 10-pixel vertical gap.
		super(new GridLayout(2, 1, 0, 10));
		MemoryRegionsTable regions = new MemoryRegionsTable(new MemoryRegionsTableModel(memoryName), memoryName);
		MemoriesSubRegionsTableModel subModel = MemoriesSubRegionsTableModel.getInstance(memoryName);
		// subRegionCount is used only when no model exists yet; a model that already exists keeps
		// its own row count.
		if (subModel == null)
			subModel = new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), subRegionCount, memoryName);
		JTable subRegions = new JTable(subModel);
		subRegions.setRowHeight(25);
		add(titled(regions, "Base regions"));
		add(titled(subRegions, "Sub-regions"));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
	}

	private static JPanel titled(JTable table, String title) {
		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(BorderFactory.createTitledBorder(title));
		p.add(new JScrollPane(table), BorderLayout.CENTER);
		return p;
	}
}
