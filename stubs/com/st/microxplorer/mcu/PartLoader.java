/* Stand-in for the host MCU configuration tool (absent): reads an example part from stubs/parts/<part>.xml. */
package com.st.microxplorer.mcu;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.st.microxplorer.mcu.rif.RIFService;

/**
 * Builds an Mcu from a part file. RIF parameters that repeat per peripheral, master or region are
 * written once in the file (Risup, RimuMaster, RisafMemory, RisafN6, RisabMemory, Iac) and
 * expanded here into the parameters the host would hold.
 */
public class PartLoader {
	private static final String[] ACCESS = { "_Read", "_Write", "_Privilege" };

	public static Mcu load(String part) {
		String res = "/parts/" + part + ".xml";
		try (InputStream in = PartLoader.class.getResourceAsStream(res)) {
			if (in == null)
				throw new IllegalArgumentException("No example part " + part + " (" + res + ")");
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			return build(root);
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read example part " + part, e);
		}
	}

	private static List<String> list(String s) {
		return s == null || s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(",")));
	}

	private static String attr(Element e, String name, String def) {
		return e.hasAttribute(name) ? e.getAttribute(name) : def;
	}

	private static List<Element> children(Element root, String tag) {
		List<Element> l = new ArrayList<>();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(tag))
				l.add((Element) n);
		return l;
	}

	private static Mcu build(Element root) {
		Mcu mcu = new Mcu();
		mcu.name = root.getAttribute("name");
		mcu.family = root.getAttribute("family");
		mcu.subFamily = root.getAttribute("subFamily");
		mcu.internalName = root.getAttribute("internalName");
		mcu.cpn = root.getAttribute("cpn");
		for (Element e : children(root, "ContextProject"))
			mcu.contextProject = new ContextProject(e.getAttribute("name"), e.getAttribute("comment"));
		for (Element e : children(root, "Context"))
			mcu.contexts.add(new Context(e.getAttribute("name"), e.getAttribute("core"), e.getAttribute("longName"),
					Boolean.parseBoolean(e.getAttribute("secure")), e.getAttribute("group")));
		for (Element e : children(root, "Condition"))
			mcu.conditionParser.addCondition(e.getAttribute("name"));
		RIFService rif = new RIFService(mcu, "RIF", mcu.contexts);
		rif.setUsed(true);
		rif.setTdcid(root.getAttribute("tdcidContext"), attr(root, "tdcidPrefix", null),
				Boolean.parseBoolean(root.getAttribute("multipleTdcidDie")));
		mcu.rif = rif;
		mcu.ips.add(rif);
		for (Element e : children(root, "Ip"))
			mcu.ips.add(ip(mcu, e));
		for (Element e : children(root, "ThirdParty")) {
			ThirdPartySw sw = new ThirdPartySw(e.getAttribute("name"), mcu.contexts);
			for (String c : list(e.getAttribute("contexts")))
				sw.getContextAllowed().assign(mcu.getContext(c));
			mcu.thirdParties.add(sw);
		}
		for (Element e : children(root, "Pin")) {
			Signal s = null;
			if (e.hasAttribute("shared"))
				s = new SharedSignal(e.getAttribute("signal"), list(e.getAttribute("shared")).stream().map(Signal::new).toList());
			else if (e.hasAttribute("signal"))
				s = new Signal(e.getAttribute("signal"));
			mcu.pins.add(new Pin(e.getAttribute("name"), s, mcu.getIP(e.getAttribute("owner")), mcu.getContext(e.getAttribute("context")),
					Boolean.parseBoolean(e.getAttribute("io")), Boolean.parseBoolean(e.getAttribute("exti"))));
		}
		for (Element e : children(root, "DmaRequest"))
			((IDMAService) mcu.getIP(e.getAttribute("dma"))).getUserRequests().add(new UserDMARequest(e.getAttribute("flow"),
					attr(e, "peripheral", null), Boolean.parseBoolean(e.getAttribute("emitter"))));
		for (Element e : children(root, "Param"))
			rif.addParameter(new RefParameter(e.getAttribute("name"), e.getAttribute("group"), e.getAttribute("default"),
					attr(e, "max", e.getAttribute("default")), attr(e, "comment", null), e.hasAttribute("values") ? list(e.getAttribute("values")) : null));
		for (Element e : children(root, "Risup"))
			risup(rif, e.getAttribute("name"), e.getAttribute("id"), Boolean.parseBoolean(attr(e, "common", "true")));
		int masters = 0;
		for (Element e : children(root, "RimuMaster")) {
			rimu(rif, e.getAttribute("name"), e.getAttribute("id"), list(e.getAttribute("cids")), attr(e, "cid", "-"));
			masters++;
		}
		rif.mapNumberOfIpMasterInRimuAndMcu.put(mcu.internalName, String.valueOf(masters));
		for (Element e : children(root, "RisafMemory"))
			risaf(rif, e);
		for (Element e : children(root, "RisafN6"))
			risafN6(rif, e);
		for (Element e : children(root, "RisabMemory"))
			risab(rif, e);
		for (Element e : children(root, "Iac")) {
			String p = e.getAttribute("name");
			param(rif, p + "_Name_IAC", "RIF_IAC", p, p);
			param(rif, p + "_Enable_IAC", "RIF_IAC", attr(e, "enabled", "false"), p);
		}
		int zone = 1;
		for (Element e : children(root, "TampZone")) {
			List<String> v = list(e.getAttribute("values"));
			for (int c = 0; c < v.size(); c++)
				param(rif, "TAMP_BKP_REG_Row" + zone + "_Col" + c, "TAMP_BKP_REG", v.get(c), null);
			zone++;
		}
		RefParameter pseudo = rif.getParameter("ListIpsPseudoRifAware");
		if (pseudo != null && pseudo.getPossibleValues() != null)
			pseudo.getPossibleValues().forEach(v -> RIFService.listPseudoRifAwareIps.add(v.getValue()));
		RIFService.listRifAwareIpsWithNoAccess.addAll(list(root.getAttribute("rifAwareIpsWithNoAccess")));
		return mcu;
	}

	private static IP ip(Mcu mcu, Element e) {
		String name = e.getAttribute("name");
		String kind = e.getAttribute("kind");
		IP ip;
		if (kind.equals("dma")) {
			ip = new IDMAService(name, mcu.contexts);
			mcu.dmaSet.getDMAServiceList().add((IDMAService) ip);
		} else if (kind.equals("rcc"))
			ip = new RCCService(name, mcu.contexts);
		else
			ip = new IP(name, name, mcu.contexts);
		ip.setUsed(Boolean.parseBoolean(attr(e, "used", "true")));
		for (String m : list(e.getAttribute("modes")))
			ip.getModesSet().add(new Mode(m, true));
		List<String> allowed = e.hasAttribute("allowed") ? list(e.getAttribute("allowed"))
				: mcu.contexts.stream().map(Context::getName).toList();
		for (String c : allowed)
			ip.getContextAllowed().getSplits().get(0).addContext(mcu.getContext(c));
		for (String c : list(e.getAttribute("contexts")))
			mcu.getContext(c).addIP(ip, false);
		if (e.hasAttribute("ioInstance"))
			ip.addParameter(new RefParameter("IoInstance", null, e.getAttribute("ioInstance"), null, null, null));
		return ip;
	}

	private static void param(RIFService rif, String name, String group, String def, String comment) {
		rif.addParameter(new RefParameter(name, group, def, def, comment, null));
	}

	private static void risup(RIFService rif, String p, String id, boolean common) {
		param(rif, p + "_Privilege", "RISUP", "false", p);
		param(rif, p + "_Secured", "RISUP", "false", p);
		param(rif, p + "_CID", "RISUP", "-", common ? "common" : "noncommon");
		param(rif, p + "_Locked", "RISUP", "false", p);
		param(rif, "ID_" + p, "RISUP", id, id);
	}

	private static void rimu(RIFService rif, String m, String id, List<String> cids, String cid) {
		param(rif, m + "_Name_RIMU", "RIMU", m, m);
		param(rif, m + "_Id_RIMU", "RIMU", id, m);
		param(rif, m + "_CID_Selection_RIMU", "RIMU", "false", m);
		rif.addParameter(new RefParameter(m + "_CID_RIMU", "RIMU", cid, cid, m, cids));
		param(rif, m + "_Secure_RIMU", "RIMU", "false", m);
		param(rif, m + "_Privilege_RIMU", "RIMU", "false", m);
	}

	private static String hex(long v) {
		return "0x" + Long.toHexString(v).toUpperCase();
	}

	private static long parseHex(String s) {
		return Long.parseUnsignedLong(s.substring(2), 16);
	}

	/** An STM32MP2 RISAF memory: regions named, sized, secured, encrypted and CID access flags. */
	private static void risaf(RIFService rif, Element e) {
		String m = e.getAttribute("name");
		String r = "RISAF_" + m;
		int cids = Integer.parseInt(attr(e, "cids", "7"));
		int regions = 0;
		for (String l : list(e.getAttribute("lists"))) {
			String[] kv = l.split(":");
			rif.addRisafList(m, kv[0], Integer.parseInt(kv[1]), cids);
			regions = Math.max(regions, Integer.parseInt(kv[1]));
		}
		long base = parseHex(e.getAttribute("base")), size = parseHex(e.getAttribute("size"));
		String sum = e.getAttribute("sum");
		List<String> layouts = list(attr(e, "layouts", ""));
		if (layouts.isEmpty())
			layouts.add("");
		for (String layout : layouts) {
			String s = layout.isEmpty() ? "" : "_" + layout;
			param(rif, r + "_Region_Size_Sum" + s, "RISAF", layout.isEmpty() ? sum : attr(e, "sum" + layout, sum), m);
			for (int n = 1; n <= regions; n++) {
				param(rif, r + "_Region" + n + "_Name" + s, "RISAF", "Region " + n, m);
				rif.addParameter(new RefParameter(r + n + "_Region_Size" + s, "RISAF", hex(size), hex(size), m, null));
				param(rif, r + n + "_Start_Address" + s, "RISAF", hex(base + (n - 1) * size), m);
			}
		}
		for (int n = 1; n <= regions; n++) {
			param(rif, r + "_Region" + n + "_Secured", "RISAF", "false", m);
			param(rif, r + "_Region" + n + "_Encrypted", "RISAF", attr(e, "encrypt", "false"), m);
			for (int c = 0; c < cids; c++)
				for (String a : ACCESS)
					param(rif, r + "_Region_ID_" + n + "_Master_CID" + c + a, "RISAF", "false", m);
		}
	}

	/** An STM32N6 RISAF memory: base regions and two sub-regions per base region. */
	private static void risafN6(RIFService rif, Element e) {
		String m = e.getAttribute("name");
		String r = "RISAF_" + m;
		rif.addRisafPanel(attr(e, "title", m), e.getAttribute("tooltip"));
		int rows = Integer.parseInt(e.getAttribute("rows"));
		long base = parseHex(e.getAttribute("base")), size = parseHex(e.getAttribute("size"));
		param(rif, r + "_Region_Size_Sum", "RISAF", e.getAttribute("sum"), m);
		param(rif, r + "_Granularity", "RISAF", e.getAttribute("granularity"), m);
		param(rif, r + "_End_Address", "RISAF", hex(base + parseHex(e.getAttribute("sum")) - 1), m);
		for (int n = 1; n <= rows / 2; n++) {
			String p = r + "_Region" + n;
			param(rif, p + "_Name", "RISAF", "Region " + n, m);
			param(rif, p + "_Start_Address_memory", "RISAF", hex(base + (n - 1) * size), m);
			param(rif, p + "_Region_Size_memory", "RISAF", hex(size), m);
			param(rif, p + "_CID_Filtering_memory", "RISAF", "false", m);
			param(rif, "RISAF_memory_" + m + "_Region" + n + "_Secured", "RISAF", "false", m);
			param(rif, p + "_Read_memory", "RISAF", "0", m);
			param(rif, p + "_Write_memory", "RISAF", "0", m);
			param(rif, p + "_Privilege_memory", "RISAF", "0", m);
		}
		for (int k = 1; k <= rows; k++) {
			String p = r + "_SubRegion" + k;
			param(rif, p + "_Name", "RISAF", "SubRegion " + ((k + 1) / 2) + ((k % 2) == 1 ? "A" : "B"), m);
			param(rif, p + "_Start_Address", "RISAF", hex(base + ((k - 1) / 2) * size), m);
			param(rif, p + "_Region_Size", "RISAF", "0x0", m);
			param(rif, p + "_SRCID", "RISAF", "0", m);
			param(rif, p + "_Delegated_CID", "RISAF", "0", m);
			for (String s : new String[] { "_CID_Filtering", "_Delegation_Enabled", "_Read", "_Write", "_Secured", "_Privilege", "_Lock" })
				param(rif, p + s, "RISAF", "false", m);
		}
	}

	/** An STM32MP2 RISAB memory: six regions. */
	private static void risab(RIFService rif, Element e) {
		String m = "RISAB_" + e.getAttribute("name");
		long base = parseHex(e.getAttribute("base")), size = parseHex(e.getAttribute("size"));
		param(rif, m + "_Region_Size_Sum", "RISAB", e.getAttribute("sum"), m);
		for (int n = 1; n <= 6; n++) {
			String p = m + "_region" + n;
			param(rif, p + "_Region_Name", "RISAB", "region" + n, m);
			rif.addParameter(new RefParameter(p + "_Owner", "RISAB", "TDCID", "TDCID", m, list("TDCID,CA35,CM33,CM0+")));
			param(rif, p + "_secured", "RISAB", "false", m);
			param(rif, p + "_priv", "RISAB", "false", m);
			param(rif, p + "_Start_Address", "RISAB", hex(base + (n - 1) * size), m);
			rif.addParameter(new RefParameter(p + "_Region_Size", "RISAB", hex(size), hex(size), m, null));
			param(rif, p + "_CID_Filtering", "RISAB", "false", m);
			for (int c = 0; c < 7; c++)
				for (String a : ACCESS)
					param(rif, p + "_Master_CID" + c + a, "RISAB", "false", m);
		}
	}
}
