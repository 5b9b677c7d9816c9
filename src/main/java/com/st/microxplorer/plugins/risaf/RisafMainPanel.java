/*
 * Builds the RISAF configuration view: a scrolling tabbed pane whose tabs depend on the MCU family
 * and part number, plus a toggle bound to the RIF parameter Global_Lock_Risaf. createRisafPanel
 * registers one change listener on the pane before adding tabs. Tabs start with no component, and
 * the listener fills the selected index with a freshly built table or RisafPanel. Each fill runs
 * in a SwingWorker that wraps the work in wait and default cursor changes, and the listener polls
 * until the worker finishes. The selected index lives in the static sel, and the STM32MP2 tables
 * share the static sharedRisafUITable, which every constructor replaces.
 */
package com.st.microxplorer.plugins.risaf;

import com.st.components.swing.DynamicCellTableModel;
import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.customgui.STGuiConst;
import com.st.microxplorer.maingui.MainPanel;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.risafConstants;
import com.st.microxplorer.stobjects.STCursor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds the widgets of one view and reads the MCU description when constructed. createRisafPanel
 * adds a listener and tabs each time it runs, so a second call on the same instance adds them
 * again to the same risafPanel and mainPanel.
 */
public class RisafMainPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    JTabbedPane tabbedpane = new JTabbedPane();

    /**
     * Taken from the current MCU when the panel is constructed; in the STM32N6 branch its
     * getRISAFPanels map supplies every tab title and tooltip.
     */
    private RIFService rifService = MxSystem.getMxMcu().getRIFService();

    /**
     * Scroll tab layout keeps all tabs in one row; the STM32N6 switches handle up to 17 positions.
     */
    public JTabbedPane risafPanel = new JTabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
    /**
     * Static, so all instances share it, and each constructor replaces it; the STM32MP2 listeners
     * set their table model on it before building a tab's table.
     */
    public static RisafUITable sharedRisafUITable;
    /**
     * Set by every listener run to the event source, which is risafPanel because that is the only
     * pane the listeners are registered on.
     */
    public JTabbedPane pane;
    /**
     * Static copy of the last getSelectedIndex seen by a listener, so all instances see the same
     * value; it is -1 when the pane has no selected tab.
     */
    public static int sel;
    private static RisafMainPanel instance;


    /**
     * Applied as the component name of risafPanel in createRisafPanel.
     */
    public static final String RisaftabbedPaneNAME = "Risaf Table";

    /**
     * Named after MicroXplorer, so the interrupt errors logged by the polling loops appear under
     * that logger rather than under this class.
     */
    static final Logger log = LogManager.getLogger(MicroXplorer.class.getName());

    /**
     * Both stay empty only until the constructor runs; an empty family would match neither branch
     * in createRisafPanel.
     */
    private String mcuFamily = "";
    private String mcuInternalName = "";
    public DynamicCellTableModel model;

    public DynamicCellTableModel getModel() {
        return model;
    }

    public void setModel(DynamicCellTableModel model) {
        this.model = model;
    }

    /**
     * Instance accessor over the static field, so it returns the index last set by any instance.
     */
    public int getSel() {
        return sel;
    }

    /**
     * Writes the static field; the listeners call it right after assigning sel, so it stores the
     * same value again.
     */
    public void setSel(int sel){
        RisafMainPanel.sel = sel;
    }


	public JPanel mainPanel = new JPanel();
	
	/**
	 * Field initializers such as rifService and rif run before this body. The new
	 * sharedRisafUITable also replaces the one that earlier panels were using.
	 */
	public RisafMainPanel() {
		mcuFamily = MxSystem.getMxMcu().getFamily();
        mcuInternalName = MxSystem.getMxMcu().getInternalName();
		sharedRisafUITable = new RisafUITable();
	}
	
	/**
	 * Does nothing; all building happens in createRisafPanel.
	 */
	public void init() {
	}
	
	/**
	 * Each call builds a new panel and overwrites the stored instance, which also replaces the
	 * sharedRisafUITable.
	 */
	public static RisafMainPanel getInstance() {
		instance = new RisafMainPanel();
		return instance;
	}


    /**
     * Returns mainPanel after filling it. The family and part decide which listener body and which
     * tabs are installed. The global-lock toggle is then built for every family, but only STM32N6
     * shows it. The listener is always added before the first addTab. JTabbedPane selects index 0
     * when its first tab is inserted, which fires a change event, so tab 0 is filled at once and
     * the others only when first selected.
     */
    public Component createRisafPanel() {

        // BorderLayout lets the toggle row sit at PAGE_START and the tabs at CENTER.
        mainPanel.setLayout(new BorderLayout());
		mainPanel.setBackground(STGraphicChart.White.getColor());
		mainPanel.setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, STGraphicChart.White.getColor()));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));

        risafPanel.setFont(STFonts.getFONT_LARGE_REGULAR());
        risafPanel.setTabPlacement(SwingConstants.TOP);
        risafPanel.setName(RisaftabbedPaneNAME);

        // A substring test, so any family string containing STM32MP2 takes this branch, then
        // STM32N6 is tried. A family matching neither gets no listener and no tabs, only the
        // toggle, which is not added to the view.
        if ( mcuFamily.contains("STM32MP2")){
            // Internal names containing STM32MP21 get three tabs (BKPSRAM, OCTOSPI1, DDR); every
            // other STM32MP2 gets four, with a combined OCTOSPI1&2 tab and a PCIE tab.
            if (mcuInternalName.contains("STM32MP21")){
            // Runs for every selection change, including the one fired by the first addTab below,
            // and rebuilds the content of the newly selected tab each time.
            risafPanel.addChangeListener((evt) -> {

               SwingWorker currentSW = new SwingWorker<Void, Void>() {

                   @Override
                   protected Void doInBackground() throws Exception {

                       // doInBackground runs off the event thread, so the wait cursor is posted to
                       // it. Inside Eclipse the root frame cursor is set directly; otherwise
                       // STCursor.startWaitCursor handles it.
                       SwingUtilities.invokeLater(new Runnable() {
                           public void run() {
                               if (MainPanel.IsUsedInEclipse()) {
                                   Cursor wCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                                   MicroXplorer.getIMainFrame().getRootFrame().setCursor(wCursor);
                               } else {
                                   STCursor.startWaitCursor(MicroXplorer.getIMainFrame().getRootFrame());
                               }
                           }
                       });
                       pane = (JTabbedPane) evt.getSource();
                       sel = pane.getSelectedIndex();
                       setSel(sel);

                       // Positions follow the addTab order below: 0 BKPSRAM, 1 OCTOSPI1, 2 DDR. An
                       // index of -1 or any other value falls to default and changes nothing.
                       switch (sel) {
                       case 0:
                           // The model goes on the shared table first, then createAndFillTable
                           // builds the component that replaces the tab's empty slot. A new model
                           // and component are made on every visit to the tab.
                           sharedRisafUITable.setRisafModel(new BKPSRAMTableModel());
                           risafPanel.setComponentAt(sel, RisafUITable.getInstance().createAndFillTable());
                           break;
                       case 1:
                           sharedRisafUITable.setRisafModel(new OCTOSPI1TableModel());
                           risafPanel.setComponentAt(sel, RisafUITable.getInstance().createAndFillTable());
                           break;
                       case 2:
                           sharedRisafUITable.setRisafModel(new DDRTableModel());
                           risafPanel.setComponentAt(sel, RisafUITable.getInstance().createAndFillTable());
                           break;
                       default:
                  	       break;
                       }
                       return null;
                   }

                   // SwingWorker calls done on the event thread once doInBackground has ended,
                   // even if it threw, so the cursor is restored in either case. The wait-cursor
                   // runnable was queued earlier from doInBackground, so the restore runs after
                   // it.
                   @Override
                   protected void done() {
                       SwingUtilities.invokeLater(new Runnable() {
                           public void run() {
                               if (MainPanel.IsUsedInEclipse()) {
                                   Cursor dCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                                   MicroXplorer.getIMainFrame().getRootFrame().setCursor(dCursor);
                               } else {
                                   STCursor.stopWaitCursor(MicroXplorer.getIMainFrame().getRootFrame());
                               }
                           }

                       });
                   }
               };

               // The listener does not return until the worker reports done, checking every 100
               // ms. An InterruptedException is only logged, and the loop keeps polling.
               currentSW.execute();
                       while (!currentSW.isDone()) {
                           try {
                               Thread.sleep(100);

                           } catch (InterruptedException ex) {
                               log.error("", ex);
                           }
                       }

           });

           makeTextPanel("Panel #1");
           // The component argument is null; the listener supplies the content when this position
           // is selected. The last argument becomes the tab tooltip.
           risafPanel.addTab("RISAF1 (BKPSRAM)", null, null,
           "Assign BKPSRAM variable sized address space regions and subregions to security domains");
           // Mnemonics follow position, not the RISAF number: index 0 gets VK_1.
           risafPanel.setMnemonicAt(0, KeyEvent.VK_1);

           makeTextPanel("Panel #2");
           risafPanel.addTab("RISAF2 (OCTOSPI1)", null, null,
           "Assign OCTOSPI1 variable sized address space regions and subregions to security domains");
           risafPanel.setMnemonicAt(1, KeyEvent.VK_2);

           makeTextPanel("Panel #4");
           risafPanel.addTab("RISAF4 (DDR)", null, null,
           "Assign DDR variable sized address space regions and subregions to security domains");
           // The RISAF4 tab sits at index 2, so it gets VK_3.
           risafPanel.setMnemonicAt(2, KeyEvent.VK_3);

            }
            else{
        // Same flow as the STM32MP21 listener, with four positions: 0 BKPSRAM, 1 OCTOSPI1&2, 2
        // DDR, 3 PCIE.
        risafPanel.addChangeListener((evt) -> {

            SwingWorker currentSW = new SwingWorker<Void, Void>() {

                @Override
                protected Void doInBackground() throws Exception {

                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (MainPanel.IsUsedInEclipse()) {
                                Cursor wCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                                MicroXplorer.getIMainFrame().getRootFrame().setCursor(wCursor);
                            } else {
                                STCursor.startWaitCursor(MicroXplorer.getIMainFrame().getRootFrame());
                            }
                        }
                    });
                    pane = (JTabbedPane) evt.getSource();
                    sel = pane.getSelectedIndex();
                    setSel(sel);

                    switch (sel) {
                    case 0:
                        sharedRisafUITable.setRisafModel(new BKPSRAMTableModel());
                        risafPanel.setComponentAt(sel, RisafUITable.getInstance().createAndFillTable());
                        break;
                    case 1:
                        // Position 1 here uses the combined OCTOSPI12 model instead of the
                        // OCTOSPI1 model of the three-tab layout.
                        sharedRisafUITable.setRisafModel(new OCTOSPI12TableModel());
                        risafPanel.setComponentAt(sel, RisafUITable.getInstance().createAndFillTable());
                        break;
                    case 2:
                        sharedRisafUITable.setRisafModel(new DDRTableModel());
                        risafPanel.setComponentAt(sel, RisafUITable.getInstance().createAndFillTable());
                        break;
                    case 3:
                        // Only this branch has a position 3, matching the PCIE tab added below.
                        sharedRisafUITable.setRisafModel(new PCIETableModel());
                        risafPanel.setComponentAt(sel, RisafUITable.getInstance().createAndFillTable());
                        break;
                    default:
                        break;
                    }
                    return null;
                }

                @Override
                protected void done() {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (MainPanel.IsUsedInEclipse()) {
                                Cursor dCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                                MicroXplorer.getIMainFrame().getRootFrame().setCursor(dCursor);
                            } else {
                                STCursor.stopWaitCursor(MicroXplorer.getIMainFrame().getRootFrame());
                            }
                        }

                    });
                }
            };

            // Same polling as in the other branches: the listener returns only once the worker is
            // done.
            currentSW.execute();
                    while (!currentSW.isDone()) {
                        try {
                            Thread.sleep(100);

                        } catch (InterruptedException ex) {
                            log.error("", ex);
                        }
                    }

        });

        makeTextPanel("Panel #1");
        risafPanel.addTab("RISAF1 (BKPSRAM)", null, null,
        "Assign BKPSRAM variable sized address space regions and subregions to security domains");
        risafPanel.setMnemonicAt(0, KeyEvent.VK_1);

        makeTextPanel("Panel #2");
        risafPanel.addTab("RISAF2 (OCTOSPI1&2)", null, null,
        "Assign OCTOSPI1 & OCTOSPI2 variable sized address space regions and subregions to security domains");
        risafPanel.setMnemonicAt(1, KeyEvent.VK_2);

        makeTextPanel("Panel #4");
        risafPanel.addTab("RISAF4 (DDR)", null, null,
        "Assign DDR variable sized address space regions and subregions to security domains");
        risafPanel.setMnemonicAt(2, KeyEvent.VK_3);

        makeTextPanel("Panel #5");
        risafPanel.addTab("RISAF5 (PCIE)", null, null,
        "Assign PCIE variable sized address space regions and subregions to security domains");
        // Fourth tab, index 3, gets VK_4.
        risafPanel.setMnemonicAt(3, KeyEvent.VK_4);
            }
        } else if( mcuFamily.contains("STM32N6")) {

            // matches needs the whole CPN to fit. A CPN starting STM32N655 matches, because [0-9]
            // takes the first 5 and the literal 5 takes the second. One starting STM32N657 does
            // not, because 7 is not 5. Matching parts get the 14-position switch without NPU
            // entries; all others get the 17-position one.
            if (MxSystem.getMxMcu().getCPN().matches("STM32N6[0-9]5.*")){
            risafPanel.addChangeListener( (evt) -> {
              SwingWorker currentSW = new SwingWorker<Void, Void>() {
                  @Override
                  protected Void doInBackground() throws Exception {
                      SwingUtilities.invokeLater(new Runnable() {
                          public void run() {
                              if (MainPanel.IsUsedInEclipse()) {
                                  Cursor wCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                                  MicroXplorer.getIMainFrame().getRootFrame().setCursor(wCursor);
                              } else {
                                  STCursor.startWaitCursor(MicroXplorer.getIMainFrame().getRootFrame());
                              }
                          }
                      });

                      // The index comes from the event source, so the switch below acts on
                      // whichever tab the user just selected.
                      pane = (JTabbedPane) evt.getSource();
                      sel = pane.getSelectedIndex();
                      setSel(sel);
                      // Positions map to memories only by order: the tabs come from the rifService
                      // map added after this branch, so its iteration order must list memories in
                      // the same order as these cases. Titles are never compared with the names
                      // set here.
                      switch (sel) {
                          case 0: // TCM
                              memoryName = "TCM";
                              // Each case builds a MemoriesSubRegionsTableModel from the N6 column
                              // names, a count and memoryName, then passes the same name and count
                              // to RisafPanel. The counts here are 14 for most memories, 22 for
                              // CPU_master and 6 for Backup_RAM.
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;
                          case 1: // CPUAXI RAM0
                              memoryName = "CPUAXI_RAM0";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;
                          case 2: // CPUAXI RAM1
                              memoryName = "CPUAXI_RAM1";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;
                          case 3: // CPU_master
                              memoryName = "CPU_master";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 22,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 22));
                              break;

                          case 4: // FLEXRAM
                              memoryName = "FLEXRAM";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 5: // CACHEAXI RAM
                              memoryName = "CACHEAXI_RAM";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 6: // VENCRAM
                              memoryName = "VENCRAM";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 7: // XSPI1
                              memoryName = "XSPI1";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 8: // XSPI2
                              memoryName = "XSPI2";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 9: // XSPI3
                              memoryName = "XSPI3";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 10: // FMC
                              memoryName = "FMC";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 11: // AHB RAM1
                              memoryName = "AHB_RAM1";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 12: // AHB RAM2
                              memoryName = "AHB_RAM2";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                              break;

                          case 13: // Backup RAM
                              memoryName = "Backup_RAM";
                              new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 6,
                                      memoryName);
                              risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 6));
                              break;

                          default:
                              break;
                      }
                      // Nothing is returned; the only result is the replaced tab component.
                      return null;
                  }

                  // Restores the cursor on the event thread after the fill, in the same way as the
                  // STM32MP2 workers.
                  @Override
                  protected void done() {
                      SwingUtilities.invokeLater(new Runnable() {
                          public void run() {
                              if (MainPanel.IsUsedInEclipse()) {
                                  Cursor dCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                                  MicroXplorer.getIMainFrame().getRootFrame().setCursor(dCursor);
                              } else {
                                  STCursor.stopWaitCursor(MicroXplorer.getIMainFrame().getRootFrame());
                              }
                          }
                      });
                  }
              };
              // Blocks the listener until the fill has finished, polling every 100 ms.
              currentSW.execute();
              while (!currentSW.isDone()) {
                  try {
                      Thread.sleep(100);
                  } catch (InterruptedException ex) {
                      log.error("", ex);
                  }
              }

            });
            }
            else{
            	
            // Differs from the matching-part switch by NPU_master0 and NPU_master1 at 3 and 4 and
            // the CACHEAXI configuration port at 13. This shifts later positions: CPU_master is 3
            // in the other switch and 5 here, and Backup_RAM goes from 13 to 16.
            risafPanel.addChangeListener( (evt) -> {
                SwingWorker currentSW = new SwingWorker<Void, Void>() {
                    @Override
                    protected Void doInBackground() throws Exception {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                if (MainPanel.IsUsedInEclipse()) {
                                    Cursor wCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                                    MicroXplorer.getIMainFrame().getRootFrame().setCursor(wCursor);
                                } else {
                                    STCursor.startWaitCursor(MicroXplorer.getIMainFrame().getRootFrame());
                                }
                            }
                        });

                        pane = (JTabbedPane) evt.getSource();
                        sel = pane.getSelectedIndex();
                        setSel(sel);
                        switch (sel) {
                            case 0: // TCM
                                memoryName = "TCM";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;
                            case 1: // CPUAXI RAM0
                                memoryName = "CPUAXI_RAM0";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;
                            case 2: // CPUAXI RAM1
                                memoryName = "CPUAXI_RAM1";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;
                            case 3: // NPU_master0
                                // Both NPU masters use the count 22, the same as CPU_master.
                                memoryName = "NPU_master0";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 22,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 22));
                                break;

                            case 4: // NPU_master1
                                memoryName = "NPU_master1";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 22,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 22));
                                break;
                            case 5: // CPU_master
                                memoryName = "CPU_master";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 22,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 22));
                                break;

                            case 6: // FLEXRAM
                                memoryName = "FLEXRAM";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 7: // CACHEAXI RAM
                                memoryName = "CACHEAXI_RAM";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 8: // VENCRAM
                                memoryName = "VENCRAM";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 9: // XSPI1
                                memoryName = "XSPI1";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 10: // XSPI2
                                memoryName = "XSPI2";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 11: // XSPI3
                                memoryName = "XSPI3";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 12: // FMC
                                memoryName = "FMC";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 13: // CACHEAXI configuration port
                                memoryName = "CACHEAXI_configuration_port";
                                // The only case with count 4, and like every case it passes the
                                // same count to both constructors.
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 4,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 4));
                                break;

                            case 14: // AHB RAM1
                                memoryName = "AHB_RAM1";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 15: // AHB RAM2
                                memoryName = "AHB_RAM2";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 14,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 14));
                                break;

                            case 16: // Backup RAM
                                memoryName = "Backup_RAM";
                                new MemoriesSubRegionsTableModel(Arrays.asList(risafConstants.risafColumnNamesN6), 6,
                                        memoryName);
                                risafPanel.setComponentAt(sel, new RisafPanel(memoryName, 6));
                                break;
                            default:
                                break;
                        }
                        return null;
                    }

                    @Override
                    protected void done() {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                if (MainPanel.IsUsedInEclipse()) {
                                    Cursor dCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                                    MicroXplorer.getIMainFrame().getRootFrame().setCursor(dCursor);
                                } else {
                                    STCursor.stopWaitCursor(MicroXplorer.getIMainFrame().getRootFrame());
                                }
                            }
                        });
                    }
                };
                // Same execute-then-poll pattern, so the selection change completes only after the
                // new component is in place.
                currentSW.execute();
                while (!currentSW.isDone()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        log.error("", ex);
                    }
                }

              });
             }
            
            // Used by both STM32N6 branches. Keys become tab titles and values become tooltips, in
            // the map's iteration order, which fixes each tab's position and so which case fills
            // it. The first addTab fires the listener for position 0. An empty map leaves the pane
            // with no tabs.
            for (final Map.Entry<String, String> centry : rifService.getRISAFPanels().entrySet()) {
                risafPanel.addTab(centry.getKey(), (Icon) null, (Component) null,centry.getValue());
            }

        }

        globalLockToggleButton = new JToggleButton();
        switchToggleButton(globalLockToggleButton, SWITCHOFF);
        globalLockToggleButton.setSelected(false);
        
		// This is the button used from here on; it starts deselected with the OFF icon before the
		// stored parameter is read.
		globalLockToggleButton = new JToggleButton();
        globalLockToggleButton.setToolTipText("lock all RISAF registers until next system reset");
		switchToggleButton(globalLockToggleButton, SWITCHOFF);
		globalLockToggleButton.setSelected(false);
		
		// The label starts as OFF to match the deselected button, then both follow the stored
		// Global_Lock_Risaf. The listener below keeps the label, the icon and the parameter in step.
		globalLockLabel = new JLabel("Global lock : OFF");
		// equals is case-sensitive, so only the exact display value "true" turns the toggle on;
		// any other value, such as "TRUE", leaves it OFF. This read happens for every family.
		if (rif.getParameterDisplayValue(rif.getParameter("Global_Lock_Risaf")).equals("true")) {
			globalLockToggleButton.setSelected(true);
			switchToggleButton(globalLockToggleButton, SWITCHON);
			globalLockLabel.setText("Global lock : ON");
		}
		// Updates the icon and label first, then the parameter. SELECTED gives "true" and
		// DESELECTED gives "false".
		globalLockListener = itemEvent -> {
			int state = itemEvent.getStateChange();
			String value = "false";
			if (state == ItemEvent.SELECTED) {
				switchToggleButton(globalLockToggleButton, SWITCHON);
				value = "true";
				globalLockLabel.setText("Global lock : ON");
			} else if (state == ItemEvent.DESELECTED) {
				switchToggleButton(globalLockToggleButton, SWITCHOFF);
				value = "false";
				globalLockLabel.setText("Global lock : OFF");
			}
			// Writes only when the stored display value differs. For example, selecting while the
			// parameter already reads "true" leaves it untouched.
			if (!rif.getParameterDisplayValue(rif.getParameter("Global_Lock_Risaf")).equals(value)) {

				rif.setParameterValue("Global_Lock_Risaf", value);
			}

		};
        
		// The listener is attached after the initial setSelected, so the initial state does not
		// write the parameter.
		globalLockToggleButton.addItemListener(globalLockListener);
        // Left-aligned row holding the toggle followed by its label.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        buttonPanel.add(globalLockToggleButton);
        buttonPanel.add(globalLockLabel);
        // Only STM32N6 gets the toggle row; other families build the toggle and its listener but
        // never add them to the view.
        if (mcuFamily.contains("STM32N6")) {
        	mainPanel.add(buttonPanel,BorderLayout.PAGE_START);
        }
		// Tabs take the CENTER of the border layout. The returned panel is the same mainPanel
		// field on every call.
		mainPanel.add(risafPanel, BorderLayout.CENTER);

        return mainPanel;

    }

    /**
     * Called by the STM32MP2 branches before each addTab. It returns an unbuffered panel whose
     * single-cell GridLayout stretches the centered label over the whole area.
     */
    protected JComponent makeTextPanel(String text) {
        JPanel panel = new JPanel(false);
        JLabel filler = new JLabel(text);
        filler.setHorizontalAlignment(JLabel.CENTER);
        panel.setLayout(new GridLayout(1, 1));
        panel.add(filler);
        return panel;
    }

    // Click switch
    protected Icon SWITCHOFF = IconsList.SwitchOff.getIcon(STGuiConst.resizeIntMax(34), STGuiConst.resizeIntMax(19));
    /**
     * Both switch icons are 34 by 19 after STGuiConst.resizeIntMax. As field initializers they
     * exist before createRisafPanel passes them to switchToggleButton.
     */
    protected Icon SWITCHON = IconsList.SwitchOn.getIcon(STGuiConst.resizeIntMax(34), STGuiConst.resizeIntMax(19));

    /**
     * Its text is kept in step with the toggle by globalLockListener: "Global lock : ON" or
     * "Global lock : OFF".
     */
    public JLabel globalLockLabel;
	protected ItemListener globalLockListener;
	/**
	 * RIF IP of the current MCU, read at construction; it holds Global_Lock_Risaf, which is both
	 * read and written here.
	 */
	private IP rif = MxSystem.getMxMcu().getRIF();
	protected JToggleButton globalLockToggleButton;
    
    /**
     * Written by the STM32N6 listeners with the memory of the last filled tab; it starts empty.
     */
    public String memoryName = "";

    /**
     * Clears opacity, border, content fill and focus painting so only the icon is drawn.
     * setFocusable(false) keeps the toggle out of keyboard focus. Every call reapplies these
     * settings, and only the icon differs between calls.
     */
    private void switchToggleButton(JToggleButton toggleBtn, Icon icon) {
        toggleBtn.setOpaque(false);
        toggleBtn.setBorderPainted(false);
        toggleBtn.setBorder(null);
        toggleBtn.setContentAreaFilled(false);
        toggleBtn.setFocusPainted(false);
        toggleBtn.setFocusable(false);
        
        toggleBtn.setIcon(icon);
    }
}
