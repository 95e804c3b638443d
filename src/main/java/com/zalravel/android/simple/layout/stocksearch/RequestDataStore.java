/*
 * Caches request packets per stock in a local database through TableHelper, using one table for
 * trend requests and one for technical requests, chosen by the constructor's type. initDatabase
 * defines the shared schema and opens the database. saveRequest checks for existing rows keyed on
 * PageView.stockCode and PageView.stockType, then inserts, updates or replaces them. loadRequests
 * reads matching rows back into RequestPacket objects flagged as cached and passes each one to
 * processResponse. The delete, query, save and load methods that take no table argument use the
 * tableName set by the two-argument constructor, which the no-argument constructor never sets.
 */
package com.zalravel.android.simple.layout.stocksearch;

import app.link.ParamMap;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.database.DataStruct;
import com.zalravel.android.simple.database.TableHelper;
import com.zalravel.android.simple.tool.TztLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

public class RequestDataStore {

	private String[] columns = null;
	private Map<String, String[]> tableColumns = null;
	TableHelper database = null;

	private final String trendReqTable = "trendReq";
	private final String techReqTable = "techReq";

	private final String idColumn = "id";
	private final String stockCodeColumn = "StockCode";
	private final String stockTypeColumn = "StockType";
	private final String errorNoColumn = "errorNo";
	private final String endDateColumn = "endDate";
	private final String startPosColumn = "startPos";
	private final String recDataColumn = "RecData";
	private final String lastTimeColumn = "LastTime";

	BasePage host;
	private int type;
	private String tableName;

	/**
	 * Type 1003 selects the trendReq table and 1004 selects techReq; any other value leaves
	 * tableName null.
	 */
	public RequestDataStore(BasePage host, int type) {
		this.host = host;
		this.type = type;
		switch (type) {
		case 1003:
			tableName = trendReqTable;
			break;
		case 1004:
			tableName = techReqTable;
			break;
		}
		initDatabase();
	}

	public RequestDataStore() {
		initDatabase();
	}

	/**
	 * Both tables get the same column array, so a row has the same layout whichever table it is
	 * in. The id column read by saveRequest is not in this list.
	 */
	public void initDatabase() {
		columns = new String[] { stockCodeColumn + " varchar",
				stockTypeColumn + " int", errorNoColumn + " int",
				startPosColumn + " int", endDateColumn + " varchar",
				lastTimeColumn + " varchar", recDataColumn + " BLOB" };

		tableColumns = new HashMap<String, String[]>();

		tableColumns.put(trendReqTable, columns);

		tableColumns.put(techReqTable, columns);

		LinkedList<String> tables = new LinkedList<String>();
		tables.add(trendReqTable);

		tables.add(techReqTable);

		database = new TableHelper(AppManager.appContext, "reqdata.db",
				4, tables, tableColumns);
	}

	public int getType() {
		return type;
	}

	public void deleteRecords(String whereClause, String[] whereArgs) {
		if (database != null) {
			database.deleteRows(tableName, whereClause, whereArgs);
		}
	}

