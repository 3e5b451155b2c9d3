/*
 * Holds one friend's profile, last known location, last message and listen flag, and converts it
 * between four forms: a row of the friends table read through a Cursor, a Parcel, a server JSON
 * object, and ContentValues for inserts and partial updates. Every constructor first resets all
 * fields to empty strings and zero flags and then overwrites what its source supplies, so fields a
 * source lacks keep those defaults. The to*Values methods write column subsets whose keys match
 * the names the Cursor constructor reads, and writeToParcel must write in exactly the order
 * Friend(Parcel) reads.
 */
package com.pribelio.community.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.Date;

import org.json.JSONObject;

import com.selnevio.util.StringUtils;
import com.pribelio.base.log.Logger;
import com.pribelio.base.util.DateUtils;

public class Friend implements Parcelable {
    /**
     * Android looks up a static CREATOR field to rebuild Parcelable objects from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new FriendCreator();
    /**
     * 1 once a location has been loaded or a latitude set, 0 otherwise; it is parceled but never
     * written to any ContentValues.
     */
    private int hasLocation;
    private String imageUrl;
    /**
     * 1 means the friend is being listened to, which is what isListening tests; it is stored in
     * the listen column.
     */
    private int listen;
    private String lastLocation;
    private String lastLocationHeight;
    private String lastLocationLat;
    private String lastLocationLong;
    private String lastLocationTime;
    private String lastMessage;
    private String lastMessageTime;
    /**
     * Set only by the Cursor and JSON constructors; toContentValues and toSummaryValues write a
     * freshly formatted current time to last_update_time instead of this field.
     */
    private String lastUpdateTime;
    private String logTag;
    private String name;
    private String telephone;
    private String userId;

    public Friend() {
        this.name = "";
        this.userId = "";
        this.lastLocationTime = "";
        this.lastLocation = "";
        this.lastLocationLat = "";
        this.lastLocationLong = "";
        this.lastLocationHeight = "";
        this.lastMessageTime = "";
        this.imageUrl = "";
        this.telephone = "";
        this.lastUpdateTime = "";
        this.listen = 0;
        this.hasLocation = 0;
        this.lastMessage = "";
        this.logTag = "Friend";
    }

    /**
     * Reads the row the cursor currently points at, so the caller must position it first, as
     * FriendRepository does with moveToFirst; a null cursor leaves every default in place.
     */
    public Friend(Cursor cursor) {
        this.name = "";
        this.userId = "";
        this.lastLocationTime = "";
        this.lastLocation = "";
        this.lastLocationLat = "";
        this.lastLocationLong = "";
        this.lastLocationHeight = "";
        this.lastMessageTime = "";
        this.imageUrl = "";
        this.telephone = "";
        this.lastUpdateTime = "";
        this.listen = 0;
        this.hasLocation = 0;
        this.lastMessage = "";
        this.logTag = "Friend";
        if (cursor != null) {
            this.userId = cursor.getString(cursor.getColumnIndex("user_id"));
            this.name = cursor.getString(cursor.getColumnIndex("name"));
            this.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
            this.telephone = cursor.getString(cursor.getColumnIndex("telephone"));
            this.lastLocationTime = cursor.getString(cursor.getColumnIndex("last_location_time"));
            this.lastLocation = cursor.getString(cursor.getColumnIndex("last_location"));
            this.lastLocationLat = cursor.getString(cursor.getColumnIndex("last_location_lat"));
            this.lastLocationLong = cursor.getString(cursor.getColumnIndex("last_location_long"));
            this.lastLocationHeight = cursor.getString(cursor.getColumnIndex("last_location_height"));
            this.listen = cursor.getInt(cursor.getColumnIndex("listen"));
            // Every loaded row is marked as having a location, whether or not its location columns
            // hold values.
            this.hasLocation = 1;
            this.lastMessage = cursor.getString(cursor.getColumnIndex("last_message"));
            this.lastMessageTime = cursor.getString(cursor.getColumnIndex("last_message_time"));
            this.lastUpdateTime = cursor.getString(cursor.getColumnIndex("last_update_time"));
        }
    }

    /**
     * Reads in the same order writeToParcel writes: nine strings, the listen and hasLocation ints,
     * then the two message strings; lastUpdateTime is not in the parcel and stays empty.
     */
    Friend(Parcel parcel) {
        this.name = "";
        this.userId = "";
        this.lastLocationTime = "";
        this.lastLocation = "";
        this.lastLocationLat = "";
        this.lastLocationLong = "";
        this.lastLocationHeight = "";
        this.lastMessageTime = "";
        this.imageUrl = "";
        this.telephone = "";
        this.lastUpdateTime = "";
        this.listen = 0;
        this.hasLocation = 0;
        this.lastMessage = "";
        this.logTag = "Friend";
        this.userId = parcel.readString();
        this.name = parcel.readString();
        this.imageUrl = parcel.readString();
        this.telephone = parcel.readString();
        this.lastLocationTime = parcel.readString();
        this.lastLocation = parcel.readString();
        this.lastLocationLat = parcel.readString();
        this.lastLocationLong = parcel.readString();
        this.lastLocationHeight = parcel.readString();
        this.listen = parcel.readInt();
        this.hasLocation = parcel.readInt();
        this.lastMessage = parcel.readString();
        this.lastMessageTime = parcel.readString();
    }

