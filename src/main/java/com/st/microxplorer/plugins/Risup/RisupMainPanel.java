/*
 * Builds the RISUP panel: a global-lock toggle above a table with one row per RISUP peripheral
 * name. Each row's CID, Secure, Privilege and Lock values are kept as strings in the static map
 * returned by RIFService.getRisupMap(), keyed by row name. CID and Secure are derived from the
 * software contexts that contain the IP behind each row. createUIForRisup is the entry point: it
 * computes per-IP context summaries, then createTable fills the map, marks rows whose IP is
 * absent, and builds the RisupUITable. The panel registers itself as a system listener when
 * constructed and unregisters when the project closes.
 */
package com.st.microxplorer.plugins.Risup;

import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.customgui.STGuiConst;
import com.st.microxplorer.mcu.Context;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.ThirdPartySw;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mcufinder.db.McuInfo;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.mxsystem.MxSystemChangeEvents;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeaturesManager;
import com.st.microxplorer.stobjects.STPanel;
import com.st.microxplorer.util.GuiChangeEvents;
import com.st.microxplorer.util.LogicalParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 *
 *         main panel for RISUP
 *
 *         +-----------------------------------+
 *         | Global lock toggle button         |
 *         +-----------------------------------+
 *         +-----------------------------------+
 *         | RISUP Table |
 *         +-----------------------------------+
 */



public class RisupMainPanel implements GuiChangeEvents,PropertyChangeListener, MxSystemChangeEvents  {
	static final Logger log = Logger.getLogger(RisupMainPanel.class.getName());
	public static final TableModel TableModel = null;
	public JPanel m_RisupTabPanel;
	public JPanel risupTable;
	public Mcu clMcu;
	public McuInfo clMcuInfo;
	public JTable table;
	public RIFService serviceRIF;
	/**
	 * The MCU of the open project, read when the panel is created, like mcuFamily in the
	 * constructor.
	 */
	public Mcu mcu = MxSystem.getMxMcu();
	private String mcuFamily = "";
	/**
	 * Used by createTable to test the "S_CTX_PROJECT_FullSecure" condition, which decides which
	 * table columns are shown and how they are rendered.
	 */
	protected LogicalParser conditionParser=MxSystem.getMxMcu().getConditionParser();

	public RIFService getServiceRIF() {
		return serviceRIF;
	}

	public void setServiceRIF(RIFService serviceRIF) {
		this.serviceRIF = serviceRIF;
	}

	protected String instanceName = "";
	/**
	 * Minimum widths passed unchanged to the RisupUITable constructor in createTable.
	 */
	static final int IPColMinWidth = 1000;
	static final int contextColMinWidth = 1000;
	static final int initializerColMinWidth = 1000;

	public static final Dimension DIMENSION_CONTEXTMENUBAR = new Dimension(STGuiConst.resizeInt(1020), STGuiConst.resizeInt(140));

	public static final Dimension DIMENSION_CONTEXT = new Dimension(STGuiConst.resizeInt(620), STGuiConst.resizeInt(620));
	public static final String IPContextTableNAME = "Risup Table";

	public static final MouseEvent mouseListener = null;
	
	protected JToggleButton   globalLockToggleButton ;
	/**
	 * Off and on images for the global-lock toggle, scaled from a 34 by 19 base size.
	 * updateToggleButton swaps between them whenever the selection changes.
	 */
	protected Icon SWITCHOFF =IconsList.SwitchOff.getIcon(STGuiConst.resizeIntMax(34),STGuiConst.resizeIntMax(19));
	protected Icon SWITCHON =IconsList.SwitchOn.getIcon(STGuiConst.resizeIntMax(34),STGuiConst.resizeIntMax(19));

	public JLabel globalLockLabel;
	public STPanel risupPanel = new STPanel();
	public IP ip;
	protected ItemListener globalLockListener;
	/**
	 * One list per IP from getListOfRisupIPs, in the same order. createUIForRisup sets it through
	 * setListOfContext.
	 */
	public List<List<Context>> ListOfContext;
	private RisupUITable risupUITable;
	private static final Color gridColor = STGraphicChart.VeryLightGray90percent.getColor();
	/**
	 * The list is chosen by the family of the mcu when the panel is created. Its rows are
	 * tested for presence through searchNonCommonIPinCPN rather than by instance name.
	 */
	public List<String> ipNotAllPresent = mcu.getFamily().contains("STM32MP2") ? Arrays.asList("LTDC_L1L2","LTDC_L3","LTDC_ROT","LTDC_CMN",
	"ETHSW_ACM_CFG","ICACHE_DCACHE","DCMI_PSSI","ADC12","GICV2M","ETHSW_ACM_MSGBUF","ETHSW_DEIP","DSI_RDFIFO",
	"DSI_TRIG","DDRPERFM","DSI_CMN","COMBOPHY","FDCAN","USBH","OTG_HS","RAMCFG"):
	Arrays.asList("SPDIFRX1", "CRYP1", "NPU", "GPU", "ADC12", "CSI2HOST", "LTDC_L1", "LTDC_L2", "LTDC_CMN", 
		    "OTG1_HS", "OTG2_HS", "SPI1/I2S1", "SPI2/I2S2", "SPI3/I2S3", "SPI6/I2S6");
	/**
	 * Row names whose IP is missing from this MCU, filled by searchIPnotExistInCPN and handed to
	 * RisupUITable. Nothing empties it except a project-close event, so repeated builds add to the
	 * same set.
	 */
	public Set<String> ipNotSupportedForRisupUI = new HashSet<String>();
	/**
	 * Row names not listed in ipNotAllPresent, recomputed on each call to searchIPnotExistInCPN.
	 */
	public List<String> iPSupported = new ArrayList<String>();

	public RisupUITable getRisupUITable() {
		return risupUITable;
	}

	public void setRisupUITable(RisupUITable risupUITable) {
		this.risupUITable = risupUITable;
	}
	public Set<String> getIpNotSupportedForRisupUI() {
		return ipNotSupportedForRisupUI;
	}

	public void setIpNotSupportedForRisupUI(Set<String> ipNotSupportedForRisupUI) {
		this.ipNotSupportedForRisupUI = ipNotSupportedForRisupUI;
	}
	
