/*
 * Parses the table XML into the TableItem tree, reading from assets by default or from a file path
 * when fromFile is set. load walks the root element's child elements as top-level items. parseItem
 * builds one item and attaches it to its parent, or adds it to TableData's shared list if it is
 * top-level, and parseChildren recurses through nested elements. The result arrives through
 * TableData and the items' children, not through load's return value.
 */
package com.pribelio.table;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TableXmlLoader {
	/**
	 * parseItem compares against literal numbers, not these fields.
	 */
	public static int TYPE_TEXT = 1;
	public static int TYPE_SUBTABLE = 11;
	public static int TYPE_ROOT = 0;
	public static int TYPE_GROUP = 2;
	public static int TYPE_ITEM = 3;
	public static int TYPE_IMAGE = 31;
	public static int TYPE_PANEL = 4;
	private String path = "";
	private boolean fromFile = false;
	private Context context;

	public TableXmlLoader(Context context, String path, boolean fromFile) {

		this.context = context;
		this.path = path;
		this.fromFile = fromFile;
	}

	private TableItem parseItem(Element e, TableItem parent) {
		TableItem item = null;
		String value = "";
		String name = e.getAttribute("name");
		// The tag name becomes the key, and the parent's tag name is stored as the item's value.
		String key = e.getNodeName();
		String parentKey = e.getParentNode().getNodeName();

		String isRow = e.getAttribute("isrow");
		String row = e.getAttribute("row");
		String column = e.getAttribute("column");

		// hasChildNodes also counts whitespace text nodes, so an element containing only
		// indentation is still marked expanded.
		boolean hasChildren = e.hasChildNodes();
		// A missing type attribute reads as "", and Integer.valueOf then throws
		// NumberFormatException, which load does not catch.
		int type = Integer.valueOf(e.getAttribute("type"));
		if (type == 0) {
			item = new TextItem(key, parentKey, type, name, "");
			item.setExpanded(hasChildren);
		} else if (type == 3 || type == 31 || type == 32 || type == 33) {

			value = e.getAttribute("value");
			String src = e.getAttribute("src");
			String relate = e.getAttribute("relate");
			// The argument order maps the name attribute to the label and the value attribute to
			// the name. Example: <LST type="3" name="N" value="V" src="S"> under <table> gives key
			// "LST", value "table", label "N", name "V" and src "S".
			item = new ImageItem(key, parentKey, name, src, relate, value, type);
			item.setExpanded(hasChildren);
		} else {
			value = e.getAttribute("value");
			// Same mapping for TextItem: the label comes from the name attribute and the name from
			// the value attribute; type 0 items get an empty name instead.
			item = new TextItem(key, parentKey, type, name, value);
			item.setExpanded(hasChildren);
		}

		// Row and column stay at -1 unless the attribute is present and non-empty.
		if (row != null && !row.equalsIgnoreCase("")) {
			item.setRow(Integer.valueOf(row));
		}
		if (column != null && !column.equalsIgnoreCase("")) {
			item.setColumn(Integer.valueOf(column));
		}
		item.setIsRow(isRow);

		// top-level items go straight into the shared table list
		if (parent != null) {
			parent.addChild(item);

		} else {
			TableData.addItem(item);
		}
		return item;
	}

	private void parseChildren(Element tableNode, TableItem parent) {
		if (tableNode == null)
			return;
		Element element = null;
		NodeList children = tableNode.getChildNodes();
		if (children == null || children.getLength() <= 0)
			return;
		int size = children.getLength();
		for (int i = 0; i < size; i++) {
			// Only element nodes become items; text and comment nodes between them are skipped.
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {

				element = (Element) children.item(i);
				TableItem item = parseItem(element, parent);
				if (element.hasChildNodes()) {
					parseChildren(element, item);
				}
			}
		}
	}

	public boolean load() {

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder db;
			Document doc;
			InputStream in = null;
			db = factory.newDocumentBuilder();
			if (fromFile)
				in = new FileInputStream(path);
			else
				in = context.getResources().getAssets().open(path);
			doc = db.parse(in);
			Element root = null;

			root = doc.getDocumentElement();
			NodeList children = root.getChildNodes();
			Element element;
			int size = children.getLength();
			for (int i = 0; i < size; i++) {
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
					element = (Element) children.item(i);

					TableItem item = parseItem(element, null);
					if (element.hasChildNodes()) {
						parseChildren(element, item);
					}
				}
			}

			if (in != null)
				in.close();

		} catch (ParserConfigurationException pce) {

			pce.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

}
