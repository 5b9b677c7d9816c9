/* Stand-in for the host MCU configuration tool (absent): only what the RIF plug-in calls. */
package com.st.microxplorer.mcu.rif;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.st.microxplorer.mcu.Context;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;

/**
 * The RIF IP of the part. It holds the RIF parameters (RISUP, RIMU, RISAF, RISAB, IAC ...) and the
 * state the plug-in shares with the host; its report accessors read the current parameter values.
 */
public class RIFService extends IP {
	public static Map<String, String> rifAwareParamMap = new HashMap<>();
	public static Map<String, String> rifAwareDefaultParamMap = new HashMap<>();
	public static Map<String, Map<String, String>> dmaMap = new HashMap<>();
	public static Set<String> semSet = new HashSet<>();
	public static List<String> listRifAwareIpsWithNoAccess = new ArrayList<>();
	public static List<String> listPseudoRifAwareIps = new ArrayList<>();
	public static Map<String, List<String>> rifawareMcubootFeatures = new HashMap<>();
	public static boolean newIoc = true;
	private static Map<String, Map<String, String>> risupMap = new LinkedHashMap<>();
	private static Map<String, String> risupMcuBootMap = new HashMap<>();

	public Map<String, String> mapNumberOfIpMasterInRimuAndMcu = new HashMap<>();

	private final Mcu mcu;
	private boolean defaultConfig = true;
	private Context tdcidSwContext;
	private String tdcidContextName;
	private String tdcidPrefix;
	private boolean multipleTdcidDie;
	/** RISAF memory lists: memory ("DDR") to list name ("DDR_Region") to region count. */
	private final Map<String, Map<String, Integer>> risafLists = new LinkedHashMap<>();
	private final Map<String, Integer> risafCids = new HashMap<>();
	private final Map<String, String> risafPanels = new LinkedHashMap<>();
	private final Map<String, Object[][][]> risafData = new LinkedHashMap<>();
	private JTable risupModel;
	private JTable rimuTable;
	private TableModel cpuTable;
	private TableModel tampBKPREGTable;
	private final Map<String, TableModel> rifAwareModels = new HashMap<>();
	private Map<String, String> pwrIdsN6 = new HashMap<>();

	public RIFService(Mcu mcu, String name, List<Context> contexts) {
		super(name, name, contexts);
		this.mcu = mcu;
		risupMap = new LinkedHashMap<>();
		risupMcuBootMap = new HashMap<>();
		rifAwareParamMap = new HashMap<>();
		rifAwareDefaultParamMap = new HashMap<>();
		dmaMap = new HashMap<>();
		semSet = new HashSet<>();
		rifawareMcubootFeatures = new HashMap<>();
		listPseudoRifAwareIps = new ArrayList<>();
		listRifAwareIpsWithNoAccess = new ArrayList<>();
	}

	public void setTdcid(String contextName, String prefix, boolean multipleDie) {
		tdcidContextName = contextName;
		tdcidPrefix = prefix;
		multipleTdcidDie = multipleDie;
	}

	public void addRisafList(String memory, String list, int count, int cids) {
		risafLists.computeIfAbsent(memory, k -> new LinkedHashMap<>()).put(list, count);
		risafCids.put(memory, cids);
	}

	public void addRisafPanel(String title, String tooltip) {
		risafPanels.put(title, tooltip);
	}

	// ---------------------------------------------------------------- parameters and state

	public List<RefParameter> getRefParameters(String group) {
		List<RefParameter> l = new ArrayList<>();
		for (RefParameter p : parameters.values())
			if (group.equals(p.getGroup()))
				l.add(p);
		return l;
	}

	/** As in the host, a parameter's value is its default until it is set. */
	public String getParameterValue(RefParameter p) {
		return p == null ? null : getParameterValue(p.getName(), null);
	}

	public List<String> getParameterPossibleValues(String group, String name) {
		List<String> l = new ArrayList<>();
		RefParameter p = getParameter(name);
		if (p != null && p.getPossibleValues() != null)
			p.getPossibleValues().forEach(v -> l.add(v.getValue()));
		return l;
	}

	public Collection<String> getRisupForced(String name) {
		return getParameterPossibleValues("RISUP", name);
	}

