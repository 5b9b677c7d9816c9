/*
 * Supplies the RISAF external-memory table with header labels, per-column tooltips, DDR region
 * descriptions, and the name fragments concatenated into parameter keys. Headers and tooltips come
 * in parallel pairs: columnNames with mToolTipColumn for the seven-CID layout, and
 * columnNamesOCTOSPI with mToolTipColumnOCTOSPI for the three-CID layout. risafColumnNamesN6 is a
 * 13-column layout whose headers pair with no array in this class. The encryption choices in
 * risafEncrypt double as keys of risafEncryptTooltip. Nearly every field is public static and not
 * final, so a reassignment or array write anywhere is seen by all readers.
 */
package com.st.microxplorer.plugins.util;

import java.util.HashMap;
import java.util.Map;

public class risafConstants {

    // RISAF TAB (External memories (RISAF))
    
    // region ATTRIBUTS
    public static String[] risafColumnNamesN6       =  {
                                            "<html>  RISAF<br>region<br>  ID </html>",
                                            "<html> SubRegion<br>  name </html>",
                                            "<html> Start<br>Address<br>Offset</html>",
                                            "<html>Region<br>size",
                                            "<html>  SubRegion<br>CID<br>",
                                            "Filtering",
                                            "<html>  Delegated <br>CID<br>",
                                            "<html>  Delegation <br>enabled<br>",
                                            "Read",
                                            "Write",
                                            "Secure",
                                            "Privilege",
                                            "Lock"
                                            };
    
