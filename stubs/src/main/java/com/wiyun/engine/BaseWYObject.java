// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine;

/** Base of the engine's objects. Nothing is reference-counted here, so releasing keeps the object. */
public class BaseWYObject {

    public BaseWYObject autoRelease() {
        return this;
    }

    public void autoRelease(boolean release) {
    }
}