	public boolean isDefault_config() {
		return defaultConfig;
	}

	public void setDefault_config(boolean defaultConfig) {
		this.defaultConfig = defaultConfig;
	}

	public void initTdcidSwContext() {
		tdcidSwContext = mcu.getContext(tdcidContextName);
	}

	public Context getTdcidSwContext() {
		return tdcidSwContext;
	}

	public boolean isMultipleTdcidDie() {
		return multipleTdcidDie;
	}

	public String getTdcidPrefix() {
		return tdcidPrefix;
	}

	public void fireInternalEvent(String event, String oldValue, String newValue) {
		MxSystem.getMxSystem().firePropertyChange(event, oldValue, newValue);
	}

	// ---------------------------------------------------------------- RISUP

	public static Map<String, Map<String, String>> getRisupMap() {
		return risupMap;
	}

	public static Map<String, String> getRisupMcuBootMap() {
		return risupMcuBootMap;
	}

	public static void addToRifawareMcubootFeaturesMap(String ip, String feature) {
		List<String> l = rifawareMcubootFeatures.computeIfAbsent(ip, k -> new ArrayList<>());
		if (!l.contains(feature))
			l.add(feature);
	}

	public static void removeFromRifawareMcubootFeaturesMap(String ip, String feature) {
		if (rifawareMcubootFeatures.get(ip) != null)
			rifawareMcubootFeatures.get(ip).remove(feature);
	}

	public static <T> Predicate<T> not(Predicate<T> p) {
		return p.negate();
	}

	private List<String> risupNames(boolean common) {
		List<String> l = new ArrayList<>();
		for (RefParameter p : getRefParameters("RISUP"))
			if (p.getName().endsWith("_Privilege")) {
				String name = p.getComment();
				RefParameter c = getParameter(name + "_CID");
				if (c != null && "common".equals(c.getComment()) == common)
					l.add(name);
			}
		return l;
	}

	public List<String> RisupCommonNames() {
		return risupNames(true);
	}

	public List<String> RisupNonCommonNames() {
		return risupNames(false);
	}

	/** Adds an entry for each RISUP row, and for each pseudo RIF-aware row, that has none yet. */
	public void populateRisupMap() {
		List<String> names = new ArrayList<>(RisupCommonNames());
		names.addAll(RisupNonCommonNames());
		for (String name : names) {
			if (!risupMap.containsKey(name)) {
				Map<String, String> m = new HashMap<>();
				m.put("CID", "-");
				m.put("Secure", "false");
				m.put("Privilege", getParameterValue(name + "_Privilege", null));
				m.put("Lock", getParameterValue(name + "_Locked", null));
				risupMap.put(name, m);
			}
		}
	}

	private List<Context> contextsOf(String ip) {
		IP i = mcu.getIP(ip);
		return i == null ? new ArrayList<>() : i.getContextAllowed().getContextsContainingIP();
	}

	public static boolean sameOwnerRisup(String ip1, String ip2) {
		RIFService r = MxSystem.getMxMcu().getRIFService();
		return new HashSet<>(r.contextsOf(ip1)).equals(new HashSet<>(r.contextsOf(ip2)));
	}

	public static boolean sameCoreRisup(String ip1, String ip2) {
		RIFService r = MxSystem.getMxMcu().getRIFService();
		Set<String> c1 = new HashSet<>(), c2 = new HashSet<>();
		r.contextsOf(ip1).forEach(c -> c1.add(c.getCoreName()));
		r.contextsOf(ip2).forEach(c -> c2.add(c.getCoreName()));
		return c1.equals(c2);
	}

	public void setRisupmodel(JTable table) {
		risupModel = table;
	}

	public JTable getRisupmodel() {
		return risupModel;
	}

	// ---------------------------------------------------------------- tables handed back for the report

	public void setRimuTable(JTable table) {
		rimuTable = table;
	}

	public JTable getRimuTable() {
		return rimuTable;
	}

	public void setCpuTable(TableModel model) {
		cpuTable = model;
	}

	public TableModel getCpuTable() {
		return cpuTable;
	}

