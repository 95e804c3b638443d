/*
 * Holds a single compile-time boolean constant, DEBUG, which is set to true.
 */
package com.cynoria.genius.mobile;

public final class DebugFlags {

    public static final boolean DEBUG = true;

}
