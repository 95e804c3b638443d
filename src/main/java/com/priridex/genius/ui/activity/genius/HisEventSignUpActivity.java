/*
 * Shows one event that the user can sign up for. onCreate reads the event id from the intent,
 * builds a share popup from the cached ACTIVITY share model, and requests the event detail with
 * the stored cookie, with EventDetailsCallback handling the reply. Once a detail model is
 * available, showDetail fills the counters, loads the event page into the WebView, and fills a
 * pager of visitor names that AutoScrollTask advances every 2 seconds through the shared handler.
 * Sign-up taps are routed by user state: temporary users go to login, FORMAL customers call
 * addActivityVisit, and other users are asked to bind an account.
 */
package com.priridex.genius.ui.activity.genius;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.entity.genius.DataOfEventDetailsModel;
import com.priridex.genius.entity.genius.VisitorInDataOfEventDetailsModel;
import com.priridex.genius.net.UserService;
import com.priridex.genius.ui.activity.login.LogActivity;
import com.priridex.genius.ui.base.BaseFragmentActivityProcessing;
import com.priridex.genius.ui.fragment.SingUpPersonFragment;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.zalravel.android.simple.app.MainApplication;

import java.util.List;

/**
 * 活动报名详情页
 */
public class HisEventSignUpActivity extends BaseFragmentActivityProcessing
        implements View.OnClickListener {

    @ViewInject(R.id.wv_content)
    WebView wvContent;
    @ViewInject(R.id.tv_title_topbar)
    TextView titleText;
    @ViewInject(R.id.back_left)
    View backLeftView;
    @ViewInject(R.id.tv_right)
    TextView rightText;
    @ViewInject(R.id.tv_add_num)
    TextView addNumText;
    @ViewInject(R.id.tv_endtime)
    TextView endTimeText;
    @ViewInject(R.id.tv_visit_num)
    TextView visitNumText;
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Event id from the activityId extra, or 0 when it is absent. Both the detail request and the
     * sign-up request use it.
     */
    private int activityId;
    private ShareHelper sharePopup;
    /**
     * Page index AutoScrollTask moved to last. It only increases, since the adapter's page count
     * is effectively unbounded.
     */
    private int pageIndex = 0;
    /**
     * Carries the auto-scroll posts; onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Share service passed to ShareHelper. onActivityResult also asks it for the SSO handler that
     * completes authorization.
     */
    private UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be injected before initViews touches them, and initViews sets activityId
        // before loadActivityDetail sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hisevent_signup);
        ViewUtils.inject(this);
        initViews();
        initShare();
        loadActivityDetail();
    }

    private void initViews() {
        backLeftView.setVisibility(View.VISIBLE);
        titleText.setText("活动(报名中)");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享");
        wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        activityId = getIntent().getIntExtra("activityId", 0);

    }

    private void initShare() {
        // Requires the ACTIVITY entry to be in ApiUrls.shareModelCache before this screen opens.
        ShareModel shareModel = ApiUrls.shareModelCache.get("ACTIVITY");
        String title = shareModel.getTitle();
        // Share link is the model URL plus query parameters, e.g. URL "u", user 7, channel "c" and
        // id 3 give "u?userId=7&channel=c&shareId=3".
        StringBuffer str = new StringBuffer(String.valueOf(shareModel.getUrl()));
        str.append("?userId=").append(shareModel.getUserId()).append("&channel=").append(shareModel.getChannel()).append("&shareId=").append(shareModel.getId());
        String url = str.toString();
        String content = shareModel.getContent();
        UMImage img = new UMImage(this, shareModel.getLogo());

        sharePopup = new ShareHelper(this, title, content, url, img, shareService, shareModel.getId() + "", shareModel.getChannel());
    }

    private void loadActivityDetail() {
        String stockCode = PrefsHelper.getStoredCookie(getApplicationContext());
        // Sends the stored cookie together with the event id; EventDetailsCallback receives the
        // reply with a reference to this activity.
        UserService.getActivityDetail(activityId, stockCode, new EventDetailsCallback(this));
    }

    /**
     * SSO授权回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A handler exists only for request codes the share service's SSO config recognises; other
        // results go only to the superclass.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending AutoScrollTask post, so the self-reposting task stops moving the
        // pager once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void showDetail(DataOfEventDetailsModel model) {
        // Fills the visit count, sign-up count and deadline, and loads the event's inner link into
        // the WebView. It then builds the visitor pager and starts auto-scrolling 2 seconds later.
        visitNumText.setText(String.valueOf(model.getVisitNum()));
        addNumText.setText(String.valueOf(model.getAddCount()));
        endTimeText.setText("报名截止时间：" + model.getEndTime());

        wvContent.loadUrl(model.getInnerLink());

        SignUpPagerAdapter adapter = new SignUpPagerAdapter(getSupportFragmentManager(), model.getTitle(), model.getActivityVisitList());
        viewPager.setAdapter(adapter);
        handler.postDelayed(new AutoScrollTask(), 2000);
    }

    /* 点击事件 */
    @Override
    @OnClick({R.id.back_left, R.id.tv_right, R.id.tv_singup})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_left: {
                finish();
                break;
            }
            case R.id.tv_right: {
                sharePopup.showShareWindow();
                break;
            }
            case R.id.tv_singup: {
                onSignUpClicked();
                break;
            }

            default:
                break;
        }
    }

    private void onSignUpClicked() {
        // Temporary users go to login. Other users sign up only if their stored customer type is
        // exactly FORMAL; everyone else is asked to bind an account first.
        if (PrefsHelper.isTempUser(this)) {
            goToLogin();
        } else {
            String userRiskLabel = PrefsHelper.getStoredCustomerType(this);
            if ("FORMAL".equals(userRiskLabel)) {
                UserService.addActivityVisit(activityId, PrefsHelper.getStoredCookie(this), new SignUpCallback(this));
            } else {
                showBindAccountDialog();
            }
        }
    }

    private void showBindAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("亲，请先绑定资金帐号！");
        builder.setNegativeButton("取消", null);
        // Cancel just closes the dialog; confirm hands off to BindAccountsClickListener.
        builder.setPositiveButton("确定", new BindAccountsClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void goToLogin() {
        // Opens login and finishes this screen, then asks MainApplication to finish all activities
        // as well.
        Intent intent = new Intent(this, LogActivity.class);
        startActivity(intent);
        finish();
        MainApplication.finishAllActivities();
    }

    /* 每2秒自动翻到下一页 */
    class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // Advances one page with animation and reposts itself, so after the first post from
            // showDetail it repeats every 2000 ms until onDestroy clears the handler.
            viewPager.setCurrentItem(++pageIndex, true);
            handler.postDelayed(this, 2000);
        }
    }

    /**
     * Endless carousel over the visitor list. Each page shows the event title with one visitor's
     * nickname.
     */
    class SignUpPagerAdapter extends FragmentStatePagerAdapter {
        private String title;
        private List<VisitorInDataOfEventDetailsModel> visitors;

        public SignUpPagerAdapter(FragmentManager fm, String title, List<VisitorInDataOfEventDetailsModel> visitors) {
            super(fm);
            this.title = title;
            this.visitors = visitors;
        }

        /**
         * Leaves visitors null, so this adapter reports no pages.
         */
        public SignUpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Wraps the position around the list, e.g. with 3 visitors page 7 shows visitor 7 % 3
            // = 1.
            return SingUpPersonFragment.newInstance(title, visitors.get(position % visitors.size()).getNickname());
        }

        /**
         * Integer.MAX_VALUE pages let the pager and AutoScrollTask keep moving forward without
         * reaching an end.
         */
        @Override
        public int getCount() {
            // 无报名者时不轮播
            return visitors == null || visitors.isEmpty() ? 0 : Integer.MAX_VALUE;
        }


    }
}