	/**
	 * Service used for RISUP reference parameters, populateRisupMap, the default-config flag and
	 * the lists of common and non-common names.
	 */
	private final RIFService rifService = MxSystem.getMxMcu().getRIFService();
	public List<IP> ipList = MxSystem.getMxMcu().getListOfIP();
	public List<String> Cid;
	public List<Boolean> SecureStateForEachIp;
	public boolean globalLock;
	public List<IP> securedIP;
	public List<IP> RisupIP;
	public Set<String> ipRisup = new TreeSet<String>();
	public List<String> Periph = new ArrayList<>();

	public void setListOfContext(List<List<Context>> listOfContext) {
		ListOfContext = listOfContext;
	}

	public List<String> getCid() {
		return Cid;
	}

	public void setCid(List<String> cid) {
		Cid = cid;
	}	

	/**
	 * Field initializers run before this body in textual order, so mcu, rifService, rif and
	 * ipNotAllPresent are already read from the open project by this point.
	 */
	public RisupMainPanel() {
		MxSystem.getMxSystem().addPropertyChangeListener(this);
		this.mcuFamily = MxSystem.getMxMcu().getFamily();
	}
 
	/**
	 * The RIF IP. It holds the "Global_Lock_RISUP" parameter that the toggle reads in
	 * createToggleButton and writes in its listener.
	 */
	private IP rif= MxSystem.getMxMcu().getRIF();
	/**
	 * Row names for the table: takes every RISUP reference parameter whose name contains
	 * "Privilege" and returns its comment. That gives one name per row, in the order
	 * getRefParameters returns them.
	 */
	public List<String> RisupPeripheralNames(){
		List<RefParameter> AllParametersRISUP = rifService.getRefParameters("RISUP");
		List<RefParameter>Names = AllParametersRISUP.stream().filter(e -> e.getName().contains("Privilege")).collect(Collectors.toList());
		return Names.stream().map(RefParameter::getComment).collect(Collectors.toList());
	}
	/**
	 * Updates the map's "Secure" entry for each common name, then returns the "Secure" value of
	 * every RISUP parameter whose name contains "Secured". The name with the "_Secured" suffix
	 * removed is the map key, so each such key needs an entry from populateRisupMap.
	 */
	public List<Boolean> getSecureForCommonPeripherals(){
		List<String> RisupIPList = rifService.RisupCommonNames();
		for(int i=0; i < RisupIPList.size();i++){
			getSecureStateOfPeripheral(RisupIPList.get(i));
		}
		List<Boolean> SecurState = new ArrayList<>();
		List<RefParameter> risupRefParameters = rifService.getRefParameters("RISUP");
		List<RefParameter>SecRefparameter = risupRefParameters.stream().filter(e -> e.getName().contains("Secured")).collect(Collectors.toList());
		for(int i=0; i < SecRefparameter.size();i++){
			String ipName= SecRefparameter.get(i).getName().replace("_Secured", "");
			SecurState.add(Boolean.valueOf(RIFService.getRisupMap().get(ipName).get("Secure")));
		}
		return SecurState;
	}
	/**
	 * Updates the map's "CID" entry for each common name, then returns the "CID" value for every
	 * RISUP parameter whose name contains "CID". The name with "_CID" removed is the map key.
	 */
	public List<String> getCIDForCommonPeripherals(){
		List<String> RisupIPList = rifService.RisupCommonNames();
		for(int i=0; i < RisupIPList.size();i++){
			getCIDfromPeripheral(RisupIPList.get(i));
		}
		List<String> CIDState = new ArrayList<>();	
		List<RefParameter> risupRefParameters = rifService.getRefParameters("RISUP");
		List<RefParameter> cidRefparameter = risupRefParameters.stream().filter(e -> e.getName().contains("CID")).collect(Collectors.toList());
		for(int i=0; i < cidRefparameter.size();i++){
			String ipName= cidRefparameter.get(i).getName().replace("_CID", "");
			CIDState.add(RIFService.getRisupMap().get(ipName).get("CID"));
		}
		return CIDState;
	}
	/**
	 * Maps each peripheral to the integer in the comment of its "ID_" parameter, with the
	 * three-character prefix dropped from the key. For example, a parameter "ID_SPI1" with comment
	 * "23" yields SPI1 → 23. A comment that is not an integer makes parseInt throw.
	 */
	public Map<String,Integer> getPeripherals_ID(){
		Map<String,Integer> RisupIdMap = new HashMap<>();	
		List<RefParameter> risupIDs = rifService.getRefParameters("RISUP");
		List<RefParameter>idRefparameter = risupIDs.stream().filter(e -> e.getName().startsWith("ID_")).collect(Collectors.toList());
		for(int i=0; i < idRefparameter.size();i++){
			RisupIdMap.put(idRefparameter.get(i).getName().substring(3), Integer.parseInt(idRefparameter.get(i).getComment()));
		}
		return RisupIdMap;
	}
	/**
	 * Same as getSecureForCommonPeripherals, except that the map is first updated for the
	 * non-common names.
	 */
	public List<Boolean> getSecureForNonCommonPeripherals(){
		List<String> RisupIPList = rifService.RisupNonCommonNames();
		for(int i=0; i < RisupIPList.size();i++){
			getSecureStateOfPeripheral(RisupIPList.get(i));
		}
		List<Boolean> SecurState = new ArrayList<>();
		List<RefParameter> risupRefParameters = rifService.getRefParameters("RISUP");
		List<RefParameter>SecRefparameter = risupRefParameters.stream().filter(e -> e.getName().contains("Secured")).collect(Collectors.toList());
		for(int i=0; i < SecRefparameter.size();i++){
			String ipName= SecRefparameter.get(i).getName().replace("_Secured", "");
			SecurState.add(Boolean.valueOf(RIFService.getRisupMap().get(ipName).get("Secure")));
		}
		return SecurState;
	}
	/**
	 * Same as getCIDForCommonPeripherals, except that the map is first updated for the non-common
	 * names.
	 */
	public List<String> getCIDForNonCommonPeripherals(){
		List<String> RisupIPList = rifService.RisupNonCommonNames();
		for(int i=0; i < RisupIPList.size();i++){
			getCIDfromPeripheral(RisupIPList.get(i));
		}
		List<String> CIDState = new ArrayList<>();
		List<RefParameter> risupRefParameters = rifService.getRefParameters("RISUP");
		List<RefParameter>cidRefparameter = risupRefParameters.stream().filter(e -> e.getName().contains("CID")).collect(Collectors.toList());
		for(int i=0; i < cidRefparameter.size();i++){
			String ipName= cidRefparameter.get(i).getName().replace("_CID", "");
			CIDState.add(RIFService.getRisupMap().get(ipName).get("CID"));
		}
		return CIDState;
	}
	
