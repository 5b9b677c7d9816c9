/*
 * Shows the features of one RIF aware IP as a Swing table and writes each user edit into the RIF
 * parameter store. Rows and values come from IpFeaturesTableModel. The constructor installs
 * renderers for the Boolean and String columns and a mouse listener. initializeTable must then be
 * called to load stored Privilege and Lock values from RIFService.rifAwareParamMap into the model.
 * Checkbox edits reach RifView.rifAwareSetIpParameterValue on mouse release, and the CID combo box
 * sends its selection the same way. Parameter keys are built as "<ip> Feature <feature> <suffix>",
 * where the suffix is Cid, Privilege, Lock or Secure.
 */
package com.st.microxplorer.plugins.rifAwareIps.rifUi;

import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeaturesManager;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.RifConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class IpFeaturesTable extends JTable {

	/**
	 * IP whose features the table lists; it is part of every parameter key and selects the per-IP
	 * cases in BooleanRenderer.
	 */
	String ipName;
	private Mcu mcu = MxSystem.getMxMcu();
	private RIFService rif = mcu.getRIFService();
	private static final Color colorSelected = STGraphicChart.LightBlue.getColor();
	private static final Color ColorUnselected = STGraphicChart.WhiteBG.getColor();
	private static final Color ColorColumnSelected = STGraphicChart.LightBlue.getColor();

	/**
	 * Leaves ipName null and installs no model, renderers or listeners.
	 */
	public IpFeaturesTable() {
		
	}

	public IpFeaturesTable(String ipName) {
		// With reordering off, view and model column indices stay equal for getCellEditor, the
		// mouse listener and getToolTipText, which compare raw column numbers with fixed
		// positions.
		getTableHeader().setReorderingAllowed(false);
		this.ipName = ipName;
		IpFeaturesTableModel ipFeaturesTableModelInRif = new IpFeaturesTableModel(ipName);
		setModel(ipFeaturesTableModelInRif);
		/* Renderer for secure, lock and privilege boolean checkboxes */
		setDefaultRenderer(Boolean.class, new BooleanRenderer());

		/* Renderer for the string columns */
		this.setDefaultRenderer(String.class, new ColumnColorRenderer(Color.WHITE, new Color(135, 135, 135)));

		// One instance is registered for both motion and button events, but it only overrides
		// mouseReleased, so motion events do nothing.
		IpFeaturesTableMouseListener tableMouseListener = new IpFeaturesTableMouseListener();
		addMouseMotionListener(tableMouseListener);
		addMouseListener(tableMouseListener);
		
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		// Foreground colour marks editability cell by cell, as reported by isCellEditable, and is
		// set after the renderer has run.
		Component c = super.prepareRenderer(renderer, row, column);
		if (isCellEditable(row, column)) {
			c.setForeground(RifConstants.editableColor);
		} else {
			c.setForeground(RifConstants.nonEditableColor);
		}
		return c;

	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {

		// Only column 2 can get a combo box. Other columns fall back to the default editor for
		// their class, as do features that are not found or not marked configurable from the RIF
		// UI.
		if (column == 2) {
			String featureName = getValueAt(row, 0).toString();
			IpFeatures.Feature feature = IpFeaturesManager.getSpecificFeatureOfAnIp(ipName, featureName);
			if (feature != null && feature.getConfiguredFromRifUI() != null) {
				/*
				 * Configure From Rif UI defines if this feature is configurable on the table
				 * through a combo box or not
				 */
				if (feature.getConfiguredFromRifUI().equals("true")) {

					// Possible CID values arrive as one comma separated string, so "-,1,2" gives
					// three entries.
					String[] possibleValues = feature.getPossibleCidValues().split(",");

					/*
					 * Adapt the dash (-) and 0 values to the RIF default config state and
					 * display "/" as "&"
					 */
					for (int i = 0; i < possibleValues.length; i++) {
						// Trace: outside default config, "-" becomes "0" only for IPs in
						// listRifAwareIpsWithNoAccess and otherwise stays "-". In default config,
						// "0" becomes "-". With no RIF service, only the "/" replacement applies.
						if (MxSystem.getMxMcu().getRIFService() != null) {
							if (!MxSystem.getMxMcu().getRIFService().isDefault_config()
									&& possibleValues[i].equals("-")) {
								
								if (RIFService.listRifAwareIpsWithNoAccess.contains(ipName)) {
									possibleValues[i] = "0";
								}else {
									possibleValues[i] = "-";
								}
							}

							if (MxSystem.getMxMcu().getRIFService().isDefault_config() && possibleValues[i].equals("0")) {
								possibleValues[i] = "-";
							}
						}
						// A value such as "1/2" is offered, and later stored, as "1&2".
						possibleValues[i] = possibleValues[i].replace("/", "&");
					}

					
					// A new combo box and editor are built each time editing starts, so each
					// listener belongs to exactly one editor.
					JComboBox<String> combobox = new JComboBox<String>(possibleValues);
					
					
					// Writes only when nothing is stored under the key yet or the stored value
					// differs, so re-selecting the current value sends no update. For IP "A" and
					// feature "F" the key is "A Feature F Cid".
					combobox.addActionListener(ae -> {
						@SuppressWarnings("unchecked")
						JComboBox<String> source = (JComboBox<String>) ae.getSource();
						String selectedValue = (String) source.getSelectedItem();
						String parameterCid = ipName + " Feature " + featureName + " Cid";
						if (RIFService.rifAwareParamMap.get(parameterCid) == null
								|| RIFService.rifAwareParamMap.get(parameterCid) != null
								&&!RIFService.rifAwareParamMap.get(parameterCid).equals(selectedValue))  {
							RifView.rifAwareSetIpParameterValue(parameterCid, selectedValue);
						}
					});

					return new DefaultCellEditor(combobox);
				}

			}
		}

		return super.getCellEditor(row, column);
	}

	/**
	 * One instance renders every Boolean cell, so each call resets the checkbox's visibility,
	 * enabled state, selection and background.
	 */
	public class BooleanRenderer extends JPanel implements TableCellRenderer {

		private JCheckBox checkbox;

		public BooleanRenderer() {
			super(new BorderLayout());
			setOpaque(true);
			checkbox = new JCheckBox();
			checkbox.setOpaque(true);
			checkbox.setHorizontalAlignment(JLabel.CENTER);

			add(checkbox);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			// Any value other than Boolean true, including null, shows as unchecked.
			boolean v = (value instanceof Boolean && (Boolean) value);		
			checkbox.setVisible(true);

			// Indices are converted to model order before being compared with RifAwareEnums
			// columns and passed to isCellEditable and getValueAt.
			row = convertRowIndexToModel(row);
			column = convertColumnIndexToModel(column);
			/*
			 * CID are managed as combox box with card owner as possible option and static
			 * check box for Secure, Privilege and lock features
			 */
			if (column == RifAwareEnums.FeatureSecureColumn.getColumn()) {
				// The Secure checkbox is enabled exactly when its cell is editable.
				checkbox.setSelected(v);
				if (table.isCellEditable(row, column)) {
					checkbox.setEnabled(true);
				} else {
					checkbox.setEnabled(false);
				}
			}
			else if (ipName.equals("RCC") && column==RifAwareEnums.FeatureSysModeColumn.getColumn()) {
					
					// For RCC's system mode column, the checkbox shows only for features that
					// IpFeaturesManager reports as system mode features, and it is always
					// disabled.
					String featureName=getValueAt(row,0).toString();
					IpFeatures.Feature feature = IpFeaturesManager.getSpecificFeatureOfAnIp(ipName, featureName);
					if (feature != null && IpFeaturesManager.isSystemModeFeature(feature)) {
						checkbox.setVisible(true);
					} else {					

						checkbox.setVisible(false);
					}
					checkbox.setEnabled(false);
					checkbox.setSelected(v);
			} 
			else {
				// Other Boolean columns are enabled for every IP except HSEM, whose checkboxes are
				// always disabled.
				checkbox.setSelected(v);
				//disabling the HSEM checkboxes
				if (ipName.equals("HSEM")) {
					checkbox.setEnabled(false);
				}else {
					checkbox.setEnabled(true);
				}
			}

			if (isSelected) {
				checkbox.setBackground(table.getSelectionBackground());
			} else {
				checkbox.setBackground(table.getBackground());
			}

			return this;
		}
	}

	/**
	 * Text columns are left aligned and show escaped line breaks as commas; the ID and CID columns
	 * are centred.
	 */
	class ColumnColorRenderer extends DefaultTableCellRenderer {
		public ColumnColorRenderer(Color backgroundColor, Color foregroundColor) {
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			row = convertRowIndexToModel(row);
			column = convertColumnIndexToModel(column);

			Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (column != RifAwareEnums.FeatureIDColumn.getColumn()
					&& column != RifAwareEnums.FeatureCIDColumn.getColumn()) {
				setHorizontalAlignment(SwingConstants.LEFT);
				if (value != null) {
					String text = value.toString();
					// Replaces the two-character sequence backslash plus n, not a real newline, so
					// "a\nb" shows as "a, b".
					text = text.replace("\\n", ", ");
					((JLabel) cell).setText(text);
				}
			}

			else {

				setHorizontalAlignment(SwingConstants.CENTER);
			}
			if (isSelected) {
				cell.setBackground(table.getSelectionBackground());

			} else {

				cell.setBackground(table.getBackground());
			}
			return cell;
		}
	}

	/**
	 * A release on an editable Privilege, Lock or Secure cell reads that cell's current value and
	 * sends it as a parameter update. Other columns are ignored.
	 */
	class IpFeaturesTableMouseListener extends MouseAdapter {

		@Override
		public void mouseReleased(MouseEvent e) {
			int row = rowAtPoint(e.getPoint());
			int col = columnAtPoint(e.getPoint());
			row = convertRowIndexToModel(row);
			IpFeaturesTableModel model = ((IpFeaturesTableModel) getModel());

			if (model != null && model.isCellEditable(row, col)) {
				Object featureName = model.getValueAt(row, 0);
				if (col == RifAwareEnums.FeaturePrivelegeColumn.getColumn()) {
					setParameterFeature(featureName, row, RifAwareEnums.FeaturePrivelegeColumn.getColumn(), "Privilege");
				}

				if (col == RifAwareEnums.FeatureLockColumn.getColumn()) {
					setParameterFeature(featureName, row, RifAwareEnums.FeatureLockColumn.getColumn(), "Lock");
				}
				if (col == RifAwareEnums.FeatureSecureColumn.getColumn()) {
					setParameterFeature(featureName, row, RifAwareEnums.FeatureSecureColumn.getColumn(), "Secure");
				}
			}
		}
	}

	/**
	 * Sends the cell's value as text, so Boolean true becomes "true". Null cells send nothing.
	 */
	private void setParameterFeature(Object featureName, int row, int column, String parameterSuffix) {
		String parameterToBeSetted = ipName + " Feature " + featureName + " " + parameterSuffix;
		Object parameterValueToBeSetted = getValueAt(row, column);
		if (parameterValueToBeSetted != null) {
			RifView.rifAwareSetIpParameterValue(parameterToBeSetted, parameterValueToBeSetted.toString());
		}

	}
	
	/**
	 * Must run after construction: it fills the model from the shared map so checkboxes start with
	 * stored values. Only the Privilege and Lock columns map to a key.
	 */
	public void initializeTable() {
		IpFeaturesTableModel model = ((IpFeaturesTableModel) getModel());
		if (model != null) {
			int rowCount=model.getRowCount();
			int columnCount=model.getColumnCount();
			
			
			for (int i = 0; i < rowCount; i++) {
				Object featureName = model.getValueAt(i, 0);
				// The boolean columns start at index 4 on STM32MP2 and at index 2 otherwise
				int countStart = MxSystem.getMxMcu().getFamily().contains("STM32MP2")? 4:2;
				for (int j=countStart ;j<columnCount;j++) {
					String paramName = null;

					if (j == RifAwareEnums.FeaturePrivelegeColumn.getColumn()) {
						paramName = ipName + " Feature " + featureName + " Privilege";
						//Set Privilege true by default for the DMA1 IPs on STM32N6
						if(MxSystem.getMxMcu().getFamily().contains("STM32N6") && ipName.contains("DMA1")
								   && RIFService.rifAwareParamMap.get(paramName) == null) {
							RIFService.rifAwareParamMap.put(paramName, "true");
						}
					}
					if (j == RifAwareEnums.FeatureLockColumn.getColumn()) {
						paramName = ipName + " Feature " + featureName + " Lock";
					}
					
					//Allocate value from map to set the default stored value on table
					//if it exist 
					String parameterValue=RIFService.rifAwareParamMap.get(paramName);
					if ( parameterValue != null) {
							// Boolean.valueOf gives true only for "true" in any letter case; any
							// other stored string unchecks the cell.
							setValueAt(Boolean.valueOf(parameterValue), i, j);
					}
				}
		 }
		}
	}
	
	/**
	 * Returns a tooltip only over a row in column 0, taken from the feature's definition. It
	 * returns null elsewhere or when the feature is unknown.
	 */
	@Override
	public String getToolTipText(MouseEvent event) { 
		Point p =event.getPoint();
		int row=rowAtPoint(p);
		int col=columnAtPoint(p);
		if (col==0 && row>=0) {
			Object featureName = getValueAt(row, col);
			IpFeatures.Feature f=IpFeaturesManager.getSpecificFeatureOfAnIp(ipName,featureName.toString());
			return f != null?f.getFeatureTooltip() :null;
		}
		return null;
	}

}
