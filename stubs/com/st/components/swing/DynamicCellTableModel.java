/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.components.swing;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class DynamicCellTableModel extends DefaultTableModel {
}
