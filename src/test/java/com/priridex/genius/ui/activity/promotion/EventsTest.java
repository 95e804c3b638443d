/*
 * Walks the events feature from the home screen's events tab through detail, ranking and result
 * screens, against the community server's store, which the tests read and change between steps.
 * eventsTab waits for the ACTIVITY share template, opens the tab and waits for its three events.
 * open and item click the first row whose status matches, at its index plus one for the list
 * header, and return the intent that click started. Statuses "1", "2" and "3" lead to the sign-up
 * detail, the running ranking and the ended results. Each screen is built from the intent the
 * previous click started.
 */
package com.priridex.genius.ui.activity.promotion;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.currentTab;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static com.priridex.genius.CommunityTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.activity.OtherPersonActivity;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.me.EventDataMode;
import com.priridex.genius.ui.activity.genius.HisEventSignUpActivity;
import com.priridex.genius.ui.activity.genius.HisRegistEventActivity;
import com.priridex.genius.ui.activity.mine.MyEventActivity;
import com.priridex.genius.ui.activity.mine.RegistEventActivity;
import com.priridex.genius.ui.activity.mine.UnderwayOrEndEventActivity;
import com.priridex.genius.ui.fragment.MineFragment;
import com.priridex.genius.util.PrefsHelper;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.community.CommunityStore;