	/**
	 * Reads the stored "Privilege" value for each parameter whose name contains "Privilege". The
	 * key is the name with "_Privilege" removed, and a missing or non-"true" string becomes false.
	 */
	public List<Boolean> getPrivilegeForAllPeripherals(){
		List<Boolean> privilegeState = new ArrayList<>();
		List<RefParameter> risupRefParameters = rifService.getRefParameters("RISUP");
		List<RefParameter>PrivilegeRefparameter = risupRefParameters.stream().filter(e -> e.getName().contains("Privilege")).collect(Collectors.toList());
		for(int i=0; i < PrivilegeRefparameter.size();i++){
			String ipName= PrivilegeRefparameter.get(i).getName().replace("_Privilege", "");
			privilegeState.add(Boolean.valueOf(RIFService.getRisupMap().get(ipName).get("Privilege")));
		}
		return privilegeState;
	}
	
	/**
	 * Reads the stored "Lock" value for each parameter whose name contains "Locked".
	 * searchIPnotExistInCPN has already overwritten the Lock value for rows whose IP is absent.
	 */
	public List<Boolean> getlockForAllPeripherals(){
		List<Boolean> LockState = new ArrayList<>();
		List<RefParameter> risupRefParameters = rifService.getRefParameters("RISUP");
		List<RefParameter>lockRefparameter = risupRefParameters.stream().filter(e -> e.getName().contains("Locked")).collect(Collectors.toList());
		for(int i=0; i < lockRefparameter.size();i++){
			String ipName= lockRefparameter.get(i).getName().replace("_Locked", "");
			LockState.add(Boolean.valueOf(RIFService.getRisupMap().get(ipName).get("Lock")));
		}
		return LockState;
	}
	
	/**
	 * Derives a row's CID string from its contexts and stores it under "CID". "1" or "2" names the
	 * single core that uses the IP, and "1&2" means that contexts on more than one core use it.
	 * Each inner list overwrites the value, so the last list decides.
	 */
	public void getCIDfromPeripheral(String ip){
		// A name that is a feature of a pseudo RIF-aware IP keeps its map values untouched.
		for(String pseudoIp : RIFService.listPseudoRifAwareIps) {
			if((IpFeaturesManager.getListFeaturesOfSpecificIp(pseudoIp) != null) && (IpFeaturesManager.getListFeaturesOfSpecificIp(pseudoIp).stream().anyMatch(f -> f.getFeatureName().equals(ip)))) {
				return;
			}
		}
		List<List<Context>> HardwareContextCID = getContextsOfPrecisedIP(ip);
		// No context list at all gives "0" outside the default configuration and "-" in it.
		if(HardwareContextCID.isEmpty()) {
			if(!rifService.isDefault_config()) {
				RIFService.getRisupMap().get(ip).put("CID","0");
			}
			else {
				RIFService.getRisupMap().get(ip).put("CID","-");
			}
		}
		for(List<Context> contextSoftware :HardwareContextCID) {
			String value="-";
			if (contextSoftware.isEmpty()) {
				value="-";
			}
			else if (contextSoftware.size()==1) {
				for(Context con : contextSoftware) {
					switch(con.getCoreName()) {
						case "ARM Cortex-M55": 
						case "ARM Cortex-A35":
							value="1";
							break;
						case "ARM Cortex-M33":
							if(con.getLongName().contains("Boot ROM")) {
								value="1";
							}
							else {
								value="2";
							}
							break;
						default:
							break;
					}
				}
			}
			else {
				// Keeps the first context of each distinct core. For example, contexts on [M33,
				// M33, A35] reduce to two entries, which gives "1&2". Contexts all on one core
				// fall back to the single-core rules.
				List<Context> MultipleCIDs = contextSoftware.stream().filter(distinctByKey(Context::getCoreName)).collect(Collectors.toList());
				if (MultipleCIDs.size()==1) {
					switch(MultipleCIDs.get(0).getCoreName()) {
						case "ARM Cortex-A35":
						case "ARM Cortex-M55":
							value="1";
							break;
						case "ARM Cortex-M33" :
							if(MultipleCIDs.get(0).getLongName().contains("Boot ROM")) {
								value="1";
							}
							else {
								value="2";
							}
							break;
						default:
							break;
					}
				}else {
					value="1&2";
				}
			}
			// Outside the default configuration, "-" is stored as "0", matching the empty-list
			// case above.
			if (!rifService.isDefault_config() && value=="-") {
				RIFService.getRisupMap().get(ip).put("CID",("0"));
			}
			else {
				RIFService.getRisupMap().get(ip).put("CID",value);
			}
		}
	}
	
