/*
 * Builds one shared manager that decides which IPs are RIF aware, has IpFeaturesConstraintsLoader
 * load their features, and keeps the resulting IP name to feature list map in static fields. On
 * STM32MP2 families the IP list comes from the RIF service parameters, with useDie set; on other
 * families it is a fixed list. Static lookups read that map, so they return null until getInstance
 * has run the constructor once. Instance methods return feature names or RIF ids in the same
 * sorted order, and GPIO names come from the MCU pins instead. Closing a project drops the
 * instance, so the next getInstance rebuilds the lists and the map.
 */
package com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures;

import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.Pin;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.mxsystem.MxSystemChangeEvents;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures.Feature;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures.Feature.ContextSplitFeature.ContextFeature;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class IpFeaturesManager implements PropertyChangeListener, MxSystemChangeEvents {
	

	static final Logger log = Logger.getLogger(IpFeaturesManager.class.getName());
	
	/**
	 * Both are read when the class loads; the constructor reads rif again for the current MCU, but
	 * mcu keeps its class-load value.
	 */
	private static Mcu mcu = MxSystem.getMxMcu();
	private static RIFService rif = mcu.getRIFService();
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * manager.
	 */
	private static volatile IpFeaturesManager instance;
	private static IpFeaturesConstraintsLoader ipFeaturesConstraintsLoader;
	private static Map<String,List<Feature>> mapIpsWithFeatures = new HashMap<> ();
	private static List<String> listRifAwareIps;
	/**
	 * Passed to the loader together with the IP list; only the STM32MP2 branch sets it to true.
	 */
	private static boolean useDie = false;
	
	private IpFeaturesManager() {
		MxSystem.getMxSystem().addPropertyChangeListener(this);
		rif = MxSystem.getMxMcu().getRIFService();
		ipFeaturesConstraintsLoader = new IpFeaturesConstraintsLoader();
		if (MxSystem.getMxMcu().getFamily().contains("STM32MP2")) {
			// If ListIpsRifAware is absent, listRifAwareIps is empty and useDie is still set.
			if ( (rif != null) && (rif.getParameter("ListIpsRifAware") != null) && (rif.getParameter("ListIpsRifAware").getPossibleValues() != null)) {
				// Collected into a mutable ArrayList so the pseudo RIF aware IPs can be appended
				// to it.
				listRifAwareIps =rif.getParameter("ListIpsRifAware").getPossibleValues().stream().map(pv -> pv.getValue())
						.collect(Collectors.toCollection(ArrayList::new));
				if ( (rif.getParameter("ListIpsPseudoRifAware") != null) && (rif.getParameter("ListIpsPseudoRifAware").getPossibleValues() != null)) {
					listRifAwareIps.addAll(rif.getParameter("ListIpsPseudoRifAware").getPossibleValues().stream().map(pv -> pv.getValue())
							.collect(Collectors.toCollection(ArrayList::new)));
				}
			} else {
				listRifAwareIps = new ArrayList<>();
				log.error("List of rifaware ips not defined in rif mode file.");
			}


			useDie = true;
		}else {
			listRifAwareIps = new ArrayList<>(Arrays.asList("PWR", "RTC", "RCC",  "LTDC", "HPDMA1","GPDMA1","TAMP","GPIO","EXTI1"));
			useDie = false;
		}
		// Must run last, because getFeaturesForIps hands listRifAwareIps and useDie to the loader.
		mapIpsWithFeatures = getFeaturesForIps();
	}

	/**
	 * Double-checked locking, where the local copy saves a second volatile read once the instance
	 * exists.
	 */
	public static IpFeaturesManager getInstance() {
		IpFeaturesManager result = instance;
		if (result == null) {
			synchronized(IpFeaturesManager.class) {
				result = instance;
				if (result == null) {
					instance = result = new IpFeaturesManager();
				}
			}
		}
		return result;
	}

	// sort for gpio pins list 
	Comparator<String> customComparator = (s1, s2) -> {

		// Splits where a non-digit is followed by a digit: "PA10" gives ["PA","10"] and "PA2"
		// gives ["PA","2"], so PA2 sorts before PA10, unlike plain string order. The pin name
		// filter in getListOfIpFeaturesNames guarantees both parts exist.
		String[] parts1 = s1.split("(?<=\\D)(?=\\d)");
		String[] parts2 = s2.split("(?<=\\D)(?=\\d)");

		// Compare the letter sequence
		int prefixComparison = parts1[0].compareTo(parts2[0]);

		// If prefix sequence is equal, compare numeric values
		if (prefixComparison == 0) {
			return Integer.compare(Integer.parseInt(parts1[1]), Integer.parseInt(parts2[1]));
		} else {
			return prefixComparison;
		}
	};

	/**
	 * Null ids sort first. Two numeric ids compare by value ("2" before "10"). A numeric id comes
	 * before one that is not, and two ids that are not numbers compare as strings.
	 */
	Comparator<Feature> rifIdComparator = (s1, s2) -> {
		String id1 = s1.getRifId();
		String id2 = s2.getRifId();
		int ret = 0;
		if ((id1 == null) && (id2 == null)) {
			return 0;
		}else if (id1 == null) {
			return -1;
		}else if(id2 == null) {
			return 1;
		}else {
			try {
				// Worked examples: "2" against "10" gives -1. "2" against "A" throws, and the
				// catch returns -1 because only the first id is a number.
				ret = Integer.compare(Integer.parseInt(id1), Integer.parseInt(id2));
			} catch (NumberFormatException e) {
				// Numeric ids come before the others, which compare as text, so the order holds.
				boolean number1 = id1.matches("[-+]?\\d+"), number2 = id2.matches("[-+]?\\d+");
				ret = number1 != number2 ? (number1 ? -1 : 1) : id1.compareTo(id2);
			}
			return ret;
		}

	};


	public Vector<String> getListOfIpFeaturesNames (String ipName){
		Vector<String> featuresNames = new Vector<> ();
		List<Feature> features ;
		// GPIO names come from the MCU pins that match a P, one letter and one or two digits, such
		// as PA0 or PK15. With no pins the code falls through to the feature map.
		if (ipName.equals("GPIO")) {
			List<Pin> lPin = MxSystem.getMxMcu().getPins();
			if (!lPin.isEmpty()) {
				featuresNames.addAll(lPin.stream().filter(p -> p.getName().matches("^P[A-Z]\\d{1,2}$")).map(Pin::getName).toList());

				Collections.sort(featuresNames,customComparator);
				return featuresNames;
			}


		}
		features=mapIpsWithFeatures.get(ipName);
		if (features != null) {
			if(!ipName.contains("IPCC")) {
				// Sorts the list stored in the map in place, so later readers see it in this order
				// too. getListOfIpFeaturesIDs sorts the same way, so index i in both results is
				// the same feature. IPCC lists keep the loader's order.
				Collections.sort(features,rifIdComparator);
			}
			for ( Feature feature : features) {
				featuresNames.add(feature.getFeatureName());
			}	
			return featuresNames;
		}else {
			// Null means the IP is not in the map; an IP mapped to an empty list gives an empty
			// Vector.
			return null;
		}

	}

	public Vector<String> getListOfIpFeaturesIDs(String ipName) {
		Vector<String> featuresIDs = new Vector<>();
		List<Feature> features = mapIpsWithFeatures.get(ipName);
		if (features != null) {
			if(!ipName.contains("IPCC")) {
				Collections.sort(features,rifIdComparator);
			}
			for (Feature feature : features) {
				featuresIDs.add(feature.getRifId());
			}
			return featuresIDs;
		} else {
			return null;
		}
	}

	/**
	 * read "list rif aware ips" parameters from current rif mode
	 * 
	 * @return a list of ips which can configured in rif aware manner.
	 */
	public static List<String> getListOfIpsRifAwarefromRifMode() {
		List<String> listOfRifAwareIps = new ArrayList<String>();
		try {
			// Any exception is logged and leaves the empty list as the result.
			listOfRifAwareIps = rif.getParameterPossibleValues("LIST_RIF_AWARE_IPS", "ListIpsRifAware");
		}catch (Exception e) {
			log.error(e.getMessage());
		}		
		return listOfRifAwareIps;
	}   

	/**
	 * Create a key(ip pname) => value(feature list) map from list of ips and there
	 * features received after parsing the file containing all the features for
	 * different ips.
	 * 
	 * @return key(ip pname) => value(feature list) map.
	 */
	public static Map<String, List<Feature>> getFeaturesForIps() {	
		// Needs the constructor to have created the loader and set listRifAwareIps and useDie; the
		// result is the loader's static map.
		ipFeaturesConstraintsLoader.load(listRifAwareIps,useDie);
		return IpFeaturesConstraintsLoader.getMapIpsFeatures();
	}


	public static List<Feature> getListFeaturesOfSpecificIp(String ip) {
		return mapIpsWithFeatures.get(ip);
	}

	public static Feature getSpecificFeatureOfAnIp(String ip, String featureName ) {		
		if( (featureName!=null) && (ip != null) ) {
			List<Feature> features  = getListFeaturesOfSpecificIp(ip);
			if (features != null) {
				// If two features share a name, findAny does not fix which one is returned.
				Optional<Feature> feature = features.stream().filter(ftr -> featureName.equals(ftr.getFeatureName())).findAny();
				if (feature.isPresent()) {
					return feature.get();
				}
			}
		}
		return null;
	}

	public static List<Feature> getSystemFeaturesOfAnIp(String ip) {
		List<Feature> features = getListFeaturesOfSpecificIp(ip);
		if (features != null) {
			// Only the exact string "true" counts; a null or any other value excludes the feature.
			// The result of toList cannot be modified.
			return features.stream().filter(feature -> (feature.getIsSystemFeature() != null &&feature.getIsSystemFeature().equals("true"))).toList();
		}
		return null;
	}

	// get system feature normally used to propagate IO 
	public static List<Feature> getSystemFeaturesOfAnIpForIO(String ip) {
		List<Feature> features = getSystemFeaturesOfAnIp(ip);
		if (features != null) {
			// take default system featurer in case only one system feature is defined
			return (features.size() == 1) ? features : features.stream().filter(feature -> (feature.getUsedForIO() != null &&feature.getUsedForIO().equals("true"))).toList();
		}
		return null;
	}


	public List<ContextFeature> getListOfContextForSpecificFeature(String ip , String featureName , int splitIndex){
		Feature feature =  getSpecificFeatureOfAnIp(ip,featureName);
		if (feature != null){
			// splitIndex must be a valid index into the split list, or get throws
			// IndexOutOfBoundsException.
			return feature.getListContextSplitFeature().get(splitIndex).listContextFeature;
		}else {
			return null;
		}
	}


	public static List<Feature> getRootClockDependingOnIPs() {
		List<Feature> features = getListFeaturesOfSpecificIp("RCC");
		if(features != null) {
			// Keeps only the RCC features that name root-clock IPs; null if RCC has no entry in
			// the map.
			return features.stream().filter(f -> f.getRootClockIPs()!=null).toList();		
		}
		return null;

	}
	/*
	 * 	returns feature depending on ips 

	 */
	public static List<Feature> getFeatureDependingOnIPs(String ip) {
		List<Feature> features = getListFeaturesOfSpecificIp(ip);
		if (features != null) {
			return features.stream().filter(f -> f.getOwnedByIP()!=null).toList();
		}
		return null;
	}
	
	public static boolean isSystemModeFeature(Feature f)
	{
		return ((f.getHasSystemMode() != null) && (f.getHasSystemMode().equals("true")));
	}
	public static boolean isForcedSystemMode(Feature f)
	{
		return (f.getForcedSystemMode() != null) && (f.getForcedSystemMode().equals("true"));
	}
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Unregisters and clears the singleton so the next project builds a fresh manager from its
		// own MCU.
		if(evt.getPropertyName().equals("EventMxSystemCloseProject")) {
			instance = null;
			MxSystem.getMxSystem().removePropertyChangeListener(this);
		} 
	}
}
