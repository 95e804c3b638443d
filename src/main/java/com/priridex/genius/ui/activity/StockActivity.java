/*
 * Looks up stocks by keyword in an XML file on external storage and lists the matches. refreshList
 * reads the current keyword and runs a SAX parse of the whole file with a StockXmlHandler built
 * for that keyword; it shows what the handler collected in a new StockAdapter, and an empty
 * keyword clears the list. Touch, text, item and back events go to separate listener classes that
 * are given this activity.
 */
package com.priridex.genius.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.StockModel;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.SoftKeyboardHelper;
import com.priridex.genius.util.StockXmlHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 搜索股票
 */
public class StockActivity extends BaseActivity {

	EditText keywordEdit;
	private ListView stockListView;
	private StockAdapter adapter;

	Context context;
	private LinearLayout backButton;

	SoftKeyboardHelper stockSearchHelper;

	List<StockModel> stockItems = new ArrayList<StockModel>();

	private String xmlPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock);
		context = this;

		// A fixed path under external storage; parseStocks reopens it on every call.
		xmlPath = new StringBuilder(Environment
				.getExternalStorageDirectory().getAbsolutePath())
				.append(File.separator).append("CISC").append(File.separator)
				.append("/stock.xml").toString();

		keywordEdit = (EditText) findViewById(R.id.et_keyword);
		keywordEdit.requestFocus();
		stockListView = (ListView) findViewById(R.id.lv_stock);
		backButton = (LinearLayout) findViewById(R.id.back_left);
		backButton.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.tv_title_topbar);
		titleText.setText(getString(R.string.title_stock));

		// The keyboard is opened along with requestFocus, so typing can start as soon as the
		// screen appears.
		stockSearchHelper = new SoftKeyboardHelper(context, keywordEdit);
		stockSearchHelper.showKeyboard();

		bindListeners();
	}

	/**
	 * Returns the handler's matches, or null when the parser can't be created, the XML is
	 * malformed or the file can't be read (for example because it is missing). The stream is
	 * closed whenever it was opened.
	 */
	private List<StockModel> parseStocks(final String keyword) {
		FileInputStream in = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness is turned on before creating the parser because the factory
			// settings apply only to parsers created afterwards.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			StockXmlHandler xmlHandler = new StockXmlHandler(keyword);
			xr.setContentHandler(xmlHandler);

			in = new FileInputStream(xmlPath);
			InputSource source = new InputSource(in);
			xr.parse(source);
			return xmlHandler.getStocks();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	final void refreshList() {
		try {
			final String keyword = keywordEdit.getText().toString();
			// Clears in place: stockItems is the list the current adapter holds, so notifying it
			// is enough to empty the view.
			if (keyword.equals("")) {
				stockItems.clear();
				adapter.notifyDataSetChanged();
			} else {
				// stockItems is replaced by a new list object, so a new adapter is bound to it; a
				// failed parse shows an empty list instead of keeping old results.
				List<StockModel> parsed = parseStocks(keyword);
				stockItems = parsed != null ? parsed : new ArrayList<StockModel>();
				adapter = new StockAdapter(stockItems);
				stockListView.setAdapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void bindListeners() {
		keywordEdit.setOnTouchListener(new StockSearchTouchListener(this));
		keywordEdit.addTextChangedListener(new StockSearchTextWatcher(this));

		stockListView.setOnItemClickListener(new StockItemClickListener(this));
		backButton.setOnClickListener(new StockCloseListener(this));

	}

	class StockAdapter extends BaseAdapter {

		List<StockModel> stocks;

		public StockAdapter(List<StockModel> _stocks) {
			this.stocks = _stocks;
		}

		@Override
		public int getCount() {
			return stocks.size();
		}

		@Override
		public Object getItem(int position) {
			return stocks.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id, so ids are valid only for the current list.
			return position;
		}

		/**
		 * Reuses convertView and its ViewHolder, so findViewById runs once per inflated row. A row
		 * reads name(code): name "ABC" with code "123" gives "ABC(123)", and String.valueOf shows
		 * a null name as "null".
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater
						.from(context)
						.inflate(R.layout.view_stock_item, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			StockModel stock = stocks.get(position);
			StringBuilder nameBuilder = new StringBuilder(
					String.valueOf(stock.getStockName())).append("(");
			nameBuilder.append(stock.getStockCode()).append(")");

			holder.nameText.setText(nameBuilder.toString());
			return convertView;
		}

		class ViewHolder {
			TextView nameText;
		}

	}

}
