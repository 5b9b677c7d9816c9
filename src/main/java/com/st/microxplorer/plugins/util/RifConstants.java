/*
 * Holds the RIF plugin's shared constants: display labels, family names, matching patterns, and
 * the name fragments that other code joins into parameter keys. The class declares only static
 * fields and blocks instantiation, so every member is read through the class name. The final
 * String fields are compile-time constants that Java copies into each class that reads them, so an
 * edited value reaches those classes only after they are recompiled. The two lists and two colors
 * are built once, when RifConstants is first initialized.
 */
package com.st.microxplorer.plugins.util;

import com.st.microxplorer.customgui.STGraphicChart;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

public class RifConstants {
    // Constants for RIF IP.
    public final static String BootRom_Rif = "Boot ROM";
    /**
     * Holds the same "-" text as Rimu_CID_Default, so an equals check cannot tell an unused RIF
     * entry from a default RIMU CID.
     */
    public final static String Rif_Unused = "-";
    public final static String Rif_cortex_A35 = "ARM Cortex-A35";
    public final static String Rif_cortex_M33 = "ARM Cortex-M33";
    public final static String Rif_cortex_M55 = "ARM Cortex-M55";
    public final static String Rif_CID1 = "CID_1";
    public final static String Rif_CID2 = "CID_2";
    public final static String Rif_CID0 = "CID_0";
    public final static String Rif_Risup = "RISUP";
    public final static String Menu_RisupCte = "Peripherals (RISUP)";
    public final static String Menu_RisafCte = "External memories (RISAF)";
    public final static String Menu_RisabCte = "Internal memories (RISAB)";
    public final static String Menu_RisalCte = "Low Power SRAM (RISAL)";
    public final static String Menu_IacCte = "Interrupts (IAC)";
    public final static String Menu_RifAwareIpCte = "RIF-Aware IPs";
    public final static String Menu_RifConfigCte = "RIF Configuration";
    public final static String Label_defaultConfig = "Default Configuration";
    public final static String Menu_RimuCte = "Domains (RIMU)";
    public final static String Menu_RifTooltip = "Resource isolation framework";
    public final static String Rif_Rimu = "RIMU";
    public final static String Rimu_CID_Default = "-";
    public final static String Rimu_CID0 = "0";
    public final static String Rimu_CID1 = "1";
    public final static String Rimu_CID2 = "2";
    public final static String Rimu_CID3 = "3";
    public final static String Rimu_LTDC_Default_CID = "4";
    public final static String _CID_Selection_RIMU = "_CID_Selection_RIMU";
    /**
     * Equal to rimu_Secure_Parameter_Suffix, and _Privilege_RIMU below equals
     * rimu_Privilege_Parameter_Suffix; they are separate fields, so changing one of a pair leaves
     * the other as it was.
     */
    public final static String _Secure_RIMU = "_Secure_RIMU";
    public final static String _Privilege_RIMU = "_Privilege_RIMU";
    public final static String  ETR_IP_NAME = "ETR";
    
