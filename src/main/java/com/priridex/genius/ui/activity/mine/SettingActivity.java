/*
 * Settings screen that shows the installed version against a stored version code, shows or hides
 * the bill-sharing and fund-unbind rows by customer type and share state, and sends each row tap
 * to a dialog, another page, the app store or logout. onCreate binds the views, reads the intent
 * extras into state and then fills the version row. customerType and showState stay live
 * afterwards: child pages report changes through onActivityResult, and the row visibility is
 * recomputed from them. TCAgent is told about each resume and pause, so page time is tracked in
 * pairs.
 */
package com.priridex.genius.ui.activity.mine;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.ui.activity.CommentActivity;
import com.priridex.genius.ui.activity.NewTopicActivity;
import com.priridex.genius.ui.activity.login.LogActivity;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.zalravel.android.simple.app.MainApplication;

public class SettingActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.back_left)
    View backLeft;
    @ViewInject(R.id.tv_title_topbar)
    TextView titleView;

    @ViewInject(R.id.tv_current_version)
    TextView versionText;
    @ViewInject(R.id.tv_update)
    TextView updateText;
    @ViewInject(R.id.ll_cancle_show)
    View cancelShowLayout;
    @ViewInject(R.id.ll_unbind)
    View unbindLayout;
    @ViewInject(R.id.cancle_show_split)
    View cancelShowSplit;
    @ViewInject(R.id.unbind_split)
    View unbindSplit;
    @ViewInject(R.id.ll_current_version)
    View currentVersionLayout;

    /**
     * Installed version code, compared with savedVersionCode here and again when the version row
     * is tapped.
     */
    private int appVersionCode;
    /**
     * Version code read from preferences under VERSION_CODE_KEY; when it equals appVersionCode, no
     * update is offered.
     */
    private int savedVersionCode;

    /**
     * Only "FORMAL" and "MOBILE" change the row layout; any other value, null included, leaves the
     * rows as the layout declares them.
     */
    private String customerType;

    private String showState;

    ShareHelper shareDialog;

    /**
     * Share service looked up by its descriptor and handed to ShareHelper, so the invite dialog
     * can post through it.
     */
    private UMSocialService umengService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ViewUtils.inject(this);
        initData();
        // Runs after injection and initData, so the version views are bound before they are
        // written.
        refreshVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    private void refreshVersion() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            // The label uses the versionName string, while the update check below compares the
            // integer versionCode.
            versionText.setText("当前版本(V" + packageInfo.versionName + ")");

            appVersionCode = packageInfo.versionCode;
            savedVersionCode = PrefsHelper.getInt(getApplicationContext(),
                    PrefKeys.VERSION_CODE_KEY);
            // Example: installed code 12 and stored code 12 show the up-to-date label and make the
            // row unclickable; any other stored value shows the update label and leaves the row
            // tappable.
            if (appVersionCode == savedVersionCode) {
                updateText.setText("已是最新版");
                currentVersionLayout.setClickable(false);
            } else {
                updateText.setText("有版本更新");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, both labels keep their layout text and both codes stay 0, so
            // showUpgradeDialog treats the app as current.
            e.printStackTrace();
        }
    }

    private void initData() {
        showState = getIntent().getStringExtra("showState");
        customerType = getIntent().getStringExtra("customerType");
        // Must run after both extras are read, because row visibility depends on both of them.
        updateBillVisibility();
        backLeft.setVisibility(View.VISIBLE);
        titleView.setText("设置");

        String apiUrl = "INVITE";// 邀请好友
        // The invite dialog is built only when the cache holds an "INVITE" entry; otherwise
        // shareDialog stays null and tapping the invite row does nothing.
        ShareModel shareModel = ApiUrls.shareModelCache.get(apiUrl);
        if (shareModel != null) {
            String title = shareModel.getTitle();// 分享标题
            String targetUrl = shareModel.getUrl();// 分享连接
            String content = shareModel.getContent();// 分享内容
            UMImage imageurl = new UMImage(this, shareModel.getLogo());
            shareDialog = new ShareHelper(SettingActivity.this, title, content,
                    targetUrl, imageurl, umengService, shareModel.getId() + "", shareModel.getChannel());
        }
    }

    private void updateBillVisibility() {
        // FORMAL always shows the unbind row and hides the cancel-share row unless showState is
        // "OPEN" (this branch never shows it again once hidden). MOBILE always hides the unbind
        // row and shows the cancel-share row exactly when showState is "OPEN". Example: MOBILE
        // with "OPEN" shows only cancel-share; FORMAL with "CLOSE" shows only unbind.
        if ("FORMAL".equals(customerType)) {
            if (!"OPEN".equals(showState)) {
                cancelShowSplit.setVisibility(View.GONE);
                cancelShowLayout.setVisibility(View.GONE);
            }
            unbindSplit.setVisibility(View.VISIBLE);
            unbindLayout.setVisibility(View.VISIBLE);
        } else if ("MOBILE".equals(customerType)) {
            unbindSplit.setVisibility(View.GONE);
            unbindLayout.setVisibility(View.GONE);

            if (!"OPEN".equals(showState)) {
                cancelShowSplit.setVisibility(View.GONE);
                cancelShowLayout.setVisibility(View.GONE);
            } else {
                cancelShowSplit.setVisibility(View.VISIBLE);
                cancelShowLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_cancle_show, R.id.ll_unbind, R.id.ll_invite,
            R.id.ll_current_version, R.id.ll_relation, R.id.ll_comment,
            R.id.bt_unregist, R.id.back_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cancle_show:
                // 取消晒单
                if ("MOBILE".equals(customerType)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("晒单需要绑定资金，请确定是否继续?");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("绑定", new SettingBindClickListener(this));
                    builder.create().show();
                } else {
                    // Opened for a result so that a 101 result code can hide this row.
                    openPage(CancleShowBillActivity.class, true);
                }
                break;
            case R.id.ll_unbind:
                // 解绑资金账号
                openPage(UnbindActivity.class, true);
                break;
            case R.id.ll_invite:
                // 邀请好友
                if (shareDialog != null) {
                    shareDialog.show();
                }
                break;
            case R.id.ll_current_version:
                // 升级版本
                showUpgradeDialog();
                break;
            case R.id.ll_relation:// 联系我们
                openPage(RelationUsActivity.class, false);
                break;

            case R.id.ll_comment:// 评分
                TCAgent.onEvent(this, "Event_OpenApp", "NiuRenHui");
                openMarket();
                break;
            case R.id.bt_unregist:// 注销
                TCAgent.onEvent(this, "Event_Logout");
                logout();
                break;
            case R.id.back_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void showUpgradeDialog() {
        // Equal codes only show a toast; otherwise the dialog's upgrade button is handled by
        // SettingUpdateClickListener.
        if (appVersionCode == savedVersionCode) {
            showWarningToast("已经是最新版本啦~");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("版本升级");
            builder.setMessage("亲，新版本，新体验");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("升级", new SettingUpdateClickListener(this));
            builder.create().show();
        }

    }

    private void logout() {
        // Clears the static drafts held by the comment and new-topic screens, so no draft carries
        // over to the next login.
        CommentActivity.draftContent = "";
        NewTopicActivity.draftContent = "";
        NewTopicActivity.draftTitle = "";

        // Read before clear wipes the preferences, then written back under PHONE_KEY so the
        // number survives logout.
        String phoneNumber = PrefsHelper.getString(this, PrefKeys.PHONE_NUMBER_KEY);
        // Wipes every stored preference, which is why HAS_GUIDE_KEY is set back to true right
        // after.
        PrefsHelper.clear(getApplicationContext());
        PrefsHelper.putValue(getApplicationContext(),
                PrefKeys.HAS_GUIDE_KEY, true);

        PrefsHelper.putValue(this, PrefKeys.PHONE_KEY, phoneNumber);

        openPage(LogActivity.class, false);
        MainApplication.finishAllActivities();
        this.finish();
    }

    private void openMarket() {
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NEW_TASK lets the store app open in its own task.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openPage(Class<?> c, boolean isForResult) {
        Intent intent = new Intent(getApplicationContext(), c);
        if (isForResult) {
            // Every page opened for a result uses request code 100; onActivityResult tells the
            // outcomes apart by resultCode alone.
            startActivityForResult(intent, 100);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 marks sharing closed, 102 marks the account unbound (MOBILE) and 103 marks it bound
        // (FORMAL); each one then reruns updateBillVisibility. Example: a FORMAL user who unbinds
        // returns 102, so the unbind row hides and the cancel-share row shows only if showState is
        // "OPEN".
        if (resultCode == 101) {
            // 取消晒单后
            showState = "CLOSE";
            updateBillVisibility();
        } else if (resultCode == 102) {
            // 解绑后
            customerType = "MOBILE";
            updateBillVisibility();
        } else if (resultCode == 103) {
            // 绑定后
            customerType = "FORMAL";
            updateBillVisibility();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Brings up the device home screen without finishing this activity.
     */
    final void goHome() {
        // 回到桌面
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
