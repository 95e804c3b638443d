// Stand-in for xUtils 2 (com.lidroid.xutils): a response body; the code reads it as result and under its shrunk name a.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;
    public final T a;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.a = result;
        this.statusCode = statusCode;
    }
}
