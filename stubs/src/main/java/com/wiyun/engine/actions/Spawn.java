// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs two actions together; it lasts as long as the longer one. */
public class Spawn extends IntervalAction {
    private final FiniteTimeAction first, second;
    private boolean firstDone, secondDone;

    public static Spawn make(FiniteTimeAction first, FiniteTimeAction second) {
        return new Spawn(first, second);
    }

    protected Spawn(FiniteTimeAction first, FiniteTimeAction second) {
        super(Math.max(first.duration, second.duration));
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
        if (!firstDone) {
            firstDone = drive(first, t);
        }
        if (!secondDone) {
            secondDone = drive(second, t);
        }
    }

    /** Brings a part to its own progress at the spawn's progress t; true once it has ended. */
    private boolean drive(FiniteTimeAction part, float t) {
        float u = part.duration <= 0 ? 1 : Math.min(1, t * duration / part.duration);
        part.goTo(target, u);
        return u >= 1;
    }

    @Override
    public Action copy() {
        return new Spawn((FiniteTimeAction) first.copy(), (FiniteTimeAction) second.copy());
    }

    /** Each part reversed. */
    @Override
    public IntervalAction reverse() {
        return new Spawn(((IntervalAction) first).reverse(), ((IntervalAction) second).reverse());
    }
}
