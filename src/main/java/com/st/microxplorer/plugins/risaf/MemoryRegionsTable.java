package com.st.microxplorer.plugins.risaf;

import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.ColumnGroup;
import com.st.microxplorer.plugins.util.ColumnHeaderToolTips;
import com.st.microxplorer.plugins.util.RifConstants;
import com.st.microxplorer.plugins.util.risafConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Table over one memory's RISAF regions. Each accepted edit is written to the RIF IP parameter of
 * region row + 1 before the cell is updated.
 */
public class MemoryRegionsTable extends JTable {

	/** RisafTable data values. */
	private Object[][] data;
	

	/** Name of the memory represented in the Table. */
	public String memoryName;

	/**
	 * This method allows to have a tooltip for only few columns of the RisafTable.
	 * 
	 * @param e
	 *            Mouse event above one of the RisafTable's cells
	 * @return if(String Text)
	 *          tooltip
	 *         else
	 *          super.getToolTipText(e);
	 */
	@Override
	public String getToolTipText(MouseEvent e) {
		java.awt.Point p = e.getPoint();
		int rowIndex = rowAtPoint(p);
		int colIndex = columnAtPoint(p);

		convertRowIndexToModel(rowIndex);
		// Uses the model column index so the tooltips stay on read, write and privilege when
		// columns are reordered.
		int realColumnIndex = convertColumnIndexToModel(colIndex);

		/** Tooltip to represent the description of the Access-right RisafTable read. */
		String tooltipRead = " The read is 8 bits value from 0 to 255";

		/** Tooltip to represent the description of the Access-right RisafTable write. */
		String tooltipWrite = " The write is 8 bits value from 0 to 255";

		/** Tooltip to represent the description of the Access-right RisafTable privilege. */
		String tooltipPrivilege = " The privilege is 8 bits value from 0 to 255";

		switch (realColumnIndex) {
		case 6:
			return tooltipRead;
		case 7:
			return tooltipWrite;
		case 8:
			return tooltipPrivilege;
		default:
			return super.getToolTipText(e);
		}
	}
		
	/** String equal to blank character. */
	public String clear = " ";

	/** Hexadecimal Integer Pattern. */
	private static final Pattern HEXADECIMAL_PATTERN = Pattern.compile("0x\\p{XDigit}+");

	/** Decimal Integer Pattern. */
	private static final Pattern INTEGER_PATTERN = Pattern
			.compile("^(?:1?[0-9]{1,2}|2[0-4][0-9]|25[0-5])$");

	/** The Risaf Table */
	public JTable table;
	
	/** The risaf table Model */
	RisafTableModel model;
	
	/** Table Mouse listener. */
	RisafTableMouseListener mouseListener;

	/** The reference to rif service. */
	private RIFService rif = MxSystem.getMxMcu().getRIFService();

	/** IP with the Risaf region IP parameters. */
	private IP rifIP = MxSystem.getMxMcu().getRIF();

	/** The Risaf table column names. */
	public static String[] columnNames = { "Region ID ", "Region name", "Start Address Offset", "Region size",
			"Filtering", "Secure", "Read", "Write", "Privilege" };

	private static final long serialVersionUID = 1L;

	/**
	 * This constructor creates the Risaf table for the given memory, fills it with
	 * the model data and sets its renderers and column widths.
	 * 
	 * @param model
	 *            The Table risaf Model
	 * @param memoryName
	 *            Memory name
	 */
	public MemoryRegionsTable(RisafTableModel model, String memoryName) {
		super(model.createData(memoryName), columnNames);

		setMemoryName(memoryName);
		this.model = model;
		data = model.createData(memoryName);

		for (int i = 0; i < this.getRowCount(); i++) {
			for (int j = 0; j < this.getColumnCount(); j++) {
				// getModel().setValueAt goes to the model directly and bypasses this class's
				// setValueAt, so loading the rows writes no RIF parameters.
				this.getModel().setValueAt(data[i][j], i, j);
			}
		}

		setDefaultRenderer(String.class, new TextRenderer());
		setDefaultRenderer(Boolean.class, new BooleanRenderer());
		this.setRowHeight(30);
		this.getColumnModel().getColumn(0).setPreferredWidth(60);
		this.getColumnModel().getColumn(1).setPreferredWidth(80);
		new ColumnHeaderToolTips();
		// The table field refers to this instance itself.
		setTable(this);

	}