	/**
	 * Collects the context lists of the IP or IPs behind a RISUP row name. Most rows map to an IP
	 * of the same name, while the switch handles rows whose name differs from the IP instance, or
	 * is shared by two alternative IPs. For example, "DCMI_PSSI" uses DCMI when it is used,
	 * otherwise PSSI when that is used, otherwise nothing. The result is empty when no backing IP
	 * exists.
	 */
	public List<List<Context>> getContextsOfPrecisedIP(String ip) {
		List<List<Context>> ContextForEachIP = new ArrayList<>();
		List<List<Context>> ContextForEachIPWithoutMCUBoot= new ArrayList<>();
		List<Context> MultipleCIDs = new ArrayList<>();
		List<Context> ContextForEachIPWithoutExt= new ArrayList<>();
		// On STM32N6 these three row names map to differently named IPs. The switch below still
		// runs for the same name afterwards.
		if (mcuFamily.contains("STM32N6")) {
				if(ip.equals("CRYP1")){
					if(mcu.getIP("CRYP") != null) {
						ContextForEachIP.add(mcu.getIP("CRYP").getContextAllowed().getContextsContainingIP());
					}
				}
				else if(ip.equals("GPU")){
					if(mcu.getIP("GPU2D") != null) {
						ContextForEachIP.add(mcu.getIP("GPU2D").getContextAllowed().getContextsContainingIP());
					}
				}
				else if(ip.equals("SPDIFRX")){
					if(mcu.getIP("SPDIFRX1") != null) {
						ContextForEachIP.add(mcu.getIP("SPDIFRX1").getContextAllowed().getContextsContainingIP());
				    }
				}
				
		}
		// Cases that only break always yield an empty list, so the CID and Secure derivations fall
		// back to their empty-input values for those rows.
		switch (ip) {
			case "USBH": if(mcu.getIP("USBH_HS") != null) {
								ContextForEachIP.add(mcu.getIP("USBH_HS").getContextAllowed().getContextsContainingIP());
							}
						 break;
			case "OTG_HS": if(mcu.getIP("USB_OTG_HS") != null) {
								ContextForEachIP.add(mcu.getIP("USB_OTG_HS").getContextAllowed().getContextsContainingIP());
							   }
						   break;
			case "OTG1_HS": if(mcu.getIP("USB1_OTG_HS") != null) {
								ContextForEachIP.add(mcu.getIP("USB1_OTG_HS").getContextAllowed().getContextsContainingIP());
							   }
						   break;
			case "OTG2_HS":	if(mcu.getIP("USB2_OTG_HS") != null) {
								ContextForEachIP.add(mcu.getIP("USB2_OTG_HS").getContextAllowed().getContextsContainingIP());
							   }
							break;
			case "CSI2HOST": if(mcu.getIP("CSI") != null) {
								ContextForEachIP.add(mcu.getIP("CSI").getContextAllowed().getContextsContainingIP());
							}
							 break;						
			// NPU has no IP of its own and takes the contexts of the "X-CUBE-AI" third-party
			// package, adding one list per matching package.
			case "NPU": for(ThirdPartySw mwIp: mcu.getThirdParties()) {
							if(mwIp.getMwName().equals("X-CUBE-AI")) {	
								ContextForEachIP.add(mwIp.getContextAllowed().getContextsContainingIP());
							}
						}
						 break;
			case "FDCAN": if(mcu.getIP("FDCAN1") != null) {
								ContextForEachIP.add(mcu.getIP("FDCAN1").getContextAllowed().getContextsContainingIP());
							}
							break;
			case "ADC12": if(mcu.getIP("ADC1") != null) {
								ContextForEachIP.add(mcu.getIP("ADC1").getContextAllowed().getContextsContainingIP());
						    }
							break;
			case "ICACHE_DCACHE" : if(mcu.getIP("ICACHE") != null) {
				                    ContextForEachIP.add(mcu.getIP("ICACHE").getContextAllowed().getContextsContainingIP());
				                    }
				                   break;
			// The row follows USB3DR only when that IP is used and its USB2_USB3 mode is enabled.
			// Otherwise it follows PCIE when PCIE is used.
			case "COMBOPHY" : if(mcu.getIP("USB3DR") != null && mcu.getIP("USB3DR").isUsed() && mcu.getIP("USB3DR").getMode("USB2_USB3") != null && mcu.getIP("USB3DR").getMode("USB2_USB3").isEnabled()) {
			        ContextForEachIP.add(mcu.getIP("USB3DR").getContextAllowed().getContextsContainingIP());
			      }else if(mcu.getIP("PCIE") != null && mcu.getIP("PCIE").isUsed()) {
					    ContextForEachIP.add(mcu.getIP("PCIE").getContextAllowed().getContextsContainingIP());
					   }
				                   break;
			case "DCMI_PSSI" : if(mcu.getIP("DCMI") != null && mcu.getIP("DCMI").isUsed()) {
									ContextForEachIP.add(mcu.getIP("DCMI").getContextAllowed().getContextsContainingIP());
								}
								else if(mcu.getIP("PSSI")!= null && mcu.getIP("PSSI").isUsed()) {
									ContextForEachIP.add(mcu.getIP("PSSI").getContextAllowed().getContextsContainingIP());
                                }
							   break;
			case "GICV2M" : if(mcu.getIP("PCIE") != null && mcu.getIP("PCIE").isUsed()) {
					                ContextForEachIP.add(mcu.getIP("PCIE").getContextAllowed().getContextsContainingIP());
			                  }else {
			                		// Without a used PCIE, the row is tied to the single context
			                		// "CortexA35NSSSBL".
			                		ContextForEachIP.add(List.of(mcu.getContext("CortexA35NSSSBL")));
	                
			                  }
				               break;					   
			case "SPI1/I2S1" : if(mcu.getIP("SPI1") != null && mcu.getIP("SPI1").isUsed()) {
									ContextForEachIP.add(mcu.getIP("SPI1").getContextAllowed().getContextsContainingIP());
								}
							    else if(mcu.getIP("I2S1")!= null && mcu.getIP("I2S1").isUsed()) {
			                	  ContextForEachIP.add(mcu.getIP("I2S1").getContextAllowed().getContextsContainingIP());
								}
							   break;
			case "SPI2/I2S2" : if(mcu.getIP("SPI2") != null && mcu.getIP("SPI2").isUsed()) {
									ContextForEachIP.add(mcu.getIP("SPI2").getContextAllowed().getContextsContainingIP());
                                }
							    else if(mcu.getIP("I2S2")!= null && mcu.getIP("I2S2").isUsed()) {
			                	ContextForEachIP.add(mcu.getIP("I2S2").getContextAllowed().getContextsContainingIP());
								}
							   break;
			case "SPI3/I2S3" : if(mcu.getIP("SPI3") != null && mcu.getIP("SPI3").isUsed()) {
									ContextForEachIP.add(mcu.getIP("SPI3").getContextAllowed().getContextsContainingIP());
								}
							    else if(mcu.getIP("I2S3")!= null && mcu.getIP("I2S3").isUsed()) {
			                	ContextForEachIP.add(mcu.getIP("I2S3").getContextAllowed().getContextsContainingIP());
								}
							   break;
			case "SPI6/I2S6" : if(mcu.getIP("SPI6") != null && mcu.getIP("SPI6").isUsed()) {
									ContextForEachIP.add(mcu.getIP("SPI6").getContextAllowed().getContextsContainingIP());
								}
							    else if(mcu.getIP("I2S6")!= null && mcu.getIP("I2S6").isUsed()) {
			                	ContextForEachIP.add(mcu.getIP("I2S6").getContextAllowed().getContextsContainingIP());
								}
							   break;
							   
			// These rows have no IP contexts and take the single TDCID software context.
			// initTdcidSwContext runs first so that getTdcidSwContext has a context to return.
			case "IAC" : 
			case "RAMCFG" : 
				if(mcu.getRIFService() != null) {
					//IAC and RAMCFG use the TDCID software context
					mcu.getRIFService().initTdcidSwContext();
					ContextForEachIP.add(List.of(mcu.getRIFService().getTdcidSwContext()));
				}
				break;
			case "DDRPERFM" :
				if(mcu.getRIFService() != null) {
					ContextForEachIP.add(List.of(mcu.getContext("CortexA35NSSSBL")));
				}
				break;	 
			case "ETHSW_DEIP" : break;
			case "ETHSW_ACM_CFG" : break;
			case "ETHSW_ACM_MSGBUF" : break;
			case "LTDC_L1L2" : break;
			case "LTDC_L3" : break;
			case "LTDC_L1" : break;
			case "LTDC_L2" : break;
			case "LTDC_ROT" : break;
			case "DSI_RDFIFO" : break;
			case "DSI_TRIG" : break;
			// On STM32MP2 the context named "ExtMemLoader" is dropped. It then plays no part in
			// the CID or Secure derived from this list.
			default : if(mcu.getIP(ip) != null) {
				 if (mcuFamily.contains("STM32MP2")){
					 ContextForEachIPWithoutExt = mcu.getIP(ip).getContextAllowed().getContextsContainingIP().stream().filter(e-> !e.getName().equals("ExtMemLoader")).collect(Collectors.toList());
					 ContextForEachIP.add(ContextForEachIPWithoutExt);
				 }else {
					  ContextForEachIP.add(mcu.getIP(ip).getContextAllowed().getContextsContainingIP());
				 }
			}
					break;			
		}
		// Only for projects whose context comment contains "M33 Master", this marks rows used by
		// the M33 boot context "CortexM33SFSBLM" in the McuBoot map.
		if(MxSystem.getMxMcu().getContextProject().getComment().contains("M33 Master")) {
			for(List<Context> context : ContextForEachIP) {
				List<Context> l = context.stream().filter(c->c.getCoreName().contains("M33")).filter(a->a.getName().contains("CortexM33SFSBLM")).collect(Collectors.toList());
				// Distinct cores in this list, kept in first-seen order by distinctByKey.
				MultipleCIDs = context.stream().filter(distinctByKey(Context::getCoreName)).collect(Collectors.toList());
					// Boot context plus one other core: every list is returned without
					// "CortexM33SFSBLM", so the CID then comes from the other core alone. For
					// example, [CortexM33SFSBLM, an A35 context] is returned as [the A35 context],
					// which gives CID "1", and the row is recorded as McuBoot.
					if ((MultipleCIDs.size() == 2) && (l.size() == 1)) {
						ContextForEachIPWithoutMCUBoot= ContextForEachIP.stream().map(innerList -> innerList.stream().filter(e->!e.getName().equals("CortexM33SFSBLM")).collect(Collectors.toList())).collect(Collectors.toList());
						RIFService.getRisupMcuBootMap().put(ip,"McuBoot");
						return ContextForEachIPWithoutMCUBoot;
					}
					else if ((MultipleCIDs.size() == 1) && (l.size() == 1)) {
							RIFService.getRisupMcuBootMap().put(ip,"McuBoot");
					}
					else RIFService.getRisupMcuBootMap().remove(ip);		
			}
		}
		return ContextForEachIP;
	}	
	/**
	 * Derives the "Secure" string from the same context lists as the CID. The last inner list
	 * decides, and pseudo RIF-aware features are skipped as in getCIDfromPeripheral.
	 */
	public void getSecureStateOfPeripheral(String ip){
		for(String pseudoIp : RIFService.listPseudoRifAwareIps) {
			if((IpFeaturesManager.getListFeaturesOfSpecificIp(pseudoIp) != null) && (IpFeaturesManager.getListFeaturesOfSpecificIp(pseudoIp).stream().anyMatch(f -> f.getFeatureName().equals(ip)))) {
				return;
			}
		}
		List<List<Context>> HardwareContextCID = getContextsOfPrecisedIP(ip);
		// Both branches store "false", so a row with no contexts is always non-secure here.
		if(HardwareContextCID.isEmpty()) {
			if(!rifService.isDefault_config() && getValueFromMap("CID", ip).equals("0")) {
				RIFService.getRisupMap().get(ip).put("Secure","false");
			}
			else {
				RIFService.getRisupMap().get(ip).put("Secure","false");
			}
		}
		for(List<Context> contextSoftware :HardwareContextCID) {
			String value;
			if (contextSoftware.isEmpty()) {
				value="false";
			}
			else if (contextSoftware.size()==1) {
				if (contextSoftware.get(0).isSecure()) {
					value="true";
				}
				else {
					value="false";
				}
			}
			else{
				// Reduces the contexts to at most two, one secure and one non-secure. A single
				// survivor means that all contexts agree and its flag is used.
				List<Context> MultipleCIDs = contextSoftware.stream().filter(distinctByKey(Context::isSecure)).collect(Collectors.toList());
				if (MultipleCIDs.size()==1) {
					if (MultipleCIDs.get(0).isSecure()) {
						value="true";
					}
					else {
						value="false";
					}
				}else {
					// A mix of secure and non-secure contexts gives "true" only for ADC12,
					// ICACHE_DCACHE and FDCAN. Every other row gives "false".
					if(ip.equals("ADC12") || ip.equals("ICACHE_DCACHE") || ip.equals("FDCAN")) {
						value="true";
					}else {
						value="false";
					}
				}	
			}
			RIFService.getRisupMap().get(ip).put("Secure",(value));
		}
	}
	/**
	 * Every IP of the MCU except the instance names in the list below. The result is also kept in
	 * the RisupIP field.
	 */
	public List<IP> getListOfRisupIPs(){
		List<String> std_Rifaware_IPs = List.of("RCC", "TAMP", "RTC", "FMC", "GPIO", "PWR", "EXTI", "HPDMA1", "HPDMA2", "THREADX", "NETXDUO", "HPDMA3");
		List<IP> ips = MxSystem.getMxMcu().getListOfIP();
		RisupIP = ips.stream().filter(item -> !std_Rifaware_IPs.contains(item.getInstanceName())).collect(Collectors.toList());
		return RisupIP;
	}
	
