/*
 * Robolectric tests check that the receiver registered for the camera's new-picture broadcast
 * writes the current GPS fix from GpsData into the EXIF data of the photo that MediaStore lists
 * under the broadcast's uri. setUp clears GpsData and writes a real 8x8 JPEG at the path
 * MediaStore reports for a fresh insert. A test may then feed a fix and call takePicture, which
 * resolves the receiver through the package manager and runs it by idling the main looper. Each
 * test reads the file back with ExifInterface.
 */
package com.pribelio.community.reciever;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.pribelio.community.TestSupport;
import com.selnevio.gps.GpsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraBroadCastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Uri uri;
    private File photo;

    /** A new camera photo, as MediaStore lists it under the uri of the broadcast. */
    @Before
    public void setUp() throws Exception {
        // GpsData is static and shared across tests, so a fix left by an earlier test would
        // otherwise tag the photo in withoutFixThePhotoStaysUntagged.
        GpsData.longitude = "";
        GpsData.latitude = "";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column gives the file path the provider assigned to the insert, and the
        // receiver is handed the same uri.
        try (Cursor c = app.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            photo = new File(c.getString(0));
        }
        // ImageIO.write needs the parent directory to exist before it can create the file.
        photo.getParentFile().mkdirs();
        // A decodable JPEG is needed so ExifInterface can later parse and rewrite its header.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
    }

    private void takePicture() {
        // the receiver that the manifest declares for the camera's broadcast gets it
        Intent picture = new Intent("com.android.camera.NEW_PICTURE").setDataAndType(uri, "image/jpeg");
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(picture, 0);
        // Fails here if the manifest resolves some other receiver first, instead of silently
        // sending to the wrong class.
        assertEquals(CameraBroadCastReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // Naming the class makes the intent explicit, so only that receiver gets it.
        app.sendBroadcast(picture.setClassName(app, receivers.get(0).activityInfo.name));
        // The broadcast is queued on the main looper, so onReceive has not run until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newPhotoGetsTheCurrentFix() throws Exception {
        // the app's location listener keeps the current fix in GpsData
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5125);
        fix.setLongitude(116.25);
        fix.setAltitude(50.5);
        GpsData.updateFromLocation(fix);
        takePicture();
        float[] latLong = new float[2];
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.getLatLong(latLong);
        // EXIF keeps latitude and longitude as rationals and getLatLong returns floats, hence the
        // 1e-4 tolerance.
        assertArrayEquals(new float[] {31.5125f, 116.25f}, latLong, 1e-4f);
        assertEquals(50.5, exif.getAltitude(0), 1e-6);
    }

    @Test
    public void aPhotoSouthWestAndBelowSeaLevelGetsItsSignedFix() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // Negative values check that the hemisphere references are written, since EXIF stores the
        // magnitudes unsigned and the sign comes back from the reference tags.
        fix.setLatitude(-22.9);
        fix.setLongitude(-43.2);
        fix.setAltitude(-10.5);
        GpsData.updateFromLocation(fix);
        takePicture();
        float[] latLong = new float[2];
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.getLatLong(latLong);
        assertArrayEquals(new float[] {-22.9f, -43.2f}, latLong, 1e-4f);
        // A negative altitude must come back negative, which relies on the below-sea-level
        // altitude reference.
        assertEquals(-10.5, exif.getAltitude(0), 1e-6);
    }

    @Test
    public void theMediaCursorIsClosedAfterEachPhoto() {
        // Puts a provider that returns one row under the "media" authority, so the test can see
        // whether the receiver closes the cursor it queries.
        Robolectric.setupContentProvider(TestSupport.OneRowProvider.class, "media");
        takePicture();
        assertTrue(TestSupport.OneRowProvider.rows.isClosed());
    }

    @Test
    public void withoutFixThePhotoStaysUntagged() throws Exception {
        takePicture();
        // getLatLong returns false when the file has no GPS tags at all.
        assertFalse(new ExifInterface(photo.getPath()).getLatLong(new float[2]));
    }
}
