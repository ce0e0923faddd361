// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** An action that lasts duration seconds and sets its node for each point of progress, 0 to 1. */
public abstract class FiniteTimeAction extends Action {
    protected final float duration;
    private float elapsed;

    protected FiniteTimeAction(float duration) {
        this.duration = duration;
    }

    @Override
    public void start(Node target) {
        elapsed = 0;
        super.start(target);
    }

    @Override
    protected void step(float dt) {
        elapsed += dt;
        goTo(target, duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    /** Brings the action to progress t on the node: started first if it is not, stopped at 1. */
    public void goTo(Node node, float t) {
        if (!isStarted()) {
            start(node);
        }
        update(t);
        updated(t);
        if (t >= 1) {
            stop();
        }
    }

    public abstract void update(float t);

    public float getDuration() {
        return duration;
    }
}
