/*
 * Builds a paged emoji picker inside a given root view. The constructor loads the emoji table,
 * splits it into pages of 23 emojis plus a delete cell, and inflates one grid per page. It places
 * the grids between two blank views in a ViewPager, with one dot indicator per view.
 * EmojiPageListener updates currentPage as pages change, and onItemClick uses it to pick the grid
 * adapter, then reports a delete or an emoji span to the EmojiPanelListener.
 */
package com.priridex.genius.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.MsgEmojiModle;
import com.priridex.genius.ui.adapter.EmojiAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanel implements OnItemClickListener {
	private static final String TAG = EmojiPanel.class.getSimpleName();
	private Context context;
	private LayoutInflater inflater;
	private View rootView;

	ViewPager viewPager;
	private LinearLayout indexLayout;

	private ArrayList<View> pageViews;
	private List<EmojiAdapter> gridAdapters;
	/**
	 * Emojis per page; with the delete cell, each grid shows pageSize + 1 cells.
	 */
	private int pageSize = 23;
	private List<MsgEmojiModle> emojis = new ArrayList<MsgEmojiModle>();
	public List<List<MsgEmojiModle>> pages = new ArrayList<List<MsgEmojiModle>>();

	public EmojiPanel(Context context, View rootView) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.rootView = rootView;
		this.viewPager = (ViewPager) rootView.findViewById(R.id.face_viewpager);
		this.indexLayout = (LinearLayout) rootView
				.findViewById(R.id.face_index_view);
		// loadEmojis must run first, because initGridPages creates one grid per entry in pages.
		loadEmojis();
		initAll();
	}

	private void initAll() {
		initGridPages();
		initIndicators();
		bindPager();
	}

	private void initGridPages() {
		pageViews = new ArrayList<View>();
		// Blank placeholder at position 0; the page listener bounces off it, and off the matching
		// blank at the end, back to a grid.
		View first = new View(this.context);
		pageViews.add(first);

		gridAdapters = new ArrayList<EmojiAdapter>();
		for (int i = 0; i < pages.size(); i++) {
			View conView = inflater.inflate(R.layout.view_msg_face, null);
			GridView grid = (GridView) conView.findViewById(R.id.msg_face_gv);

			EmojiAdapter gridAdapter = new EmojiAdapter(this.context,
					pages.get(i));
			grid.setAdapter(gridAdapter);
			this.gridAdapters.add(gridAdapter);

			// All grids share this panel as their click listener, which is why onItemClick finds
			// the adapter through currentPage rather than through the clicked grid.
			grid.setOnItemClickListener(this);
			pageViews.add(conView);
		}

		View last = new View(this.context);
		pageViews.add(last);
	}

	/**
	 * One indicator per entry in pageViews, so index i tracks pager position i, including the two
	 * blank pages.
	 */
	ArrayList<ImageView> indexImages;

	/**
	 * 初始化下标内容
	 */
	private void initIndicators() {
		this.indexImages = new ArrayList<ImageView>();
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView selected = new ImageView(this.context);
			selected.setBackgroundResource(R.drawable.icon_face_index_normal);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.width = 8;
			params.height = 8;
			this.indexLayout.addView(selected, params);

			// Indicators for the blank pages exist only to keep indexes aligned with pager
			// positions, so they are hidden.
			if (i == 0 || i == pageViews.size() - 1) {
				selected.setVisibility(View.GONE);
			}

			if (i == 1) {
				selected.setBackgroundResource(R.drawable.icon_face_index_press);
			}
			this.indexImages.add(selected);
		}
	}

	private void bindPager() {
		EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(this.pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Start on the first grid; the listener is attached afterwards, so this jump never reaches
		// it and currentPage is set to grid 0 by hand.
		viewPager.setCurrentItem(1);
		this.currentPage = 0;
		viewPager.setOnPageChangeListener(new EmojiPageListener(this));
	}

	int currentPage = 0;

	/**
	 * Serves the prebuilt views: each position maps to a fixed view that is added on instantiate
	 * and removed on destroy, and that view is also the key object, hence the identity test.
	 */
	class EmojiPagerAdapter extends PagerAdapter {
		private List<View> pageViews;

		public EmojiPagerAdapter(List<View> pageViews) {
			this.pageViews = pageViews;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}

	public void setSelectedIndicator(int index) {
		// Starts at 1, so the hidden leading indicator is never restyled; position n highlights
		// indicator n and resets all others.
		for (int i = 1; i < indexImages.size(); i++) {
			if (index == i) {
				indexImages.get(i).setBackgroundResource(
						R.drawable.icon_face_index_press);
			} else {
				indexImages.get(i).setBackgroundResource(
						R.drawable.icon_face_index_normal);
			}
		}
	}

	private void loadEmojis() {
		try {
			// 通过Emoji数据获取表情信息
			int[] ids = EmojiData.ICON_IDS;
			String[] chars = EmojiData.CHARACTERS;
			for (int i = 0, l = ids.length; i < l; i++) {
				int id = ids[i];
				// An id of 0 marks an unused slot; it is skipped and its character is not read, so
				// later emojis close the gap.
				if (id == 0)
					continue;

				MsgEmojiModle modle = new MsgEmojiModle();
				modle.setId(id);
				modle.setCharacter(chars[i]);
				emojis.add(modle);
			}
			// The page count rounds up. For example, 50 emojis give 3 pages and 46 emojis give 2
			// pages. 0 emojis give 1 page.
			int pageCount = Math.max(1, (emojis.size() + pageSize - 1) / pageSize);
			for (int i = 0; i < pageCount; i++)
				pages.add(buildPage(i));
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		}
	}

	/**
	 * Slices emojis from page * 23 up to min(page * 23 + 23, size) and appends a delete cell; with
	 * 50 emojis, page 2 gets items 46 to 49 plus delete, five cells in all.
	 */
	private List<MsgEmojiModle> buildPage(int page) {
		int from = page * pageSize;
		int to = from + pageSize;
		if (to > emojis.size())
			to = emojis.size();

		List<MsgEmojiModle> pageData = new ArrayList<MsgEmojiModle>();
		pageData.addAll(emojis.subList(from, to));

		// 页末追加删除按钮
		if (pageData.size() <= pageSize) {
			MsgEmojiModle delete = new MsgEmojiModle();
			delete.setId(R.drawable.selector_face_delete);
			pageData.add(delete);
		}
		return pageData;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MsgEmojiModle modle = (MsgEmojiModle) gridAdapters.get(currentPage)
				.getItem(position);
		// The delete cell is recognised by its drawable id; it carries no character, so the span
		// branch below skips it.
		if (modle.getId() == R.drawable.selector_face_delete
				&& this.emojiListener != null) {
			emojiListener.onDelete();
		}
		if (modle.getCharacter() != null) {
			String code = ContentFormatter.getInstance(context).toCode(
					modle.getCharacter());
			SpannableString span = ContentFormatter.getInstance(this.context)
					.toEmojiSpan(this.context, modle.getId(), code);
			Log.d(TAG, span.toString());
			if (emojiListener != null) {
				emojiListener.onEmojiSelected(span);
			}
		}
	}

	private EmojiPanelListener emojiListener;

	public void setEmojiListener(EmojiPanelListener listener) {
		this.emojiListener = listener;
	}

	/**
	 * 表情面板的事件监听器
	 */
	public interface EmojiPanelListener {
		/**
		 * 表情选中事件
		 */
		void onEmojiSelected(SpannableString span);

		/**
		 * 表情删除事件
		 */
		void onDelete();
	}
}
