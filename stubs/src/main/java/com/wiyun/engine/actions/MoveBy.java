// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Moves by an offset from wherever the node is when the action starts. */
public class MoveBy extends IntervalAction {
    private final float dx, dy;
    private float startX, startY;

    public static MoveBy make(float duration, float dx, float dy) {
        return new MoveBy(duration, dx, dy);
    }

    protected MoveBy(float duration, float dx, float dy) {
        super(duration);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void start(Node target) {
        startX = target.getPositionX();
        startY = target.getPositionY();
        super.start(target);
    }

    @Override
    public void update(float t) {
        target.setPosition(startX + dx * t, startY + dy * t);
    }

    @Override
    public Action copy() {
        return new MoveBy(duration, dx, dy);
    }
}
