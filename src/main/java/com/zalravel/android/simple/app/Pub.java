package com.zalravel.android.simple.app;

/** The utility class under the name AppManager.init looks it up by. */
public class Pub extends AppUtil2 {
}
