// Stand-in for the Baidu map SDK: an outline's width and colour (the stand-in draws nothing).
package com.baidu.mapapi.map;

public class Stroke {

	public Stroke(int width, int color) {
	}
}
