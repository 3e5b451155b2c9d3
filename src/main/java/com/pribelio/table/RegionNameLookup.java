/*
 * Looks up a display name for a region code in an XML asset whose file name is the constructor
 * argument plus ".xml". lookupName parses the asset afresh on every call and passes the root
 * element to findRegionName. findRegionName searches element descendants depth-first in document
 * order and stops at the first one whose code attribute matches, ignoring case. For assets whose
 * name contains "XZQH", the ancestors' names are joined in front with "-".
 */
package com.pribelio.table;

import android.content.Context;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 区域名称查找
 */
public class RegionNameLookup {

	private Context context;
	private String assetName = "";

	public RegionNameLookup(Context context, String xmlFileName) {
		this.context = context;
		assetName = xmlFileName + ".xml";
	}

	/**
	 * Returns null when no descendant matches. elem itself is never compared, only its element
	 * children and, recursively, their subtrees. So a match inside an earlier sibling's subtree
	 * wins over one in a later sibling.
	 */
	private String findRegionName(Element elem, String regionCode) {

		String regionName = null;

		if (elem != null) {
			NodeList elemNodes = elem.getChildNodes();

			if ((elemNodes != null) && (elemNodes.getLength() > 0)) {
				for (int i = 0, len = elemNodes.getLength(); i < len; i++) {
					if (elemNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
						Element elemNode = (Element) elemNodes.item(i);

						if (elemNode
								.getAttribute("code")
								.equalsIgnoreCase(regionCode)) {

							regionName = "";

							// 行政区划名称按照市、县区、行政区划展示
							if (assetName.contains("XZQH")) {
								// 获取市 县区 以及 行政区划名称
								Element parentElem = (Element) elemNode
										.getParentNode(); // 县区
								// For XZQH assets the result reads "grandparent-parent-name", e.g.
								// "A-B-C". The grandparent is left out when its name is 行政区划, or when
								// the parent is the root element.
								Element grandparentElem = parentElem.getParentNode() instanceof Element
										? (Element) parentElem.getParentNode() : null; // 市

								if (grandparentElem != null) {
									if (!grandparentElem
											.getAttribute("name")
											.equalsIgnoreCase("行政区划")) {
										regionName = grandparentElem
												.getAttribute("name")
												+ "-";
									}
								}
								if (parentElem != null) {
									regionName = regionName
											+ parentElem
													.getAttribute("name")
													+ "-";
								}
							}

							regionName = regionName
									+ elemNode
											.getAttribute("name");

							return regionName;
						} else {
							// A null result means this subtree had no match, so the loop goes on
							// to the next sibling.
							if (elemNode.hasChildNodes()) {
								regionName = findRegionName(elemNode,
										regionCode);
								if (regionName != null) {
									return regionName;
								}
							}
						}
					}
				}

			}

		}

		return regionName;
	}

	public String lookupName(String regionCode) {
		String result = "";

		try {
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder dbbuilder = dbfactory.newDocumentBuilder();
			Document doc = dbbuilder.parse(context.getResources().getAssets()
					.open(assetName));

			Element rootElem = doc.getDocumentElement();

			// A code that is not found leaves result null, not ""; only a read or parse failure
			// gives "" below.
			result = findRegionName(rootElem, regionCode);

		} catch (Exception ex) {
			result = "";
		}

		return result;
	}
}
