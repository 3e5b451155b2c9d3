package com.pribelio.community.bean;

import org.json.JSONObject;

/**
 * The user's name and photo as the user info service returns them.
 */
public class UserInfo {

	private String name;
	private String photo;

	public UserInfo(JSONObject json) {
		name = json.optString("name");
		photo = json.optString("photo");
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}
}
