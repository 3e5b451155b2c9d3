// Stand-in for the Baidu map SDK: an icon (the stand-in draws nothing).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
