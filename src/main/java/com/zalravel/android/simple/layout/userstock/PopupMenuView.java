/*
 * Builds a vertical column of buttons from "label,tag" strings for display inside a PopupWindow.
 * The constructor stores the list and calls buildItems. The caller then attaches the window with
 * setPopupWindow, so a tap on the column background can dismiss it, and registers an
 * OnItemClickListener. Every button shares buttonClickListener.
 */
package com.zalravel.android.simple.layout.userstock;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;

import java.util.LinkedList;

public class PopupMenuView extends LinearLayout {
    private LinkedList<String> items = new LinkedList<>();
    PopupWindow popupWindow;
    public OnItemClickListener itemClickListener;
    private View.OnClickListener buttonClickListener = new PopupItemClickListener(this);

    public PopupMenuView(Context context, PageContainer pageContainer, LinkedList<String> items, int itemHeight, int itemColor) {
        super(context);
        this.items = items;
        buildItems(itemHeight, itemColor);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null) {
            this.popupWindow = popupWindow;
            return;
        }
        this.popupWindow = null;
    }

    public void buildItems(int itemHeight, int itemColor) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.BOTTOM);
        // itemColor -1 works as a style flag, giving buttons a drawable background and no
        // dividers. Any other value becomes the button background, with a divider after each
        // button.
        if (itemColor == -1) {
            setBackgroundColor(-1);
        } else {
            setBackgroundColor(-7829368);
        }
        setOnClickListener(new PopupDismissClickListener(this));
        // All buttons share one LayoutParams with full width, the given height and weight 1.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        buttonParams.weight = 1.0F;
        buttonParams.gravity = Gravity.CENTER;
        // With a null or empty list, the column still gets its style and dismiss listener but no
        // buttons.
        if ((this.items == null) || (this.items.size() <= 0)) {
            return;
        }
        // Entries are added last to first. So ["上传,upload","下载,download","合并,uionload"] shows 合并,
        // 下载, 上传 from top to bottom.
        for (int j = this.items.size() - 1; j >= 0; j--) {
            String str = this.items.get(j);
            // Null or empty entries, and entries whose label part is empty, are skipped silently.
            if ((str != null) && (str.length() > 0)) {
                // each entry is "label,tag"
                String[] parts = AppUtil2.split(str, ",");
                if ((parts != null) && (parts.length > 0) && (parts[0] != null) && (parts[0].length() > 0)) {
                    Button button = new Button(getContext());
                    button.setLayoutParams(buttonParams);
                    button.setText(parts[0]);
                    // The tag is set only when a non-empty second part exists; otherwise the
                    // button has no tag.
                    if ((parts.length > 1) && (parts[1] != null) && (parts[1].length() > 0))
                        button.setTag(parts[1]);
                    button.setTextSize(AppManager.getInstance().fontSizeA);
                    if (itemColor == -1) {
                        button.setTextColor(-1);
                        button.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_hqbottombtnbg"));
                    } else {
                        button.setTextColor(-16777216);
                        button.setBackgroundColor(itemColor);
                    }
                    button.setGravity(Gravity.CENTER);
                    button.setOnClickListener(this.buttonClickListener);
                    ImageView divider = new ImageView(getContext());
                    divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    divider.setBackgroundColor(-3355444);
                    addView(button);
                    if (itemColor != -1)
                        addView(divider);
                }
            }
        }
    }

    /**
     * Callback type stored in itemClickListener through setOnItemClickListener.
     */
    public static abstract interface OnItemClickListener {
        public abstract void onItemClick(View view);
    }
}