	public void setTampBKPREGTable(TableModel model) {
		tampBKPREGTable = model;
	}

	public TableModel getTampBKPREGTable() {
		return tampBKPREGTable;
	}

	public void setRifAwareModel(TableModel model, String ip) {
		rifAwareModels.put(ip, model);
	}

	public TableModel getRifAwareModel(String ip) {
		return rifAwareModels.get(ip);
	}

	public void setMapBtwnFeaturesAndIdsForPWR_N6(Map<String, String> map) {
		pwrIdsN6 = map;
	}

	// ---------------------------------------------------------------- RISAF

	public Map<String, String> getRISAFPanels() {
		return risafPanels;
	}

	public void setRisafData(String tab, Object[][] baseRegions, Object[][] subRegions) {
		risafData.put(tab, new Object[][][] { baseRegions, subRegions });
	}

	public Object[][][] getRisafData(String tab) {
		return risafData.get(tab);
	}

	private static String mem(String risaf) {
		return risaf.startsWith("RISAF_") ? risaf.substring(6) : risaf;
	}

	private boolean cond(String c1, String c2) {
		return mcu.getConditionParser().checkCondition(c1) && mcu.getConditionParser().checkCondition(c2);
	}

	/** The size suffix of the DDR layout the part's conditions select. */
	public String ddrSuffix() {
		if (cond("S_DDR_2Gb", "S_DDR_32b") || cond("S_DDR_4Gb", "S_DDR_16b"))
			return "2GO";
		if (cond("S_DDR_4Gb", "S_DDR_32b"))
			return "4GO";
		if (cond("S_DDR_2Gb", "S_DDR_16b") || cond("S_DDR_1Gb", "S_DDR_32b"))
			return "1GO";
		if (cond("S_DDR_1Gb", "S_DDR_16b"))
			return "512MB";
		return mcu.getInternalName().contains("STM32MP21") ? "2GO" : "4GO";
	}

	private int rows(String memory) {
		Map<String, Integer> lists = risafLists.get(memory);
		if (lists == null)
			return 0;
		if (memory.equals("DDR") && !ddrSuffix().equals("4GO") && lists.containsKey("Others_DDR_Region"))
			return lists.get("Others_DDR_Region");
		return lists.values().iterator().next();
	}

	private String sfx(String memory) {
		return memory.equals("DDR") ? "_" + ddrSuffix() : "";
	}

	private List<Object> column(String memory, String prefix, String suffix, boolean bool) {
		List<Object> l = new ArrayList<>();
		for (int n = 1; n <= rows(memory); n++) {
			String v = getParameterValue(prefix + n + suffix, null);
			l.add(bool ? (Object) Boolean.valueOf(v) : v);
		}
		return l;
	}

	private String[] array(String memory, String prefix, String suffix) {
		return column(memory, prefix, suffix, false).toArray(new String[0]);
	}

	private List<Object> ids(String memory) {
		List<Object> l = new ArrayList<>();
		for (int n = 1; n <= rows(memory); n++)
			l.add(String.valueOf(n));
		return l;
	}

	@SuppressWarnings("rawtypes")
	public List RisafMemory_ID_RefParameters(String risaf, String list) {
		List<Object> l = new ArrayList<>();
		Integer count = risafLists.getOrDefault(mem(risaf), Map.of()).get(list);
		for (int n = 1; count != null && n <= count; n++)
			l.add(String.valueOf(n));
		return l;
	}

	@SuppressWarnings("rawtypes")
	public List RisafMemory_Region_Names_RefParameters(String risaf) {
		String m = mem(risaf);
		return column(m, "RISAF_" + m + "_Region", "_Name" + sfx(m), false);
	}

	@SuppressWarnings("rawtypes")
	public List Risaf_Secure_RefParameters(String risaf) {
		String m = mem(risaf);
		return column(m, "RISAF_" + m + "_Region", "_Secured", true);
	}

	@SuppressWarnings("rawtypes")
	public List RisafData_Encrypt_RefParameters(String risaf) {
		String m = mem(risaf);
		return column(m, "RISAF_" + m + "_Region", "_Encrypted", true);
	}

