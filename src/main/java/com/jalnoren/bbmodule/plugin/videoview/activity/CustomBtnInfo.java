package com.jalnoren.bbmodule.plugin.videoview.activity;

/** A custom button of a video screen: its place, its picture (an asset path) and the host method it calls. */
public class CustomBtnInfo {
	private float x;
	private float y;
	private String imagePath;
	private String method;

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
