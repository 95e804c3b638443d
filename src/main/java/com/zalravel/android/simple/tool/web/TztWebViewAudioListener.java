package com.zalravel.android.simple.tool.web;

import java.util.Map;

/**
 * Media actions of a page (10050 video, 10051 photograph) and its share and image upload hooks.
 */
public interface TztWebViewAudioListener {
	boolean onPhotograph(int type, String tag, Map<String, String> params);

	boolean onOpenVideo(int type, String tag, Map<String, String> params);

	Map<String, String> getUpLoadImageAddParam(byte[] image);

	boolean onShare(int type, String tag, Map<String, String> params);
}
