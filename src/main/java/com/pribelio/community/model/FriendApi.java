/*
 * Turns a RemoteFriendAction into the request URL for the community web service. getServiceUrl
 * maps each action to a script path under the service base URL, and buildUrl adds the query: a
 * timestamp plus user ids taken from UserSettings or from the requestConfig stored on the enum
 * constant, encoded either as one encrypted params value through appendParams or as plain
 * parameters through the inherited appendQueryParams. Callers needing extra inputs must set the
 * constant's requestConfig before building, and because each enum constant is a single shared
 * object, that value stays in place for every later request of that action. Filters of other types
 * are handled by BaseApi.
 */
package com.pribelio.community.model;

import android.content.Context;

import com.pribelio.base.api.BaseApi;
import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.log.Logger;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.base.util.DateUtils;
import com.pribelio.community.activity.ModelApplication;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.image2.AesEncryptor;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FriendApi extends BaseApi {
    /**
     * Each constructor call replaces this with the newest object; FriendTaskFactory creates a new
     * FriendApi for every request, so it refers to the latest one.
     */
    public static FriendApi instance;
    public static boolean debugEnabled = true;

    public FriendApi(Context context) {
        super(context);
        instance = this;
    }

    /**
     * Builds one on the application context only when none has been created yet.
     */
    public static FriendApi getInstance() {
        if (instance == null) {
            instance = new FriendApi(ModelApplication.context);
        }
        return instance;
    }

    // Appends the map as encrypted JSON in the "params" query parameter
    public static String appendParams(String url, Map map) {
        String result = url;
        // A null url or a null map returns url unchanged.
        if (!(url == null || map == null)) {
            JSONObject jSONObject = new JSONObject(map);
            String json = jSONObject.toString();
            try {
                json = new String(jSONObject.toString().getBytes("UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If encryption throws, the trace is printed and url is returned without any params.
            try {
                AesEncryptor aesEncryptor = new AesEncryptor();
                // The cipher text is appended as the encryptor returns it, with no further URL
                // encoding here; for example a map {"time":…,"userid":"42"} becomes the service
                // URL, then "?params=", then the encrypted JSON.
                result = new StringBuilder(String.valueOf(result)).append("?params=").append(aesEncryptor.encrypt(json.trim())).toString();

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String buildUrl(ItemFilter itemFilter) {
        String url = "";
        if (itemFilter instanceof RemoteFriendAction) {
            url = "";
            RemoteFriendAction remoteFriendAction = (RemoteFriendAction) itemFilter;
            // Every request carries the current time, formatted with milliseconds, under "time".
            String formatWithMillis = DateUtils.formatWithMillis(new Date());
            Map hashMap = new HashMap();
            hashMap.put("time", formatWithMillis);
            String userId = UserSettings.getInstance().getUserId();
            // Read from the enum constant, so it holds whatever was last assigned to that action.
            RequestConfig requestConfig = remoteFriendAction.requestConfig;
            switch (remoteFriendAction) {
                case SearchFriend:
                    // The searched user id comes from the config's url, so SearchFriend needs
                    // requestConfig set; it is dereferenced here without a null check.
                    hashMap.put("userid", requestConfig.getUrl());
                    url = appendParams(getServiceUrl(itemFilter), hashMap);
                    break;
                case GetFriend:
                    hashMap.put("userid", userId);
                    url = appendParams(getServiceUrl(itemFilter), hashMap);
                    break;
                case GetUserInfo:
                    // With no config, the signed-in user's own info is requested.
                    if (requestConfig != null) {
                        hashMap.put("uid", requestConfig.getUrl());
                    } else {
                        hashMap.put("uid", userId);
                    }
                    url = appendQueryParams(getServiceUrl(itemFilter), hashMap);
                    break;
                case ChangeUserInfo:
                    hashMap.put("uid", userId);
                    if (requestConfig != null) {
                        // The config's url is used as the parameter name and its tag as the value,
                        // so url "name" with tag "Ann" adds name=Ann beside uid.
                        hashMap.put(requestConfig.getUrl(), requestConfig.getTag());
                    }
                    url = appendQueryParams(getServiceUrl(itemFilter), hashMap);
                    break;
                case GetMessage:
                    hashMap.put("userid", userId);
                    url = appendParams(getServiceUrl(itemFilter), hashMap);
                    break;
                case AddRequestFriend:
                    hashMap.put("userid", userId);
                    url = appendParams(getServiceUrl(itemFilter), hashMap);
                    break;
                case GetHistoryLocation:
                    hashMap.put("uid", userId);
                    if (requestConfig != null) {
                        // The config's url gives the start and its tag the end of the range; with
                        // no config only uid and time are sent.
                        hashMap.put("from", requestConfig.getUrl());
                        hashMap.put("to", requestConfig.getTag());
                    }
                    url = appendQueryParams(getServiceUrl(itemFilter), hashMap);
                    break;
                case GetAnonymityMessage:
                    hashMap.put("userid", userId);
                    // The same value is already stored under "time", so this put leaves the map
                    // unchanged.
                    hashMap.put("time", formatWithMillis);
                    url = appendParams(getServiceUrl(itemFilter), hashMap);
                    break;
                case LoginIn:
                    if (requestConfig != null) {
                        // Credentials come from the config; with no config only the time is
                        // encrypted and sent.
                        hashMap.put("userid", requestConfig.getUrl());
                        hashMap.put("password", requestConfig.getTag());
                    }
                    url = appendParams(getServiceUrl(itemFilter), hashMap);
                default:
                    break;
            }
            // The login URL carries the password and is kept out of the log
            if (debugEnabled && remoteFriendAction != RemoteFriendAction.LoginIn) {
                Logger.debug("RequestApi", new StringBuilder(String.valueOf(remoteFriendAction.label)).append(" url=").append(url).toString());
            }
        } else {
            url = super.buildUrl(itemFilter);
        }
        return url;
    }

    @Override
    public String getServiceUrl(ItemFilter itemFilter) {
        String url;
        if (itemFilter instanceof RemoteFriendAction) {
            String path = "";
            // Each of the nine constants has a case; an action without one would leave path empty
            // and yield the bare base URL.
            switch ((RemoteFriendAction) itemFilter) {
                case SearchFriend:
                    path = "/Friends/SearchFriendJson.php";
                    break;
                case GetFriend:
                    path = "/Friends/GetFriendJson.php";
                    break;
                case GetUserInfo:
                    path = "/Friends/GetUserInfoJson.php";
                    break;
                case GetMessage:
                    path = "/Message/GetMessage.php";
                    break;
                case AddRequestFriend:
                    path = "/Friends/AddRequestJson.php";
                    break;
                case ChangeUserInfo:
                    path = "/Regist/ChangeInfo.php";
                    break;
                case GetHistoryLocation:
                    path = "/Friends/GetUserHistoryLocation.php";
                    break;
                case GetAnonymityMessage:
                    path = "/Message/GetAnonymityMessage.php";
                    break;
                case LoginIn:
                    path = "/Regist/Logins.php";
                    break;
            }
            url = new StringBuilder("http://www.service.example/Community").append(path.trim()).toString();
        } else {
            url = super.getServiceUrl(itemFilter);
        }
        return url;
    }
}
