// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/** Holds the timers that the Director's tick advances. */
public class Scheduler {
    private static final Scheduler instance = new Scheduler();
    private final List<Timer> timers = new ArrayList<Timer>();

    public static Scheduler getInstance() {
        return instance;
    }

    public void schedule(Timer timer) {
        timers.add(timer);
    }

    void tick(float dt) {
        for (Timer timer : new ArrayList<Timer>(timers)) {
            timer.tick(dt);
        }
    }

    void clear() {
        timers.clear();
    }
}
