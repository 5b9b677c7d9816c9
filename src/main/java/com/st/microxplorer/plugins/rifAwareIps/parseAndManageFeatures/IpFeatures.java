package com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * The RIF-aware features of the IPs, as the features data describes them. Values are strings, null
 * meaning absent and "true" meaning set.
 */
public class IpFeatures {

	/** One RIF resource of an IP and the contexts it accepts. */
	public static class Feature {
		String featureName, rifId, ownerIP, isSystemFeature, usedForIO, hasSystemMode, forcedSystemMode,
				configuredFromRifUI, possibleCidValues, featureTooltip, rootClockIPs, ownedByIP;
		final List<ContextSplitFeature> listContextSplitFeature = new ArrayList<>();

		public String getFeatureName() {
			return featureName;
		}

		public String getRifId() {
			return rifId;
		}

		public String getOwnerIP() {
			return ownerIP;
		}

		public String getIsSystemFeature() {
			return isSystemFeature;
		}

		public String getUsedForIO() {
			return usedForIO;
		}

		public String getHasSystemMode() {
			return hasSystemMode;
		}

		public String getForcedSystemMode() {
			return forcedSystemMode;
		}

		public void setForcedSystemMode(String forcedSystemMode) {
			this.forcedSystemMode = forcedSystemMode;
		}

		public String getConfiguredFromRifUI() {
			return configuredFromRifUI;
		}

		public String getPossibleCidValues() {
			return possibleCidValues;
		}

		public String getFeatureTooltip() {
			return featureTooltip;
		}

		public String getRootClockIPs() {
			return rootClockIPs;
		}

		public String getOwnedByIP() {
			return ownedByIP;
		}

		public List<ContextSplitFeature> getListContextSplitFeature() {
			return listContextSplitFeature;
		}

		/** A set of contexts the feature accepts. */
		public static class ContextSplitFeature {
			public List<ContextFeature> listContextFeature = new ArrayList<>();

			/** One accepted context, and whether it is granted by default or forced. */
			public static class ContextFeature {
				String contextName, defaultSelection, forcedSelection;

				public String getContextName() {
					return contextName;
				}

				public String getDefaultSelection() {
					return defaultSelection;
				}

				public String getForcedSelection() {
					return forcedSelection;
				}
			}
		}
	}
}
