/*
 * Builds a selector drawable that shows hover while the view is pressed and enabled, and normal in
 * every other state.
 */
package com.pribelio.community.image2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {
	/**
	 * 创建选择器
	 * 
	 * @param normal
	 *            未选中时的样式
	 * @param hover
	 *            选中时的样式
	 */
	public static StateListDrawable createStateListDrawable(Drawable normal,
			Drawable hover) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, hover);
		drawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		// The first matching state set wins, so the empty set must come last as the catch-all,
		// which also covers disabled views.
		drawable.addState(new int[] {}, normal);
		return drawable;
	}
}
