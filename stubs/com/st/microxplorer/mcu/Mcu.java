/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.util.LogicalParser;

/** The MCU model of one example part, as PartLoader reads it from stubs/parts/<part>.xml. */
public class Mcu {
	String name, family, subFamily, internalName, cpn;
	boolean rifSupported = true;
	ContextProject contextProject;
	final List<Context> contexts = new ArrayList<>();
	final List<IP> ips = new ArrayList<>();
	final List<Pin> pins = new ArrayList<>();
	final List<ThirdPartySw> thirdParties = new ArrayList<>();
	final LogicalParser conditionParser = new LogicalParser();
	final DmaSet dmaSet = new DmaSet();
	RIFService rif;

	public String getName() {
		return name;
	}

	public String getFamily() {
		return family;
	}

	public String getMcuSubFamily() {
		return subFamily;
	}

	public String getInternalName() {
		return internalName;
	}

	public String getCPN() {
		return cpn;
	}

	public boolean isRIFSupported() {
		return rifSupported;
	}

	public RIFService getRIFService() {
		return rif;
	}

	/** The RIF IP holding the RIF parameters: the RIF service itself. */
	public IP getRIF() {
		return rif;
	}

	public ContextProject getContextProject() {
		return contextProject;
	}

	public List<Context> getContexts() {
		return contexts;
	}

	public Context getContext(String contextName) {
		for (Context c : contexts)
			if (c.getName().equals(contextName))
				return c;
		return null;
	}

	public List<IP> getListOfIP() {
		return ips;
	}

	public IP getIP(String ipName) {
		for (IP ip : ips)
			if (ip.getInstanceName().equals(ipName))
				return ip;
		return null;
	}

	public List<Pin> getPins() {
		return pins;
	}

	public List<Pin> getMappedPins() {
		return pins.stream().filter(Pin::isMapped).collect(Collectors.toList());
	}

	public List<ThirdPartySw> getThirdParties() {
		return thirdParties;
	}

	public LogicalParser getConditionParser() {
		return conditionParser;
	}

	public DmaSet getDmaSet() {
		return dmaSet;
	}
}
