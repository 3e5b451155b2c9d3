package com.selnevio.map;

import java.util.ArrayList;

/**
 * Features being edited on the map; cleared once the feature form is saved.
 */
public class EditCache {
	public static ArrayList items = new ArrayList();
}
