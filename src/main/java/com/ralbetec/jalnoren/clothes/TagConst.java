/*
 * Integer tags for the pen and the kiki character passed on from the welcome screen.
 */
package com.ralbetec.jalnoren.clothes;

public class TagConst {
	/** 接收欢迎界面传递过来的笔的TAG */
	public static  int WELCOME_PEN = 10;
	/** 接收欢迎界面传递过来的卡通人物 kiki的TAG */
	public static  int WELCOME_KIKI = 20;
}
