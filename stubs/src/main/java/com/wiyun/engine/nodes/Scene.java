// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/** A screen: it covers the window, its origin at the window's bottom-left corner. */
public class Scene extends Node {

    public Scene() {
        setAnchorPercent(0, 0);
        WYSize window = Director.getInstance().getWindowSize();
        setContentSize(window.width, window.height);
    }

    /** The back key while this scene runs; false lets the activity handle it. */
    protected boolean onBackButton() {
        return false;
    }
}
