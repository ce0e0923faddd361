// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A method of a target, named like "run(float)"; a float first argument gets the time passed. */
public class TargetSelector {
    private final Object target;
    private final Object[] args;
    private Method method;

    public TargetSelector(Object target, String selector, Object[] args) {
        this.target = target;
        this.args = args;
        String name = selector.substring(0, selector.indexOf('('));
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no method " + selector + " in " + target.getClass());
        }
    }

    public void invoke(float delta) {
        Object[] values = args.clone();
        if (values.length > 0 && values[0] instanceof Float) {
            values[0] = delta;
        }
        try {
            method.invoke(target, values);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
