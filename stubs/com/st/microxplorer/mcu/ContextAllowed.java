/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

/** The contexts an IP may be assigned to (its splits) and those it is assigned to. */
public class ContextAllowed {
	public static class ContextSplit {
		private final List<Context> contexts = new ArrayList<>();
		private final List<Context> forcedContexts = new ArrayList<>();

		public List<Context> getContexts() {
			return contexts;
		}

		public List<Context> getForcedContexts() {
			return forcedContexts;
		}

		public boolean isForcedContext(Context c) {
			return forcedContexts.contains(c);
		}

		public void addContext(Context c) {
			if (!contexts.contains(c))
				contexts.add(c);
		}

		public void setForcedContext(Context c) {
			if (!forcedContexts.contains(c))
				forcedContexts.add(c);
		}

		public void removeContext(Context c) {
			contexts.remove(c);
		}
	}

	private final Object owner;
	private final List<Context> allContexts;
	private final List<ContextSplit> splits = new ArrayList<>();
	/** Contexts a third-party software (not an IP) is assigned to. */
	private final List<Context> assigned = new ArrayList<>();

	/** owner is the IP or third-party software; allContexts the part's contexts. */
	public ContextAllowed(Object owner, List<Context> allContexts) {
		this.owner = owner;
		this.allContexts = allContexts;
		splits.add(new ContextSplit());
	}

	public List<ContextSplit> getSplits() {
		return splits;
	}

	public List<Context> getContextsContainingIP() {
		List<Context> l = new ArrayList<>();
		for (Context c : allContexts)
			if (owner instanceof IP && c.containsIP((IP) owner) || assigned.contains(c))
				l.add(c);
		return l;
	}

	/** Assigns a third-party software (not an IP) to a context. */
	public void assign(Context c) {
		assigned.add(c);
	}
}
