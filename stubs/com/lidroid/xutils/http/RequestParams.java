// Stand-in for xUtils 2 (com.lidroid.xutils): headers, a body entity, or form parts (text and files) for
// HttpUtils.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;

public class RequestParams {
    public final List<String[]> headers = new ArrayList<String[]>();
    public final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();
    public HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new String[] { name, value });
    }

    public void setBodyEntity(HttpEntity entity) {
        bodyEntity = entity;
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    /**
     * Text and file parts share one map here, so a repeated name replaces the earlier part.
     */
    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }
}
