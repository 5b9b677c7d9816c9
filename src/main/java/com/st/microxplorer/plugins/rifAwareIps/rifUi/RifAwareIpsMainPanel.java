/*
 * Builds the RIF aware configuration panel: an outer tabbed pane with tabs on the left and one
 * entry per RIF aware IP of the current MCU family. The IP list is read from RIF parameters on
 * STM32MP2 and is fixed for STM32N6 and other families, then sorted. Each IP is turned into an
 * initialised table (IpFeaturesTable, TampTable, TampTableN6, ExtiTableN6 or CpuTable). Where the
 * family calls for it, tables are grouped under nested DMA, EXTI, IPCC, HSEM or TAMP tabs. Each IP
 * processed, and each later outer tab change, is announced through an MxSystem property change
 * event.
 */
package com.st.microxplorer.plugins.rifAwareIps.rifUi;

import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.stobjects.STTabbedPane;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * RifAwareIpsMainPanel builds up the RIF aware UI with one tab per RIF aware IP.
 *
 */
public class RifAwareIpsMainPanel extends JPanel implements GuiChangeEvents {

	/**
	 * RIF service of the current MCU, read once in the constructor.
	 */
	private RIFService rif;

	/**
	 * List of IPs that are reported as tabs in the RIF aware UI. The list is sorted
	 * alphabetically to create the UI.
	 */
	private List<String> rifAwareIps = new ArrayList<String>();
	/**
	 * Group panes are created on the first IP of their group, so IPCC1 and IPCC2, for example,
	 * become two inner tabs of one "IPCC" outer tab.
	 */
	private InnerTabbedPane ipccTabbedPane;
	private InnerTabbedPane dmaTabbedPane;
	private InnerTabbedPane extiTabbedPane;
	/**
	 * The switch below needs the exact string "STM32MP2", while the per-IP branches test with
	 * contains.
	 */
	private String mcuFamily = "";
	/**
	 * Eleven headers for the STM32MP2 TAMP backup register table; the NS/S pair appears three
	 * times.
	 */
	public List<String> tampTableColumns = Arrays.asList("TAMP BKP_REG Zones", "Sub-Zone Name", "Start Address",
			"Sub-Zone Size", "Nb Backup Registers", "NS", "S", "NS", "S", "NS", "S");

