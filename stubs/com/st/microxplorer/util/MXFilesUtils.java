/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.util;

import java.io.File;
import java.io.IOException;

public class MXFilesUtils {
	public static String getTempFile(String suffix) {
		try {
			File f = File.createTempFile("mxtmp", suffix);
			f.deleteOnExit();
			return f.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}
}
