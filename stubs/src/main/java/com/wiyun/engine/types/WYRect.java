// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.types;

/** A rectangle in texture pixels, x and y from the top-left corner. */
public class WYRect {
    public WYPoint origin;
    public WYSize size;

    public static WYRect make(float x, float y, float width, float height) {
        WYRect r = new WYRect();
        r.origin = WYPoint.make(x, y);
        r.size = WYSize.make(width, height);
        return r;
    }
}
