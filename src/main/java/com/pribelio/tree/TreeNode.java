/*
 * Name, level, id and parentId are fixed at construction, while hasChildren and expanded can
 * change. getText returns the same name as getName, and isExpandable reads the same flag as
 * hasChildren, so each pair always agrees.
 */
package com.pribelio.tree;

/**
 * One row of a list tree: a name, its depth, its own id and its parent's id ("-1" at the top).
 */
public class TreeNode {
	private String name;
	private int level;
	private String id;
	private String parentId;
	private boolean hasChildren;
	/**
	 * Changes only through setExpanded; the constructor's value is the starting state.
	 */
	private boolean expanded;

	public TreeNode(String name, int level, String id, String parentId, boolean hasChildren, boolean expanded) {
		this.name = name;
		this.level = level;
		this.id = id;
		this.parentId = parentId;
		this.hasChildren = hasChildren;
		this.expanded = expanded;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public boolean hasChildren() {
		return hasChildren;
	}

	public boolean isExpandable() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
