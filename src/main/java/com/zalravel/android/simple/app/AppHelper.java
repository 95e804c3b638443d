package com.zalravel.android.simple.app;

/** AppUtil2 under the name the landscape chart pages call it by. */
public class AppHelper extends AppUtil2 {
}
