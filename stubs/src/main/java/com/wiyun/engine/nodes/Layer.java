// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/** A node covering the window, its origin at the window's bottom-left corner. */
public class Layer extends Node {

    public static Layer make() {
        return new Layer();
    }

    protected Layer() {
        setAnchorPercent(0, 0);
        WYSize window = Director.getInstance().getWindowSize();
        setContentSize(window.width, window.height);
    }
}