	public String[] RisafMemory_Start_Adress_RefParameters(String risaf) {
		String m = mem(risaf);
		return array(m, "RISAF_" + m, "_Start_Address" + sfx(m));
	}

	/** Read, write, privilege of each master CID of one region, in CID order. */
	public String[] RisafMemory_Object_Access_right(String region, String memory) {
		return accessRight("RISAF_" + memory + "_Region_ID_" + region + "_Master_CID", risafCids.getOrDefault(memory, 7));
	}

	/** "true"/"false" of <prefix><c>_Read, _Write, _Privilege for each CID c, in CID order. */
	private String[] accessRight(String prefix, int cids) {
		String[] a = new String[3 * cids];
		String[] access = { "_Read", "_Write", "_Privilege" };
		for (int c = 0; c < cids; c++)
			for (int k = 0; k < 3; k++)
				a[3 * c + k] = String.valueOf("true".equals(getParameterValue(prefix + c + access[k], null)));
		return a;
	}

	public List<String> RisafOCTOSPI_region1SizePossibleValues() {
		return getParameterPossibleValues("RISAF", "RISAF_OCTOSPI_region1_Region_Size");
	}

	public String[] Risaf_Region_Size_RefParameters(String risaf) {
		return getParameterPossibleValues("RISAF", risaf + "_region1_Region_Size").toArray(new String[0]);
	}

	@SuppressWarnings("rawtypes")
	public List RisafBKPSRAM_ID_RefParameters() {
		return ids("BKPSRAM");
	}

	@SuppressWarnings("rawtypes")
	public List RisafBKPSRAM_Region_Names_RefParameters() {
		return RisafMemory_Region_Names_RefParameters("RISAF_BKPSRAM");
	}

	@SuppressWarnings("rawtypes")
	public List RisafBKPSRAM_Secure_RefParameters() {
		return Risaf_Secure_RefParameters("RISAF_BKPSRAM");
	}

	@SuppressWarnings("rawtypes")
	public List RisafBKPSRAM_Encrypt_RefParameters() {
		return RisafData_Encrypt_RefParameters("RISAF_BKPSRAM");
	}

	public String[] RisafBKPSRAM_Start_Adress_RefParameters() {
		return RisafMemory_Start_Adress_RefParameters("RISAF_BKPSRAM");
	}

	public String[] RisafBKPSRAM_Region_Size_RefParameters() {
		return array("BKPSRAM", "RISAF_BKPSRAM", "_Region_Size");
	}

	@SuppressWarnings("rawtypes")
	public List RisafOCTOSPI_ID_RefParameters() {
		return ids("OCTOSPI");
	}

	@SuppressWarnings("rawtypes")
	public List RisafOCTOSPI_Region_Names_RefParameters() {
		return RisafMemory_Region_Names_RefParameters("RISAF_OCTOSPI");
	}

	@SuppressWarnings("rawtypes")
	public List RisafOCTOSPI_Region_Size_RefParameters() {
		return column("OCTOSPI", "RISAF_OCTOSPI_region", "_Region_Size", false);
	}

	@SuppressWarnings("rawtypes")
	public List RisafOCTOSPI_Secure_RefParameters() {
		return Risaf_Secure_RefParameters("RISAF_OCTOSPI");
	}

	@SuppressWarnings("rawtypes")
	public List RisafOCTOSPI_Encrypt_RefParameters() {
		return RisafData_Encrypt_RefParameters("RISAF_OCTOSPI");
	}

	public String[] RisafOctoSPI_Start_Adress_RefParameters() {
		return RisafMemory_Start_Adress_RefParameters("RISAF_OCTOSPI");
	}

	@SuppressWarnings("rawtypes")
	public List RisafDDR_ID_RefParameters() {
		return ids("DDR");
	}

	@SuppressWarnings("rawtypes")
	public List RisafDDR_Region_Names_RefParameters() {
		return RisafMemory_Region_Names_RefParameters("RISAF_DDR");
	}

	@SuppressWarnings("rawtypes")
	public List RisafDDR_Secure_RefParameters() {
		return Risaf_Secure_RefParameters("RISAF_DDR");
	}