	/**
	 * The names and types in values choose which columns are read back. The method returns null
	 * when there is no database or the query throws, so callers must check for null.
	 */
	public Vector<Vector<DataStruct>> queryRecords(
			LinkedList<DataStruct> values, String whereClause,
			String[] whereArgs) {
		if (database != null) {
			try {
				return database.queryRows(tableName,
						values, whereClause, whereArgs, "", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void saveRecords(String tableName, LinkedList<DataStruct> values) {
		if (database != null) {
			database.insertRow(tableName, values);
		}
	}
	
	/**
	 * Produces the value stored in the LastTime column for each saved row.
	 */
	public String getCurrentTime() {

		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date date=new Date();
		return sdf.format(date);

		}
	
	  public void updateRecords(String tableName, LinkedList<DataStruct> values,String whereClause, String[] whereArgs)
	  { database.updateRows(tableName, values, whereClause, whereArgs);  }
 
	  /**
	   * The stockCode and stockType arguments are not read here; the lookup and the stored key
	   * both come from PageView.
	   */
	  public boolean saveRequest(RequestPacket re, String stockCode,
			String stockType) throws Exception {

		// column value types: 9 = text, 6 = integer, 3 = blob
		LinkedList<DataStruct> values = new LinkedList<DataStruct>();

		// Only the id column is requested, which is enough to count the rows already stored for
		// this stock. It is removed afterwards so it is not written.
		values.add(new DataStruct(idColumn, 6, 0));
		String strwhere = stockCodeColumn + "=? and " + stockTypeColumn + "=?";
		String[] ars = new String[]{PageView.stockCode,PageView.stockType+""};
		Vector<Vector<DataStruct>> res = queryRecords(values, strwhere, ars);// 查询当前股票是否已有记录

		values.remove(0);

		values.add(new DataStruct(stockCodeColumn,
				9, PageView.stockCode));
		values.add(new DataStruct(stockTypeColumn,
				6, PageView.stockType));
		values.add(new DataStruct(errorNoColumn,
				6, re.errorNo));
		values.add(new DataStruct(startPosColumn,
				6, re.startPos));
		values.add(new DataStruct(endDateColumn,
				9, re.params.getString("EndDate")));
		values.add(new DataStruct(lastTimeColumn,
				9, getCurrentTime()));
		values.add(new DataStruct(recDataColumn, 3,re.params.toBytes()));

		// With no rows the packet is inserted and with one row that row is updated in place. With
		// two or more, for example three, all three are deleted and a single new row is inserted,
		// so one row per stock remains.
		if (res != null && res.size() > 0) {

			if (res.size() > 1) {
				deleteRecords(strwhere, ars);
				saveRecords(this.tableName, values);
			} else {
				updateRecords(this.tableName, values,strwhere,ars);
			}
		} else {
			saveRecords(this.tableName, values);
		}
		return true;
	}

	/**
	 * The placeholder values only declare each column's name and type for the query. LastTime is
	 * not requested.
	 */
	public boolean loadRequests() {

		LinkedList<DataStruct> values = new LinkedList<DataStruct>();

		values.add(new DataStruct(stockCodeColumn,
				9, ""));
		values.add(new DataStruct(stockTypeColumn,
				6, 0));
		values.add(new DataStruct(errorNoColumn,
				6, 0));
		values.add(new DataStruct(startPosColumn,
				6, 0));
		values.add(new DataStruct(endDateColumn,
				9, ""));
		values.add(new DataStruct(recDataColumn, 3, new byte[0]));

		String strwhere = stockCodeColumn + "=? and " + stockTypeColumn + "=?";
		String[] ars = new String[]{PageView.stockCode,PageView.stockType+""};
		Vector<Vector<DataStruct>> res = queryRecords(values, strwhere,ars);

		if (res != null && res.size() > 0) {
			for (int i = 0; i < res.size(); i++) {
				Vector<DataStruct> dataSet = (Vector<DataStruct>) res
						.elementAt(i);
				if(dataSet != null)
				{
					TztLog.errorWithTime("db", "query();" + "size=" + res.size());
					RequestPacket re = new RequestPacket();
					// These flags mark the packet as rebuilt from cache rather than sent, before
					// it is replayed.
					re.shouldSend = false;
					re.fromCache = true;
					re.page = host;
					DataStruct dataStruct;
					for (int j = 0; j < dataSet.size(); j++) {
						dataStruct = (DataStruct) dataSet.elementAt(j);
						if (dataStruct.name.equals(stockCodeColumn)) {
							// stock code and type are already known from the query
						} else if (dataStruct.name.equals(stockTypeColumn)) {
						} else if (dataStruct.name.equals(errorNoColumn)) {
							re.errorNo = dataStruct.intValue;
						} else if (dataStruct.name.equals(startPosColumn)) {
							re.startPos = dataStruct.intValue;
						} else if (dataStruct.name.equals(endDateColumn)) {
							re.endDate = dataStruct.stringValue;
						} else if (dataStruct.name.equals(recDataColumn)) {
							re.params = new ParamMap();
							re.params.parse(dataStruct.bytesValue);
						}
					}
					// Exceptions are caught per row, so one bad cached packet does not stop the
					// remaining rows from being replayed.
					try {
						re.processResponse((ParamMap) null);
					} catch (Exception e) {
					}
				}

			}
			// Both branches return true, whether or not any rows were found.
			return true;
		}
		return true;
	}

}
