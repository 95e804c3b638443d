/*
 * Builds one full-width guide page: an image chosen by page index and scaled to the screen, plus,
 * when asked, a start button whose clicks go through GuideButtonListener. The listener reads and
 * sets the agreed flag and the record fields here. Any dialog it opens returns through
 * DealDialogAction, which moves on to the page after the guide.
 */
package com.zalravel.android.simple.tool.viewpager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.BitmapHolder;

public class GuidePageView extends BasePageLayout {
    Activity activity;
    private ImageView imageView;
    private ImageView startButton;
    int pageIndex, topOffset;
    /**
     * Shared with GuideButtonListener; false until the first start button tap.
     */
    boolean agreed = false;
    private boolean showStartButton = false;

    public GuidePageView(Activity activity, View pView,
            int pageIndex, PageContext bodyCRect,
            int topOffset, boolean startbutton) {
        super(activity, pView, bodyCRect, pageIndex, false);
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.topOffset = topOffset;
        this.showStartButton = startbutton;
        // Runs after the fields above are assigned, because onInit reads pageIndex, topOffset and
        // showStartButton.
        onInit();
    }

    @Override
    public void DealDialogAction(int option, int button, String text) {
        // Every option and button of the dialog leads to the same page change.
        ChangePage(AppUtil2.PAGE_AFTER_GUIDE, false);
    }

    @Override
    public void onInit() {

        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(record.screenWidth,
                record.screenHeight - topOffset));

        Bitmap bitmap = null;
        String idMapKey = "tzt_adv0";
        // Indexes 0 to 4 pick a matching image key; any other index falls back to the welcome
        // image.
        switch (pageIndex) {
            case 0:
                idMapKey = "tzt_adv0";
                break;
            case 1:
                idMapKey = "tzt_adv1";
                break;
            case 2:
                idMapKey = "tzt_adv2";
                break;
            case 3:
                idMapKey = "tzt_adv3";
                break;
            case 4:
                idMapKey = "tzt_adv4";
                break;
            default:
                idMapKey = "tzt_welcomeimg";
        }

        if (bitmap == null) {
            BitmapHolder helper = new BitmapHolder(activity, idMapKey);
            bitmap = helper.bitmap;
        }

        if (bitmap != null) {
            BitmapHolder helper = new BitmapHolder(bitmap);
            helper.scaleBitmap(record.screenWidth, record.screenHeight);
            imageView.setImageBitmap(helper.bitmap);
        }

        addView(imageView);

        if (showStartButton) {

            startButton = new ImageView(getContext());
            startButton.setBackgroundResource(AppUtil2.getResourceId(getContext(), "tzt_starttogo"));
            addView(startButton);

            BitmapHolder helper = new BitmapHolder(getContext(),
                    AppUtil2.getResourceId(getContext(), "tzt_starttogo"));
            // When the bitmap can't be loaded, the height stays equal to the width, which is half
            // the body width.
            int btnHeight = GetBodyWidth() / 2;
            if (helper != null && !helper.isEmpty()) {
                int width = helper.getBitmapWidth();
                int height = helper.getBitmapHeight();

                // Keeps the bitmap's aspect ratio: with a body width of 720 and a 200 by 80
                // bitmap, (360 * 80) / 200 gives 144.
                btnHeight = GetBodyWidth() / 2 * height / width;
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    GetBodyWidth() / 2, btnHeight);
            startButton.setLayoutParams(params);
            // The button holds this same params object, so the margin set after setLayoutParams
            // still applies; the negative top margin of twice the height lifts the button up over
            // the image.
            params.setMargins(0, -btnHeight * 2, 0, 0);
            startButton.setOnClickListener(new GuideButtonListener(this));
        }

    }

}