	/** Text, as the DDR encryption of some parts is a choice ("Disabled", "Block Cipher" ...). */
	@SuppressWarnings("rawtypes")
	public List RisafDDR_Encrypt_RefParameters() {
		return column("DDR", "RISAF_DDR_Region", "_Encrypted", false);
	}

	public String[] RisafDDR_Start_Adress_RefParameters() {
		return RisafMemory_Start_Adress_RefParameters("RISAF_DDR");
	}

	public String[] RisafDDR_Region_Size_RefParameters() {
		return array("DDR", "RISAF_DDR", "_Region_Size_" + ddrSuffix());
	}

	@SuppressWarnings("rawtypes")
	public List RisafPCIE_ID_RefParameters() {
		return ids("PCIE");
	}

	@SuppressWarnings("rawtypes")
	public List RisafPCIE_Region_Names_RefParameters() {
		return RisafMemory_Region_Names_RefParameters("RISAF_PCIE");
	}

	@SuppressWarnings("rawtypes")
	public List RisafPCIE_Secure_RefParameters() {
		return Risaf_Secure_RefParameters("RISAF_PCIE");
	}

	@SuppressWarnings("rawtypes")
	public List RisafPCIE_Encrypt_RefParameters() {
		return RisafData_Encrypt_RefParameters("RISAF_PCIE");
	}

	public String[] RisafPCIE_Start_Adress_RefParameters() {
		return RisafMemory_Start_Adress_RefParameters("RISAF_PCIE");
	}

	public String[] RisafPCIE_Region_Size_RefParameters() {
		return array("PCIE", "RISAF_PCIE", "_Region_Size");
	}

	// ---------------------------------------------------------------- RISAB (memory = "SYSRAM1" ...)

	private static final int RISAB_REGIONS = 6;

	private List<Object> risab(String memory, String suffix, boolean bool) {
		List<Object> l = new ArrayList<>();
		if (getParameter("RISAB_" + memory + "_region1_Region_Name") == null)
			return l;
		for (int n = 1; n <= RISAB_REGIONS; n++) {
			String v = getParameterValue("RISAB_" + memory + "_region" + n + suffix, null);
			l.add(bool ? (Object) Boolean.valueOf(v) : v);
		}
		return l;
	}

	@SuppressWarnings("rawtypes")
	public List RisabMemoryRegion_ID_RefParameters(String memory) {
		List<Object> l = new ArrayList<>();
		for (int n = 1; n <= risab(memory, "_Region_Name", false).size(); n++)
			l.add(String.valueOf(n));
		return l;
	}

	@SuppressWarnings("rawtypes")
	public List RisabMemoryRegion_Names_RefParameters(String memory) {
		return risab(memory, "_Region_Name", false);
	}

	@SuppressWarnings("rawtypes")
	public List RisabMemoryRegion_Owner_RefParameters(String memory) {
		return risab(memory, "_Owner", false);
	}

	@SuppressWarnings("rawtypes")
	public List RisabMemoryRegion_Secured_Region_RefParameters(String memory) {
		return risab(memory, "_secured", true);
	}

	@SuppressWarnings("rawtypes")
	public List RisabMemoryRegion_Privileged_Region_RefParameters(String memory) {
		return risab(memory, "_priv", true);
	}

	@SuppressWarnings("rawtypes")
	public List RisabMemoryRegion_CID_Filtering_RefParameterss(String memory) {
		return risab(memory, "_CID_Filtering", true);
	}

	public String[] RisabMemoryRegion_Start_Adress_RefParameters(String memory) {
		return risab(memory, m33() ? "_Start_Address_M33" : "_Start_Address", false).toArray(new String[0]);
	}

	public String[] RisabMemoryRegion_RegionSize_RefParameters(String memory) {
		return risab(memory, m33() ? "_Region_Size_M33" : "_Region_Size", false).toArray(new String[0]);
	}

	private boolean m33() {
		return mcu.getContextProject().getComment().contains("M33 Master");
	}

	/** Read, write, privilege of each master CID of one region of a RISAB memory. */
	public String[] RisabSYSRAM1Memory_Access_right(String memory, String region) {
		return accessRight("RISAB_" + memory + "_" + region + "_Master_CID", 7);
	}
}
