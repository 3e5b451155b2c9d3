package com.selnevio.drawing;

import java.util.ArrayList;

/**
 * Vertices (JTS Coordinates) of the line or polygon being drawn, saved by DataActivity.
 */
public class DrawingState {
	public static ArrayList coordinates = new ArrayList();
}
