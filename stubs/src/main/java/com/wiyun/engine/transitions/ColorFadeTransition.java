// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

/** A fade through a colour into a scene; nothing is drawn, so the Director hands over at once. */
public class ColorFadeTransition extends Scene {
    private final Scene inScene;

    public static ColorFadeTransition make(float duration, Scene inScene, WYColor3B color) {
        return new ColorFadeTransition(inScene);
    }

    protected ColorFadeTransition(Scene inScene) {
        this.inScene = inScene;
    }

    public Scene getInScene() {
        return inScene;
    }
}
