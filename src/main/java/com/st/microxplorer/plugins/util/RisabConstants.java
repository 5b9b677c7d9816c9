/*
 * Groups the names and labels for RISAB internal-memory regions: table header texts with their
 * tooltips, fragments that are concatenated into parameter names, and lists of region, memory and
 * owner names. The two header arrays are parallel, so a column's tooltip sits at the same index as
 * its header. Almost all fields are public, static and not final. Any code can therefore reassign
 * them or overwrite array slots, and every other reader sees the change.
 */
package com.st.microxplorer.plugins.util;

import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;

public class RisabConstants {
    
    // RISAB 
    
    // region ATTRIBUTS
    public static String[] columnNames =  {
                                             " ID",
                                             "Name",
                                             "Owner",
                                             "Security",
                                             "Privilege",
                                             "Start address",
                                             "Region size",
                                             "CID Filtering",
                                             "R",
                                             "W",
                                             "P",
                                             "R",
                                             "W",
                                             "P",
                                             "R",
                                             "W",
                                             "P",
                                             "R",
                                             "W",
                                             "P",
                                             "R",
                                             "W",
                                             "P",
                                             "R",
                                             "W",
                                             "P",
                                             "R",
                                             "W",
                                             "P"
                                            };
    
    /**
     * Keeps the same 29-entry order as columnNames; an entry added to one array and not the other
     * shifts every later tooltip onto the wrong header.
     */
    public static String[] mToolTipColumn = {"ID of each Risab memory region",
            "Name of each Risab memory region",
            "Owner Of each region",
            "Security of each region",
            "Privilege of each region",
            "Start address",
            "Region size",
            "CID Filtering",
            "Access right Read to Master CID 0",
            "Access right Write to Master CID 0",
            "Access right Privilege to Master CID 0",
            "Access right Read to Master CID 1 ",
            "Access right Write to Master CID 1 ",
            "Access right Privilege to Master CID 1 ",
            "Access right Read to Master CID 2",
            "Access right Write to Master CID 2",
            "Access right Privilege to Master CID 2",
            "Access right Read to Master CID 3",
            "Access right Write to Master CID 3",
            "Access right Privilege to Master CID 3",
            "Access right Read to Master CID 4",
            "Access right Write to Master CID 4",
            "Access right Privilege to Master CID 4",
            "Access right Read to Master CID 5",
            "Access right Write to Master CID 5",
            "Access right Privilege to Master CID 5",
            "Access right Read to Master CID 6",
            "Access right Write to Master CID 6",
            "Access right Privilege to Master CID 6"   
                                    };
    
    /**
     * Evaluated once, when the class is first initialized, so it keeps the RIF service of
     * whichever MCU is current at that moment. Reading any non-final static here triggers that
     * lookup; reading the constant M33MASTER does not, because Java inlines it.
     */
    public static RIFService rif = MxSystem.getMxMcu().getRIFService();
    /**
     * Instance field, fetched again each time a RisabConstants object is made through the implicit
     * constructor.
     */
    private Mcu mcu =  MxSystem.getMxMcu();
    public static String Risab = "RISAB_";
    public static String    risabName         = "RISAB_Name_";
    
    public static String    owner            = "_Owner";
    
    /**
     * Differs from securedSuffix below only in letter case ("_Secured" versus "_secured"); String
     * comparisons are case-sensitive, so the two are not interchangeable.
     */
    public static String    secure           = "_Secured";
    
    public static String    priv             = "_Privilege";
    
    /**
     * Carries a trailing underscore that filteringSuffix lacks, so the two build different keys.
     */
    public static String    cid_Filtering    = "_CID_Filtering_";
    
    public static String    masterCID        = "_Master_CID";
    
    public static String    write            = "_Write";
    
    public static String    read             = "_Read";
       
    public static String    securedSuffix    = "_secured";
    
    public static String    privilegeSuffix  = "_priv";
    
    public static String    filteringSuffix  = "_CID_Filtering";
    
    public static String      RegionNameSuffix         = "_Region_Name";
           
    public static String      startAddressSuffix        = "_Start_Address";

    public static String     regionSizeSuffix          = "_Region_Size";
      
    public static String     regionSizeSumSuffix       = "_Region_Size_Sum" ;
    
    public static String     regionSizeSumSuffixM33Master   = "_Region_Size_Sum_M33" ;
    
    public static String     startAddressSuffixM33Master    = "_Start_Address_M33"  ;
    
    public static String     regionSizeSuffixM33Master      = "_Region_Size_M33" ;
      
    public static final String M33MASTER                        = "M33 Master";    
    
    /**
     * ListRegionsName and ListOfMemories both have six entries, while ListOfOwners has four.
     */
    public static String[] ListRegionsName       =  {"region1","region2","region3","region4", "region5","region6"};
    public static String[] ListOfMemories        = {"SYSRAM1","SYSRAM2","SRAM1","SRAM2","RETRAM","VDERAM"};
    public static String[] ListOfOwners          = {"TDCID", "CA35", "CM33", "CM0+"};
    //endregion
}
