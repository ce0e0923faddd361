// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

/** Something a node runs over time. The callback hears onStart once and, when it ends, onStop once. */
public abstract class Action extends BaseWYObject {

    public interface Callback {
        void onStart(int actionHash);

        void onUpdate(int actionHash, float progress);

        void onStop(int actionHash);
    }

    private Callback callback;
    private boolean started, done;
    protected Node target;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** A fresh action with the same settings and no callback. */
    public abstract Action copy();

    public void start(Node target) {
        this.target = target;
        started = true;
        done = false;
        if (callback != null) {
            callback.onStart(hashCode());
        }
    }

    /** One engine tick of dt seconds on the node; the first one starts the action. */
    public void step(Node node, float dt) {
        if (!started) {
            start(node);
        }
        step(dt);
    }

    protected abstract void step(float dt);

    protected void updated(float t) {
        if (callback != null) {
            callback.onUpdate(hashCode(), t);
        }
    }

    public void stop() {
        started = false;
        done = true;
        if (callback != null) {
            callback.onStop(hashCode());
        }
    }

    public boolean isDone() {
        return done;
    }

    boolean isStarted() {
        return started;
    }
}
