/*
 * Tests the ranking lists in YieldActivity and a user's profile in OtherPersonActivity against the
 * community test server. Each list is opened from an intent carrying a category and an optional
 * user id, and its rows are found by nickname through its adapter. Follows are checked both on
 * screen and in the store's follows set of "follower>followee" strings. The profile test checks
 * the header, the tabs under it, that the chart's date labels do not overlap, and a follow made by
 * a real touch. Graphics run in native mode so text is measured as drawn.
 */
package com.priridex.genius.ui.activity.genius;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.google.gson.JsonObject;
import com.priridex.genius.ui.activity.OtherPersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rankings and relations: follow from the week ranking, the fans and followings lists, unfollow; a profile with its tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chart's labels measured as drawn
public class RankingAndProfileTest {

	/**
	 * Builds a YieldActivity for the given category and user id. It returns the activity once its
	 * adapter is set, since the list arrives asynchronously.
	 */
	private static YieldActivity list(int category, String userId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YieldActivity.class).putExtra("category", category).putExtra("userId", userId);
		final YieldActivity list = Robolectric.buildActivity(YieldActivity.class, intent).setup().get();
		await(() -> list.adapter != null);
		return list;
	}

	/** The row of the given nickname, or null. */
	private static View row(YieldActivity list, String nickname) {
		// Each call builds every row anew from the adapter, so it finds rows that would be off
		// screen and always reflects the current data. The tests therefore call row again after
		// each change instead of keeping an old view.
		for (int k = 0; k < list.adapter.getCount(); k++) {
			View row = list.adapter.getView(k, null, null);
			if (((TextView) row.findViewById(R.id.tv_nickname)).getText().toString().equals(nickname)) {
				return row;
			}
		}
		return null;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Looks up a user's nickname in the store's user list. Returns null when no user has that id.
	 */
	private static String nickname(String userId) throws Exception {
		for (JsonObject u : server().store.users) {
			if (u.get("userId").getAsString().equals(userId)) {
				return u.get("nickname").getAsString();
			}
		}
		return null;
	}

	@Test
	public void aFollowFromTheRankingShowsInTheFansListAndCanBeUndone() throws Exception {
		final String me = signIn("cipher-yield-1");
		final YieldActivity week = list(YieldActivity.YieldCategory.WEEK, null);
		// A newly signed-in user sees 稳健张姐 in the week ranking as not yet followed.
		assertEquals("关注", text(row(week, "稳健张姐"), R.id.tv_add_watch));
		row(week, "稳健张姐").findViewById(R.id.ll_add_watch).performClick();
		// The label changes only after the server answers, so the row is rebuilt on each poll
		// until it reads 已关注.
		await(() -> "已关注".equals(text(row(week, "稳健张姐"), R.id.tv_add_watch)));

		// The follow also shows from the other side: u3's fans list holds a row with the signed-in
		// user's nickname.
		assertNotNull(row(list(YieldActivity.YieldCategory.TA_FANS, "u3"), nickname(me)));

		YieldActivity mine = list(YieldActivity.YieldCategory.MY_ATTENTION, null);
		// In the user's own followings, the same button asks for confirmation. The latest alert
		// dialog's positive button confirms it, and the test waits until the store no longer holds
		// the follow.
		row(mine, "稳健张姐").findViewById(R.id.ll_add_watch).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> !server().store.follows.contains(me + ">u3"));
	}

	@Test
	public void aProfileShowsItsNumbersAndTabsAndTakesAFollow() throws Exception {
		final String me = signIn("cipher-person-1");
		YieldActivity week = list(YieldActivity.YieldCategory.WEEK, null);
		// Tapping the head picture on 股市老王's row starts the profile, and its intent is replayed
		// into OtherPersonActivity.
		row(week, "股市老王").findViewById(R.id.iv_head).performClick();
		final OtherPersonActivity person = Robolectric.buildActivity(OtherPersonActivity.class, next(week)).setup().get();
		// The profile fills from the server, so the test waits for the nickname before reading the
		// other fields.
		await(() -> text(person.getWindow().getDecorView(), R.id.tv_nickname).equals("股市老王"));
		View page = person.getWindow().getDecorView();
		assertEquals("十年价值投资", text(page, R.id.tv_description));
		// the header leaves the tabs and their lists room on the screen
		View lists = person.findViewById(R.id.person_earnings_framelayout);
		// The lists must have height and end within the decor view. A header that is too tall
		// would push them off the screen.
		assertTrue(lists.getHeight() > 0 && lists.getBottom() <= page.getHeight());
		assertEquals("4", text(page, R.id.tv_trade_per_month));

		// it opens on the positions, and each tab shows its list or chart, whichever was tapped before
		await(() -> rows(person, R.id.listview_positions) == 1 && person.findViewById(R.id.listview_positions).isShown());
		person.findViewById(R.id.bt_trade_record).performClick();
		await(() -> rows(person, R.id.listview_trading) == 4 && person.findViewById(R.id.listview_trading).isShown());
		person.findViewById(R.id.bt_yield_count).performClick();
		await(() -> person.findViewById(R.id.chart) != null && person.findViewById(R.id.chart).isShown());
		// the chart's day labels, a month of them, each clear of the one before
		final View chart = person.findViewById(R.id.chart);
		final java.util.List<float[]> labels = new java.util.ArrayList<float[]>();
		// This canvas records text instead of drawing it. Each string containing "-" and drawn at
		// x > 0 is kept as its start and end x, measured with the paint in use.
		final android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, android.graphics.Paint paint) {
				if (text.contains("-") && x > 0) {
					labels.add(new float[] { x, x + paint.measureText(text) });
				}
			}
		};
		// The chart may draw before its data arrives. Each poll therefore clears the record,
		// redraws, and stops once more than one label has been caught.
		await(() -> {
			labels.clear();
			chart.draw(canvas);
			return labels.size() > 1;
		});
		// Labels are compared in drawing order, each having to end before the next starts. For
		// example, [10,60] then [70,120] passes, while [10,60] then [55,105] fails.
		for (int k = 1; k < labels.size(); k++) {
			assertTrue(labels.get(k - 1)[1] < labels.get(k)[0]);
		}

		// a finger on the red 关注 box
		View follow = (View) person.findViewById(R.id.person_tv_showbill).getParent();
		int[] at = new int[2];
		follow.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the box's centre, with the same time stamp and in window
		// coordinates, are dispatched to the decor view. The touch thus goes through normal hit
		// testing instead of a direct performClick.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + follow.getWidth() / 2, at[1] + follow.getHeight() / 2, 0));
		}
		await(() -> text(page, R.id.tv_person_relation).equals("已关注"));
		// The store then holds the follow of u1, the user behind this profile.
		assertEquals(true, server().store.follows.contains(me + ">u1"));
		person.findViewById(R.id.ll_fans).performClick();
		Intent fans = next(person);
		assertEquals(YieldActivity.class.getName(), fans.getComponent().getClassName());
		// The fans counter opens that user's fans as a TA_FANS list.
		assertEquals(YieldActivity.YieldCategory.TA_FANS, fans.getIntExtra("category", -1));
	}

	/**
	 * Counts a list's rows without its headers or footers by unwrapping its HeaderViewListAdapter.
	 * Returns -1 while the list or its adapter is absent, which keeps the waits polling instead of
	 * failing.
	 */
	private static int rows(Activity page, int listId) {
		ListView list = (ListView) page.findViewById(listId);
		return list == null || list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}
}
