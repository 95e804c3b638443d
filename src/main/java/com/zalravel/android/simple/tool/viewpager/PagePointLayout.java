/*
 * Renders a horizontal row of small text labels, one per view type in a list, and highlights the
 * label for the selected page. setViewTypeList supplies the type codes, and buildTitles creates
 * one TextView per code with getTitle giving its text. setSelection later restyles every child by
 * position, so it expects the children to be those TextViews in list order.
 */
package com.zalravel.android.simple.tool.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

import java.util.LinkedList;

public class PagePointLayout extends LinearLayout {

    /**
     * The list is held by reference, not copied, so later changes the caller makes show up in
     * buildTitles.
     */
    private LinkedList<Integer> viewTypes = new LinkedList<Integer>();

    public PagePointLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public PagePointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setViewTypeList(LinkedList<Integer> list) {
        viewTypes = list;
    }

    public LinkedList<Integer> getViewTypeList() {
        return viewTypes;
    }

    /**
     * Maps a fixed set of type codes to short labels; any other code gives an empty label.
     */
    public String getTitle(int type) {
        String result = "";
        switch (type) {
            case 1025:
                result = "财务";
                break;
            case 1039:
                result = "资讯";
                break;
            case 1600:
                result = "分时";
                break;
            case 1601:
                result = "k线";
                break;
            case 1602:
                result = "F10";
                break;
            default:
                break;
        }

        return result;
    }

    public void buildTitles() {
        // A null or empty list adds no labels.
        if (viewTypes == null) {
            return;
        }
        if (viewTypes.size() > 0) {
            for (int i = 0; i < viewTypes.size(); i++) {
                int type = viewTypes.get(i);

                TextView view = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Every label except the last gets a 3 dp gap on its right.
                if (i != viewTypes.size() - 1) {
                    params.rightMargin = AppManager.getInstance().dpToPx(3);
                }
                view.setLayoutParams(params);
                int t_bg = AppUtil2.getResourceId(getContext(), "tzt_hqviewflowlicon_bg");
                // A negative id means the label background resource wasn't found, so the plain
                // point drawable is used instead.
                if (t_bg<0) {
                    t_bg = AppUtil2.getResourceId(getContext(), "tztviewpagerpoint_normal");
                }
                view.setBackgroundResource(t_bg);
                view.setText(getTitle(type));
                int padding = AppManager.getInstance().dpToPx(3);

                view.setPadding(padding, 0, padding, 0);
                view.setTextColor(Color.BLACK);
                view.setTextSize(8);
                addView(view);
            }
        }
    }

    /**
     * pos is an index into the child labels; a pos outside that range leaves every label
     * unselected.
     */
    public void setSelection(int pos) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int t_drawable = AppUtil2.getResourceId(getContext(), "tzt_hqviewflowlicon_bg");
            int t_drawable_on = AppUtil2.getResourceId(getContext(), "tzt_hqviewflowlicon_onbg");

            TextView child = (TextView) getChildAt(i);
            // The selected label gets the highlighted background only when that resource exists;
            // otherwise it falls through to the branches below.
            if (i == pos && t_drawable_on > 0) {
                child.setBackgroundResource(t_drawable_on);

                // The text colour changes only for broker type 2103; other types keep the black
                // set in buildTitles.
                switch (AppManager.brokerConfig.brokerType) {
                    case 2103:
                        child.setTextColor(Color.BLACK);
                        break;

                    default:
                        break;
                }

            } else {
                if (t_drawable > 0) {
                    child.setBackgroundResource(t_drawable);
                    switch (AppManager.brokerConfig.brokerType) {
                        case 2103:
                            child.setTextColor(Color.WHITE);
                            break;

                        default:
                            break;
                    }
                } else if (i == pos) {
                    child.setBackgroundResource(AppUtil2.getResourceId(getContext(), "tztviewpagerpoint_focused"));
                } else {
                    child.setBackgroundResource(AppUtil2.getResourceId(getContext(), "tztviewpagerpoint_normal"));
                }

            }

        }
    }

}
