/*
 * Builds a Swing panel around a tabbed pane with one tab per RISAB memory of the current MCU: four
 * tabs when the MCU internal name contains STM32MP21, six otherwise. Tabs are added empty, and a
 * change listener fills the selected tab with a new RisabTable built from RisabTableModel for the
 * matching RisabConstants.ListOfMemories entry, rebuilding it on every selection. createRisabPanel
 * registers that listener before adding tabs. The tab order and the listener's switch cases must
 * agree, since both are keyed by tab index.
 */
package com.st.microxplorer.plugins.risab;

import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.util.RisabConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RisabMainPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Tabbed pane shown inside mainPanel. createRisabPanel replaces it with a fresh instance, and
     * the listener writes tab content through this field, so it must still point at the displayed
     * pane when events arrive.
     */
    JTabbedPane          risabPanel = new JTabbedPane();
    public RisabTable    risabTable;
    public static final String risabMainPanel = "risab mainpanel";
    public JTabbedPane               pane;
    /**
     * The listener keeps the selected index in a local variable, so this field changes only
     * through setSel.
     */
    public int                       sel;
    RisabTableModel                  risabTabMdl;
    /**
     * Starts empty so the STM32MP21 check yields false before createRisabPanel runs; the listener
     * reads it at event time.
     */
    String   mcuInternalName = "";

    public  int getSel() {
        return sel;
    }

    public  void setSel(int sel) {
        this.sel = sel;
    }
    public JPanel                    mainPanel;

    /**
     * Builds the main panel with one tab per RISAB memory of the current MCU.
     * The table of a tab is created when the tab gets selected.
     */
    public Component createRisabPanel() {
        // The same name picks both the tab set below and the index mapping in the listener, so
        // both branches stay in step.
        mcuInternalName = MxSystem.getMxMcu().getInternalName();
        mainPanel = new JPanel();
        risabPanel.setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane(risabTable);
        risabPanel.setBackground(STGraphicChart.LightBlue.getColor());
        risabPanel.add(scrollPane, BorderLayout.CENTER);
        // From here on risabPanel refers to this new pane, and the listener, tabs and font below
        // are all applied to it.
        risabPanel = new JTabbedPane();
        risabPanel.setName(risabMainPanel);
        risabPanel.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                // Keeps the event source in the public field so other code can reach the pane
                // whose selection last changed.
                pane = (JTabbedPane) evt.getSource();
                 // Is -1 when nothing is selected; no case matches then, so the switch leaves
                 // every tab as it is.
                 int sel = pane.getSelectedIndex();
                 // Must test the same substring as the tab-building branch below, or the indices
                 // would point at the wrong memories.
                 if (mcuInternalName.contains("STM32MP21")) {
                     // STM32MP21 has no RISAB4: the fourth tab shows RETRAM
                     switch (sel) {
                     case 0:
                         risabPanel.setComponentAt(sel,
                                 new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[0])).createUIRisab());
                         break;
                     case 1:
                         risabPanel.setComponentAt(sel,
                                new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[1])).createUIRisab());
                         break;
                     case 2:
                         risabPanel.setComponentAt(sel,
                                new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[2])).createUIRisab());
                         break;
                     // Tab 3 is the RETRAM tab here, so it reads entry 4 rather than 3; for
                     // example, selecting the fourth tab on an STM32MP21 loads ListOfMemories[4].
                     case 3:
                         risabPanel.setComponentAt(sel,
                                new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[4])).createUIRisab());
                         break;
                     }
                 } else {
                     // Without STM32MP21, tab index i maps directly to ListOfMemories[i], for i
                     // from 0 to 5.
                     switch (sel) {
                     case 0:
                         risabPanel.setComponentAt(sel,
                                new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[0])).createUIRisab());
                         break;
                     case 1:
                         risabPanel.setComponentAt(sel,
                                 new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[1])).createUIRisab());
                         break;
                     case 2:
                         risabPanel.setComponentAt(sel,
                                 new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[2])).createUIRisab());
                         break;
                     case 3:
                         risabPanel.setComponentAt(sel,
                                 new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[3])).createUIRisab());
                         break;
                     case 4:
                         risabPanel.setComponentAt(sel,
                                 new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[4])).createUIRisab());
                         break;
                     case 5:
                         risabPanel.setComponentAt(sel,
                                 new RisabTable<Object>(RisabTableModel.getInstance( RisabConstants.ListOfMemories[5])).createUIRisab());
                         break;
                     }
                 }
            }
        });
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBackground(STGraphicChart.White.getColor());
        mainPanel.setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0,
                STGraphicChart.White.getColor()));
        // setBorder replaces any earlier border, so the panel keeps this 10-pixel top and 5-pixel
        // side and bottom inset.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        risabPanel.setFont(STFonts.getFONT_LARGE_REGULAR());
        risabPanel.setTabPlacement(SwingConstants.TOP);
        if (mcuInternalName.contains("STM32MP21")) {
            // Adding the first tab makes JTabbedPane select index 0 and fire a change event, so
            // the listener fills the SYSRAM1 tab right away.
            risabPanel.addTab("RISAB1 ( SYSRAM1 ) ", null, null, "define the accesses to internal SRAM : SYSRAM1");
            risabPanel.setMnemonicAt(0, KeyEvent.VK_1);
            risabPanel.addTab("RISAB2 ( SYSRAM2 ) ", null, null, "define the accesses to internal SRAM : SYSRAM2");
            risabPanel.setMnemonicAt(1, KeyEvent.VK_2);
            risabPanel.addTab("RISAB3 ( SRAM1 ) ", null, null, "define the accesses to internal SRAM : SRAM1");
            risabPanel.setMnemonicAt(2, KeyEvent.VK_3);
            risabPanel.addTab("RISAB5 ( RETRAM ) ", null, null, "define the accesses to internal SRAM : RETRAM");
            // The mnemonic follows the tab position, not the RISAB number, so Alt+4 opens RISAB5
            // on this MCU.
            risabPanel.setMnemonicAt(3, KeyEvent.VK_4);
        } else {
            risabPanel.addTab("RISAB1 ( SYSRAM1 ) ", null, null, "define the accesses to internal SRAM : SYSRAM1");
            risabPanel.setMnemonicAt(0, KeyEvent.VK_1);
            risabPanel.addTab("RISAB2 ( SYSRAM2 ) ", null, null, "define the accesses to internal SRAM : SYSRAM2");
            risabPanel.setMnemonicAt(1, KeyEvent.VK_2);
            risabPanel.addTab("RISAB3 ( SRAM1 ) ", null, null, "define the accesses to internal SRAM : SRAM1");
            risabPanel.setMnemonicAt(2, KeyEvent.VK_3);
            risabPanel.addTab("RISAB4 ( SRAM2 ) ", null, null, "define the accesses to internal SRAM : SRAM2");
            risabPanel.setMnemonicAt(3, KeyEvent.VK_4);
            risabPanel.addTab("RISAB5 ( RETRAM ) ", null, null, "define the accesses to internal SRAM : RETRAM");
            risabPanel.setMnemonicAt(4, KeyEvent.VK_5);
            risabPanel.addTab("RISAB6 ( VDERAM ) ", null, null, "define the accesses to internal SRAM : VDERAM");
            risabPanel.setMnemonicAt(5, KeyEvent.VK_6);
        }
        // The tabbed pane fills the panel, and the caller receives mainPanel rather than the
        // tabbed pane itself.
        mainPanel.add(risabPanel, BorderLayout.CENTER);
                return mainPanel ;
    }

   }
