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
  private int count;
  private CollectionAdapter adapter;
  private List<CollectionDataModel> dataList, selectedList;
  private BitmapUtils bitmapUtils;
  private LinkedList<Integer> selectedIds = new LinkedList();
  private boolean isMine = true;

  private float[] scaleUpValues = { 0.0F, 1.5F, 1.0F };
  private float[] scaleDownValues = { 1.0F, 0.0F, 1.0F };

  @ViewInject(R.id.tv_cancle_collection)
  TextView cancelCollectionButton;
  @ViewInject(R.id.tv_mycollection_count)
  TextView countView;
  private TextView titleView3;

  public void parseIntent(Intent paramIntent)
  {
    this.loading = paramIntent.getBooleanExtra("isFromCollection", false);
    ViewUtils.inject(this);
  }

  public void onLoadFailed(String json)
  {
  	CollectionModel data = JsonUtils.fromJson(json, CollectionModel.class);
    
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
      if (this.emptyView.isShown()) {
        this.listView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
      }
      if (this.loading) {
        this.bottomBar.setVisibility(View.VISIBLE);
      }
      setPageCount(data.getPageCount());
      if (data.getPageCount() == 1) {
        this.listView.hideFooter();
        this.listView.setFooterDividersEnabled(false);
      }
      if (this.dataList == null) {
	    this.dataList = data.getData();
        this.selectedList = new ArrayList();
        this.adapter = new CollectionAdapter();
        this.listView.setAdapter(this.adapter);
      } else {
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
    this.bitmapUtils = new BitmapUtils(getApplicationContext());
    this.bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    this.bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
    this.bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
    
    if (getIntent().getBooleanExtra("mineOrHis", true)) {
      this.noDataView.setText("您还没有任何收藏，\n快去收藏吧~");
    }
  }

  public void styleTitle(TextView paramTextView)
  {
    this.titleView3 = paramTextView;
    this.count = Integer.parseInt(getIntent().getStringExtra("count"));
    this.isMine = getIntent().getBooleanExtra("mineOrHis", true);
    if (this.isMine)
      paramTextView.setText("我的收藏  (" + this.count + ")");
    else {
      paramTextView.setText("TA的收藏  (" + this.count + ")");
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

  private void animateScale(View paramView, boolean paramBoolean)
  {
    float[] arrayOfFloat;
    if (paramBoolean)
      arrayOfFloat = this.scaleUpValues;
    else {
      arrayOfFloat = this.scaleDownValues;
    }
    final AnimatorSet localAnimatorSet = new AnimatorSet();
    ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(paramView, 
      "scaleX", arrayOfFloat);
    ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(paramView, 
      "scaleY", arrayOfFloat);
    localAnimatorSet.playTogether(new Animator[] { localObjectAnimator1, localObjectAnimator2 });
    localAnimatorSet.setDuration(500L);
    localAnimatorSet.start();
  }

  public void onClick(View paramView) {
    super.onClick(paramView);
    switch (paramView.getId()) {
    case R.id.ll_bottom:
      setupList();
    default:
      break;
    }
  }

  private void setupList() {
    if (this.selectedIds.isEmpty()) {
      showWarningToast("亲，您还没选择帖子");

      return;
    }
    String str = PrefsHelper.getStoredAccount(getApplicationContext());
    // "[1, 2, 3]" -> "1, 2, 3"
    String json = this.selectedIds.toString();
    UserService.cancelFavorites(str, 
      json.substring(1, json.length() - 1), 
      new CancelCollectionCallback(
      this));
  }

  final void findViews()
  {
    this.dataList.removeAll(this.selectedList);
    this.adapter.notifyDataSetChanged();
    this.count -= this.selectedIds.size();
    this.titleView3.setText("我的收藏  (" + this.count + ")");
    
    countView.setText("已存" + "(" + this.count + ")" + "个帖子");

    this.selectedList.clear();
    this.selectedIds.clear();
  }

  @OnItemClick(R.id.lv_yield)
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, 
    int paramInt, long paramLong)
  {
    // position 0 is the list header
    String str = ((CollectionDataModel)this.dataList.get(paramInt - 1)).getDelFlag();
    if ((str == null) || (!str.equals("DEL"))) {
      Intent localIntent = new Intent();
      localIntent.setClass(getApplicationContext(), CommunityForumInfoActivity.class);
      localIntent.putExtra("id", ((CollectionDataModel)this.dataList.get(paramInt - 1)).getSubjectId());
      startActivity(localIntent);
    } else {
    	 showToast(R.string.post_deleted, R.drawable.tips_warning);
    }
  }

  class ItemViewHolder
  {
    CheckBox checkBox;
    TextView nicknameView;
    ImageView iconView;
    View splitView;
    TextView titleView;

    ItemViewHolder(View localView)
    {
      this.nicknameView = ((TextView)localView.findViewById(R.id.tv_nickname));
      this.titleView = ((TextView)localView.findViewById(R.id.tv_title));
      this.iconView = ((ImageView)localView.findViewById(R.id.riv_icon));
      this.checkBox = ((CheckBox)localView.findViewById(R.id.cb_cancle));
      this.splitView = localView.findViewById(R.id.split);
      localView.setTag(this);
    }
  }

  class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
  {
    private int position;

    public CheckChangeListener(int position)
    {
		this.position = position;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
      CollectionDataModel localMessage = (CollectionDataModel)MyCollectionActivity.this.dataList.get(this.position);
      if (paramBoolean) {
        if (!MyCollectionActivity.this.selectedIds.contains(Integer.valueOf(localMessage.getId())))
        {
          MyCollectionActivity.this.selectedIds.add(Integer.valueOf(localMessage.getId()));
          MyCollectionActivity.this.selectedList.add(localMessage);
          MyCollectionActivity.this.animateScale(paramCompoundButton, paramBoolean);
        }
      } else if (MyCollectionActivity.this.selectedIds.contains(Integer.valueOf(localMessage.getId())))
      {
        MyCollectionActivity.this.selectedList.remove(localMessage);
        MyCollectionActivity.this.selectedIds.remove(Integer.valueOf(localMessage.getId()));
        MyCollectionActivity.this.animateScale(paramCompoundButton, paramBoolean);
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

    public Object getItem(int paramInt)
    {
      return null;
    }

    public long getItemId(int paramInt)
    {
      return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    { 
        MyCollectionActivity.ItemViewHolder localItemViewHolder = null;
        if(paramView == null){
	      paramView = View.inflate(MyCollectionActivity.this.getApplicationContext(), R.layout.item_collection, null);
	      localItemViewHolder = new MyCollectionActivity.ItemViewHolder(paramView);
    	}
    	else{
          localItemViewHolder = (MyCollectionActivity.ItemViewHolder)paramView.getTag();
        }
        CollectionDataModel localMessage = (CollectionDataModel)MyCollectionActivity.this.dataList.get(paramInt);
        localItemViewHolder.nicknameView.setText(localMessage.getNickname());
        localItemViewHolder.titleView.setText(localMessage.getSubjectTitle());
        if (localMessage.getUserIcon().toLowerCase().startsWith("http")) {
          MyCollectionActivity.this.bitmapUtils.display(localItemViewHolder.iconView, localMessage.getUserIcon());
        }
        else {
          MyCollectionActivity.this.bitmapUtils.display(localItemViewHolder.iconView, "http://app-server.example:18080/genius_api/" + localMessage.getUserIcon());
        }
        
      if (paramInt == -1 + MyCollectionActivity.this.dataList.size()) {
        localItemViewHolder.splitView.setVisibility(View.GONE);
      }
      else {
        localItemViewHolder.splitView.setVisibility(View.VISIBLE);
      }
      localItemViewHolder.checkBox.setOnCheckedChangeListener(new MyCollectionActivity.CheckChangeListener(paramInt));
      if (MyCollectionActivity.this.selectedIds.contains(Integer.valueOf(localMessage.getId())))
        localItemViewHolder.checkBox.setChecked(true);
      else {
        localItemViewHolder.checkBox.setChecked(false);
      }
      return paramView;
    }
  }
}
