// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

/** Hides and shows the node the given number of times, and leaves it shown. */
public class Blink extends IntervalAction {
    private final int times;

    public static Blink make(float duration, int times) {
        return new Blink(duration, times);
    }

    protected Blink(float duration, int times) {
        super(duration);
        this.times = times;
    }

    @Override
    public void update(float t) {
        target.setVisible(t >= 1 || (t * times) % 1 >= 0.5f);
    }

    @Override
    public Action copy() {
        return new Blink(duration, times);
    }
}
