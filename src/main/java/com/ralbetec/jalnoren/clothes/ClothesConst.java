/*
 * Shared static settings for the clothes game: on/off flags, first-visit flags read from saved
 * preferences, decoration icon labels, cut state and two matching colour tables. Every field is a
 * mutable static, so any class can read or reassign it, and the values last for the whole process.
 */
package com.ralbetec.jalnoren.clothes;

import com.ralbetec.jalnoren.base.util.SharedPreUtil;
import com.wiyun.engine.types.WYColor3B;

/**
 * @Description:芜湖制衣常量类 @ClothesConst.java
 */
public class ClothesConst {


	/**
	 * All flags start as true, and only code that assigns them changes them.
	 */
	public static Boolean ISGOODCOTTON = true;
	public static Boolean ISGOODDYE    = true;
	public static Boolean ISNOTHREAD   = true;
	public static Boolean ISNOTHREAD1  = true;
	public static Boolean ISNOTHREAD2  = true;
	public static Boolean ISNOTHREAD3  = true;
	public static Boolean WEAVINGSOUND  = true;
	public static Boolean DYINGSOUND    = true;
	public static Boolean CUTTINGSOUND  = true;
	
	/*是否是第一次点击Layer */
	public static Boolean ISWEAVINGFIRST = SharedPreUtil.getValueBoolean("weaving");
	/**
	 * These first-visit flags are read from preferences once, when the class first loads, so a
	 * preference written later does not change them unless code assigns the field again.
	 */
	public static Boolean ISDYEINGFIRST   = SharedPreUtil.getValueBoolean("dyeing");
	public static Boolean ISCUTTHREADFIRST  = SharedPreUtil.getValueBoolean("cutthread");
	
	/*涂鸦icon图片标号*/
	public final static String[] DECORATION = {"1","2","3","4","5","6","7","8","9"};

	/*是否裁切成功*/
	public static Boolean ISCUT = false;
	
	/*衣服裁切接口显示哪一件衣服*/
	public static int CLOTHESCOLOR = 0;
	
	/**
	 * Full-strength RGB colours, each channel from 0 to 255.
	 */
	public static WYColor3B RED    =WYColor3B.make(247, 51, 91);
	public static WYColor3B ORANGE =WYColor3B.make(255, 124, 11);
	public static WYColor3B YELLOW =WYColor3B.make(255, 255, 1);
	public static WYColor3B GREEN  =WYColor3B.make(185, 248, 37);
	public static WYColor3B BLUE   =WYColor3B.make(0, 162, 240);
	public static WYColor3B PURPLE =WYColor3B.make(181, 51, 230);
	public static WYColor3B PINK   =WYColor3B.make(255, 106, 181);
	
	/**
	 * Lighter partners of the colours above, in the same order.
	 */
	public static WYColor3B RED_FADE    =WYColor3B.make(249, 159, 159);
	public static WYColor3B ORANGE_FADE =WYColor3B.make(254, 208, 180);
	public static WYColor3B YELLOW_FADE =WYColor3B.make(254, 253, 180);
	public static WYColor3B GREEN_FADE  =WYColor3B.make(239, 253, 206);
	public static WYColor3B BLUE_FADE   =WYColor3B.make(188, 253, 254);
	public static WYColor3B PURPLE_FADE =WYColor3B.make(234, 203, 248);
	public static WYColor3B PINK_FADE   =WYColor3B.make(255, 196, 225);

	/**
	 * The arrays keep the colour objects they held when the class loaded, so reassigning a field
	 * such as RED later does not change COLORS[0].
	 */
	public static WYColor3B[] COLORS = {RED,ORANGE,YELLOW,GREEN,BLUE,PURPLE,PINK};
	
	/**
	 * Same order as COLORS, so an index picks a hue and its lighter partner: index 4 gives BLUE in
	 * COLORS and BLUE_FADE here.
	 */
	public static WYColor3B[] COLORS_FADE = {RED_FADE,ORANGE_FADE,YELLOW_FADE,GREEN_FADE,BLUE_FADE,PURPLE_FADE,PINK_FADE};

	
}
