// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

/** Plays its action again each time it ends; it never ends itself. */
public class RepeatForever extends Action {
    private final FiniteTimeAction action;

    public static RepeatForever make(IntervalAction action) {
        return new RepeatForever(action);
    }

    protected RepeatForever(FiniteTimeAction action) {
        this.action = action;
    }

    @Override
    protected void step(float dt) {
        action.step(target, dt);
        if (action.isDone()) {
            action.start(target);
        }
    }

    @Override
    public Action copy() {
        return new RepeatForever((FiniteTimeAction) action.copy());
    }
}
