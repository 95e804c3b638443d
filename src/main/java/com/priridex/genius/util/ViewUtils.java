/*
 * Caches findViewById results per parent in a SparseArray stored as the parent's tag, so that tag
 * must be unset or already hold this cache.
 */
package com.priridex.genius.util;

import android.util.SparseArray;
import android.view.View;

@SuppressWarnings("unchecked")
public class ViewUtils {

	public static <T> T findCachedView(View parent, int id) {
		SparseArray<View> cachedViews = (SparseArray<View>) parent.getTag();
		if (cachedViews == null) {
			cachedViews = new SparseArray<View>();
			parent.setTag(cachedViews);
		}

		View v = cachedViews.get(id);
		if (v == null) {
			v = parent.findViewById(id);
			cachedViews.put(id, v);
		}
		return (T) v;
	}
}