/** Events, from the home's 活动 tab: the list opens each event by its status; sign-up, the running event's ranking with a follow, the ended one's; 我的 -> 我的活动; a ranked user's 活动 -> TA的活动. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	/**
	 * Finds the first event with the status; if none has it, the search runs past the end of the
	 * list and get throws.
	 */
	private static Intent open(HomeActivity home, CommunityPromotionFragment events, String status) throws Exception {
		int at = 0;
		while (!events.promotions.get(at).getStatus().equals(status)) {
			at++;
		}
		// Position is the index plus one because the header sits at 0; the view is null and the id
		// is 0.
		events.listView.performItemClick(null, at + 1, 0);
		return next(home);
	}

	/** The home screen, signed in, with the events tab tapped once its list has answered. */
	private static CommunityPromotionFragment eventsTab(HomeActivity home) throws Exception {
		await(() -> ApiUrls.shareModelCache.containsKey("ACTIVITY"));
		home.findViewById(R.id.rb_tv_promotion_main).performClick();
		final CommunityPromotionFragment events = currentTab(home);
		// Three events are expected, which covers statuses 1 to 3 that the tests open.
		await(() -> events.promotions.size() == 3);
		return events;
	}

	@Test
	public void theListLeadsToSignUpRankingsAndMyEvents() throws Exception {
		final String me = signIn("cipher-event-1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final CommunityPromotionFragment events = eventsTab(home);

		CommunityProDetailActivity detail = Robolectric.buildActivity(CommunityProDetailActivity.class, open(home, events, "1")).setup().get();
		// the event starts while its detail is open: sign-ups stay open until the 报名截止时间 it gives
		com.google.gson.JsonObject event = server().store.events.get(0);
		// The detail shows the event's end time as the sign-up deadline.
		assertEquals("报名截止时间:" + event.get("endTime").getAsString(), ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
		String begin = event.get("beginTime").getAsString();
		// Setting the begin time to the creation time makes the event count as started; sign-up
		// still has to succeed, and the original begin time is restored afterwards.
		event.addProperty("beginTime", event.get("createTime").getAsString());
		detail.findViewById(R.id.iv_join).performClick();
		await(() -> "报名成功!".equals(toast()));
		event.addProperty("beginTime", begin);
		// A second tap after the restore is answered with the already-signed-up toast.
		detail.findViewById(R.id.iv_join).performClick();
		await(() -> "您已报名".equals(toast()));
		// its share's text as the sharer fills it
		detail.findViewById(R.id.iv_back_right).performClick();
		shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechat).performClick();
		String shared = UMSocialService.SHARED.get(UMSocialService.SHARED.size() - 1);
		assertTrue(shared, shared.contains("牛人说炒股大赛\n报名参赛") && !shared.contains("{"));

		final CommunityProIngActivity running = Robolectric.buildActivity(CommunityProIngActivity.class, open(home, events, "2")).setup().get();
		// The ranking lists two entrants, with u1 first.
		await(() -> running.promotions.size() == 2);
		assertEquals("u1", running.promotions.get(0).getUserId());
		running.adapter.getView(0, null, null).findViewById(R.id.ll_add_watch).performClick();
		// Following changes the row's relation type to NOTICE and records "me>u1" in the store's
		// follows.
		await(() -> "NOTICE".equals(running.promotions.get(0).getRelationType()));
		assertEquals(true, server().store.follows.contains(me + ">u1"));
		// Enters this user in the running event directly, so together with the sign-up above the
		// user has two events.
		server().store.entries.add(CommunityStore.obj("activityId", running.promotions.get(0).getActivityId(), "userId", me));

		final CommunityProEndActivity ended = Robolectric.buildActivity(CommunityProEndActivity.class, open(home, events, "3")).setup().get();
		await(() -> ended.items.size() == 1);
		assertEquals("稳健张姐", ended.items.get(0).getNickname());

		// 我的 -> 我的活动 (2)
		home.findViewById(R.id.rb_tv_user_main).performClick();
		final View mine = ((MineFragment) currentTab(home)).getView();
		// The count of 2 is the signed-up event plus the running one seeded above.
		await(() -> "2".equals(((TextView) mine.findViewById(R.id.tv_myevent_count)).getText().toString()));
		mine.findViewById(R.id.ll_myevent).performClick();
		MyEventActivity myEvents = Robolectric.buildActivity(MyEventActivity.class, next(home)).setup().get();
		assertEquals("我的活动  (2)", ((TextView) myEvents.findViewById(R.id.tv_title_topbar)).getText().toString());
		final ListView list = (ListView) myEvents.findViewById(R.id.lv_yield);
		await(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
		// Position 1, the first data row, is the signed-up event and opens the registration
		// screen.
		list.performItemClick(null, 1, 0);
		Intent result = next(myEvents);
		assertEquals(RegistEventActivity.class.getName(), result.getComponent().getClassName());
		RegistEventActivity signedUp = Robolectric.buildActivity(RegistEventActivity.class, result).setup().get();
		assertEquals("1", ((TextView) signedUp.findViewById(R.id.tv_rank)).getText().toString());
		assertEquals("3", ((TextView) signedUp.findViewById(R.id.tv_end_days)).getText().toString()); // it starts in 3 days

		list.performItemClick(null, 2, 0);
		Intent underway = next(myEvents);
		// The running event's row passes rank 3 as an intent extra.
		assertEquals("3", String.valueOf(underway.getLongExtra("rank", 0)));
		final UnderwayOrEndEventActivity results = Robolectric.buildActivity(UnderwayOrEndEventActivity.class, underway).setup().get();
		final ListView ranking = (ListView) results.findViewById(R.id.lv_event_details);
		await(() -> ranking.getAdapter() != null && ((HeaderViewListAdapter) ranking.getAdapter()).getWrappedAdapter().getCount() == 3);
		// its rules, with the event's entrants counted
		results.findViewById(R.id.tv_watch_rule).performClick();
		CommunityProIngActivity rules = Robolectric.buildActivity(CommunityProIngActivity.class, next(results)).setup().get();
		// visitNum from the same intent has to be positive and equal the entrant count shown in
		// the rules.
		int entrants = underway.getIntExtra("visitNum", 0);
		assertTrue(entrants > 0);
		assertEquals(String.valueOf(entrants), ((TextView) rules.findViewById(R.id.tv_count)).getText().toString());
	}

	@Test
	public void hisEventsOpenTheirSignUpAndResults() throws Exception {
		final String me = signIn("cipher-event-2");
		// u1 is entered in the first event, so u1 ends up with two events, as the profile count
		// checks.
		final String open = server().store.events.get(0).get("activityId").getAsString();
		server().store.entries.add(CommunityStore.obj("activityId", open, "userId", "u1"));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// the running event's ranking -> u1's head -> TA的主页's 活动 -> TA的活动
		CommunityProIngActivity running = Robolectric.buildActivity(CommunityProIngActivity.class, open(home, eventsTab(home), "2")).setup().get();
		await(() -> !running.promotions.isEmpty());
		int u1 = 0;
		// Finds u1's row by its user id, so nothing depends on the ranking's order.
		while (!running.promotions.get(u1).getUserId().equals("u1")) {
			u1++;
		}
		running.adapter.getView(u1, null, null).findViewById(R.id.iv_head).performClick();
		OtherPersonActivity person = Robolectric.buildActivity(OtherPersonActivity.class, next(running)).setup().get();
		await(() -> "2".equals(((TextView) person.findViewById(R.id.tv_event_count)).getText().toString()));
		person.findViewById(R.id.ll_event).performClick();
		MyEventActivity events = Robolectric.buildActivity(MyEventActivity.class, next(person)).setup().get();
		assertEquals("TA的活动  (2)", ((TextView) events.findViewById(R.id.tv_title_topbar)).getText().toString());
		final ListView list = (ListView) events.findViewById(R.id.lv_yield);
		await(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);

		HisEventSignUpActivity signUp = Robolectric.buildActivity(HisEventSignUpActivity.class, item(events, list, "1")).setup().get();
		// Counts the store's entries for that event, u1's included, as the expected visit number.
		int visitors = 0;
		for (com.google.gson.JsonObject entry : server().store.entries) {
			visitors += entry.get("activityId").getAsString().equals(open) ? 1 : 0;
		}
		final String count = String.valueOf(visitors);
		await(() -> ((TextView) signUp.findViewById(R.id.tv_visit_num)).getText().toString().equals(count));
		signUp.findViewById(R.id.tv_singup).performClick();
		// Without a bound account, sign-up is refused with a dialog; setting the customer type to
		// FORMAL in preferences lets the second tap through.
		assertEquals("亲，请先绑定资金帐号！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		PrefsHelper.putValue(signUp, PrefKeys.CUSTOMER_TYPE_KEY, "FORMAL");
		signUp.findViewById(R.id.tv_singup).performClick();
		await(() -> "报名成功".equals(toast()));
		// The entry added last has to be this user's.
		assertEquals(me, server().store.entries.get(server().store.entries.size() - 1).get("userId").getAsString());

		final HisRegistEventActivity results = Robolectric.buildActivity(HisRegistEventActivity.class, item(events, list, "2")).setup().get();
		await(() -> results.findViewById(R.id.chart) != null && results.findViewById(R.id.chart).getVisibility() == View.VISIBLE);
		// Showing the positions first and then the trades checks that the trades still appear
		// after a switch.
		results.findViewById(R.id.bt_current_position).performClick(); // the trades, first shown after the positions, show too
		results.findViewById(R.id.bt_trade_record).performClick();
		await(() -> {
			ListView trades = (ListView) results.findViewById(R.id.listview_trading);
			// Waits until the trades list is visible and holds four rows.
			return trades != null && trades.isShown() && trades.getAdapter() != null && ((HeaderViewListAdapter) trades.getAdapter()).getWrappedAdapter().getCount() == 4;
		});
	}

	/** Opens the listed event of the given status; the screen it starts. */
	private static Intent item(MyEventActivity events, ListView list, String status) throws Exception {
		// Same search as open, but over the list's wrapped adapter; the position clicked is the
		// index plus one for the header.
		int at = 0;
		while (!((EventDataMode) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(at)).getStatus().equals(status)) {
			at++;
		}
		list.performItemClick(null, at + 1, 0);
		return next(events);
	}
}
