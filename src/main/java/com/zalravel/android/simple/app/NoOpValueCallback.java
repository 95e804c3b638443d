/*
 * ResponseListener that receives both errors and responses and drops them, so a request that uses
 * it has no visible outcome.
 */
package com.zalravel.android.simple.app;

import app.link.ParamMap;
import app.link.ResponseListener;

class NoOpValueCallback implements ResponseListener {
		public void onError(Object source, ParamMap params, String message) {
		}

		public void onResponse(Object source, ParamMap request, ParamMap response) {
		}
	}
