/*
 * Supplies the views for a list whose rows are given by an int array of type codes, one row per
 * entry. getView maps each type code to a page view and caches it in itemViews, so later calls
 * return the same instance. Most types use a fixed slot in that cache; types 1587 and 1588 use the
 * row position. Any unlisted type code becomes an IntroPageView, whose last page carries a start
 * button handled by StartButtonClickListener and StartButtonTouchListener. When useOffset is set,
 * the vertical offset is taken from the height given to most pages.
 */
package com.zalravel.android.simple.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.TradePage;
import com.zalravel.android.simple.layout.stocksearch.TechCyclePanel;
import com.zalravel.android.simple.layout.stocksearch.F10Page;
import com.zalravel.android.simple.layout.stocksearch.TrendLayout;
import com.zalravel.android.simple.layout.stocksearch.TrendPage;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;

public class ItemViewAdapter extends BaseAdapter {

	/**
	 * Type code per row; its length is both the row count and the size of the view cache.
	 */
	private int[] itemTypes;
	private Activity activity;
	/**
	 * Cache of built views indexed by slot: most types use a fixed slot from 0 to 3, while 1587
	 * and 1588 use the row position.
	 */
	private View[] itemViews;
	private boolean useOffset = false;
	private PageContext pageContext;
	private PageContainer container;
	protected LayoutInflater inflater;
	protected int firstItemType;
	private int offset;
	/**
	 * Header view returned for -100 rows in simple market mode; only the second constructor sets
	 * it.
	 */
	private LinearLayout headerLayout;


