package com.zalravel.android.simple.tool;

/**
 * The request AppManager keeps per link (main, trade, credit, futures); no caller reads anything
 * from one yet.
 */
public class RequestInfo {
}
