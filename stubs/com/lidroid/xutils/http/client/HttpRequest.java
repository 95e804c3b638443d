// Stand-in for xUtils 2 (com.lidroid.xutils, not served by a registry): the request methods HttpUtils sends.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
