package com.zalravel.android.simple.layout.userstock;

import android.content.Context;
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

    public PopupMenuView(Context paramContext, PageContainer paramPageContainer, LinkedList<String> paramLinkedList, int paramInt1, int paramInt2) {
        super(paramContext);
        this.items = paramLinkedList;
        buildItems(paramInt1, paramInt2);
    }

    public void setOnItemClickListener(OnItemClickListener paramOnItemClickListener) {
        this.itemClickListener = paramOnItemClickListener;
    }

    public void setPopupWindow(PopupWindow paramPopupWindow) {
        if (paramPopupWindow != null) {
            this.popupWindow = paramPopupWindow;
            return;
        }
        this.popupWindow = null;
    }

    public void buildItems(int paramInt1, int paramInt2) {
        setOrientation(1);
        setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        setGravity(80);
        if (paramInt2 == -1) {
            setBackgroundColor(-1);
        } else {
            setBackgroundColor(-7829368);
        }
        setOnClickListener(new PopupDismissClickListener(this));
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, paramInt1);
        localLayoutParams.weight = 1.0F;
        localLayoutParams.gravity = 17;
        if ((this.items == null) || (this.items.size() <= 0)) {
            return;
        }
        for (int j = this.items.size() - 1; j >= 0; j--) {
            String str = this.items.get(j);
            if ((str != null) && (str.length() > 0)) {
                // each entry is "label,tag"
                String[] parts = AppUtil2.split(str, ",");
                if ((parts != null) && (parts.length > 0) && (parts[0] != null) && (parts[0].length() > 0)) {
                    Button localButton = new Button(getContext());
                    localButton.setLayoutParams(localLayoutParams);
                    localButton.setText(parts[0]);
                    if ((parts.length > 1) && (parts[1] != null) && (parts[1].length() > 0))
                        localButton.setTag(parts[1]);
                    localButton.setTextSize(AppManager.getInstance().fontSizeA);
                    if (paramInt2 == -1) {
                        localButton.setTextColor(-1);
                        localButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_hqbottombtnbg"));
                    } else {
                        localButton.setTextColor(-16777216);
                        localButton.setBackgroundColor(paramInt2);
                    }
                    localButton.setGravity(17);
                    localButton.setOnClickListener(this.buttonClickListener);
                    ImageView localImageView = new ImageView(getContext());
                    localImageView.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
                    localImageView.setBackgroundColor(-3355444);
                    addView(localButton);
                    if (paramInt2 != -1)
                        addView(localImageView);
                }
            }
        }
    }

    public static abstract interface OnItemClickListener {
        public abstract void onItemClick(View paramView);
    }
}
