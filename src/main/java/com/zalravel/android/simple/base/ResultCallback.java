/*
 * Callback contract with start, finish-with-success and row-data notifications.
 */
package com.zalravel.android.simple.base;

public interface ResultCallback {
   void onStart();
   void onFinish(boolean success);
   void onData(String[][] rows, int totalBytes, int elapsedMs);
}
