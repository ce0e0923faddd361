// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

/**
 * Runs one scene. While attached and not paused it ticks on the main looper about 60 times a
 * second, advancing timers and actions by the time that passed; the engine's view hands it
 * touches and the back key.
 */
public class Director {
    private static Director instance;
    private View view;
    private Scene runningScene;
    private Node touched;
    private Handler handler;
    private long lastTick;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastTick) / 1000f;
            lastTick = now;
            Scheduler.getInstance().tick(dt);
            if (runningScene != null) {
                runningScene.tick(dt);
            }
            handler.postDelayed(this, 16);
        }
    };

    public static synchronized Director getInstance() {
        if (instance == null) {
            instance = new Director();
        }
        return instance;
    }

    public void attachInView(View view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());
        resume();
    }

    public Context getContext() {
        return view.getContext();
    }

    /** The display in pixels. */
    public WYSize getWindowSize() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return WYSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    public void runWithScene(Scene scene) {
        replaceScene(scene);
    }

    /** A transition hands over to its scene at once. */
    public void replaceScene(Scene scene) {
        runningScene = scene instanceof ColorFadeTransition ? ((ColorFadeTransition) scene).getInScene() : scene;
        touched = null;
    }

    public Scene getRunningScene() {
        return runningScene;
    }

    /** Android's touch point, from the top-left, to GL space, from the bottom-left. */
    public WYPoint convertToGL(float x, float y) {
        return WYPoint.make(x, getWindowSize().height - y);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void resume() {
        handler.removeCallbacks(tick);
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, 16);
    }

    public void end() {
        pause();
        Scheduler.getInstance().clear();
        runningScene = null;
        touched = null;
    }

    /** A gesture belongs to the node that its first touch found. */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            WYPoint p = convertToGL(event.getX(), event.getY());
            touched = runningScene == null ? null : runningScene.touchTarget(p.x, p.y);
            if (touched != null) {
                touched.wyTouchesBegan(event);
            }
        } else if (touched != null && action == MotionEvent.ACTION_MOVE) {
            touched.wyTouchesMoved(event);
        } else if (touched != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            Node node = touched;
            touched = null;
            node.wyTouchesEnded(event);
        }
        return true;
    }

    /** True when the running scene took the back key. */
    public boolean onBackButton() {
        return runningScene != null && runningScene.onBackButton();
    }
}
