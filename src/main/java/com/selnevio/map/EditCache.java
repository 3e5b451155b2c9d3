package com.selnevio.map;

import com.selnevio.drawing.DrawingState;

import java.util.ArrayList;

/**
 * The vertices being drawn on the map (DrawingState.coordinates); cleared once the feature form is saved.
 */
public class EditCache {
	public static ArrayList items = DrawingState.coordinates;
}
