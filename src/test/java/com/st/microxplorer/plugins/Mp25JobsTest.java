/*
 * Drives an STM32MP25 project through the RIF plugin's tabs and tables as a user would, then
 * checks the stored parameters, the RISUP map and the rif-aware key map. The project is started
 * once in @BeforeAll, so all tests share one MCU state, and edits made by one test remain for any
 * test that runs after it. A refused edit is expected to raise HeadlessException, since refusing
 * shows a dialog and the run has no display. Reports are written to a temporary PDF and read back
 * as text.
 */
package com.st.microxplorer.plugins;

import static com.st.microxplorer.plugins.RifTestSupport.param;
import static com.st.microxplorer.plugins.RifTestSupport.rif;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.HeadlessException;
import java.io.File;
import java.util.List;
import java.util.Map;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.JTable;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.Risup.RisupUITable;
import com.st.microxplorer.plugins.rifAwareIps.rifUi.IpFeaturesTable;
import com.st.microxplorer.plugins.rifAwareIps.rifUi.IpFeaturesTableModel;
import com.st.microxplorer.plugins.rimu.RimuGlobalLockBtn;
import com.st.microxplorer.plugins.rifgui.RifConfig;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.rimu.RimuTableModel;
import com.st.microxplorer.plugins.risab.RisabTable;
import com.st.microxplorer.plugins.risab.RisabTableModel;
import com.st.microxplorer.plugins.risaf.BKPSRAMTableModel;
import com.st.microxplorer.plugins.risaf.DDRTableModel;
import com.st.microxplorer.plugins.risaf.OCTOSPI12TableModel;
import com.st.microxplorer.plugins.risaf.OCTOSPI1TableModel;
import com.st.microxplorer.plugins.risaf.PCIETableModel;
import com.st.microxplorer.plugins.risaf.RisafUITable;
import com.st.microxplorer.plugins.util.RifConstants;

/** The jobs of an STM32MP25 project, started as a user starts it. */
class Mp25JobsTest {
	static JTabbedPane tabs;

	@BeforeAll
	static void start() {
		// The returned tabbed pane is the plugin view that the tab and component lookups below
		// search.
		tabs = RifTestSupport.start("STM32MP25");
	}

