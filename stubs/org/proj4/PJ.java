/*
 * Stand-in for the proj.4 Java binding's PJ (a native library that is not served). It hands the
 * proj.4 definition to proj4j. Geographic coordinates are in degrees, as the binding takes them.
 */
package org.proj4;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PJ {
	private final CoordinateReferenceSystem crs;

	public PJ(String definition) {
		crs = new CRSFactory().createFromParameters(definition, rfAsB(definition));
	}

	/**
	 * proj.4 takes +rf before +b; proj4j misreads +rf, so it is given the matching +b instead.
	 */
	private static String rfAsB(String def) {
		Matcher a = Pattern.compile("\\+a=(\\S+)").matcher(def);
		Matcher rf = Pattern.compile("\\+rf=(\\S+)").matcher(def);
		if (!a.find() || !rf.find()) {
			return def;
		}
		double b = Double.parseDouble(a.group(1)) * (1 - 1 / Double.parseDouble(rf.group(1)));
		return def.replaceAll("\\+b=\\S+ ?", "").replace(rf.group(), "+b=" + b);
	}

	/**
	 * Converts count points of dimension values each, starting at point offset, from this system
	 * to target, in place. A third value per point is taken as height.
	 */
	public void transform(PJ target, int dimension, double[] xy, int offset, int count) throws PJException {
		CoordinateTransform ct = new CoordinateTransformFactory().createTransform(crs, target.crs);
		ProjCoordinate out = new ProjCoordinate();
		try {
			for (int i = offset; i < offset + count; i++) {
				int p = i * dimension;
				ct.transform(new ProjCoordinate(xy[p], xy[p + 1], dimension > 2 ? xy[p + 2] : 0), out);
				xy[p] = out.x;
				xy[p + 1] = out.y;
				if (dimension > 2) {
					xy[p + 2] = out.z;
				}
			}
		} catch (RuntimeException e) {
			throw new PJException(e.getMessage());
		}
	}
}
