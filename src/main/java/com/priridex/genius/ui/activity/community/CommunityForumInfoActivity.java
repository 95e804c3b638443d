/*
 * Shows one forum post with its paged replies. The post fills a header view above an XListView of
 * replies, and the like, collect, reply and share buttons act on it. onCreate must find the views,
 * attach listeners and the header, and only then start requests. Responses go to callback classes
 * that receive this activity and reach its private logic through the static bridges bindDetail and
 * requestMoreReplies. A new reply from CommentActivity is prepended and broadcast with the row
 * position, so CommunityForumFragment can add one to that row's reply count.
 */
package com.priridex.genius.ui.activity.community;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.entity.ForumDetailModel;
import com.priridex.genius.entity.ReplyModel;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.ui.activity.CommentActivity;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.RoundImageView;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.ContentFormatter;
import com.priridex.genius.util.EmojiParser;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityForumInfoActivity extends BaseActivity implements View.OnClickListener, XListView.OnXListViewListener {

	XListView listView;// 列表
	private View headView;// header
	private Context context;
	/**
	 * Activity-side reply list; onActivityResult prepends to it, while the adapter reads whatever
	 * list setData gave it, so a prepended reply shows only if both are the same list.
	 */
	List<ReplyModel> replies = new ArrayList<ReplyModel>();
	private LinearLayout backLeft;// 左顶部按钮
	private ImageView ivBackRight;//右顶部图标
	private LinearLayout btnLike;// 点赞
	private LinearLayout btnCollect;// 收藏

	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	ReplyAdapter replyAdapter;

	TextView tvLike;
	TextView tvCollect;

	private TextView tvAuthor;
	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvContent;
	private RoundImageView ivUserHead;

	/**
	 * Set only when the intent carries "id"; onRefresh and onLoadMore reuse it.
	 */
	private int forumId;
	/**
	 * Nothing in this class assigns it; onClick checks it for null before liking, collecting or
	 * replying.
	 */
	ForumDetailModel forumDetail;

	/**
	 * replyPage starts at 0 and becomes 1 on the first refresh; replyPageCount caps load-more
	 * only.
	 */
	int replyPage;
	int replyPageCount = 1;
	View line;
	
	//友盟分享
	ShareHelper shareHelper;
	/**
	 * UMeng service shared with onActivityResult, which routes SSO authorization results through
	 * it.
	 */
	private UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	/**
	 * 1-based row index in the forum list, echoed in the reply broadcast; 0 makes the fragment
	 * reload instead of patching a row.
	 */
	int position = 0;
	Handler handler = new ForumInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_forum_info);
		context = this;
		// Order matters: initListeners uses the views that initViews finds, and initData starts
		// requests whose results fill those views.
		initViews();
		initListeners();
		initData();
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.tv_title_topbar);
		titleText.setText(getString(R.string.title_information));
		backLeft = (LinearLayout) findViewById(R.id.back_left);
		ivBackRight = (ImageView) findViewById(R.id.iv_back_right);
		// The right top-bar icon serves as the share button.
		ivBackRight.setImageResource(R.drawable.share);//分享图标
		ivBackRight.setVisibility(View.VISIBLE);
		backLeft.setVisibility(View.VISIBLE);
		

		tvLike = (TextView) findViewById(R.id.tv_like);
		tvCollect = (TextView) findViewById(R.id.tv_collect);

		listView = (XListView) findViewById(R.id.listview_comment);
		listView.setPullLoadEnable(true);// 启用加载
		listView.setPullRefreshEnable(true);

		// Inflated with a null parent, so the layout params on the header's root are not applied.
		headView = LayoutInflater.from(this).inflate(R.layout.view_community_info_head, null);
		tvAuthor = (TextView) headView.findViewById(R.id.tv_author);
		ivUserHead = (RoundImageView) headView.findViewById(R.id.iv_user_head);
		tvTitle = (TextView) headView.findViewById(R.id.tv_title);
		tvTime = (TextView) headView.findViewById(R.id.tv_time);
		tvContent = (TextView) headView.findViewById(R.id.tv_content);
		line = headView.findViewById(R.id.line);
		btnLike = (LinearLayout) findViewById(R.id.btn_like);
		btnCollect = (LinearLayout) findViewById(R.id.btn_collect);

	}

	private void initListeners() {
		backLeft.setOnClickListener(this);
		ivBackRight.setOnClickListener(this);
		btnLike.setOnClickListener(this);
		btnCollect.setOnClickListener(this);
		findViewById(R.id.btn_reply).setOnClickListener(this);
		listView.setXListViewListener(this);
		// The header is added in onCreate, before any request starts; older ListView versions
		// reject addHeaderView after setAdapter.
		listView.addHeaderView(headView);
	}

	private void initData() {
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);

		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));

		replyAdapter = new ReplyAdapter(bitmapUtils);

		// An int extra comes back boxed as a Serializable Integer, so this only tests for
		// presence; without "id" nothing loads.
		if (getIntent().getSerializableExtra("id") != null) {
			forumId = getIntent().getIntExtra("id", 0);
			loadDetail(forumId);
			loadReplies(true, forumId);
		}

	}

	final void disableLike() {
		// With the listener removed, further taps do nothing, and the grey background shows the
		// state; the method is package-visible so other classes in this package can call it.
		btnLike.setOnClickListener(null);
		btnLike.setBackgroundColor(Color.parseColor("#999999"));
	}

	final void disableCollect() {
		btnCollect.setOnClickListener(null);
		btnCollect.setBackgroundColor(Color.parseColor("#999999"));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		//获取传入的position
		position = this.getIntent().getIntExtra("position",0);
	}

	// 供同包的回调类显示帖子详情
	static void bindDetail(CommunityForumInfoActivity activity, ForumDetailModel detail) {
		activity.showDetail(detail);
	}

	private void showDetail(ForumDetailModel detail) {
		tvTitle.setText(detail.getTitle());
		tvTime.setText(detail.getCreateTime());
		tvAuthor.setText(detail.getNickname());
		tvLike.setText("点赞 " + detail.getPraiseNum());
		tvCollect.setText("收藏 " + detail.getFavoriteNum());
		String content = ContentFormatter.getInstance(context).format(detail.getContent());
		SpannableString spannableString = EmojiParser.toEmojiText(context, content);
		tvContent.setText(spannableString);
		if (detail.getUserIcon() != null) {
			// Icons starting with "http" in any letter case are used as they are; any other value
			// is treated as a path and appended to the API base. For example, "img/u.png" becomes
			// the base followed by "img/u.png".
			if (detail.getUserIcon().toLowerCase().startsWith("http")) {
				bitmapUtils.display(ivUserHead, detail.getUserIcon());
			} else {
				bitmapUtils.display(ivUserHead, "https://app-server.example:18080/genius_api/" + detail.getUserIcon());
			}
		}

		// A nonzero flag means the user already favorited or liked the post, so that button is
		// disabled up front.
		if (detail.getIsFavorite() != 0) {
			disableCollect();
		}
		if (detail.getIsSupport() != 0) {
			disableLike();
		}
		
		//分享设置
		ShareModel shareModel = ApiUrls.shareModelCache.get("SAY");
		if(shareModel != null){
			String title = detail.getTitle();
			// Every "{1}" in the template URL becomes the post id; with id 42, "x?id={1}" becomes
			// "x?id=42".
			String url = shareModel.getUrl().replace("{1}",detail.getId()+"");
			// The shared text is the formatted body as a plain String, without its spans.
			String content2 = spannableString.toString();
			String logo = shareModel.getLogo();
			UMImage umImage = new UMImage(this, logo);
			shareHelper = new ShareHelper(this, title, content2, url, umImage, shareService,shareModel.getId()+"",shareModel.getChannel());
		}
		
	}

	/*
	 * 加载帖子详情
	 */
	private void loadDetail(int id) {
		RequestParams params = new RequestParams();
		showLoading();
		String url = "https://app-server.example:18080/genius_api/m/bbs/sbt_detail.m?id=" + id;
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));

		// ForumDetailCallback receives this activity to handle the response.
		httpUtils.send(HttpMethod.GET, url, params, new ForumDetailCallback(this));
	}

	private void loadReplies(boolean isRefresh, int forumId) {
		RequestParams params = new RequestParams();
		if (isRefresh) {
			replyPage = 1;
			listView.resetLoadMore();
		} else {
			replyPage++;
		}
		// Unlike the list fragments, a refresh always requests page 1, even if replyPageCount is
		// 0; only load-more is capped. Example: replyPage 1 and count 1, load-more makes 2 > 1, so
		// it shows the toast and steps back to 1.
		if (!isRefresh && replyPage > replyPageCount) {
			listView.stopLoadMore();
			listView.stopRefresh(); // 停止刷新
			listView.updateRefreshTime();
			dismissLoading();
			Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
			replyPage--;
		} else {
			showLoading();
			String url = "https://app-server.example:18080/genius_api/m/bbs/sjt_reply_list.m?subjectId=" + forumId
					+ "&p=" + replyPage;

			params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));

			httpUtils.send(HttpMethod.GET, url, params, new ReplyListCallback(this));
		}
	}

	/*
	 * 赞
	 */
	private void clickPraise(ForumDetailModel detail) {
		if (detail != null) {
			RequestParams params = new RequestParams();
			// The body is JSON with subjectId and userId, encoded as UTF-8.
			params.addHeader("Content-Type", "application/json");
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));

			// If building the body throws, the stack trace is printed and the POST is still sent,
			// with no body entity.
			try {
				JSONObject json = new JSONObject();
				json.put("subjectId", detail.getId());
				json.put("userId", PrefsHelper.getStoredUserId(context));
				StringEntity entity = new StringEntity(json.toString(), "utf-8");
				params.setBodyEntity(entity);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			httpUtils.send(HttpMethod.POST, "https://app-server.example:18080/genius_api/m/bbs/sjt_clk_praise.m",
					params, new SupportCallback(this, detail));
		}
	}

	/*
	 * 收藏
	 */
	private void clickCollect(ForumDetailModel detail) {
		if (detail != null) {
			RequestParams params = new RequestParams();
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
			params.addHeader("Content-Type", "application/json");
			try {
				JSONObject json = new JSONObject();
				json.put("subjectId", detail.getId());
				json.put("userId", PrefsHelper.getStoredUserId(context));
				// Collect also sends the post title, which praise does not.
				json.put("subjectTitle", detail.getTitle());
				StringEntity entity = new StringEntity(json.toString(), "utf-8");
				params.setBodyEntity(entity);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			httpUtils.send(HttpMethod.POST, "https://app-server.example:18080/genius_api/m/fvt/add.m", params,
					new CollectCallback(this, detail));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_reply:
			// Temporary users cannot reply, and the post must be loaded so its id is known.
			if (PrefsHelper.isTempUser(context)) {
				Toast.makeText(context, "你还未登录!", Toast.LENGTH_SHORT).show();
				return;
			}
			if (forumDetail == null) {
				Toast.makeText(context, "帖子获取失败!", 1000).show();
				return;
			}
			Intent intent = new Intent(this, CommentActivity.class);
			// CommentActivity gets flag 1, the post id and parentId 0; request code 1 is not
			// checked when the result comes back.
			intent.putExtra("flag", 1);
			intent.putExtra("subjectId", forumDetail.getId());
			intent.putExtra("parentId", 0);
			startActivityForResult(intent, 1);
			break;
			
		case R.id.btn_like:
			if (forumDetail != null) {
				// The animation plays before the request, so it runs whatever the outcome.
				playScaleAnimation(view);
				clickPraise(forumDetail);
			}
			break;

		case R.id.btn_collect:
			if (forumDetail != null) {
				playScaleAnimation(view);
				clickCollect(forumDetail);
			}
			break;

		case R.id.back_left:
			finish();
			break;
		case R.id.iv_back_right:
			if(shareHelper != null){
				shareHelper.showShareWindow();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result carrying a "data" ReplyModel is accepted, whatever the requestCode or
		// resultCode.
		if (data != null && data.getSerializableExtra("data") != null) {
			ReplyModel reply = (ReplyModel) data.getSerializableExtra("data");
			// The newest reply goes on top.
			replies.add(0, reply);
			//发送广播，如果评论成功，改变ForumFragment上的评论
			Intent intent = new Intent();
			intent.setAction(CommunityForumFragment.ACTION);
			// replyNum 1 makes the list fragment add one to that row's reply count; with position
			// 0 it reloads instead.
			intent.putExtra("position", position);
			intent.putExtra("replyNum", 1);
			sendBroadcast(intent);
			if (replyAdapter != null) {
				replyAdapter.notifyDataSetChanged();
			}
		}

		// SSO授权回调
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public class ReplyAdapter extends BaseAdapter {
		/**
		 * The outer activity, package-visible so the listeners given this adapter can reach it.
		 */
		final CommunityForumInfoActivity owner = CommunityForumInfoActivity.this;
		/**
		 * Null until setData is called; getCount dereferences it, so setData must come before the
		 * adapter is attached to a list.
		 */
		private List<ReplyModel> replies;
		private BitmapUtils bitmapUtils;

		public ReplyAdapter(BitmapUtils bitmapUtils) {
			this.bitmapUtils = bitmapUtils;
		}

		@Override
		public int getCount() {
			return replies.size();
		}

		@Override
		public Object getItem(int position) {
			return replies.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position also serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReplyViewHolder holder = null;
			if (replies.size() == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
			} else {
				if (convertView == null) {
					holder = new ReplyViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.view_dynamic_info_item, null);
					holder.headIcon = (RoundImageView) convertView.findViewById(R.id.iv_head);
					holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
					holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
					holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
					holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.layout_reply);
					holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_content);
					holder.clickLayout = (RelativeLayout) convertView.findViewById(R.id.click_layout);
					convertView.setTag(holder);
				} else {
					holder = (ReplyViewHolder) convertView.getTag();
				}

				// Recycled rows keep old nested replies and image visibility, so both are reset
				// before binding.
				holder.replyLayout.removeAllViews();
				holder.contentImage.setVisibility(View.GONE);
				ReplyModel reply = replies.get(position);
				holder.nameText.setText(reply.getNickname());
				holder.timeText.setText(reply.getCreateTime());
				String content = ContentFormatter.getInstance(context).format(reply.getReplyContent());
				SpannableString spannableString = EmojiParser.toEmojiText(context, content);
				holder.contentText.setText(spannableString);
				String userId = reply.getUserId();
				if (reply.getUserIcon() != null) {
					if (reply.getUserIcon().toLowerCase().startsWith("http")) {
						bitmapUtils.display(holder.headIcon, reply.getUserIcon());
					} else {
						bitmapUtils.display(holder.headIcon, "https://app-server.example:18080/genius_api/" + reply.getUserIcon());
					}
				}
				// Other users' avatars carry their user id; the current user's own avatar gets
				// null.
				if (!PrefsHelper.getStoredUserId(context).equals(userId)) {
					holder.headIcon.setUserId(userId);
				} else {
					holder.headIcon.setUserId(null);
				}
				// The attached image URL is used as given, without the base prefix that avatars
				// get.
				if (!TextUtils.isEmpty(reply.getImages())) {
					holder.contentImage.setVisibility(View.VISIBLE);
					bitmapUtils.display(holder.contentImage, reply.getImages());
				}
				// The reply's page and pageCount describe its nested sub-replies; "more" is
				// offered while pages remain, for example page 1 of 3.
				int pageCount = reply.getPageCount();
				int currentPage = reply.getPage();
				if (reply.getReplyDTOList() != null && reply.getReplyDTOList().size() > 0) {
					for (int i = 0; i < reply.getReplyDTOList().size(); i++) {
						ReplyModel r = reply.getReplyDTOList().get(i);
						View v = LayoutInflater.from(context).inflate(R.layout.view_dynamic_info_reply, null);
						((TextView) v.findViewById(R.id.tv_reply_name)).setText(r.getNickname());
						((TextView) v.findViewById(R.id.tv_reply_time)).setText(r.getCreateTime());
						String content2 = ContentFormatter.getInstance(context).format(r.getReplyContent());
						SpannableString spannableString2 = EmojiParser.toEmojiText(context, content2);
						((TextView) v.findViewById(R.id.tv_reply_content)).setText(spannableString2);
						// The last nested reply hides its divider.
						if (i == reply.getReplyDTOList().size() - 1) {
							v.findViewById(R.id.line).setVisibility(View.GONE);
						}
						holder.replyLayout.addView(v);
					}
					if (pageCount > currentPage) {
						View v = LayoutInflater.from(context).inflate(R.layout.view_open_more_reply, null);
						// The tag holds the row position for the listener built with this adapter.
						v.setTag(position);
						v.setOnClickListener(new ReplyMoreClickListener(this));
						holder.replyLayout.addView(v);
					}
				}

				// The row position is stored again, here for the comment click listener.
				holder.clickLayout.setTag(position);
				holder.clickLayout.setOnClickListener(new ReplyCommentClickListener(this));
			}

			return convertView;
		}

		public void setData(List<ReplyModel> replies) {
			this.replies = replies;
		}

		class ReplyViewHolder {
			RoundImageView headIcon;
			TextView nameText;
			TextView timeText;
			TextView contentText;
			LinearLayout replyLayout;
			ImageView contentImage;
			RelativeLayout clickLayout;
		}
	}

	@Override
	public void onRefresh() {
		loadReplies(true, forumId);
	}

	@Override
	public void onLoadMore() {
		loadReplies(false, forumId);

	}

	// 供同包的点击监听加载更多回复
	static void requestMoreReplies(CommunityForumInfoActivity activity, int position) {
		activity.loadMoreReplies(position);
	}

	private void loadMoreReplies(int position) {
		// The next sub-reply page is one past the reply's current page, so page 1 asks for p=2;
		// position is passed on to ReplyMoreCallback.
		int replyId = replies.get(position).getId();
		int replyNextPage = replies.get(position).getPage() + 1;
		RequestParams params = new RequestParams();
		showLoading();
		String url = "https://app-server.example:18080/genius_api/m/bbs/sjt_reply_list_more.m?replyId=" + replyId
				+ "&p=" + replyNextPage;

		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
		httpUtils.send(HttpMethod.GET, url, params, new ReplyMoreCallback(this, position));
	}

	private void playScaleAnimation(View v) {
		AnimatorSet animatorSet = new AnimatorSet();
		// Scales from 0 to 1.5 and back to 1 on both axes over 500 ms, so the button overshoots
		// and then settles.
		float first = 0.0f;
		float second = 1.5f;
		float three = 1.0f;
		float[] scaleFloat = { first, second, three };
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", scaleFloat);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleY", scaleFloat);
		animatorSet.playTogether(oa1, oa2);
		animatorSet.setDuration(500);
		animatorSet.start();
	}

}
