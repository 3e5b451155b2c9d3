package com.pribelio.base.widget;

/**
 * Hides or shows the list's footer.
 */
public interface EListViewFooterController {
	void hide();

	void show();
}
