// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs one action, then the other. */
public class Sequence extends IntervalAction {
    private final FiniteTimeAction first, second;
    private boolean firstDone, secondDone;

    public static Sequence make(FiniteTimeAction first, FiniteTimeAction second) {
        return new Sequence(first, second);
    }

    protected Sequence(FiniteTimeAction first, FiniteTimeAction second) {
        super(first.duration + second.duration);
        this.first = first;
        this.second = second;
    }

    @Override
    public void start(Node target) {
        firstDone = secondDone = false;
        super.start(target);
    }

    @Override
    public void update(float t) {
        float split = duration <= 0 ? 0 : first.duration / duration;
        if (t < split) {
            first.goTo(target, t / split);
            return;
        }
        if (!firstDone) {
            first.goTo(target, 1);
            firstDone = true;
        }
        if (!secondDone) {
            float u = split >= 1 ? 1 : (t - split) / (1 - split);
            second.goTo(target, u);
            secondDone = u >= 1;
        }
    }

    @Override
    public Action copy() {
        return new Sequence((FiniteTimeAction) first.copy(), (FiniteTimeAction) second.copy());
    }
}
