/*
 * Runs the forum screens under Robolectric against the community server in CommunityTestSupport,
 * signing in a different phone for each test. Screens are built one at a time with
 * Robolectric.buildActivity. Where one screen starts another, the test takes the started intent
 * through next and builds the new activity from it. Server data is set up or read straight from
 * the store, and await runs the main looper until the HTTP answers land. The helpers open the
 * community tab's forum list and send single touch events for a pull to refresh.
 */
package com.priridex.genius.ui.activity.community;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.shown;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static com.priridex.genius.CommunityTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumModel;
import com.priridex.genius.entity.ReplyModel;
import com.priridex.genius.entity.StockModel;
import com.priridex.genius.ui.activity.CommentActivity;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.activity.NewTopicActivity;
import com.priridex.genius.ui.activity.SearchUserActivity;
import com.priridex.genius.ui.activity.StockActivity;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.community.CommunityStore;

/** The forum: a new topic shows in the community tab's list, also on a pull; a reply shows under its post; a shared post links to it; @ finds users. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	@Test
	public void aNewTopicShowsInTheForumList() throws Exception {
		signIn("cipher-forum-1");
		NewTopicActivity post = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
		((EditText) post.findViewById(R.id.et_title)).setText("新帖标题");
		((EditText) post.findViewById(R.id.et_content)).setText("这是一段超过十个字的帖子内容");
		post.findViewById(R.id.tv_send).performClick();
		// isFinishing shows the send went through and the activity closed itself. await keeps the
		// looper running while the answer arrives on a worker thread.
		await(post::isFinishing);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_tv_person_main);
		// The community tab places its forum fragment in R.id.content. The list fills later, hence
		// the wait.
		final CommunityForumFragment forum = (CommunityForumFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
		await(() -> !forum.forums.isEmpty());
		ForumModel first = null;
		for (ForumModel f : forum.forums) {
			// Keeps the first entry with sort 4. If no entry has it, first stays null and the next
			// line fails with a NullPointerException.
			first = first == null && f.getSort() == 4 ? f : first;
		}
		assertEquals("新帖标题", first.getTitle());
	}

	@Test
	public void anEmptyReplyIsRefusedAndAReplyShowsUnderItsPost() throws Exception {
		signIn("cipher-forum-2");
		// The reply goes to the post at index 1 of the store's list. Its id is sent as an int
		// extra, so it must parse as a number.
		String postId = server().store.posts.get(1).get("id").getAsString();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("flag", 1).putExtra("subjectId", Integer.parseInt(postId));
		CommentActivity reply = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		// The reply bar's labels, joined by shown in view order.
		assertEquals("表情 图片 @好友 $股票 发送", shown(reply.findViewById(R.id.bottom_layout)));
		reply.findViewById(R.id.tv_send).performClick();
		// Sending with nothing typed gives this toast instead of a request; toast reads the text
		// from the app's custom toast layout.
		assertEquals("请输入内容!", toast());

		((EditText) reply.findViewById(R.id.et_content)).setText("说得好");
		reply.findViewById(R.id.tv_send).performClick();
		await(reply::isFinishing);
		// The reply is handed back to the caller as a serializable extra named data in the result
		// intent.
		ReplyModel posted = (ReplyModel) shadowOf(reply).getResultIntent().getSerializableExtra("data");
		assertEquals("说得好", posted.getReplyContent());

		Intent detail = new Intent(RuntimeEnvironment.getApplication(), CommunityForumInfoActivity.class).putExtra("id", Integer.parseInt(postId));
		final CommunityForumInfoActivity info = Robolectric.buildActivity(CommunityForumInfoActivity.class, detail).setup().get();
		// A newly opened detail for the same post loads its replies from the server, which proves
		// the reply was stored there.
		await(() -> !info.replies.isEmpty());
		assertEquals("说得好", info.replies.get(0).getReplyContent());
	}

	@Test
	public void aCameraPhotoGoesOutWithTheReply() throws Exception {
		signIn("cipher-forum-6");
		String postId = server().store.posts.get(1).get("id").getAsString();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("flag", 1).putExtra("subjectId", Integer.parseInt(postId));
		CommentActivity reply = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		((EditText) reply.findViewById(R.id.et_content)).setText("看图");
		reply.findViewById(R.id.btn_image).performClick();
		// The image button opens a popup window, and its camera button starts the camera activity.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
		// A camera result carries a small bitmap as the data extra; a 40 by 30 pixel bitmap is
		// enough to go out with the reply.
		Intent photo = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888));
		shadowOf(reply).receiveResult(shadowOf(reply).getNextStartedActivity(), android.app.Activity.RESULT_OK, photo);
		reply.findViewById(R.id.tv_send).performClick();
		await(reply::isFinishing);
		// The last stored reply's images field holds a URL, so the photo was uploaded along with
		// the reply.
		assertTrue(server().store.replies.get(server().store.replies.size() - 1).get("images").getAsString().startsWith("http"));
	}

	/**
	 * Switches to the community tab and waits until the forum fragment in R.id.content has
	 * entries.
	 */
	private static CommunityForumFragment forum(HomeActivity home) throws Exception {
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_tv_person_main);
		final CommunityForumFragment forum = (CommunityForumFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
		await(() -> !forum.forums.isEmpty());
		return forum;
	}

	/**
	 * Sends one touch event at x 100 and the given y, with the down time and the event time both
	 * set to now.
	 */
	private static void touch(View v, int action, float y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void aPullBringsNewPostsAndAReusedRowShowsItsOwnPost() throws Exception {
		signIn("cipher-forum-3");
		final CommunityForumFragment forum = forum(Robolectric.buildActivity(HomeActivity.class).setup().get());
		CommunityStore.Session expert = new CommunityStore.Session();
		expert.userId = "u2";
		// Saved directly on the store as user u2 after the list has loaded, so only a refresh can
		// bring it into the list.
		server().store.answer("bbs/sjt_save", CommunityStore.obj("title", "刚发的帖子", "content", "下拉就能看到"), expert);
		// A pull: down at y 10, moves to 300 and then 600, and up at 600, a drag of 590 pixels
		// down the list.
		touch(forum.listView, MotionEvent.ACTION_DOWN, 10);
		touch(forum.listView, MotionEvent.ACTION_MOVE, 300);
		touch(forum.listView, MotionEvent.ACTION_MOVE, 600);
		touch(forum.listView, MotionEvent.ACTION_UP, 600);
		await(() -> forum.forums.stream().anyMatch(f -> f.getTitle().equals("刚发的帖子")));

		// the pinned post's row (the first), reused for the newest post
		View row = forum.listView.getAdapter().getView(1, null, forum.listView);
		// Passing the row built for position 1 as convertView makes the adapter rebind it to
		// position 2. Its text must then come from position 2's post, not from what the row held
		// before.
		row = forum.listView.getAdapter().getView(2, row, forum.listView);
		assertTrue(shown(row).startsWith("短线小李"));
		assertTrue(shown(row).contains("刚发的帖子 下拉就能看到"));
	}

	@Test
	public void aSharedPostLinksToIt() throws Exception {
		signIn("cipher-forum-4");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		CommunityForumFragment forum = forum(home);
		await(() -> com.priridex.genius.config.ApiUrls.shareModelCache.containsKey("SAY"));
		// Opens the row at list position 2, which the check below matches with forums entry 1.
		forum.listView.performItemClick(null, 2, 2);
		// The detail is built from the intent the home activity started.
		CommunityForumInfoActivity post = Robolectric.buildActivity(CommunityForumInfoActivity.class, next(home)).setup().get();
		await(() -> post.shareHelper != null);
		post.findViewById(R.id.iv_back_right).performClick();
		post.shareHelper.getContentView().findViewById(R.id.wechat).performClick();
		// SHARED collects the text of each share, so the last entry is this share.
		String shared = UMSocialService.SHARED.get(UMSocialService.SHARED.size() - 1);
		// The trailing space stops a prefix match: for id 12 the text must contain subjectId=12
		// followed by a space, so subjectId=123 would not pass.
		assertTrue(shared, shared.contains("share.html?subjectId=" + forum.forums.get(1).getId() + " "));
	}

	@Test
	public void searchingAUserNobodyIsSaysSo() throws Exception {
		signIn("cipher-forum-5");
		NewTopicActivity post = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
		// The @ button starts SearchUserActivity, which is then built from the intent it started.
		post.findViewById(R.id.btn_at).performClick();
		final SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, next(post)).setup().get();
		((EditText) search.findViewById(R.id.et_keyword)).setText("查无此人");
		// Typing alone triggers the search. The empty view turns visible when no user matches.
		await(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
		assertEquals("没有找到相关用户", shown(search.findViewById(R.id.tv_empty)));
	}

	@Test
	public void aTopicsStockButtonFindsTheStocksTheFeedKept() throws Exception {
		signIn("cipher-forum-7");
		Robolectric.buildActivity(HomeActivity.class).setup();
		// the feed tab keeps the server's stock list in the app's folder, where the stock search reads it
		await(() -> new File(Environment.getExternalStorageDirectory(), "CISC/stock.xml").length() > 0);
		NewTopicActivity post = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
		post.findViewById(R.id.btn_stock).performClick();
		StockActivity stocks = Robolectric.buildActivity(StockActivity.class, next(post)).setup().get();
		((EditText) stocks.findViewById(R.id.et_keyword)).setText("600000");
		// The test reads the first item right after typing the code, with no wait in between.
		assertEquals("浦发银行", ((StockModel) ((ListView) stocks.findViewById(R.id.lv_stock)).getAdapter().getItem(0)).getStockName());
	}
}
