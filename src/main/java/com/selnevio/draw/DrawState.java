package com.selnevio.draw;

import com.vividsolutions.jts.geom.Geometry;

/**
 * Map drawing state: mode 0 point, 1 line, 2 polygon, 3 select.
 */
public class DrawState {
	public static int mode = 0;
	public static Geometry selectedGeometry;
}