    /**
     * optString yields an empty string for a missing key, so an absent user_id, name or telephone
     * becomes an empty string rather than null.
     */
    public Friend(JSONObject json) {
        this.name = "";
        this.userId = "";
        this.lastLocationTime = "";
        this.lastLocation = "";
        this.lastLocationLat = "";
        this.lastLocationLong = "";
        this.lastLocationHeight = "";
        this.lastMessageTime = "";
        this.imageUrl = "";
        this.telephone = "";
        this.lastUpdateTime = "";
        this.listen = 0;
        this.hasLocation = 0;
        this.lastMessage = "";
        this.logTag = "Friend";
        this.userId = json.optString("user_id");
        this.name = json.optString("name");
        this.telephone = json.optString("telephone");
        // Records the moment of parsing as epoch milliseconds in decimal text.
        this.lastUpdateTime = new StringBuilder(String.valueOf(new Date().getTime())).toString();
        // A missing user_photo arrives as an empty string, which setPhotoPath turns into a null
        // imageUrl.
        setPhotoPath(json.optString("user_photo").toString());
    }

    public String getLastMessageTime() {
        return this.lastMessageTime;
    }

    public void setHasLocation(int hasLocation) {
        this.hasLocation = hasLocation;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public void setListen(int listen) {
        this.listen = listen;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastLocationTime() {
        return this.lastLocationTime;
    }

    public void setLastLocationTime(String lastLocationTime) {
        this.lastLocationTime = lastLocationTime;
    }

    /**
     * Returns null unless both strings are nonempty and parse as doubles; for example lat "31.2"
     * with long "121.5" gives x 121.5 and y 31.2, while long "abc" throws inside the try, is
     * logged and yields null.
     */
    public Coordinate getCoordinate() {
        if (StringUtils.isNotEmpty(this.lastLocationLat) && StringUtils.isNotEmpty(this.lastLocationLong)) {
            try {
                // x is the longitude, y the latitude
                return new Coordinate(Double.valueOf(this.lastLocationLong).doubleValue(), Double.valueOf(this.lastLocationLat).doubleValue());
            } catch (Exception e) {
                Logger.error(this.logTag, e.toString());
            }
        }
        return null;
    }

    /**
     * Only the latitude setter marks hasLocation; setting longitude or height alone leaves the
     * flag unchanged.
     */
    public void setLastLocationLat(String lastLocationLat) {
        this.hasLocation = 1;
        this.lastLocationLat = lastLocationLat;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setLastLocationLong(String lastLocationLong) {
        this.lastLocationLong = lastLocationLong;
    }

    public void setLastLocationHeight(String lastLocationHeight) {
        this.lastLocationHeight = lastLocationHeight;
    }

    /**
     * Only the value 1 counts as listening; 0 or any other number gives false.
     */
    public boolean isListening() {
        return this.listen == 1;
    }

    /**
     * Full row for an insert: every column the Cursor constructor reads, except that
     * last_update_time gets the current time from DateUtils.formatDateTime, the value
     * FriendRepository.removeStaleFriends later compares against.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", this.userId);
        contentValues.put("name", this.name);
        contentValues.put("image_url", this.imageUrl);
        contentValues.put("telephone", this.telephone);
        contentValues.put("last_message", this.lastMessage);
        contentValues.put("last_message_time", this.lastMessageTime);
        contentValues.put("last_location", this.lastLocation);
        contentValues.put("last_location_lat", this.lastLocationLat);
        contentValues.put("last_location_long", this.lastLocationLong);
        contentValues.put("last_location_height", this.lastLocationHeight);
        contentValues.put("last_location_time", this.lastLocationTime);
        contentValues.put("last_update_time", DateUtils.formatDateTime(new Date()));
        contentValues.put("listen", Integer.valueOf(this.listen));
        return contentValues;
    }

    /**
     * A nonempty server-relative path is joined to the service base URL with no separator added,
     * so "/photos/7.jpg" becomes the base followed by "/photos/7.jpg"; an empty path gives null
     * rather than an empty string.
     */
    public void setPhotoPath(String photoPath) {
        if (StringUtils.isNotEmpty(photoPath)) {
            this.imageUrl = "http://www.service.example/Community" + photoPath;
        } else {
            this.imageUrl = null;
        }
    }

    /**
     * Profile-only update that also refreshes last_update_time, so a friend updated this way is
     * not removed by removeStaleFriends.
     */
    public ContentValues toSummaryValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", this.name);
        contentValues.put("image_url", this.imageUrl);
        contentValues.put("telephone", this.telephone);
        contentValues.put("last_update_time", DateUtils.formatDateTime(new Date()));
        return contentValues;
    }

    /**
     * Location-only update; it leaves last_update_time as it was.
     */
    public ContentValues toLocationValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("last_location", this.lastLocation);
        contentValues.put("last_location_lat", this.lastLocationLat);
        contentValues.put("last_location_long", this.lastLocationLong);
        contentValues.put("last_location_height", this.lastLocationHeight);
        contentValues.put("last_location_time", this.lastLocationTime);
        return contentValues;
    }

    /**
     * Listen-only update, written by FriendRepository.updateListen.
     */
    public ContentValues toListenValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("listen", Integer.valueOf(this.listen));
        return contentValues;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.userId);
        parcel.writeString(this.name);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.telephone);
        parcel.writeString(this.lastLocationTime);
        parcel.writeString(this.lastLocation);
        parcel.writeString(this.lastLocationLat);
        parcel.writeString(this.lastLocationLong);
        parcel.writeString(this.lastLocationHeight);
        parcel.writeInt(this.listen);
        parcel.writeInt(this.hasLocation);
        parcel.writeString(this.lastMessage);
        parcel.writeString(this.lastMessageTime);
    }
}
