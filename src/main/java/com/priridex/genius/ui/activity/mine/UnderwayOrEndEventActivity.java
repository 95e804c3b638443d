/*
 * Detail page for one user's entry in a promotion activity. The header (avatar, yield, rank) comes
 * from intent extras, and a paged ranking list is fetched through UserService into
 * UnderwayEventCallback. onCreate runs a fixed order: initViews creates the image loader that
 * readIntent needs for the avatar, and readIntent sets the userId and activityId that loadData
 * sends. pageIndex and maxPage bound paging for both pull-to-refresh and load-more. The share
 * button and, for status "2", the rules link lead to the share dialog and the rules page.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.entity.PromotionModel;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.entity.me.UnderwayOrEndEventDataModel;
import com.priridex.genius.net.UserService;
import com.priridex.genius.ui.activity.promotion.CommunityProIngActivity;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class UnderwayOrEndEventActivity extends BaseActivity implements
        View.OnClickListener, XListView.OnXListViewListener {
    @ViewInject(R.id.back_left)
    View backLeft;
    @ViewInject(R.id.tv_right)
    TextView rightText;
    @ViewInject(R.id.tv_title_topbar)
    TextView titleText;
    /**
     * Hidden unless status is "2".
     */
    @ViewInject(R.id.bt_bind_account)
    View bindAccountLayout;

    @ViewInject(R.id.riv_icon)
    private ImageView avatarView;
    @ViewInject(R.id.tv_yield_count)
    private TextView yieldText;
    @ViewInject(R.id.tv_rank)
    private TextView rankText;

    @ViewInject(R.id.lv_event_details)
    XListView listView;

    List<UnderwayOrEndEventDataModel> dataList;

    private String userId;

    /**
     * From the "activityId" extra, 0 when absent; sent with userId to fetch the ranking and passed
     * on to the rules page.
     */
    private int activityId;

    private String status;

    /**
     * Filled from the int "visitNum" extra and handed to the rules page as a string.
     */
    private long totalCount;

    private String innerLink;

    private int endDays;

    private int totalCost;

    /**
     * Page last requested. With maxPage it bounds paging in loadData; both fields are
     * package-visible.
     */
    int pageIndex;

    int maxPage;
    EventAdapter adapter;

    private BitmapUtils imageLoader;

    private ShareHelper shareDialog;

    private UMSocialService umengService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underway_or_end_event);
        com.lidroid.xutils.ViewUtils.inject(this);

        // initViews must come before readIntent, which displays the avatar through the loader
        // created there; readIntent must come before loadData, which sends userId and activityId.
        initViews();

        initShare();

        readIntent();

        loadData(true);
    }

    private void initViews() {
        titleText.setText("活动详情");
        backLeft.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享");

        imageLoader = new BitmapUtils(getApplicationContext());
        // RGB_565 stores each pixel in 2 bytes instead of ARGB_8888's 4 and drops alpha, which
        // halves avatar memory.
        imageLoader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        imageLoader.configDefaultLoadFailedImage(R.drawable.defaulthead);
        imageLoader.configDefaultLoadingImage(R.drawable.defaulthead);

        listView.setXListViewListener(this);
        listView.setHeaderDividersEnabled(false);
    }

    private void initShare() {
        String apiUrl = "ACTIVITY";// 活动详情
        ShareModel shareModel = ApiUrls.shareModelCache.get(apiUrl);
        String title = shareModel.getTitle();// 分享标题
        // The link gets userId, channel and shareId query parameters, taken from the cached
        // "ACTIVITY" share entry.
        String targetUrl = shareModel.getUrl()+"?userId=" + shareModel.getUserId() + "&channel=" + shareModel.getChannel() + "&shareId=" + shareModel.getId();// 分享连接

        String content = shareModel.getContent();// 分享内容
        UMImage imageurl = new UMImage(this, shareModel.getLogo());
        shareDialog = new ShareHelper(UnderwayOrEndEventActivity.this, title, content,
                targetUrl, imageurl, umengService, shareModel.getId() + "", shareModel.getChannel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from share logins done through another app land here; the handler registered for
        // this request code finishes the authorization, and other codes are ignored.
        UMSsoHandler ssoHandler = umengService.getConfig()
                .getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    private void readIntent() {
        Intent data = getIntent();
        if (data != null) {
            userId = data.getStringExtra("userId");
            activityId = data.getIntExtra("activityId", 0);
            status = data.getStringExtra("status");

            innerLink = data.getStringExtra("innerLink");
            endDays = data.getIntExtra("endDays", 0);
            totalCost = data.getIntExtra("totalCost", 0);
            totalCount = data.getIntExtra("visitNum", 0);

            // Rank is read as a long, defaults to 0 and is shown as text.
            rankText.setText(data.getLongExtra("rank", 0) + "");

            yieldText.setText(data.getStringExtra("yield"));

            String iconUrl = data.getStringExtra("icon");
            // An icon starting with "http", in any letter case, is used as is; anything else is
            // treated as a path under the API base address.
            if (iconUrl.toLowerCase().startsWith("http")) {
                imageLoader.display(avatarView, iconUrl);
            } else {
                imageLoader.display(avatarView, "https://api.example:18080/app_api/"
                        + iconUrl);
            }
        }

        // Only status "2" keeps the bind-account button; null or any other value hides it. This
        // check also runs when there is no intent.
        if (!"2".equals(status)) {
            bindAccountLayout.setVisibility(View.GONE);
        }
    }

    private void loadData(boolean isRefresh) {
        // Example: a refresh sets pageIndex and maxPage to 1 and fetches page 1. A later load-more
        // makes pageIndex 2; unless maxPage has been raised since, 2 > 1 stops the footer and sets
        // pageIndex back to 1 without a request.
        if (isRefresh) {
            pageIndex = 1;
            maxPage = 1;
            listView.resetLoadMore();
        } else {
            pageIndex++;
        }

        if (pageIndex > maxPage) {
            listView.stopLoadMore();
            pageIndex--;
        } else {
            // The stored cookie is sent as the token; UnderwayEventCallback gets this activity
            // along with the page.
            String token = PrefsHelper.getStoredCookie(this);
            UserService.getPersonalActivityDetail(userId, activityId,
                    pageIndex, token, new UnderwayEventCallback(this));
        }
    }

    @OnClick({R.id.riv_icon, R.id.tv_watch_rule, R.id.back_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.riv_icon:
                Intent intent = new Intent(getApplicationContext(), MyTradingActivity.class);

                startActivity(intent);
                break;
            case R.id.tv_watch_rule:
                // The rules page opens only for status "2". Numeric fields go into PromotionModel
                // as strings, and the model is passed as the serializable "data" extra.
                if ("2".equals(status)) {
                    // 查看规则
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    PromotionModel promotionModel = new PromotionModel();
                    i.setClass(getApplicationContext(), CommunityProIngActivity.class);
                    promotionModel.setTotalCount(totalCount + "");
                    promotionModel.setEndDays(endDays + "");
                    promotionModel.setTotalCost(totalCost + "");
                    promotionModel.setInnerLink(innerLink);
                    promotionModel.setActivityId(activityId);
                    b.putSerializable("data", promotionModel);
                    i.putExtras(b);
                    startActivity(i);
                }
                break;
            case R.id.back_left:
                this.finish();
                break;
            case R.id.tv_right:
                // 分享
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * @see com.priridex.genius.ui.widget.xlistView.XListView.OnXListViewListener#onRefresh()
     */
    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * @see com.priridex.genius.ui.widget.xlistView.XListView.OnXListViewListener#onLoadMore()
     */
    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * Adapter over dataList. It reads the field on every call, so a replaced or extended list
     * shows after notifyDataSetChanged.
     */
    class EventAdapter extends BaseAdapter {
        /**
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            return dataList.size();
        }

        /**
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, rather than the row model.
            return position;
        }

        /**
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_underway_event, null);
            }

            UnderwayOrEndEventDataModel dataModel = dataList.get(position);
            ImageView r_iv = ViewUtils.findCachedView(convertView, R.id.iv_rank);
            TextView r_tv = ViewUtils.findCachedView(convertView, R.id.tv_rank);
            // 复用的条目可能隐藏过名次图标
            r_iv.setVisibility(View.VISIBLE);
            // Medal images follow list position, not getRank(): rows 0, 1 and 2 show the champion,
            // second and third icons with the rank text hidden. From the fourth row on, the icon
            // is hidden and getRank() is shown as text.
            if (position == 0) {
                r_iv.setImageResource(R.drawable.champion);
                r_tv.setVisibility(View.GONE);
            } else if (position == 1) {
                r_iv.setImageResource(R.drawable.second);
                r_tv.setVisibility(View.GONE);
            } else if (position == 2) {
                r_iv.setImageResource(R.drawable.third);
                r_tv.setVisibility(View.GONE);
            } else {
                r_iv.setVisibility(View.GONE);
                r_tv.setVisibility(View.VISIBLE);
                r_tv.setText(dataModel.getRank() + "");
            }

            ImageView icon = ViewUtils.findCachedView(convertView, R.id.riv_icon);
            String url = dataModel.getUserIcon();
            // Same rule as the header avatar: an "http" prefix in any letter case is kept,
            // otherwise the API base is put in front.
            if (url.toLowerCase().startsWith("http")) {
                imageLoader.display(icon, url);
            } else {
                imageLoader.display(icon, "https://api.example:18080/app_api/" + dataModel.getUserIcon());
            }
            TextView nick = ViewUtils.findCachedView(convertView, R.id.tv_nickname);
            nick.setText(dataModel.getNickname());
            TextView yield_ = ViewUtils.findCachedView(convertView, R.id.tv_yield);
            // A percent sign is appended to the yield, so 12.5 shows as "12.5%".
            yield_.setText(dataModel.getYield() + "%");
            return convertView;
        }

    }
}
