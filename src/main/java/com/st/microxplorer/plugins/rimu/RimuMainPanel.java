/*
 * Builds the RIMU tab: a table in a scroll pane, with a global-lock toggle and a status label
 * above it. Clicking the toggle writes the lock into two RIF parameters that hold opposite
 * strings. The first paint restores the toggle from those stored parameters, so a reopened
 * configuration shows its saved state.
 */
package com.st.microxplorer.plugins.rimu;

import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.mcu.ContextProject;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RimuMainPanel extends JPanel {

	private RimuGlobalLockBtn rimuGlobalLockBtn;
	private JLabel label;
	private String globalLockDisabled = "Global lock : OFF";
	private String globalLockEnabled = "Global lock : ON";
	/**
	 * Set by the first paint that syncs the toggle, so later repaints don't override the user's
	 * clicks.
	 */
	private boolean isRenderedOneTime = false;
	
	
	private Mcu mcu = MxSystem.getMxMcu();
	private RIFService rif = mcu.getRIFService();

	public RimuMainPanel() {

		JPanel rimuPanel = new JPanel();
		RimuTableModel rimuTableModel= new RimuTableModel();
		RimuTable rimuTable = new RimuTable(rimuTableModel);
		// Column order is fixed, and cells take neither selection nor focus.
		rimuTable.getTableHeader().setReorderingAllowed(false);
		rimuTable.setCellSelectionEnabled(false);
		rimuTable.setFocusable(false);		
		rimuPanel.setLayout(new BorderLayout());

		JScrollPane scrollPane= new JScrollPane(rimuTable);
		rimuPanel.setBackground(STGraphicChart.LightBlue.getColor());
		rimuPanel.add(scrollPane, BorderLayout.CENTER);
		
		JPanel globalLockButtonPanel = new JPanel();
		rimuGlobalLockBtn = new RimuGlobalLockBtn();
		label=new JLabel(globalLockDisabled);
	
		globalLockButtonPanel.setSize(100, 30);
		globalLockButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		globalLockButtonPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		globalLockButtonPanel.add(rimuGlobalLockBtn);
		globalLockButtonPanel.add(label);
		rimuPanel.add(globalLockButtonPanel,BorderLayout.PAGE_START);
		
		this.add(rimuPanel);
		// One column with as many rows as there are children, so the table panel fills the width
		// left by the border's 350-pixel right inset.
		this.setLayout(new GridLayout(0, 1));
		this.setBorder(BorderFactory.createEmptyBorder(15, 10, 0, 350));
				
				
		rimuGlobalLockBtn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (rimuGlobalLockBtn.isSelected() && rif != null) {
					label.setText(globalLockEnabled);
					rif.setParameterValue("Global_Lock_RIMU", "true");
					rif.setParameterValue("Global_Lock_RIMU_status", "false");
				} else {
					label.setText(globalLockDisabled);
					rif.setParameterValue("Global_Lock_RIMU", "false");
					rif.setParameterValue("Global_Lock_RIMU_status", "true");
				}
				
			}
		});
		
	}
	
    @Override
    protected void paintComponent(Graphics g) {

    	// check global lock status and enable button accordingly
		ContextProject contextProject = MxSystem.getMxMcu().getContextProject();
		// parseBoolean returns false for null or for any text other than "true" (case ignored), so
		// a missing value counts as unlocked.
		boolean storedLockState = Boolean.parseBoolean(rif.getParameterValue("Global_Lock_RIMU",null));
		// For M33 configurations
		if (contextProject != null && contextProject.getName().contains("M33") && rif.getParameterDisplayValue(rif.getParameter("Global_Lock_RIMU_status")).equals("false") && !isRenderedOneTime && rif != null) {
			rimuGlobalLockBtn.setSelected(true);
			label.setText(globalLockEnabled);
			isRenderedOneTime = true;
			rif.setParameterValue("Global_Lock_RIMU", "true");
		}
		else if (storedLockState &&  !isRenderedOneTime && rif != null) {
			rimuGlobalLockBtn.setSelected(true);
			label.setText(globalLockEnabled);
			isRenderedOneTime = true;			
		}
	
		super.paintComponent(g); //paint parent's background
	}


}
