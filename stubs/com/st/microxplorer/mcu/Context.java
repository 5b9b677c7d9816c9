/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

/** An execution context (core and security level) and the IPs assigned to it. */
public class Context {
	private final String name;
	private final String coreName;
	private final String longName;
	private final boolean secure;
	private final String groupShortName;
	private final List<IP> ips = new ArrayList<>();

	public Context(String name, String coreName, String longName, boolean secure, String groupShortName) {
		this.name = name;
		this.coreName = coreName;
		this.longName = longName;
		this.secure = secure;
		this.groupShortName = groupShortName;
	}

	public String getName() {
		return name;
	}

	public String getCoreName() {
		return coreName;
	}

	public String getLongName() {
		return longName;
	}

	public boolean isSecure() {
		return secure;
	}

	public String getGroupShortName() {
		return groupShortName;
	}

	public boolean containsIP(IP ip) {
		return ips.contains(ip);
	}

	public void addIP(IP ip, boolean fire) {
		if (!ips.contains(ip))
			ips.add(ip);
	}

	public void removeIP(IP ip, boolean fire) {
		ips.remove(ip);
	}

	@Override
	public String toString() {
		return name;
	}
}
