package com.zalravel.android.simple.tool.web;

/**
 * Told when a request of the local server (StartProgress/StopProgress) or a page load
 * (StartPageProgress/StopPageProgress) starts and ends.
 */
public interface TztWebViewProgressListener {
	void StartProgress();

	void StopProgress();

	void StartPageProgress();

	void StopPageProgress();
}
