/*
 * Shows a tree of options loaded from an XML asset and records the user's pick in a text view.
 * initViews reads the type, asset name, starting value and title from the intent. It parses the
 * asset into a root list and a flat list of all nodes and hands both to a TreeViewAdapter. Clicks
 * on branch rows expand or collapse them in the adapter's visible list, while clicks on leaves
 * write the choice into selectedText and its id into the view's tag.
 */
package com.selnevio.thjd.shuili;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribelio.base.BaseActivity;
import com.pribelio.community.R;
import com.pribelio.tree.TreeNode;
import com.pribelio.tree.TreeViewAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 列表选取界面。
 */
public class ListSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	// 视图布局
	private LinearLayout titleViewLayout;
	// 标题动作
	private TitleActions navController;
	// 标题视图
	private TitleBarView titleBarView;
	
	String xmlName = "";	// 选项XML的名字
	
	private String pageTitle = "";
	private ListView listView;
	TextView selectedText;
	int selectType = 0;		// 选择类型
	String initialValue = "";

	private ArrayList<TreeNode> topItems;
	private ArrayList<TreeNode> allItems;
	TreeViewAdapter adapter;
	
    /**
     * Builds a path name from the node up to its root, joined with "-". For leaf C under B under
     * A, the calls give "C", then "B-C", then "A-B-C". Recursion stops at a parent id of "-1" or
     * when the parent is not found in allItems.
     */
    private String buildFullName(String nameSoFar, TreeNode node){
    	String fullName = "";
    	if(nameSoFar.equalsIgnoreCase("")){
    		fullName = nameSoFar + node.getName();
    	}else{
    		fullName = node.getName() + "-" + nameSoFar;
    	}
    	if(!node.getParentId().equalsIgnoreCase("-1")){
    		TreeNode parent = findItemByCode(node.getParentId());
    		if(parent!=null){
    			fullName = buildFullName(fullName, parent);
    		}
    	}
    	return fullName;
    }
    
    /**
     * 根据xml获得item.
     */
    private void loadOptions(String xmlName){
    	// Both lists are recreated before parsing, so a failed load leaves them empty rather than
    	// null for the adapter.
    	topItems = new ArrayList<TreeNode>();
    	allItems = new ArrayList<TreeNode>();
    	
    	DocumentBuilderFactory dbf = null; 
        DocumentBuilder db = null; 
        Document doc = null;
        try {
            dbf = DocumentBuilderFactory.newInstance();
            db = dbf.newDocumentBuilder();

            // 得到一个InputStream的文件流
    		InputStream inputStream = getResources().getAssets().open(xmlName);
            doc = db.parse(inputStream);
            // 至此，获取到了xml文档对象
            Element e = doc.getDocumentElement();
			NodeList children = e.getChildNodes();
			int count = children.getLength();
			// Only element children of the document root become level-0 nodes with parent id "-1";
			// text and comment nodes between them are skipped.
			for(int nodeIndex=0; nodeIndex<count; nodeIndex++) {
				if(children.item(nodeIndex).getNodeType()==Node.ELEMENT_NODE) {
					Element curElement = (Element) children.item(nodeIndex);
					TreeNode curItem = new TreeNode(curElement.getAttribute("name"), 0, curElement.getAttribute("code"), "-1", false, false);
					topItems.add(curItem);
					allItems.add(curItem);

					if(curElement.hasChildNodes()) {
						parseChildren(curElement, curItem);
					}
				}
			}

        } catch (ParserConfigurationException e) {
        	// Each parse or read failure shows the same toast and keeps whatever nodes were
        	// collected before the error.
        	e.printStackTrace();
			Toast.makeText(this, "选项文件丢失，无法加载选项", 1000).show();
        } catch (SAXException e) {
        	e.printStackTrace();
        	Toast.makeText(this, "选项文件丢失，无法加载选项", 1000).show();
        } catch (IOException e) {
        	e.printStackTrace();
        	Toast.makeText(this, "选项文件丢失，无法加载选项", 1000).show();
        }
    }
    
    private void parseChildren(Element element, TreeNode parentItem){
		if (element == null) return;

    	NodeList children = element.getChildNodes();
    	if(children == null || children.getLength()<=0) return;

    	int count = children.getLength();
		for(int nodeIndex=0; nodeIndex<count; nodeIndex++) {
			if(children.item(nodeIndex).getNodeType()==Node.ELEMENT_NODE) {
		    	// A parent is marked as having children only when an element child exists, so
		    	// text-only content leaves it a leaf.
		    	parentItem.setHasChildren(true);
				Element curElement = (Element) children.item(nodeIndex);
				// Depth is the parent's level plus one, and the node stores its parent's id for
				// buildFullName to walk back up. allItems receives nodes in document order, each
				// parent before its descendants.
				TreeNode curItem = new TreeNode(curElement.getAttribute("name"), parentItem.getLevel()+1, curElement.getAttribute("code"), parentItem.getId(), false, false);
				allItems.add(curItem);

				if(curElement.hasChildNodes()) {
					parseChildren(curElement, curItem);
				}
			}
		}
    }
    
    /**
     * Linear, case-insensitive search by id. The first match wins if ids repeat, and null is
     * returned when nothing matches.
     */
    private TreeNode findItemByCode(String code){
    	TreeNode node = null;
    	if(allItems!=null){
    		for(TreeNode candidate : allItems){
    			if(candidate.getId().equalsIgnoreCase(code)){
    				node = candidate;
    				break;
    			}
    		}
    	}
    	return node;
    }

    /**
     * 初始化视图。
     */
	@Override
	public void initViews() {
		setContentView(R.layout.listselect_main);

		titleViewLayout = (LinearLayout) findViewById(R.id.title_view_lin);
		selectedText = (TextView) findViewById(R.id.listselect_main_text);
		
		listView = (ListView) findViewById(R.id.listselect_main_list);
		
		Intent data = getIntent();
		selectType = data.getIntExtra("type", 0);	
		xmlName = data.getStringExtra("name");		

		// 初始
		initialValue = data.getStringExtra("value");
		// 多选类型在末尾补上两个空格
		if (selectType == 32) {
			initialValue += "  ";
		}
		selectedText.setText(initialValue);

		pageTitle = data.getStringExtra("title");		// 标题

		// The "name" extra comes without an extension; ".xml" is appended to find the asset.
		loadOptions(xmlName+".xml");
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = 
			new TreeViewAdapter(topItems, allItems, layoutInflater);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 初始化数据。
	 */
	@Override
	public void initData() {
		navController = new ListSelectCallback(this);
		titleBarView = new TitleBarView(context, pageTitle, titleViewLayout, navController);
		titleBarView.getLeftButton().setVisibility(View.INVISIBLE);
		titleBarView.getRightButton().setBackgroundResource(R.drawable.xml_common_nav_save);
	}

	/**
	 * 返回键事件。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK with no intent and then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_OK, null);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 为选择的数据打上标记
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		TreeNode section = (TreeNode)adapter.getItem(position);
		
		ArrayList<TreeNode> visibleNodes = adapter.getNodes();
		ArrayList<TreeNode> allNodes = adapter.getAllNodes();
		// Branch rows only toggle and return early, so selectedText and its tag change only on
		// leaf clicks.
		if(section.hasChildren()){
			if(section.isExpanded()){
	    		// 原本是展开的，需要收起
	    		section.setExpanded(false);
	    		ArrayList<TreeNode> removeList = new ArrayList<TreeNode>();
	    		
	    		// Collapsing removes the run of rows after the clicked row that are deeper than
	    		// it. With the section at level 1 and following rows at levels 2, 3 and 1, the
	    		// first two are removed.
	    		int j = position+1;
				while (j < visibleNodes.size()) {
					TreeNode curNode = visibleNodes.get(j);
					if(section.getLevel()<curNode.getLevel()){
				    	removeList.add(curNode);			    		
					}else{
						break;
					}
					j++;
		    	}
	    		visibleNodes.removeAll(removeList);
	    		adapter.notifyDataSetChanged();
	    		return;
	    	}else{
	    		// 原本是收起的，需要展开
	    		section.setExpanded(true);
	    		// 添加
	    		int itemSize = 1;	

	    		// Each child found is inserted right after the clicked row, in allNodes order, and
	    		// is marked collapsed, so expanding shows one level at a time.
	    		for(TreeNode item : allNodes){	    			
	    			if(item.getParentId() == section.getId()){
	    				item.setExpanded(false);
	    				visibleNodes.add(position + itemSize, item);
	    				itemSize++;
	    			}
	    		}
	    		adapter.notifyDataSetChanged();
	    		return;
	    	}		
		}
		else{// 叶子节点
			// For the XZQH list the full path from the root is shown instead of the leaf name
			// alone.
			if(xmlName.equalsIgnoreCase("XZQH")){
				String fullName = buildFullName("", section);
				selectedText.setText(fullName);
			}else{
				if (selectType == 32) {
					String value = selectedText.getText().toString();
					String itemName = section.getName();
					// Clicking an item already in the text removes it with its two trailing
					// spaces; otherwise the item is appended. Only a whole item matches, not
					// part of a longer name.
					if (("  " + value).contains("  " + itemName + "  ")) {
						// Example: with value "A  B  ", clicking A turns "  A  B  " into "  B  ",
						// and substring(2) gives "B  "; clicking C then gives "B  C  ".
						value = ("  " + value).replace("  " + itemName + "  ", "  ").substring(2);
					}
					else {
						value += itemName + "  ";
					}
					selectedText.setText(value);
				} else {
					selectedText.setText(section.getName());
				}
			}
		}

		// The tag carries the chosen node's id alongside the displayed text.
		selectedText.setTag(section.getId());
	}

}