	@Override
	public Class<?> getColumnClass(int column) {
		// Filtering and Secure (columns 4 and 5) are checkboxes. Read, Write and Privilege hold
		// numbers from 0 to 255 and stay text. This choice selects the renderers set in the
		// constructor.
		column = convertColumnIndexToModel(column);
		if (column == 0 || column == 1 || column == 2 || column == 3 || column == 6 || column == 7 || column == 8)
			return String.class;
		else
			return Boolean.class;
	}

	/**
	 * Get the Table risaf used.
	 * 
	 * @return the Table risaf used
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 * Set the Risaf Table used.
	 * 
	 * @param table
	 *            the new Table risaf used
	 */
	public void setTable(JTable table) {
		this.table = table;
	}

	/**
	 * Get the memory name used.
	 * 
	 * @return the memory name used
	 */
	public String getMemoryName() {
		return memoryName;
	}

	/**
	 * Set the memory name used.
	 * 
	 * @param memoryName
	 *            the new memory name used
	 */
	public void setMemoryName(String memoryName) {
		this.memoryName = memoryName;
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		JComponent jc = (JComponent) c;

		if (isRowSelected(row)) {
			c.setBackground(getSelectionBackground());
		} else {
			c.setBackground(getBackground());
		}

		if (isCellEditable(row, column)) {
			c.setForeground(RifConstants.editableColor);
		} else {
			c.setForeground(RifConstants.nonEditableColor);
		}

		return c;
	}

	/**
	 * Get the Risaf Table Model.
	 * 
	 * @return the Risaf Table Model
	 */
	public RisafInterface getRisafModel() {
		return model;
	}

	/**
	 * This method verify if the aValue it received is Hexadecimal or not.
	 * 
	 * @param aValue
	 *            Object
	 * @return Boolean
	 */
	protected boolean isHexadecimal(Object aValue) {
		// The whole text must match a lowercase "0x" followed by at least one hex digit, so
		// "0X10", "10" and "0x" fail. Callers rely on this before stripping the prefix with
		// substring(2).
		final Matcher matcher = HEXADECIMAL_PATTERN.matcher(String.valueOf(aValue));
		return matcher.matches();
	}
	
	protected boolean isInteger(Object aValue) {
		// Leading zeros are removed first, then the pattern accepts 0 to 255: 1?[0-9]{1,2} covers
		// 0 to 199, 2[0-4][0-9] covers 200 to 249 and 25[0-5] covers 250 to 255. "0255" passes and
		// "256" fails.
		final Matcher matcher = INTEGER_PATTERN.matcher(deleteZeroFromAvalue(aValue));
		return matcher.matches();
	}
	
	public void showPopup() {
		JOptionPane.showMessageDialog(null, "The value should be Hexadecimal with format 0x...");
	}

