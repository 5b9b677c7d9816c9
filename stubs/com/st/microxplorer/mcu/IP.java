/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.st.microxplorer.mxsystem.MxSystem;

/** An IP of the part: its use, modes, allowed contexts and its parameter store. */
public class IP {
	private final String name;
	private final String instanceName;
	private boolean used;
	private final List<Mode> modes = new ArrayList<>();
	private final ContextAllowed contextAllowed;
	protected final Map<String, RefParameter> parameters = new LinkedHashMap<>();
	protected final Map<String, String> values = new HashMap<>();

	public IP(String name, String instanceName, List<Context> contexts) {
		this.name = name;
		this.instanceName = instanceName;
		this.contextAllowed = new ContextAllowed(this, contexts);
	}

	public String getName() {
		return name;
	}

	public String getInstanceName() {
		return instanceName;
	}

	/** The digits that end the instance name, as in OCTOSPI2 gives 2. */
	public int getInstanceNumber() {
		String digits = instanceName.replaceAll("^.*?(\\d*)$", "$1");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public List<Mode> getModesSet() {
		return modes;
	}

	public Mode getMode(String modeName) {
		for (Mode m : modes)
			if (m.getName().equals(modeName))
				return m;
		return null;
	}

	public ContextAllowed getContextAllowed() {
		return contextAllowed;
	}

	public void addParameter(RefParameter p) {
		parameters.put(p.getName(), p);
	}

	public RefParameter getParameter(String parameterName) {
		return parameters.get(parameterName);
	}

	public RefParameter getRefParameter(String parameterName) {
		return parameters.get(parameterName);
	}

	/** The current value, else the default; null for a parameter the IP does not have. */
	public String getParameterValue(String parameterName, Context context) {
		String v = values.get(parameterName);
		if (v != null)
			return v;
		RefParameter p = parameters.get(parameterName);
		return p == null ? null : p.getDefaultValue();
	}

	public String getParameterDisplayValue(RefParameter p) {
		return p == null ? null : getParameterValue(p.getName(), null);
	}

	public void setParameterValueNoFire(String parameterName, String value) {
		values.put(parameterName, value);
	}

	public void setParameterValue(String parameterName, String value) {
		setParameterValueNoFire(parameterName, value);
		MxSystem.getMxSystem().firePropertyChange("EventMcuSetIPParameter", getName(), parameterName);
	}

	@Override
	public String toString() {
		return instanceName;
	}
}
