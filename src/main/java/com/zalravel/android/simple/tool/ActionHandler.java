package com.zalravel.android.simple.tool;

public class ActionHandler {
}
