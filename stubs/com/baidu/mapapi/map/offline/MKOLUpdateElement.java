// Stand-in for the Baidu offline map SDK: a city's download progress in percent.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

	public int cityID;
	public int ratio;
}
