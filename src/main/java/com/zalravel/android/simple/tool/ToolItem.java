package com.zalravel.android.simple.tool;

/**
 * A toolbar entry AppManager keeps as the current, previous, default, pending, selected and home
 * item; no caller reads anything from one yet.
 */
public class ToolItem {
}
