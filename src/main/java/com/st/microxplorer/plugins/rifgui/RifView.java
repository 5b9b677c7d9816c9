package com.st.microxplorer.plugins.rifgui;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Section;
import com.lowagie.text.Table;
import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STFonts;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.customgui.STGuiConst;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.maingui.ReportFormatManager;
import com.st.microxplorer.mcu.Context;
import com.st.microxplorer.mcu.ContextAllowed;
import com.st.microxplorer.mcu.IDMAService;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.Pin;
import com.st.microxplorer.mcu.RCCService;
import com.st.microxplorer.mcu.SharedSignal;
import com.st.microxplorer.mcu.UserDMARequest;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.mxsystem.MxSystemChangeEvents;
import com.st.microxplorer.plugin.IPluginMenuBar;
import com.st.microxplorer.plugin.IPluginToolBar;
import com.st.microxplorer.plugin.PluginManage;
import com.st.microxplorer.plugin.PluginView;
import com.st.microxplorer.plugins.Risup.RisupMainPanel;
import com.st.microxplorer.plugins.iac.IacMainPanel;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeatures.Feature;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeaturesConstraintsLoader;
import com.st.microxplorer.plugins.rifAwareIps.parseAndManageFeatures.IpFeaturesManager;
import com.st.microxplorer.plugins.rifAwareIps.rifUi.IpFeaturesTableModel;
import com.st.microxplorer.plugins.rifAwareIps.rifUi.RifAwareIpsMainPanel;
import com.st.microxplorer.plugins.rimu.RimuMainPanel;
import com.st.microxplorer.plugins.risab.RisabMainPanel;
import com.st.microxplorer.plugins.risaf.MemoriesSubRegionsTableModel;
import com.st.microxplorer.plugins.risaf.MemoryRegionsTableModel;
import com.st.microxplorer.plugins.risaf.RisafMainPanel;
import com.st.microxplorer.plugins.util.RifConstants;
import com.st.microxplorer.plugins.util.RisabConstants;
import com.st.microxplorer.stobjects.STTabbedPane;
import com.st.microxplorer.util.GuiChangeEvents;
import com.st.microxplorer.util.LogicalParser;
import com.st.microxplorer.util.MXFilesUtils;
import com.st.microxplorer.util.SemaphoreTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Listens to MxSystem property changes, registering in the constructor, and fills the PluginView
 * role. Instance state is limited to the Swing panels and the family string. The grant map,
 * semaphore set, DMA channel map and RIF-aware IP lists are static, so every instance and the
 * static helpers act on the same data.
 */
public class RifView extends PluginView implements PropertyChangeListener, GuiChangeEvents, MxSystemChangeEvents {

	/**
	 * Stays empty until getUI reads the MCU family. Most family tests in propertyChange read this
	 * field rather than the MCU, so before getUI those tests are all false.
	 */
	@SuppressWarnings("unused")
	private String mcuFamily = "";
	/**
	 * Captured once when the view is constructed; generatePdfReport reads its sub-family, while
	 * the event handlers query MxSystem.getMxMcu() afresh each time.
	 */
	private Mcu mcu = MxSystem.getMxMcu();
	/**
	 * Evaluated during construction right after mcu, so MxSystem.getMxMcu() must already return an
	 * MCU when RifView is instantiated; otherwise this initializer throws NullPointerException.
	 */
	@SuppressWarnings("unused")
	private RIFService rif=mcu.getRIFService();

	private JPanel mainPanel;
	private STTabbedPane rifPanel;
	/**
	 * Replaced by a new list on every updateRccDmaCFGR call. It holds the names of RCC HPDMA
	 * features granted to the TDCID context because their channels are granted to both an A35 and
	 * an M33 context.
	 */
	public static List<String> dmaRccFeatureWithSM;

	/**
	 * Attribute suffixes: a key containing any of these four describes a CID, security, privilege
	 * or lock setting rather than a per-context grant. The leading space makes each one match only
	 * a separate word. For example, "GPIO Feature PA3 Secure" is filtered out, while a context
	 * token such as "CortexA35SSecureOS" does not match " Secure".
	 */
	private static final String SECUREWITHSPACE=" Secure";
	private static final String CIDWITHSPACE=" Cid";
	private static final String PRIVILEGEWITHSPACE=" Privilege";
	private static final String LOCKWITHSPACE=" Lock";
	/**
	 * Blank menu item used only as a fixed-size spacer, scaled to 260 by 6, in the bar above the
	 * tabs.
	 */
	private JMenuItem m_clSpaceMenu;
	/**
	 * Owner IPs whose single IO system feature is mirrored onto the GPIO grants of the pins they
	 * own, both in propertyChange and in rifAwareSetIpParameterValue.
	 */
	private static List<String> listRifAwareIpsWithSysFeature= Arrays.asList("FMC","PWR","RTC","DSIHOST","LTDC","ETHSW","TAMP");
	/**
	 * IPs whose context splits updateCtxForRifAwareIps brings back in line with their granted
	 * feature contexts after one of their parameters changes; it extends the system-feature list
	 * with IPCC1 and HSEM.
	 */
	private static List<String> listIpsToUpdateCtx= Arrays.asList("FMC","PWR","RTC","DSIHOST","LTDC","ETHSW","TAMP","IPCC1","HSEM");
	/**
	 * Set at class load from the family of the MCU present then, and overwritten by every
	 * createListRifAware call, including the one in getUI. The DMA, EXTI and RCC filters of the
	 * handlers read whatever value it holds at that moment.
	 */
	private static List<String> listRifAwareIps = createListRifAware(MxSystem.getMxMcu().getFamily());
	/**
	 * Instance name carried by the last EventGuiIPSelected event. handleFeatureContextSemaphore
	 * fires that event again with this name so the open IP view is refreshed after a semaphore
	 * change.
	 */
	private static String lastSelectedIp;
	/**
	 * When false, rifAwareSetIpParameterValue still writes the map but skips the context-split
	 * update and semaphore application. The keys then stay without semaphores until a later pass
	 * applies them, such as the whole-map pass on EventGuiLeavePinoutAndConfiguration.
	 */
	public static boolean isFeaturesInitialized = true;
	
	final static  Logger log = LogManager.getLogger(RifView.class.getName());
	/**
	 * Tooltip of the RISAF tab, chosen in getUI: a family containing STM32N6 mentions only
	 * external memories, and others also mention DDR.
	 */
	public String messageRisaf;

	/**
	 * Registers on the system bus at construction, so propertyChange receives events from then on,
	 * even before getUI has built the tabs.
	 */
	public RifView() {
		MxSystem.getMxSystem().addPropertyChangeListener(this);
	}

	/**
	 * Replaces the static list with the RIF-aware IP names for the family and returns that same
	 * list. A family containing "STM32MP2" gets 17 names and any other family gets 9. The list
	 * comes from Arrays.asList, so it is fixed-size, and a null family throws NullPointerException
	 * at contains.
	 */
	public static List<String> createListRifAware(String family) {
		if(family.contains("STM32MP2")) {
		    listRifAwareIps = Arrays.asList("FMC", "PWR", "RCC", "GPIO", "RTC", "DSIHOST",
		    		"LTDC", "ETHSW", "TAMP", "IPCC1", "IPCC2", "HSEM", "HPDMA1", "HPDMA2", "HPDMA3","EXTI1","EXTI2");
		}else {
			listRifAwareIps = Arrays.asList("PWR", "RTC", "RCC", "LTDC","HPDMA1","GPDMA1", "TAMP", "GPIO","EXTI1");
		}
		return listRifAwareIps;
	}

	/**
	 * Builds a fresh panel on each call: a right-aligned spacer bar above a tab pane placed on the
	 * left. Most tabs start with a null component and propertyChange fills them by index, so this
	 * order is a contract. STM32MP2: RIF Configuration 0, RISUP 1, RIMU 2, RISAF 3, RISAB 4,
	 * RIF-Aware 5. STM32N6: RISUP 0, RIMU 1, IAC 2, RISAF 3, RIF-Aware 4. Other families: RISUP 0,
	 * RIMU 1, RISAF 2, RIF-Aware 3.
	 */
	@Override
	public Component getUI() {
		mcuFamily = MxSystem.getMxMcu().getFamily();
		// Refreshes the static RIF-aware list for the current family, since its class-load value
		// reflects whichever MCU was present when the class was first used.
		createListRifAware(mcuFamily);
		messageRisaf=mcuFamily.contains("STM32N6")?"define the accesses to External memories ":"define the accesses to DDR and External memory ";
		mainPanel = new JPanel();
		rifPanel = new STTabbedPane();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBackground(STGraphicChart.LightBlue.getColor());
		mainPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, STGraphicChart.LightBlue.getColor()));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// Right-to-left orientation together with the RIGHT flow alignment keeps the spacer
		// against the right edge of the bar.
		buttonPanel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		buttonPanel.setBackground(STGraphicChart.LightBlue.getColor());
		
		m_clSpaceMenu= new JMenuItem(" ");
		m_clSpaceMenu.setBackground(STGraphicChart.LightBlue.getColor());
		m_clSpaceMenu.setPreferredSize(new Dimension(STGuiConst.resizeInt(260), STGuiConst.resizeInt(6)));
		
		rifPanel.setFont(STFonts.getFONT_LARGE_REGULAR());
		rifPanel.setTabPlacement(JTabbedPane.LEFT);
		if(mcuFamily.contains("STM32MP2"))
			rifPanel.addTab("RIF Configuration", IconsList.Settings.getIcon(STGuiConst.resizeInt(16), STGuiConst.resizeInt(16), "Installed"), new RifConfig(), "user configurations common to all RIF configurations elements");
		// Placeholder with no component; propertyChange puts a RISUP panel into this slot once a
		// qualifying event arrives.
		rifPanel.addTab("Peripherals (RISUP)", (Icon) null, null, "result of peripheral assignment and the privilege");
		rifPanel.addTab("Domains (RIMU)", (Icon) null, null, "define the identity of different masters");
		if(mcuFamily.contains("STM32N6"))
			rifPanel.addTab("Interrupts (IAC)", (Icon) null, new IacMainPanel(), "Manage interrupts");

		// With STM32MP2 or STM32N6 this tab lands at index 3, which is the slot propertyChange
		// fills with the RISAF panel.
		rifPanel.addTab("External memories (RISAF)", (Icon) null, null, messageRisaf);

		if(mcuFamily.contains("STM32MP2"))
			rifPanel.addTab("Internal memories (RISAB)", (Icon) null, null, "define the accesses to internal SRAM");
		rifPanel.addTab("RIF-Aware IPs", (Icon) null, null, "see the control access for each feature of each RIF-Aware IP");

		buttonPanel.add(m_clSpaceMenu);
		mainPanel.add(buttonPanel, BorderLayout.PAGE_START);

		mainPanel.add(rifPanel, BorderLayout.CENTER);

		return mainPanel;
	}

	/**
	 * Debug launcher. It starts the main application, creates a RifView reflectively and registers
	 * it as a debug plugin view. Instantiation exceptions are swallowed and leave clObject null,
	 * in which case nothing is registered.
	 */
	public static void main(String[] args)
	{
		Object clObject = null;

		// create main GUI interface with root view
		// view as sub-panel will be added later through PluginManage
		MicroXplorer.main(args);

		// Create RifView object
		Class clClass = RifView.class ;
		try
		{
			clObject = clClass.newInstance() ;
		}
		catch (InstantiationException e)
		{
		}
		catch(IllegalAccessException e)
		{
		}
		if ( clObject != null)
			PluginManage.addDebugPluginView((PluginView)clObject) ;

	}

	/**
	 * Dispatches on the event name and does nothing unless an MCU is loaded and supports RIF. The
	 * blocks below run in order, and several may run for one event: tab rebuilding, pin grant
	 * recomputation, RISUP refresh, DMA grants for one instance, and root-clock, DMA and EXTI
	 * grants for STM32MP2. After these come a whole-map semaphore pass on leaving pinout,
	 * selected-IP tracking and RISAF data capture. Each grant block collects its changes in its
	 * own semMap and applies them before the next block starts.
	 */
	@SuppressWarnings("static-access")
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (MxSystem.getMxMcu()!=null&&MxSystem.getMxMcu().isRIFSupported()) {
			// Tab rebuilding runs only for context change, leave-pinout, the two
			// load-configuration and start-load events, and only while isVisible finds a RIF
			// service with the LPBAM ribbon unselected.
			if (((evt.getPropertyName().equals("EventMcuContextChange")) || (evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration"))
					|| (evt.getPropertyName().equals("EventLoadFullAccessConfiguration"))
					|| (evt.getPropertyName().equals("EventLoadNoAccessConfiguration"))
					|| evt.getPropertyName().equals("EventMxSystemStartLoadProject")) && isVisible()) {
	// A new RISUP panel is built on each qualifying event. It goes into slot 0 for STM32N6 and
	// slot 1 otherwise; slot 1 is the RISUP slot of the STM32MP2 layout, where slot 0 holds RIF
	// Configuration.
	RisupMainPanel risupMainPanel = new RisupMainPanel();
	if (mcuFamily.contains("STM32N6"))
		rifPanel.setComponentAt(0, risupMainPanel.createUIForRisup());
	else
		rifPanel.setComponentAt(1, risupMainPanel.createUIForRisup());
	
	
	 // RIMU is created only on leaving pinout and only while its slot is still empty, so an
	 // existing RIMU panel survives later events; slot 1 is the STM32N6 RIMU tab.
	 if ((rifPanel.getTabCount() < 2 || (rifPanel.getTabCount() >= 2 && rifPanel.getComponentAt(1) == null))
		&& evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration")) {
	    if (mcuFamily.contains("STM32N6")) {
		rifPanel.setComponentAt(1, new RimuMainPanel());}
		 }

		// Same creation-on-first-need for the STM32MP2 layout, where RIMU sits in slot 2.
		if ((rifPanel.getTabCount() < 3 || (rifPanel.getTabCount() >= 3 && rifPanel.getComponentAt(2) == null))&& evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration")) {
			if (mcuFamily.contains("STM32MP2")) {
				rifPanel.setComponentAt(2, new RimuMainPanel());
			}
		}	
		// RISAF is rebuilt into slot 3 on every qualifying event from the shared RisafMainPanel
		// instance.
		rifPanel.setComponentAt(3,RisafMainPanel.getInstance().createRisafPanel());       //RISAF
// The RISUP table of the panel built above becomes the RIF service's model. fillRisupTable reads
// it back for the PDF report, and the EventGuiRisupChange fired next tells listeners that the
// model was replaced.
if(MxSystem.getMxMcu().getRIFService()!= null)
		MxSystem.getMxMcu().getRIFService().setRisupmodel(risupMainPanel.getRisupUITable());
	MxSystem.getMxSystem().firePropertyChange("EventGuiRisupChange", "Global", null);	
	
				// define the accesses to internal SRAM
				if (mcuFamily.contains("STM32MP2")) {
					// RISAB exists only in the STM32MP2 layout and is rebuilt into slot 4 each
					// time.
					rifPanel.setComponentAt(4, new RisabMainPanel().createRisabPanel());  //RISAB 
				}

				// The first operand reduces to "six or more tabs and slot 5 filled". The else
				// branch therefore runs only when leaving pinout on STM32MP2 with slot 5 still
				// empty, and creates the RIF-Aware panel there once. Every other case enters this
				// branch, where STM32N6 gets its RIF-Aware panel in slot 4 on leaving pinout, if
				// that slot is still empty.
				if (((rifPanel.getTabCount() >= 6)
						&& (rifPanel.getTabCount() < 6 || rifPanel.getComponentAt(5) != null))
						|| !evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration")|| !mcuFamily.contains("STM32MP2"))
				{
					if (((rifPanel.getTabCount() < 5)
							|| ((rifPanel.getTabCount() >= 5) && (rifPanel.getComponentAt(4) == null)))
							&& evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration")
							&& mcuFamily.contains("STM32N6")) {
						rifPanel.setComponentAt(4, new RifAwareIpsMainPanel());                   //RIF-Aware IPs
					}

				}
				else {
					rifPanel.setComponentAt(5, new RifAwareIpsMainPanel());
				}

			}

			// control each RISUP when push on GPIO
			if (evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration")|| (evt.getPropertyName().equals("EventMcuPinoutChange"))|| (evt.getPropertyName().equals("EventMcuContextChange"))|| (evt.getPropertyName().equals("EventMcuChangePinContext"))) {

			// Only port pins named like "PA3" or "PK12" (a P, a port letter, then one or two
			// digits) take part; a name with a suffix such as "PA3_C" fails the anchored pattern.
			List<Pin> mappedPins = MxSystem.getMxMcu().getMappedPins().stream()
			.filter(p1 -> p1.getName().matches("^P[A-Z]\\d{1,2}$"))
			.toList();

			// All port pins, mapped or not, so that the grants of a pin that was unmapped are
			// cleared as well.
			List<Pin> allPins = MxSystem.getMxMcu().getPins().stream()
			.filter(p1 -> p1.getName().matches("^P[A-Z]\\d{1,2}$"))
			.toList();
			// Change batch holding each key's new value. A key first cleared as "false" and
			// granted again later in the same event ends as "true", because HashMap.put replaces
			// the earlier value.
			Map<String, String> semMap = new HashMap<>();

//remove all old GPIO feature param from rifAwareParamMap
if(!allPins.isEmpty())
for (Pin pin : allPins) {

	// Collects this pin's grant keys, leaving out attribute keys and keys found in the default
	// map. contains also matches longer pin names, so the pass for PA1 collects PA10-style keys
	// too; since every pin is visited, the removed set is the same either way.
	List<String> l =RIFService.rifAwareParamMap.keySet().stream()
	.filter(k->k.contains("GPIO Feature "+pin.getName()))
	.filter(k->(!(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE))))
	.filter(k->!(RIFService.rifAwareDefaultParamMap.containsKey(k))) // keep default values untouched
	.toList();

	// Removing the key and queuing "false" drops its semaphore, unless a later step of this event
	// grants the key again.
	for (String s : l) {
		RIFService.rifAwareParamMap.remove(s);
		semMap.put(s, "false");
	}
}

// remove the EXTI Feature
List<String> extiKeys = RIFService.rifAwareParamMap.keySet().stream()
	    .filter(k -> k.contains(" Feature EXTI"))
	    .filter(k -> !k.contains(CIDWITHSPACE) && !k.contains(SECUREWITHSPACE) && !k.contains(PRIVILEGEWITHSPACE) && !k.contains(LOCKWITHSPACE))
	    .toList();

		for (String s : extiKeys) {
		    RIFService.rifAwareParamMap.remove(s);
		    semMap.put(s, "false");
		}

// Each mapped pin falls into one case: owned by RCC, owned by a system-feature IP, owned by any
// other IP, or unowned but mapped as GPIO or EXTI with an assigned context. An unowned pin without
// such a mapping gets no grant.
if(!mappedPins.isEmpty())
for(Pin p:mappedPins)
{

if(p.getIPOwner()!= null) {

String signalSuffix = "RCC_MCO_";
String audioSignal = "AUDIOCLK";

//manage RCC MCO 1&2
if (p.getIPOwner() instanceof RCCService){

	if(p.GetCurrentSignal().getName().contains(signalSuffix)) {
		// Worked example: signal "RCC_MCO_1" loses its suffix to leave "1", which gives
		// featureName "MCO1_CFGR".
		String featureName = "MCO"+p.GetCurrentSignal().getName().replace(signalSuffix,"")+"_CFGR";

		// get all context semaphores activated for this  MCO CFGR feature
		List<String> l =RIFService.rifAwareParamMap.keySet().stream()
		.filter(s1->s1.contains("RCC Feature "+featureName))
		.filter(k->(!(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE))))
		.map(s1-> s1.replace("RCC Feature "+featureName+" ", ""))
		.toList();

		if(!l.isEmpty()) {

			for (String s : l) {
			// Only contexts that the GPIO feature table offers for this pin are copied.
			if(IpFeaturesTableModel.featureHasContext("GPIO", p.getName(), s)){

			String parameterToBeSetted = "GPIO Feature "+p.getName()+" "+s;
			// The pin takes the RCC key's value as it is, so an RCC entry holding "false" is
			// mirrored as "false".
			String value = RIFService.rifAwareParamMap.get("RCC Feature "+featureName+" "+s);

			RIFService.rifAwareParamMap.put(parameterToBeSetted , value);
			semMap.put(parameterToBeSetted , value);
			}
		}
		}
	}
	//manage AUDIOCLK
	if(p.GetCurrentSignal().getName().contains(audioSignal)&&MxSystem.getMxMcu().getRIFService()!= null ) {

		// init TDCID context
		RIFService rifService=MxSystem.getMxMcu().getRIFService();
		Context tdcidContext;
		if (MxSystem.getMxMcu().getFamily().contains("STM32N6")) {
			tdcidContext = MxSystem.getMxMcu().getContext("FSBL");
		} else {		
			rifService.initTdcidSwContext();
			tdcidContext = MxSystem.getMxMcu().getRIFService().getTdcidSwContext();
		}

		if(IpFeaturesTableModel.featureHasContext("GPIO", p.getName(), tdcidContext.getName())){

		String parameterToBeSetted = "GPIO Feature "+p.getName()+" "+tdcidContext.getName();

		RIFService.rifAwareParamMap.put(parameterToBeSetted , "true");
		semMap.put(parameterToBeSetted , "true");
		}
	}

}
// manage system mode
else  if(listRifAwareIpsWithSysFeature.contains(p.getIPOwner().getName())) {

	String ownerIp = p.getIPOwner().getName();
	
	if (MxSystem.getMxMcu().getFamily().contains("STM32N6")) {

		if (isIpAssigned(ownerIp)) 
		{
			IP ip = MxSystem.getMxMcu().getIP(ownerIp);
			List<Context> contexts = ip.getContextAllowed().getContextsContainingIP();
			
			for (Context c : contexts) 
			{
				String parameterToBeSetted = "GPIO Feature " + p.getName() + " " + c.getName();
				RIFService.rifAwareParamMap.put(parameterToBeSetted ,"true");
				semMap.put(parameterToBeSetted ,"true");
			}
		}

		}else {

	List<Feature> list = IpFeaturesManager.getSystemFeaturesOfAnIpForIO(ownerIp);
	// Mirroring happens only when the IP has exactly one IO system feature; with none or several,
	// this case leaves the pin without grants.
	if(list != null && !list.isEmpty() && list.size()==1) 
	{

		// Context tokens are extracted as for MCO: "PWR Feature <sys> CtxA" gives "CtxA", and the
		// pin takes that key's value where the GPIO table offers the context.
		Feature sysFeature = list.get(0);

		// get all context semaphores activated for this feature
		List<String> l =RIFService.rifAwareParamMap.keySet().stream()
		.filter(s1->s1.contains(ownerIp+" Feature "+sysFeature.getFeatureName()))
		.filter(k->(!(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE))))
		.map(s1-> s1.replace(ownerIp+" Feature "+sysFeature.getFeatureName()+" ", ""))
		.toList();

		if(!l.isEmpty()) 
		{

			for (String s : l) 
			{
			if(IpFeaturesTableModel.featureHasContext("GPIO", p.getName(), s)){

			String parameterToBeSetted = "GPIO Feature "+p.getName()+" "+s;
			String value = RIFService.rifAwareParamMap.get(ownerIp+" Feature "+sysFeature.getFeatureName()+" "+s);

			RIFService.rifAwareParamMap.put(parameterToBeSetted , value);
			semMap.put(parameterToBeSetted , value);
			}
		}
		}
	}
}
}
// manage other IPs
else {

//get ioIP if ip is encore or decore
IP ioIP = null;
// An owner with an "IoInstance" reference parameter takes its contexts from the IP named by that
// parameter's default value. The owner itself is used when the parameter is absent or names no IP.
if(p.getIPOwner().getRefParameter("IoInstance")!=null) {
	ioIP = MxSystem.getMxMcu().getIP(p.getIPOwner().getRefParameter("IoInstance").getDefaultValue());
}

ioIP = ioIP == null ? p.getIPOwner() : ioIP;

// Every context that contains the IP grants the pin, with no featureHasContext check in this case.
List<Context> contexts = ioIP.getContextAllowed().getContextsContainingIP();
for(Context c:contexts){

String parameterToBeSetted = "GPIO Feature "+p.getName()+" "+c.getName();

RIFService.rifAwareParamMap.put(parameterToBeSetted , "true");
semMap.put(parameterToBeSetted , "true");
}

}
}else if(((p.isMappedWithIO())||p.isMappedWithEXTI())&&(p.getAssignedContext()!=null)) { // IP stay to null when mapped for GPIO or EXTI

// Unowned GPIO or EXTI pins are granted only to the context assigned to the pin itself.
String parameterToBeSetted = "GPIO Feature "+p.getName()+" "+p.getAssignedContext().getName();

RIFService.rifAwareParamMap.put(parameterToBeSetted , "true");
semMap.put(parameterToBeSetted , "true");

//get EXTI with GPIO signal and manage EXTI gpio context
if(p.isMappedWithEXTI()) {

		String signalName;
		// For a shared signal, the first of its mapped signals supplies the name.
		if(p.GetCurrentSignal() instanceof SharedSignal) {
		SharedSignal s = (SharedSignal) p.GetCurrentSignal();
		signalName =s.getMappedSignals().get(0).getName();
				}
		else {
			signalName =p.GetCurrentSignal().getName();
		}
		// This takes the second "_" token of the signal name. Only a token equal to one of
		// listRifAwareIps produces an EXTI key. STM32N6 has one EXTI instance, EXTI1, and the
		// token names the line ("GPIO_EXTI13").
		String extiIP = mcuFamily.contains("STM32N6") ? "EXTI1" : signalName.split("_")[1];

		// The scan only confirms that extiIP is a RIF-aware instance for this family; at most one
		// entry can match, because the names in each list are distinct.
		for (String ip : listRifAwareIps) {
			if (ip.equals(extiIP)) {

			String extiParameterToBeSetted = "";
	
			// Worked example on STM32N6: "GPIO_EXTI13" on a pin assigned to CtxA gives the token
			// "EXTI13", substring(4) gives "13", and the key becomes "EXTI1 Feature EXTI1[13]
			// CtxA".
			if(mcuFamily.contains("STM32N6"))
			{
			// When the family contains "STM32N6", the line index follows "EXTI" in that token.
			extiParameterToBeSetted = ip + " Feature " + ip + "[" 
		            + signalName.split("_")[1].substring(4) + "] " + p.getAssignedContext().getName();}
			else {
			// Off STM32N6 the third token is the line: a signal whose tokens are X, EXTI2 and 7
			// gives "EXTI2 Feature EXTI2[7] CtxA".
			extiParameterToBeSetted = ip + " Feature " + ip + "[" + signalName.split("_")[2] + "] " + p.getAssignedContext().getName();
			}
			RIFService.rifAwareParamMap.put(extiParameterToBeSetted, "true");
			semMap.put(extiParameterToBeSetted, "true");
							}
	}}}
}
// This must run after every pin key is settled, because the RCC GPIOx_CFGR grants are derived from
// the pin keys. The RCC entries it adds must land in semMap before handleMultipleSemaphores
// applies the batch.
updateRccGpioCFGR(semMap);

// Applies the whole batch, then notifies the GPIO, EXTI1, EXTI2 and RCC views; each notice leaves
// the modified flag clear if it was clear before.
handleMultipleSemaphores(semMap);
sendEventForIpUI("GPIO");
sendEventForIpUI("EXTI1");
sendEventForIpUI("EXTI2");
sendEventForIpUI("RCC");

}

