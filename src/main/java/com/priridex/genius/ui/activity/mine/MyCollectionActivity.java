/*
 * Shows a paged list of the user's collected posts and lets them tick rows and cancel those
 * favourites in one request. onPageLoaded turns each page of JSON into dataList, which
 * CollectionAdapter draws. Each row's CheckChangeListener keeps selectedIds and selectedList in
 * step with the ticks. A click on the bottom bar sends the ticked ids to
 * UserService.cancelFavorites, and removeCancelledItems then drops those rows, lowers the count
 * and empties both selections. Tapping a row opens the post unless it is flagged as deleted.
 */
package com.priridex.genius.ui.activity.mine;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.net.UserService;
import com.priridex.genius.entity.me.CollectionDataModel;
import com.priridex.genius.entity.me.CollectionModel;
import com.priridex.genius.ui.activity.community.CommunityForumInfoActivity;
import com.priridex.genius.ui.base.BaseListActivity;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyCollectionActivity
  extends BaseListActivity implements AdapterView.OnItemClickListener
{
  /**
   * Total shown in the title and the counter; styleTitle seeds it from the "count" extra, and
   * removeCancelledItems lowers it by the number of cancelled ids.
   */
  private int count;
  private CollectionAdapter adapter;
  /**
   * dataList backs the adapter; selectedList holds the same item objects that are ticked, so
   * removeAll can drop them from dataList by equality.
   */
  private List<CollectionDataModel> dataList, selectedList;
  private BitmapUtils bitmapUtils;
  /**
   * Ids of the ticked items in tick order; their toString form becomes the request parameter.
   */
  private LinkedList<Integer> selectedIds = new LinkedList();
  /**
   * Defaults to true and is set from the "mineOrHis" extra in styleTitle; it gates the TalkingData
   * page tracking.
   */
  private boolean isMine = true;

  /**
   * Keyframes for the checkbox pulse: ticking grows the box from 0 past full size to 1.5 and
   * settles at 1, while unticking shrinks it to 0 and then snaps it back to 1, so the box ends
   * visible either way.
   */
  private float[] scaleUpValues = { 0.0F, 1.5F, 1.0F };
  private float[] scaleDownValues = { 1.0F, 0.0F, 1.0F };

  @ViewInject(R.id.tv_cancle_collection)
  TextView cancelCollectionButton;
  @ViewInject(R.id.tv_mycollection_count)
  TextView countView;
  private TextView titleView;

  public void parseIntent(Intent intent)
  {
    this.isFromCollection = intent.getBooleanExtra("isFromCollection", false);
    // Fills the @ViewInject fields; cancelCollectionButton and countView stay null until this
    // runs.
    ViewUtils.inject(this);
  }

  public void onPageLoaded(String json)
  {
  	CollectionModel data = JsonUtils.fromJson(json, CollectionModel.class);
    
	// An unparsable or empty page only changes the screen when it is page 1: the list and bottom
	// bar are hidden and the empty view is shown, while an empty later page leaves the rows
	// already loaded untouched.
	if ((data == null) || (data.getData() == null) || (data.getData().size() == 0)) {
	  if (getPage() == 1) {
	    if ((this.dataList != null) && (this.dataList.size() != 0))
	      this.dataList.clear();
	    this.listView.setVisibility(View.GONE);
	    this.bottomBar.setVisibility(View.GONE);
	    this.emptyView.setVisibility(View.VISIBLE);
	  }
	}
    else {
      // A page with data that arrives after an empty state swaps the list back in.
      if (this.emptyView.isShown()) {
        this.listView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
      }
      if (this.isFromCollection) {
        this.bottomBar.setVisibility(View.VISIBLE);
      }
      setPageCount(data.getPageCount());
      // With a single page there is nothing more to load, so the load-more footer is hidden.
      if (data.getPageCount() == 1) {
        this.listView.hideFooter();
        this.listView.setFooterDividersEnabled(false);
      }
      // The first page with data adopts the parsed list as is and creates the selection list and
      // adapter once.
      if (this.dataList == null) {
	    this.dataList = data.getData();
        this.selectedList = new ArrayList();
        this.adapter = new CollectionAdapter();
        this.listView.setAdapter(this.adapter);
      } else {
        // Page 1 (a refresh) replaces the rows and later pages append, e.g. a second page of 10
        // after 10 rows gives 20.
        if (getPage() == 1) {
          this.dataList.clear();
          this.dataList = data.getData();
        } else {
          this.dataList.addAll(data.getData());
        }
        this.adapter.notifyDataSetChanged();
      }
    }
  }

  public void appendData(String json)
  {
  }

  public void initAdapter()
  {
    // RGB_565 uses 2 bytes per pixel; the default head image shows while an icon loads and when it
    // fails.
    this.bitmapUtils = new BitmapUtils(getApplicationContext());
    this.bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    this.bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
    this.bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
    
    // Only the user's own list changes the empty message; otherwise the base class text stays.
    if (getIntent().getBooleanExtra("mineOrHis", true)) {
      this.noDataView.setText("您还没有任何收藏，\n快去收藏吧~");
    }
  }

  public void styleTitle(TextView titleView)
  {
    this.titleView = titleView;
    // Integer.parseInt throws NumberFormatException if the "count" extra is missing or not
    // numeric.
    this.count = Integer.parseInt(getIntent().getStringExtra("count"));
    this.isMine = getIntent().getBooleanExtra("mineOrHis", true);
    if (this.isMine)
      titleView.setText("我的收藏  (" + this.count + ")");
    else {
      titleView.setText("TA的收藏  (" + this.count + ")");
    }
    this.countView.setText("已存" + this.count + "个帖子");

    this.listView.setDivider(null);
    this.listView.setBackgroundResource(R.color.empty_bg_color);
  }

  protected void onResume() {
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

  /**
   * Picks the keyframes by checked state and runs the X and Y scales together for 500 ms, so the
   * box pulses uniformly.
   */
  private void animateScale(View view, boolean checked)
  {
    float[] values;
    if (checked)
      values = this.scaleUpValues;
    else {
      values = this.scaleDownValues;
    }
    final AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, 
      "scaleX", values);
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, 
      "scaleY", values);
    animatorSet.playTogether(new Animator[] { scaleXAnimator, scaleYAnimator });
    animatorSet.setDuration(500L);
    animatorSet.start();
  }

  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
    case R.id.ll_bottom:
      cancelSelectedFavorites();
    default:
      break;
    }
  }

  private void cancelSelectedFavorites() {
    // With nothing ticked, only a warning is shown and no request is sent.
    if (this.selectedIds.isEmpty()) {
      showWarningToast("亲，您还没选择帖子");

      return;
    }
    String cookie = PrefsHelper.getStoredCookie(getApplicationContext());
    // "[1, 2, 3]" -> "1, 2, 3"
    String ids = this.selectedIds.toString();
    // Strips the brackets from the list's toString, e.g. [12, 40] becomes "12, 40", a
    // comma-and-space separated id list.
    UserService.cancelFavorites(cookie, 
      ids.substring(1, ids.length() - 1), 
      new CancelCollectionCallback(
      this));
  }

  /**
   * Drops the ticked objects from dataList and lowers count by the number of ids, e.g. 8
   * favourites with 3 ticked leaves 5; both selections are cleared so the next round starts empty.
   */
  final void removeCancelledItems()
  {
    this.dataList.removeAll(this.selectedList);
    this.adapter.notifyDataSetChanged();
    this.count -= this.selectedIds.size();
    this.titleView.setText("我的收藏  (" + this.count + ")");
    
    countView.setText("已存" + "(" + this.count + ")" + "个帖子");

    this.selectedList.clear();
    this.selectedIds.clear();
  }

  @OnItemClick(R.id.lv_yield)
  public void onItemClick(AdapterView<?> parent, View view, 
    int position, long id)
  {
    // position 0 is the list header
    String delFlag = this.dataList.get(position - 1).getDelFlag();
    // A null flag or any value other than "DEL" opens the post by its subject id; "DEL" shows the
    // deleted-post warning instead.
    if ((delFlag == null) || (!delFlag.equals("DEL"))) {
      Intent intent = new Intent();
      intent.setClass(getApplicationContext(), CommunityForumInfoActivity.class);
      intent.putExtra("id", this.dataList.get(position - 1).getSubjectId());
      startActivity(intent);
    } else {
    	 showToast(R.string.post_deleted, R.drawable.tips_warning);
    }
  }

  /**
   * Caches a row's child views and stores itself as the row's tag so recycled rows skip the
   * lookups.
   */
  class ItemViewHolder
  {
    CheckBox checkBox;
    TextView nicknameView;
    ImageView iconView;
    View splitView;
    TextView titleView;

    ItemViewHolder(View view)
    {
      this.nicknameView = ((TextView)view.findViewById(R.id.tv_nickname));
      this.titleView = ((TextView)view.findViewById(R.id.tv_title));
      this.iconView = ((ImageView)view.findViewById(R.id.riv_icon));
      this.checkBox = ((CheckBox)view.findViewById(R.id.cb_cancle));
      this.splitView = view.findViewById(R.id.split);
      view.setTag(this);
    }
  }

  /**
   * Bound to one row position; getView installs a fresh one on every bind.
   */
  class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
  {
    private int position;

    public CheckChangeListener(int position)
    {
		this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      CollectionDataModel item = MyCollectionActivity.this.dataList.get(this.position);
      if (isChecked) {
        // The contains check keeps ids unique and stops a re-bind that re-applies a checked state
        // from adding or animating again.
        if (!MyCollectionActivity.this.selectedIds.contains(Integer.valueOf(item.getId())))
        {
          MyCollectionActivity.this.selectedIds.add(Integer.valueOf(item.getId()));
          MyCollectionActivity.this.selectedList.add(item);
          MyCollectionActivity.this.animateScale(buttonView, isChecked);
        }
      } else if (MyCollectionActivity.this.selectedIds.contains(Integer.valueOf(item.getId())))
      {
        MyCollectionActivity.this.selectedList.remove(item);
        // Integer.valueOf makes this call remove(Object) by value rather than remove(int) by
        // index.
        MyCollectionActivity.this.selectedIds.remove(Integer.valueOf(item.getId()));
        MyCollectionActivity.this.animateScale(buttonView, isChecked);
      }
    }
  }

  private class CollectionAdapter extends BaseAdapter
  {
    private CollectionAdapter()
    {
    }

    public int getCount()
    {
      return MyCollectionActivity.this.dataList.size();
    }

    public Object getItem(int position)
    {
      return null;
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    { 
        MyCollectionActivity.ItemViewHolder holder = null;
        if(convertView == null){
	      convertView = View.inflate(MyCollectionActivity.this.getApplicationContext(), R.layout.item_collection, null);
	      holder = new MyCollectionActivity.ItemViewHolder(convertView);
    	}
    	else{
          holder = (MyCollectionActivity.ItemViewHolder)convertView.getTag();
        }
        CollectionDataModel item = MyCollectionActivity.this.dataList.get(position);
        holder.nicknameView.setText(item.getNickname());
        holder.titleView.setText(item.getSubjectTitle());
        // An icon path starting with "http" in any case is used as is; any other path is appended
        // to the fixed server base path.
        if (item.getUserIcon().toLowerCase().startsWith("http")) {
          MyCollectionActivity.this.bitmapUtils.display(holder.iconView, item.getUserIcon());
        }
        else {
          MyCollectionActivity.this.bitmapUtils.display(holder.iconView, "https://app-server.example:18080/genius_api/" + item.getUserIcon());
        }
        
      // The last row hides its divider.
      if (position == -1 + MyCollectionActivity.this.dataList.size()) {
        holder.splitView.setVisibility(View.GONE);
      }
      else {
        holder.splitView.setVisibility(View.VISIBLE);
      }
      // The listener is set before setChecked, so setChecked fires it for this row's item; the
      // contains checks make that a no-op because the state already matches selectedIds, even on a
      // recycled row that was ticked for another item.
      holder.checkBox.setOnCheckedChangeListener(new MyCollectionActivity.CheckChangeListener(position));
      if (MyCollectionActivity.this.selectedIds.contains(Integer.valueOf(item.getId())))
        holder.checkBox.setChecked(true);
      else {
        holder.checkBox.setChecked(false);
      }
      return convertView;
    }
  }
}
