/*
 * Runs the same user-style jobs on an STM32N6 project: the tab set, RISUP, RIMU, the NPU row, IAC,
 * the RISAF base-region and sub-region tables, and the RISAF data handed over during code
 * generation. An STM32MP25 project is started before the N6 one, so the checks also show that
 * nothing of the earlier MCU remains in the view. All tests share the one started project, and
 * their edits stay in its parameters.
 */
package com.st.microxplorer.plugins;

import static com.st.microxplorer.plugins.RifTestSupport.param;
import static com.st.microxplorer.plugins.RifTestSupport.rif;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.plugins.iac.IacMainPanel;
import com.st.microxplorer.plugins.risaf.MemoriesSubRegionsTableModel;
import com.st.microxplorer.plugins.risaf.MemoryRegionsTable;
import com.st.microxplorer.plugins.risaf.MemoryRegionsTableModel;
import com.st.microxplorer.plugins.risaf.RisafMainPanel;
import com.st.microxplorer.plugins.util.risafConstants;

/** The jobs of an STM32N6 project, started as a user starts it. */
class N6JobsTest {
	static JTabbedPane tabs;

	@BeforeAll
	static void start() {
		// The user had an STM32MP25 project open before: its MCU must not stay in the view.
		RifTestSupport.start("STM32MP25");
		// Only the N6 pane is kept; the MP25 start sets up the earlier state.
		tabs = RifTestSupport.start("STM32N6");
	}

