// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.types;

public class WYSize {
    public float width, height;

    public static WYSize make(float width, float height) {
        WYSize s = new WYSize();
        s.width = width;
        s.height = height;
        return s;
    }
}
