/*
 * Reads and writes the friends table through DatabaseManager, turning each row into a Friend with
 * Friend(Cursor) and writing the partial ContentValues that Friend builds. The friends field
 * caches the whole table: getFriends loads it once, reloadFriends clears and refills the same
 * list, and the single-row updates here do not touch that cache. removeStaleFriends relies on
 * last_update_time, which only Friend.toContentValues and toSummaryValues refresh.
 */
package com.pribelio.community.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.selnevio.data.DatabaseManager;
import com.pribelio.base.util.DateUtils;
import com.pribelio.community.message.CommunityMessage;

public class FriendRepository {
    private static FriendRepository instance;
    public List friends;
    /**
     * Monitor taken by queryFriends; no other method here takes it.
     */
    private String lock = "FriendBuilder";

    public static FriendRepository getInstance() {
        if (instance == null) {
            instance = new FriendRepository();
        }
        return instance;
    }

    /**
     * Turns "it's" into "it''s"; String.valueOf turns a null value into the text "null".
     */
    private static String escapeSql(String value) {
        // Doubles single quotes so the value cannot end the SQL string literal
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Returns an empty list, never null, when the cursor is null or has no rows, and closes the
     * cursor in every case.
     */
    private List queryFriends(String sql) {
        synchronized (this.lock) {
            List result = new ArrayList();
            Cursor cursor = DatabaseManager.getInstance().getDatabase().query(sql);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    result.add(new Friend(cursor));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return result;
        }
    }

    /**
     * Appends to friends without clearing it, so callers must create or clear the list first, as
     * getFriends and reloadFriends do.
     */
    private void loadAllFriends() {
        Cursor cursor = DatabaseManager.getInstance().getDatabase().query("select * from friends");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Friend friend = new Friend(cursor);
                this.friends.add(friend);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Updates the row of the message's sender; if no row matches, nothing changes, and
     * last_update_time is not refreshed.
     */
    public void updateLastMessage(CommunityMessage communityMessage) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("last_message_time", communityMessage.getTime());
        contentValues.put("last_message", communityMessage.getContent());
        DatabaseManager.getInstance().getDatabase().update("friends", contentValues, "user_id=?", new String[]{communityMessage.getFrom()});
    }

    /**
     * Uses the first matching row; with no match the result is false.
     */
    public boolean isFriendListening(Friend friend) {
        List matches = queryFriends("select * from friends where user_id='" + escapeSql(friend.getUserId()) + "'");
        return (matches == null || matches.size() <= 0) ? false : ((Friend) matches.get(0)).isListening();
    }

    public boolean hasFriend(String userId) {
        Cursor cursor = DatabaseManager.getInstance().getDatabase().query("select * from friends where user_id='" + escapeSql(userId) + "'");
        int count = cursor != null ? cursor.getCount() : 0;
        if (cursor != null) {
            cursor.close();
        }
        return count > 0;
    }

    /**
     * Null when no row matches; otherwise a Friend built from the first row.
     */
    public Friend findFriend(String userId) {
        Cursor cursor = DatabaseManager.getInstance().getDatabase().query("select * from friends where user_id='" + escapeSql(userId) + "'");
        int count = cursor != null ? cursor.getCount() : 0;
        if (count <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.moveToFirst();
        Friend friend = new Friend(cursor);
        cursor.close();
        return friend;
    }

    /**
     * Later calls return the cached list without rereading, so database changes appear only after
     * reloadFriends.
     */
    public List getFriends() {
        if (this.friends == null) {
            this.friends = Collections.synchronizedList(new ArrayList());
            loadAllFriends();
        }
        return this.friends;
    }

    public void updateLocation(Friend friend) {
        DatabaseManager.getInstance().getDatabase().update("friends", friend.toLocationValues(), "user_id=?", new String[]{friend.getUserId()});
    }

    /**
     * Clears in place, so code holding the list returned earlier sees the new contents.
     */
    public List reloadFriends() {
        if (this.friends == null) {
            this.friends = Collections.synchronizedList(new ArrayList());
        } else {
            this.friends.clear();
        }
        loadAllFriends();
        return this.friends;
    }

    public void updateListen(Friend friend) {
        DatabaseManager.getInstance().getDatabase().update("friends", friend.toListenValues(), "user_id=?", new String[]{friend.getUserId()});
    }

    public List queryListeningFriends() {
        return queryFriends("select * from friends where listen=1");
    }

    // Deletes friends not updated within the last minute
    public void removeStaleFriends() {
        // For example now = 1,000,000 ms gives a cutoff of 940,000 ms, which is then formatted the
        // same way Friend writes last_update_time so the text comparison in the where clause lines
        // up.
        Long cutoff = Long.valueOf(new Date().getTime() - 60000);
        String cutoffTime = DateUtils.formatDateTime(new Date(cutoff.longValue()));
        DatabaseManager.getInstance().getDatabase().delete("friends", "last_update_time<?", new String[]{cutoffTime});
    }
}
