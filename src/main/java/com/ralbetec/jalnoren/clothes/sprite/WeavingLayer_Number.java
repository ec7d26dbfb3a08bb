/*
 * Builds digit labels from the number texture. A static character map links the ASCII codes 48 to
 * 57 ('0' to '9') to frames in the weaving number sheet. The map is filled once when the class
 * loads and is shared by every label.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.opengl.Texture2D;

public class WeavingLayer_Number {
    public static Texture2D texture = Textures.number;
    public static CharMap map = CharMap.make();

    static {
        // Characters other than '0' to '9' get no frame in this map.
        map.autoRelease();
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "0.png"), 48);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "1.png"), 49);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "2.png"), 50);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "3.png"), 51);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "4.png"), 52);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "5.png"), 53);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "6.png"), 54);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "7.png"), 55);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "8.png"), 56);
        map.mapChar(SYZwoptexManager.getFrameRect("weaving/number.plist", "9.png"), 57);
    }

    public static AtlasLabel make(String st) {
        return (AtlasLabel) AtlasLabel.make(st, texture, map).autoRelease();
    }

    /**
     * Converts the int to its decimal text, so 305 is drawn from the frames for '3', '0' and '5'.
     */
    public static AtlasLabel make(int i) {
        return make(i + "");
    }
}
