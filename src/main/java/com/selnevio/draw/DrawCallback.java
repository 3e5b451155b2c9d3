package com.selnevio.draw;

import com.vividsolutions.jts.geom.Geometry;

import java.util.List;

/**
 * Told by DrawController about the vertices drawn so far and about the feature picked.
 */
public interface DrawCallback {
	/** vertices: the Coordinates so far; type: 0 point, 1 line, 2 polygon. */
	void onDrawing(List vertices, int type);

	void onDrawFinished(Geometry geometry, int type);
}