	public ItemViewAdapter(Activity mActivity, View view,
			int[] itemTypes, PageContext pageContext, boolean userOffset,
			int offsetVertical, int firstItem) {
		this.pageContext = pageContext;
		activity = mActivity;
		container = (PageContainer) view;
		this.itemTypes = itemTypes;
		itemViews = new View[this.itemTypes.length];
		useOffset = userOffset;
		offset = offsetVertical;
		// A negative firstItem falls back to index 1, and a single-entry array always uses index
		// 0; e.g. types {1600, 1601, 1602} with firstItem -1 give firstItemType 1601.
		if(firstItem < 0){
			firstItem = 1;
		}
		if(itemTypes.length <=1){
			firstItemType = itemTypes[0];
		}else{
			firstItemType = itemTypes[firstItem];
		}

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Same as the first constructor, but also keeps the header layout that -100 rows return.
	 */
	public ItemViewAdapter(Activity mActivity, View view,
						   int[] itemTypes, PageContext pageContext, boolean userOffset,
						   int offsetVertical, int firstItem,LinearLayout headerLayout) {
		this.pageContext = pageContext;
		this.headerLayout = headerLayout;
		activity = mActivity;
		container = (PageContainer) view;
		this.itemTypes = itemTypes;
		itemViews = new View[this.itemTypes.length];
		useOffset = userOffset;
		offset = offsetVertical;
		if(firstItem < 0){
			firstItem = 1;
		}
		if(itemTypes.length <=1){
			firstItemType = itemTypes[0];
		}else{
			firstItemType = itemTypes[firstItem];
		}

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return itemTypes.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		final int type = itemTypes[position];
		PageView.getCachedFontHeight();
		int firstHeight = 0;
		// The offset only shrinks page heights when useOffset is set; e.g. height 800 and offset
		// 60 give 740 in the cases that subtract firstHeight.
		if (useOffset) {
			firstHeight = offset;
		}
		
		// Rebuilds the cache at the current type-array size if it has been set to null.
		if(itemViews==null)
		{
			itemViews = new View[itemTypes.length];
		}
		
		// convertView is ignored except for -100 rows; pages come from itemViews, so the same
		// instance is returned on every call for a row.
		switch (type) {
		
		case 1000 : 
		{
			
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height);
			// A view already in slot 0 is returned whatever type created it; the other fixed slots
			// work the same way.
			if(itemViews!=null && itemViews.length >=(1) &&itemViews[0]!=null)
			{
				view=itemViews[0];
			}
			else
			{
				// Broker code 2800 builds the TradePage directly; other brokers go through the
				// container's action helper.
				if(AppManager.brokerConfig.brokerCode==2800)
				{
					view = new TradePage(activity, container, type, context);
				}
				else
				{
					view = container.actionHelper.createPage(activity, container, type, context, false,false);
				}
				
			}
			if(itemViews!=null && itemViews.length >=(1))
			{
				itemViews[0] = view;
			}
		}
		break;
		case 1220:{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height);
			// Unlike the other cases, 1220 never reads the cache: each call builds a new page and
			// replaces slot 1.
			view = container.actionHelper.createPage(activity, container, type, context, false,false);
			if(itemViews!=null && itemViews.length >=(2))
				itemViews[1] = view;
			break;
		}
		case 1288:
		{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height
							- firstHeight);
			if(itemViews!=null && itemViews[0]!=null)
			{
				view=itemViews[0];
			}
			else
			{
				view = container.actionHelper.createPage(activity, container, type, context, false,false);
			}
			if(itemViews!=null && itemViews.length >=(1))
				itemViews[0] = view;
			break;
		}
		case 1289:
		{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height
							- firstHeight);
			if(itemViews!=null && itemViews[1]!=null)
			{
				view=itemViews[1];
			}
			else
			{
				view = container.actionHelper.createPage(activity, container, type, context, false,false);
			}
			if(itemViews!=null && itemViews.length >=(2))
				itemViews[1] = view;
			break;
		}
		case 1587:
		{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height);
			// Position-indexed cache: row 2 of type 1587 reads and writes itemViews[2].
			if(itemViews!=null && itemViews.length >=(position+1) &&itemViews[position]!=null)
			{
				view=itemViews[position];
			}
			else
			{
				view = new QuoteSubView(activity, container, type, context);
			}
			if(itemViews!=null && itemViews.length >=(position+1))
			itemViews[position] = view;
			
		}
			break;

		case 1588:
		{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width,
					pageContext.height - firstHeight);
			if(itemViews!=null && itemViews.length >=(position+1) &&itemViews[position]!=null)
			{
				view=itemViews[position];
				// Leaves the switch with the cached canvas and skips the store below.
				break;
			}
			view = new TechCanvas(activity, container, type,
					context);
			
			if(itemViews!=null && itemViews.length >=(position+1))
			itemViews[position] = view;
		}
			break;

		case 1600: {
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height
							- firstHeight);
			if(itemViews!=null && itemViews.length >=(1) &&itemViews[0]!=null)
			{
				view=itemViews[0];
			}
			else
		{
			view = new TrendLayout(activity, container, type, context);
		}
			if(itemViews!=null && itemViews.length >=(1))
			itemViews[0] = view;
		}
			break;
		case 1601:
		{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height);
			// The market check on the current stock type picks the slot, 0 when it passes and 1
			// otherwise, so a panel built for one case is not returned for the other.
			if(AppManager.getInstance().isMarketCodeJ(PageView.stockType)  )
			{
			
			if(itemViews!=null && itemViews[0]!=null)
				view=itemViews[0];
			else
			{
				
				view = new TechCyclePanel(activity, container, type, context);

			}
			if(itemViews!=null && itemViews.length >=(1))
			itemViews[0] = view;
			}
			else
			{
				if(itemViews!=null && itemViews[1]!=null)
				{
					view=itemViews[1];
				}
				else
				{		
				
				view = new TechCyclePanel(activity, container, type, context);
				}
				if(itemViews!=null && itemViews.length >=(2))
				itemViews[1] = view;
			}
			
		}break;
		case 1602:
		{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height
			- firstHeight);
			if(itemViews!=null && itemViews.length >=(3) && itemViews[2]!=null)
			{
				view=itemViews[2];
			}
			else
			{
				view = new F10Page(activity, container,
						type, context);

			}
			if(itemViews!=null && itemViews.length >=(3))
			itemViews[2] = view;
		}
			break;
		// Header row: the given header layout in simple market mode, otherwise the
		// convertView the list passes, or an empty view when it passes none.
		case -100:
				if(AppManager.isSimpleMarket()){
			        view=headerLayout;
				}
				else
				{
					view=convertView;
					if(view==null)
						view=new View(activity);
				}
				break;
				
		case 1039:
		{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height
			- firstHeight);
			
			// 1039 and 1995 share slot 3; this page is the only one created with the helper's
			// fourth argument set to true.
			if(itemViews!=null && itemViews.length >=(4) && itemViews[3]!=null)
			{
				view=itemViews[3];
			}
			else
			{
				view = container.actionHelper.createPage(activity, container, type, context, true,false);
			}
			if(itemViews!=null && itemViews.length >=(4))
			itemViews[3] = view;
			
		}
			break;
		case 1995:
		{
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height
			- firstHeight);
			if(itemViews!=null && itemViews.length >=(4) && itemViews[3]!=null)
			{
				view=itemViews[3];
			}
			else
			{
				view = new TrendPage(activity, container,
						type, context);
			}
			if(itemViews!=null && itemViews.length >=(4))
			itemViews[3] = view;
		}
			break;
		case 1287:{
			// 1287 subtracts the offset twice when useOffset is set: height 800 and offset 60 give
			// 680, or 740 when useOffset is off.
			PageContext context = new PageContext(pageContext.left,
					pageContext.top, pageContext.width, pageContext.height
							- firstHeight-offset);
			if(itemViews!=null && itemViews[1]!=null)
			{
				view=itemViews[1];
			}
			else
			{
				view = new TradePage(activity, container,
						type, context);
			}
			if(itemViews!=null && itemViews.length >=(2))
			itemViews[1] = view;
		}break;
		default:
			// Any other type gets a new, uncached intro page, using the type as the page index and
			// the cached font height as the space kept below the image.
			view = new IntroPageView(activity, container, type,
					pageContext, PageView.getCachedFontHeight());

			break;
			
		}
		return view;
	}

	/**
	 * Intro page that shows an image chosen by page index and, on the last page only, a start
	 * button that leads to the main page.
	 */
	class IntroPageView extends BasePageLayout {

		int pageIndex;
		int reservedHeight;
		Activity activity;
		private ImageView pageImage;
		private ImageView startButton;
		/**
		 * Only broker 2701 starts with the duty unaccepted, so only there does the first
		 * start-button click show the duty dialog.
		 */
		boolean dutyAccepted = AppManager.brokerConfig.brokerCode != 2701;

		public IntroPageView(Activity activity, View view, int type,
				PageContext context, int reservedHeight) {

			super(activity, view, context, type, false);
			this.activity = activity;
			pageIndex = type;
			this.reservedHeight = reservedHeight;
			// onInit runs after pageIndex and reservedHeight are set, because it reads both.
			onInit();
			
			
		}

		/**
		 * Any dialog action, including the one from the dialog the start button opens, leads to
		 * the main page.
		 */
		@Override
		public void DealDialogAction(int eventid, int actionKey,
				String buttomName) {
			ChangePage(AppUtil2.mainPageId, false);
		}


		@Override
		public void onInit() {
			// The image view is reservedHeight shorter than the page, which leaves room below it.
			pageImage = new ImageView(getContext());
			pageImage.setLayoutParams(new LinearLayout.LayoutParams(record.viewWidth,
					record.viewHeight - reservedHeight));

			String imageName;
			// Page indexes 0 to 4 map to intro images; any other index shows the welcome image.
			switch (pageIndex) {
			case 0:
					imageName = "tzt_introducepage0";
					break;
			case 1:
					imageName = "tzt_introducepage1";
				break;
			case 2:
					imageName = "tzt_introducepage2";
				break;
			case 3:
				imageName= "tzt_introducepage3";
				break;
			case 4:
					imageName = "tzt_introducepage4";
				break;
			default:
					imageName= "tzt_welcomeimg";
				break;

			}
			Bitmap pageBitmap = null;
			if (pageBitmap == null)
				pageBitmap = new BitmapHolder(this.activity, imageName).bitmap;
			// If the image fails to load, the view stays empty; a loaded image is scaled to the
			// full page size, not to the shortened view height.
			if (pageBitmap != null) {
				BitmapHolder bitmapHolder = new BitmapHolder(
						pageBitmap);
				bitmapHolder.scaleBitmap(record.viewWidth,
						record.viewHeight);
				pageImage.setImageBitmap(bitmapHolder.bitmap);
				
				

			}

			addView(pageImage);
			
			//引导最下面的开始按钮
			if (pageIndex == itemTypes[itemTypes.length-1]) {
				// The button appears only on the page whose index equals the last entry of
				// itemTypes; e.g. types {0, 1, 2} put it on page 2.
				startButton = new ImageView(getContext());
				startButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),"tzt_starttogo"));
				
				// The touch listener only swaps the background and returns false, so the click
				// listener set below still receives taps.
				startButton.setOnTouchListener(new StartButtonTouchListener(this));
				
				addView(startButton);
				// half the body width; height follows the button image's aspect ratio
				int margintop = 0;
				int width = GetBodyWidth()/2 ;
				BitmapHolder startbp = new BitmapHolder(getContext(),	AppUtil2.getDrawableId(getContext(),"tzt_starttogo"));
				int height = 0;
				if(AppManager.brokerConfig.brokerCode   ==2701){
					width = GetBodyWidth()/2;
				}
				if(startbp!=null && !startbp.isEmpty()){
					// Multiplying before dividing keeps integer precision: body width 720 gives
					// width 360, and a 300 by 100 image gives height 100*360/300 = 120. Without a
					// usable bitmap, the button is square.
					height = startbp.getBitmapHeight()*width/startbp.getBitmapWidth();
				}else{
					height = width;
				}
				
				LinearLayout.LayoutParams buttonparam = new LinearLayout.LayoutParams(width,height);
				startButton.setLayoutParams(buttonparam);
				// negative top margin pulls the button up over the intro image
				if(AppManager.brokerConfig.brokerCode   ==2701){
					// With a height of 120, the margin is -240 for broker 2701 and -360 for other
					// brokers.
					margintop = -height*2;
					buttonparam.setMargins(0, margintop, 0, 0);
				}else{
					margintop = -height*3;
					buttonparam.setMargins(0, margintop, 0, 0);
					
					
				}
				
				startButton.setOnClickListener(new StartButtonClickListener(this));
			}
			
			
			

		}
		
	
		
		

	}

}
