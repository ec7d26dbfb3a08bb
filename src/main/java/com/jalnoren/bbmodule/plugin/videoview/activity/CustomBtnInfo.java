package com.jalnoren.bbmodule.plugin.videoview.activity;

/** A custom button of a video screen: its place, its picture (an asset path) and the host method it calls. */
public class CustomBtnInfo {
	private float x;
	private float y;
	private String imagePath;
	private String method;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
