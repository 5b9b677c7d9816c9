/*
 * Backs a Swing table for the RIF-aware features of one IP: one row per feature name from
 * IpFeaturesManager, plus ID, CID/CPU_WL, SECURE, PRIVILEGE, LOCK and System Mode columns chosen
 * by IP name and MCU family. After construction it listens to MxSystem property events and, for
 * its own IP, recomputes CID, secure, privilege and lock cells from the shared static
 * RIFService.rifAwareParamMap. Values it derives are written back through
 * RifView.rifAwareSetIpParameterValue. Every change to the table is then pushed to RIFService
 * through a table model listener.
 */
package com.st.microxplorer.plugins.rifAwareIps.rifUi;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.Context;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.mxsystem.MxSystemChangeEvents;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures.Feature.ContextSplitFeature.ContextFeature;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeaturesManager;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.util.GuiChangeEvents;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.table.DefaultTableModel;

/**
 * Rows are fixed at construction by the feature-name column; the other cells are filled later by
 * the update methods. Cell writes go through setValueAt, so each one fires a table event.
 */
public class IpFeaturesTableModel extends DefaultTableModel implements PropertyChangeListener, MxSystemChangeEvents, GuiChangeEvents {
	/*
	 * The MCU on which this plugin works.
	 */
	private Mcu mcu = MxSystem.getMxMcu();
	/**
	 * Captured once at construction; propertyChange ignores every event while this is null.
	 */
	private RIFService rif = mcu.getRIFService();
	/**
	 * Replaced in createColumns by the manager's vector, which becomes the "Features" column data
	 * and, for IPCC, is sorted in place first.
	 */
	private Vector<String> featuresNames = new Vector<String>();
	private String ipName;
	/**
	 * Last IP name taken from an event; for parameter-change events only the part before the first
	 * underscore is kept.
	 */
	private String ipNamefromEvent;
	public IpFeaturesTableModel(String ipName) 
	{
		// Registered before the columns exist, and removed again only on
		// EventMxSystemCloseProject.
		MxSystem.getMxSystem().addPropertyChangeListener(this);
		this.ipName = ipName;
		createColumns(ipName);
		// Added after createColumns, so building the columns does not trigger it, but every later
		// cell update does, including those made by the update methods below.
		addTableModelListener( tme -> { 
				rif.setRifAwareModel(this, ipName);
		});
	}
	