    public final static String LTDC_IP_NAME = "LTDC";
    public final static String Risup_CID_Suffix = "_CID";
    public final static String Rimu_CID_Suffix = "_CID_RIMU";
    public final static String Rimu_Name_Suffix = "Name";
    public final static String Rimu_Id_Suffix = "Id";
    public final static String rimuGlobalLockParameterName = "Global_Lock_RIMU";
    public final static String rimuGlobalLockParameterStatus = "Global_Lock_RIMU_status";
    public final static String risup_Secure_Parameter_Suffix = "_Secured";
    public final static String rimu_Secure_Parameter_Suffix = "_Secure_RIMU";
    public final static String risup_Privilege_Parameter_Suffix = "_Privilege";
    public final static String rimu_Privilege_Parameter_Suffix = "_Privilege_RIMU";
    public final static String rimu_CortexM33="M33";
    public final static String rimu_CortexA35="A35";
    public final static String rimu_CortexM55="M55";
    public final static String rimuTableName = "Rimu Table";
    public final static String mp2McuFamily = "STM32MP2";
    public final static String mp25McuFamily = "STM32MP25";
    public final static String mp21McuFamily = "STM32MP21";
    public final static String n6McuFamily = "STM32N6";
    /**
     * Anchored to the whole string: a P, one capital letter, then one or two digits, so "PA0" and
     * "PB12" match while "PA123", "pa0" and "P0" do not.
     */
    public final static String gpioRegex = "^P[A-Z]\\d{1,2}$";
    public final static String gpioString = "GPIO";
    public final static String rccString = "RCC";
    public final static String tampString = "TAMP";
    public final static String hsemString="HSEM";
    public final static String exti1String ="EXTI1";
    public final static String exti2String ="EXTI2";
    public final static String rccFeatureColumn="Features (RCC Resource ID)";
    public final static String trueString = "true";
    public final static String falseString="false";
    /**
     * The leading and trailing .* let a whole-string match, as String.matches performs, accept any
     * text containing MCO1_CFGR or MCO2_CFGR, such as "RCC_MCO2_CFGR_x"; "MCO3_CFGR" fails because
     * the class allows only 1 or 2.
     */
    public final static String rccMcoFeatureRegex = ".*MCO[12]_CFGR.*";
    public final static String mcoRootClockPrefix="CK_MCO";
    public final static String ospi1String = "OCTOSPI1";
    public final static String ospi2String = "OCTOSPI2";
    public final static String ospimString = "OCTOSPIM";
    public final static String otfdec1String = "OTFDEC1";
    public final static String otfdec2String = "OTFDEC2";
    /**
     * Arrays.asList returns a fixed-size list backed by its array: set works, but add or remove
     * throws UnsupportedOperationException. It holds the OCTOSPI1, OCTOSPI2, OTFDEC1 and OTFDEC2
     * names but not ospimString.
     */
    public final static List<String> concernedIpNameList = Arrays.asList(ospi1String, ospi2String,otfdec1String,otfdec2String);
    public final static String TAMP_BKP_REG = "TAMP_BKP_REG";
    public static final String IoInstance = "IoInstance";
    /**
     * Both colors are read from STGraphicChart once, during class initialization; they are not
     * compile-time constants, so readers fetch them from this class at run time.
     */
    public static final Color nonEditableColor=STGraphicChart.LightGray.getColor();
    public static final Color editableColor=STGraphicChart.BlackFG.getColor();

    /**
     * Throwing, rather than only being private, also stops creation through reflection.
     */
    private RifConstants() {
        throw new IllegalStateException("RifConstants class");
    }

    /**
     * Constants for IAC IP.
     */
    public final static String Rif_Iac = "RIF_IAC";
    public final static String Iac_Name_Suffix = "Name";
    public final static String iac_Activation_Parameter_Suffix = "_Enable_IAC";
    /**
     * Fixed-size Arrays.asList view of twelve names; membership tests go by exact, case-sensitive
     * String.equals.
     */
    public final static List<String> ListIpsNotAllSupportedN6 = Arrays.asList("SAES", "CRYP", "FLASH", "NPU", "PKA",
                                                                              "MCE1", "MCE2", "MCE3", "MCE4", "I2C1",
                                                                              "SDMMC1", "SDMMC2");
    public final static String RIFAWARE_IPS_PARAM_NAME = "ListIpsRifAware";
    public final static String PSEUDORIFAWARE_IPS_PARAM_NAME = "ListIpsPseudoRifAware";
    /**
     * Each of these four values starts with a space, so concatenating one after a name gives, for
     * example, "I2C1 Secure" with no separator added.
     */
    public final static String SECUREWITHSPACE = " Secure";
    public final static String CIDWITHSPACE = " Cid";
    public final static String PRIVILEGEWITHSPACE= " Privilege";
    public final static String LOCKWITHSPACE=" Lock";
    public final static String mcubootContextName="CortexM33SFSBLM";
}
