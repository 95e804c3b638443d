/*
 * Host callback interface: receives a function's result code and data, and exposes its Activity.
 */
package com.zalravel.android.simple.request;

import android.app.Activity;

public interface PageHost {

	void onResult(int functionId, int result, Object data);

	Activity getActivity();
}