	// returns null instead of throwing for cells outside the table
	@Override
	public Object getValueAt(int row, int column) {
		// Lets callers such as isCellEditable read row 0 or the CID cell without bounds checks;
		// for example, row -1 or row == getRowCount() yields null.
		boolean rowExist = 0 <= row && row < getRowCount();
		boolean colExist = 0 <= column && column < getColumnCount();
		return rowExist && colExist ? super.getValueAt(row, column) : null;
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		// The whole HSEM table is read-only, whatever the column.
		if(this.ipName.equals("HSEM")) {
			return false;
		}
		/*
		 * For EXTI IPs, users are able to edit the CID column if the line 
		 * they click on has the value TRUE under the parameter "configured from RIF UI".
		 * When the CID has a value != "-", the SECURE column is editable too.
		 * */
		if (this.ipName.startsWith("EXTI") && ((column == RifAwareEnums.FeatureCIDColumn.getColumn())
				|| (column == RifAwareEnums.FeatureSecureColumn.getColumn()))) {
			// Null when the row is out of range; the lookup below then gets a null name.
			String featureName = getValueAt(row,0) != null ? getValueAt(row,0).toString() : null;
			String cidCombination = "-";
			// Only features whose configuredFromRifUI string is "true" get the special EXTI
			// editing rules; other EXTI rows fall through to the generic column rules.
			IpFeatures.Feature feature = IpFeaturesManager.getSpecificFeatureOfAnIp(this.ipName, featureName);
			if ((feature != null && feature.getConfiguredFromRifUI() != null && feature.getConfiguredFromRifUI().equals("true") )
					&& column == RifAwareEnums.FeatureCIDColumn.getColumn())
			{
				// Keys follow "<ip> Feature <feature> Cid"; for ip "EXTI2" and feature "X" this
				// gives "EXTI2 Feature X Cid".
				String parameterCid = this.ipName + " Feature " + featureName + " Cid";
				String parameterSecure = this.ipName + " Feature " + featureName + " Secure";
				String parameterCidValue = RIFService.rifAwareParamMap.get(parameterCid);
				if(parameterCidValue!= null )
				{
					cidCombination = parameterCidValue;
				}
				String parameterSecureValue = RIFService.rifAwareParamMap.get(parameterSecure); 
				boolean isSecure;
				String secureState;
				// CID "-" forces secure false; otherwise the stored Secure value is used, and a
				// missing one counts as false.
				if ( cidCombination.equals("-")) {
					isSecure = false;
					secureState = String.valueOf(isSecure);
				} else if (parameterSecureValue != null) {
					isSecure = Boolean.parseBoolean(parameterSecureValue);
					secureState = parameterSecureValue;
				} else {
					isSecure = false;
					secureState = String.valueOf(isSecure);
				}
				// Asking whether the CID cell is editable also rewrites the SECURE cell of that
				// row as a side effect.
				this.setSecureValue(cidCombination, isSecure, row, RifAwareEnums.FeatureSecureColumn.getColumn(), this.ipName);
				// The parameter is written only when it is missing or differs from the computed
				// state, so repeated editability checks don't rewrite an equal value.
				if (parameterSecureValue == null || !parameterSecureValue.equals(secureState)) {
					RifView.rifAwareSetIpParameterValue(parameterSecure, secureState);
				}
				return true;
			}
			else if((feature != null && feature.getConfiguredFromRifUI() != null && feature.getConfiguredFromRifUI().equals("true") )
					&& column == RifAwareEnums.FeatureSecureColumn.getColumn())
			{
				// SECURE is editable only while the CID cell holds something other than "-"; an
				// empty or out-of-range cell reads as null and is not editable.
				String cidValue = getValueAt(row,RifAwareEnums.FeatureCIDColumn.getColumn()) != null ? getValueAt(row,RifAwareEnums.FeatureCIDColumn.getColumn()).toString() : null;
				return (cidValue != null && !cidValue.equals("-"));
			}
		}
		// System Mode is always derived in updateCidForFeatures, so it is never editable by hand.
		if (column == RifAwareEnums.FeatureSysModeColumn.getColumn())
		{
			return false;
		}
		// Every column whose index is below the privilege column's index in RifAwareEnums is
		// read-only here; the remaining columns are editable.
		if (column < RifAwareEnums.FeaturePrivelegeColumn.getColumn())
		{
			return false;
		}
		return true;
	}
	
	@Override
	public Class<?> getColumnClass(int column)
	{
		// On STM32MP2 the first three columns hold strings and the rest hold booleans (check
		// boxes). On STM32N6 only column 0 holds strings, since cases 1 and 2 fall into default.
		// Other families treat every column as String.
		if ( MxSystem.getMxMcu().getFamily().contains("STM32MP2")  ) { 
			switch (column) {
				case 0: //features names
	            case 1: // IDs
	            case 2: // CID
	                return String.class;                                        
	            default:
	                return Boolean.class;                  
	        }
		}
		else if (MxSystem.getMxMcu().getFamily().contains("STM32N6")) { 
			switch (column) {
				case 0: //features names
	                return String.class;                                        
	            case 1: // secure
	            case 2: // privilege
	            default:
	                return Boolean.class;                  
	        }
		}
		else {
			return String.class;
		}
	}
	
