package com.smart.system.commonlib;

/**
 * A callback taking one value.
 */
public abstract class FnRunnable<T> {
    public abstract void call(T value);
}