if (evt.getPropertyName().equals("EventGuiRifPseudoAwareParameterChange") && MxSystem.getMxMcu().getRIFService()!= null  )
{
// A pseudo-aware parameter change rebuilds only RISUP: slot 1 on STM32MP2 and slot 0 on STM32N6.
// The new panel's table still becomes the service model for other families, where no tab is
// replaced.
RisupMainPanel risupMainPanel=new RisupMainPanel();
if(mcuFamily.contains("STM32MP2"))
	rifPanel.setComponentAt(1, risupMainPanel.createUIForRisup());
else if(mcuFamily.contains("STM32N6"))
	rifPanel.setComponentAt(0, risupMainPanel.createUIForRisup());
 MxSystem.getMxMcu().getRIFService().setRisupmodel(risupMainPanel.getRisupUITable());
MxSystem.getMxSystem().firePropertyChange("EventGuiRisupChange", "Global", null);
}

//control access with DMA
if ((evt.getPropertyName().equals("EventMcuSetIPParameter")) && MxSystem.getMxMcu().getRIFService()!= null&&evt.getOldValue().toString().contains("DMA")&&listRifAwareIps.contains(evt.getOldValue().toString())) {

// The event's old value names the DMA instance that changed, for example "HPDMA1". Only names that
// contain "DMA" and are RIF-aware for this family reach here.
Map<String, String> semMap = new HashMap<>();

	//get dma list of used IPs
List<IDMAService> dmaList = MxSystem.getMxMcu().getDmaSet().getDMAServiceList();

for(IDMAService dma : dmaList) {

	String dmaInstance = dma.getInstanceName();

	// Only the instance named by the event is recomputed; the other DMA instances keep their
	// grants.
	if(dmaInstance.equals(evt.getOldValue().toString())) {

		for(UserDMARequest dmaRequest : dma.getUserRequests()) {

			String flowName = dmaRequest.getFlowName();
			// The channel comes from the flow name: "HPDMA1_CH5" becomes "5".
			String channelNumber = flowName.replace(dmaInstance + "_CH", "");

			// When the DMA is not the emitter, the channel's previous grants are cleared. It is
			// then granted to every context of the request's peripheral that the channel feature
			// offers.
			if(!dmaRequest.isDmaEmitter()) {
				// The trailing space in the channel filter below keeps channel 1 from matching
				// channel 10-style keys: "... channel 1 " is not contained in "... channel 12
				// CtxA".
				IP ownerIP = MxSystem.getMxMcu().getIP(dmaRequest.getPeripheralName());

				// get all context semaphores activated for this DMA feature
				List<String> l =RIFService.rifAwareParamMap.keySet().stream()
				.filter(k ->k.contains(dmaInstance + " Feature " + dmaInstance + " channel " + channelNumber + " "))
				.filter(k->!(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE)))
				.filter(k->!(RIFService.rifAwareDefaultParamMap.containsKey(k))) // keep default values untouched
				.toList();

				for (String s : l) {
					RIFService.rifAwareParamMap.remove(s);
					semMap.put(s, "false");
				}

				List<Context> acceptedContexts = ownerIP.getContextAllowed().getContextsContainingIP();
				for(Context c:acceptedContexts){
					if (IpFeaturesTableModel.featureHasContext(dmaInstance, dmaInstance + " channel " + channelNumber,
							c.getName())) {
						String parameterToBeSetted = dmaInstance + " Feature " + dmaInstance + " channel " + channelNumber + " " + c.getName();
						RIFService.rifAwareParamMap.put(parameterToBeSetted, "true");
						semMap.put(parameterToBeSetted, "true");
					}
				}

			}else { // if the DMA is an Emiter reset default secure value
				// When the DMA is the emitter, the channel's grants are cleared only if dmaMap
				// already records the channel for a peripheral whose name lacks "DMA". The check
				// reads the entry left by an earlier event, because this request's entry is
				// written just below.
				if(RIFService.dmaMap.get(dmaInstance) != null && (RIFService.dmaMap.get(dmaInstance).get(channelNumber) != null) && !((RIFService.dmaMap.get(dmaInstance).get(channelNumber)).contains("DMA"))){

					List<String> l =RIFService.rifAwareParamMap.keySet().stream()
					.filter(k ->k.contains(dmaInstance + " Feature " + dmaInstance + " channel " + channelNumber + " "))
					.filter(k->!(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE)))
					.filter(k->!(RIFService.rifAwareDefaultParamMap.containsKey(k))) // keep default values untouched
					.toList();
					
					for (String s : l) {
						RIFService.rifAwareParamMap.remove(s);
						semMap.put(s, "false");
					}
				}

			}

			// Records the channel's peripheral after the checks above, creating the per-instance
			// map on first use; a later request on the same channel overwrites the entry.
			if (RIFService.dmaMap.get(dmaInstance) == null) {
				Map<String, String> channelMap = new HashMap<>();
				channelMap.put(channelNumber, dmaRequest.getPeripheralName());
				RIFService.dmaMap.put(dmaInstance, channelMap);
			} else {
				RIFService.dmaMap.get(dmaInstance).put(channelNumber, dmaRequest.getPeripheralName());
			}
		}

		// get RCC HPDMA List of CFGR
		updateRccDmaCFGR(semMap);
		// The RCC HPDMA grants were recomputed from the channel keys just above, so the batch
		// applied here already holds them.
		handleMultipleSemaphores(semMap);
		sendEventForIpUI(dmaInstance);

	}
}

 
}

	//control access with system modes e.g CPU,GPU,...
 if ((evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration")||(evt.getPropertyName().equals("EventMcuChangeMode"))||(evt.getPropertyName().equals("EventMcuContextChange")))) 
 {
	    // On leaving pinout, a mode change or a context change, STM32MP2 recomputes its
	    // root-clock, DMA and EXTI grants, then the RCC DMA and OSPI grants, all in one batch.
	    Mcu mcu = MxSystem.getMxMcu();

	    if(mcu.getRIFService() != null && mcuFamily.contains("STM32MP2")) {

	    RIFService rifService=MxSystem.getMxMcu().getRIFService();
	    // The software TDCID context is initialised once here and is read by the root-clock and
	    // DMA steps that follow.
	    rifService.initTdcidSwContext();
	    Map<String, String> semMap = new HashMap<>();
	    
	    // Each root-clock feature is cleared and granted again. TDCID is granted when an entry is
	    // "true" or a used IP lies in a context whose group short name is "RT". The boot context
	    // is granted when a used IP lies in it. Each grant is made at most once per feature.
	    for (Feature f : IpFeaturesManager.getRootClockDependingOnIPs()) 
	    {
	        List<String> l = RIFService.rifAwareParamMap.keySet().stream()
	        		.filter(k -> k.contains("RCC Feature " + f.getFeatureName()))
	        		.filter(k -> !(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE)))
	        		.filter(k->!(RIFService.rifAwareDefaultParamMap.containsKey(k))) // keep default values untouched
	        		.toList();

	        for (String s : l) 
	        {
	            RIFService.rifAwareParamMap.remove(s);
	            semMap.put(s, "false");
	        }

	    	if(f.getRootClockIPs() != null) 
	    	{
		 		// Comma-separated entries, where "true" means no IP requirement. Example:
		 		// "SPI1,SPI2" with only SPI2 used and placed in an RT-group context grants "RCC
		 		// Feature <f> <TDCID>" once.
		 		List<String> ips= Arrays.asList(f.getRootClockIPs().split(","));
	    		boolean runtimeChecked = false;
				boolean bootChecked = false;
		 		for(String ip : ips)
		 		{
			 		// if the rootclock vector allows RT context allow RT context and all context above
		 			// if no IP specified check RT context
		 			if((ip.equals("true")) || ((mcu.getIP(ip) != null) && mcu.getIP(ip).isUsed()))
		 			{
			 			IP currentIp = mcu.getIP(ip);
						// runtimeChecked stops further TDCID grants for this feature after the
						// first; the grant also needs a TDCID context to exist.
						if(!runtimeChecked && (rifService.getTdcidSwContext() != null))
						{
							if(ip.equals("true") || ((currentIp != null) && currentIp.getContextAllowed().getContextsContainingIP().stream().anyMatch(c -> c.getGroupShortName().equals("RT"))))
							{
								String parameterToBeSetted = "RCC Feature "+f.getFeatureName()+" "+
										MxSystem.getMxMcu().getRIFService().getTdcidSwContext().getName();
								RIFService.rifAwareParamMap.put(parameterToBeSetted, "true");
								semMap.put(parameterToBeSetted, "true");
								runtimeChecked = true;
							}
						}
						
						// The STM32MP2 case runs on into default, which breaks, so other families
						// add no boot-context grant.
						switch (MxSystem.getMxMcu().getFamily()) {
						case "STM32MP2":
							{
								// The boot context name comes from rootClockBootContext and must
								// name an existing MCU context, because the getContext result is
								// dereferenced when granting.
								String bootContext = rootClockBootContext(rifService);

								// if the rootclock vector allows boot context on at least one used ip allow boot context and all context above
								if(!bootChecked && currentIp != null && currentIp.getContextAllowed().getContextsContainingIP().stream().anyMatch(c -> c.getName().equals(bootContext)))
								{
									String parameterToBeSetted = "RCC Feature "+f.getFeatureName()+" "+mcu.getContext(bootContext).getName();
									RIFService.rifAwareParamMap.put(parameterToBeSetted, "true");
									semMap.put(parameterToBeSetted, "true");
									bootChecked = true;
							 	}
							}
						default:
							break;
						}
		 			}
				}
		 	}	    
	    }
	    // Every RIF-aware DMA instance is recomputed here, with the same per-request rules as the
	    // single-instance branch above.
	    List<IDMAService> dmaList = MxSystem.getMxMcu().getDmaSet().getDMAServiceList().stream()
	    		.filter(dma -> listRifAwareIps.contains(dma.getInstanceName()))
	    		.toList();

	    for(IDMAService dma : dmaList)
	    {
	    	String dmaInstance = dma.getInstanceName();

	    	// get dma list of used IPs
	    	for(UserDMARequest dmaRequest : dma.getUserRequests()) 
	    	{
				String flowName = dmaRequest.getFlowName();
				String channelNumber = flowName.replace(dmaInstance + "_CH", "");
				if(!dmaRequest.isDmaEmitter()){
					IP ownerIP = MxSystem.getMxMcu().getIP(dmaRequest.getPeripheralName());

					// get all context semaphores activated for this DMA feature
					List<String> l = RIFService.rifAwareParamMap.keySet().stream()
							.filter(k -> k.contains(dmaInstance + " Feature " + dmaInstance + " channel " + channelNumber + " "))
							.filter(k -> !(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE)))
							.filter(k->!(RIFService.rifAwareDefaultParamMap.containsKey(k))) 
							.toList();

					
					for (String s : l) 
					{
						RIFService.rifAwareParamMap.remove(s);
						semMap.put(s, "false");
					}



					List<Context> acceptedContexts = ownerIP.getContextAllowed().getContextsContainingIP(); 
					for(Context c:acceptedContexts){
						if (IpFeaturesTableModel.featureHasContext(dmaInstance, dmaInstance + " channel " + channelNumber,
								c.getName())) {
							String parameterToBeSetted =
									dmaInstance + " Feature " + dmaInstance + " channel " + channelNumber + " " + c.getName();

							RIFService.rifAwareParamMap.put(parameterToBeSetted, "true");
							semMap.put(parameterToBeSetted, "true");
						}
					}
								}else { // if the DMA is an Emiter reset default secure value
									if(RIFService.dmaMap.get(dmaInstance) != null && (RIFService.dmaMap.get(dmaInstance).get(channelNumber) != null) && !((RIFService.dmaMap.get(dmaInstance).get(channelNumber)).contains("DMA"))){
											List<String> l =RIFService.rifAwareParamMap.keySet().stream()
													.filter(k ->k.contains(dmaInstance + " Feature " + dmaInstance + " channel " + channelNumber + " "))
													.filter(k->!(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE)))
													.filter(k->!(RIFService.rifAwareDefaultParamMap.containsKey(k))) // keep default values untouched
													.toList();
											for (String s : l) {
												RIFService.rifAwareParamMap.remove(s);
												semMap.put(s, "false");
									}
								}
								}

				// Same dmaMap bookkeeping as the single-instance branch, done after the emitter
				// check reads the old entry.
				if(RIFService.dmaMap.get(dmaInstance)== null) 
				{
					Map<String,String> channelMap = new HashMap<>();
					channelMap.put(channelNumber, dmaRequest.getPeripheralName());
					RIFService.dmaMap.put(dmaInstance,channelMap);
				}
				else 
				{
					RIFService.dmaMap.get(dmaInstance).put(channelNumber, dmaRequest.getPeripheralName());
				}
			}
	    	
	    }
	    
	    // Within this STM32MP2 block, these are EXTI1 and EXTI2.
	    List<String> extiRifAwareIps = listRifAwareIps.stream().filter(ip -> ip.startsWith("EXTI")).toList();

    	for(String exti : extiRifAwareIps) {
    		// Each EXTI feature that depends on IPs is cleared, then granted to every context,
    		// offered by the feature, of each IP in its comma-separated getOwnedByIP list; names
    		// matching no IP are skipped.
    		for(Feature f :IpFeaturesManager.getFeatureDependingOnIPs(exti)) {

    		// get all context semaphores activated for the feature
    		List<String> l =RIFService.rifAwareParamMap.keySet().stream()
    		.filter(k ->k.contains(exti + " Feature " + f.getFeatureName()))
    		.filter(k->!(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE)))
    		.filter(k->!(RIFService.rifAwareDefaultParamMap.containsKey(k)))
    		.toList();

    		for (String s : l)
    		{
    			RIFService.rifAwareParamMap.remove(s);
    			semMap.put(s, "false");
    	    }

			if (f.getOwnedByIP() != null) {
				List<String> ips = Arrays.asList(f.getOwnedByIP().split(","));
				for (String ip : ips) {
					if (mcu.getIP(ip) != null) {
						List<Context> ipContexts = mcu.getIP(ip).getContextAllowed().getContextsContainingIP();
						for (Context c : ipContexts) {
							if (IpFeaturesTableModel.featureHasContext(exti, f.getFeatureName(), c.getName())) {
								String parameterToBeSetted = exti + " Feature " + f.getFeatureName() + " "
										+ c.getName();
								RIFService.rifAwareParamMap.put(parameterToBeSetted, "true");
								semMap.put(parameterToBeSetted, "true");
							}
						}
					}

					// A COMBOPHY entry borrows contexts from USB3DR when that IP is used with mode
					// USB2_USB3 enabled, and otherwise from PCIE when that IP exists; with
					// neither, nothing is granted for it.
					if (ip.equals("COMBOPHY")) {
						List<Context> ipContexts = null;
						if (mcu.getIP("USB3DR") != null && mcu.getIP("USB3DR").isUsed()
								&& mcu.getIP("USB3DR").getMode("USB2_USB3") != null
								&& mcu.getIP("USB3DR").getMode("USB2_USB3").isEnabled()) {
							ipContexts = mcu.getIP("USB3DR").getContextAllowed().getContextsContainingIP();
						} else if (mcu.getIP("PCIE") != null) {
							ipContexts = mcu.getIP("PCIE").getContextAllowed().getContextsContainingIP();
						}
						if (ipContexts != null) {
							for (Context c : ipContexts) {
								if (IpFeaturesTableModel.featureHasContext(exti, f.getFeatureName(), c.getName())) {
									String parameterToBeSetted = exti + " Feature " + f.getFeatureName() + " "
											+ c.getName();
									RIFService.rifAwareParamMap.put(parameterToBeSetted, "true");
									semMap.put(parameterToBeSetted, "true");
								}
							}
						}
					}
				}
    		}
    	}
	}
	
	// The RCC DMA and OSPI grants are derived from the keys settled above, so they come last, just
	// before the batch is applied.
	updateRccDmaCFGR(semMap);
	updateRCCOspiCFGR(semMap);
	handleMultipleSemaphores(semMap);
	sendEventForIpUI("RCC");
	// Views are notified only after the batch is applied, so they read the final state.
	for(IDMAService dma : dmaList) {
		sendEventForIpUI(dma.getInstanceName());
	}
	for(String exti : extiRifAwareIps) {
		sendEventForIpUI(exti);
	}
    }
 }