	/**
	 * For each row it builds "<ip> Feature <name> Privilege" and compares the cell's string form
	 * with the stored string. For example, a stored "true" against a cell holding Boolean.FALSE
	 * gives "false" != "true", so the cell is set to TRUE; equal values skip setValueAt and fire
	 * no event.
	 */
	private void updatePrivilege(String ip) {

		for (int i = 0; i < getRowCount(); i++) {
			Object featureName = getValueAt(i, 0);	

			String parameter = ip + " Feature " + featureName + " Privilege";
			if (RIFService.rifAwareParamMap.get(parameter) != null) {
				Object currentVal = getValueAt(i, RifAwareEnums.FeaturePrivelegeColumn.getColumn());
				if(currentVal == null || !currentVal.toString() .equals(RIFService.rifAwareParamMap.get(parameter))) {
					setValueAt(Boolean.valueOf(RIFService.rifAwareParamMap.get(parameter)), i, RifAwareEnums.FeaturePrivelegeColumn.getColumn());
				}
			}			
		}
	}
	/**
	 * Same comparison as updatePrivilege, applied to the Lock parameter and LOCK column;
	 * propertyChange calls it only for RCC.
	 */
	private void updateLock(String ip) {

		for (int i = 0; i < getRowCount(); i++) {
			Object featureName = getValueAt(i, 0);	

			String parameter = ip + " Feature " + featureName + " Lock";
			if (RIFService.rifAwareParamMap.get(parameter) != null) {
				Object currentVal = getValueAt(i, RifAwareEnums.FeatureLockColumn.getColumn());
				if(currentVal == null || !currentVal.toString() .equals(RIFService.rifAwareParamMap.get(parameter))) {
					setValueAt(Boolean.valueOf(RIFService.rifAwareParamMap.get(parameter)), i, RifAwareEnums.FeatureLockColumn.getColumn());
				}
			}			
		}
	}
	
	//for no-access IPs on a non-default STM32MP2 configuration, set CID value to 0 instead of '-'
	private void setCidValue(String value, int row, int column, String ip) {		
		// The "0" substitution needs all of these: value "-", the IP in the no-access list, a
		// non-null RIF service outside the default configuration, and an STM32MP2 family. Any
		// other case writes the value unchanged.
		if ((value.equals("-") ) 
				&& (RIFService.listRifAwareIpsWithNoAccess.contains(ip))){
			if ( MxSystem.getMxMcu().getRIFService() != null &&
					!MxSystem.getMxMcu().getRIFService().isDefault_config() && 
					MxSystem.getMxMcu().getFamily().contains("STM32MP2"))
				this.setValueAt("0", row, column);	// set cid to 0, instead of "-"
			else 
				setValueAt(value, row, column);
		} else {
			setValueAt(value, row, column);
		}

	}
	
	//for no-access IPs with CID '-', the secure value is always false
	private void setSecureValue(String value, boolean secureState, int row, int column, String ip) {		
		// Outside the "-" plus no-access case, the given secureState is written even when value is
		// "-"; callers pass false for "-" themselves.
		if ((value.equals("-") ) 
				&& (RIFService.listRifAwareIpsWithNoAccess.contains(ip))){
			if ( MxSystem.getMxMcu().getRIFService() != null &&
					!MxSystem.getMxMcu().getRIFService().isDefault_config() && 
					MxSystem.getMxMcu().getFamily().contains("STM32MP2"))
				this.setValueAt(false, row, column);	// set secure to false
			else 
				setValueAt(false, row, column);
		} else {
			setValueAt(secureState, row, column);
		}

	}
	
