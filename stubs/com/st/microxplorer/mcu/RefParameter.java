/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

/** One parameter of an IP: name, group, default, maximum, comment and possible values. */
public class RefParameter {
	public static class ParamValue {
		private final String value;

		public ParamValue(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private final String name;
	private final String group;
	private final String defaultValue;
	private final String maxString;
	private String comment;
	private List<ParamValue> possibleValues;

	public RefParameter(String name, String group, String defaultValue, String maxString, String comment, List<String> values) {
		this.name = name;
		this.group = group;
		this.defaultValue = defaultValue;
		this.maxString = maxString;
		this.comment = comment;
		if (values != null) {
			possibleValues = new ArrayList<>();
			for (String v : values)
				possibleValues.add(new ParamValue(v));
		}
	}

	public String getName() {
		return name;
	}

	public String getGroup() {
		return group;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getMaxString() {
		return maxString;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<ParamValue> getPossibleValues() {
		return possibleValues;
	}
}
