// Stand-in for the constants class of the framework of the program that hosts the video screens,
// read by name through ReflectFrameworkConstUtil: the design height that pictures are drawn for and
// the height of the host's game view. The host sets the game view height; here it can be set too.
package com.jalnoren.framework;

public class FrameworkConst {
	/** The design height, in pixels, that the pictures are drawn for. */
	public static int BASE_HEIGHT = 960;
	/** The height, in pixels, of the host's game view. */
	public static int GAMEVIEW_HEIGHT = 720;
}
