// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

/** A node covering the window, its origin at the window's bottom-left corner. */
public class Layer extends Node {

    public static Layer make() {
        return new Layer();
    }

    protected Layer() {
        setAnchorPercent(0, 0);
        setContentSize(Director.getInstance().getWindowSize().width, Director.getInstance().getWindowSize().height);
    }
}
