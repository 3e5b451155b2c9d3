// Stand-in for the Baidu offline map SDK: a city that can be downloaded, with its child cities.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {

	public int cityID;
	public String cityName;
	public int size; // in MB, as the app shows it
	public ArrayList<MKOLSearchRecord> childCities;
}
