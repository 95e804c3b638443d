// Stand-in for xUtils 2 (com.lidroid.xutils, not served by a registry): sends a request on a worker
// thread through Apache HttpClient (whose cookie store the app reads; pooled, so one HttpUtils may have
// several requests out) and calls back on the main thread.
// HTTPS goes through the device's Apache SSLSocketFactory (android-all's, which the classpath puts before
// HttpClient's own and which checks the certificate and the host name), as the device's HttpClient does.
// A "302" body means the server lost the session: b_2 is posted on the EventBus first.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ypy.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager());

    public HttpUtils() {
        client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        configTimeout(15000);
    }

    public HttpClient getHttpClient() {
        return client;
    }

    /** The response cache's lifetime: this stand-in keeps no cache. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    /**
     * Ignored too, so a GET is never answered from a cache.
     */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configTimeout(int timeoutMillis) {
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeoutMillis);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeoutMillis);
        return this;
    }

    public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Returns nothing, where xUtils returns an HttpHandler through which a sent request can be
     * cancelled.
     */
    @SuppressWarnings("unchecked")
    public <T> void send(HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        // Any method but GET goes out as a POST here, whereas xUtils sends the HttpMethod given,
        // such as PUT, DELETE or HEAD.
        final HttpRequestBase request = method == HttpMethod.GET ? new HttpGet(url) : new HttpPost(url);
        try {
            if (params != null) {
                for (String[] h : params.headers) {
                    request.addHeader(h[0], h[1]);
                }
                if (request instanceof HttpPost) {
                    ((HttpPost) request).setEntity(params.bodyParams.isEmpty() ? params.bodyEntity : multipart(params.bodyParams, request));
                }
            }
        } catch (Exception e) {
            callBack.onFailure(new HttpException(0, e.getMessage(), e), e.toString());
            return;
        }
        // Only onStart and the final onSuccess or onFailure are called; xUtils also reports
        // progress through onLoading.
        callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    HttpResponse response = client.execute(request);
                    final int status = response.getStatusLine().getStatusCode();
                    final String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
                    MAIN.post(new Runnable() {
                        public void run() {
                            if (status >= 300) {
                                callBack.onFailure(new HttpException(status, body, null), body);
                                return;
                            }
                            if ("302".equals(body.trim())) {
                                EventBus.getDefault().post(new b_2());
                            }
                            // Every result is the body as a string, cast to T, with no download to
                            // a file such as xUtils' download method offers.
                            callBack.onSuccess(new ResponseInfo<T>((T) body, status));
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(new HttpException(0, e.getMessage(), e), String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }

    private static ByteArrayEntity multipart(Map<String, Object> parts, HttpRequestBase request) throws Exception {
        String boundary = "----xutils" + System.nanoTime();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> part : parts.entrySet()) {
            boolean isFile = part.getValue() instanceof File;
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey() + "\""
                    + (isFile ? "; filename=\"" + ((File) part.getValue()).getName() + "\"\r\nContent-Type: application/octet-stream" : "")
                    + "\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(isFile ? Files.readAllBytes(((File) part.getValue()).toPath()) : String.valueOf(part.getValue()).getBytes(StandardCharsets.UTF_8));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        request.removeHeaders("Content-Type");
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }
}
