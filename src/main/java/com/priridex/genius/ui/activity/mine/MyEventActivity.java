/*
 * Lists a user's events in a paged list and opens a detail screen chosen by the event's status and
 * by whether the list is the user's own. onPageLoaded parses each page into events and, on an
 * empty first page, shows the server's message and the empty view. EventAdapter draws each row in
 * one of two forms: status "1" shows a countdown and the sign-up count, and any other status shows
 * yield and rank. onItemClick copies the event's fields, plus the icon passed in the intent, into
 * the next activity.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.me.EventDataMode;
import com.priridex.genius.entity.me.EventModel;
import com.priridex.genius.ui.activity.genius.HisEventSignUpActivity;
import com.priridex.genius.ui.activity.genius.HisRegistEventActivity;
import com.priridex.genius.ui.base.BaseListActivity;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEventActivity
  extends BaseListActivity implements AdapterView.OnItemClickListener
{
  /**
   * Backs EventAdapter; the first page's list is adopted as is, and later pages append to it.
   */
  private List<EventDataMode> events;
  private EventAdapter adapter;
  private BitmapUtils bitmapUtils;
  /**
   * Read from "mineOrHis" in styleTitle, defaulting to true; it picks the detail screens and gates
   * the TalkingData tracking.
   */
  private boolean isMine;
  private String userIcon;

  public void parseIntent(Intent intent)
  {
  }

  public void onPageLoaded(String json)
  {
	EventModel data = JsonUtils.fromJson(json, EventModel.class);  
	  
	// An empty or unparsable page only changes the screen on page 1; later empty pages keep the
	// current rows.
	if ((data == null) || (data.getData() == null) || (data.getData().size() == 0)) {
      if (getPage() == 1) {
        if ((this.events != null) && (this.events.size() != 0))
          this.events.clear();
        try
        {
          // The server's "message" is shown unless it is empty or the literal text "null"; invalid
          // JSON or a missing key throws JSONException, which is only logged, and the empty view
          // is still shown.
          String message = new JSONObject(json).getString("message");
          if ((!TextUtils.isEmpty(message)) && (!"null".equalsIgnoreCase(message)))
        	showErrorToast(message);
        }
        catch (JSONException e) {
          e.printStackTrace();
        }
        this.listView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
      }
    } else {
      if (this.emptyView.isShown()) {
        this.listView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
      }
      setPageCount(data.getPageCount());
      if (data.getPageCount() == 1) {
        this.listView.hideFooter();
        this.listView.setFooterDividersEnabled(false);
      }
      // The first page with data creates the adapter and registers the click listener once.
      if (this.events == null) {
    	this.events = data.getData();
        this.adapter = new EventAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
      } else {
        // Page 1 replaces the rows and later pages append, e.g. two pages of 10 give 20 rows.
        if (getPage() == 1) {
          this.events.clear();
          this.events = data.getData();
        } else {
          this.events.addAll(data.getData());
        }
        this.adapter.notifyDataSetChanged();
      }
    }
  }

  public void appendData(String data)
  {
  }

  public void initAdapter()
  {
    this.bitmapUtils = new BitmapUtils(getApplicationContext());
    this.bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    this.bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
    this.bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
    // Shows a different empty message for the user's own list and for someone else's.
    if (getIntent().getBooleanExtra("mineOrHis", true))
      this.noDataView.setText("您还没有参加过活动\n快去参加吧~");
    else
      this.noDataView.setText("TA没有参加任何活动~");
  }

  public void styleTitle(TextView titleView)
  {
    // The count arrives as a string and is put in the title without parsing.
    String eventCount = getIntent().getStringExtra("eventCount");
    this.isMine = getIntent().getBooleanExtra("mineOrHis", true);
    this.userIcon = getIntent().getStringExtra("userIcon");
    if (this.isMine)
      titleView.setText("我的活动  (" + eventCount + ")");
    else
      titleView.setText("TA的活动  (" + eventCount + ")");
  }

  protected void onResume()
  {
    super.onResume();
    if (this.isMine)
      TCAgent.onResume(this);
  }

  protected void onPause()
  {
    super.onPause();
    if (this.isMine)
      TCAgent.onPause(this);
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = null;
    // position 0 is the list header
    EventDataMode event = this.events.get(position - 1);
    // Status "1" opens the sign-up screen (RegistEventActivity for the user's own list,
    // HisEventSignUpActivity otherwise) and passes the end time.
    if ("1".equals(event.getStatus())) {
      if (this.isMine)
        intent = new Intent(getApplicationContext(), RegistEventActivity.class);
      else
        intent = new Intent(getApplicationContext(), HisEventSignUpActivity.class);
      intent.putExtra("endTime", event.getEndTime());
    } else {
      // Any other status opens UnderwayOrEndEventActivity for the user's own list, or
      // HisRegistEventActivity for others with isComplete false only for "2", e.g. status "3"
      // gives true.
      if (this.isMine)
        intent = new Intent(getApplicationContext(), UnderwayOrEndEventActivity.class);
      else {
        intent = new Intent(getApplicationContext(), HisRegistEventActivity.class);
        if ("2".equals(event.getStatus()))
          intent.putExtra("isComplete", false);
        else {
          intent.putExtra("isComplete", true);
        }
      }
      // Only the non-"1" screens receive userId and status.
      intent.putExtra("userId", event.getUserId());
      intent.putExtra("status", event.getStatus());
    }
    // Every branch receives these common extras, so intent is never null here.
    intent.putExtra("icon", this.userIcon);
    intent.putExtra("activityId", event.getActivityId());
    intent.putExtra("yield", event.getYield());
    intent.putExtra("rank", event.getRank());
    intent.putExtra("visitNum", event.getTotalCount());
    intent.putExtra("title", event.getTitle());
    intent.putExtra("endDays", event.getEndDays());
    intent.putExtra("totalCost", event.getTotalCost());
    intent.putExtra("innerLink", event.getInnerLink());
    startActivity(intent);
  }

  private class EventAdapter extends BaseAdapter
  {
    public EventAdapter()
    {
    }

    public int getCount()
    {
      return MyEventActivity.this.events.size();
    }

    public Object getItem(int position)
    {
      // Unlike the adapters above, getItem returns the event itself.
      return MyEventActivity.this.events.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      View view = convertView;
      if (view == null)
        view = View.inflate(MyEventActivity.this.getApplicationContext(), R.layout.item_my_event, null);
      EventDataMode event = MyEventActivity.this.events.get(position);
      ImageView iconView = (ImageView)ViewUtils.findCachedView(view, R.id.riv_icon);
      MyEventActivity.this.bitmapUtils.display(iconView, event.getTitleIcon());
      ((TextView)ViewUtils.findCachedView(view, R.id.tv_title)).setText(event.getTitle());
      TextView stateView = (TextView)ViewUtils.findCachedView(view, R.id.tv_state);
      TextView yieldLabelView = (TextView)ViewUtils.findCachedView(view, R.id.tv_yield);
      TextView yieldView = (TextView)ViewUtils.findCachedView(view, R.id.tv_yield_count);
      TextView endDayView = (TextView)ViewUtils.findCachedView(view, R.id.tv_endday);
      TextView rankView = (TextView)ViewUtils.findCachedView(view, R.id.tv_rank);
      TextView visitNumView = (TextView)ViewUtils.findCachedView(view, R.id.tv_visit_num);
      TextView visitPersonView = (TextView)ViewUtils.findCachedView(view, R.id.tv_visit_person);
      ImageView eventTypeView = (ImageView)ViewUtils.findCachedView(view, R.id.iv_eventtype);
      ImageView clockView = (ImageView)ViewUtils.findCachedView(view, R.id.iv_clock);
      // Rows are recycled, so each branch sets the same views (text, colours, visibility) so that
      // a reused row never keeps the other form's look.
      if ("1".equals(event.getStatus())) {
        stateView.setText("报名中");
        endDayView.setVisibility(View.VISIBLE);
        yieldLabelView.setText("距比赛开始剩");
        // The days remaining take the yield slot, converted to text.
        yieldView.setText(new StringBuilder(String.valueOf(event.getEndDays())).toString());
        visitPersonView.setVisibility(View.VISIBLE);
        rankView.setText("已报名");
        rankView.setTextColor(Color.parseColor("#676767"));
        visitNumView.setText(new StringBuilder(String.valueOf(event.getTotalCount())).toString());
        visitNumView.setTextColor(Color.parseColor("#6B6B6B"));
        eventTypeView.setImageResource(R.drawable.start);
        clockView.setVisibility(View.VISIBLE);
      } else {
        // "2" marks an event in progress; any status other than "1" or "2" is shown as ended.
        if ("2".equals(event.getStatus())) {
          stateView.setText("进行中");
          eventTypeView.setImageResource(R.drawable.process);
        } else {
          stateView.setText("已结束");
          eventTypeView.setImageResource(R.drawable.end);
        }yieldLabelView.setText("收益率");
        // Yield gets a percent sign, e.g. 12.5 becomes "12.5%".
        yieldView.setText(new StringBuilder(String.valueOf(event.getYield())).append("%").toString());
        endDayView.setVisibility(View.GONE);
        visitPersonView.setVisibility(View.GONE);
        rankView.setText("排名");
        rankView.setTextColor(Color.parseColor("#e83846"));
        // The visit-number view is reused to show the rank in red.
        visitNumView.setText(new StringBuilder(String.valueOf(event.getRank())).toString());
        visitNumView.setTextColor(Color.parseColor("#e83846"));
        clockView.setVisibility(View.GONE);
      }
      return view;
    }
  }
}
