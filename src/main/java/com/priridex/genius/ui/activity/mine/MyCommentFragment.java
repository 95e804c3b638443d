package com.priridex.genius.ui.activity.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.me.CommentAndReplyDataModel;
import com.priridex.genius.entity.me.CommentAndRepplyModel;
import com.priridex.genius.ui.base.BaseFragmentProcessing;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.PrefsHelper;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class MyCommentFragment
  extends BaseFragmentProcessing implements View.OnClickListener, XListView.OnXListViewListener
{
  int currentPage;
  int maxPage = 1;
  boolean isComment;
  XListView listView;
  View emptyView;
  List<CommentAndReplyDataModel> comments;
  CommentAdapter adapter;
  private HttpUtils httpUtils;
  private BitmapUtils bitmapUtils;

  public static MyCommentFragment newInstance(boolean paramBoolean)
  {
    MyCommentFragment localMyCommentFragment = new MyCommentFragment();
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("isCommentOrReply", paramBoolean);
    localMyCommentFragment.setArguments(localBundle);
    return localMyCommentFragment;
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_my_comment, paramViewGroup, false);
    this.listView = ((XListView)localView.findViewById(R.id.listview_trading));
    this.listView.setXListViewListener(this);
    this.emptyView = localView.findViewById(R.id.tv_genius_dynamic_empty);
    initEmptyView();
    return localView;
  }

  private void initEmptyView()
  {
    this.emptyView.setOnClickListener(this);
  }

  public void onActivityCreated(Bundle paramBundle)
  {
    Bundle localBundle = getArguments();
    if (localBundle != null) {
      this.isComment = localBundle.getBoolean("isCommentOrReply");
    }
    this.httpUtils = new HttpUtils();
    this.bitmapUtils = new BitmapUtils(getActivity());
    this.bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    this.bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
    this.bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
    this.adapter = new CommentAdapter();
    super.onActivityCreated(paramBundle);
  }

  public void onStart()
  {
    super.onStart();
    loadComments(true);
  }

  public void onRefresh()
  {
    loadComments(true);
  }

  public void onLoadMore()
  {
    loadComments(false);
  }

  private void loadComments(boolean paramBoolean)
  {
    String str1;
    // when the switch is closed, show the cached data instead of requesting
    if (this.isComment)
    {
      str1 = "CLOSE";
      String str2 = PrefsHelper.getString2(getActivity(), 
        PrefKeys.GENIUS_DYNAMIC_SWITCH_KEY);
      if ((str1.equals(str2)) && 
        (!TextUtils.isEmpty(str1 = 
        PrefsHelper.getString2(
        	getActivity(), 
        	PrefKeys.GENIUS_DYNAMIC_DATA_KEY)))) {
        this.comments = 
          ((CommentAndRepplyModel)JsonUtils.fromJson(str1, CommentAndRepplyModel.class)).getData();
        this.listView.setAdapter(this.adapter);
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(false);
        return;
      }
    } else { 
      str1 = "CLOSE";
      String str2 = PrefsHelper.getString2(getActivity(), 
        PrefKeys.INFORM_SWITCH_KEY);
      if ((str1.equals(str2)) && 
        (!TextUtils.isEmpty(str1 = 
        PrefsHelper.getString2(
        	getActivity(), 
        	PrefKeys.INFORM_DATA_KEY)))) {
        this.comments = 
          ((CommentAndRepplyModel)JsonUtils.fromJson(str1, CommentAndRepplyModel.class)).getData();
        this.listView.setAdapter(this.adapter);
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(false);
        return;
      }
    }
    this.listView.setPullLoadEnable(true);
    this.listView.setPullRefreshEnable(true);
    RequestParams localRequestParams = new RequestParams();
    if (paramBoolean) {
      this.currentPage = 1;
      this.listView.resetLoadMore();
    }
    else
    {
      this.currentPage += 1;
    }
    if (this.currentPage > this.maxPage) {
      this.listView.stopLoadMore();
      this.currentPage -= 1;
    } else {
      if (this.isComment)
        str1 = "http://app-server.example:18080/genius_api/m/u/msg_dynamic.m?p=";
      else
    	str1 = "http://app-server.example:18080/genius_api/m/u/my_dynamic.m?p=";
      localRequestParams.addHeader("Cookie", 
        PrefsHelper.getStoredAccount(getActivity()));
      this.httpUtils.send(HttpRequest.HttpMethod.GET, 
        str1 + this.currentPage, 
        localRequestParams, 
        new MyCommentCallback(
        this));
    }
  }

  public void showEmpty()
  {
    this.emptyView.setVisibility(View.VISIBLE);
    this.listView.setVisibility(View.GONE);
  }

  public void reload()
  {
    loadComments(true);
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.tv_genius_dynamic_empty:
      loadComments(true);
    default:
      break;
    }
  }

  class CommentAdapter extends BaseAdapter
  {
    private CommentAdapter()
    {
	}

	public int getCount()
    {
      return MyCommentFragment.this.comments.size();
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
      View localView = paramView;
      if (localView == null)
        localView = View.inflate(MyCommentFragment.this.getActivity(), 
          R.layout.item_my_message, null);
      CommentAndReplyDataModel localComment = (CommentAndReplyDataModel)MyCommentFragment.this.comments.get(paramInt);
      ImageView localImageView = (ImageView)ViewUtils.findCachedView(localView, R.id.riv_icon);
      if (localComment.getUserIcon().toLowerCase().startsWith("http"))
        MyCommentFragment.this.bitmapUtils.display(localImageView, localComment.getUserIcon());
      else
        MyCommentFragment.this.bitmapUtils.display(localImageView, "http://app-server.example:18080/genius_api/" + localComment.getUserIcon());
      ((TextView)ViewUtils.findCachedView(localView, R.id.tv_nickname)).setText(localComment.getNickname());
      ((TextView)ViewUtils.findCachedView(localView, R.id.tv_create_time)).setText(localComment.getCreateTime());
      ((TextView)ViewUtils.findCachedView(localView, R.id.tv_content)).setText(localComment.getContent());
      return localView;
    }
  }
}
