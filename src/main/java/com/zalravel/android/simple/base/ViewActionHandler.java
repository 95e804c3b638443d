/*
 * Contract for page actions: gives a label and a kind per index, builds an Intent for a page, and
 * shows a dialog in two argument variants.
 */
package com.zalravel.android.simple.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public interface ViewActionHandler {
   String getLabel(int index);
   int getKind(int index);
   Intent createIntent(BasePage page, int kind, Object data);
   boolean showDialog(Context context, View page, int index, String value, String action, int param);
   
   
   boolean showDialog(Context Context, View view, int i, String name, String command, int codeType, String stockType);
}
