package com.zalravel.android.simple.data;

/**
 * The data handler AppManager keeps a field for (AppManager.dataHandler). Nothing in the app sets
 * or calls it.
 */
public class DataHandler {
}
