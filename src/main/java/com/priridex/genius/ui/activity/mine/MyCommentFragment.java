/*
 * Shows one of two message feeds in a pull-to-refresh list; the "isCommentOrReply" argument
 * chooses which. When the matching preference switch reads "CLOSE" and cached JSON exists,
 * loadComments shows that cache with pulling disabled. Otherwise it requests a page with the
 * stored cookie, keeping currentPage within maxPage. Responses go to a MyCommentCallback that
 * receives this fragment, and CommentAdapter draws the comments list. Starting the fragment,
 * refreshing, reload() and tapping the empty view all restart from page 1.
 */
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
  /**
   * Package-private, so same-package classes such as the callback can read and update the paging
   * and list state.
   */
  int currentPage;
  /**
   * Starts at 1, so until it is raised only the first page can load.
   */
  int maxPage = 1;
  boolean isComment;
  XListView listView;
  View emptyView;
  List<CommentAndReplyDataModel> comments;
  CommentAdapter adapter;
  private HttpUtils httpUtils;
  private BitmapUtils bitmapUtils;

  /**
   * The flag is kept in the fragment arguments, which the framework restores when the fragment is
   * recreated.
   */
  public static MyCommentFragment newInstance(boolean isComment)
  {
    MyCommentFragment fragment = new MyCommentFragment();
    Bundle args = new Bundle();
    args.putBoolean("isCommentOrReply", isComment);
    fragment.setArguments(args);
    return fragment;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_my_comment, container, false);
    this.listView = ((XListView)view.findViewById(R.id.listview_trading));
    this.listView.setXListViewListener(this);
    this.emptyView = view.findViewById(R.id.tv_genius_dynamic_empty);
    initEmptyView();
    return view;
  }

  private void initEmptyView()
  {
    this.emptyView.setOnClickListener(this);
  }

  /**
   * The flag and helpers are set up before super runs; the adapter must exist before onStart calls
   * loadComments.
   */
  public void onActivityCreated(Bundle savedInstanceState)
  {
    Bundle args = getArguments();
    if (args != null) {
      this.isComment = args.getBoolean("isCommentOrReply");
    }
    this.httpUtils = new HttpUtils();
    this.bitmapUtils = new BitmapUtils(getActivity());
    this.bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    this.bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
    this.bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
    this.adapter = new CommentAdapter();
    super.onActivityCreated(savedInstanceState);
  }

  public void onStart()
  {
    super.onStart();
    // Reloads on every start, so returning to the screen refreshes page 1.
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

  private void loadComments(boolean refresh)
  {
    String value;
    // when the switch is closed, show the cached data instead of requesting
    if (this.isComment)
    {
      // value first holds "CLOSE" for the comparison and is then reassigned to the cached JSON
      // inside the condition; a closed switch with an empty cache falls through to the network
      // path.
      value = "CLOSE";
      String switchState = PrefsHelper.getString(getActivity(), 
        PrefKeys.GENIUS_DYNAMIC_SWITCH_KEY);
      if ((value.equals(switchState)) && 
        (!TextUtils.isEmpty(value = 
        PrefsHelper.getString(
        	getActivity(), 
        	PrefKeys.GENIUS_DYNAMIC_DATA_KEY)))) {
        // The cached list is shown and both pull actions are disabled, so no request is made.
        this.comments = 
          JsonUtils.fromJson(value, CommentAndRepplyModel.class).getData();
        this.listView.setAdapter(this.adapter);
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(false);
        return;
      }
    } else { 
      value = "CLOSE";
      String switchState = PrefsHelper.getString(getActivity(), 
        PrefKeys.INFORM_SWITCH_KEY);
      if ((value.equals(switchState)) && 
        (!TextUtils.isEmpty(value = 
        PrefsHelper.getString(
        	getActivity(), 
        	PrefKeys.INFORM_DATA_KEY)))) {
        this.comments = 
          JsonUtils.fromJson(value, CommentAndRepplyModel.class).getData();
        this.listView.setAdapter(this.adapter);
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(false);
        return;
      }
    }
    // The network path turns pulling back on in case a cached load turned it off.
    this.listView.setPullLoadEnable(true);
    this.listView.setPullRefreshEnable(true);
    RequestParams params = new RequestParams();
    // A refresh resets to page 1 and clears the load-more state; load-more advances one page.
    if (refresh) {
      this.currentPage = 1;
      this.listView.resetLoadMore();
    }
    else
    {
      this.currentPage += 1;
    }
    // Past the last page the spinner is stopped and the counter stepped back, e.g. with maxPage 3
    // a load-more from page 3 goes to 4, fails this check and returns to 3.
    if (this.currentPage > this.maxPage) {
      this.listView.stopLoadMore();
      this.currentPage -= 1;
    } else {
      // The page number is appended to one of two endpoints chosen by the feed type.
      if (this.isComment)
        value = "https://app-server.example:18080/genius_api/m/u/msg_dynamic.m?p=";
      else
    	value = "https://app-server.example:18080/genius_api/m/u/my_dynamic.m?p=";
      // The stored session cookie is sent as a header so the server returns this user's messages.
      params.addHeader("Cookie", 
        PrefsHelper.getStoredCookie(getActivity()));
      this.httpUtils.send(HttpRequest.HttpMethod.GET, 
        value + this.currentPage, 
        params, 
        new MyCommentCallback(
        this));
    }
  }

  /**
   * Public so that other code can switch this fragment to its empty state.
   */
  public void showEmpty()
  {
    this.emptyView.setVisibility(View.VISIBLE);
    this.listView.setVisibility(View.GONE);
  }

  public void reload()
  {
    loadComments(true);
  }

  public void onClick(View v)
  {
    switch (v.getId())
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
      // comments must be set before the adapter is attached, since the count reads it directly.
      return MyCommentFragment.this.comments.size();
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
      // Recycles the row when possible; child views are looked up through
      // ViewUtils.findCachedView.
      View view = convertView;
      if (view == null)
        view = View.inflate(MyCommentFragment.this.getActivity(), 
          R.layout.item_my_message, null);
      CommentAndReplyDataModel comment = MyCommentFragment.this.comments.get(position);
      ImageView iconView = (ImageView)ViewUtils.findCachedView(view, R.id.riv_icon);
      // An icon path starting with "http" in any case is used as is; any other path is appended to
      // the fixed server base path.
      if (comment.getUserIcon().toLowerCase().startsWith("http"))
        MyCommentFragment.this.bitmapUtils.display(iconView, comment.getUserIcon());
      else
        MyCommentFragment.this.bitmapUtils.display(iconView, "https://app-server.example:18080/genius_api/" + comment.getUserIcon());
      ((TextView)ViewUtils.findCachedView(view, R.id.tv_nickname)).setText(comment.getNickname());
      ((TextView)ViewUtils.findCachedView(view, R.id.tv_create_time)).setText(comment.getCreateTime());
      ((TextView)ViewUtils.findCachedView(view, R.id.tv_content)).setText(comment.getContent());
      return view;
    }
  }
}