	/**
	 * Case-insensitive lookup of a row name. It returns the row's own spelling, for example
	 * "spi1/i2s1" gives "SPI1/I2S1", or null when no row matches. The row names are rebuilt from
	 * the reference parameters on every call.
	 */
	public String getIPName( String name) {
		for(String ipName:RisupPeripheralNames()){
			String ipInstanceName = ipName.toLowerCase();
			name= name.toLowerCase();
			if(ipInstanceName.compareTo(name) == 0) {
				return ipName;
			}
		}
		return null;
	}
	/**
	 * Fills ipNotSupportedForRisupUI in two passes and forces those rows' Lock value. The value is
	 * "true" on STM32MP2 and "false" on other families.
	 */
	public void  searchIPnotExistInCPN() {
		// Rows listed in ipNotAllPresent are left to the second pass, because their IP instance
		// name differs from the row name.
		this.iPSupported = RisupPeripheralNames().stream().filter(RIFService.not(ipNotAllPresent::contains)).collect(Collectors.toList());
		for(String ip : iPSupported) {
			// A row counts as missing when no IP has its exact name. Rows whose "_Locked"
			// parameter comment equals "Locked" are left alone.
			if((mcu.getIP(ip)) == null && ! rifService.getParameter(ip.concat("_Locked")).getComment().equals("Locked")) {
				if(mcu.getFamily().contains("STM32MP2")) {
					RIFService.getRisupMap().get(ip).put("Lock","true");
				}else {
					RIFService.getRisupMap().get(ip).put("Lock","false");
				}
				ipNotSupportedForRisupUI.add(ip);
			}
		}
		// Listed rows use searchNonCommonIPinCPN for presence, and they are only marked when the
		// map already holds an entry for them.
		for(String ip : ipNotAllPresent) {
			if(searchNonCommonIPinCPN(ip) && (RIFService.getRisupMap().get(ip) != null)) {
				if(mcu.getFamily().contains("STM32MP2")) {
					RIFService.getRisupMap().get(ip).put("Lock","true");
				}else {
					RIFService.getRisupMap().get(ip).put("Lock","false");
				}
				ipNotSupportedForRisupUI.add(ip);
			}
		}
		this.setIpNotSupportedForRisupUI(ipNotSupportedForRisupUI);
	}
	
