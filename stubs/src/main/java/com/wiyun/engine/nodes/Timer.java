// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/** Fires its selector every interval seconds of engine time. */
public class Timer {
    private final TargetSelector selector;
    private final float interval;
    private float elapsed;

    public Timer(TargetSelector selector, float interval) {
        this.selector = selector;
        this.interval = interval;
    }

    void tick(float dt) {
        elapsed += dt;
        if (elapsed >= interval) {
            elapsed -= interval;
            selector.invoke(interval);
        }
    }
}
