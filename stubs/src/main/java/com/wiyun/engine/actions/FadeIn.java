// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

public class FadeIn extends IntervalAction {

    public static FadeIn make(float duration) {
        return new FadeIn(duration);
    }

    protected FadeIn(float duration) {
        super(duration);
    }

    @Override
    public void update(float t) {
        target.setAlpha((int) (255 * t));
    }

    @Override
    public Action copy() {
        return new FadeIn(duration);
    }
}
