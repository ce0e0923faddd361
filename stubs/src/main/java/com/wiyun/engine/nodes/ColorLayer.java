// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

/** A layer filled with one colour. */
public class ColorLayer extends Layer {
    private final WYColor4B color;

    public static ColorLayer make(WYColor4B color) {
        return new ColorLayer(color);
    }

    protected ColorLayer(WYColor4B color) {
        this.color = color;
    }
}
