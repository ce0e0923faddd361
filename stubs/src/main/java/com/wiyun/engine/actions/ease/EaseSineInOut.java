// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;

public class EaseSineInOut extends EaseAction {

    public static EaseSineInOut make(IntervalAction action) {
        return new EaseSineInOut(action);
    }

    protected EaseSineInOut(IntervalAction action) {
        super(action);
    }

    @Override
    public Action copy() {
        return new EaseSineInOut((IntervalAction) action.copy());
    }
}
