// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

/** Runs the action it wraps over the same time. The easing curves are left linear. */
public abstract class EaseAction extends IntervalAction {
    protected final IntervalAction action;

    protected EaseAction(IntervalAction action) {
        super(action.getDuration());
        this.action = action;
    }

    @Override
    public void update(float t) {
        action.goTo(target, t);
    }
}
