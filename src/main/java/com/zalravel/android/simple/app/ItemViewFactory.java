package com.zalravel.android.simple.app;

import android.app.Activity;
import android.view.View;
import com.zalravel.android.simple.base.AccountInfo;
import com.zalravel.android.simple.base.EnabledFlag;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.download.FileActionListener;

/**
 * The shown code only declares this contract; each flag, code check and view builder is decided by
 * the implementation.
 */
public interface ItemViewFactory {
    boolean isAltCode(int code);

    boolean isCompact();

    /**
     * createAltView and createItemView take the same arguments, so the two can be swapped per
     * item.
     */
    View createAltView(Activity activity, View view, int position, PageContext pageContext, boolean firstFlag, boolean secondFlag);

    View createItemView(Activity activity, View view, int position, PageContext pageContext, boolean firstFlag, boolean secondFlag);

    boolean handleDownload(FileActionListener listener, byte[] data, String first, String second, String third);

    AccountInfo getAccountInfo();

    int getDefaultValue();

    EnabledFlag getFlag();

    int getIconRes();

    int getLayoutType();

    int getMaxLines();

    int getOrder();

    int getPadding();

    int getSpanCount();

    int getViewType();

    int getWeight();

    boolean hasFooter();

    boolean hasHeader();

    boolean isClickable();

    boolean isEnabled();

    boolean isEmpty();

    boolean isExpanded();

    boolean isLimitCode(int code);

    boolean isLoading();

    boolean isPad();

    boolean isPhone();

    boolean isSelectable();

    boolean isSpecialCode(int code);

    boolean isTradeCode(int code);

    boolean isVisible();

    int getColumnCount();

    int getRowCount();

    int resolveDecimal(int value, long number);

    String getTitle();

    boolean shouldRefresh();
}