	@Test
	void j2_allTabsOfTheFamilyAreFilled() {
		String[] titles = { "Peripherals (RISUP)", "Domains (RIMU)", "Interrupts (IAC)", "External memories (RISAF)", "RIF-Aware IPs" };
		assertEquals(titles.length, tabs.getTabCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], tabs.getTitleAt(i));
			assertNotNull(tabs.getComponentAt(i), titles[i]);
		}
		// The RISAF tab's second component holds a nested pane of 17 memory tabs, with TCM first.
		JTabbedPane risaf = RifTestSupport.tabs(((JPanel) tabs.getComponentAt(3)).getComponent(1));
		assertEquals(17, risaf.getTabCount());
		assertEquals("TCM", risaf.getTitleAt(0));
		assertNotNull(risaf.getComponentAt(0));
		assertEquals("1", RIFService.getRisupMap().get("USART1").get("CID"));
		assertEquals("true", RIFService.rifAwareParamMap.get("HPDMA1 Feature HPDMA1 channel 10 AppliSecure"));
		assertEquals("true", RIFService.rifAwareParamMap.get("GPIO Feature PA3 AppliNonSecure"));
		assertEquals("true", RIFService.rifAwareParamMap.get("EXTI1 Feature EXTI1[3] AppliNonSecure"));
	}

	@Test
	void j3_npuRowIsEditableWithItsMiddleware() {
		JTable table = RifTestSupport.find(tabs.getComponentAt(0), JTable.class);
		int row = 0;
		while (!table.getValueAt(row, 0).equals("NPU"))
			row++;
		// The NPU row's column 3 is expected editable because the middleware is configured on this
		// part.
		assertTrue(table.isCellEditable(row, 3), "X-CUBE-AI is configured on this part");
	}

	@Test
	void j4_rimuListsThePartsMastersByIdAndWritesEdits() {
		JTable table = RifTestSupport.find(tabs.getComponentAt(1), JTable.class);
		// Three masters are listed in ID order; column 4 writes the Secure parameter of the master
		// in that row.
		assertEquals(3, table.getRowCount());
		assertEquals("DCMIPP", table.getValueAt(0, 0));
		assertEquals("GPU2D", table.getValueAt(1, 0));
		assertEquals("ETH1", table.getValueAt(2, 0));
		table.setValueAt(true, 2, 4);
		assertEquals("true", param("ETH1_Secure_RIMU"));
	}

	@Test
	void j6_baseRegionEditsAreCheckedThenWritten() {
		MemoryRegionsTable table = new MemoryRegionsTable(new MemoryRegionsTableModel("XSPI1"), "XSPI1");
		// Seven rows means name parameters exist for Region1 to Region7, since extractData stops
		// at the first missing one.
		assertEquals(7, table.getRowCount());
		table.setValueAt("0x2000", 1, 3);
		assertEquals("0x2000", param("RISAF_XSPI1_Region2_Region_Size_memory"));
		// 0x1800 and 0x80000 are both refused, and the stored size stays 0x2000.
		assertThrows(HeadlessException.class, () -> table.setValueAt("0x1800", 1, 3));
		assertThrows(HeadlessException.class, () -> table.setValueAt("0x80000", 1, 3));
		assertEquals("0x2000", param("RISAF_XSPI1_Region2_Region_Size_memory"));
		// The read value "017" is stored as "17", and "300" is refused.
		table.setValueAt("017", 0, 6);
		assertEquals("17", param("RISAF_XSPI1_Region1_Read_memory"));
		assertThrows(HeadlessException.class, () -> table.setValueAt("300", 0, 6));
		// The user drags "Region size" to the front: an edit there is still a size.
		table.moveColumn(3, 0);
		// After the move, view column 0 is model column 3. JTable.setValueAt converts the view
		// column, so the value is written as region 2's size.
		table.setValueAt("0x3000", 1, 0);
		assertEquals("0x3000", param("RISAF_XSPI1_Region2_Region_Size_memory"));
		// JTable.isCellEditable also takes view indices: view column 1 is now model column 0, the
		// region ID.
		assertEquals(false, table.isCellEditable(0, 1), "Region ID");
		// Selecting the RISAF lock stores Global_Lock_Risaf; a newly built panel is then expected
		// to show it selected.
		RifTestSupport.find(tabs.getComponentAt(3), JToggleButton.class).setSelected(true);
		assertEquals("true", param("Global_Lock_Risaf"));
		// A rebuilt panel shows the stored lock.
		assertTrue(RifTestSupport.find(RisafMainPanel.getInstance().createRisafPanel(), JToggleButton.class).isSelected());
	}

	@Test
	void j6_subRegionEditsAreCheckedThenWritten() {
		// The ID cell equals the row index, so row 2 shows "2". Parameter names use row + 1: row 3
		// writes SubRegion4 and row 0 writes SubRegion1.
		MemoriesSubRegionsTableModel model = new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 4, "Backup_RAM");
		assertEquals(4, model.getRowCount());
		assertEquals("2", model.getValueAt(2, 0));
		model.setValueAt(true, 3, 12);
		assertEquals("true", param("RISAF_Backup_RAM_SubRegion4_Lock"));
		model.setValueAt("5", 0, 4);
		assertEquals("5", param("RISAF_Backup_RAM_SubRegion1_SRCID"));
		// SRCID "9" and the size "0x1001" are both refused, and SRCID keeps "5".
		assertThrows(HeadlessException.class, () -> model.setValueAt("9", 0, 4));
		assertThrows(HeadlessException.class, () -> model.setValueAt("0x1001", 0, 3));
		assertEquals("5", param("RISAF_Backup_RAM_SubRegion1_SRCID"));
	}

	@Test
	void j14_iacListsThePartsPeripheralsAndStoresTheChoice() {
		JTable table = (JTable) ((JScrollPane) new IacMainPanel().getComponent(0)).getViewport().getView();
		// Three peripherals are listed, with USART1 first; row 1 starts enabled, and enabling row
		// 0 stores USART1_Enable_IAC.
		assertEquals(3, table.getRowCount(), "SDMMC1 and SAES are not on this part");
		assertEquals("USART1", table.getValueAt(0, 0));
		assertEquals(true, table.getValueAt(1, 1));
		table.setValueAt(true, 0, 1);
		assertEquals("true", param("USART1_Enable_IAC"));
	}

	@Test
	void j16_risafDataIsHandedToTheHostForEveryMemory() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Generated code goes to an in-memory stream, so its text can be searched for the
		// Backup_RAM marker.
		MicroXplorer.generateCode(new PrintStream(out));
		Object[][][] data = rif().getRisafData("CPU_master");
		// The first block is expected to hold 11 rows and the second 22 rows of 13 cells each.
		assertEquals(11, data[0].length);
		assertEquals(22, data[1].length);
		assertEquals(13, data[1][0].length);
		assertTrue(out.toString().contains("/* RISAF Backup_RAM */"));
	}
}
