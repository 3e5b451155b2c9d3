// Stand-in for the Baidu map SDK: a text label's options, kept as given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {

	private int bgColor;
	private int fontSize;
	private int fontColor;
	private String text;
	private float rotate;
	private LatLng position;

	public TextOptions bgColor(int color) {
		bgColor = color;
		return this;
	}

	public TextOptions fontSize(int size) {
		fontSize = size;
		return this;
	}

	public TextOptions fontColor(int color) {
		fontColor = color;
		return this;
	}

	public TextOptions text(String text) {
		this.text = text;
		return this;
	}

	public TextOptions rotate(float rotate) {
		this.rotate = rotate;
		return this;
	}

	public TextOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public String getText() {
		return text;
	}

	public int getFontColor() {
		return fontColor;
	}

	public LatLng getPosition() {
		return position;
	}
}
