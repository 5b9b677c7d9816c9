/*
 * Backs the RISAF DDR region table: each row is one region, and its cells hold an ID, a name, a
 * start address, a size, a secure value, an encrypt value and 21 access-right flags, all read from
 * the RIF service. setValueAt writes names, sizes and the per-region encrypt value to RIF
 * parameters before it stores the cell. Each key is built from risafConstants.Risaf,
 * getMemoryName(), the 1-based region number and a suffix picked by the active S_DDR_* conditions.
 * A size is checked twice: on its own by verifyInputDDR and as a sum over rows by
 * verifyTotalSizeDDR, and a refused sum writes back the sizes stored before the edit. createData
 * rebuilds the whole grid from stored parameters on every call, and updateTable uses it to redraw
 * cells after each edit that does not return early.
 */
package com.st.microxplorer.plugins.risaf;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.rif.RIFService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.rifgui.RifView;
import com.st.microxplorer.plugins.util.risafConstants;
import com.st.microxplorer.util.LogicalParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class DDRTableModel extends RisafTableModel implements RisafInterface {
	
	/**
	 * Grid from the last createData call; it is replaced on every call, including the calls made
	 * inside verifyTotalSizeDDR, updateTable and setValueAt.
	 */
	private Object data[][];
	/**
	 * Set by createData: the row count comes from the length of the region ID list chosen by the
	 * S_DDR_* conditions, and the column count from risafConstants.columnNames.
	 */
	private int nbCols;
	private int nbRows;
	/**
	 * Separate instance made and filled by createDataRisaf, not this object.
	 */
	public DDRTableModel dataModelRisaf;
	/**
	 * These MCU objects are fetched from MxSystem once, when the model is constructed, and serve
	 * every later call.
	 */
	private RIFService rif = MxSystem.getMxMcu().getRIFService();
	private IP rifIP = MxSystem.getMxMcu().getRIF();
	protected LogicalParser conditionParser = MxSystem.getMxMcu().getConditionParser();
	/**
	 * Written to the name parameter in place of a region name the user cleared.
	 */
	public String clear= " ";
	private String mcuInternalName=MxSystem.getMxMcu().getInternalName();
	/**
	 * Prefix of the size popups; showCustomizedPopup appends the default value of the chosen sum
	 * parameter.
	 */
	public String message = "The region size off all subregions should not exceed ";
	/**
	 * Computed once from mcuInternalName; the other MCU-name tests in this class call contains on
	 * the same string, so they give the same result.
	 */
	private boolean mcuMP21internalName= mcuInternalName.contains("STM32MP21");

	/** Set new value at a specific position */
	public void setValueAt(Object aValue, int row, int column) {
		// Column 1 is the region name. Its key is Risaf + getMemoryName() + region + (row + 1) + a
		// regionName suffix, so table row 0 writes region 1. The first matching S_DDR_* pair picks
		// the suffix, and the MCU-name test is used only when no pair matches.
		if (column == 1) {
			if((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_32b"))||((conditionParser.checkCondition("S_DDR_4Gb")&& (conditionParser.checkCondition("S_DDR_16b"))))) {
				// An empty name is written as clear; any other value is written as its string
				// form.
				if (aValue.toString().isEmpty()) {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName2go),
							clear);
				} else {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName2go),
							String.valueOf(aValue));
				}
			} else if ((conditionParser.checkCondition("S_DDR_4Gb")&&conditionParser.checkCondition("S_DDR_32b"))) {
				if (aValue.toString().isEmpty()) {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName4go),
							clear);
				} else {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName4go),
							String.valueOf(aValue));
				}
			} else if ((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_16b"))||(conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_32b"))) {
				if (aValue.toString().isEmpty()) {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName1go),
							clear);
				} else {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName1go),
							String.valueOf(aValue));
				}
			} else if ((conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_16b"))) {
				if (aValue.toString().isEmpty()) {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName512mb),
							clear);
				} else {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName512mb),
							String.valueOf(aValue));
				}
			}else if(mcuInternalName.contains("STM32MP21")) {
				if (aValue.toString().isEmpty()) {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName2go),
							clear);
				} else {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName2go),
							String.valueOf(aValue));
				}
			}else {
				if (aValue.toString().isEmpty()) {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName4go),
							clear);
				} else {
					RifView.rifSetIpParameterValue(
							risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
									.concat(Integer.toString(row + 1)).concat(risafConstants.regionName4go),
							String.valueOf(aValue));
				}
			}
			// The cell takes the name only after the parameter write.
			super.setValueAt(aValue, row, column);
		} else if (column == 3) {
			// Column 3 is the region size. Sizes are parsed as hex after their first two
			// characters, so 10 characters allows two prefix characters and eight digits. Longer
			// input is refused here, a popup shows the configuration's sum limit, and the method
			// returns without a table refresh.
			if (String.valueOf(aValue).length() > 10) {
				if((conditionParser.checkCondition("S_DDR_4Gb")&&conditionParser.checkCondition("S_DDR_32b"))) {
					showCustomizedPopup(message, risafConstants.sum4go);
					return;
				}else if((conditionParser.checkCondition("S_DDR_4Gb")&&conditionParser.checkCondition("S_DDR_16b"))||(conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_32b"))) {
					showCustomizedPopup(message, risafConstants.sum2go);
					return;
				}else if((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_16b"))||(conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_32b"))) {
					showCustomizedPopup(message, risafConstants.sum1go);
					return;
				}else if((conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_16b"))) {
					showCustomizedPopup(message, risafConstants.sum512mb);
					return;
				}else {
					showCustomizedPopup(message, risafConstants.sum4go);
					return;
				}
			} else if (!super.isHexadecimal(aValue)) {
				// Non-hex input shows the inherited popup and returns before any parameter or cell
				// is touched.
				super.showPopup();
				return;
			}
			// verifyInputDDR already writes the size parameter when it returns true. The total
			// check then decides whether the table cell takes the value; a refused total writes
			// back the sizes stored before the edit.
			Map<String, String> previous = storedSizes(row);
			if (verifyInputDDR(aValue, row, column)) {
				// Reduced configurations and the MCU-name case sum rows 0 to 13. All others sum
				// rows 0 to 14, so S_DDR_4Gb with S_DDR_32b passes 15.
				if ((conditionParser.checkCondition("S_DDR_4Gb") && conditionParser.checkCondition("S_DDR_16b")) || 
				(conditionParser.checkCondition("S_DDR_2Gb") && conditionParser.checkCondition("S_DDR_32b"))||
				(conditionParser.checkCondition("S_DDR_2Gb") && conditionParser.checkCondition("S_DDR_16b"))||
				(conditionParser.checkCondition("S_DDR_1Gb") && conditionParser.checkCondition("S_DDR_32b"))||
				(conditionParser.checkCondition("S_DDR_1Gb") && conditionParser.checkCondition("S_DDR_16b"))||mcuInternalName.contains("STM32MP21")) {
					if (verifyTotalSizeDDR(14)) {
						super.setValueAt(aValue, row, column);
					} else {
						// Writes each stored name and value back through RifView in the order
						// storedSizes recorded them. The cell was never set, and updateTable below
						// redraws the sizes from the restored parameters.
						previous.forEach(RifView::rifSetIpParameterValue);
						JOptionPane.showMessageDialog(null, "Please verify the region size again");
					}
				} else {
					if (verifyTotalSizeDDR(15)) {
						super.setValueAt(aValue, row, column);
					} else {
						previous.forEach(RifView::rifSetIpParameterValue);
						JOptionPane.showMessageDialog(null, "Please verify the region size again");
					}
				}
			} else if (conditionParser.checkCondition("S_DDR_4Gb") && conditionParser.checkCondition("S_DDR_32b")) {
				// verifyInputDDR refused the value on its own, so nothing was written. The popup
				// uses the same pair-to-limit mapping as the length check above.
				showCustomizedPopup(message, risafConstants.sum4go);
			} else if ((conditionParser.checkCondition("S_DDR_2Gb") && conditionParser.checkCondition("S_DDR_32b")|| (conditionParser.checkCondition("S_DDR_4Gb") && conditionParser.checkCondition("S_DDR_16b")))) {
				showCustomizedPopup(message, risafConstants.sum2go);
			} else if ((conditionParser.checkCondition("S_DDR_2Gb") && conditionParser.checkCondition("S_DDR_16b"))||(conditionParser.checkCondition("S_DDR_1Gb") && conditionParser.checkCondition("S_DDR_32b"))) {
				showCustomizedPopup(message, risafConstants.sum1go);
			} else if (conditionParser.checkCondition("S_DDR_1Gb") && conditionParser.checkCondition("S_DDR_16b")) {
				showCustomizedPopup(message, risafConstants.sum512mb);
			}else {
				showCustomizedPopup(message, risafConstants.sum4go);
			}
		} else if (column == 5) {
			// Under the MCU-name flag, column 5 is a text value kept per region (getColumnClass
			// keeps it String). It is written to the region's encrypted parameter, and then the
			// cell is set.
			if(mcuMP21internalName) {
				RifView.rifSetIpParameterValue(
						risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region)
								.concat(Integer.toString(row + 1)).concat(risafConstants.encrypted),
								String.valueOf(String.valueOf(aValue)));
				super.setValueAt(aValue, row, column);
			}else {
				// In other cases the inherited mouseClicked handles the cell, and createData
				// reloads the grid from the stored parameters.
				mouseClicked(row, column);
				createData();
			}
		} else {
			// Every other editable column, the access-right flags and column 4, goes through the
			// inherited mouseClicked.
			mouseClicked(row, column);
			createData();
		}
		// Reached after every edit that did not return early, refused sizes included, so the shown
		// cells match what is stored.
		updateTable(row, column);
	}
	/**
	 * Shows message followed by the default value of the parameter Risaf + getMemoryName() +
	 * suffix. Callers pass one of the four sum constants.
	 */
	public void showCustomizedPopup(String message, String suffix) {
		  JOptionPane.showMessageDialog(null, message+rifIP.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(suffix))
	    			.getDefaultValue());
	  }
	/** Function will verify that the Total regionSize does not exceed Memory Size */
	public synchronized boolean verifyTotalSizeDDR(int nbRow) throws NumberFormatException {
		rifIP.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum));
		RefParameter refSize4go = rifIP.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum4go));
		RefParameter refSize1go = rifIP.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum1go));
		RefParameter refSize2go = rifIP.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum2go));
		RefParameter refSize512mb = rifIP.getRefParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum512mb));
		double maximumSize4go =Double.valueOf(Long.parseLong(refSize4go.getDefaultValue().substring(2), 16));
		double maximumSize1go =Double.valueOf(Long.parseLong(refSize1go.getDefaultValue().substring(2), 16));
		double maximumSize2go =Double.valueOf(Long.parseLong(refSize2go.getDefaultValue().substring(2), 16));
		double maximumSize512mb =Double.valueOf(Long.parseLong(refSize512mb.getDefaultValue().substring(2), 16));
    	// Reset before summing, because the total is accumulated across calls. The stored sizes
    	// are summed, the one just written included.
    	memorySize = 0;
		// This call also refreshes this model's data, nbRows and nbCols fields.
		Object[][] stored = createData();
		try {
    		for (int i = 0; i < nbRow; i++) {
    			memorySize += Double.valueOf(Long.parseLong(String.valueOf(stored[i][3]).substring(2), 16));
    		}
    	} catch (Exception e) {
    		JOptionPane.showMessageDialog(null, "Please verify the region size again ");
    		return false;
    	}
		// Each branch pairs a configuration with its limit. For example, S_DDR_1Gb with S_DDR_16b
		// and a total at or below maximumSize512mb returns true at the third test. The last test,
		// reached when no earlier branch returned, compares against the 2go limit.
		if(mcuInternalName.contains("STM32MP21")) {
			if(((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_32b"))||(conditionParser.checkCondition("S_DDR_4Gb")&& (conditionParser.checkCondition("S_DDR_16b"))))&&
					memorySize <= maximumSize2go) {
				return true;
			}else if(((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_16b"))||(conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_32b")))&&
					memorySize <= maximumSize1go) {
				return true;
			}else if(((conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_16b")))&&
					memorySize <= maximumSize512mb) {
				return true;
			}else if(memorySize <= maximumSize2go) {
				return true;
			}else {
				return false;
			}
		}else {
			// Outside the MCU-name case, the same pairs are tested with a 4go pair added, and the
			// last test, reached when no earlier branch returned, uses the 4go limit.
			if(((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_32b"))||(conditionParser.checkCondition("S_DDR_4Gb")&& (conditionParser.checkCondition("S_DDR_16b"))))&&
					memorySize <= maximumSize2go) {
				return true;
			}else if((conditionParser.checkCondition("S_DDR_4Gb")&&conditionParser.checkCondition("S_DDR_32b"))&&
					memorySize <= maximumSize4go) {
				return true;
			}else if(((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_16b"))||(conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_32b")))&&
					memorySize <= maximumSize1go) {
				return true;
			}else if(((conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_16b")))&&
					memorySize <= maximumSize512mb) {
				return true;
			}else if(memorySize <= maximumSize4go) {
				return true;
			}else {
				return false;
			}
			}
	}

	/**
	 * Maps a table row to the region number whose size verifyInputDDR sets to its maximum. Rows
	 * below 8 and row 13 give "9", and rows 8 to 12 give row + 2, so row 10 gives "12". Any other
	 * row gives null.
	 */
	public String getRowNumberForLinuxKernel(int row) {
		String rowNumber = null;
		if (row < 8) {
			rowNumber = "9";
		} else if (row >= 8 && row < 13) {
			rowNumber = String.valueOf(row + 2);
		} else if (row == 13) {
			rowNumber = "9";
		}
		return rowNumber;
	}

	/** the region size should not exceed the total memory size */
	public synchronized boolean verifyInputDDR(Object aValue, int row, int column) {
		long decimal = Long.parseLong(String.valueOf(aValue).substring(2), 16);
		double dec = Double.valueOf(decimal);
		double sizeLimit4go = Double.valueOf(Long.parseLong(String.valueOf(
				rifIP.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum4go)).getDefaultValue())
				.substring(2), 16));
		double sizeLimit2go = Double.valueOf(Long.parseLong(String.valueOf(
				rifIP.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum2go)).getDefaultValue())
				.substring(2), 16));
		double sizeLimit1go = Double.valueOf(Long.parseLong(String.valueOf(
				rifIP.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum1go)).getDefaultValue())
				.substring(2), 16));
		double sizeLimit512mb = Double.valueOf(Long.parseLong(String.valueOf(
				rifIP.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.sum512mb)).getDefaultValue())
				.substring(2), 16));
		
		
		// Size keys are Risaf + getMemoryName() + (row + 1) + a regionSize suffix, without the
		// region segment that the name keys in setValueAt use.
		RefParameter ref4go = rifIP.getParameter(
					risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(row + 1)).concat(risafConstants.regionSize4go));
			RefParameter ref2go = rifIP.getParameter(
					risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(row + 1)).concat(risafConstants.regionSize2go));
			RefParameter ref1go = rifIP.getParameter(
					risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(row + 1)).concat(risafConstants.regionSize1go));
			RefParameter ref512mb = rifIP.getParameter(
					risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(row + 1)).concat(risafConstants.regionSize512mb));
		
		// The companion region, numbered by getRowNumberForLinuxKernel, is looked up through rif
		// rather than rifIP. When a 2go, 1go or 512mb size is accepted, it is set to its
		// getMaxString value.
		RefParameter RefLinuxKernel2go = rif.getRefParameter(risafConstants.Risaf.concat(getMemoryName())
				.concat(getRowNumberForLinuxKernel(row)).concat(risafConstants.regionSize2go));
			RefParameter RefLinuxKernel1go= rif.getRefParameter(risafConstants.Risaf.concat(getMemoryName())
					.concat(getRowNumberForLinuxKernel(row)).concat(risafConstants.regionSize1go));

		RefParameter RefLinuxKernel512mb= rif.getRefParameter(risafConstants.Risaf.concat(getMemoryName())
				.concat(getRowNumberForLinuxKernel(row)).concat(risafConstants.regionSize512mb));	

		// Branches are tried in order, and the first one whose configuration matches and whose
		// limit holds writes the size and returns true.
		if(((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_32b"))||(conditionParser.checkCondition("S_DDR_4Gb")&& (conditionParser.checkCondition("S_DDR_16b"))))&&
				dec <= sizeLimit2go) {
			RifView.rifSetIpParameterValue(ref2go.getName(), String.valueOf(aValue));
			RifView.rifSetIpParameterValue(RefLinuxKernel2go.getName(), RefLinuxKernel2go.getMaxString());
			return true;
		}else if(((conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_16b"))||(conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_32b")))&&
				dec <= sizeLimit1go) {
			RifView.rifSetIpParameterValue(ref1go.getName(), String.valueOf(aValue));
			RifView.rifSetIpParameterValue(RefLinuxKernel1go.getName(), RefLinuxKernel1go.getMaxString());
			return true;
		}else if((conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_16b"))&&
				dec <= sizeLimit512mb) {
			RifView.rifSetIpParameterValue(ref512mb.getName(), String.valueOf(aValue));
			RifView.rifSetIpParameterValue(RefLinuxKernel512mb.getName(), RefLinuxKernel512mb.getMaxString());
			return true;
		}else if((conditionParser.checkCondition("S_DDR_4Gb")&&conditionParser.checkCondition("S_DDR_32b"))&&
				dec <= sizeLimit4go) {
			// The 4go branches write only the region's own size; no companion region is set.
			RifView.rifSetIpParameterValue(ref4go.getName(), String.valueOf(aValue));
			return true;
		}else if(mcuInternalName.contains("STM32MP21")&&dec <= sizeLimit2go){
				RifView.rifSetIpParameterValue(ref2go.getName(), String.valueOf(aValue));
				RifView.rifSetIpParameterValue(RefLinuxKernel2go.getName(), RefLinuxKernel2go.getMaxString());
				return true;
		}else if(dec <= sizeLimit4go && !isReducedOrMP21()){
			RifView.rifSetIpParameterValue(ref4go.getName(), String.valueOf(aValue));
			return true;
		}else{
			// Nothing has been written at this point; setValueAt then shows the configuration's
			// limit popup.
			return false;
		}
	}

	/** The reduced DDR configurations, and STM32MP21, size their regions with a smaller set than 4go. */
	private boolean isReducedOrMP21() {
		// Any single condition is enough, so S_DDR_16b alone returns true even when S_DDR_4Gb is
		// also set.
		return mcuMP21internalName || conditionParser.checkCondition("S_DDR_2Gb") || conditionParser.checkCondition("S_DDR_1Gb")
				|| conditionParser.checkCondition("S_DDR_16b");
	}

	/** The size parameters of region row + 1 that verifyInputDDR may write, with their stored values. */
	private Map<String, String> storedSizes(int row) {
		// LinkedHashMap keeps the four suffixes in the order listed, so the restore in setValueAt
		// writes them back in that order.
		Map<String, String> sizes = new LinkedHashMap<>();
		for (String suffix : new String[] { risafConstants.regionSize4go, risafConstants.regionSize2go,
				risafConstants.regionSize1go, risafConstants.regionSize512mb }) {
			String name = risafConstants.Risaf.concat(getMemoryName()).concat(Integer.toString(row + 1)).concat(suffix);
			// A size the part lacks cannot have been written, so it has nothing to restore.
			if (rifIP.getParameter(name) != null)
				sizes.put(name, rifIP.getParameterValue(name, null));
		}
		return sizes;
	}
	
	/** Create Array object to hold the data contained in each cell. */
	public Object[][] createData() {
		/* The reduced DDR configurations use the "Others_DDR_Region" list,
		 *  every other configuration uses the "DDR_Region" list */
		if((conditionParser.checkCondition("S_DDR_4Gb")&&conditionParser.checkCondition("S_DDR_16b"))|| 
		(conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_32b"))||
		(conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_16b"))||
		(conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_32b"))||
		(conditionParser.checkCondition("S_DDR_1Gb") && conditionParser.checkCondition("S_DDR_16b"))) {
			// Both lists are read from RISAF_DDR; only their length sets nbRows. The copy loops
			// below write accessRight rows 0 to 13, plus row 14 in the else branch unless the
			// MCU-name test holds, so nbRows must cover every row they write.
			nbRows =rif.RisafMemory_ID_RefParameters("RISAF_DDR", "Others_DDR_Region").size();
		}else {
			nbRows = rif.RisafMemory_ID_RefParameters("RISAF_DDR", "DDR_Region").size();
		}
		nbCols = risafConstants.columnNames.length;
		
		// Each array holds the access-right values of one DDR region, with regions numbered 1 to
		// 15 as strings.
		String[] accessRight1 = rif.RisafMemory_Object_Access_right("1", "DDR");
		String[] accessRight2 = rif.RisafMemory_Object_Access_right("2", "DDR");
		String[] accessRight3 = rif.RisafMemory_Object_Access_right("3", "DDR");
		String[] accessRight4 = rif.RisafMemory_Object_Access_right("4", "DDR");
		String[] accessRight5 = rif.RisafMemory_Object_Access_right("5", "DDR");
		String[] accessRight6 = rif.RisafMemory_Object_Access_right("6", "DDR");
		String[] accessRight7 = rif.RisafMemory_Object_Access_right("7", "DDR");
		String[] accessRight8 = rif.RisafMemory_Object_Access_right("8", "DDR");
		String[] accessRight9 = rif.RisafMemory_Object_Access_right("9", "DDR");
		String[] accessRight10 = rif.RisafMemory_Object_Access_right("10", "DDR");
		String[] accessRight11 = rif.RisafMemory_Object_Access_right("11", "DDR");
		String[] accessRight12 = rif.RisafMemory_Object_Access_right("12", "DDR");
		String[] accessRight13 = rif.RisafMemory_Object_Access_right("13", "DDR");
		String[] accessRight14 = rif.RisafMemory_Object_Access_right("14", "DDR");
		String[] accessRight15 = rif.RisafMemory_Object_Access_right("15", "DDR");
		String[] startAddress = rif.RisafDDR_Start_Adress_RefParameters();
		String[] regionSize = rif.RisafDDR_Region_Size_RefParameters();


		// Row i of accessRight takes the values of region i + 1. Each copy loop runs j from 0 to
		// 20, so every fetched array needs at least 21 entries.
		String[][] accessRight = new String[nbRows][21];
		if((conditionParser.checkCondition("S_DDR_4Gb")&&conditionParser.checkCondition("S_DDR_16b"))||
				(conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_32b"))||
				(conditionParser.checkCondition("S_DDR_2Gb")&&conditionParser.checkCondition("S_DDR_16b"))||
			(conditionParser.checkCondition("S_DDR_1Gb")&&conditionParser.checkCondition("S_DDR_32b"))||
			(conditionParser.checkCondition("S_DDR_1Gb") && conditionParser.checkCondition("S_DDR_16b"))) {
			for (int j = 0; j < 21; j++) {
				accessRight[0][j] = accessRight1[j];
				accessRight[1][j] = accessRight2[j];
				accessRight[2][j] = accessRight3[j];
				accessRight[3][j] = accessRight4[j];
				accessRight[4][j] = accessRight5[j];
				accessRight[5][j] = accessRight6[j];
				accessRight[6][j] = accessRight7[j];
				accessRight[7][j] = accessRight8[j];
				accessRight[8][j] = accessRight9[j];
				accessRight[9][j] = accessRight10[j];
				accessRight[10][j] = accessRight11[j];
				accessRight[11][j] = accessRight12[j];
				accessRight[12][j] = accessRight13[j];
				accessRight[13][j] = accessRight14[j];
			}
		}else {
		for (int j = 0; j < 21; j++) {
			accessRight[0][j] = accessRight1[j];
			accessRight[1][j] = accessRight2[j];
			accessRight[2][j] = accessRight3[j];
			accessRight[3][j] = accessRight4[j];
			accessRight[4][j] = accessRight5[j];
			accessRight[5][j] = accessRight6[j];
			accessRight[6][j] = accessRight7[j];
			accessRight[7][j] = accessRight8[j];
			accessRight[8][j] = accessRight9[j];
			accessRight[9][j] = accessRight10[j];
			accessRight[10][j] = accessRight11[j];
			accessRight[11][j] = accessRight12[j];
			accessRight[12][j] = accessRight13[j];
			accessRight[13][j] = accessRight14[j];
			if(!mcuInternalName.contains("STM32MP21")) {
				accessRight[14][j] = accessRight15[j];}
		}
	}
		// Column layout: 0 ID, 1 name, 2 start address, 3 size, 4 secure value, 5 encrypt value,
		// and 6 to 26 the 21 access-right values. nbCols must therefore be at least 27.
		data = new Object[nbRows][nbCols];

		for (int row = 0; row < nbRows; row++) {
			data[row][0] = rif.RisafDDR_ID_RefParameters().get(row);
			data[row][1] = rif.RisafMemory_Region_Names_RefParameters("RISAF_DDR").get(row);
			data[row][2] = startAddress[row];
			data[row][3] = regionSize[row];		
			data[row][4] = rif.Risaf_Secure_RefParameters("RISAF_DDR").get(row);
			// Under the MCU-name test, the encrypt cell is read from the region's own encrypted
			// parameter, the same key setValueAt writes for column 5.
			if(mcuInternalName.contains("STM32MP21")) {
				data[row][5] =rif.getParameterValue(rifIP.getParameter(risafConstants.Risaf.concat(getMemoryName()).concat(risafConstants.region).
						concat(String.valueOf(row+1).concat(risafConstants.encrypted))));
			}else {
				data[row][5] = rif.RisafData_Encrypt_RefParameters("RISAF_DDR").get(row);
			}
			// Boolean.parseBoolean returns true only for "true" in any letter case, so null or any
			// other text shows as unchecked.
			data[row][6] = Boolean.parseBoolean(accessRight[row][0]);
			data[row][7] = Boolean.parseBoolean(accessRight[row][1]);
			data[row][8] = Boolean.parseBoolean(accessRight[row][2]);
			data[row][9] = Boolean.parseBoolean(accessRight[row][3]);
			data[row][10] = Boolean.parseBoolean(accessRight[row][4]);
			data[row][11] = Boolean.parseBoolean(accessRight[row][5]);
			data[row][12] = Boolean.parseBoolean(accessRight[row][6]);
			data[row][13] = Boolean.parseBoolean(accessRight[row][7]);
			data[row][14] = Boolean.parseBoolean(accessRight[row][8]);
			data[row][15] = Boolean.parseBoolean(accessRight[row][9]);
			data[row][16] = Boolean.parseBoolean(accessRight[row][10]);
			data[row][17] = Boolean.parseBoolean(accessRight[row][11]);
			data[row][18] = Boolean.parseBoolean(accessRight[row][12]);
			data[row][19] = Boolean.parseBoolean(accessRight[row][13]);
			data[row][20] = Boolean.parseBoolean(accessRight[row][14]);
			data[row][21] = Boolean.parseBoolean(accessRight[row][15]);
			data[row][22] = Boolean.parseBoolean(accessRight[row][16]);
			data[row][23] = Boolean.parseBoolean(accessRight[row][17]);
			data[row][24] = Boolean.parseBoolean(accessRight[row][18]);
			data[row][25] = Boolean.parseBoolean(accessRight[row][19]);
			data[row][26] = Boolean.parseBoolean(accessRight[row][20]);
		}

		return data;
	}

	/**
	 * After a size edit, the start address and size of every row are rewritten from fresh data.
	 * Each createData call rebuilds the whole grid, so this loop rebuilds it twice per row. Any
	 * other column refreshes only the edited cell.
	 */
	private void updateTable(int row, int column) {
		if(column==3) {
			for (int i = 0; i < getRowCount(); i++) {
				super.setValueAt(createData()[i][2], i, 2);
				super.setValueAt(createData()[i][3], i, 3);
			}
		}else {
			super.setValueAt(createData()[row][column], row, column);
		}
	}

	/**
	 * Builds a new model and fills it with this model's grid and the shared column names. The new
	 * instance is also kept in dataModelRisaf.
	 */
	public DDRTableModel createDataRisaf() {
		dataModelRisaf = new DDRTableModel();
		dataModelRisaf.setDataVector(createData(), risafConstants.columnNames);
		return dataModelRisaf;
	}
	
		/**
		 * Columns 0 and 2 are never editable. The name cells of rows 1, 3 and 4 and the size cell
		 * of row 14 are locked, and every other cell is editable.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			if (column != 0 && column != 2)
			{
				if (column == 1 && row == 1)
				return false;
				else if (column == 1 && row == 3)
				return false;
				else if (column == 1 && row == 4)
				return false;
				else if (column == 3 && row == 14)
				return false;
				else
				return true;
			}
			else 
			return false;   
		   }
	/**
	 * Reads from the data vector kept by the superclass, not from the data array, so a value
	 * appears only once setDataVector or super.setValueAt has stored it.
	 */
	public Object getValueAt(int row, int column) {
		Vector rowVector = getDataVector().elementAt(row);
		return rowVector.elementAt(column);
	}

	/**
	 * Used as the memory segment of every parameter key this class builds from
	 * risafConstants.Risaf.
	 */
	public String getMemoryName() {
		return "DDR";
	}

	/**
	 * Columns above 3 render as Boolean check boxes. Under the MCU-name test, column 5 stays
	 * String because setValueAt writes it as text.
	 */
	public Class getColumnClass(int c) {
		if(mcuInternalName.contains("STM32MP21")) {
			if (c>3 && c!= 5) { return Boolean.class;} 
			 return String.class;
		}else {
		if (c>3) { return Boolean.class;} 
		 return String.class;
		}
		
	}
}
