// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the scene tree. Its position is in its parent's space, where the anchor point of its
 * content lies; children are kept in z-order, later ones above earlier ones of the same z.
 */
public class Node extends BaseWYObject {
    private final List<Node> children = new ArrayList<Node>();
    private final List<Action> actions = new ArrayList<Action>();
    private Node parent;
    private float x, y, anchorX = 0.5f, anchorY = 0.5f, scaleX = 1, scaleY = 1, width, height;
    private int zOrder, alpha = 255;
    private boolean visible = true, touchEnabled, flipX;

    public void addChild(Node child) {
        child.parent = this;
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > child.zOrder) {
            i--;
        }
        children.add(i, child);
    }

    public void removeChild(Node child, boolean cleanup) {
        if (children.remove(child)) {
            child.parent = null;
        }
        if (cleanup) {
            child.stopAllActions();
        }
    }

    public List<Node> getChildren() {
        return children;
    }

    public void setZOrder(int z) {
        zOrder = z;
        if (parent != null) {
            Node p = parent;
            p.children.remove(this);
            p.addChild(this);
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(WYPoint p) {
        setPosition(p.x, p.y);
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }

    public void setAnchorPercent(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    public void setScaleX(float sx) {
        scaleX = sx;
    }

    public float getScale() {
        return scaleX;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    /** The content size, before scaling. */
    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    protected void setContentSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The back key always goes to the running scene here, so this changes nothing. */
    public void setKeyEnabled(boolean enabled) {
    }

    /** Nothing is drawn, so a disabled node is the same as an enabled one. */
    public void setEnabled(boolean enabled) {
    }

    /** The action starts on the engine's next tick. */
    public void runAction(Action action) {
        actions.add(action);
    }

    /** Drops the running actions without their stop callbacks. */
    public void stopAllActions() {
        actions.clear();
    }

    /** True when the point, in GL coordinates, lies on this node's content. */
    public boolean hitTest(float px, float py) {
        float[] p = toLocal(px, py);
        return p[0] >= 0 && p[0] < width && p[1] >= 0 && p[1] < height;
    }

    private float[] toLocal(float px, float py) {
        if (parent != null) {
            float[] p = parent.toLocal(px, py);
            px = p[0];
            py = p[1];
        }
        return new float[] { (px - x) / scaleX + anchorX * width, (py - y) / scaleY + anchorY * height };
    }

    public boolean wyTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesEnded(MotionEvent event) {
        return false;
    }

    /** The topmost visible, touch-enabled node under the point: children above their parent. */
    Node touchTarget(float px, float py) {
        if (!visible) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Node hit = children.get(i).touchTarget(px, py);
            if (hit != null) {
                return hit;
            }
        }
        return touchEnabled && hitTest(px, py) ? this : null;
    }

    /** Advances the actions of this node and of every node under it by dt seconds. */
    void tick(float dt) {
        List<Node> nodes = new ArrayList<Node>();
        collect(nodes);
        for (Node node : nodes) {
            for (Action action : new ArrayList<Action>(node.actions)) {
                if (node.actions.contains(action)) {
                    action.step(node, dt);
                    if (action.isDone()) {
                        node.actions.remove(action);
                    }
                }
            }
        }
    }

    private void collect(List<Node> out) {
        out.add(this);
        for (Node child : children) {
            child.collect(out);
        }
    }
}
