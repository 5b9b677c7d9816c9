/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.maingui;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;

public class ReportFormatManager {
	public static Font sectionL2TitleFont = FontFactory.getFont(FontFactory.HELVETICA, 14, Font.BOLD);
	public static Font sectionL3TitleFont = FontFactory.getFont(FontFactory.HELVETICA, 12, Font.BOLD);
	public static Font cellFont = FontFactory.getFont(FontFactory.HELVETICA, 8, Font.NORMAL);
	public static Font boldCellFont = FontFactory.getFont(FontFactory.HELVETICA, 8, Font.BOLD);
}