	/**
	 * Returns true when the IP backing a RISUP row is absent from this MCU, and false for names
	 * not listed. DDRPERFM always gives false. NPU on STM32N6 gives true when X-CUBE-AI is
	 * absent. CRYP1, SPDIFRX and NPU are tested only when the internal name contains STM32N6.
	 */
	public boolean searchNonCommonIPinCPN(String ip) {
		// Names not handled by any case keep false.
		boolean ipState = false;
		 switch (ip) {
		 		case "USBH" :if(mcu.getIP("USBH_HS") == null) {
		 						ipState = true;
		 					}
		 					break;
				case "FDCAN" :if(mcu.getIP("FDCAN1") == null) {
									ipState = true;
								}
								 break;
				case "OTG_HS" : if(mcu.getIP("USB_OTG_HS") == null) {
									ipState = true;
							   }
							   break;							   
				case "OTG1_HS" : if(mcu.getIP("USB1_OTG_HS") == null) {
									ipState = true;
								   }
							   	break;
			    case "OTG2_HS" : if(mcu.getIP("USB2_OTG_HS") == null) {
									ipState = true;
								   }
							   break;
				case "CSI2HOST": if(mcu.getIP("CSI") == null) {
				                    ipState = true;
								}
								  break;						
				case "ICACHE_DCACHE": if(mcu.getIP("ICACHE") == null) {
				                    ipState = true;
				                    }
				                   break;
				 case "CRYP1": if(mcu.getInternalName().contains("STM32N6") && mcu.getIP("CRYP") == null) {
				                    ipState = true;
				                    }
				                   break;
				 case "DDRPERFM": if(mcu.getIP("DDRPERFM") == null) {
				                    ipState = false;
				                    }
				                    break; 
				 case "GPU": if(mcu.getIP("GPU2D") == null) {
				                    ipState = true;
				                    }
				                    break; 
				 case "SPI1/I2S1": if(mcu.getIP("SPI1") == null) {
		                    ipState = true;
		                    }
				                    break; 
				 case "SPI2/I2S2": if(mcu.getIP("SPI2") == null) {
					                    ipState = true;
					                    }
			                    break;
				 case "SPI3/I2S3": if(mcu.getIP("SPI3") == null) {
					                    ipState = true;
					                    }
			                    break;
				 case "SPI6/I2S6": if(mcu.getIP("SPI6") == null) {
					                    ipState = true;
					                    }
			                    break; 
				 case "NPU": if(mcu.getInternalName().contains("STM32N6")) {
				       				ipState = true;
				       				for(ThirdPartySw mwIp: mcu.getThirdParties()) {
										if(mwIp.getMwName().equals("X-CUBE-AI")) {	
											ipState = false;
										}
	      							}
				       			}
				                    break;
				 case "SPDIFRX": if(mcu.getInternalName().contains("STM32N6") && mcu.getIP("SPDIFRX1") == null) {
				                    ipState = true;
			                    }
			                    break;					                    
				 // On MP25 and MP21 parts the row is missing only when both USB3DR and PCIE are
				 // absent. On other parts it needs an IP named COMBOPHY.
				 case "COMBOPHY": if(mcu.getInternalName().contains("STM32MP25")|| mcu.getInternalName().contains("STM32MP21")) {
					 				if(mcu.getIP("USB3DR") == null && mcu.getIP("PCIE") == null) {
						 				ipState = true;
						 				}
	                    			}else if(mcu.getIP("COMBOPHY") == null) {
					 						ipState = true;
	                    					}
	                    					break; 
				 case "DCMI_PSSI": if(mcu.getIP("DCMI") == null && mcu.getIP("PSSI") == null) {
					                    ipState = true;
	                    				}
	                    				break;
				case "ADC12" :  if(mcu.getIP("ADC1") == null) {
				                    ipState = true;
	                    			}
				                    break;
				case "GICV2M":  if(mcu.getIP("PCIE") == null) {
			                    ipState = true;
	                    			}
			                     break;
				case "ETHSW_DEIP":
				case "ETHSW_ACM_CFG":
				case "ETHSW_ACM_MSGBUF": if(mcu.getIP("ETHSW") == null) {
						                    ipState = true;
						                    }
				                    		break;
				case "LTDC_L1L2": 
				case "LTDC_L1": 
				case "LTDC_L2":
				case "LTDC_L3":
				case "LTDC_ROT":
				case "LTDC_CMN" : if(mcu.getIP("LTDC") == null) {
					    ipState = true;
	                    			}
	                    			break;
				case "DSI_RDFIFO":
				case "DSI_TRIG":
				case "DSI_CMN" : if(mcu.getIP("DSIHOST") == null) {
				 					ipState = true;
	                    			}
	                    			break;
		 }
		return ipState ;
	}
	/**
	 * Builds the RISUP table and stores it through setRisupUITable. createUIForRisup relies on
	 * that stored table when it adds the scroll pane.
	 */
	public JTable createTable() {
		// The map must be filled first, because every following step reads or writes its per-row
		// entries.
		rifService.populateRisupMap();
		// Runs before the table is built so that ipNotSupportedForRisupUI is complete when it is
		// passed to RisupUITable.
		searchIPnotExistInCPN();
		this.getPrivilegeForAllPeripherals();
		this.getlockForAllPeripherals();
		this.getCIDForCommonPeripherals();
		this.getSecureForCommonPeripherals();
		this.getSecureForNonCommonPeripherals();
		this.getCIDForNonCommonPeripherals();
		this.getPeripherals_ID();
		// Row names come from RisupPeripheralNames. The table reads each cell's values from the
		// map filled above.
		RisupUITable risupUITable= new RisupUITable(mcu, IPColMinWidth, contextColMinWidth, initializerColMinWidth,ipNotSupportedForRisupUI);
		risupUITable.clearAndFillTable(RisupPeripheralNames(), false);
		risupUITable.setPreferredScrollableViewportSize(new Dimension(400, 400));
		risupUITable.setName(IPContextTableNAME);
		risupUITable.showGrid(true);
		risupUITable.getColumnModel().getColumn(0).setCellRenderer(risupUITable.new TextRenderer());
		risupUITable.getColumnModel().getColumn(1).setCellRenderer(risupUITable.new TextRenderer());
		// Renderer layout by family: on STM32MP2, columns 0–2 are text and 3–5 are boolean. On
		// STM32N6 without FullSecure, columns 0–1 are text and 2–4 are boolean.
		if (mcuFamily.contains("STM32MP2")) {
			risupUITable.getColumnModel().getColumn(2).setCellRenderer(risupUITable.new TextRenderer());
			risupUITable.getColumnModel().getColumn(3).setCellRenderer(risupUITable.new BooleanRenderer());
			risupUITable.getColumnModel().getColumn(4).setCellRenderer(risupUITable.new BooleanRenderer());
			risupUITable.getColumnModel().getColumn(5).setCellRenderer(risupUITable.new BooleanRenderer());
		} else if  (mcuFamily.contains("STM32N6") && !conditionParser.checkCondition("S_CTX_PROJECT_FullSecure")){
			risupUITable.getColumnModel().getColumn(2).setCellRenderer(risupUITable.new BooleanRenderer());
			risupUITable.getColumnModel().getColumn(3).setCellRenderer(risupUITable.new BooleanRenderer());
			risupUITable.getColumnModel().getColumn(4).setCellRenderer(risupUITable.new BooleanRenderer());
		}
	
		risupUITable.setVisible(true);
		risupUITable.getColumnModel().getColumn(0).setPreferredWidth(150);
		// With FullSecure on STM32N6, view column 2 is removed. The later columns shift left, so
		// indices 2 and 3 now address what were columns 3 and 4. removeColumn only changes the
		// column model; the data model keeps its columns.
		if(mcuFamily.contains("STM32N6") && conditionParser.checkCondition("S_CTX_PROJECT_FullSecure")){
			risupUITable.getColumnModel().removeColumn(risupUITable.getColumnModel().getColumn(2));
			risupUITable.getColumnModel().getColumn(2).setCellRenderer(risupUITable.new BooleanRenderer());
			risupUITable.getColumnModel().getColumn(3).setCellRenderer(risupUITable.new BooleanRenderer());
			}
		risupUITable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		Border Grayline =BorderFactory.createLineBorder(gridColor);
		risupUITable.setBorder(Grayline); 
		setRisupUITable(risupUITable);
		return risupUITable;

	}
	/**
	 * Entry point that returns the finished panel: toggle and label at the top, and the table in a
	 * scroll pane below.
	 */
	public JPanel createUIForRisup() {
		// Each of these three calls rebuilds the per-IP context lists through getContextsOfAllIP.
		setListOfContext(getContextsOfAllIP());
		SecureStateForEachIp = this.getSecureStatefromContexts();
		this.setCid(getLinkedCompartimentIDfromContexts());
		risupPanel.setLayout(new BorderLayout());
		risupPanel.setFont(STFonts.getFONT_LARGE_REGULAR());
		createTable();
		// The label must exist before createToggleButton, which sets its text.
		globalLockLabel = new JLabel("Global lock : OFF");
		createToggleButton();
		// The listener is attached only after createToggleButton has set the initial selection.
		// Setting that selection therefore does not write the parameter back.
		globalLockListener = (ItemEvent itemEvent)-> {
				int state = itemEvent.getStateChange();
				String value= "false";
				if (state == ItemEvent.SELECTED) {
					updateToggleButton(globalLockToggleButton,SWITCHON);
					value="true";
					globalLockLabel.setText("Global lock : ON");
					
				} else if (state == ItemEvent.DESELECTED) {
					updateToggleButton(globalLockToggleButton,SWITCHOFF);
					value="false";
					globalLockLabel.setText("Global lock : OFF");
				}
				// The parameter is written only when its display value differs from the new state.
				// Selecting the button while it already matches the stored value leaves the
				// parameter untouched.
				if (!rif.getParameterDisplayValue(rif.getParameter("Global_Lock_RISUP")).equals(value)) {
					rif.setParameterValue("Global_Lock_RISUP", value);
				}
		};
		globalLockToggleButton.addItemListener(globalLockListener);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	    buttonPanel.add(globalLockToggleButton);
	    buttonPanel.add(globalLockLabel);
	    risupPanel.add(buttonPanel,BorderLayout.PAGE_START);
	    risupPanel.add(new JScrollPane(risupUITable));
	    // Empty border: 4 pixels on top, 10 on the left, none at the bottom and 400 on the right.
	    risupPanel.setBorder(BorderFactory.createEmptyBorder(4,10,0,400));
	    return risupPanel;
	}
	/**
	 * Removes the border, fill and focus painting so that only the switch icon shows, then sets
	 * that icon.
	 */
	private void updateToggleButton(JToggleButton toggleBtn,Icon icon) {
		toggleBtn.setOpaque(false);
		toggleBtn.setBorderPainted(false);
		toggleBtn.setBorder(null);
		toggleBtn.setContentAreaFilled(false);
		toggleBtn.setFocusPainted(false);
		toggleBtn.setFocusable(false);
		toggleBtn.setIcon(icon);	
	}
	/**
	 * Creates the toggle and mirrors the stored "Global_Lock_RISUP" value. Only the exact display
	 * value "true" selects it; any other value shows OFF.
	 */
	private void createToggleButton() {
		 globalLockToggleButton = new JToggleButton();
		 globalLockToggleButton.setToolTipText("lock all RIFSC registers until next system reset");
		 if(rif.getParameterDisplayValue(rif.getParameter("Global_Lock_RISUP")).equals("true")) {
				updateToggleButton(globalLockToggleButton,SWITCHON);	
				globalLockToggleButton.setSelected(true);
				globalLockLabel.setText("Global lock : ON");
			}else {
				updateToggleButton(globalLockToggleButton,SWITCHOFF);
				globalLockLabel.setText("Global lock : OFF");
			}
	}
	/**
	 * One context list per IP from getListOfRisupIPs, in the same order.
	 */
	public List<List<Context>> getContextsOfAllIP() {
		List<List<Context>> ContextForEachIP = new ArrayList<>();
		for(IP ipp :getListOfRisupIPs()) {
			ContextForEachIP.add(ipp.getContextAllowed().getContextsContainingIP());
		}
		return ContextForEachIP;
	}
	
