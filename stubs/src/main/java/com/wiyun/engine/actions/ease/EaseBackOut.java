// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;

public class EaseBackOut extends EaseAction {

    public static EaseBackOut make(IntervalAction action) {
        return new EaseBackOut(action);
    }

    protected EaseBackOut(IntervalAction action) {
        super(action);
    }

    @Override
    public Action copy() {
        return new EaseBackOut((IntervalAction) action.copy());
    }
}