    /**
     * Twenty-seven columns: six region columns, then an R, W, P triple for master CIDs 0 to 6. CID
     * k's right j (0 Read, 1 Write, 2 Privilege) sits at 6 + 3k + j, so CID 4 Privilege is at 6 +
     * 12 + 2 = 20, which holds "P".
     */
    public static String[] columnNames       =  {
                                                   "<html>  RISAF<br>region<br>  ID </html>",
                                                   "<html> Region<br>  name </html>",
                                                   "<html> Start<br>address</html>",
                                                   "<html>Region<br>size",
                                                   "Secure",
                                                   "Encrypt",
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
     * Same first six columns as columnNames but only the CID 0 to 2 triples, 15 entries in all;
     * the index 6 + 3k + j still applies for k up to 2.
     */
    public static String[] columnNamesOCTOSPI       =  {
                                                        "<html>  RISAF<br>region<br>  ID </html>",
                                                        "<html> Region<br>  name </html>",
                                                        "<html> Start<br>address</html>",
                                                        "<html>Region<br>size",
                                                        "Secure",
                                                        "Encrypt",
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
     * Aligned index by index with columnNames (27 entries), so the CID 4 Privilege tooltip is at
     * index 20 in both arrays.
     */
    public static String[] mToolTipColumn = {
                                             "Risaf region id",
                                             "Region Name",
                                             "Start address",
                                             "Region size",
                                             "Secure the memory region",
                                             "Encrypt the memory region",
                                             "Assign memory region to Master CID 0 and set the access right Read",
                                             "Assign memory region to Master CID 0 and set the access right Write",
                                             "Assign memory region to Master CID 0 and set the access right Privilege",
                                             "Assign memory region to Master CID 1 and set the access right Read",
                                             "Assign memory region to Master CID 1 and set the access right Write",
                                             "Assign memory region to Master CID 1 and set the access right Privilege",
                                             "Assign memory region to Master CID 2 and set the access right Read",
                                             "Assign memory region to Master CID 2 and set the access right Write",
                                             "Assign memory region to Master CID 2 and set the access right Privilege",
                                             "Assign memory region to Master CID 3 and set the access right Read",
                                             "Assign memory region to Master CID 3 and set the access right Write",
                                             "Assign memory region to Master CID 3 and set the access right Privilege",
                                             "Assign memory region to Master CID 4 and set the access right Read",
                                             "Assign memory region to Master CID 4 and set the access right Write",
                                             "Assign memory region to Master CID 4 and set the access right Privilege",
                                             "Assign memory region to Master CID 5 and set the access right Read",
                                             "Assign memory region to Master CID 5 and set the access right Write",
                                             "Assign memory region to Master CID 5 and set the access right Privilege",
                                             "Assign memory region to Master CID 6 and set the access right Read",
                                             "Assign memory region to Master CID 6 and set the access right Write",
                                             "Assign memory region to Master CID 6 and set the access right Privilege" 
                                                        };
    
    /**
     * Fifteen DDR region descriptions. The first ten match mToolTipDDRColumn4go word for word, but
     * from index 10 on the two differ: index 10 is "Video decoder" here and "PCIe" there. The same
     * index therefore names a different region depending on which array is read.
     */
    public static String[] mToolTipDDRColumn={"Cortex-M33 Trusted Firmware M Code part",
            "Cortex-M33 Trusted Firmware M Data part",
            "Cortex-M33 application firmware Code part",
            "Cortex-M33 application firmware Data part",
            "Cortex-A35-Cortex-M33 non secure shared memory Linux reserved memory",
            "Spare for Cortex-M33",
            "BL31 device tree and context",
            "Cortex-A35 OP-TEE secure OS",
            "Linux kernel memory",
            "gpu reserved area",
            "Video decoder",
            "Video encoder",
            "LTDC secure layer",
            "LTDC secure rotation",
            "empty region"};
    
    /**
     * Also fifteen entries: it adds "PCIe" at index 10 and moves the video and LTDC layer entries
     * one place later. It ends with "Linux kernel memory over 2GO" in place of the rotation and
     * empty-region entries.
     */
    public static String[] mToolTipDDRColumn4go={"Cortex-M33 Trusted Firmware M Code part",
            "Cortex-M33 Trusted Firmware M Data part",
            "Cortex-M33 application firmware Code part",
            "Cortex-M33 application firmware Data part",
            "Cortex-A35-Cortex-M33 non secure shared memory Linux reserved memory",
            "Spare for Cortex-M33",
            "BL31 device tree and context",
            "Cortex-A35 OP-TEE secure OS",
            "Linux kernel memory",
            "gpu reserved area",
            "PCIe",
            "Video decoder",
            "Video encoder",
            "LTDC secure layer",
            "Linux kernel memory over 2GO"};
    
    /**
     * One entry per column of columnNamesOCTOSPI.
     */
    public static String[] mToolTipColumnOCTOSPI = {
                                                    "Risaf region id",
                                                    "Region Name",
                                                    "Start address",
                                                    "Region size",
                                                    "Secure the memory region",
                                                    "Encrypt the memory region",
                                                    "Assign memory region to Master CID 0 and set the access right Read",
                                                    "Assign memory region to Master CID 0 and set the access right Write",
                                                    "Assign memory region to Master CID 0 and set the access right Privilege",
                                                    "Assign memory region to Master CID 1 and set the access right Read",
                                                    "Assign memory region to Master CID 1 and set the access right Write",
                                                    "Assign memory region to Master CID 1 and set the access right Privilege",
                                                    "Assign memory region to Master CID 2 and set the access right Read",
                                                    "Assign memory region to Master CID 2 and set the access right Write",
                                                    "Assign memory region to Master CID 2 and set the access right Privilege"

                                                                   };
    
    /**
     * Fragments ending in "_memory" form a family apart from the plain ones below; readMemory
     * "_Read_memory" and read "_Read", for instance, produce distinct keys.
     */
    public static String RisafMemory             = "RISAF_memory_";
    public static String cidFilteringMemory      = "_CID_Filtering_memory";
    public static String readMemory              = "_Read_memory";  
    public static String writeMemory             = "_Write_memory";
    public static String privilegeMemory         = "_Privilege_memory"; 
    public static String Risaf                   = "RISAF_";
    /**
     * regionId and srcid carry underscores at both ends, unlike most fragments here, which only
     * start with one, so text can be joined on both sides of them.
     */
    public static String regionId                = "_Region_ID_";
    /**
     * masterCID, write, read, priv, secure, the three M33 fragments and M33MASTER repeat the
     * values of same-named fields in RisabConstants. They are separate fields, so changing one
     * class's copy leaves the other's unchanged.
     */
    public static String masterCID               = "_Master_CID";
    public static String write                   = "_Write";
    public static String read                    = "_Read";
    public static String delegationEnabled       = "_Delegation_Enabled";
    public static String subregion               = "_SubRegion";
    public static String granularity             = "_Granularity";
    public static String cidFiltering            = "_CID_Filtering";
    public static String lock                    = "_Lock";
    public static String endAddress              = "_End_Address";
    public static String startAddressMemory      = "_Start_Address_memory";
    public static String regionSizeMemory        = "_Region_Size_memory";
    public static String regionSizeSumSuffixM33Master   = "_Region_Size_Sum_M33" ;
    public static String startAddressSuffixM33Master    = "_Start_Address_M33"  ;
    public static String regionSizeSuffixM33Master      = "_Region_Size_M33" ;
    /**
     * Final and initialized with a literal, so it is a compile-time constant that Java copies into
     * reading classes, unlike the non-final fields around it.
     */
    public static final String M33MASTER                        = "M33 Master";
    public static String priv                    = "_Privilege";
    public static String secure                  = "_Secured";
    /**
     * encrypted and encrypt are different fragments, "_Encrypted" and "_Encrypt", and build
     * different keys.
     */
    public static String encrypted               = "_Encrypted";
    public static String encrypt                 = "_Encrypt";  
    public static String region                  = "_Region";
    public static String regionName              = "_Name";
    /**
     * The name, size and sum fragments come in 4GO, 2GO, 1GO and 512MB variants beside their plain
     * forms, while the start address has only the plain and 4GO forms.
     */
    public static String regionName4go           = "_Name_4GO";
    public static String regionName2go           = "_Name_2GO";
    public static String regionName1go           = "_Name_1GO";
    public static String regionName512mb         = "_Name_512MB";
    public static String regionSize              = "_Region_Size";
    public static String regionSize4go           = "_Region_Size_4GO";
    public static String regionSize2go           = "_Region_Size_2GO";
    public static String regionSize1go           = "_Region_Size_1GO";
    public static String regionSize512mb         = "_Region_Size_512MB";
    public static String startAddress            = "_Start_Address";
    public static String startAddress4go         = "_Start_Address_4GO";
    public static String sum4go                  = "_Region_Size_Sum_4GO";
    public static String sum1go                  = "_Region_Size_Sum_1GO";
    public static String sum2go                  = "_Region_Size_Sum_2GO";
    public static String sum512mb                = "_Region_Size_Sum_512MB";
    public static String sum                     = "_Region_Size_Sum";
    public static String delegatedCid           = "_Delegated_CID";
    public static String srcid                   = "_SRCID_";
    /**
     * Eight identifiers, "0" to "7", kept as strings.
     */
    public static String[] SRCID                 = {"0","1","2","3","4","5","6","7"};
    /**
     * These three labels match the keys of risafEncryptTooltip exactly, case and spaces included.
     * HashMap lookup uses String.equals, so "block cipher" would find nothing.
     */
    public static String[] risafEncrypt           = {"Disabled", "Fast Block Cipher", "Block Cipher"};    
    /**
     * Built with double-brace initialization: an anonymous HashMap subclass whose instance
     * initializer runs the puts. Because it is assigned to a static field, it holds no enclosing
     * instance. The map stays mutable, and the field itself is not final.
     */
    public static Map<String, String> risafEncryptTooltip = new HashMap<String, String>() {
        {
            // Mapping to null means get("Disabled") returns null, the same result as for an
            // unknown key; only containsKey tells them apart.
            put("Disabled",  null);
            // Each tooltip is an HTML string, so Swing renders its <br> as a line break.
            put("Fast Block Cipher",  "<html>Best performance (128-bit AES ECB cipher) : uses random key automatically<br>drawn from the RNG peripheral at each power on </html>");
            put("Block Cipher",  "<html>Best security (128- or 256-bit AES ECB cipher): associated with a side-channel protected <br>key derivation function based on Keccak-400 algorithm published on https://keccak.team </html>");
        }
    };
    //endregion
}
