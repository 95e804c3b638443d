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
  private List<EventDataMode> events;
  private EventAdapter adapter;
  private BitmapUtils bitmapUtils;
  private boolean isMine;
  private String userIcon;

  public void parseIntent(Intent paramIntent)
  {
  }

  public void onLoadFailed(String json)
  {
	EventModel data = JsonUtils.fromJson(json, EventModel.class);  
	  
	if ((data == null) || (data.getData() == null) || (data.getData().size() == 0)) {
      if (getPage() == 1) {
        if ((this.events != null) && (this.events.size() != 0))
          this.events.clear();
        try
        {
          String str = new JSONObject(json).getString("message");
          if ((!TextUtils.isEmpty(str)) && (!"null".equalsIgnoreCase(str)))
        	showErrorToast(str);
        }
        catch (JSONException localJSONException) {
          localJSONException.printStackTrace();
        }
        this.listView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
      }
    } else {
      if (this.emptyView.isShown()) {
        this.listView.setVisibility(0);
        this.emptyView.setVisibility(View.GONE);
      }
      setPageCount(data.getPageCount());
      if (data.getPageCount() == 1) {
        this.listView.hideFooter();
        this.listView.setFooterDividersEnabled(false);
      }
      if (this.events == null) {
    	this.events = data.getData();
        this.adapter = new EventAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
      } else {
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

  public void appendData(String paramString)
  {
  }

  public void initAdapter()
  {
    this.bitmapUtils = new BitmapUtils(getApplicationContext());
    this.bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    this.bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
    this.bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
    if (getIntent().getBooleanExtra("mineOrHis", true))
      this.noDataView.setText("您还没有参加过活动\n快去参加吧~");
    else
      this.noDataView.setText("TA没有参加任何活动~");
  }

  public void styleTitle(TextView paramTextView)
  {
    String str = getIntent().getStringExtra("eventCount");
    this.isMine = getIntent().getBooleanExtra("mineOrHis", true);
    this.userIcon = getIntent().getStringExtra("userIcon");
    if (this.isMine)
      paramTextView.setText("我的活动  (" + str + ")");
    else
      paramTextView.setText("TA的活动  (" + str + ")");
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

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = null;
    // position 0 is the list header
    EventDataMode localEventDataMode = (EventDataMode)this.events.get(paramInt - 1);
    if ("1".equals(localEventDataMode.getStatus())) {
      if (this.isMine)
        localIntent = new Intent(getApplicationContext(), RegistEventActivity.class);
      else
        localIntent = new Intent(getApplicationContext(), HisEventSignUpActivity.class);
      localIntent.putExtra("endTime", localEventDataMode.getEndTime());
    } else {
      if (this.isMine)
        localIntent = new Intent(getApplicationContext(), UnderwayOrEndEventActivity.class);
      else {
        localIntent = new Intent(getApplicationContext(), HisRegistEventActivity.class);
        if ("2".equals(localEventDataMode.getStatus()))
          localIntent.putExtra("isComplete", false);
        else {
          localIntent.putExtra("isComplete", true);
        }
      }
      localIntent.putExtra("userId", localEventDataMode.getUserId());
      localIntent.putExtra("status", localEventDataMode.getStatus());
    }
    localIntent.putExtra("icon", this.userIcon);
    localIntent.putExtra("activityId", localEventDataMode.getActivityId());
    localIntent.putExtra("yield", localEventDataMode.getYield());
    localIntent.putExtra("rank", localEventDataMode.getRank());
    localIntent.putExtra("visitNum", localEventDataMode.getTotalCount());
    localIntent.putExtra("title", localEventDataMode.getTitle());
    localIntent.putExtra("endDays", localEventDataMode.getEndDays());
    localIntent.putExtra("totalCost", localEventDataMode.getTotalCost());
    localIntent.putExtra("innerLink", localEventDataMode.getInnerLink());
    startActivity(localIntent);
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

    public Object getItem(int paramInt)
    {
      return MyEventActivity.this.events.get(paramInt);
    }

    public long getItemId(int paramInt)
    {
      return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      View localView = paramView;
      if (localView == null)
        localView = View.inflate(MyEventActivity.this.getApplicationContext(), R.layout.item_my_event, null);
      EventDataMode localEventDataMode = (EventDataMode)MyEventActivity.this.events.get(paramInt);
      ImageView localImageView = (ImageView)ViewUtils.findCachedView(localView, R.id.riv_icon);
      MyEventActivity.this.bitmapUtils.display(localImageView, localEventDataMode.getTitleIcon());
      ((TextView)ViewUtils.findCachedView(localView, R.id.tv_title)).setText(localEventDataMode.getTitle());
      TextView localTextView1 = (TextView)ViewUtils.findCachedView(localView, R.id.tv_state);
      TextView localTextView2 = (TextView)ViewUtils.findCachedView(localView, R.id.tv_yield);
      TextView localTextView3 = (TextView)ViewUtils.findCachedView(localView, R.id.tv_yield_count);
      TextView localTextView4 = (TextView)ViewUtils.findCachedView(localView, R.id.tv_endday);
      TextView localTextView5 = (TextView)ViewUtils.findCachedView(localView, R.id.tv_rank);
      TextView localTextView6 = (TextView)ViewUtils.findCachedView(localView, R.id.tv_visit_num);
      TextView localTextView7 = (TextView)ViewUtils.findCachedView(localView, R.id.tv_visit_person);
      ImageView localImageView2 = (ImageView)ViewUtils.findCachedView(localView, R.id.iv_eventtype);
      ImageView localImageView3 = (ImageView)ViewUtils.findCachedView(localView, R.id.iv_clock);
      if ("1".equals(localEventDataMode.getStatus())) {
        localTextView1.setText("报名中");
        localTextView4.setVisibility(View.VISIBLE);
        localTextView2.setText("距比赛开始剩");
        localTextView3.setText(new StringBuilder(String.valueOf(localEventDataMode.getEndDays())).toString());
        localTextView7.setVisibility(View.VISIBLE);
        localTextView5.setText("已报名");
        localTextView5.setTextColor(Color.parseColor("#676767"));
        localTextView6.setText(new StringBuilder(String.valueOf(localEventDataMode.getTotalCount())).toString());
        localTextView6.setTextColor(Color.parseColor("#6B6B6B"));
        localImageView2.setImageResource(R.drawable.start);
        localImageView3.setVisibility(View.VISIBLE);
      } else {
        if ("2".equals(localEventDataMode.getStatus())) {
          localTextView1.setText("进行中");
          localImageView2.setImageResource(R.drawable.process);
        } else {
          localTextView1.setText("已结束");
          localImageView2.setImageResource(R.drawable.end);
        }localTextView2.setText("收益率");
        localTextView3.setText(new StringBuilder(String.valueOf(localEventDataMode.getYield())).append("%").toString());
        localTextView4.setVisibility(View.GONE);
        localTextView7.setVisibility(View.GONE);
        localTextView5.setText("排名");
        localTextView5.setTextColor(Color.parseColor("#e83846"));
        localTextView6.setText(new StringBuilder(String.valueOf(localEventDataMode.getRank())).toString());
        localTextView6.setTextColor(Color.parseColor("#e83846"));
        localImageView3.setVisibility(View.GONE);
      }
      return localView;
    }
  }
}
