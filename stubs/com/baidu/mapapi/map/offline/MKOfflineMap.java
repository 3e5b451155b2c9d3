// Stand-in for the Baidu offline map SDK: a short fixed city list and downloads that a Handler advances, nothing fetched.
package com.baidu.mapapi.map.offline;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;

public class MKOfflineMap {

	public static final int TYPE_DOWNLOAD_UPDATE = 0;

	public static final int STEP_RATIO = 10;
	public static final long STEP_MILLIS = 200;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<MKOLUpdateElement> updates = new ArrayList<MKOLUpdateElement>();
	private MKOfflineMapListener listener;

	public boolean init(MKOfflineMapListener listener) {
		this.listener = listener;
		return true;
	}

	/** Counts the packages (files) in the folder offlinemap of the external storage. */
	public int importOfflineData() {
		// This stub only counts the files, while the Baidu SDK imports the packages it finds.
		File[] files = new File(Environment.getExternalStorageDirectory(), "offlinemap").listFiles();
		int count = 0;
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					count++;
				}
			}
		}
		return count;
	}

	private static MKOLSearchRecord record(int id, String name, int size, MKOLSearchRecord... children) {
		MKOLSearchRecord record = new MKOLSearchRecord();
		record.cityID = id;
		record.cityName = name;
		record.size = size;
		if (children.length > 0) {
			record.childCities = new ArrayList<MKOLSearchRecord>();
			for (MKOLSearchRecord child : children) {
				record.childCities.add(child);
				record.size += child.size;
			}
		}
		return record;
	}

	/**
	 * This stub returns a fixed list; the Baidu SDK lists the cities its service offers.
	 */
	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
		list.add(record(1, "全国概略图", 9));
		list.add(record(131, "北京市", 42));
		list.add(record(289, "上海市", 38));
		list.add(record(332, "天津市", 21));
		list.add(record(132, "重庆市", 30));
		list.add(record(2912, "香港特别行政区", 8));
		list.add(record(2911, "澳门特别行政区", 1));
		list.add(record(7, "广东省", 0, record(257, "广州市", 33), record(340, "深圳市", 29)));
		list.add(record(16, "江苏省", 0, record(315, "南京市", 25), record(224, "苏州市", 22)));
		return list;
	}

	private static boolean contains(ArrayList<MKOLSearchRecord> records, int cityID) {
		for (MKOLSearchRecord record : records) {
			if (record.cityID == cityID || (record.childCities != null && contains(record.childCities, cityID))) {
				return true;
			}
		}
		return false;
	}

	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		return new ArrayList<MKOLUpdateElement>(updates);
	}

	public MKOLUpdateElement getUpdateInfo(int cityID) {
		for (MKOLUpdateElement element : updates) {
			if (element.cityID == cityID) {
				return element;
			}
		}
		return null;
	}

	/** Starts or resumes a city's download: every STEP_MILLIS the ratio grows by STEP_RATIO up to 100. */
	public boolean start(int cityID) {
		if (!contains(getOfflineCityList(), cityID)) {
			return false;
		}
		MKOLUpdateElement element = getUpdateInfo(cityID);
		if (element == null) {
			element = new MKOLUpdateElement();
			element.cityID = cityID;
			updates.add(element);
		}
		handler.removeCallbacksAndMessages(element);
		step(element);
		return true;
	}

	/**
	 * Progress here is simulated on a timer, and nothing is downloaded, unlike the Baidu SDK.
	 */
	private void step(final MKOLUpdateElement element) {
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				element.ratio = Math.min(100, element.ratio + STEP_RATIO);
				if (element.ratio < 100) {
					step(element);
				}
				if (listener != null) {
					listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, element.cityID);
				}
			}
		}, element, SystemClock.uptimeMillis() + STEP_MILLIS);
	}

	public boolean pause(int cityID) {
		MKOLUpdateElement element = getUpdateInfo(cityID);
		if (element == null) {
			return false;
		}
		handler.removeCallbacksAndMessages(element);
		return true;
	}

	public boolean remove(int cityID) {
		MKOLUpdateElement element = getUpdateInfo(cityID);
		if (element == null) {
			return false;
		}
		handler.removeCallbacksAndMessages(element);
		updates.remove(element);
		return true;
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
