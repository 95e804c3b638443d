/*
 * Event detail screen that fills its fields from intent extras: rank, yield percentage, days left,
 * visit count and an avatar loaded by BitmapUtils. It also builds a share dialog from the cached
 * "ACTIVITY" share config. The rules link opens CommunityProDetailActivity with a PromotionModel
 * carrying the event's end time and title. onCreate's order matters: initTitleBar creates
 * bitmapUtils before loadIntentData uses it. onActivityResult passes sign-in results to the share
 * service's SSO handler.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.entity.PromotionModel;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.ui.activity.promotion.CommunityProDetailActivity;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.ShareHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

public class RegistEventActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.back_left)
	View backView;
	@ViewInject(R.id.tv_title_topbar)
	TextView titleView;
	@ViewInject(R.id.tv_end_days)
	TextView endDaysView;
	@ViewInject(R.id.tv_visit_num)
	TextView visitNumView;
	@ViewInject(R.id.iv_back_right)
	ImageView rightIcon;
	@ViewInject(R.id.riv_icon)
	private ImageView iconView;
	@ViewInject(R.id.tv_yield_count)
	private TextView yieldView;
	@ViewInject(R.id.tv_rank)
	private TextView rankView;
	private BitmapUtils bitmapUtils;
	private int endTime;
	private String title;
	/*分享板块 */
	private ShareHelper shareDialog;
	private UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_event);
		ViewUtils.inject(this);
		initTitleBar();
		initShare();
		loadIntentData();
	}
	private void initTitleBar(){
		titleView.setText("活动详情");
		backView.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(R.drawable.share);
		bitmapUtils = new BitmapUtils(getApplicationContext());
		// RGB_565 stores 2 bytes per pixel with no alpha; the default head image is shown both
		// while loading and when loading fails.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
	}
	private void initShare(){
		// Needs an "ACTIVITY" entry in the share cache, since the model is used with no null
		// check.
		ShareModel model = ApiUrls.shareModelCache.get("ACTIVITY");
		String title = model.getTitle();
		// Appends tracking parameters to the share URL, e.g. with userId 7, channel "wx" and id 3
		// it ends in "?userId=7&channel=wx&shareId=3".
		String url = new StringBuilder(String.valueOf(model.getUrl())).append("?userId=").append(model.getUserId()).append("&channel=").append(model.getChannel()).append("&shareId=").append(model.getId()).toString();
		String content = model.getContent();
		UMImage imgUrl = new UMImage(this, model.getLogo());
		shareDialog = new ShareHelper(RegistEventActivity.this, title, content, url, imgUrl, shareService, model.getId() + "", model.getChannel());
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes that belong to a share sign-in have a handler; other results are left
		// alone.
		UMSsoHandler handler = shareService.getConfig().getSsoHandler(requestCode);
		if (handler != null) {
			handler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	private void loadIntentData(){
		Intent intent = this.getIntent();
		if(intent!=null){
			// endTime and title are kept for the rules screen; the rest are shown straight away,
			// with 0 for any missing number.
			endTime = intent.getIntExtra("endTime", 0);
			title = intent.getStringExtra("title");
			rankView.setText(intent.getLongExtra("rank", 0)+"");
			yieldView.setText(intent.getStringExtra("yield") + "%");
			endDaysView.setText(intent.getIntExtra("endDays", 0)+"");
			visitNumView.setText(intent.getIntExtra("visitNum", 0)+"");
			// The "icon" extra must be present because it is lowercased before the check. A value
			// starting with "http" in any case is used as is; anything else is treated as a path
			// under the API base.
			if(intent.getStringExtra("icon").toLowerCase().startsWith("http")){
				bitmapUtils.display(iconView, intent.getStringExtra("icon"));
			}else{
				bitmapUtils.display(iconView, "https://api.example:18080/api/"+intent.getStringExtra("icon"));
			}
		}
	}
	@Override
	@OnClick({ R.id.tv_watch_rule, R.id.back_left, R.id.iv_back_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_watch_rule:
			Intent intent = new Intent(getApplicationContext(), CommunityProDetailActivity.class);
			Bundle bundle = new Bundle();
			PromotionModel model = new PromotionModel();
			// PromotionModel holds the end time as a string, so the int is converted here.
			model.setEndTime(endTime+"");
			model.setTitle(title);
			bundle.putSerializable("data", model);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.back_left:
			finish();
			break;
		case R.id.iv_back_right:
			// Uses the dialog built in initShare during onCreate.
			shareDialog.showShareWindow();
			break;
		}
	}
}
