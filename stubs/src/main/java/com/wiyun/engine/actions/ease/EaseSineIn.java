// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;

public class EaseSineIn extends EaseAction {

    public static EaseSineIn make(IntervalAction action) {
        return new EaseSineIn(action);
    }

    protected EaseSineIn(IntervalAction action) {
        super(action);
    }

    @Override
    public Action copy() {
        return new EaseSineIn((IntervalAction) action.copy());
    }
}
