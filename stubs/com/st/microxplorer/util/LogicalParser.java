/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.util;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Holds the part's conditions and the semaphores the plug-in registers; a name is true when present. */
public class LogicalParser {
	private final Set<String> conditions = new LinkedHashSet<>();
	private final Map<String, SemaphoreTrue> semaphores = new LinkedHashMap<>();

	public void addCondition(String name) {
		conditions.add(name);
	}

	public boolean checkCondition(String name) {
		return conditions.contains(name) || semaphores.containsKey(name);
	}

	public void addSemaphore(String name, SemaphoreTrue semaphore) {
		semaphores.put(name, semaphore);
	}

	public void removeSemaphore(String name) {
		semaphores.remove(name);
	}
}
