package com.pribelio.base.widget;

/**
 * Hides or shows the list's footer.
 */
public interface XListViewFooterController {
	void hide();

	void show();
}