	@Test
	void j1_allTabsOfTheFamilyAreFilled() {
		// The MP25 view has exactly six tabs; each title is checked by position, and the assertion
		// message names the tab whose component is missing.
		assertEquals(6, tabs.getTabCount());
		String[] titles = { "RIF Configuration", "Peripherals (RISUP)", "Domains (RIMU)", "External memories (RISAF)",
				"Internal memories (RISAB)", "RIF-Aware IPs" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], tabs.getTitleAt(i));
			assertNotNull(tabs.getComponentAt(i), titles[i]);
		}
	}

	@Test
	void j3_risupDerivesCidAndSecureFromContextsAndStoresPrivilege() {
		// The map goes from peripheral name to its column values. The four CID forms expected here
		// are a single CID ("1", "2"), both ("1&2") and none ("-").
		Map<String, Map<String, String>> risup = RIFService.getRisupMap();
		assertEquals("1", risup.get("USART2").get("CID"));
		assertEquals("2", risup.get("SPI1").get("CID"));
		assertEquals("1&2", risup.get("I2C1").get("CID"));
		assertEquals("-", risup.get("OCTOSPI2").get("CID"));
		assertEquals("false", risup.get("USART2").get("Secure"));
		JTable table = rif().getRisupmodel();
		int row = 0;
		// The search has no bound, so it relies on USART2 being listed in the model.
		while (!table.getModel().getValueAt(row, 0).equals("USART2"))
			row++;
		// Column 4 is the privilege column: writing true there is expected to store "true" under
		// the peripheral's Privilege key.
		table.getModel().setValueAt(true, row, 4);
		assertEquals("true", risup.get("USART2").get("Privilege"));
		// Selecting the lock toggle on tab 1 is expected to store the RISUP global lock as "true".
		RifTestSupport.find(tabs.getComponentAt(1), JToggleButton.class).setSelected(true);
		assertEquals("true", param("Global_Lock_RISUP"));
		// The rebuilt panel shows the stored lock: one click turns it off.
		RifConfig.select(RifConstants.Label_defaultConfig);
		RifTestSupport.find(tabs.getComponentAt(1), JToggleButton.class).doClick();
		assertEquals("false", param("Global_Lock_RISUP"));
	}

	@Test
	void j3_sortedRisupTableEditsTheRowItShows() {
		JTable table = rif().getRisupmodel();
		// Names descending: I2C1 is edited, and its model row is SDMMC1's view row (privilege forced).
		table.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
		// row is a view index under the descending sort. JTable.setValueAt converts it to the
		// model row, so the privilege must land on I2C1 and not on the model row at that position.
		int row = 0;
		while (!table.getValueAt(row, 0).equals("I2C1"))
			row++;
		table.setValueAt(true, row, 4);
		assertEquals("true", RIFService.getRisupMap().get("I2C1").get("Privilege"));
		// A RisupUITable built for one peripheral name is expected to hold just that row.
		assertEquals(1, new RisupUITable("USART2", false, false, false).getRowCount());
	}

	@Test
	void j4_rimuListsMastersByIdAndWritesEdits() {
		// A fresh model lists four masters ordered by ID, from ETR to LTDC_L0, whose CID in column
		// 3 is "4".
		RimuTableModel model = new RimuTableModel();
		assertEquals(4, model.getRowCount());
		assertEquals("ETR", model.getValueAt(0, 0));
		assertEquals("LTDC_L0", model.getValueAt(3, 0));
		assertEquals("4", model.getValueAt(3, 3));
		// Row 1 is SDMMC1: column 4 writes its Secure parameter and column 3 its CID.
		model.setValueAt(true, 1, 4);
		assertEquals("true", param("SDMMC1_Secure_RIMU"));
		model.setValueAt("2", 1, 3);
		assertEquals("2", param("SDMMC1_CID_RIMU"));
		RimuGlobalLockBtn lock = RifTestSupport.find(tabs.getComponentAt(2), RimuGlobalLockBtn.class);
		lock.setSelected(true);
		// The state is set first, then a MOUSE_CLICKED event is dispatched at the button. After
		// both, the lock is expected stored as "true" and its status parameter as "false".
		lock.dispatchEvent(new MouseEvent(lock, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		assertEquals("true", param("Global_Lock_RIMU"));
		assertEquals("false", param("Global_Lock_RIMU_status"));
	}

	@Test
	void j5_bkpsramSizeIsCheckedThenWrittenAndFlagsToggle() {
		// The model built with new is used only to create a filled model from the current
		// parameters.
		BKPSRAMTableModel model = new BKPSRAMTableModel().createDataRisaf();
		// Setting region 1 to 0x400 is expected to leave region 2's size at 0x800.
		model.setValueAt("0x400", 0, 3);
		assertEquals("0x400", param("RISAF_BKPSRAM1_Region_Size"));
		assertEquals("0x800", param("RISAF_BKPSRAM2_Region_Size"));
		// "0x4G" is not hexadecimal and "0x1800" is hexadecimal but refused. After both, region 2
		// still holds 0x800, so a refused size writes nothing.
		assertThrows(HeadlessException.class, () -> model.setValueAt("0x4G", 1, 3));
		assertThrows(HeadlessException.class, () -> model.setValueAt("0x1800", 1, 3));
		assertEquals("0x800", param("RISAF_BKPSRAM2_Region_Size"));
		// By the check-box mapping, column 9 gives master CID (9-6)/3 = 1 and flag (9-6)%3 = 0,
		// which is read. Row 2 gives region ID 3.
		model.setValueAt(true, 2, 9);
		assertEquals("true", param("RISAF_BKPSRAM_Region_ID_3_Master_CID1_Read"));
		assertEquals(Boolean.TRUE, model.getValueAt(2, 9));
		// Column 4 is the Secure flag of region row + 1, here region 1.
		model.setValueAt(true, 0, 4);
		assertEquals("true", param("RISAF_BKPSRAM_Region1_Secured"));
	}

	@Test
	void j5_ddrAndOctospiTablesFollowTheLayoutAndRisup() {
		DDRTableModel ddr = new DDRTableModel().createDataRisaf();
		// The DDR layout yields 15 regions.
		assertEquals(15, ddr.getRowCount());
		ddr.setValueAt("Kernel", 0, 1);
		assertEquals("Kernel", param("RISAF_DDR_Region1_Name_4GO"));
		// An 11-digit hexadecimal size is refused.
		assertThrows(HeadlessException.class, () -> ddr.setValueAt("0x12345678901", 0, 3));
		// Within the region limit, over the memory once the other regions are counted: nothing stays.
		assertThrows(HeadlessException.class, () -> ddr.setValueAt("0xF8000000", 0, 3));
		// Region 1's size is unchanged after both refused edits.
		assertEquals("0x1000000", param("RISAF_DDR1_Region_Size_4GO"));
		OCTOSPI1TableModel octospi1 = new OCTOSPI1TableModel().createDataRisaf();
		assertEquals(1, octospi1.getRowCount());
		// Column 13 maps to master CID (13-6)/3 = 2 and flag (13-6)%3 = 1, the write of region 1;
		// the cell is then expected to read true.
		octospi1.mouseClicked(0, 13);
		assertEquals(true, octospi1.getValueAt(0, 13));
		OCTOSPI12TableModel octo = new OCTOSPI12TableModel().createDataRisaf();
		// One row per OCTOSPI instance. Column 3 is editable only in row 0. Column 9 maps to c =
		// 1, which matches OCTOSPI1's CID "1". Column 6 maps to c = 0, which does not.
		assertEquals(2, octo.getRowCount());
		assertEquals("0x10000000", octo.getValueAt(0, 3));
		assertEquals("0x10000000", octo.getValueAt(1, 3));
		assertTrue(octo.isCellEditable(0, 3));
		assertTrue(octo.isCellEditable(0, 9), "OCTOSPI1 is on CID1: its read is editable");
		assertEquals(false, octo.isCellEditable(0, 6));
	}

	@Test
	void j5_pcieSizesKeepEarlierRegionsAndARefusedTotalWritesNothing() {
		PCIETableModel pcie = new PCIETableModel().createDataRisaf();
		// Regions 3 and 4 are set first. The oversized region 1 value is then refused, and both
		// region 1 and region 3 are expected unchanged.
		pcie.setValueAt("0x800000", 2, 3);
		pcie.setValueAt("0x800000", 3, 3);
		assertEquals("0x800000", param("RISAF_PCIE3_Region_Size"));
		assertThrows(HeadlessException.class, () -> pcie.setValueAt("0x10000000", 0, 3));
		assertEquals("0x1000000", param("RISAF_PCIE1_Region_Size"));
		assertEquals("0x800000", param("RISAF_PCIE3_Region_Size"));
	}

	@Test
	void j5_risafTableRebuildsInPlaceAndShowsItsGridAgain() {
		// getInstance returns a shared table.
		RisafUITable table = RisafUITable.getInstance();
		table.setRisafModel(new BKPSRAMTableModel());
		table.createAndFillTable();
		// After a second build, the container still holds a single component, so a rebuild
		// replaces its content and does not add to it.
		assertEquals(1, ((Container) table.createAndFillTable()).getComponentCount());
		// Turning the grid off and on again is expected to restore JTable's default intercell
		// spacing.
		table.showGrid(false);
		table.showGrid(true);
		assertEquals(table.getIntercellSpacing(), new JTable().getIntercellSpacing());
	}

	@Test
	void j7_risabEditsGoToTheirOwnMemory() {
		// Column 6 is the size and column 3 the Secure flag. A size edit on SYSRAM1 is expected to
		// appear in SYSRAM2's region too, while a Secure edit changes only SYSRAM1.
		RisabTable<Object> table = new RisabTable<>(RisabTableModel.getInstance("SYSRAM1"));
		table.createUIRisab();
		table.setValueAt("0x4000", 0, 6);
		assertEquals("0x4000", param("RISAB_SYSRAM1_region1_Region_Size"));
		assertEquals("0x4000", param("RISAB_SYSRAM2_region1_Region_Size"));
		table.setValueAt(true, 1, 3);
		assertEquals("true", param("RISAB_SYSRAM1_region2_secured"));
		assertEquals("false", param("RISAB_SYSRAM2_region2_secured"));
		// The last region's size leaves the region before it as set.
		table.setValueAt("0x4000", 4, 6);
		table.setValueAt("0x4000", 5, 6);
		assertEquals("0x4000", param("RISAB_SYSRAM1_region5_Region_Size"));
		// 0x9000 is refused and region 2 keeps 0x8000; "12" lacks the 0x prefix and is refused
		// too.
		assertThrows(HeadlessException.class, () -> table.setValueAt("0x9000", 1, 6));
		assertEquals("0x8000", param("RISAB_SYSRAM1_region2_Region_Size"));
		assertThrows(HeadlessException.class, () -> table.setValueAt("12", 1, 6));
	}

	@Test
	void j8_featureTableDerivesCidAndStoresPrivilege() {
		// The GPIO feature model shows PA3 with CID "1" in column 2 and false in column 3.
		IpFeaturesTableModel gpio = (IpFeaturesTableModel) rif().getRifAwareModel("GPIO");
		assertNotNull(gpio);
		int row = 0;
		while (!gpio.getValueAt(row, 0).equals("PA3"))
			row++;
		assertEquals("1", gpio.getValueAt(row, 2));
		assertEquals(false, gpio.getValueAt(row, 3));
		assertNotNull(rif().getTampBKPREGTable());
		// The TAMP backup-register table is expected to hold three rows.
		assertEquals(3, rif().getTampBKPREGTable().getRowCount());
	}

	@Test
	void j8_lockClickIsStoredAndReloadedByTheNextTable() {
		IpFeaturesTable rcc = new IpFeaturesTable("RCC");
		rcc.initializeTable();
		rcc.getModel().setValueAt(true, 0, 5);
		Rectangle cell = rcc.getCellRect(0, 5, true);
		// The lock is set in the model first. The release event is placed 2 pixels inside the cell
		// of row 0, column 5, so it lands in that cell. The stored key is then expected to reload
		// into a newly built table.
		rcc.dispatchEvent(new MouseEvent(rcc, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
		String feature = rcc.getModel().getValueAt(0, 0).toString();
		assertEquals("true", RIFService.rifAwareParamMap.get("RCC Feature " + feature + " Lock"));
		IpFeaturesTable again = new IpFeaturesTable("RCC");
		again.initializeTable();
		assertEquals(true, again.getModel().getValueAt(0, 5));
	}

	@Test
	void j9_pinsGiveGpioExtiAndRccKeysAndSemaphores() {
		// Keys have the form "<IP> Feature <feature> <context>". The condition parser is expected
		// to see the matching GPIO_PA3_CortexA35NSOS as true as well.
		Map<String, String> keys = RIFService.rifAwareParamMap;
		assertEquals("true", keys.get("GPIO Feature PA3 CortexA35NSOS"));
		assertEquals("true", keys.get("GPIO Feature PB5 CortexM33NS"));
		assertEquals("true", keys.get("GPIO Feature PC1 CortexM33NS"));
		assertEquals("true", keys.get("EXTI2 Feature EXTI2[2] CortexA35NSOS"));
		assertEquals("true", keys.get("RCC Feature GPIOA_CFGR CortexA35NSOS"));
		assertTrue(MxSystem.getMxMcu().getConditionParser().checkCondition("GPIO_PA3_CortexA35NSOS"));
	}

	@Test
	void j10_dmaRequestsGrantTheirChannelTheContextsOfThePeripheral() {
		Map<String, String> keys = RIFService.rifAwareParamMap;
		assertEquals("true", keys.get("HPDMA1 Feature HPDMA1 channel 1 CortexA35NSOS"));
		// Channel 12 is processed before channel 1: its grant must not be taken back.
		assertEquals("true", keys.get("HPDMA1 Feature HPDMA1 channel 12 CortexM33NS"));
	}

	@Test
	void j11_rootClockAndExtiOwnerKeys() {
		Map<String, String> keys = RIFService.rifAwareParamMap;
		assertEquals("true", keys.get("RCC Feature CK_ICN_HS_MCU CortexA35SSecureOS"));
		// A root clock follows the TDCID runtime context only for IPs used on a runtime ("RT") context.
		assertEquals("true", keys.get("RCC Feature CK_KER_SPI1 CortexA35SSecureOS"));
		// The expected value is null, so the key must be absent from the map rather than set to
		// "false".
		assertEquals(null, keys.get("RCC Feature CK_KER_USART2 CortexA35SSecureOS"));
		assertEquals("true", keys.get("EXTI2 Feature EXTI2[20] CortexA35NSOS"));
	}

	@Test
	void j12_mcoKeyIsCopiedToItsPinAndDependentFeature() {
		// The returned map holds the keys the call set besides its own. The MCO1 key is expected
		// there for pin PF3 and in the global map for CK_MCO1.
		Map<String, String> touched = RifView.rifAwareSetIpParameterValue("RCC Feature MCO1_CFGR CortexM33NS", "true");
		assertEquals("true", touched.get("GPIO Feature PF3 CortexM33NS"));
		assertEquals("true", RIFService.rifAwareParamMap.get("RCC Feature CK_MCO1 CortexM33NS"));
		assertTrue(MxSystem.getMxMcu().getConditionParser().checkCondition("GPIO_PF3_CortexM33NS"));
	}

	@Test
	void j13_fullAccessShowsCidZeroAndDefaultRestoresIt() {
		// Full access shows OCTOSPI2 with CID "0". Selecting the default configuration brings back
		// "-" and leaves the project in that state for later tests.
		RifConfig.select(RifConfig.FULL_ACCESS);
		assertEquals(false, rif().isDefault_config());
		assertEquals("0", RIFService.getRisupMap().get("OCTOSPI2").get("CID"));
		RifConfig.select(RifConstants.Label_defaultConfig);
		assertEquals("-", RIFService.getRisupMap().get("OCTOSPI2").get("CID"));
	}

	@Test
	void j15_reportHoldsTheChapterWithCurrentValues() throws Exception {
		// The region name is set just before the report, so finding "EndpointBar" in it shows that
		// the report uses current values.
		RifView.rifSetIpParameterValue("RISAF_PCIE_Region2_Name", "EndpointBar");
		String text = report();
		for (String s : new String[] { "RIF Configuration", "Domains (RIMU)", "RISAF4 (DDR)", "RISAB1", "EndpointBar", "USART2", "ETR" })
			assertTrue(text.contains(s), s);
		// indexOf of -1 means the phrase does not occur anywhere in the report.
		assertEquals(-1, text.indexOf("Nothing is configured"));
		// A TAMP without features is said so in its own section, not after the whole chapter.
		TableModel tamp = rif().getRifAwareModel("TAMP");
		// TAMP's model is swapped for an empty five-column one only for this report. It is
		// restored before the assertion, so a failure does not leave the empty model behind.
		rif().setRifAwareModel(new DefaultTableModel(0, 5), "TAMP");
		text = report();
		rif().setRifAwareModel(tamp, "TAMP");
		assertTrue(text.indexOf("Nothing is configured") < text.indexOf("TAMP_BKP_REG"));
	}

	private static String report() throws Exception {
		// Both temporary files are deleted when the JVM exits; only the PDF is read back.
		File pdf = File.createTempFile("rif", ".pdf"), txt = File.createTempFile("rif", ".txt");
		pdf.deleteOnExit();
		txt.deleteOnExit();
		MicroXplorer.generateReport(pdf, txt);
		PdfReader reader = new PdfReader(pdf.getAbsolutePath());
		StringBuilder text = new StringBuilder();
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		// PdfReader numbers pages from 1 up to getNumberOfPages inclusive.
		for (int p = 1; p <= reader.getNumberOfPages(); p++)
			text.append(extractor.getTextFromPage(p));
		return text.toString();
	}
}