	public RifAwareIpsMainPanel() {
		setLayout(new BorderLayout());
		setBackground(STGraphicChart.LightBlue.getColor());

		/* Create new general tabbed pane */
		STTabbedPane rifAwareIpsTabbedPane = new STTabbedPane();
		rifAwareIpsTabbedPane.setBorder(
				BorderFactory.createMatteBorder(2, 3, 0, 0, STGraphicChart.White.getColor()));
		rifAwareIpsTabbedPane.setFont(STFonts.getFONT_LARGE_REGULAR());
		rifAwareIpsTabbedPane.setTabPlacement(JTabbedPane.LEFT);

		// On STM32MP2 the list of IPs is taken from the "ListIpsRifAware" RIF parameter
		rif = MxSystem.getMxMcu().getRIFService();
		mcuFamily = MxSystem.getMxMcu().getFamily();
		switch (mcuFamily) {
		case "STM32MP2": {
			// Collected into an ArrayList because pseudo RIF aware IPs are appended next. The
			// Arrays.asList lists of the other cases are fixed size and accept no additions.
			rifAwareIps = rif.getParameter("ListIpsRifAware").getPossibleValues().stream().map(pv -> pv.getValue())
					.collect(Collectors.toCollection(ArrayList::new));
			// DSIHOST, LTDC and ETHSW are used as default pseudo RIF aware IPs when the
			// ListIpsPseudoRifAware parameter is not available
			if (rif.getParameter("ListIpsPseudoRifAware") != null) {
				rifAwareIps.addAll(rif.getParameter("ListIpsPseudoRifAware").getPossibleValues().stream()
						.map(pv -> pv.getValue()).collect(Collectors.toCollection(ArrayList::new)));
			}else {
				rifAwareIps.addAll(Arrays.asList("DSIHOST", "LTDC","ETHSW"));
			}
			break;
		}
		case "STM32N6":
			rifAwareIps = Arrays.asList("PWR", "RTC", "RCC", "LTDC", "HPDMA1", "GPDMA1", "TAMP", "GPIO", "EXTI1");
			break;
		default:
			rifAwareIps = Arrays.asList("FMC", "PWR", "RCC", "GPIO", "RTC", "DSIHOST", "LTDC", "ETHSW", "TAMP", "IPCC1",
					"IPCC2", "HSEM", "HPDMA1", "HPDMA2", "HPDMA3", "EXTI1", "EXTI2");
			break;
		}
		// sort  the rif aware IP for proper display
		Collections.sort(rifAwareIps);
		for (String ip : rifAwareIps) {
			switch (ip) {
			case "TAMP": {
				// On STM32MP2, TAMP gets inner tabs for its feature table and the backup register
				// table. Other families show a single TampTableN6.
				if (mcuFamily.contains("STM32MP2")) {
					InnerTabbedPane tampTabbedPane = new InnerTabbedPane();
					IpFeaturesTable ipTable = new IpFeaturesTable(ip);
					ipTable.initializeTable();
					JPanel tampPanel = new JPanel(new BorderLayout());
					tampPanel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
					JScrollPane scrollPane = new JScrollPane(ipTable);
					tampPanel.add(scrollPane);
					tampTabbedPane.add(ip, tampPanel);
					// Add sub section for TAMP BKP_REG
					JPanel tampBkpRegPanel = new JPanel(new BorderLayout());
					TampTable tampTable = new TampTable(tampTableColumns, 7);
					JScrollPane scrollPane1 = new JScrollPane(tampTable);
					// padding inside the JPanel
					tampBkpRegPanel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
					tampBkpRegPanel.add(scrollPane1);
					tampTabbedPane.add("TAMP_BKP_REG", tampBkpRegPanel);
					rifAwareIpsTabbedPane.add(ip, tampTabbedPane);
				} else {
					TampTableN6 tampTableN6 = new TampTableN6(ip);
					tampTableN6.initializeTable();
					// The table is built and initialised before this check, so stored values are
					// loaded even for a pseudo RIF aware IP that gets no tab.
					if (!RIFService.listPseudoRifAwareIps.contains(ip)) {
						JPanel panel = new JPanel(new BorderLayout());
						panel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
						JScrollPane scrollPane = new JScrollPane(tampTableN6);
						panel.add(scrollPane);
						rifAwareIpsTabbedPane.add(ip, panel);
					}
				}
				break;
			}
			case "HPDMA1":
			case "HPDMA2":
			case "HPDMA3":
			case "LPDMA1": {
				if (mcuFamily.contains("STM32MP2")) {

					// The shared DMA pane collects every DMA IP of STM32MP2 as one inner tab each.
					if (dmaTabbedPane == null) {
						dmaTabbedPane = new InnerTabbedPane();
					}
					IpFeaturesTable ipTable = new IpFeaturesTable(ip);
					ipTable.initializeTable();
					JPanel panel = new JPanel(new BorderLayout());
					panel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
					JScrollPane scrollPane = new JScrollPane(ipTable);
					panel.add(scrollPane);
					dmaTabbedPane.add(ip, panel);
					// Adding a component that is already a tab removes it first, so the group
					// keeps one outer tab, which is moved to the end on each member.
					rifAwareIpsTabbedPane.add("DMA", dmaTabbedPane);
				} else {
					IpFeaturesTable ipTable = new IpFeaturesTable(ip);
					ipTable.initializeTable();
					// Pseudo RIF aware IPs get no tab
					if (!RIFService.listPseudoRifAwareIps.contains(ip)) {
						JPanel panel = new JPanel(new BorderLayout());
						panel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
						JScrollPane scrollPane = new JScrollPane(ipTable);
						panel.add(scrollPane);
						rifAwareIpsTabbedPane.add(ip, panel);
					}
				}
				break;
			}
			case "EXTI1":
			case "EXTI2": {
				if (mcuFamily.contains("STM32MP2")) {
					if (extiTabbedPane == null) {
						extiTabbedPane = new InnerTabbedPane();
					}
					JPanel cpuPanel = new JPanel(new BorderLayout());
					// Each EXTI IP builds a new CpuTable. The existing "Resource CID" tab is
					// removed and the new one appended, so there is exactly one and it stays after
					// every EXTI feature tab.
					CpuTable cpuTable = new CpuTable("EXTI RIF ID");

					JScrollPane scrollPane1 = new JScrollPane(cpuTable);
					cpuPanel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
					cpuPanel.add(scrollPane1);

					IpFeaturesTable ipTable = new IpFeaturesTable(ip);
					ipTable.initializeTable();
					JPanel panel = new JPanel(new BorderLayout());
					panel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
					JScrollPane scrollPane = new JScrollPane(ipTable);
					panel.add(scrollPane);
					extiTabbedPane.add(ip, panel);
					for (int i = 0; i < extiTabbedPane.getTabCount(); i++) {
						if (extiTabbedPane.getTitleAt(i).equals("Resource CID")) {
							extiTabbedPane.remove(i); // Remove the existing tab
							break;
						}
					}
					extiTabbedPane.add("Resource CID", cpuPanel);
					rifAwareIpsTabbedPane.add("EXTI", extiTabbedPane);
				} else if (mcuFamily.contains("STM32N6")) {
					// On STM32N6, ExtiTableN6 takes no IP name. Families other than STM32MP2 and
					// STM32N6 build nothing for EXTI IPs.
					ExtiTableN6 extiTableN6 = new ExtiTableN6();
					extiTableN6.initializeTable();
					if (!RIFService.listPseudoRifAwareIps.contains(ip)) {
						JPanel panel = new JPanel(new BorderLayout());
						panel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
						JScrollPane scrollPane = new JScrollPane(extiTableN6);
						panel.add(scrollPane);
						rifAwareIpsTabbedPane.add(ip, panel);
					}

				}
				break;
			}
			case "IPCC1":
			case "IPCC2": {
				// IPCC grouping is applied for every family, with no family check.
				if (ipccTabbedPane == null) {
					ipccTabbedPane = new InnerTabbedPane();
				}
				IpFeaturesTable ipTable = new IpFeaturesTable(ip);
				ipTable.initializeTable();
				JPanel panel = new JPanel(new BorderLayout());
				panel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
				JScrollPane scrollPane = new JScrollPane(ipTable);
				panel.add(scrollPane);

				ipccTabbedPane.add(ip, panel);
				rifAwareIpsTabbedPane.add("IPCC", ipccTabbedPane);
				break;
			}
			case "HSEM": {
				// HSEM always gets its own inner pane: the Resource CID tab first, then the
				// semaphore feature table.
				InnerTabbedPane hsemTabbedPane = new InnerTabbedPane();
				JPanel cpuPanel = new JPanel(new BorderLayout());
				CpuTable cpuTable = new CpuTable("HSEM RIF ID");
				JScrollPane scrollPane1 = new JScrollPane(cpuTable);
				cpuPanel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
				cpuPanel.add(scrollPane1);
				hsemTabbedPane.add("Resource CID", cpuPanel);

				IpFeaturesTable ipTable = new IpFeaturesTable(ip);
				ipTable.initializeTable();
				JPanel semaphorePanel = new JPanel(new BorderLayout());
				semaphorePanel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
				JScrollPane scrollPane = new JScrollPane(ipTable);
				semaphorePanel.add(scrollPane);
				hsemTabbedPane.add("Semaphores", semaphorePanel);
				rifAwareIpsTabbedPane.add(ip, hsemTabbedPane);
				break;
			}
			default: {

				// Any other IP gets a plain feature table tab unless it is pseudo RIF aware.
				IpFeaturesTable ipTable = new IpFeaturesTable(ip);
				ipTable.initializeTable();
				// Pseudo RIF aware IPs get no tab
				if (!RIFService.listPseudoRifAwareIps.contains(ip)) {
					JPanel panel = new JPanel(new BorderLayout());
					panel.setBorder(BorderFactory.createEmptyBorder(20, 4, 0, 0));
					JScrollPane scrollPane = new JScrollPane(ipTable);
					panel.add(scrollPane);
					rifAwareIpsTabbedPane.add(ip, panel);
				}
			}
			}


			// Firing property change of Tabbed pane with the RIF aware IP title
			MxSystem.MxFirePropertyChange("EventGuiRifAwareTabbedPaneClicked", (RIFService.newIoc || ip.equals("GPIO")), ip);
		}
		// Later selections send the selected tab's title, which for grouped tabs is the group
		// name, such as "DMA" or "EXTI", rather than an IP name.
		rifAwareIpsTabbedPane.addChangeListener(
				e -> MxSystem.MxFirePropertyChange("EventGuiRifAwareTabbedPaneClicked", null, rifAwareIpsTabbedPane.getTitleAt(rifAwareIpsTabbedPane.getSelectedIndex())));
		

		add(rifAwareIpsTabbedPane);
	}

	/**
	 * Inner panes use the outer pane's border and font but keep the default top tab placement.
	 */
	private class InnerTabbedPane extends JTabbedPane {
		public InnerTabbedPane() {
			super();
			setBorder(BorderFactory.createMatteBorder(2, 3, 0, 0, STGraphicChart.White.getColor()));
			setFont(STFonts.getFONT_LARGE_REGULAR());
		}

	}


}