	/**
	 * Per-IP CID strings by the same core rules as getCIDfromPeripheral, without the "0"
	 * substitution. An empty list gives "-", and a single context on a core matching no case adds
	 * no entry.
	 */
	public List<String> getLinkedCompartimentIDfromContexts() {
		List<List<Context>> HardwareContextCID = getContextsOfAllIP();
		List<String> CidNumber = new ArrayList<>();
		for(List<Context> contextSoftware:HardwareContextCID) {
			if (contextSoftware.isEmpty()) {
				CidNumber.add("-");
			}
			else if (contextSoftware.size() == 1) {
				for(Context con:contextSoftware) {
					switch(con.getCoreName()) {
						case "ARM Cortex-M55":
						case "ARM Cortex-A35":
							CidNumber.add("1");
							break;
						case "ARM Cortex-M33":
							if(con.getLongName().contains("Boot ROM")) {
								CidNumber.add("1");
							}
							else {
								CidNumber.add("2");
							}
							break;
						default:
							break;
					}
				}
			}
			else{
				// Contexts on more than one distinct core give "1&2". For example, [M55, M33]
				// gives "1&2".
				List<Context> MultipleCIDs = contextSoftware.stream().filter(distinctByKey(Context::getCoreName)).collect(Collectors.toList());
				if (MultipleCIDs.size()==1) {
					switch(MultipleCIDs.get(0).getCoreName()) {
						case "ARM Cortex-A35":
						case "ARM Cortex-M55":
							CidNumber.add("1");
							break;
						case "ARM Cortex-M33"	:
							if(MultipleCIDs.get(0).getLongName().contains("Boot ROM")) {
								CidNumber.add("1");
							}
							else {
								CidNumber.add("2");
							}
							break;
						default:
							break;
					}
				}else {
					CidNumber.add("1&2");
				}
			}
		}
		return CidNumber;		
	}
	/**
	 * Per-IP secure flags. Unlike getSecureStateOfPeripheral, a mix of secure and non-secure
	 * contexts always gives false.
	 */
	public List<Boolean> getSecureStatefromContexts() {
		List<List<Context>> HardwareContextCID = getContextsOfAllIP();
		List<Boolean> Security = new ArrayList<>();
		for(List<Context> contextSoftware :HardwareContextCID) {
			if (contextSoftware.isEmpty()) {
				Security.add(Boolean.valueOf(false));
			}
			else if (contextSoftware.size()==1) {
				if (contextSoftware.get(0).isSecure()) {
					Security.add(Boolean.valueOf(true));
				}
				else {
					Security.add(Boolean.valueOf(false));
				}
			}
			else{
				List<Context> MultipleCIDs = contextSoftware.stream().filter(distinctByKey(Context::isSecure)).collect(Collectors.toList());
				if (MultipleCIDs.size()==1) {
					if (MultipleCIDs.get(0).isSecure()) {
						Security.add(Boolean.valueOf(true));
					}
					else {
						Security.add(Boolean.valueOf(false));
					}
				}else {
					Security.add(Boolean.valueOf(false));
				}
			}
		}
		return Security;
	}	
	/**
	 * Returns a stateful filter that passes the first element for each key and rejects later ones.
	 * The set lives in the returned predicate, so each call starts fresh. For example, filtering
	 * cores [A, A, B] keeps the first A and B.
	 */
	public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
		  Set<Object> seen = ConcurrentHashMap.newKeySet();
		  return t -> seen.add(keyExtractor.apply(t));
	}
	

	/**
	 * Reads a column value for a row. A row with no map entry gets "-" for CID, "false" for
	 * Secure, Privilege and Lock, and "" for any other column.
	 */
	public static String getValueFromMap(String column, String ip) {
		if (RIFService.getRisupMap().get(ip) != null) {
			return RIFService.getRisupMap().get(ip).get(column);
		}
		switch(column) {
			case "CID": return "-";
			case "Secure": 
			case "Privilege": 
			case "Lock": return "false";
			default: return "";
		}
	}
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// On project close, the unsupported-row set is emptied and this panel stops receiving
		// system events.
		if(evt.getPropertyName().equals("EventMxSystemCloseProject")) {
			this.ipNotSupportedForRisupUI.clear();
			MxSystem.getMxSystem().removePropertyChangeListener(this);
		}else if(evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration")) {
		}
	}
	}