// Control of Access only in GUI mode
if (evt.getPropertyName().equals("EventGuiLeavePinoutAndConfiguration")) 
handleMultipleSemaphores(RIFService.rifAwareParamMap);
 
// Keeps the selected IP so that later semaphore changes can fire its selection again; the line
// above applies the entire map on leaving pinout, giving every "true" key a semaphore and removing
// those of "false" keys.
if (evt.getPropertyName().equals("EventGuiIPSelected")) 
	lastSelectedIp=(String) evt.getOldValue();
 
// Copies the region and sub-region data of the RISAF tab named by the old value into the RIF
// service.
if (evt.getPropertyName().equals("EventGuiRifGetRisafData")) 
{	
	String TabName=(String) evt.getOldValue();
	 Object[][] baseRegiondata=MemoryRegionsTableModel.extractData(TabName);  
	 Object[][] SubRegiondata=MemoriesSubRegionsTableModel.extractData(TabName); 
	 MxSystem.getMxMcu().getRIFService().setRisafData(TabName,baseRegiondata,SubRegiondata);
}
	}
	}



	@Override
	public void addToToolBar(IPluginToolBar toolbar) {
		
	}

	@Override
	public void addToMenuBar(IPluginMenuBar menu) {
		
	}

	@Override
	public void addToOutputTab(JTabbedPane outputTab) {
		
	}

	@Override
	public String getName() {
		return "RIF";
	}
	
	
	/**
	 * True only when the MCU's IP list holds a RIFService and the inherited parentPanel does not
	 * have the LPBAM ribbon selected; false when no RIFService is found.
	 */
	public boolean isVisible() {
	
		for (IP p:MxSystem.getMxSystem().getMxMcu().getListOfIP())
		{  
			
			if(p instanceof RIFService)
            {
				return  !(parentPanel.isLPBAMRibbonBarSelected());
			}
		}
		return false;
	}

	@Override
	public void resize() {

	}

	/**
	 * Writes nothing to the text report and reports success.
	 */
	@Override
	public boolean generateTextReport(PrintWriter out) {
		return true;
	}

	@Override
	public void skipToError(String error) {

	}

	@Override
	public void activatePlugin() {

	}

	@Override
	public void deactivatePlugin() {

	}

	/**
	 * Writes a RIF parameter only when it differs, using the setter that fires no event. It then
	 * fires EventGuiRifChange if the main panel was still unmodified. The current value must be
	 * non-null, since equals is called on it.
	 */
	public static void rifSetIpParameterValue(String parameter, String value)
	{
		if (!MxSystem.getMxMcu().getRIF().getParameterValue(parameter,null).equals(value))
		{
			MxSystem.getMxMcu().getRIF().setParameterValueNoFire(parameter,value)  ;
			if(! MicroXplorer.getIMainFrame().getMainPanel().isModified())	{
				MxSystem.getMxSystem().firePropertyChange("EventGuiRifChange", "don't care", "never mind") ;
			}
		}
	}
	
	/**
	 * Sets one grant or attribute key and propagates it. DMA keys lead to RCC HPDMA grants;
	 * MCO1/MCO2 CFGR keys lead to their pins and the CK_MCO root clock; system-feature keys lead
	 * to the owned pins. Context splits of listed IPs and dependent features follow. Returns this
	 * call's batch; dependents changed recursively are applied by their own calls and are not in
	 * it.
	 */
	public static Map<String, String> rifAwareSetIpParameterValue(String parameter, String value) {

		// The key is written before any propagation, so the MCO root-clock check below already
		// sees the new value for this context.
		RIFService.rifAwareParamMap.put(parameter, value);
		Map<String, String> semMap = new HashMap<>();
		semMap.put(parameter, value);
		
		// A first token naming a DMA, such as "HPDMA1" in "HPDMA1 Feature HPDMA1 channel 3 CtxA",
		// triggers a recompute of the RCC HPDMA grants.
		if(parameter.split(" ")[0].contains("DMA")) {
			updateRccDmaCFGR(semMap);
		}
		if (parameter.matches(".*MCO[12]_CFGR.*")) 
		{
			
		if (!((parameter.contains(CIDWITHSPACE))||(parameter.contains(SECUREWITHSPACE))
				||(parameter.contains(PRIVILEGEWITHSPACE))||(parameter.contains(LOCKWITHSPACE))))	{
			// Worked example: "RCC Feature MCO1_CFGR CtxA" becomes "1_CFGR CtxA", so mco is "1"
			// and the root-clock key is "RCC Feature CK_MCO1 <TDCID>". The TDCID context must
			// already exist, since nothing initialises it on this path.
			String mco = parameter.replace("RCC Feature MCO", "").substring(0, 1);
			String rootClockParamName = "RCC Feature CK_MCO"+ mco
					+ " "+ MxSystem.getMxMcu().getRIFService().getTdcidSwContext().getName();

			// The context is the last space-separated token, for example "CtxA".
			String contextName = Arrays.stream(parameter.split(" ")).reduce((first, second) -> second)
					.orElse(null);

			// Mapped port pins whose signal carries "RCC_MCO_<n>" take the same value for that
			// context wherever the GPIO table offers it.
			List<Pin> mappedCOPins = MxSystem.getMxMcu().getMappedPins().stream()
					.filter(p1 -> p1.getName().matches("^P[A-Z]\\d{1,2}$"))
					.filter(p1 -> p1.GetCurrentSignal().getName().contains("RCC_MCO_" + mco))
					.toList();

			if (!mappedCOPins.isEmpty()) {

				for (Pin p : mappedCOPins) {

					if (IpFeaturesTableModel.featureHasContext("GPIO", p.getName(), contextName)) {

						String parameterToBeSetted = "GPIO Feature " + p.getName() + " " + contextName;

						RIFService.rifAwareParamMap.put(parameterToBeSetted, value);
						semMap.put(parameterToBeSetted, value);

					}
				}
				updateRccGpioCFGR(semMap);
				sendEventForIpUI("GPIO");
				sendEventForIpUI("RCC");
				
			}
			
			// The root clock follows the MCO feature. "true" turns CK_MCO on if it is absent or
			// "false". "false" turns it off only when no MCU context still has this MCO feature at
			// "true". Example: MCO1_CFGR is true on CtxA and CtxB; setting CtxA to false leaves
			// CtxB, so CK_MCO1 stays on.
			boolean change = false;
			if (value.equals("true")&&((RIFService.rifAwareParamMap.get(rootClockParamName))==null||
					(RIFService.rifAwareParamMap.get(rootClockParamName)!=null&&(
					RIFService.rifAwareParamMap.get(rootClockParamName)).equals("false")))) 
			{
				RIFService.rifAwareParamMap.put(rootClockParamName, "true");
				semMap.put(rootClockParamName, "true");						
				change = true;
			} else if (value.equals("false") && (RIFService.rifAwareParamMap.get(rootClockParamName)!=null&&
					(RIFService.rifAwareParamMap.get(rootClockParamName)).equals("true"))
					) {

				boolean notAssigned = true;
				List<String> contextNames = MxSystem.getMxMcu().getContexts().stream().map(c->c.getName()).toList(); 
				// Prefix up to and including the last space, for example "RCC Feature MCO1_CFGR ",
				// to which each context name is appended.
				String mcoFeaturePrefix = parameter.substring(0, parameter.lastIndexOf(" ")+ 1);

				for(String cName:contextNames) 
				{
					String paramName =
							mcoFeaturePrefix+ cName;
					if (RIFService.rifAwareParamMap.get(paramName)!=null&&(RIFService.rifAwareParamMap.get(paramName)).equals("true")) 
					{
						notAssigned = false;
						break;
					}
				}
				
				if(notAssigned)
				{
					RIFService.rifAwareParamMap.put(rootClockParamName, "false");
					semMap.put(rootClockParamName, "false");
					change = true;
				}
			}
			if(change) {
			sendEventForIpUI("RCC");
			}
 }
		}
		
		// manage system mode
		if (listRifAwareIpsWithSysFeature.contains(parameter.split(" ")[0])) {

			// For a system-feature IP, a change to its single IO system feature is mirrored onto
			// the grants of the port pins it owns, for the same context.
			String ownerIp = parameter.split(" ")[0];

			List<Feature> list = IpFeaturesManager.getSystemFeaturesOfAnIpForIO(ownerIp);
			if(list != null && !list.isEmpty() && list.size()==1) 
			{
				Feature sysFeature = list.get(0);

				if (parameter.contains(sysFeature.getFeatureName())&&
						!(parameter.contains(CIDWITHSPACE))&&!(parameter.contains(SECUREWITHSPACE))&&
						!(parameter.contains(PRIVILEGEWITHSPACE))&&!(parameter.contains(LOCKWITHSPACE))) 
				{
					// Activate the Semaphore on PIN associated
					String contextName = Arrays.stream(parameter.split(" ")).reduce((first, second) -> second)
							.orElse(null);

					List<Pin> mappedPins = MxSystem.getMxMcu().getMappedPins().stream()
							.filter(p1 -> p1.getName().matches("^P[A-Z]\\d{1,2}$"))
							.filter(p1 -> (p1.getIPOwner() != null) && p1.getIPOwner().getName().equals(ownerIp))
							.toList();

					if (!mappedPins.isEmpty()) {

						for (Pin p : mappedPins) {

							if (IpFeaturesTableModel.featureHasContext("GPIO", p.getName(), contextName)) {

								String parameterToBeSetted = "GPIO Feature " + p.getName() + " " + contextName;

								RIFService.rifAwareParamMap.put(parameterToBeSetted, value);
								semMap.put(parameterToBeSetted, value);
							}
						}
						updateRccGpioCFGR(semMap);
						sendEventForIpUI("GPIO");
						sendEventForIpUI("RCC");
					}

				}
			}
			
		}
		// Manage Cube-MX content for UI
		if (listIpsToUpdateCtx.contains(parameter.split(" ")[0]) && isFeaturesInitialized) {
			// Context splits of the listed IPs follow their feature grants, but only once features
			// are initialised.
			updateCtxForRifAwareIps(parameter.split(" ")[0]);			
		}
		
		// EventGuiRifChange is fired only while the main panel still reports unmodified.
		if (!MicroXplorer.getIMainFrame().getMainPanel().isModified()) {
			MxSystem.getMxSystem().firePropertyChange("EventGuiRifChange", "don't care", "never mind");
		}	
		
				// Dependencies are propagated before this call's batch is applied, and each
				// dependent key goes through this method again.
				updateDepFeatureParam(parameter,value);
		// update UI
				if (isFeaturesInitialized) {
		handleMultipleSemaphores(semMap);
			
				}
		// Callers get every key changed directly by this call, including pin, RCC and root-clock
		// keys.
		return semMap;
	}
	
	
	/**
	 * Makes the IP's context splits match the contexts its feature keys grant. For each split and
	 * each MCU context, a granted context is added as forced and the IP is added to it. An
	 * ungranted context present in the split is removed from the split, from its forced set and
	 * from the context. An unknown IP name returns at once, and EventMcuContextChange fires only
	 * when something changed.
	 */
	public static void updateCtxForRifAwareIps(String ipname){

		IpFeaturesManager.getInstance();
		IP rifAwareIp = MxSystem.getMxMcu().getIP(ipname);

		if (rifAwareIp == null)
			return; // no corresponding IP
		
		// Computed once, so every split is compared against the same granted-context list.
		List<String> ContextFeatureList = getContextFeatureList(ipname);
		

				boolean ipCtxUpdated = false;
		 		// Get IP split
		 		List<ContextAllowed.ContextSplit> splits = rifAwareIp.getContextAllowed().getSplits();
		 		
			    for(ContextAllowed.ContextSplit split:splits) {	
			       
					List<Context> ctxList =MxSystem.getMxMcu().getContexts();
					for (Context ctx : ctxList) {
						if (ContextFeatureList.contains(ctx.getName())) {
							// Runs when the context is missing from the split, or present but not
							// forced.
							if (!(split.getContexts().contains(ctx) && split.isForcedContext(ctx))) {
								split.addContext(ctx);
								split.setForcedContext(ctx);
								ctx.addIP(rifAwareIp, false);
								ipCtxUpdated = true;
							}
						} else {
							if (split.getContexts().contains(ctx)) {
								split.getForcedContexts().remove(ctx);
								ctx.removeIP(rifAwareIp, false);
								split.removeContext(ctx);
								ipCtxUpdated = true;
							}
						}
					}
			    }
				if (ipCtxUpdated) {

					MxSystem.getMxMcu().getRIFService().fireInternalEvent("EventMcuContextChange",rifAwareIp.getInstanceName(),"Never Mind");
				}

	}

	
	/**
	 * Returns the last token of each non-attribute key that starts with ipname and holds "true";
	 * for example, "RTC Feature X CtxA" gives "CtxA". A context granted by several features
	 * appears several times, which the caller's contains checks tolerate. A key with no space adds
	 * nothing.
	 */
	private static List<String> getContextFeatureList(String ipname){
		
		List<String> ContextFeatureList = new ArrayList<String>();
		List<String> featuresPerContextList = RIFService.rifAwareParamMap.keySet().stream()
		.filter(k->(!(k.contains(CIDWITHSPACE))&&(!k.contains(SECUREWITHSPACE))&&(!k.contains(PRIVILEGEWITHSPACE))&&(!k.contains(LOCKWITHSPACE))))
		.toList();
	
		for(String feature : featuresPerContextList)
		{
			if (feature.startsWith(ipname) && (RIFService.rifAwareParamMap.get(feature)).equals("true")) {
				
				String[] featureParams = feature.split(" ");
				if (featureParams.length > 1) {
					String ctxName = featureParams[featureParams.length - 1];
					ContextFeatureList.add(ctxName);
				}
				}
		}
		return ContextFeatureList;
	}

	/**
	 * Propagates a per-context value to the features that depend on this one. Keys containing Cid
	 * or Secure are skipped, but Privilege and Lock keys are not. The feature name is what lies
	 * between the first two tokens and the final context token, so names with spaces survive: "RTC
	 * Feature ALARM A CtxA" gives "ALARM A" and "CtxA".
	 */
	private static void updateDepFeatureParam(String parameter, String value) 
	{
		if (!(parameter.contains(CIDWITHSPACE)) && (!parameter.contains(SECUREWITHSPACE))) 
		{
			String[] splitParam = parameter.split(" ");
			String lastFrag = splitParam[splitParam.length - 1];
			String featureName = parameter.replace(" " + lastFrag, "")
					.replace(splitParam[0] + " " + splitParam[1] + " ", "");
		
			boolean change = false;
			// Looks the feature up among the dependency map's keys by name and owner; with no
			// match, nothing propagates.
			Feature feature = IpFeaturesConstraintsLoader.getDependencyMap().keySet().stream()
					.filter(f -> f.getFeatureName().equals(featureName) && f.getOwnerIP().equals(splitParam[0]))
					.findFirst().orElse(null);
			if(feature!=null) 
			{
				List<Feature> depList = IpFeaturesConstraintsLoader.getDependencyMap().get(feature);
				if (depList != null) 
				{
					for (Feature f : depList) {
						String ownerIp = f.getOwnerIP();
						
						if (ownerIp != null) 
						{
							// The dependent key uses the dependent's owner and feature with the
							// same context. A key that already holds the value is left alone,
							// which stops the recursion when dependencies loop back.
							String newParam = ownerIp + " Feature " + f.getFeatureName() + " " + lastFrag;
							if (RIFService.rifAwareParamMap.get(newParam)==null||(RIFService.rifAwareParamMap.get(newParam)!=null&&!(RIFService.rifAwareParamMap.get(newParam)).equals(value))) 
							{
								rifAwareSetIpParameterValue(newParam, value);								
								change = true;
								
							}
						}

						// Once any dependent has changed, EventGuiRifAwareParameterChange fires
						// for it and for each later dependent's owner, and a clear modified flag
						// is restored afterwards.
						if (change) {
							boolean modifiedState = MicroXplorer.getIMainFrame().getMainPanel().isModified();
							MxSystem.getMxSystem().firePropertyChange("EventGuiRifAwareParameterChange", true, ownerIp);
		    				
		    				if(!modifiedState) {
		    					MicroXplorer.getIMainFrame().getMainPanel().resetModified();
		    				}
						}
					}
				}
			}
		}
	}

	/**
	 * Turns one grant key into a logical-parser semaphore. The name drops " Feature", then maps
	 * spaces, slashes and the two characters backslash-n to underscores: "GPIO Feature PA3 CtxA"
	 * becomes "GPIO_PA3_CtxA". semSet records added names, so "true" on an existing semaphore or
	 * "false" on an absent one changes nothing. Attribute keys, null, and values other than "true"
	 * or "false" return false.
	 */
	private static boolean handleFeatureContextSemaphore(String parameter, String value, boolean fire) {
		
		boolean change = false;
		
		if (!(parameter.contains(CIDWITHSPACE)) && (!parameter.contains(SECUREWITHSPACE))
				&& (!parameter.contains(PRIVILEGEWITHSPACE)) && (!parameter.contains(LOCKWITHSPACE))) 
		{
			String semaphoreName= parameter.replace(" Feature", "").replace(" ", "_").replace("/", "_").replace("\\n", "_");
		 	LogicalParser lp = MxSystem.getMxMcu().getConditionParser();
			
			if(value == null) return change;

			if (value.equals("true") && !(RIFService.semSet.contains(semaphoreName))) 
			{	
				lp.addSemaphore(semaphoreName, new SemaphoreTrue(semaphoreName));
				log.debug(semaphoreName+" semaphore added");
				RIFService.semSet.add(semaphoreName);
				change =true;
			} 
			else if (value.equals("false") && RIFService.semSet.contains(semaphoreName)) 
			{
				lp.removeSemaphore(semaphoreName);
				log.debug(semaphoreName+" semaphore removed");
				RIFService.semSet.remove(semaphoreName);
				change =true;
			}

			// With fire set and a change made, it fires EventMcuSetIPParameter and selects
			// lastSelectedIp again, then restores the modified flag if it was clear.
			if(fire && change)
			{
				boolean modifiedState = MicroXplorer.getIMainFrame().getMainPanel().isModified() ;
				MxSystem.getMxSystem().firePropertyChange("EventMcuSetIPParameter","never mind", "do not care");
				if(lastSelectedIp!=null) {
				  MxSystem.getMxSystem().firePropertyChange("EventGuiIPSelected",lastSelectedIp, null);
				}
				if(!modifiedState) {
					MicroXplorer.getIMainFrame().getMainPanel().resetModified();
				}
			}
		}
		return change;
	}
		
	/**
	 * Applies a batch of keys; an empty map does nothing. On STM32N6 each changed key fires its
	 * own events. On STM32MP2 one EventMcuUpdateIPParameters follows the batch if any key changed.
	 * Other families apply the keys without these events. The modified flag is restored when it
	 * was clear.
	 */
	public static void handleMultipleSemaphores(Map<String, String> semMap) {
		
		if(!semMap.isEmpty()) {
			boolean fire = false;
			boolean fireEvent = false;

			if(MxSystem.getMxMcu().getFamily().contains("STM32N6")) {
				fireEvent = true;
			}
			
			// Every key is handled even after one has changed, and fire remembers whether any did.
			for(String key:semMap.keySet()) {
				boolean result = handleFeatureContextSemaphore(key,semMap.get(key), fireEvent);
				if(result) {
					fire = result;
				}
			}
			
			if(fire) {
				boolean modifiedState = MicroXplorer.getIMainFrame().getMainPanel().isModified();
				if(MxSystem.getMxMcu().getRIFService()!= null&& MxSystem.getMxMcu().getFamily().contains("STM32MP2")) 				{
                    // update all plugins 
					MxSystem.getMxMcu().getRIFService().fireInternalEvent( "EventMcuUpdateIPParameters","","Never Mind");
				}
				if(!modifiedState) {
					MicroXplorer.getIMainFrame().getMainPanel().resetModified();
				}
			}
		}	
	}

	/**
	 * Fires EventGuiRifAwareParameterChange with the IP name as the new value so that view
	 * refreshes. It then resets the modified flag if the flag was clear before, so the refresh
	 * alone leaves a clear flag clear.
	 */
	private static void sendEventForIpUI(String ip) {
		boolean modifiedState = MicroXplorer.getIMainFrame().getMainPanel().isModified();
		MxSystem.getMxSystem().firePropertyChange("EventGuiRifAwareParameterChange", true, ip);
		if (!modifiedState) {
			MicroXplorer.getIMainFrame().getMainPanel().resetModified();
		}
	}

	/**
	 * Rebuilds the RCC GPIOx_CFGR grants from the pin grants, and only when RCC is RIF-aware and
	 * has features. First, every RCC GPIO feature key that names a context is removed and queued
	 * as "false". Then, for each port and context, one "true" pin key is enough to grant the RCC
	 * feature there, if the RCC table offers it. Example: "GPIO Feature PB7 CtxA" true grants "RCC
	 * Feature GPIOB_CFGR CtxA".
	 */
	private static void updateRccGpioCFGR(Map<String, String> semMap) {
	    if (listRifAwareIps.contains("RCC") && IpFeaturesManager.getListFeaturesOfSpecificIp("RCC") != null) {
	        List<Feature> gpioCFGRs = IpFeaturesManager.getListFeaturesOfSpecificIp("RCC").stream()
	                .filter(f -> f.getFeatureName().contains("GPIO"))
	                .toList();
	        List<String> contextList = MxSystem.getMxMcu().getContexts().stream().map(c -> c.getName()).toList();
	        for (Feature feature : gpioCFGRs) {
	        	
	        	List<String> l =RIFService.rifAwareParamMap.keySet().stream()
	        			.filter(k ->k.contains("RCC Feature " + feature.getFeatureName()))
	        			.filter(k->contextList.stream().anyMatch(s->k.contains(s)))
	        			.toList();

	        			for(String s : l) {
	        				RIFService.rifAwareParamMap.remove(s);
	        				semMap.put(s, "false");
	            }
	        }
	        for (Feature feature : gpioCFGRs) {
	            // The port letter comes from the feature name: "GPIOB_CFGR" gives "B", and the
	            // filter "GPIO Feature PB" then takes every PB pin key that names a context.
	            String gpioPort = feature.getFeatureName().replace("GPIO", "").replace("_CFGR", "");
	            
	            List<String> l = RIFService.rifAwareParamMap.keySet().stream()
	        			.filter(k ->k.contains("GPIO Feature P"+gpioPort))
	        			.filter(k->contextList.stream().anyMatch(s->k.contains(s)))
	        			.toList();

			for (String contextName : contextList) {
			    for (String key : l) {
			        	    if (key.contains(contextName)&&(RIFService.rifAwareParamMap.get(key)).equals("true")&&
								(IpFeaturesTableModel.featureHasContext("RCC",
									feature.getFeatureName(), contextName))) {
							String paramName ="RCC Feature " + feature.getFeatureName() + " " + contextName;
							RIFService.rifAwareParamMap.put(paramName, "true");
							semMap.put(paramName, "true");
			                // One granting pin per context is enough, so the loop moves on to the
			                // next context.
			                break; 
			            }
			        }
			    }
	        }
	    }
	}

	/**
	 * Rule 1 applies only when OCTOSPIM's first mode name starts with "Multiplexed". It returns
	 * the OCTOSPI that is used while the other is unassigned, checking OCTOSPI1 first, and null
	 * otherwise. It also returns null when OCTOSPIM is absent or has no modes.
	 */
	private static String checkOSPIRule1() {

		IP octospim = MxSystem.getMxMcu().getIP("OCTOSPIM");
		if (octospim == null || octospim.getModesSet().isEmpty())
			return null;
		Mode octospimMode = octospim.getModesSet().get(0);

		if (octospimMode.getName().startsWith("Multiplexed")) {

			if (isIpUsed("OCTOSPI1") && !isIpAssigned("OCTOSPI2"))
				return "OCTOSPI1";
			else if (isIpUsed("OCTOSPI2") && !isIpAssigned("OCTOSPI1"))
				return "OCTOSPI2";
			else                                                           // rule not verified
				return null;
		}
		return null;
	}

	/**
	 * Rule 2 grants the RCC OSPI feature for ospiInst and returns the contexts it used. The paired
	 * OTFDEC is "OTFDEC" plus the OSPI's instance number, for example "OTFDEC1". If that OTFDEC is
	 * assigned with a different RISUP owner, a shared core grants the OTFDEC's contexts; otherwise
	 * TDCID is granted and the system mode forced to "true". Without such an OTFDEC, the OSPI's
	 * own contexts are granted.
	 */
	private static List<Context> checkOSPIRule2(String ospiInst,Map<String, IP> concernedIpMap,Map<String, String> semMap,Feature feature) {

		String otfdecInst = "OTFDEC" + concernedIpMap.get(ospiInst).getInstanceNumber();

		if (isIpAssigned(otfdecInst) && !RIFService.sameOwnerRisup(ospiInst, otfdecInst)) {
			if (RIFService.sameCoreRisup(ospiInst,otfdecInst)) {
				for (Context c : concernedIpMap.get(otfdecInst).getContextAllowed().getContextsContainingIP()) {
					String paramName = "RCC Feature " + feature.getFeatureName() + " " + c.getName();
					RIFService.rifAwareParamMap.put(paramName, "true");
					semMap.put(paramName, "true");
				}		
				return concernedIpMap.get(otfdecInst).getContextAllowed().getContextsContainingIP();
			} else {
				Context tdcidContext = MxSystem.getMxMcu().getRIFService().getTdcidSwContext();
				String paramName =
						"RCC Feature " + feature.getFeatureName() + " " + tdcidContext.getName();
				RIFService.rifAwareParamMap.put(paramName, "true");
				semMap.put(paramName, "true");				
				feature.setForcedSystemMode("true");
				return Arrays.asList(tdcidContext);
			}
		} else {// rule not verified
			for (Context c : concernedIpMap.get(ospiInst).getContextAllowed().getContextsContainingIP()) {
				String paramName =
						"RCC Feature " + feature.getFeatureName() + " " + c.getName();
				RIFService.rifAwareParamMap.put(paramName, "true");
				semMap.put(paramName, "true");				
				}
			return concernedIpMap.get(ospiInst).getContextAllowed().getContextsContainingIP();
		}
	}

	/**
	 * Rebuilds the RCC OSPI CFGR grants; existing keys are removed, queued as "false", and each
	 * resets its feature's forced system mode. With no concerned IP assigned, it stops there.
	 * Under rule 1 the feature named with the chosen instance's number goes through rule 2, and
	 * the other feature takes the same contexts. Otherwise rule 2 runs on each feature, where a
	 * name containing "1" maps to OCTOSPI1 and any other to OCTOSPI2.
	 */
	private static void updateRCCOspiCFGR(Map<String, String> semMap) {
		Map<String, IP> concernedIpMap = new HashMap<String, IP>();
		boolean anyAssigned = false;

		for (String name : RifConstants.concernedIpNameList) {
			concernedIpMap.put(name, MxSystem.getMxMcu().getIP(name));
			// Latches true once any concerned IP is assigned; the remaining names are still added
			// to the map.
			anyAssigned = anyAssigned ? anyAssigned : isIpAssigned(name);
		}
		if (IpFeaturesManager.getListFeaturesOfSpecificIp("RCC") != null) {
			List<Feature> ospiCFGRs = IpFeaturesManager.getListFeaturesOfSpecificIp("RCC").stream()
					.filter(f -> f.getFeatureName().contains("OSPI") && f.getFeatureName().contains("CFGR")).toList();
			List<String> contextList = MxSystem.getMxMcu().getContexts().stream().map(c -> c.getName()).toList();

			for (Feature feature : ospiCFGRs) {
				// get all semaphore on RCC OSPIx_CFGR feature
				List<String> l =RIFService.rifAwareParamMap.keySet().stream()
						.filter(k->k.contains("RCC Feature " + feature.getFeatureName()))
						.filter(k->contextList.stream().anyMatch(s->k.contains(s)))
						.toList();

						for(String s : l) {
							RIFService.rifAwareParamMap.remove(s);
							semMap.put(s, "false");
							feature.setForcedSystemMode("false");	
				}
			}
			if (!anyAssigned)
				return;
			// Both OSPI CFGR features must exist in this branch, since get() on an empty result
			// throws NoSuchElementException.
			if (checkOSPIRule1() != null) { // Check Rule 1

				// Primary OctoSpi validation
				Feature pFeature = ospiCFGRs.stream().filter(p -> p.getFeatureName()
				.contains("" + concernedIpMap.get(checkOSPIRule1()).getInstanceNumber()))
				.findFirst()
				.get();

				// Secondary OctoSpi
				Feature sFeature = ospiCFGRs.stream().filter(p -> !p.getFeatureName().equals(pFeature.getFeatureName()))
				.findFirst()
				.get();

				// RULE 2 on primary, resulting contexts applied to secondary
				for (Context c : checkOSPIRule2(checkOSPIRule1(), concernedIpMap,semMap, pFeature)) {
					String paramName = "RCC Feature " + sFeature.getFeatureName() + " " + c.getName();
					RIFService.rifAwareParamMap.put(paramName, "true");
					semMap.put(paramName, "true");

				}
			} else { // Check rule 2

				for (Feature feature : ospiCFGRs) { // check rule 2 on each OSPI
					checkOSPIRule2(feature.getFeatureName().contains("1") ? "OCTOSPI1" : "OCTOSPI2",concernedIpMap, semMap, feature);
				}
			}
		}
		log.info(concernedIpMap);
	}

	/**
	 * Assigned means the IP exists and at least one context contains it.
	 */
	private static boolean isIpAssigned(String ipName) {
		IP ip = MxSystem.getMxMcu().getIP(ipName);
		return (ip != null && ip.getContextAllowed() != null
				&& ip.getContextAllowed().getContextsContainingIP() != null
				&& !ip.getContextAllowed().getContextsContainingIP().isEmpty());
	}

	/**
	 * Used means the IP exists and reports isUsed.
	 */
	private static boolean isIpUsed(String ipName) {
		IP ip = MxSystem.getMxMcu().getIP(ipName);
		return (ip != null && ip.isUsed() ) ;
	}

	/**
	 * Rebuilds the RCC HPDMA CFGR grants from the "true" channel keys of each HPDMA instance.
	 * Every family clears the RCC keys, but only STM32MP2 grants them again. Channels granted to
	 * both A35 and M33 contexts grant TDCID and record the feature in dmaRccFeatureWithSM.
	 * Channels on one side grant their single context, or that side's secure OS context when
	 * several are involved. With no true channel key, nothing is granted.
	 */
	private static void updateRccDmaCFGR(Map<String, String> semMap) {
		dmaRccFeatureWithSM = new ArrayList<>();
		if (IpFeaturesManager.getListFeaturesOfSpecificIp("RCC") != null) {
			List<Feature> dmaCFGRs = IpFeaturesManager.getListFeaturesOfSpecificIp("RCC").stream()
					.filter(f -> f.getFeatureName().contains("HPDMA")).toList();
			List<String> contextList = MxSystem.getMxMcu().getContexts().stream().map(c -> c.getName()).toList();
		 
				for (Feature feature : dmaCFGRs) {
				List<String> l =RIFService.rifAwareParamMap.keySet().stream()
						.filter(k ->k.contains("RCC Feature " + feature.getFeatureName()))
						.filter(k->contextList.stream().anyMatch(s->k.contains(s)))
						.toList();

				// Remove dma feature sem
				for (String s : l) {
					RIFService.rifAwareParamMap.remove(s);
					semMap.put(s, "false");
				}
			}
			for (Feature feature : dmaCFGRs) {
				// The instance comes from the feature name: "HPDMA2_CFGR" gives "HPDMA2".
				String dmaInstance = feature.getFeatureName().replace("_CFGR", "");
				List<String> l =RIFService.rifAwareParamMap.keySet().stream()
						.filter(k ->k.contains(dmaInstance + " Feature " + dmaInstance))
						.filter(k->contextList.stream().anyMatch(s->k.contains(s)))
						.toList();

				// Only channel keys currently holding "true" count toward the RCC grant.
				l= l.stream().filter(s->(RIFService.rifAwareParamMap.get(s)).equals("true")).toList();

				switch(MxSystem.getMxMcu().getFamily()) 
				{
				case "STM32MP2":
					// Insure cross core allowance
					if (l.stream().anyMatch(s -> s.contains("A35")) && l.stream().anyMatch(s -> s.contains("M33"))) {
						if(MxSystem.getMxMcu().getRIFService()!= null)
						{
							RIFService rifService=MxSystem.getMxMcu().getRIFService();
							rifService.initTdcidSwContext();
							Context tdcidContext = MxSystem.getMxMcu().getRIFService().getTdcidSwContext();
							String paramName = "RCC Feature " + feature.getFeatureName() + " " + tdcidContext.getName();
							RIFService.rifAwareParamMap.put(paramName, "true");
							semMap.put(paramName, "true");
							dmaRccFeatureWithSM.add(feature.getFeatureName());
						}

					} else if (l.stream().anyMatch(s -> s.contains("A35")) || l.stream().anyMatch(s -> s.contains("M33"))) {

						// Example: two true channel keys ending in different A35 contexts give two
						// distinct names, so "CortexA35SSecureOS" is chosen. If both end in the
						// same context, that context is used.
						List<String> fContextList = l.stream()
								.map(s -> Arrays.stream(s.split(" ")).reduce((first, second) -> second).orElse(null))
								.toList();

						String contextName;
						if (fContextList.stream().distinct().count() != 1) { // multiple contexts on the same system
																				// use secureOS
							contextName = l.stream().anyMatch(s -> s.contains("A35")) ? "CortexA35SSecureOS"
									: "CortexM33SSecureOS";
						} else {
							contextName = fContextList.get(0);
						}

						// A chosen name that is not an MCU context falls back to the TDCID
						// context.
						if (contextList.contains(contextName)) {
							String paramName = "RCC Feature " + feature.getFeatureName() + " " + contextName;
							RIFService.rifAwareParamMap.put(paramName, "true");
							semMap.put(paramName, "true");
						} else 
						{
							// if there is no used IP this DMA Instance is owned by all contexts then allow TDCID
							if(MxSystem.getMxMcu().getRIFService()!= null)
							{
								RIFService rifService=MxSystem.getMxMcu().getRIFService();
								rifService.initTdcidSwContext();
								Context tdcidContext = MxSystem.getMxMcu().getRIFService().getTdcidSwContext(); 
								String paramName = "RCC Feature " + feature.getFeatureName() + " " + tdcidContext.getName();
								RIFService.rifAwareParamMap.put(paramName, "true");
								semMap.put(paramName, "true");
							}
						}
					}
					break;

				default:
					break;
				}
			}
		}
		
	}
	
	/**
	 * Boot context for root-clock grants, set only for STM32MP2. With multiple TDCID dies, prefix
	 * "M33TD" gives "CortexM33SFSBLM", any other prefix gives "CortexA35SFSBLA", and a null prefix
	 * leaves "". With a single die it is "CortexA35SFSBLA". Other families get "".
	 */
	private String rootClockBootContext(RIFService rifService) {

 		String bootContext = "";
	   
 		switch (MxSystem.getMxMcu().getFamily()) {
 			  case "STM32MP2" :
 				  
 				  if(rifService.isMultipleTdcidDie()) { 					 
 					if(rifService.getTdcidPrefix() != null) { 						
 						if(rifService.getTdcidPrefix().equals("M33TD")){
 							bootContext = "CortexM33SFSBLM";
 						} else {
 							   bootContext = "CortexA35SFSBLA";
 						} 						
 					  }
 				  } else {
 					   bootContext = "CortexA35SFSBLA";
 				  }	  
 				break;
 				   	
 			  default : break;
 		}
 		return bootContext;
 	}
	
	/**
	 * Adds one "RIF Configuration" chapter numbered chapterNb + 1 and returns that number so the
	 * next chapter follows it. The section tree is built first, then every table is filled from
	 * the RIF service, and a table is added only when it has a row beyond its header, i.e. size()
	 * > 1. Any exception is logged and leaves the chapter unadded, but the incremented number is
	 * still returned.
	 */
	@Override
	public int generatePdfReport(Document document, int chapterNb) {
		try
	    {
		document.newPage();
		

		Paragraph title2 = new Paragraph("RIF Configuration", FontFactory
				.getFont(FontFactory.HELVETICA, 18,Font.BOLD, STGraphicChart.LightBlue.getColor()));
		
		Chapter chapter = new Chapter(title2, ++chapterNb);
		chapter.setNumberDepth(1);

        String tmpImgFile = MXFilesUtils.getTempFile(".jpg");

        File f = new File(tmpImgFile);
        

        boolean status=true;
     
        if(status)
        {

		Paragraph titleTabRisup = new Paragraph("Peripherals(RISUP)", ReportFormatManager.sectionL2TitleFont);
		Paragraph titleTabRimu = new Paragraph("Domains (RIMU)", ReportFormatManager.sectionL2TitleFont);
		titleTabRimu.setSpacingBefore(30.f);
		titleTabRimu.setSpacingAfter(10.f);
		Paragraph titleTabRisaf = new Paragraph("External memories (RISAF)", ReportFormatManager.sectionL2TitleFont);
		titleTabRisaf.setSpacingBefore(10.f);
		titleTabRisaf.setSpacingAfter(20.f);
		Paragraph titleTabRisaf1 = new Paragraph("RISAF1(BKSPRAM)", ReportFormatManager.sectionL3TitleFont);
		
        // The title reads "RISAF2 (OCTOSPI1&2)" unless the sub-family contains "STM32MP21", where
        // it reads "RISAF2 (OCTOSPI1)".
        String risafTitle = !mcu.getMcuSubFamily().contains("STM32MP21") ?"&2":"";
		Paragraph titleTabRisaf2 = new Paragraph("RISAF2"+" (OCTOSPI1"+risafTitle+")", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabRisaf3 = new Paragraph("RISAF4 (DDR)", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabRisaf4 = new Paragraph("RISAF5 (PCIE)", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabRisab = new Paragraph("Internal memories (RISAB)", ReportFormatManager.sectionL2TitleFont);
		titleTabRisab.setSpacingBefore(10.f);
		titleTabRisab.setSpacingAfter(20.f);

		Paragraph titleTabRisab1 = new Paragraph("RISAB1(SYSRAM1)", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabRisab2 = new Paragraph("RISAB2(SYSRAM2)", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabRisab3 = new Paragraph("RISAB3(SRAM1)", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabRisab4 = new Paragraph("RISAB4(SRAM2)", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabRisab5 = new Paragraph("RISAB5(RETRAM)", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabRisab6 = new Paragraph("RISAB6(VDERAM)", ReportFormatManager.sectionL3TitleFont);

		Paragraph titleTabRifAware = new Paragraph("RIF-Aware IPs", ReportFormatManager.sectionL2TitleFont);

		Paragraph titleTabIP1 = new Paragraph("EXTI", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP1_1 = new Paragraph("EXTI1", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP1_2 = new Paragraph("EXTI2", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP1_3 = new Paragraph("Resource CID", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP2 = new Paragraph("FMC", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP3 = new Paragraph("GPIO", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP4 = new Paragraph("DMA", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP4_1 = new Paragraph("HPDMA1", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP4_2 = new Paragraph("HPDMA2", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP4_3 = new Paragraph("HPDMA3", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP5 = new Paragraph("HSEM", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP5_1 = new Paragraph("Resource CID", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP5_2 = new Paragraph("Semaphores", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP6 = new Paragraph("IPCC", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP7 = new Paragraph("PWR", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP8 = new Paragraph("RCC", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP9 = new Paragraph("RTC", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP10 = new Paragraph("TAMP", ReportFormatManager.sectionL3TitleFont);
		titleTabIP10.setSpacingAfter(20.f);
		Paragraph titleTabIP10_1 = new Paragraph("TAMP", ReportFormatManager.sectionL3TitleFont);
		Paragraph titleTabIP10_2 = new Paragraph("TAMP_BKP_REG", ReportFormatManager.sectionL3TitleFont);

		Section section1 = chapter.addSection(titleTabRisup);
		Section section2 = chapter.addSection(titleTabRimu);
		
		Section section3 = chapter.addSection(titleTabRisaf);
		Section sectionRisaf1 = section3.addSection(titleTabRisaf1);
		Section sectionRisaf2 = section3.addSection(titleTabRisaf2);
		Section sectionRisaf3 = section3.addSection(titleTabRisaf3);
		
		Section section4 = chapter.addSection(titleTabRisab);
		Section sectionRisab1 = section4.addSection(titleTabRisab1);
		Section sectionRisab2 = section4.addSection(titleTabRisab2);
		Section sectionRisab3 = section4.addSection(titleTabRisab3);
		Section sectionRisab5 = section4.addSection(titleTabRisab5);
		
		Section section5 = chapter.addSection(titleTabRifAware);
		Section sectionRifAware1 = section5.addSection(titleTabIP1);
		Section sectionRifAware1_1 = sectionRifAware1.addSection(titleTabIP1_1);
		Section sectionRifAware1_2 = sectionRifAware1.addSection(titleTabIP1_2);
		Section sectionRifAware1_3 = sectionRifAware1.addSection(titleTabIP1_3);
		Section sectionRifAware2 = section5.addSection(titleTabIP2);
		Section sectionRifAware3 = section5.addSection(titleTabIP3);
		Section sectionRifAware4= section5.addSection(titleTabIP4);
		Section sectionRifAware4_1= sectionRifAware4.addSection(titleTabIP4_1);
		Section sectionRifAware4_2= sectionRifAware4.addSection(titleTabIP4_2);
		Section sectionRifAware4_3= sectionRifAware4.addSection(titleTabIP4_3); 
		Section sectionRisaf4 = null;
		Section sectionRisab4 = null;
		Section sectionRisab6 = null;	
		Section  sectionRifAware5_1 = null;
		Section  sectionRifAware5_2 = null;
		
		// These sections stay null for sub-family STM32MP21, while the RISAF5, RISAB4 and RISAB6
		// tables are still built below.
		if(!mcu.getMcuSubFamily().contains("STM32MP21")) {
		    sectionRisaf4 = section3.addSection(titleTabRisaf4);
			sectionRisab4 = section4.addSection(titleTabRisab4);
			sectionRisab6 = section4.addSection(titleTabRisab6);
			Section sectionRifAware5= section5.addSection(titleTabIP5);			
			sectionRifAware5_1= sectionRifAware5.addSection(titleTabIP5_1);
			sectionRifAware5_2= sectionRifAware5.addSection(titleTabIP5_2);
		}
		Section sectionRifAware6 = section5.addSection(titleTabIP6);
		Section sectionRifAware7 = section5.addSection(titleTabIP7);
		Section sectionRifAware8 = section5.addSection(titleTabIP8);
		Section sectionRifAware9 = section5.addSection(titleTabIP9);
		Section sectionRifAware10 = section5.addSection(titleTabIP10);
		Section sectionRifAware10_1 = sectionRifAware10.addSection(titleTabIP10_1);
		Section sectionRifAware10_2 = sectionRifAware10.addSection(titleTabIP10_2);

		
		Table risupTable = fillRisupTable();
		Table rimuTable = fillRimuTable();
		
		Table risaf1Table = fillRisaf1Table();
		Table risaf1AccessTable = fillRisaf1AccessTable();

		Table risaf2Table = fillRisaf2Table();
		Table risaf2AccessTable = fillRisaf2AccessTableByMemoryName("OCTOSPI");
		
		Table risaf3Table = fillRisaf3Table();
		Table risaf3AccessTable = fillRisaf3AccessTableByMemoryName("DDR");
		
		Table risaf4Table = fillRisaf4Table();
		Table risaf4AccessTable = fillRisaf4AccessTableByMemoryName("PCIE");
		
		Table risab1Table = fillRisabTableByMemoryName("SYSRAM1");
		Table risab1AccessTable = fillRisabAccessTableByMemoryName("SYSRAM1");
		Table risab2Table = fillRisabTableByMemoryName("SYSRAM2");
		Table risab2AccessTable = fillRisabAccessTableByMemoryName("SYSRAM2");
		Table risab3Table = fillRisabTableByMemoryName("SRAM1");
		Table risab3AccessTable = fillRisabAccessTableByMemoryName("SRAM1");
		Table risab4Table = fillRisabTableByMemoryName("SRAM2");
		Table risab4AccessTable = fillRisabAccessTableByMemoryName("SRAM2");
		Table risab5Table = fillRisabTableByMemoryName("RETRAM");
		Table risab5AccessTable = fillRisabAccessTableByMemoryName("RETRAM");
		Table risab6Table = fillRisabTableByMemoryName("VDERAM");
		Table risab6AccessTable = fillRisabAccessTableByMemoryName("VDERAM");
		Table rifAwareIPsTable1 = fillRifAwareIPsTable_ByIPName("EXTI1");
		Table rifAwareIPsTable2 = fillRifAwareIPsTable_ByIPName("EXTI2");
		Table rifAwareIPsTable3 = fillRifAwareIPsTable_ByIPName("FMC");
		Table rifAwareIPsTable4 = fillRifAwareIPsTable_ByIPName("GPIO");
		Table rifAwareIPsTable5 = fillRifAwareIPsTable_ByIPName("HPDMA1");
		Table rifAwareIPsTable6 = fillRifAwareIPsTable_ByIPName("HPDMA2");
		Table rifAwareIPsTable7 = fillRifAwareIPsTable_ByIPName("HPDMA3");
		Table rifAwareIPsTable8 = null;
		Table rifAwareIPsTable9 = null;
		
		if(!mcu.getMcuSubFamily().contains("STM32MP21")) {
		rifAwareIPsTable8 = fillRifAwareIPsTableCPU("HSEM");
		rifAwareIPsTable9 = fillRifAwareIPsTable_ByIPName("HSEM");
		}
		Table rifAwareIPsTable0 = fillRifAwareIPsTableCPU("EXTI");
		Table rifAwareIPsTable10 = fillRifAwareIPsTable_ByIPName("IPCC1");
		Table rifAwareIPsTable11 = fillRifAwareIPsTable_ByIPName("PWR");
		Table rifAwareIPsTable12 = fillRifAwareIPsTableRCC();
		Table rifAwareIPsTable13 = fillRifAwareIPsTable_ByIPName("RTC");
		Table rifAwareIPsTable14 = fillRifAwareIPsTable_ByIPName("TAMP");
		Table rifAwareIPsTable15 = fillRifAwareIPsTableTAMP_BKP_REG();
		Table rifAwareIPsTable16 = fillRifAwareIPsTableTAMP_BKP_REG_ResourceCids();

// Tables that share a parent are gated on one table. EXTI1 also decides EXTI2 and the CPU table,
// and HPDMA1 decides HPDMA2 and HPDMA3. The HSEM CPU table decides the HSEM feature table, and
// TAMP decides both backup-register tables.
if(risupTable.size()>1) {
		section1.add(risupTable);
		}
if(rimuTable.size()>1) {
section2.add(rimuTable);		
}

if(risaf1Table.size()>1) {
	sectionRisaf1.add(risaf1Table);
	sectionRisaf1.add(risaf1AccessTable);
			}
if(risaf2Table.size()>1) {
sectionRisaf2.add(risaf2Table);
sectionRisaf2.add(risaf2AccessTable);
	}

if(risaf3Table.size()>1) {
	sectionRisaf3.add(risaf3Table);
		sectionRisaf3.add(risaf3AccessTable);
		}	
if(risaf4Table.size()>1) {
	sectionRisaf4.add(risaf4Table);
	sectionRisaf4.add(risaf4AccessTable);
		}	
if(risab1Table.size()>1) {
	sectionRisab1.add(risab1Table);
	sectionRisab1.add(risab1AccessTable);
			}
if(risab2Table.size()>1) {
	sectionRisab2.add(risab2Table);
	sectionRisab2.add(risab2AccessTable);
			}
if(risab3Table.size()>1) {
	sectionRisab3.add(risab3Table);
	sectionRisab3.add(risab3AccessTable);
				}	
if(risab4Table.size()>1) {
sectionRisab4.add(risab4Table);
sectionRisab4.add(risab4AccessTable);
				}	
if(risab5Table.size()>1) {
sectionRisab5.add(risab5Table);
sectionRisab5.add(risab5AccessTable);
					}	
if(risab6Table.size()>1) {
sectionRisab6.add(risab6Table);
sectionRisab6.add(risab6AccessTable);
					}	

if(rifAwareIPsTable1.size()>1) {
	sectionRifAware1_1.add(rifAwareIPsTable1);
	sectionRifAware1_2.add(rifAwareIPsTable2);
	sectionRifAware1_3.add(rifAwareIPsTable0);
					}	
if(rifAwareIPsTable3.size()>1) 
	sectionRifAware2.add(rifAwareIPsTable3);

	if(rifAwareIPsTable4.size()>1) 
	sectionRifAware3.add(rifAwareIPsTable4);

	if(rifAwareIPsTable5.size()>1) {
	sectionRifAware4_1.add(rifAwareIPsTable5);
	sectionRifAware4_2.add(rifAwareIPsTable6);
	sectionRifAware4_3.add(rifAwareIPsTable7);
					}
	   if(!mcu.getMcuSubFamily().contains("STM32MP21")) {
		   if(rifAwareIPsTable8.size()>1)	{
		sectionRifAware5_1.add(rifAwareIPsTable8);
		sectionRifAware5_2.add(rifAwareIPsTable9);
		   }
	}
	if(rifAwareIPsTable10.size()>1) 
	sectionRifAware6.add(rifAwareIPsTable10);

	if(rifAwareIPsTable11.size()>1) 
	sectionRifAware7.add(rifAwareIPsTable11);
   	
	if(rifAwareIPsTable12.size()>1) 
	sectionRifAware8.add(rifAwareIPsTable12);
   	
	if(rifAwareIPsTable13.size()>1) 
	sectionRifAware9.add(rifAwareIPsTable13);
		
	if(rifAwareIPsTable14.size()>1) {
	sectionRifAware10_1.add(rifAwareIPsTable14);
	sectionRifAware10_2.add(rifAwareIPsTable15);
	sectionRifAware10_2.add(rifAwareIPsTable16);
   	}
	
	else {
		// Only the TAMP section gets an explicit placeholder text when it has no data rows.
		sectionRifAware10_1.add(new Phrase("\nNothing is configured"));
	}
	

		document.add(chapter);
        }else {
		    document.add(new Paragraph("RIF configuration not available for " + MxSystem.getMxMcu().getName()));
        }
       
	    }
		catch (DocumentException ex)
	    {
	      log.fatal("Exception caught", ex);
	    }
		catch (Exception ex)
	    {
	      log.fatal("Exception caught", ex);
	    }
		
		
		return chapterNb;
	}
	
	
	
	
	// IP table model
	private Table fillRifAwareIPsTable_ByIPName(String ipname)
	{
		// Five-column table of one IP's features (name, ID, CID, secure, privilege) read from the
		// RIF service model for ipname: one header row, then one row per model row. On
		// BadElementException it returns null.
		Table rifAwareIPsTable;
		try
	    {
			rifAwareIPsTable = new Table(5, 1);

			rifAwareIPsTable.setBorderColor(STGraphicChart.Black.getColor());

			rifAwareIPsTable.setPadding(1);
			rifAwareIPsTable.setSpacing(0);
			rifAwareIPsTable.setBorderWidth(1);
			Cell defaultCell = rifAwareIPsTable.getDefaultCell();
			defaultCell.setVerticalAlignment(Element.ALIGN_CENTER);
			defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			rifAwareIPsTable.setDefaultCell(defaultCell);

			Cell cell = new Cell("Features");
			cell.setHeader(true);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Feature ID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("CID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Secure");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Privilege");
			rifAwareIPsTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.endHeaders();

			rifAwareIPsTable.setCellsFitPage(true);

			float[] rifAwareIPsTableSizes = {20f,20f,20f,20f,20f};

			rifAwareIPsTable.setWidth(95);
			rifAwareIPsTable.setWidths(rifAwareIPsTableSizes);
			rifAwareIPsTable.setTableFitsPage(true);
			rifAwareIPsTable.setCellsFitPage(true);

			// This reference only bounds the row count; each cell below fetches the model again by
			// name.
			TableModel rifAwareIPsModel = MxSystem.getMxMcu().getRIFService().getRifAwareModel(ipname);

			for (int countRow = 0; countRow < rifAwareIPsModel.getRowCount(); countRow++)
			{
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(MxSystem.getMxMcu().getRIFService().getRifAwareModel(ipname).getValueAt(countRow, 0)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(MxSystem.getMxMcu().getRIFService().getRifAwareModel(ipname).getValueAt(countRow, 1)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(MxSystem.getMxMcu().getRIFService().getRifAwareModel(ipname).getValueAt(countRow, 2)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(MxSystem.getMxMcu().getRIFService().getRifAwareModel(ipname).getValueAt(countRow, 3)),
						STGraphicChart.White.getColor(), false));
				// String.valueOf turns a null privilege into "null", which is shown as "false";
				// replace would also rewrite "null" inside longer text.
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(MxSystem.getMxMcu().getRIFService().getRifAwareModel(ipname).getValueAt(countRow, 4)).replace("null", "false"),
						STGraphicChart.White.getColor(), false));
			}
	    }
		catch (BadElementException ex)
	    {
			rifAwareIPsTable = null;
	      log.fatal("Exception caught", ex);
	    }
		

		return rifAwareIPsTable;
	}
	
	/**
	 * Five columns taken from columns 0 to 4 of the RIF service's TAMP backup-register model,
	 * where a null zone name shows as empty; returns null on BadElementException.
	 */
	private Table fillRifAwareIPsTableTAMP_BKP_REG()
	{
		Table rifAwareIPsTable;
		try
	    {
			rifAwareIPsTable = new Table(5, 1);

			rifAwareIPsTable.setBorderColor(STGraphicChart.Black.getColor());

			rifAwareIPsTable.setPadding(1);
			rifAwareIPsTable.setSpacing(0);
			rifAwareIPsTable.setBorderWidth(1);
			Cell defaultCell = rifAwareIPsTable.getDefaultCell();
			defaultCell.setVerticalAlignment(Element.ALIGN_CENTER);
			defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			rifAwareIPsTable.setDefaultCell(defaultCell);

			Cell cell = new Cell("TAMP_BKP_REG_Zones");
			cell.setHeader(true);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Sub-Zone Name");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Start Address");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Sub-Zone Size");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("NB Backup Registers");
			rifAwareIPsTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.endHeaders();

			rifAwareIPsTable.setCellsFitPage(true);

			float[] rifAwareIPsTableSizes = {20f,20f,20f,20f,20f};

			rifAwareIPsTable.setWidth(95);
			rifAwareIPsTable.setWidths(rifAwareIPsTableSizes);
			rifAwareIPsTable.setTableFitsPage(true);
			rifAwareIPsTable.setCellsFitPage(true);

			TableModel rifAwareIPsModel = MxSystem.getMxMcu().getRIFService().getTampBKPREGTable();


			for (int countRow = 0; countRow < rifAwareIPsModel.getRowCount(); countRow++)
			{
				rifAwareIPsTable.addCell(createTableCell(
						(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 0)).replace("null", "")),

						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 1)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 2)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 3)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 4)),
						STGraphicChart.White.getColor(), false));
			}
	    }
		catch (BadElementException ex)
	    {
			rifAwareIPsTable = null;
	      log.fatal("Exception caught", ex);
	    }
		

		return rifAwareIPsTable;
	}
	
	/**
	 * Six CIDRes columns taken from columns 5 to 10 of the same TAMP backup-register model, with
	 * nulls shown as empty; one row per model row.
	 */
	private Table fillRifAwareIPsTableTAMP_BKP_REG_ResourceCids()
	{
		Table rifAwareIPsTable;
		try
	    {
			rifAwareIPsTable = new Table(6, 1);

			rifAwareIPsTable.setBorderColor(STGraphicChart.Black.getColor());

			rifAwareIPsTable.setPadding(1);
			rifAwareIPsTable.setSpacing(0);
			rifAwareIPsTable.setBorderWidth(1);
			Cell defaultCell = rifAwareIPsTable.getDefaultCell();
			defaultCell.setVerticalAlignment(Element.ALIGN_CENTER);
			defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			rifAwareIPsTable.setDefaultCell(defaultCell);

			Cell cell = new Cell("CIDRes0_NS");
	    	cell.setHeader(true);
	    	cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	    	rifAwareIPsTable.addCell(cell);
	    		    	
	    	cell = new Cell("CIDRes0_S");
	    	cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	    	rifAwareIPsTable.addCell(cell);
	    	
	    	cell = new Cell("CIDRes1_NS");
	    	cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	    	rifAwareIPsTable.addCell(cell);
	    	
	    	cell = new Cell("CIDRes1_S");
	    	cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	    	rifAwareIPsTable.addCell(cell);
	    	
	    	cell = new Cell("CIDRes2_NS");
	    	rifAwareIPsTable.addCell(cell);
	    	cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	    	
	    	cell = new Cell("CIDRes2_S");
	    	rifAwareIPsTable.addCell(cell);
	    	cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	    	
	    	rifAwareIPsTable.endHeaders();
	    	rifAwareIPsTable.setCellsFitPage(true);
	    	float[] rifAwareIPsTableSizes = {100f,100f,100f,100f,100f,100f};
	    	rifAwareIPsTable.setWidth(95);
	    	rifAwareIPsTable.setWidths(rifAwareIPsTableSizes);
	    	rifAwareIPsTable.setTableFitsPage(true);
	    	rifAwareIPsTable.setCellsFitPage(true);

			TableModel rifAwareIPsModel = MxSystem.getMxMcu().getRIFService().getTampBKPREGTable();


			for (int countRow = 0; countRow < rifAwareIPsModel.getRowCount(); countRow++)
			{
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(rifAwareIPsModel.getValueAt(countRow, 5)).replace("null", ""),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(rifAwareIPsModel.getValueAt(countRow, 6)).replace("null", ""),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(rifAwareIPsModel.getValueAt(countRow, 7)).replace("null", ""),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(rifAwareIPsModel.getValueAt(countRow, 8)).replace("null", ""),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(rifAwareIPsModel.getValueAt(countRow, 9)).replace("null", ""),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(
						String.valueOf(rifAwareIPsModel.getValueAt(countRow, 10)).replace("null", ""),
						STGraphicChart.White.getColor(), false));
			}
	    }
		catch (BadElementException ex)
	    {
			rifAwareIPsTable = null;
	      log.fatal("Exception caught", ex);
	    }
		

		return rifAwareIPsTable;
	}
	
 // CPU model
	
	private Table fillRifAwareIPsTableCPU(String ipName)
	{
		// Three-column CPU table built from the RIF service's CPU model. ipName only changes the
		// second header, so the HSEM and EXTI calls read the same rows.
		Table rifAwareIPsTable;
		try
	    {
			rifAwareIPsTable = new Table(3, 1);

			rifAwareIPsTable.setBorderColor(STGraphicChart.Black.getColor());

			rifAwareIPsTable.setPadding(1);
			rifAwareIPsTable.setSpacing(0);
			rifAwareIPsTable.setBorderWidth(1);
			Cell defaultCell = rifAwareIPsTable.getDefaultCell();
			defaultCell.setVerticalAlignment(Element.ALIGN_CENTER);
			defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			rifAwareIPsTable.setDefaultCell(defaultCell);

			Cell cell = new Cell("Features");
			cell.setHeader(true);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);
			
			cell = new Cell(ipName+" RIF ID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Owner");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());

			rifAwareIPsTable.endHeaders();

			rifAwareIPsTable.setCellsFitPage(true);

			float[] rifAwareIPsTableSizes = {100f,100f,100f};

			rifAwareIPsTable.setWidth(95);
			rifAwareIPsTable.setWidths(rifAwareIPsTableSizes);
			rifAwareIPsTable.setTableFitsPage(true);
			rifAwareIPsTable.setCellsFitPage(true);

			TableModel rifAwareIPsModel = MxSystem.getMxMcu().getRIFService().getCpuTable();


			for (int countRow = 0; countRow < rifAwareIPsModel.getRowCount(); countRow++)
			{
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 0)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 1)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 2)),
						STGraphicChart.White.getColor(), false));
			}
	    }
		catch (BadElementException ex)
	    {
			rifAwareIPsTable = null;
	      log.fatal("Exception caught", ex);
	    }
		

		return rifAwareIPsTable;
	}
	
	//rcc model
	
	private Table fillRifAwareIPsTableRCC()
	{
		// Seven-column RCC table: the five feature columns plus lock and system mode. Null
		// privilege, lock or system-mode cells show as "false".
		Table rifAwareIPsTable;
		try
	    {
			rifAwareIPsTable = new Table(7, 1);

			rifAwareIPsTable.setBorderColor(STGraphicChart.Black.getColor());

			rifAwareIPsTable.setPadding(1);
			rifAwareIPsTable.setSpacing(0);
			rifAwareIPsTable.setBorderWidth(1);
			Cell defaultCell = rifAwareIPsTable.getDefaultCell();
			defaultCell.setVerticalAlignment(Element.ALIGN_CENTER);
			defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			rifAwareIPsTable.setDefaultCell(defaultCell);

			Cell cell = new Cell("Features");
			cell.setHeader(true);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Feature ID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("CID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Secure");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);

			cell = new Cell("Privilege");
			rifAwareIPsTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			
			cell = new Cell("Lock");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rifAwareIPsTable.addCell(cell);
			
			cell = new Cell("System Mode");
			rifAwareIPsTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	    	
			rifAwareIPsTable.endHeaders();

			rifAwareIPsTable.setCellsFitPage(true);

			float[] rifAwareIPsTableSizes = {20F,20f,20f,20f,20f,20f,20f};

			rifAwareIPsTable.setWidth(95);
			rifAwareIPsTable.setWidths(rifAwareIPsTableSizes);
			rifAwareIPsTable.setTableFitsPage(true);
			rifAwareIPsTable.setCellsFitPage(true);

			TableModel rifAwareIPsModel = MxSystem.getMxMcu().getRIFService().getRifAwareModel("RCC");


			for (int countRow = 0; countRow < rifAwareIPsModel.getRowCount(); countRow++)
			{
				rifAwareIPsTable
						.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 0)),
								STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 1)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 2)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 3)),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 4)).replace("null", "false"),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 5)).replace("null", "false"),
						STGraphicChart.White.getColor(), false));
				rifAwareIPsTable.addCell(createTableCell(String.valueOf(rifAwareIPsModel.getValueAt(countRow, 6)).replace("null", "false"),
						STGraphicChart.White.getColor(), false));
			}
	    }
		catch (BadElementException ex)
	    {
			rifAwareIPsTable = null;
	      log.fatal("Exception caught", ex);
	    }
		

		return rifAwareIPsTable;
	}
	
	//RISAB 
		
		private Table fillRisabTableByMemoryName(String memoryName)
		{
			// Eight-column RISAB region table for one memory. The row count is the size of the
			// region ID list, and each column reads the matching list or array for that memory at
			// the same index, so all of them must be at least that long.
			Table risabTable;
			try
		    {
				risabTable = new Table(8, 1);

				risabTable.setBorderColor(STGraphicChart.Black.getColor());

				risabTable.setPadding(1);
				risabTable.setSpacing(0);
				risabTable.setBorderWidth(1);
				Cell defaultCell = risabTable.getDefaultCell();
				defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
				defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				risabTable.setDefaultCell(defaultCell);

				Cell cell = new Cell("ID");
				cell.setHeader(true);
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risabTable.addCell(cell);

				cell = new Cell("Name ");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risabTable.addCell(cell);

				cell = new Cell("Owner");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risabTable.addCell(cell);
				
				cell = new Cell("Security");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risabTable.addCell(cell);
				
				cell = new Cell("Privilege");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risabTable.addCell(cell);

				cell = new Cell("Start address");
				risabTable.addCell(cell);
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				
				cell = new Cell("Region size");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risabTable.addCell(cell);
				
				cell = new Cell("CID Filtering");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risabTable.addCell(cell);

				risabTable.endHeaders();

				risabTable.setCellsFitPage(true);

				float[] risabTableSizes ={100f,100f,100f,100f,100f,100f,100f,100f};

				risabTable.setWidth(95);
				risabTable.setWidths(risabTableSizes);
				risabTable.setTableFitsPage(true);
				risabTable.setCellsFitPage(true);

			 MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_ID_RefParameters();

			for (int countRow = 0; countRow < MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_ID_RefParameters(memoryName).size(); countRow++)
				{
					risabTable.addCell(createTableCell(
							(String) MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_ID_RefParameters(memoryName)
									.get(countRow),
							STGraphicChart.White.getColor(), false));
					risabTable.addCell(createTableCell(
							(String) MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_Names_RefParameters(memoryName).get(countRow),
							STGraphicChart.White.getColor(), false));
					risabTable.addCell(createTableCell((String) MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_Owner_RefParameters(memoryName)
							.get(countRow),
							STGraphicChart.White.getColor(), false));
					risabTable.addCell(createTableCell(String.valueOf(
							MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_Secured_Region_RefParameters(memoryName).get(countRow)),
							STGraphicChart.White.getColor(), false));
					risabTable.addCell(createTableCell(String.valueOf(MxSystem.getMxMcu().getRIFService()
							.RisabMemoryRegion_Privileged_Region_RefParameters(memoryName).get(countRow)), STGraphicChart.White.getColor(), false));


					risabTable.addCell(createTableCell(Arrays.asList(MxSystem.getMxMcu().getRIFService()
							.RisabMemoryRegion_Start_Adress_RefParameters(memoryName)).get(countRow), STGraphicChart.White.getColor(), false));


					risabTable.addCell(createTableCell(
							Arrays.asList(MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_RegionSize_RefParameters(memoryName))
									.get(countRow),
							STGraphicChart.White.getColor(), false));
					risabTable.addCell(createTableCell(
							String.valueOf(MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_CID_Filtering_RefParameterss(memoryName).get(countRow)),
							STGraphicChart.White.getColor(), false));
				}
		    }
			catch (BadElementException ex)
		    {
				risabTable = null;
		      log.fatal("Exception caught", ex);
		    }
			

			return risabTable;
		}
	
		// RISAB access rights model


		private Table fillRisabAccessTableByMemoryName(String memoryName) {
			// RISAB access rights for one memory: one row per region ID and seven CID columns. The
			// access arrays come from the first six names of RisabConstants.ListRegionsName, so at
			// most six regions can be shown. Each array holds read, write and privilege flags in
			// triples, with CID j at indices 3j to 3j+2.
			Table risab1Table_1;
			try {
				risab1Table_1 = new Table(8, 1);

				risab1Table_1.setBorderColor(STGraphicChart.Black.getColor());

				risab1Table_1.setPadding(1);
				risab1Table_1.setSpacing(0);
				risab1Table_1.setBorderWidth(1);
				Cell defaultCell = risab1Table_1.getDefaultCell();
				defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
				defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				risab1Table_1.setDefaultCell(defaultCell);

				Cell cell = new Cell("RISAB Region ID");
				cell.setHeader(true);
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risab1Table_1.addCell(cell);

				cell = new Cell("CID0_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risab1Table_1.addCell(cell);

				cell = new Cell("CID1_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risab1Table_1.addCell(cell);

				cell = new Cell("CID2_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risab1Table_1.addCell(cell);

				cell = new Cell("CID3_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risab1Table_1.addCell(cell);

				cell = new Cell("CID4_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risab1Table_1.addCell(cell);

				cell = new Cell("CID5_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risab1Table_1.addCell(cell);

				cell = new Cell("CID6_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risab1Table_1.addCell(cell);

				risab1Table_1.setCellsFitPage(true);

				float[] risab1Table_1Sizes = {10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f};
				risab1Table_1.setWidth(120);
				risab1Table_1.setWidths(risab1Table_1Sizes);
				risab1Table_1.setTableFitsPage(true);
				risab1Table_1.setCellsFitPage(true);

				String accessRight1[] = MxSystem.getMxMcu().getRIFService().RisabSYSRAM1Memory_Access_right(memoryName,RisabConstants.ListRegionsName[0]);
				String accessRight2[] = MxSystem.getMxMcu().getRIFService().RisabSYSRAM1Memory_Access_right(memoryName,RisabConstants.ListRegionsName[1]);
				String accessRight3[] = MxSystem.getMxMcu().getRIFService().RisabSYSRAM1Memory_Access_right(memoryName,RisabConstants.ListRegionsName[2]);
				String accessRight4[] = MxSystem.getMxMcu().getRIFService().RisabSYSRAM1Memory_Access_right(memoryName,RisabConstants.ListRegionsName[3]);
				String accessRight5[] = MxSystem.getMxMcu().getRIFService().RisabSYSRAM1Memory_Access_right(memoryName,RisabConstants.ListRegionsName[4]);
				String accessRight6[] = MxSystem.getMxMcu().getRIFService().RisabSYSRAM1Memory_Access_right(memoryName,RisabConstants.ListRegionsName[5]);
				String[][] accessRightOriginal = {accessRight1, accessRight2, accessRight3, accessRight4, accessRight5, accessRight6 };

				String[][] accessRight = new String[MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_ID_RefParameters(memoryName).size()][7];

				for (int countRow = 0; countRow < MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_ID_RefParameters(memoryName).size(); countRow++) {
					
					risab1Table_1.addCell(createTableCell((String) MxSystem.getMxMcu().getRIFService().RisabMemoryRegion_ID_RefParameters(memoryName).get(countRow), STGraphicChart.White.getColor(), false));
					for (int j = 0; j < 7; j++) {
						int readIndex = j * 3;
						int writeIndex = readIndex + 1;
						int privIndex = readIndex + 2;

						// Example: flags "true", "false", "true" become "r_p"; any value other
						// than "true" gives "_".
						char ch1 = accessRightOriginal[countRow][readIndex].equals("true") ? 'r' : '_';
						char ch2 = accessRightOriginal[countRow][writeIndex].equals("true") ? 'w' : '_';
						char ch3 = accessRightOriginal[countRow][privIndex].equals("true") ? 'p' : '_';

						accessRight[countRow][j] = "" + ch1 + ch2 + ch3;
						
						risab1Table_1.addCell(createTableCell(accessRight[countRow][j], STGraphicChart.White.getColor(), false));
					}
				}
			} catch (BadElementException ex) {
				risab1Table_1 = null;
				log.fatal("Exception caught", ex);
			}

			return risab1Table_1;
		}

		
		/**
		 * RISAF access rights for up to 15 regions, fetched as region numbers "1" to "15". Rows
		 * follow the size of the DDR ID list, and the ID column shows the 1-based row number.
		 */
		private Table fillRisaf3AccessTableByMemoryName(String memoryName) {
			Table risaf1Table_1;
			try {
				risaf1Table_1 = new Table(8, 1);

				risaf1Table_1.setBorderColor(STGraphicChart.Black.getColor());

				risaf1Table_1.setPadding(1);
				risaf1Table_1.setSpacing(0);
				risaf1Table_1.setBorderWidth(1);
				Cell defaultCell = risaf1Table_1.getDefaultCell();
				defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
				defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				risaf1Table_1.setDefaultCell(defaultCell);

				Cell cell = new Cell("RISAF Region ID");
				cell.setHeader(true);
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID0_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID1_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID2_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID3_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID4_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID5_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID6_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				risaf1Table_1.setCellsFitPage(true);

				float[] risaf1Table_1Sizes = { 10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f };
				risaf1Table_1.setWidth(120);
				risaf1Table_1.setWidths(risaf1Table_1Sizes);
				risaf1Table_1.setTableFitsPage(true);
				risaf1Table_1.setCellsFitPage(true);
				int regionSize = MxSystem.getMxMcu().getRIFService().RisafDDR_ID_RefParameters().size();
				
				 String accessRight1[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("1",memoryName);
				 String accessRight2[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("2",memoryName);
				 String accessRight3[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("3",memoryName);
				 String accessRight4[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("4",memoryName);
				 String accessRight5[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("5",memoryName);
				 String accessRight6[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("6",memoryName); 
				 String accessRight7[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("7",memoryName);
				 String accessRight8[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("8",memoryName);
				 String accessRight9[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("9",memoryName);
				 String accessRight10[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("10",memoryName); 
				 String accessRight11[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("11",memoryName);
				 String accessRight12[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("12",memoryName);
				 String accessRight13[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("13",memoryName); 
				 String accessRight14[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("14",memoryName);
				 String accessRight15[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("15",memoryName);
				
				String[][] accessRightOriginal = { accessRight1, accessRight2, accessRight3, accessRight4, accessRight5, accessRight6,
						accessRight7, accessRight8, accessRight9, accessRight10, accessRight11, accessRight12, accessRight13, accessRight14, accessRight15 };
				String[][] accessRight = new String[regionSize][7];

				for (int countRow = 0; countRow < regionSize; countRow++) {

					risaf1Table_1.addCell(createTableCell(String.valueOf(countRow + 1), STGraphicChart.White.getColor(), false));
					for (int j = 0; j < 7; j++) {
						int readIndex = j * 3;
						int writeIndex = readIndex + 1;
						int privIndex = readIndex + 2;

						char ch1 = accessRightOriginal[countRow][readIndex].equals("true") ? 'r' : '_';
						char ch2 = accessRightOriginal[countRow][writeIndex].equals("true") ? 'w' : '_';
						char ch3 = accessRightOriginal[countRow][privIndex].equals("true") ? 'p' : '_';

						accessRight[countRow][j] = "" + ch1 + ch2 + ch3;

						risaf1Table_1.addCell(createTableCell(accessRight[countRow][j], STGraphicChart.White.getColor(), false));
					}
				}
			} catch (BadElementException ex) {
				risaf1Table_1 = null;
				log.fatal("Exception caught", ex);
			}

			return risaf1Table_1;
		}

		/**
		 * RISAF access for two regions and three CIDs. Rows follow the OCTOSPI ID list size, which
		 * must not exceed two, and each array needs nine flags.
		 */
		private Table fillRisaf2AccessTableByMemoryName(String memoryName) {
			Table risaf1Table_1;
			try {
				risaf1Table_1 = new Table(4, 1);

				risaf1Table_1.setBorderColor(STGraphicChart.Black.getColor());

				risaf1Table_1.setPadding(1);
				risaf1Table_1.setSpacing(0);
				risaf1Table_1.setBorderWidth(1);
				Cell defaultCell = risaf1Table_1.getDefaultCell();
				defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
				defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				risaf1Table_1.setDefaultCell(defaultCell);

				Cell cell = new Cell("RISAF Region ID");
				cell.setHeader(true);
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID0_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID1_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID2_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				risaf1Table_1.setCellsFitPage(true);

				float[] risaf1Table_1Sizes = { 100f, 100f, 100f, 100f };
				risaf1Table_1.setWidth(95);
				risaf1Table_1.setWidths(risaf1Table_1Sizes);
				risaf1Table_1.setTableFitsPage(true);
				risaf1Table_1.setCellsFitPage(true);
				int regionSize = MxSystem.getMxMcu().getRIFService().RisafOCTOSPI_ID_RefParameters().size();
				String accessRight1 [] =MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("1",memoryName);
				String accessRight2 [] =MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("2",memoryName);
				String[][] accessRightOriginal = { accessRight1, accessRight2 };
				String[][] accessRight = new String[regionSize][3];

				for (int countRow = 0; countRow < regionSize; countRow++) {

					risaf1Table_1.addCell(createTableCell(String.valueOf(countRow + 1), STGraphicChart.White.getColor(), false));
					for (int j = 0; j < 3; j++) {
						int readIndex = j * 3;
						int writeIndex = readIndex + 1;
						int privIndex = readIndex + 2;

						char ch1 = accessRightOriginal[countRow][readIndex].equals("true") ? 'r' : '_';
						char ch2 = accessRightOriginal[countRow][writeIndex].equals("true") ? 'w' : '_';
						char ch3 = accessRightOriginal[countRow][privIndex].equals("true") ? 'p' : '_';

						accessRight[countRow][j] = "" + ch1 + ch2 + ch3;

						risaf1Table_1.addCell(createTableCell(accessRight[countRow][j], STGraphicChart.White.getColor(), false));
					}
				}
			} catch (BadElementException ex) {
				risaf1Table_1 = null;
				log.fatal("Exception caught", ex);
			}

			return risaf1Table_1;
		}

		/**
		 * Four regions and seven CIDs. Rows follow the PCIE ID list, whose entries also fill the
		 * ID column, so it must not exceed four.
		 */
		private Table fillRisaf4AccessTableByMemoryName(String memoryName) {
			Table risaf1Table_1;
			try {
				risaf1Table_1 = new Table(8, 1);

				risaf1Table_1.setBorderColor(STGraphicChart.Black.getColor());

				risaf1Table_1.setPadding(1);
				risaf1Table_1.setSpacing(0);
				risaf1Table_1.setBorderWidth(1);
				Cell defaultCell = risaf1Table_1.getDefaultCell();
				defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
				defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				risaf1Table_1.setDefaultCell(defaultCell);

				Cell cell = new Cell("RISAF Region ID");
				cell.setHeader(true);
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID0_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID1_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID2_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID3_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID4_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID5_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID6_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				risaf1Table_1.setCellsFitPage(true);

				float[] risaf1Table_1Sizes = { 10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f };
				risaf1Table_1.setWidth(120);
				risaf1Table_1.setWidths(risaf1Table_1Sizes);
				risaf1Table_1.setTableFitsPage(true);
				risaf1Table_1.setCellsFitPage(true);
				String accessRight1[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("1",memoryName);
				String accessRight2[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("2",memoryName);
				String accessRight3[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("3",memoryName);
				String accessRight4[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("4",memoryName);
				String[][] accessRightOriginal = { accessRight1, accessRight2, accessRight3, accessRight4 };
				String[][] accessRight = new String[MxSystem.getMxMcu().getRIFService().RisafPCIE_ID_RefParameters().size()][7];

				for (int countRow = 0; countRow < MxSystem.getMxMcu().getRIFService().RisafPCIE_ID_RefParameters().size(); countRow++) {

					risaf1Table_1.addCell(createTableCell(
							(String) MxSystem.getMxMcu().getRIFService().RisafPCIE_ID_RefParameters().get(countRow),
							STGraphicChart.White.getColor(), false));
					for (int j = 0; j < 7; j++) {
						int readIndex = j * 3;
						int writeIndex = readIndex + 1;
						int privIndex = readIndex + 2;

						char ch1 = accessRightOriginal[countRow][readIndex].equals("true") ? 'r' : '_';
						char ch2 = accessRightOriginal[countRow][writeIndex].equals("true") ? 'w' : '_';
						char ch3 = accessRightOriginal[countRow][privIndex].equals("true") ? 'p' : '_';

						accessRight[countRow][j] = "" + ch1 + ch2 + ch3;

						risaf1Table_1.addCell(createTableCell(accessRight[countRow][j], STGraphicChart.White.getColor(), false));
					}
				}
			} catch (BadElementException ex) {
				risaf1Table_1 = null;
				log.fatal("Exception caught", ex);
			}

			return risaf1Table_1;
		}
	
		//RISAF1 model 
		
		private Table fillRisaf1AccessTable()
		{
			// RISAF1 access rights for BKPSRAM: four regions and seven CIDs, with rows from the
			// BKPSRAM ID list.
			Table risaf1Table_1;
			try
		    {
				risaf1Table_1 = new Table(8, 1);

				risaf1Table_1.setBorderColor(STGraphicChart.Black.getColor());

				risaf1Table_1.setPadding(1);
				risaf1Table_1.setSpacing(0);
				risaf1Table_1.setBorderWidth(1);
				Cell defaultCell = risaf1Table_1.getDefaultCell();
				defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
				defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				risaf1Table_1.setDefaultCell(defaultCell);

				Cell cell = new Cell("RISAF Region ID");
				cell.setHeader(true);
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID0_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID1_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID2_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID3_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID4_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				cell = new Cell("CID5_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);
				
				cell = new Cell("CID6_RWP");
				cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
				risaf1Table_1.addCell(cell);

				risaf1Table_1.setCellsFitPage(true);

				float[] risaf1Table_1Sizes = { 10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f };
				risaf1Table_1.setWidth(120);
				risaf1Table_1.setWidths(risaf1Table_1Sizes);
				risaf1Table_1.setTableFitsPage(true);
				risaf1Table_1.setCellsFitPage(true);
				String accessRight1[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("1","BKPSRAM");
				String accessRight2[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("2","BKPSRAM");
				String accessRight3[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("3","BKPSRAM");
				String accessRight4[] = MxSystem.getMxMcu().getRIFService().RisafMemory_Object_Access_right("4","BKPSRAM");
				String[][] accessRightOriginal = { accessRight1, accessRight2, accessRight3, accessRight4 };
				String[][] accessRight = new String[MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_ID_RefParameters().size()][7];


			 for(int countRow=0;countRow <MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_ID_RefParameters().size(); countRow++)
			 {

				 risaf1Table_1.addCell(createTableCell((String)MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_ID_RefParameters().get(countRow),STGraphicChart.White.getColor(),false)) ;							 
				 for(int j = 0 ; j<7 ; j++)
		  		    {
					 int readIndex = j * 3;
					 int writeIndex = readIndex + 1;
					 int privIndex = readIndex + 2;
		                
					 char ch1 = accessRightOriginal[countRow][readIndex].equals("true") ? 'r' : '_';
			            char ch2 = accessRightOriginal[countRow][writeIndex].equals("true") ? 'w' : '_';
			            char ch3 = accessRightOriginal[countRow][privIndex].equals("true") ? 'p' : '_';
			            
			            accessRight[countRow][j] = "" + ch1 + ch2 + ch3;
			            
			            risaf1Table_1.addCell(createTableCell(accessRight[countRow][j],STGraphicChart.White.getColor(),false)) ;							 
			            }			 
			           }
				}  catch (BadElementException ex)
		    {
				risaf1Table_1 = null;
		      log.fatal("Exception caught", ex);
		    }
			

			return risaf1Table_1;
		}
		
		 
	 /**
	  * RISAF1 region table for BKPSRAM: ID, name, start, size and Boolean secure and encrypt
	  * flags, one row per ID list entry.
	  */
	 private Table fillRisaf1Table()

	 {
		 Table risaf1Table;
	 	try
	     {
	 		risaf1Table = new Table(6, 1);

	 		risaf1Table.setBorderColor(STGraphicChart.Black.getColor());

	 		risaf1Table.setPadding(1);
	 		risaf1Table.setSpacing(0);
	 		risaf1Table.setBorderWidth(1);
	 		Cell defaultCell = risaf1Table.getDefaultCell();
	 		defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
	 		defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
	 		risaf1Table.setDefaultCell(defaultCell);

	 		Cell cell = new Cell("RISAF Region ID");
	 		cell.setHeader(true);
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf1Table.addCell(cell);

	 		cell = new Cell("Region name ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf1Table.addCell(cell);

	 		cell = new Cell("Start address ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf1Table.addCell(cell);
	 		
	 		cell = new Cell("Region size ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf1Table.addCell(cell);
	 		
	 		cell = new Cell("Secure");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf1Table.addCell(cell);

	 		cell = new Cell("Encrypt");
	 		risaf1Table.addCell(cell);
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		 		 
	 		risaf1Table.endHeaders();

	 		risaf1Table.setCellsFitPage(true);

	 		float[] risaf1TableSizes = {100f,100f,100f,100f,100f,100f};

	 		risaf1Table.setWidth(95);
	 		risaf1Table.setWidths(risaf1TableSizes);
	 		risaf1Table.setTableFitsPage(true);
	 		risaf1Table.setCellsFitPage(true);
	 		MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_ID_RefParameters();

	 		for(int countRow=0;countRow <MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_ID_RefParameters().size(); countRow++)
	 		{

	 			risaf1Table.addCell(createTableCell((String)MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_ID_RefParameters().get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf1Table.addCell(createTableCell((String)MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_Region_Names_RefParameters().get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf1Table.addCell(createTableCell(Arrays.asList(MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_Start_Adress_RefParameters()).get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf1Table.addCell(createTableCell(Arrays.asList(MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_Region_Size_RefParameters()).get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf1Table.addCell(createTableCell(((Boolean) (MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_Secure_RefParameters()).get(countRow)).toString(),STGraphicChart.White.getColor(),false)) ;
				risaf1Table.addCell(createTableCell(((Boolean)(MxSystem.getMxMcu().getRIFService().RisafBKPSRAM_Encrypt_RefParameters()).get(countRow)).toString(),STGraphicChart.White.getColor(),false)) ;

	 		}
	     }
	 	catch (BadElementException ex)
	     {
	 		risaf1Table = null;
	       log.fatal("Exception caught", ex);
	     }


	 	return risaf1Table;
	 }
	 
	// RISAF2 model
	 private Table fillRisaf2Table()

	 {
	 	// RISAF2 region table for OCTOSPI; here the region size list holds Strings and is read
	 	// directly rather than through Arrays.asList.
	 	Table risaf2Table;
	 	try
	     {
	 		risaf2Table = new Table(6, 1);

	 		risaf2Table.setBorderColor(STGraphicChart.Black.getColor());

	 		risaf2Table.setPadding(1);
	 		risaf2Table.setSpacing(0);
	 		risaf2Table.setBorderWidth(1);
	 		Cell defaultCell = risaf2Table.getDefaultCell();
	 		defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
	 		defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
	 		risaf2Table.setDefaultCell(defaultCell);

	 		Cell cell = new Cell("RISAF Region ID");
	 		cell.setHeader(true);
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf2Table.addCell(cell);

	 		cell = new Cell("Region name ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf2Table.addCell(cell);

	 		cell = new Cell("Start address ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf2Table.addCell(cell);
	 		
	 		cell = new Cell("Region size ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf2Table.addCell(cell);
	 		
	 		cell = new Cell("Secure");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf2Table.addCell(cell);

	 		cell = new Cell("Encrypt");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf2Table.addCell(cell);
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		 		 
	 		risaf2Table.endHeaders();

	 		risaf2Table.setCellsFitPage(true);

	 		float[] risaf2TableSizes = {100f,100f,100f,100f,100f,100f};

	 		risaf2Table.setWidth(95);
	 		risaf2Table.setWidths(risaf2TableSizes);
	 		risaf2Table.setTableFitsPage(true);
	 		risaf2Table.setCellsFitPage(true);
	 		MxSystem.getMxMcu().getRIFService().RisafOCTOSPI_ID_RefParameters();

	 		for(int countRow=0;countRow <MxSystem.getMxMcu().getRIFService().RisafOCTOSPI_ID_RefParameters().size(); countRow++)
	 		{

				risaf2Table.addCell(createTableCell((String) MxSystem.getMxMcu().getRIFService().RisafOCTOSPI_ID_RefParameters().get(countRow), STGraphicChart.White.getColor(), false));
				risaf2Table.addCell(createTableCell((String) MxSystem.getMxMcu().getRIFService().RisafOCTOSPI_Region_Names_RefParameters().get(countRow), STGraphicChart.White.getColor(), false));
				risaf2Table.addCell(createTableCell(Arrays
						.asList(MxSystem.getMxMcu().getRIFService().RisafOctoSPI_Start_Adress_RefParameters()).get(countRow), STGraphicChart.White.getColor(), false));
				risaf2Table.addCell(createTableCell((String) MxSystem.getMxMcu().getRIFService().RisafOCTOSPI_Region_Size_RefParameters().get(countRow), STGraphicChart.White.getColor(), false));
				risaf2Table.addCell(createTableCell(((Boolean) MxSystem.getMxMcu().getRIFService().RisafOCTOSPI_Secure_RefParameters().get(countRow)).toString(),STGraphicChart.White.getColor(),false));
				risaf2Table.addCell(createTableCell(((Boolean)MxSystem.getMxMcu().getRIFService().RisafOCTOSPI_Encrypt_RefParameters().get(countRow)).toString(),STGraphicChart.White.getColor(),false));

	 		}
	     }
	 	catch (BadElementException ex)
	     {
	 		risaf2Table = null;
	       log.fatal("Exception caught", ex);
	     }


	 	return risaf2Table;
	 }
	 
	 //RISAF4 model 

	 private Table fillRisaf3Table()

	 {
	 	// DDR region table; the encrypt list is cast to String here, while the secure list holds
	 	// Booleans.
	 	Table risaf3Table;
	 	try
	     {
	 		risaf3Table = new Table(6, 1);

	 		risaf3Table.setBorderColor(STGraphicChart.Black.getColor());

	 		risaf3Table.setPadding(1);
	 		risaf3Table.setSpacing(0);
	 		risaf3Table.setBorderWidth(1);
	 		Cell defaultCell = risaf3Table.getDefaultCell();
	 		defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
	 		defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
	 		risaf3Table.setDefaultCell(defaultCell);

	 		Cell cell = new Cell("RISAF Region ID");
	 		cell.setHeader(true);
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf3Table.addCell(cell);

	 		cell = new Cell("Region name ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf3Table.addCell(cell);

	 		cell = new Cell("Start address ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf3Table.addCell(cell);
	 		
	 		cell = new Cell("Region size ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf3Table.addCell(cell);
	 		
	 		cell = new Cell("Secure");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf3Table.addCell(cell);

	 		cell = new Cell("Encrypt");
	 		risaf3Table.addCell(cell);
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		 		 
	 		risaf3Table.endHeaders();

	 		risaf3Table.setCellsFitPage(true);

	 		float[] risaf3TableSizes = {100f,100f,100f,100f,100f,100f};

	 		risaf3Table.setWidth(95);
	 		risaf3Table.setWidths(risaf3TableSizes);
	 		risaf3Table.setTableFitsPage(true);
	 		risaf3Table.setCellsFitPage(true);
	 		MxSystem.getMxMcu().getRIFService().RisafDDR_ID_RefParameters();

	 		for(int countRow=0;countRow <MxSystem.getMxMcu().getRIFService().RisafDDR_ID_RefParameters().size(); countRow++)
	 		{

	 			risaf3Table.addCell(createTableCell((String)MxSystem.getMxMcu().getRIFService().RisafDDR_ID_RefParameters().get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf3Table.addCell(createTableCell((String)MxSystem.getMxMcu().getRIFService().RisafDDR_Region_Names_RefParameters().get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf3Table.addCell(createTableCell(Arrays.asList(MxSystem.getMxMcu().getRIFService().RisafDDR_Start_Adress_RefParameters()).get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf3Table.addCell(createTableCell(Arrays
						.asList(MxSystem.getMxMcu().getRIFService().RisafDDR_Region_Size_RefParameters()).get(countRow),STGraphicChart.White.getColor(),false)) ;
				risaf3Table.addCell(createTableCell(((Boolean) MxSystem.getMxMcu().getRIFService().RisafDDR_Secure_RefParameters().get(countRow)).toString(),STGraphicChart.White.getColor(),false));
	 			risaf3Table.addCell(createTableCell(((String) MxSystem.getMxMcu().getRIFService().RisafDDR_Encrypt_RefParameters().get(countRow)).toString(),STGraphicChart.White.getColor(),false));

	 		}
	     }
	 	catch (BadElementException ex)
	     {
	 		risaf3Table = null;
	       log.fatal("Exception caught", ex);
	     }


	 	return risaf3Table;
	 }
	 
	 // RISAF5 model
	 
	 private Table fillRisaf4Table()

	 {
	 	// PCIE region table with Boolean secure and encrypt flags, one row per PCIE ID list entry.
	 	Table risaf4Table;
	 	try
	     {
	 		risaf4Table = new Table(6, 1);

	 		risaf4Table.setBorderColor(STGraphicChart.Black.getColor());

	 		risaf4Table.setPadding(1);
	 		risaf4Table.setSpacing(0);
	 		risaf4Table.setBorderWidth(1);
	 		Cell defaultCell = risaf4Table.getDefaultCell();
	 		defaultCell.setVerticalAlignment(Element.ALIGN_LEFT);
	 		defaultCell.setHorizontalAlignment(Element.ALIGN_LEFT);
	 		risaf4Table.setDefaultCell(defaultCell);

	 		Cell cell = new Cell("RISAF Region ID");
	 		cell.setHeader(true);
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf4Table.addCell(cell);

	 		cell = new Cell("Region name ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf4Table.addCell(cell);

	 		cell = new Cell("Start address ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf4Table.addCell(cell);
	 		
	 		cell = new Cell("Region size ");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf4Table.addCell(cell);
	 		
	 		cell = new Cell("Secure");
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		risaf4Table.addCell(cell);

	 		cell = new Cell("Encrypt");
	 		risaf4Table.addCell(cell);
	 		cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
	 		 		 
	 		risaf4Table.endHeaders();

	 		risaf4Table.setCellsFitPage(true);

	 		float[] risaf4TableSizes = {100f,100f,100f,100f,100f,100f};

	 		risaf4Table.setWidth(95);
	 		risaf4Table.setWidths(risaf4TableSizes);
	 		risaf4Table.setTableFitsPage(true);
	 		risaf4Table.setCellsFitPage(true);
	 		MxSystem.getMxMcu().getRIFService().RisafPCIE_ID_RefParameters();

	 		for(int countRow=0;countRow <MxSystem.getMxMcu().getRIFService().RisafPCIE_ID_RefParameters().size(); countRow++)
	 		{

	 			risaf4Table.addCell(createTableCell((String)MxSystem.getMxMcu().getRIFService().RisafPCIE_ID_RefParameters().get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf4Table.addCell(createTableCell((String)MxSystem.getMxMcu().getRIFService().RisafPCIE_Region_Names_RefParameters().get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf4Table.addCell(createTableCell(Arrays.asList(MxSystem.getMxMcu().getRIFService().RisafPCIE_Start_Adress_RefParameters()).get(countRow),STGraphicChart.White.getColor(),false)) ;
	 			risaf4Table.addCell(createTableCell(Arrays
						.asList(MxSystem.getMxMcu().getRIFService().RisafPCIE_Region_Size_RefParameters()).get(countRow),STGraphicChart.White.getColor(),false)) ;
				risaf4Table.addCell(createTableCell(((Boolean) MxSystem.getMxMcu().getRIFService().RisafPCIE_Secure_RefParameters().get(countRow)).toString(),STGraphicChart.White.getColor(),false));
	 			risaf4Table.addCell(createTableCell(((Boolean) MxSystem.getMxMcu().getRIFService().RisafPCIE_Encrypt_RefParameters().get(countRow)).toString(),STGraphicChart.White.getColor(),false));
	 		}
	     }
	 	catch (BadElementException ex)
	     {
	 		risaf4Table = null;
	       log.fatal("Exception caught", ex);
	     }


	 	return risaf4Table;
	 }

	/**
	 * Six-column RIMU table copied cell by cell from the RIF service's RIMU JTable; String.valueOf
	 * shows null cells as "null".
	 */
	private static Table fillRimuTable()
	{
		Table rimuTable;
		try
	    {
			rimuTable = new Table(6, 1);

			rimuTable.setBorderColor(STGraphicChart.Black.getColor());

			rimuTable.setPadding(1);
			rimuTable.setSpacing(0);
			rimuTable.setBorderWidth(1);
			Cell defaultCell = rimuTable.getDefaultCell();
			defaultCell.setVerticalAlignment(Element.ALIGN_CENTER);
			defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			rimuTable.setDefaultCell(defaultCell);

			Cell cell = new Cell("RIMU IP");
			cell.setHeader(true);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rimuTable.addCell(cell);

			cell = new Cell("RIMU ID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rimuTable.addCell(cell);

			cell = new Cell("CID Selection");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rimuTable.addCell(cell);

			cell = new Cell("Master CID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			rimuTable.addCell(cell);

			cell = new Cell("Secure");
			rimuTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			
			cell = new Cell("Privilege");
			rimuTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			
			rimuTable.endHeaders();

			rimuTable.setCellsFitPage(true);

			float[] rimuTableSizes ={20f,20f,20f,20f,20f,20f};

			rimuTable.setWidth(95);
			rimuTable.setWidths(rimuTableSizes);
			rimuTable.setTableFitsPage(true);
			rimuTable.setCellsFitPage(true);
 // Get RIMU Data

			JTable rimuTableModel =MxSystem.getMxMcu().getRIFService().getRimuTable();

			for (int countRow = 0; countRow < rimuTableModel.getRowCount(); countRow++)
			{
				rimuTable
						.addCell(createTableCell(String.valueOf(rimuTableModel.getValueAt(countRow, 0)),
								STGraphicChart.White.getColor(), false));
				rimuTable.addCell(createTableCell(String.valueOf(rimuTableModel.getValueAt(countRow, 1)),
						STGraphicChart.White.getColor(), false));
				rimuTable.addCell(createTableCell(String.valueOf(rimuTableModel.getValueAt(countRow, 2)),
						STGraphicChart.White.getColor(), false));
				rimuTable.addCell(createTableCell(String.valueOf(rimuTableModel.getValueAt(countRow, 3)),
						STGraphicChart.White.getColor(), false));
				rimuTable.addCell(createTableCell(String.valueOf(rimuTableModel.getValueAt(countRow, 4)),
						STGraphicChart.White.getColor(), false));
				rimuTable.addCell(createTableCell(String.valueOf(rimuTableModel.getValueAt(countRow, 5)),
						STGraphicChart.White.getColor(), false));
			}
	    }
		catch (BadElementException ex)
	    {
			rimuTable = null;
	      log.fatal("Exception caught", ex);
	    }
		

		return rimuTable;
	}
	
	
	
	/**
	 * Six-column RISUP table copied from the model that propertyChange stores through
	 * setRisupmodel. Cells use toString, so each cell must be non-null; a null raises
	 * NullPointerException, which only the general catch in generatePdfReport handles.
	 */
	private static Table fillRisupTable()
	{
		Table risupTable;
		try
	    {
			risupTable = new Table(6, 1);

			risupTable.setBorderColor(STGraphicChart.Black.getColor());

			risupTable.setPadding(1);
			risupTable.setSpacing(0);
			risupTable.setBorderWidth(1);
			Cell defaultCell = risupTable.getDefaultCell();
			defaultCell.setVerticalAlignment(Element.ALIGN_CENTER);
			defaultCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			risupTable.setDefaultCell(defaultCell);

			Cell cell = new Cell("Peripherals");
			cell.setHeader(true);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			risupTable.addCell(cell);

			cell = new Cell("ID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			risupTable.addCell(cell);

			cell = new Cell("CID");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			risupTable.addCell(cell);

			cell = new Cell("Secure");
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			risupTable.addCell(cell);

			cell = new Cell("Privilege");
			risupTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			
			cell = new Cell("Lock");
			risupTable.addCell(cell);
			cell.setBackgroundColor(STGraphicChart.LightGray.getColor());
			
			risupTable.endHeaders();

			risupTable.setCellsFitPage(true);

			float[] risupTableSizes = {20f,20f,10f,20f,20f,20f};

			risupTable.setWidth(95);
			risupTable.setWidths(risupTableSizes);
			risupTable.setTableFitsPage(true);
			risupTable.setCellsFitPage(true);
 // Get RISUP Data

			JTable risupTableModel =MxSystem.getMxMcu().getRIFService().getRisupmodel();

			for (int countRow = 0; countRow < risupTableModel.getRowCount(); countRow++)
			{
				risupTable
						.addCell(createTableCell(risupTableModel.getValueAt(countRow, 0).toString(),
								STGraphicChart.White.getColor(), false));
				risupTable.addCell(createTableCell(risupTableModel.getValueAt(countRow, 1).toString(),
						STGraphicChart.White.getColor(), false));
				risupTable.addCell(createTableCell(risupTableModel.getValueAt(countRow, 2).toString(),
						STGraphicChart.White.getColor(), false));
				risupTable.addCell(createTableCell(risupTableModel.getValueAt(countRow, 3).toString(),
						STGraphicChart.White.getColor(), false));
				risupTable.addCell(createTableCell(risupTableModel.getValueAt(countRow, 4).toString(),
						STGraphicChart.White.getColor(), false));
				risupTable.addCell(createTableCell(risupTableModel.getValueAt(countRow, 5).toString(),
						STGraphicChart.White.getColor(), false));
			}
	    }
		catch (BadElementException ex)
	    {
			risupTable = null;
	      log.fatal("Exception caught", ex);
	    }
		

		return risupTable;
	}
	
    /**
     * Builds a body cell holding the text in the report's bold or regular cell font, limited to
     * three lines and with the given background; every call in this class passes false.
     */
    private static Cell createTableCell(String content, Color bkgColor, boolean useBold) throws BadElementException
    {
      Cell cell;
      if (useBold)
      {
        cell = new Cell(new Phrase(content, ReportFormatManager.boldCellFont));
      }
      else
      {
        cell = new Cell(new Phrase(content, ReportFormatManager.cellFont));
      }
      cell.setMaxLines(3);
      
      cell.setBackgroundColor(bkgColor);
      
      return cell;
    }
	
}
