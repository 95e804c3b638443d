/*
 * Exercises the Mine tab of the home screen end to end against the in-process community server,
 * reading and seeding its store directly. openMine signs a phone in and opens the tab. showMine
 * does the same for a user whose data was seeded first, so that data is shown on the tab's first
 * load. open clicks a view, checks the class the started intent names and builds that screen from
 * the intent, which lets each test move from screen to screen as a user would. Lists are read
 * through their header wrapper, so position 0 is the header and the first data row is at 1.
 */
package com.priridex.genius.ui.activity.mine;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.currentTab;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.shown;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static com.priridex.genius.CommunityTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.google.gson.JsonObject;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.activity.login.LogActivity;
import com.priridex.genius.ui.fragment.MineFragment;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import server.community.CommunityStore;

/** Mine: profile edit with avatar, messages and their switch, my topics and replies, favourites, my trading with a shared screenshot, bind, show-bill, unbind, logout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the share board's labels measured as drawn
public class MineTest {

	/**
	 * Set by showMine; open compares a caller's activity with it to decide whether to search the
	 * Mine tab's view or that activity's window.
	 */
	private HomeActivity home;
	private View mine;

	/** Signs the phone in and opens the Mine tab once it shows the profile; the user's row on the server. */
	private JsonObject openMine(String phone) throws Exception {
		// signIn returns the user id, and user looks that id up in the store's user list.
		JsonObject me = user(signIn(phone));
		showMine(me);
		return me;
	}

	private void showMine(final JsonObject me) throws Exception {
		// A new HomeActivity is built on each call, so calling showMine again after a server
		// change loads the tab fresh instead of reusing old views.
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_tv_user_main);
		// The fragment's root view is kept so that later clicks and reads search only inside the
		// Mine tab.
		mine = ((MineFragment) currentTab(home)).getView();
		// The nickname comes from the server, so the tab counts as ready only once the shown name
		// equals the stored row's.
		await(() -> text(mine, R.id.tv_nickname).equals(me.get("nickname").getAsString()));
	}

	/** Clicks a view (of the Mine tab when from is the home screen) and opens the screen it starts. */
	private <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
		(from == home ? mine : from.getWindow().getDecorView()).findViewById(id).performClick();
		// next gives the intent that the clicked screen started, and its component names the class
		// the caller expects.
		Intent intent = next(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Building the screen from the intent hands its extras to that screen's onCreate.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Linear search of the store's users by userId; returns null when no row has that id.
	 */
	private static JsonObject user(String userId) throws Exception {
		for (JsonObject u : server().store.users) {
			if (u.get("userId").getAsString().equals(userId)) {
				return u;
			}
		}
		return null;
	}

	private static android.widget.PopupWindow popup() {
		// Returns the most recent popup the application showed, or null before any popup has been
		// shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int rows(Activity page, int listId) {
		ListView list = (ListView) page.findViewById(listId);
		// Gives -1 while the list or its adapter is not there yet, so waits on a count keep
		// waiting. Otherwise it returns the wrapped adapter's count, which leaves out the header:
		// one trade row under a header gives 1, not 2.
		return list == null || list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void theEditorRefusesAnEmptyNicknameAndSavesTheProfileWithANewAvatar() throws Exception {
		JsonObject me = openMine("cipher-mine-1");
		EditInfoActivity editor = open(home, R.id.ll_edit_info, EditInfoActivity.class);
		((EditText) editor.findViewById(R.id.et_personinfo_name)).setText("");
		((EditText) editor.findViewById(R.id.et_personinfo_userdes)).setText("长线持有");
		// The toast is read at once without a wait, so the empty nickname is refused on the click
		// itself.
		editor.findViewById(R.id.tv_right).performClick();
		assertEquals("亲，您还没有输入昵称哦", toast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		editor.findViewById(R.id.ll_edit).performClick();
		popup().getContentView().findViewById(R.id.btn_photo_album).performClick();
		// Two results are fed in turn, each to the next started activity: the first answers the
		// album pick, and the second answers the crop screen that the first result starts.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo.copy(Bitmap.Config.ARGB_8888, false))); // the crop's own bitmap
		((EditText) editor.findViewById(R.id.et_personinfo_name)).setText("价值猎手");
		editor.findViewById(R.id.tv_right).performClick();
		// Saving completes asynchronously, and the editor finishing marks that it is done.
		await(editor::isFinishing);
		assertEquals("价值猎手", me.get("nickname").getAsString());
		assertEquals("长线持有", me.get("userDes").getAsString());
		String icon = me.get("userIcon").getAsString();
		// The last path segment of the icon URL has to be a key in the server's image map, which
		// shows the new avatar reached the server.
		assertTrue(server().store.images.containsKey(icon.substring(icon.lastIndexOf('/') + 1)));
	}

	@Test
	public void aReplyToMyPostShowsInMyMessagesAndTheSwitchIsSaved() throws Exception {
		JsonObject me = openMine("cipher-mine-2");
		// The session key is "s-" followed by the phone string passed to signIn.
		CommunityStore.Session mySession = server().store.sessions.get("s-cipher-mine-2");
		// Creates a post as this user directly in the store; the id inside the returned object's
		// data feeds the reply below.
		JsonObject post = (JsonObject) server().store.answer("bbs/sjt_save", CommunityStore.obj("title", "我的帖子", "content", "内容"), mySession);
		CommunityStore.Session expert = new CommunityStore.Session();
		// A session carrying another user's id, so the reply comes from someone else and shows up
		// among this user's messages.
		expert.userId = "u1";
		server().store.answer("bbs/sjt_rpy_save", CommunityStore.obj("subjectId", post.getAsJsonObject("data").get("id").getAsString(), "content", "写得好"), expert);

		final NewsActivity news = open(home, R.id.ll_news, NewsActivity.class);
		await(() -> rows(news, R.id.listview_trading) == 1);
		HeaderViewListAdapter list = (HeaderViewListAdapter) ((ListView) news.findViewById(R.id.listview_trading)).getAdapter();
		// getView at position 1 is the first data row, because position 0 is the header.
		assertEquals("写得好", text(list.getView(1, null, null), R.id.tv_content));

		NewsSettingActivity settings = open(news, R.id.tv_right, NewsSettingActivity.class);
		assertEquals("通知提醒", shown((View) settings.findViewById(R.id.switch_notify).getParent()));
		((CheckBox) settings.findViewById(R.id.switch_notify)).setChecked(false);
		// Unchecking the switch saves CLOSE on the server's user row, asynchronously, hence the
		// wait.
		await(() -> me.get("informSwitch").getAsString().equals("CLOSE"));
	}

	@Test
	public void myTopicsAndRepliesAreListed() throws Exception {
		// The topic and the reply are seeded before the tab opens, which is why showMine is used
		// here instead of openMine.
		JsonObject me = user(signIn("cipher-mine-7"));
		CommunityStore.Session session = server().store.sessions.get("s-cipher-mine-7");
		server().store.answer("bbs/sjt_save", CommunityStore.obj("title", "我的主题", "content", "主题内容"), session);
		server().store.answer("bbs/sjt_rpy_save", CommunityStore.obj("subjectId", server().store.posts.get(0).get("id").getAsString(), "content", "我的回复"), session);
		showMine(me);

		final MyTopicActivity topics = open(home, R.id.ll_mytopic, MyTopicActivity.class);
		await(() -> rows(topics, R.id.lv_yield) == 1);
		HeaderViewListAdapter list = (HeaderViewListAdapter) ((ListView) topics.findViewById(R.id.lv_yield)).getAdapter();
		assertEquals("我的主题", text(list.getView(1, null, null), R.id.tv_title));

		// Opened from home again: the click goes to the Mine tab's view, not to the topics screen
		// still built above it.
		final VoiceActivity replies = open(home, R.id.ll_myvoice, VoiceActivity.class);
		await(() -> rows(replies, R.id.lv_yield) == 1);
		list = (HeaderViewListAdapter) ((ListView) replies.findViewById(R.id.lv_yield)).getAdapter();
		assertEquals("我的回复", text(list.getView(1, null, null), R.id.tv_content));
	}

	@Test
	public void aFavouriteShowsInTheListAndIsCancelled() throws Exception {
		JsonObject me = user(signIn("cipher-mine-3"));
		// The favourite is added in the store before showMine, so the tab's counter already reads
		// 1 on its first load.
		server().store.answer("fvt/add", CommunityStore.obj("subjectId", server().store.posts.get(0).get("id").getAsString()),
				server().store.sessions.get("s-cipher-mine-3"));
		showMine(me);
		assertEquals("我的收藏 1", shown(mine.findViewById(R.id.ll_collection)));

		final MyCollectionActivity favourites = open(home, R.id.ll_collection, MyCollectionActivity.class);
		await(() -> rows(favourites, R.id.lv_yield) == 1);
		HeaderViewListAdapter list = (HeaderViewListAdapter) ((ListView) favourites.findViewById(R.id.lv_yield)).getAdapter();
		assertEquals("欢迎来到社区", text(list.getView(1, null, null), R.id.tv_title));
		((CheckBox) list.getView(1, null, null).findViewById(R.id.cb_cancle)).setChecked(true);
		// The checked box marks the row for cancelling, and the bottom bar submits the cancel.
		favourites.findViewById(R.id.ll_bottom).performClick();
		await(() -> rows(favourites, R.id.lv_yield) == 0);
		// After the cancel, no favourite in the store may belong to this user.
		for (JsonObject f : server().store.favorites) {
			assertTrue(!f.get("userId").getAsString().equals(me.get("userId").getAsString()));
		}
	}

	@Test
	public void myTradingShowsTradesAndPositionsAndSharesAScreenshot() throws Exception {
		JsonObject me = openMine("cipher-mine-4");
		String userId = me.get("userId").getAsString();
		// Trade and position rows are added straight into the store after the tab has opened; the
		// trading screen loads them when it is built.
		server().store.trades.add(CommunityStore.obj("id", 9001, "userId", userId, "stockCode", "600000", "stockName", "浦发银行", "tradeType", "买入",
				"tradePrice", "10.00", "tradePosition", "20%", "singleYield", "1.00%", "yield", "1.00%", "createTime", "2026-01-05 10:00:00",
				"supporters", new com.google.gson.JsonArray()));
		server().store.positions.add(CommunityStore.obj("userId", userId, "stockCode", "600000", "stockName", "浦发银行", "position", "20%", "yield", "1.00%", "todayBuyAmt", "0"));
		// The share text below is filled from the cached DEAL template, so the test waits until
		// that template is present.
		await(() -> ApiUrls.shareModelCache.containsKey("DEAL"));

		final MyTradingActivity trading = open(home, R.id.ll_mytrading, MyTradingActivity.class);
		await(() -> rows(trading, R.id.listview_trading) == 1);
		trading.findViewById(R.id.bt_current_position).performClick();
		await(() -> rows(trading, R.id.listview_positions) == 1);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Share count before sharing; after the wechat tap exactly one more record is expected,
		// with channel DEAL.
		int shares = server().store.shares.size();
		trading.findViewById(R.id.iv_right).performClick();
		await(() -> popup() != null && popup().isShowing());
		popup().getContentView().findViewById(R.id.wechat).performClick();
		await(() -> server().store.shares.size() == shares + 1);
		assertEquals("DEAL", server().store.shares.get(shares).get("channel").getAsString());
		String shared = UMSocialService.SHARED.get(UMSocialService.SHARED.size() - 1);
		// The text has to contain the filled title and no "{" placeholder left from the template.
		assertTrue(shared, shared.contains("我的交易\n收益") && !shared.contains("{"));
	}

	@Test
	public void myTradingShowsOneTradesListAfterARotation() throws Exception {
		openMine("cipher-mine-8");
		mine.findViewById(R.id.ll_mytrading).performClick();
		// next(home) is the intent the click started; setup followed by recreate stands in for a
		// rotation.
		org.robolectric.android.controller.ActivityController<MyTradingActivity> trading = Robolectric.buildActivity(MyTradingActivity.class, next(home)).setup();
		trading.recreate();
		// After recreation the frame has to hold exactly one child, so the trades list was not
		// added a second time.
		assertEquals(1, ((android.view.ViewGroup) trading.get().findViewById(R.id.person_earnings_framelayout)).getChildCount());
	}

	@Test
	public void bindShowTheBillCancelItAndUnbindWithTheCaptcha() throws Exception {
		JsonObject me = openMine("cipher-mine-5");
		BindAccountsActivity bind = open(home, R.id.bt_bind_account, BindAccountsActivity.class);
		// With both fields empty, the click is refused at once with a toast.
		bind.findViewById(R.id.bt_regist).performClick();
		assertEquals("请输入帐号", toast());
		((EditText) bind.findViewById(R.id.et_accounts)).setText("10001");
		((EditText) bind.findViewById(R.id.et_accounts_password)).setText("111111");
		bind.findViewById(R.id.bt_regist).performClick();
		await(bind::isFinishing);
		assertEquals("FORMAL", me.get("customerType").getAsString());

		// showMine runs again so the tab reloads with the bound account and offers the show-bill
		// button.
		showMine(me);
		await(() -> text(mine, R.id.bt_show_bill).equals("我要晒单"));
		AgreeBillActivity agree = open(home, R.id.bt_show_bill, AgreeBillActivity.class);
		agree.findViewById(R.id.bt_agree).performClick();
		await(agree::isFinishing);
		assertEquals("OPEN", me.get("showBillStatus").getAsString());

		SettingActivity settings = open(home, R.id.tv_right, SettingActivity.class);
		// Settings offers unbinding now that an account is bound.
		assertEquals("解绑资金账号", shown(settings.findViewById(R.id.ll_unbind)));
		CancleShowBillActivity cancel = open(settings, R.id.ll_cancle_show, CancleShowBillActivity.class);
		cancel.findViewById(R.id.bt_not_show).performClick();
		await(cancel::isFinishing);
		assertEquals("CLOSE", me.get("showBillStatus").getAsString());

		UnbindActivity unbind = open(settings, R.id.ll_unbind, UnbindActivity.class);
		assertEquals("返回 解绑资金帐号 解绑", shown(unbind.findViewById(android.R.id.content)));
		final CommunityStore.Session session = server().store.sessions.get("s-cipher-mine-5");
		// The unbind screen's captcha lands in this session, and the test waits until it is set
		// before reading it.
		await(() -> session.captcha != null);
		((EditText) unbind.findViewById(R.id.et_accounts)).setText("10001");
		((EditText) unbind.findViewById(R.id.et_accounts_password)).setText("111111");
		((EditText) unbind.findViewById(R.id.et_validcode)).setText("x" + session.captcha);
		unbind.findViewById(R.id.bt_unbind).performClick();
		await(() -> "验证码错误".equals(toast()));
		((EditText) unbind.findViewById(R.id.et_validcode)).setText(session.captcha);
		unbind.findViewById(R.id.bt_unbind).performClick();
		await(unbind::isFinishing);
		// Unbinding sets the customer type back to MOBILE.
		assertEquals("MOBILE", me.get("customerType").getAsString());
	}

	@Test
	public void logoutLeadsToTheLoginScreen() throws Exception {
		openMine("cipher-mine-6");
		// The invite's share text is filled from the cached INVITE template, so the test waits
		// until it is there.
		await(() -> ApiUrls.shareModelCache.containsKey("INVITE"));
		SettingActivity settings = open(home, R.id.tv_right, SettingActivity.class);
		// the invite's share text as it is sent
		settings.findViewById(R.id.ll_invite).performClick();
		// Runs pending main-thread work so the share board is laid out before its label's line
		// count is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, ((TextView) popup().getContentView().findViewById(R.id.qzone)).getLineCount()); // QQ空间 on one line
		popup().getContentView().findViewById(R.id.wechat).performClick();
		String shared = UMSocialService.SHARED.get(UMSocialService.SHARED.size() - 1);
		assertTrue(shared, shared.contains("牛人说\n我在牛人说炒股") && !shared.contains("{"));
		View logout = settings.findViewById(R.id.bt_unregist);
		assertEquals("退出登录", shown(logout));
		// The button has to be laid out with a real size, not just be present in the view tree.
		assertTrue(logout.getWidth() > 0 && logout.getHeight() > 0);
		logout.performClick();
		assertEquals(LogActivity.class.getName(), next(settings).getComponent().getClassName());
		// Logging out leaves the stored user id as an empty string.
		assertEquals("", com.priridex.genius.util.PrefsHelper.getStoredUserId(settings));
	}

	/** The account's cookie goes to the community server over TLS, the one way in that it takes: the profile comes back for it. */
	@Test
	public void theProfileRequestCarriesTheCookieOverTls() throws Exception {
		String me = signIn("cipher-mine-tls");
		// A one-element array lets the anonymous callback hand back its result; it stays null
		// until either callback runs.
		final String[] answer = new String[1];
		com.priridex.genius.net.UserService.getMyInfo("JSESSIONID=s-cipher-mine-tls", new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
			public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> info) { answer[0] = info.result; }
			// A failure is stored as text too, so the wait ends and the assertion below prints the
			// failure message.
			public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) { answer[0] = "failed: " + msg; }
		});
		await(() -> answer[0] != null);
		// The body has to contain the signed-in user's id as a JSON userId field.
		assertTrue(answer[0], answer[0].contains("\"userId\":\"" + me + "\""));
	}
}
