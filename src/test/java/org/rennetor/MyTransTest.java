/*
 * Tests MyTrans projections against proj4j as the reference. The projection parameters are held in
 * MyTrans's static fields, so they are state shared between tests. The first test projects
 * longitude/latitude to transverse Mercator and converts back. The second reads a .prj WKT file
 * into ProjectionParams, initialises MyTrans from it and inverts one point. The last checks that a
 * point outside the valid range becomes NaN instead of raising an error.
 */
package org.rennetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribelio.community.TestSupport;

import com.selnevio.data.ProjectionParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class MyTransTest {

	@Test
	public void wgs84ToTransverseMercatorAndBack() {
		// 6378245 and 298.3 are the Krassovsky ellipsoid values, the same ellipsoid the reference
		// selects with +ellps=krass.
		MyTrans.a = "6378245.0000";
		MyTrans.rf = "298.3";
		MyTrans.lng = "117";
		MyTrans.dx = "20500000";
		MyTrans.k = "0.9996";
		// The zero datum shifts match +towgs84=0,0,0 in the reference, so no datum change is in
		// play.
		MyTrans.nb = MyTrans.x = MyTrans.y = MyTrans.z = "0";
		MyTrans t = new MyTrans();
		t.init();
		double[] p = { 116.4, 39.9 };
		t.Trans(2, p);

		CRSFactory f = new CRSFactory();
		ProjCoordinate expected = new ProjCoordinate();
		new CoordinateTransformFactory().createTransform(f.createFromParameters("wgs", "+proj=longlat +datum=WGS84"),
				f.createFromParameters("bj54", "+proj=tmerc +ellps=krass +lon_0=117 +x_0=20500000 +k=0.9996 +towgs84=0,0,0 +units=m"))
				.transform(new ProjCoordinate(116.4, 39.9), expected);
		// Easting and northing must match proj4j within one centimetre.
		assertEquals(expected.x, p[0], 0.01);
		assertEquals(expected.y, p[1], 0.01);

		MyTrans back = new MyTrans();
		// A MyTrans initialised from an empty ProjectionParams is expected to take the projected
		// point back to 116.4, 39.9.
		back.init(new ProjectionParams());
		back.Trans(2, p);
		assertEquals(116.4, p[0], 1e-7);
		assertEquals(39.9, p[1], 1e-7);
	}

	@Test
	public void prjFileParametersDriveInit() throws Exception {
		File prj = File.createTempFile("xian80", ".prj");
		FileWriter w = new FileWriter(prj);
		// The WKT describes a Xian 1980 Gauss-Krüger projection with central meridian 111 and
		// false easting 500000.
		w.write("PROJCS[\"Xian_1980_GK_CM_111E\",GEOGCS[\"GCS_Xian_1980\",DATUM[\"D_Xian_1980\",\n"
				+ "SPHEROID[\"Xian_1980\",6378140.0,298.257]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],\n"
				+ "PROJECTION[\"Gauss_Kruger\"],PARAMETER[\"False_Easting\",500000.0],PARAMETER[\"False_Northing\",0.0],"
				+ "PARAMETER[\"Central_Meridian\",111.0],PARAMETER[\"Scale_Factor\",1.0],PARAMETER[\"Latitude_Of_Origin\",0.0],UNIT[\"Meter\",1.0]]");
		w.close();
		ProjectionParams params = new WKTParser(new PrjFileReader(prj.getPath()).getWKTString()).getParams();
		assertEquals(0, TestSupport.openFiles(prj));
		assertEquals("Gauss_Kruger", params.getProjection());
		// The parameters are kept as the strings written in the WKT, such as "111.0", not as
		// numbers.
		assertEquals("111.0", params.getCentralMeridian());
		assertEquals("500000.0", params.getFalseEasting());
		assertEquals("1.0", params.getScaleFactor());
		assertEquals("6378140.0", params.getSemiMajorAxis());
		assertEquals("298.257", params.getInverseFlattening());

		MyTrans t = new MyTrans();
		t.init(params);
		// Initialising from Gauss_Kruger parameters is expected to set the static prjType to 1.
		assertEquals(1, MyTrans.prjType);
		// 500000 east on the central meridian is longitude 111
		double[] p = { 500000, 3000000 };
		t.Trans(2, p);
		assertEquals(111.0, p[0], 1e-7);
	}

	@Test
	public void aPointThatCannotBeProjectedComesBackAsNaN() {
		MyTrans t = new MyTrans();
		// The target projection is given as a proj4 string, not through the static fields.
		t.init("+proj=latlong +datum=WGS84", "+proj=tmerc +a=6378245 +rf=298.3 +lon_0=117 +x_0=500000 +k=1 +towgs84=0,0,0 +units=m");
		// A latitude of 91 lies beyond the pole, so the point cannot be projected.
		double[] p = { 116.0, 91.0 };
		t.Trans(2, p);
		assertTrue(Double.isNaN(p[0]) && Double.isNaN(p[1]));
	}
}
