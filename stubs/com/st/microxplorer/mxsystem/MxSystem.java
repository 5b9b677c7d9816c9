/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mxsystem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.PartLoader;

/** The host's system: the current MCU and the bus of property-change events. */
public class MxSystem {
	/** The part loaded when none has been asked for yet. */
	public static final String DEFAULT_PART = "STM32MP25";
	private static final MxSystem instance = new MxSystem();
	private static Mcu mcu;
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);

	public static MxSystem getMxSystem() {
		return instance;
	}

	public static Mcu getMxMcu() {
		if (mcu == null)
			mcu = PartLoader.load(DEFAULT_PART);
		return mcu;
	}

	/** Closes the open project, whose views stop listening, and opens one on the example part of that name. */
	public static Mcu loadMcu(String part) {
		if (mcu != null)
			instance.firePropertyChange("EventMxSystemCloseProject", null, null);
		for (PropertyChangeListener l : instance.support.getPropertyChangeListeners())
			instance.support.removePropertyChangeListener(l);
		mcu = PartLoader.load(part);
		return mcu;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		support.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		support.removePropertyChangeListener(l);
	}

	public PropertyChangeListener[] getPropertyChangeListeners() {
		return support.getPropertyChangeListeners();
	}

	/** Unlike java.beans, equal old and new values still reach the listeners, as the host's events do. */
	public void firePropertyChange(String event, Object oldValue, Object newValue) {
		for (PropertyChangeListener l : support.getPropertyChangeListeners())
			l.propertyChange(new java.beans.PropertyChangeEvent(this, event, oldValue, newValue));
	}

	public static void MxFirePropertyChange(String event, Object oldValue, Object newValue) {
		instance.firePropertyChange(event, oldValue, newValue);
	}
}
