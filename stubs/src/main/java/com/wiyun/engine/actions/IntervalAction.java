// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

public abstract class IntervalAction extends FiniteTimeAction {

    protected IntervalAction(float duration) {
        super(duration);
    }

    /** The same action played backwards; only the actions that the game reverses have one. */
    public IntervalAction reverse() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
    }
}