	/**
	 * For each row it fills CID and SECURE in one of two ways. Features configured from the RIF UI
	 * take their stored Cid parameter. All other features derive CID from the cores of their
	 * enabled contexts and write it back as a parameter. Afterwards the RISUP map entry is updated
	 * for pseudo RIF-aware IPs.
	 */
	private void updateCidForFeatures(String ipNameSelected ) 
	{
		List<Context> listAllContexts  = MxSystem.getMxMcu().getContexts();
		// loop under IP features.
		for(int i = 0 ; i < this.getRowCount(); i++ )
		{
			Object featureName = getValueAt(i, 0);
			String cidCombination = "-";
			// Starts true, so a derived row stays secure unless a non-secure context clears it or
			// the CID ends up "-".
			boolean isSecure = true;
			// Kept for the RISUP map; it stays "false" unless a secure state is computed on one of
			// the paths below.
			String secureState = "false";
			
			IpFeatures.Feature feature = IpFeaturesManager.getSpecificFeatureOfAnIp(ipNameSelected, featureName.toString() );
			if (feature != null && feature.getConfiguredFromRifUI() != null && feature.getConfiguredFromRifUI().equals("true") )
			{
				String parameterCid = ipNameSelected + " Feature " + featureName + " Cid";
				String parameterSecure = ipNameSelected + " Feature " + featureName + " Secure";
				String parameterCidValue = RIFService.rifAwareParamMap.get(parameterCid);
				if(parameterCidValue != null )
				{
					cidCombination = parameterCidValue;
				}
				
				// Only STM32MP2 has a CID column, so other families skip the cell and only compute
				// secure.
				if (MxSystem.getMxMcu().getFamily().contains("STM32MP2")) {
					this.setCidValue(cidCombination, i, RifAwareEnums.FeatureCIDColumn.getColumn(), ipNameSelected);
				}
				
				String parameterSecureValue = RIFService.rifAwareParamMap.get(parameterSecure); 
				if ( cidCombination.equals("-")) {
					isSecure = false;
					secureState = String.valueOf(isSecure);
				} else if (parameterSecureValue != null) {
					isSecure = Boolean.parseBoolean(parameterSecureValue);
					secureState = parameterSecureValue;
				} else {
					isSecure = false;
					secureState = String.valueOf(isSecure);
				}
				this.setSecureValue(cidCombination, isSecure, i, RifAwareEnums.FeatureSecureColumn.getColumn(), ipNameSelected);
				if (parameterSecureValue == null || !parameterSecureValue.equals(secureState)) {
					RifView.rifAwareSetIpParameterValue(parameterSecure, secureState);
				}
			}
			else 
			{
				// Collects one core tag per enabled context; duplicates are removed further down.
				List <String> listCore = new ArrayList<String>();
				// In "M33 Master" projects it keeps RIFService's MCUboot feature map current: a
				// feature is added when either MCUboot check holds, and removed otherwise.
				if (MxSystem.getMxMcu().getContextProject().getComment().contains("M33 Master")) {
					if (checkFeatureMcubootA35(ipNameSelected, featureName.toString()) || checkFeatureMcuboot(ipNameSelected, featureName.toString())) {
						RIFService.addToRifawareMcubootFeaturesMap(ipNameSelected,featureName.toString());
					} else {
						RIFService.removeFromRifawareMcubootFeaturesMap(ipNameSelected,featureName.toString());
					}
				}
				
				// Context parameters use the key "<ip> Feature <feature> <context name>", and a
				// context counts when its value contains "true".
				for (Context context : listAllContexts) { 
					String parameterName = ipNameSelected +" Feature " + featureName + " " + context.getName(); 
					String valueOfFeatureParameterContext = RIFService.rifAwareParamMap.get(parameterName);					
					if(valueOfFeatureParameterContext!=null && valueOfFeatureParameterContext.contains("true")) {
						// Non-secure contexts (A35 NS, M33 NS, and off STM32MP2 also
						// AppliNonSecure/ExtMemLoader) clear isSecure; secure contexts only add
						// their core.
						switch (context.getName()) {
						case "BootROMA35" :
						case "BootROMM33" :
							listCore.add("A35");
							break;
						case "CortexA35NSSSBL" :
						case "CortexA35NSOS" :
							listCore.add("A35");
							isSecure = false;
							break;
						case "CortexA35SFSBLA" :
						case "CortexA35SSecureOS" :
							listCore.add("A35");
							break;
						case "CortexM33SFSBLM" :
							// CortexM33SFSBLM counts as M33 only in three cases: the feature is in
							// MCUboot and has exactly one enabled context, the IP has no MCUboot
							// entry, or this feature is missing from the IP's MCUboot list.
							if ((checkFeatureMcuboot(ipNameSelected, featureName.toString())  && getFeatureContextParam(ipNameSelected, featureName.toString()).size()==1) || (RIFService.rifawareMcubootFeatures.get(ipNameSelected) == null) || ((RIFService.rifawareMcubootFeatures.get(ipNameSelected) != null && !RIFService.rifawareMcubootFeatures.get(ipNameSelected).contains(featureName.toString()) ))) {
								listCore.add("M33");
							}
							break;
						case "CortexM33NS" :
							listCore.add("M33");
							isSecure = false;
							break;
						case "CortexM33SSecureOS" :
							listCore.add("M33");
							break;
						case "AppliNonSecure" :
						case "ExtMemLoader" :
							if(!MxSystem.getMxMcu().getFamily().contains("STM32MP2")) {
								listCore.add("M55");
								isSecure = false;
							}
							break;
						case "Appli" :
						case "AppliSecure" :
						case "FSBL" :
							listCore.add("M55");
							break;
						default:
							break;
						}
					}
				}
 
				// A single core gives A35 → "1", M33 → "2", M55 → "1", and two or more give "1&2";
				// with no cores CID stays "-". For example, enabled CortexA35NSOS and
				// CortexM33SSecureOS give {A35, M33}, so "1&2" with isSecure false.
				List <String> uniqueCore = listCore.stream().distinct().collect(Collectors.toList());
				if (uniqueCore.size() == 1) { // one core for the IP
					if (uniqueCore.contains("A35")) {
						cidCombination = "1";
					} else if (uniqueCore.contains("M33")) {
						cidCombination = "2";
					} else if (uniqueCore.contains("M55")) {
						cidCombination = "1";
					}
						
				}
				else if (uniqueCore.size() > 1) { // multiple cores for the IP
					cidCombination = "1&2";
				}
				String parameterCid = ipNameSelected + " Feature " + featureName + " Cid";
				String parameterSecure = ipNameSelected + " Feature " + featureName + " Secure";
				// On this path the Cid parameter is written every time, whether or not it changed.
				this.setCidValue(cidCombination, i, RifAwareEnums.FeatureCIDColumn.getColumn(), ipNameSelected);
				RifView.rifAwareSetIpParameterValue(parameterCid, cidCombination);
				// set column SYS MODE for these IPs
				boolean systemModeEnabled = false;
				// For RCC system-mode features on STM32MP2, a forced feature enables system mode
				// for any CID other than "-", and a non-forced one only for "1&2". An enabled
				// system mode also forces secure true. For example, a non-forced feature with CID
				// "2" gets false.
				if (this.ipName.equals("RCC") && feature != null && (IpFeaturesManager.isSystemModeFeature(feature) && MxSystem.getMxMcu().getFamily().contains("STM32MP2"))) {
					
					if (IpFeaturesManager.isForcedSystemMode(feature)) {
						systemModeEnabled = !cidCombination.equals("-");
					} else {
						systemModeEnabled = cidCombination.equals("1&2");
					}
					this.setValueAt(systemModeEnabled, i, RifAwareEnums.FeatureSysModeColumn.getColumn());
					isSecure = systemModeEnabled || isSecure;
				}
				// A "-" CID always stores secure false, both in the cell and in the parameter.
				if (cidCombination.equals("-")) {
					this.setSecureValue(cidCombination, false, i, RifAwareEnums.FeatureSecureColumn.getColumn(), this.ipName);
					RifView.rifAwareSetIpParameterValue(parameterSecure, "false");
				} else {
					this.setSecureValue(cidCombination, isSecure, i, RifAwareEnums.FeatureSecureColumn.getColumn(), this.ipName);
					RifView.rifAwareSetIpParameterValue(parameterSecure, String.valueOf(isSecure));
					// Records the written state so the RISUP entry below matches the SECURE cell.
					secureState = String.valueOf(isSecure);
				}
			}
			
			// add RISUP parameters for IPs that have no RIFAWARE and have RISUP
			if (RIFService.getRisupMap().get(featureName.toString()) == null) this.rif.populateRisupMap();
			// Outside the default configuration, a no-access pseudo RIF-aware IP with CID "-"
			// stores "0"/"false" in RISUP. Otherwise the row's CID and secure state are stored.
			if ( RIFService.listPseudoRifAwareIps.contains(ipNameSelected)  && RIFService.getRisupMap().get(featureName.toString()) != null) {
				if (MxSystem.getMxMcu().getRIFService() != null &&
						!MxSystem.getMxMcu().getRIFService().isDefault_config() 
						&& cidCombination.equals("-")
						&& (RIFService.listRifAwareIpsWithNoAccess.contains(ipNameSelected))
						
				) {	
					this.rif.getRisupMap().get(featureName.toString()).put("CID", "0");
					this.rif.getRisupMap().get(featureName.toString()).put("Secure", "false");
				}else {	
					this.rif.getRisupMap().get(featureName.toString()).put("CID", cidCombination);
					this.rif.getRisupMap().get(featureName.toString()).put("Secure", secureState);
				}
				
				// Fired once for each row that updated RISUP; the old and new values carry no
				// data.
				MxSystem.getMxSystem().firePropertyChange("EventGuiRifPseudoAwareParameterChange", "never mind", "do not care"); 
			}
			
			
		}
	}
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
		if ( this.rif != null ) {
			// Parameter-change and tab-click events are handled only when they name this model's
			// IP. Configuration loads refresh every model, and project close unregisters it.
			switch (evt.getPropertyName()) {
			case "EventGuiRifAwareParameterChange": {
				String ipNameEvent = (String) evt.getNewValue();
				// Only the part before the first underscore is compared, so "RCC_1" matches a
				// model for "RCC".
				this.ipNamefromEvent = ipNameEvent.split("_")[0];
				if(ipNamefromEvent.equals(this.ipName)) {
					updateCidForFeatures(ipNamefromEvent);
					updatePrivilege(ipNamefromEvent);
					if (ipNamefromEvent.equals("RCC")) {
						updateLock(ipNamefromEvent);
					}
				}	
				break;
			}
			case "EventGuiRifAwareTabbedPaneClicked" : 
				this.ipNamefromEvent = (String) evt.getNewValue();
				if(ipNamefromEvent.equals(this.ipName) ) {
					// Read before the updates so that merely opening a tab doesn't leave an
					// unmodified project marked as modified.
					boolean modifiedState = MicroXplorer.getIMainFrame().getMainPanel().isModified();
					// An old value of Boolean true asks for default contexts to be applied before
					// the cells are recomputed.
					if (evt.getOldValue() != null && evt.getOldValue() instanceof Boolean) {
						if ((Boolean)evt.getOldValue()) { // perform intialization of semaphores
								this.initializeIp();
						}
					}
					updateCidForFeatures(this.ipName);
					updatePrivilege(this.ipName);
				
					if (!modifiedState) { // none modified before
						MicroXplorer.getIMainFrame().getMainPanel().resetModified();
					}
				}	

				break;
			case "EventLoadFullAccessConfiguration" : 
			case "EventLoadNoAccessConfiguration" : 
					updateCidForFeatures(this.ipName);
					updatePrivilege(this.ipName);
					if (this.ipName.equals("RCC")) {
						updateLock(this.ipName);
					}
				break;
			case "EventMxSystemCloseProject":
				MxSystem.getMxSystem().removePropertyChangeListener(this);
				break;
			default:
				break;
			}
		}
			
	}
	/**
	 * Compares the third space-separated token of each name, numerically when both parse and
	 * lexically otherwise. Names need at least three tokens, or split(" ")[2] throws. For example,
	 * "a b 9" sorts before "a b 10", whereas a plain string comparison would put "10" first.
	 */
	Comparator<String> IPCCComparator = (s1, s2) -> {
			
			String id1 = s1.split(" ")[2];
			String id2 = s2.split(" ")[2];
			int ret = 0;
			
			
			// If both are null, they are equals !!
	        if (id1 == null && id2 == null)
	        	return 0;
	        
	        // If only id1 is null, then s1 is the smaller
	        if (id1 == null)
	        	return -1;
	        
	        
	        // If only id2 is null, then s2 is the smaller
	        if (id2 == null)
	        	return 1;
	        
	        try {
	        	// If either token is not an integer, String.compareTo decides, so "x" vs "10"
	        	// compares the strings as text.
	        	ret = Integer.compare(Integer.parseInt(id1), Integer.parseInt(id2));
	        } catch(NumberFormatException e) {
	        	ret = id1.compareTo(id2);
	        }
	        
	        return ret;
	};
	/**
	 * Column order follows the add order. RCC on STM32MP2 gets Features, Feature_ID, CID, SECURE,
	 * PRIVILEGE, LOCK, System Mode; other families get only Features, SECURE, PRIVILEGE (plus LOCK
	 * for RCC). The row count comes from the first column's data.
	 */
	private void createColumns(String ipname) {		
		IpFeaturesManager ipFeaturesManager = IpFeaturesManager.getInstance();
		Vector<String> featuresIDs = ipFeaturesManager.getListOfIpFeaturesIDs(ipname);
		Vector<String> IPCCfeaturesIDs = new Vector<String>();
		featuresNames = ipFeaturesManager.getListOfIpFeaturesNames(ipname);
		
		if(ipname.contains("IPCC")) {
			// IPCC names are sorted before the column is added, so row order follows
			// IPCCComparator.
			Collections.sort(featuresNames, IPCCComparator);
			addColumn("Features", featuresNames);
		}
		else {
			addColumn("Features", featuresNames);

		}
		
		if(ipname.equals("GPIO")) {
			// The ID is the name minus its first two characters, so "XY12" gives "12". It is
			// computed on every family but added as a column only on STM32MP2.
			List<String> gpioFeaturesIDs = featuresNames.stream().map(s -> s.substring(2, (s.length()))).toList();
			if (MxSystem.getMxMcu().getFamily().contains("STM32MP2")) {
				addColumn("Feature_ID", gpioFeaturesIDs.toArray());
			}
			
		}else {
			if (MxSystem.getMxMcu().getFamily().contains("STM32MP2")) {
				if(ipname.contains("IPCC")) {
					for (int i = 0; i < featuresNames.size(); i++) {
						// IDs are looked up per sorted name so that they line up with the
						// reordered rows.
						IPCCfeaturesIDs.add(IpFeaturesManager.getSpecificFeatureOfAnIp(ipname, featuresNames.elementAt(i)).getRifId());
					}
					addColumn("Feature_ID", IPCCfeaturesIDs);
				}
				else {
					addColumn("Feature_ID", featuresIDs);
				}
			}
			else if (MxSystem.getMxMcu().getFamily().contains("STM32N6") && this.rif != null && this.ipName.equals("PWR")) {
				// STM32N6 PWR gets no ID column; instead a name-to-ID map is handed to RIFService.
				this.rif.setMapBtwnFeaturesAndIdsForPWR_N6(this.createMapBtwnFeaturesAndIdsForPWR_N6(featuresNames, featuresIDs));
			}
		}		
		if(ipname.equals("HSEM")) {
			addColumn("CPU_WL");
		}
		else {
			if (MxSystem.getMxMcu().getFamily().contains("STM32MP2")) {
				addColumn("CID");
			}
		}
		addColumn("SECURE");
		addColumn("PRIVILEGE");
		// LOCK exists only for RCC, and System Mode only for RCC on STM32MP2, matching the
		// RCC-only updateLock and system-mode logic.
		if (ipname != null && ipname.equals("RCC")) {
			addColumn("LOCK");
			if (MxSystem.getMxMcu().getFamily().contains("STM32MP2")) {
				addColumn("System Mode");			
			}
		}
	}
	
	/**
	 * For each row and context with a default or forced selection, it sets the parameter to "true"
	 * and records it in rifAwareDefaultParamMap. Semaphore results from every write are merged and
	 * handled in a single call at the end. RifView.isFeaturesInitialized stays false throughout.
	 */
	private void initializeIp() {
		RifView.isFeaturesInitialized = false;
		List <String> contextNames  =       MxSystem.getMxMcu().getContexts().stream().map(Context::getName).toList();

		
		int rowCount = this.getRowCount();
		Map<String,String> semMap = new HashMap<>();
		
		for ( int i = 0 ; i <  rowCount ; i ++)
		{
			String featureName = this.getValueAt(i, 0).toString();
			for (String contextName : contextNames )
			{
				String parameterToBeSetted = this.ipName + " Feature " + featureName + " " + contextName;				 
				if (isContextHasDefaultValue(this.ipName, i, contextName)) {
			        RIFService.rifAwareDefaultParamMap.put(parameterToBeSetted, "true");
					semMap.putAll(RifView.rifAwareSetIpParameterValue(parameterToBeSetted, "true"));
				}
			    
			}
		}
 
		RifView.handleMultipleSemaphores(semMap); 
		RifView.isFeaturesInitialized = true;
	}
	public boolean isContextHasDefaultValue(String ip,int row,String contextName) {
		// GPIO feature definitions are looked up by the first two characters of the row name, so
		// "XY12" uses "XY".
		String featureName = ip.equals("GPIO") ? this.getValueAt(row,0).toString().substring(0, 2) :  this.getValueAt(row,0).toString() ;
		if ( IpFeaturesManager.getInstance() != null && featureName!= null && contextName != null){
			List<ContextFeature> listContextFeatures = IpFeaturesManager.getInstance().getListOfContextForSpecificFeature(ip, featureName, 0);
			if (listContextFeatures != null)
			{
				ContextFeature contextFeature = listContextFeatures.stream().filter(ctxt -> contextName.equals(ctxt.getContextName())).findAny().orElse(null);
				if (contextFeature != null) {
					// True when either the default or the forced selection of the matching context
					// is the string "true".
					if ((contextFeature.getDefaultSelection() != null && contextFeature.getDefaultSelection().equals("true"))
							|| (contextFeature.getForcedSelection() != null && contextFeature.getForcedSelection().equals("true")))
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Static variant of isContextHasDefaultValue that checks only whether the feature lists the
	 * context at all, without the default or forced test.
	 */
	public static boolean featureHasContext(String ip,String feature,String contextName) {
		String featureName = ip.equals("GPIO") ? feature.substring(0, 2) :  feature ;
		if ( IpFeaturesManager.getInstance() != null && featureName!= null && contextName != null){
			List<ContextFeature> listContextFeatures = IpFeaturesManager.getInstance().getListOfContextForSpecificFeature(ip, featureName, 0);
			if (listContextFeatures != null)
			{
				ContextFeature contextFeature = listContextFeatures.stream().filter(ctxt -> contextName.equals(ctxt.getContextName())).findAny().orElse(null);
				if (contextFeature != null) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Pairs names and IDs by position, so Ids must be at least as long as features and in the same
	 * order.
	 */
	private Map<String, String> createMapBtwnFeaturesAndIdsForPWR_N6(Vector<String> features, Vector<String> Ids) {
		Map<String, String> featuresIds = new HashMap<String, String>();
		for (int i = 0; i < features.size(); i++) {
			featuresIds.put(features.elementAt(i), Ids.elementAt(i));
		}
		return featuresIds;		
	}
	
	/**
	 * True only when the enabled contexts include CortexM33SFSBLM, exactly one key contains "M33"
	 * (that same one), and some key contains "A35". For example, SFSBLM plus CortexA35SSecureOS
	 * gives true, while adding CortexM33NS gives false.
	 */
	private boolean checkFeatureMcubootA35(String ipName, String featureName) {
		List<String> featureContextParam = getFeatureContextParam(ipName, featureName);
		boolean featureInMcuBoot = featureContextParam.stream().anyMatch(p -> p.contains("CortexM33SFSBLM"));
		if (!featureInMcuBoot) return false;
		
		boolean featureInOtherM33Context = featureContextParam.stream().filter(p -> p.contains("M33")).count() > 1;
		if (featureInOtherM33Context) {
			return false;
		}
		
		return featureContextParam.stream().anyMatch(p -> p.contains("A35"));
	}
	private boolean checkFeatureMcuboot(String ipName, String featureName) {
		List<String> featureContextParam = getFeatureContextParam(ipName, featureName);
		return featureContextParam.stream().anyMatch(p -> p.contains("CortexM33SFSBLM"));
	}
	
	 /**
	  * Returns the keys for this feature whose value is exactly "true", leaving out Cid, Secure,
	  * Privilege and Lock keys, so what remains are the enabled context parameters.
	  */
	 private List<String> getFeatureContextParam(String ipName, String featureName) {
	    return RIFService.rifAwareParamMap.keySet().stream()
				.filter(k -> 
						k.startsWith(ipName + " Feature " + featureName + " ") &&
						!k.contains(" Cid") && 
						!k.contains(" Secure") &&
						!k.contains(" Privilege") &&
						!k.contains(" Lock") && 
						RIFService.rifAwareParamMap.get(k).equals("true")
				)
				.toList();
	 }
}