	/**
	 * * This method allows to modify data inside the Risaf Table.
	 * 
	 * @param aValue
	 *            Object
	 * @param row
	 *            Row in the Table
	 * @param column
	 *            Column in the Table
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		// The checks and parameters follow the model column; the cell is set at the view column.
		int viewColumn = column;
		column = convertColumnIndexToModel(column);

		if (column == 1) {
			if (aValue.toString().isEmpty()) {
				// clear the field
				RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
						.concat(Integer.toString(row + 1)).concat(risafConstants.regionName), clear);
			} else {
				// set the text inserted by the user in the column 1
				RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
						.concat(Integer.toString(row + 1)).concat(risafConstants.regionName), String.valueOf(aValue));
			}
			super.setValueAt(aValue, row, viewColumn);
		} else if (column == 2) {
			if (!isHexadecimal(aValue)) {
				//check if the inserted value is Hexadecimal if not print popup
				showPopup();
			} else if (verify_Start_Address_Input(aValue, row, column)) {
				RifView.rifSetIpParameterValue(
						risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
								.concat(Integer.toString(row + 1)).concat(risafConstants.startAddressMemory),
						String.valueOf(aValue));
				// set the new start address
				super.setValueAt(aValue, row, viewColumn);
			} else {
				// print popup for the filed "start address offset" 
				JOptionPane.showMessageDialog(null,
						"The start address offset should be between "
								+ rif.getParameter(risafConstants.Risaf.concat(getMemoryName())
										.concat(risafConstants.subregion).concat("1")
										.concat(risafConstants.startAddress)).getDefaultValue()
								+ " and "
								+ rif.getParameter(
										risafConstants.Risaf.concat(getMemoryName()).concat("_End_Address"))
										.getDefaultValue());
			}
		} else if (column == 3) {
			if (!isHexadecimal(aValue)) {
				//check if the inserted value is Hexadecimal if not print popup
				showPopup();
			} else if (verify_Region_Size_Input(aValue, row, column, 14)) {
				// the region size is in range and a multiple of the granularity;
				// otherwise verify_Region_Size_Input prints a popup
				RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
						.concat(Integer.toString(row + 1)).concat(risafConstants.regionSizeMemory),
						String.valueOf(aValue));
				super.setValueAt(aValue, row, viewColumn);
			}
		} else if (column == 4) {
			RifView.rifSetIpParameterValue(
					risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
							.concat(Integer.toString(row + 1)).concat(risafConstants.cidFilteringMemory),
					String.valueOf(aValue));
			super.setValueAt(aValue, row, viewColumn);
		} else if (column == 5) {
			// This key starts with risafConstants.RisafMemory, unlike the other columns, which use
			// risafConstants.Risaf.
			RifView.rifSetIpParameterValue(risafConstants.RisafMemory.concat(getMemoryName())
					.concat(risafConstants.region).concat(Integer.toString(row + 1)).concat(risafConstants.secure),
					String.valueOf(aValue));
			super.setValueAt(aValue, row, viewColumn);
		} else {
			// Reached for columns 6 to 8 and for any other column. The parameter receives the
			// value without leading zeros while the cell keeps the typed text, so "007" stores "7"
			// but shows "007".
			if (isInteger(aValue)) {
				//check if the inserted value is Integer if not print popup
				if ((0 <= Integer.parseInt(String.valueOf(aValue))) && (Integer.parseInt(String.valueOf(aValue))) <= 255) {
					//check if the inserted value is between 0 and 255
						verify_right_access_values(aValue, row, column);
					super.setValueAt(aValue, row, viewColumn);

				}
			} 
			else {
				//The value should be between 0 and 255 for columns read,write and privilege in our risaf table
				JOptionPane.showMessageDialog(null, "The value should be between 0 and 255");
			}
		}
	}
	
	public String deleteZeroFromAvalue(Object aValue) {
		StringBuilder value = new StringBuilder(String.valueOf(aValue));
		// At least one character is kept: "000" becomes "0" and "0042" becomes "42".
		while (value.length()>1 && value.charAt(0) == '0') {
			value.deleteCharAt(0);
		}
		return value.toString();
	}

	/**
	 * The column selects the parameter suffix: 6 is read, 7 is write and 8 is privilege. Other
	 * columns write nothing.
	 */
	public void verify_right_access_values(Object aValue, int row, int column) {
		//check in which column we modified the value of read,write or privilege and set the modified parameter to the register
		switch (column) {
		case 6:
			RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
					.concat(Integer.toString(row + 1)).concat(risafConstants.readMemory), deleteZeroFromAvalue(aValue));
			break;
		case 7:
			RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
					.concat(Integer.toString(row + 1)).concat(risafConstants.writeMemory), deleteZeroFromAvalue(aValue));
			break;
		case 8:
			RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
					.concat(Integer.toString(row + 1)).concat(risafConstants.privilegeMemory), deleteZeroFromAvalue(aValue));
			break;
		default:
			break;
		}
	}


	/**
	 * Verify if the region size input range and if it is a multiple of the
	 * region increment.
	 * 
	 * @param aValue
	 *            Object
	 * @param row
	 *            Row
	 * @param column
	 *            Column
	 * @param nbrows
	 *            number of rows
	 * @return Boolean
	 */
	public boolean verify_Region_Size_Input(Object aValue, int row, int column, int nbrows) {
		long decimal = Long.parseLong(String.valueOf(aValue).substring(2), 16);
		double dec = Double.valueOf(decimal);
		// The sum and the granularity are parsed with Integer.parseInt, so their defaults must fit
		// a signed 32-bit value (at most 0x7FFFFFFF), or a NumberFormatException is thrown.
		double sizeLimit = Double.valueOf(Integer.parseInt(String
				.valueOf(rif.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum))
						.getDefaultValue()).substring(2),
				16));
		double granularity = Double.valueOf(Integer
				.parseInt(String.valueOf(rif
						.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.granularity))
						.getDefaultValue()).substring(2), 16));
		// The size must not exceed the sum and must be a multiple of the granularity. With a
		// granularity of 0x1000 (4096), 0x3000 (12288) passes and 0x3800 fails, and 0 passes. A
		// zero granularity makes the remainder NaN, so every size fails.
		if ((dec <= sizeLimit) && (dec % granularity == 0)) {
			// On success this writes the parameter itself. The popup below is shown only on
			// failure, so the caller adds no message of its own.
			RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
					.concat(Integer.toString(row + 1)).concat(risafConstants.regionSizeMemory),
					String.valueOf(aValue));
			return true;
		}

		// print popup
		JOptionPane.showMessageDialog(null,
				"the region size should be multiple of "
						+ rifIP.getParameter(
								risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.granularity))
								.getDefaultValue()
						+ " and should not exceed "
						+ rifIP.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum))
								.getDefaultValue());
		return false;
	}

	/**
	 * Verify if the start address input verify the range..
	 * 
	 * @param aValue
	 *            Object
	 * @param row
	 *            row
	 * @param column
	 *            column
	 * @return Boolean
	 */
	public synchronized boolean verify_Start_Address_Input(Object aValue, int row, int column) {
		// The end and start addresses are also parsed with Integer.parseInt, so their defaults
		// must fit in 32 signed bits.
		long decimal = Long.parseLong(String.valueOf(aValue).substring(2), 16);
		double dec = Double.valueOf(decimal);
		double Max_Address = Double.valueOf(Integer.parseInt(String
				.valueOf(rif.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.endAddress))
						.getDefaultValue()).substring(2),
				16));
		double Min_Address = Double.valueOf(Integer
				.parseInt(String.valueOf(rif.getParameter(risafConstants.Risaf.concat(getMemoryName())
						.concat(risafConstants.subregion).concat("1").concat(risafConstants.startAddress))
						.getDefaultValue()).substring(2), 16));
		// Both bounds are inclusive. The minimum is the default start address of subregion 1 and
		// the maximum is the default end address.
		if ((dec <= Max_Address) && (dec >= Min_Address)) {
			RifView.rifSetIpParameterValue(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
					.concat(Integer.toString(row + 1)).concat(risafConstants.startAddressMemory),
					String.valueOf(aValue));
			return true;
		} else {
			return false;
		}
	}

	public class BooleanRenderer extends JPanel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		private JCheckBox checkbox;

		public BooleanRenderer() {
			super(new BorderLayout());
			checkbox = new JCheckBox();
			checkbox.setOpaque(true);
			checkbox.setHorizontalAlignment(JCheckBox.CENTER);
			add(checkbox);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			// The cell value must be a non-null Boolean; anything else fails the cast or the
			// unboxing.
			boolean v = (Boolean) value;
			checkbox.setVisible(true);

			if (v) {
				checkbox.setVisible(v);
				checkbox.setSelected(v);
			} else {
				checkbox.setSelected(v);
				checkbox.setVisible(true);
			}

			if (!isSelected) {
				// Foreground and background both follow the selection state, so the checkbox
				// blends into its row.
				checkbox.setForeground(table.getBackground());
				checkbox.setBackground(table.getBackground());
			} else {
				checkbox.setForeground(table.getSelectionBackground());
				checkbox.setBackground(table.getSelectionBackground());
			}

			return this;
		}
	}

	private static class TextRenderer extends DefaultTableCellRenderer implements TableCellRenderer {
		private static final long serialVersionUID = 1L;

		public TextRenderer() {
			super();
			setOpaque(true);
			setHorizontalAlignment(JTextField.CENTER);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			setBackground(STGraphicChart.WhiteBG.getColor());
			Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (isSelected) {
				cell.setBackground(table.getSelectionBackground());
			} else {
				cell.setBackground(table.getBackground());
			}
			return cell;
		}
	}

	/**
	 * Risaf table key listener.
	 */
	public class RisafTableKeyListener extends KeyAdapter {

		/**
		 * Key typed.
		 * 
		 * @param e
		 *            the event
		 */
		@Override
		public void keyTyped(KeyEvent e) {
			super.keyTyped(e);
		}

		/**
		 * Key pressed.
		 * 
		 * @param e
		 *            the event
		 */
		@Override
		public void keyPressed(KeyEvent e) {
			super.keyPressed(e);
		}

		/**
		 * Key released.
		 * 
		 * @param e
		 *            the event
		 */
		@Override
		public void keyReleased(KeyEvent e) {
			super.keyReleased(e);
		}

	}

	/**
	 * Only Region ID is read-only, and prepareRenderer picks cell colors from this.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		if (convertColumnIndexToModel(column) == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Risaf table mouse listener.
	 */
	public class RisafTableMouseListener extends MouseAdapter {

		/**
		 * Mouse entered.
		 * 
		 * @param e
		 *            the event
		 */
		@Override
		public void mouseEntered(MouseEvent e) {
		}

		/**
		 * Mouse moved.
		 * 
		 * @param e
		 *            the event
		 */
		@Override
		public void mouseMoved(MouseEvent e) {
		}

		/**
		 * Mouse clicked.
		 * 
		 * @param e
		 *            the event
		 */
		@Override
		public void mouseClicked(MouseEvent e) {

		}

	}

}
