/*
 * Holds the overlay list, created lazily as a synchronized list, and removes overlays by category.
 */
package com.pribelio.map.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayerManager {

	private List overlays;
	private String tag = "MyLayerManager";

	public LayerManager() {

	}

	public List getOverlays() {
		if (overlays == null) {
			overlays = Collections.synchronizedList(new ArrayList());
		}
		return overlays;
	}

	public void removeOverlays(int category) {
		if (overlays != null) {
			int count = overlays.size();
			for (int i = 0; i < count; i++) {
				Overlay overlay = (Overlay) overlays.get(i);
				if (overlay.getCategory() == category) {
					// Stepping i and count back rechecks the slot that the next item shifts into;
					// for categories [0, 1, 0], removing category 0 deletes both 0 entries.
					overlays.remove(i);
					i--;
					count--;
				}
			}
		}
	}

}
