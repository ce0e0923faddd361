// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

public class DelayTime extends IntervalAction {

    public static DelayTime make(float duration) {
        return new DelayTime(duration);
    }

    protected DelayTime(float duration) {
        super(duration);
    }

    @Override
    public void update(float t) {
    }

    @Override
    public Action copy() {
        return new DelayTime(duration);
    }
}
