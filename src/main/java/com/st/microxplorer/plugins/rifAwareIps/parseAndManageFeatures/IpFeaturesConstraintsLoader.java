/*
 * Builds, per requested IP, the list of its Feature objects from an XML resource, then links
 * features to the features they list as dependents. load resets both static maps, seeds an empty
 * list per IP name, picks the resource, and reads it in two passes: first every Feature of every
 * requested Ip, then each Dependent reference, resolved against the features already gathered. The
 * getters expose whatever the latest load produced.
 */
package com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures.Feature;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures.Feature.ContextSplitFeature;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures.Feature.ContextSplitFeature.ContextFeature;

/**
 * Reads the RIF-aware features of the requested IPs from ipFeatures_<family>.xml, or, when the die
 * is used, from ipFeatures_<sub-family>.xml if there is one.
 */
public class IpFeaturesConstraintsLoader {
	static final Logger log = Logger.getLogger(IpFeaturesConstraintsLoader.class.getName());
	private static final String RESOURCE = "/com/st/microxplorer/plugins/rifAwareIps/ipFeatures_";
	/**
	 * Replaced, not cleared, on each load, so a map reference taken before a later load keeps the
	 * earlier data.
	 */
	private static Map<String, List<Feature>> mapIpsFeatures = new HashMap<>();
	/**
	 * Keys are Feature instances compared by identity, as Feature does not override equals or
	 * hashCode.
	 */
	private static Map<Feature, List<Feature>> dependencyMap = new HashMap<>();

	public static Map<String, List<Feature>> getMapIpsFeatures() {
		return mapIpsFeatures;
	}

	public static Map<Feature, List<Feature>> getDependencyMap() {
		return dependencyMap;
	}

	/** Every requested IP gets a list, empty when the data has no feature for it. */
	public void load(List<String> ipNames, boolean useDie) {
		// Reset before the null check, so a call with null leaves both maps empty.
		mapIpsFeatures = new HashMap<>();
		dependencyMap = new HashMap<>();
		if (ipNames == null)
			return;
		for (String ip : ipNames)
			mapIpsFeatures.put(ip, new ArrayList<>());
		Mcu mcu = MxSystem.getMxMcu();
		// With useDie the sub-family file is tried first and the family file only when that
		// resource does not exist; without useDie only the family file is read.
		InputStream in = useDie ? getClass().getResourceAsStream(RESOURCE + mcu.getMcuSubFamily() + ".xml") : null;
		if (in == null)
			in = getClass().getResourceAsStream(RESOURCE + mcu.getFamily() + ".xml");
		// Here each requested IP keeps its empty list and the dependency map stays empty.
		if (in == null) {
			log.error("No RIF-aware features data for " + mcu.getFamily());
			return;
		}
		try (InputStream data = in) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data).getDocumentElement();
			Map<Feature, Element> dependents = new HashMap<>();
			NodeList ips = root.getElementsByTagName("Ip");
			for (int i = 0; i < ips.getLength(); i++) {
				Element ip = (Element) ips.item(i);
				List<Feature> features = mapIpsFeatures.get(ip.getAttribute("name"));
				// Ip elements for names not requested are skipped; two Ip elements with one name
				// add to the same list. For example, with IPs RCC and TAMP and a file holding only
				// RCC with two features, RCC gets two features and TAMP none.
				if (features == null)
					continue;
				NodeList fs = ip.getElementsByTagName("Feature");
				for (int j = 0; j < fs.getLength(); j++) {
					Feature f = feature((Element) fs.item(j), ip.getAttribute("name"));
					features.add(f);
					// Kept to resolve dependents only after all features exist, since a dependent
					// may name a feature declared later in the file.
					dependents.put(f, (Element) fs.item(j));
				}
			}
			for (Map.Entry<Feature, Element> e : dependents.entrySet()) {
				NodeList deps = e.getValue().getElementsByTagName("Dependent");
				for (int k = 0; k < deps.getLength(); k++) {
					Element d = (Element) deps.item(k);
					// A dependent on an IP that was not requested finds no list and is dropped;
					// every feature of that IP with a matching name is added.
					for (Feature target : mapIpsFeatures.getOrDefault(d.getAttribute("ip"), List.of()))
						if (target.getFeatureName().equals(d.getAttribute("feature")))
							dependencyMap.computeIfAbsent(e.getKey(), x -> new ArrayList<>()).add(target);
				}
			}
		} catch (Exception e) {
			// Features read before the failure stay in the maps.
			log.error("Cannot read the RIF-aware features data", e);
		}
	}

	private static String attr(Element e, String name) {
		// DOM getAttribute returns an empty string for a missing attribute; this returns null
		// instead, so absent and empty stay apart.
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	private static Feature feature(Element e, String ip) {
		Feature f = new Feature();
		f.featureName = e.getAttribute("name");
		f.ownerIP = ip;
		f.rifId = attr(e, "rifId");
		f.isSystemFeature = attr(e, "isSystemFeature");
		f.usedForIO = attr(e, "usedForIO");
		f.hasSystemMode = attr(e, "hasSystemMode");
		f.forcedSystemMode = attr(e, "forcedSystemMode");
		f.configuredFromRifUI = attr(e, "configuredFromRifUI");
		f.possibleCidValues = attr(e, "possibleCidValues");
		f.featureTooltip = attr(e, "tooltip");
		f.rootClockIPs = attr(e, "rootClockIPs");
		f.ownedByIP = attr(e, "ownedByIP");
		ContextSplitFeature split = new ContextSplitFeature();
		// Every Context descendant of the feature goes into one ContextSplitFeature, so each
		// feature built here holds exactly one split.
		NodeList ctxs = e.getElementsByTagName("Context");
		for (int k = 0; k < ctxs.getLength(); k++) {
			Element c = (Element) ctxs.item(k);
			ContextFeature cf = new ContextFeature();
			cf.contextName = c.getAttribute("name");
			cf.defaultSelection = attr(c, "default");
			cf.forcedSelection = attr(c, "forced");
			split.listContextFeature.add(cf);
		}
		f.listContextSplitFeature.add(split);
		return f;
	}
}
