/*
 * Reads the RIMU reference parameters from the current MCU's RIF service and turns them into the
 * collections the RIMU plugin needs: maps of names and ids keyed by parameter name, the list of
 * CID choices, and maps of values for each column. Each query method reads the parameter list from
 * the service again and keeps the parameters whose names contain a given substring. Any exception
 * is logged and the method returns what it had collected so far, so a failure gives a partial or
 * empty result instead of propagating. Construction also sets the shared static master count from
 * the MCU's internal name.
 */
package com.st.microxplorer.plugins.rimu;

import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.log4j.Logger;

public class RimuData {
	
	final static Logger log = Logger.getLogger(RimuData.class.getName());

	private Mcu mcu = MxSystem.getMxMcu();
    private RIFService rif = mcu.getRIFService();
	

    // Number of ip master corresponding to the device part number 
	public static int NumberOfIpMaster ;
	
	public RimuData() {
		setNumberOfIpMaster();
	}
	
	
	
	/**
	 * Set the number of ip master in rimu corresponding to the device 
	 */
	public void setNumberOfIpMaster() {

		// Get device part number
		MxSystem.getMxSystem();
		String mcuName =  MxSystem.getMxMcu().getInternalName();	
		// Each key contained in the internal name overwrites the count, so when several keys
		// match, the last one iterated wins.
		for (Map.Entry<String, String> entry : rif.mapNumberOfIpMasterInRimuAndMcu.entrySet()) {
			if (mcuName.contains(entry.getKey())) {
				NumberOfIpMaster = Integer.parseInt(entry.getValue());				
			}
		}
		
	}


	
	public Map<String, String> createMapIpName(){
		Map<String, String> ipMapValue = new HashMap<String, String>();
	    List<RefParameter> rimuRefParameters= new ArrayList<>();
		try {
			rimuRefParameters = rif.getRefParameters("RIMU");
			for(RefParameter refParameter: rimuRefParameters ) {
				if (refParameter.getName().contains("Name")) {
					ipMapValue.put(refParameter.getName(), refParameter.getDefaultValue());				
				}				
			}
		}
		catch (Exception e) {
			log.error(e.getMessage());
		}

		return ipMapValue;
	}
	

	public Map<String, Integer> createMapIpId(){
		
		Map<String, Integer> ipMapValue = new HashMap<String, Integer>();
	    List<RefParameter> rimuRefParameters= new ArrayList<>();
		try {
			rimuRefParameters = rif.getRefParameters("RIMU");
			for(RefParameter refParameter: rimuRefParameters ) {
				if (refParameter.getName().contains("Id")) {
					// A non-numeric default throws here, and the catch keeps only the entries
					// added before it.
					ipMapValue.put(refParameter.getName(),Integer.parseInt(refParameter.getDefaultValue()));				
				}				
			}
		}
		catch (Exception e) {
			log.error(e.getMessage());
		}
		return ipMapValue;
	}
	

	
	
	public List<String> getCIDvalues(){

		List<RefParameter> rimuRefParameters= new ArrayList<>();
		RefParameter refParameterCID =  null;
		List<RefParameter.ParamValue> Cids = new ArrayList<>();
		List<String> CidPossibleValues = new ArrayList<String>();	

		try {
			rimuRefParameters = rif.getRefParameters("RIMU");
			// Only the first parameter whose name contains this marker is used; when none does,
			// the method returns an empty list.
			Optional<RefParameter> refParameter = rimuRefParameters.stream().filter(e -> e.getName().contains("_CID_RIMU")).findFirst();

			if(refParameter.isPresent()) {
				refParameterCID = refParameter.get();
				

				Cids = refParameterCID.getPossibleValues();
				for (RefParameter.ParamValue cid : Cids) {
					CidPossibleValues .add(cid.getValue());
				}

			}

		}
		catch (Exception e) {
			log.error(e.getMessage());
		}
		return CidPossibleValues;
	}
	
	
	/* 
	 * 
	 * Create map based on Ip name and their corresponding values
	 * 
	 * */

	public Map<String, String> createMapIpCheckboxColumnsForRimu(String parameterSuffix){

		Map<String, String> ipMapValue = new HashMap<String, String>();
		try {

			List<RefParameter> rimuRefParameters= new ArrayList<>();	
			rimuRefParameters = rif.getRefParameters("RIMU");
			for(RefParameter refParameter: rimuRefParameters ) {
				// The suffix is matched as a substring anywhere in the name.
				if (refParameter.getName().contains(parameterSuffix)) {	
					// The currently configured value takes precedence, and the reference default
					// fills in when the service returns null.
					String paramValue = rif.getParameterValue(refParameter);
					if (paramValue != null) {
						ipMapValue.put(refParameter.getName(), paramValue);	
					} else {
						ipMapValue.put(refParameter.getName(), refParameter.getDefaultValue());	
					}

				}				
			}
		}
		catch (Exception e) {
			log.error(e.getMessage());
		}
		return ipMapValue;
	}



}
