/*
 * Wraps one Android SQLite database and builds its tables, views and indexes from a list of names
 * plus a map of column definitions. Opening the handle in the constructor can run onUpgrade, which
 * only sets needCopy. The constructor then closes the handle, deletes the file, copies a bundled
 * raw resource over it and reopens it. Insert, update, delete and query helpers all reach the
 * database through getDatabase. The query helpers turn each cursor row into a map from column name
 * to string and collect the maps in a Vector. putField and getField move typed values between a
 * DataStruct and ContentValues or a Cursor, chosen by the TYPE_ codes.
 */
package com.zalravel.android.simple.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.TztLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

/**
 * 数据库操作类2
 */
public class DatabaseHelper2 extends SQLiteOpenHelper
{
	/**
	 * Type codes compared with DataStruct.id in putField and getField. TYPE_NULL is handled only
	 * by putField; getField leaves the struct unchanged for it and for any unknown code.
	 */
	public final static int TYPE_BLOB = 3;
	public final static int TYPE_DOUBLE = 4;
	public final static int TYPE_FLOAT = 5;
	public final static int TYPE_INT = 6;
	public final static int TYPE_LONG = 7;
	public final static int TYPE_SHORT = 8;
	public final static int TYPE_STRING = 9;
	public final static int TYPE_NULL = 10;
	/**
	 * An entry containing "(createview)" or "(createindex)" after its first character is run as a
	 * raw statement rather than wrapped in create table.
	 */
	protected LinkedList<String> tableNames = null;
	/**
	 * Keyed by the exact strings in tableNames, marker included. Each array holds table column
	 * definitions, or statement fragments for a view or index.
	 */
	protected Map<String, String[]> tableColumns = null;
	/**
	 * Shared by query2 and rawQuery2, each of which closes it in finally before returning.
	 */
	protected Cursor cursor = null;
	
	private String databaseName = "";

	private SQLiteDatabase database;

	/**
	 * Set by onUpgrade during the first getWritableDatabase call in the constructor, then read and
	 * cleared by the constructor.
	 */
	private boolean needCopy = false;

	/**
	 * 
	 * 构造方法2 tableNames保存初始化建表时的表名，tableColumns保存键值为表名且表属性
	 * 
	 * @param context
	 * @param tableNames
	 * @param tableColumns
	 */
	public DatabaseHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, LinkedList<String> tableNames, Map<String, String[]> tableColumns)
	{
		super(context, name, factory, version);
		databaseName = name;
		if (tableNames != null && tableNames.size() > 0)
			setTableNames(tableNames);
		if (tableColumns != null && tableColumns.size() > 0)
			setTableColumns(tableColumns);
		// This first open is what runs onUpgrade, and so sets needCopy, when the stored version is
		// lower than version.
		database = getWritableDatabase();
		if (needCopy){
			needCopy = false;
			// The handle is closed so the file can be deleted, and the field is nulled so
			// getDatabase cannot return the closed handle.
			close();
			database = null;
			// If the delete fails, no copy is made and the old file is reopened. If the copy
			// writes nothing, getWritableDatabase creates a fresh empty file.
			if (AppManager.activity.deleteDatabase(databaseName))
				DatabaseHelper2.copyDatabase(databaseName);
			database = getWritableDatabase();
			needCopy = false;
		}
		// When SQLiteOpenHelper calls onCreate on a new file, the database field is still null and
		// createTable skips every statement. This explicit call is what builds the tables, on
		// every construction.
		onCreate(database);
	}

	/**
	 * 构造方法2 factory为null
	 * 
	 * @param context
	 * @param tableNames
	 * @param tableColumns
	 */
	public DatabaseHelper2(Context context, String name, int version, LinkedList<String> tableNames, Map<String, String[]> tableColumns)
	{
		this(context, name, (SQLiteDatabase.CursorFactory) null, version, tableNames, tableColumns);
	}

	/**
	 * 构造方法2 factory为null 版本为1
	 * 
	 * @param context
	 * @param tableNames
	 * @param tableColumns
	 */
	public DatabaseHelper2(Context context, String name, LinkedList<String> tableNames, Map<String, String[]> tableColumns)
	{
		this(context, name, 1, tableNames, tableColumns);
	}

	/** 创建数据库表 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{

		// Ignores db and works on the database field through createTables.
		createTables();
	}

	/**
	 * 新建表 主键名固定为id(必须写)可空参数保存在对应表中
	 */
	public void createTables()
	{

		if (getTableNames() != null && getTableNames().size() > 0)
		{
			if (getTableColumns() != null && getTableColumns().size() > 0)
			{
				for (int i = 0; i < getTableNames().size(); i++)
				{
					String tableName = getTableNames().get(i).toString();
					// Every table gets an integer primary key named id. A definition list that
					// also declares id fails, and createTable swallows the error.
					String sql = "id integer primary key,";
					boolean bTable = true;
					// Because the test is indexOf > 0, a name that begins with the marker is still
					// treated as a table.
					if (tableName.indexOf("(createview)") > 0){		//创建视图
						sql = "";
						bTable=false;
					}else if (tableName.indexOf("(createindex)") > 0){
						sql = "";
						bTable=false;
					}
					// An entry with no array in the map, or an empty array, creates nothing.
					String[] cols = getTableColumns().get(tableName);
					if (cols != null && cols.length > 0)
					{
						for (int j = 0; j < cols.length; j++)
						{
							sql += cols[j];
							// Only table definitions get commas between them; view and index
							// fragments are joined directly. For example, {"a INT","b TEXT"} gives
							// "id integer primary key,a INT,b TEXT".
							if (j != cols.length - 1)
								if (bTable)
									sql += ",";
						}
						createTable(database,tableName, sql, bTable);
					}
				}
			}
		}
	}

	/**
	 * 创建表
	 * 
	 * @param tableName
	 * @param params
	 */
	public void createTable(SQLiteDatabase db,String tableName, String params, boolean bTable)
	{
		// Nothing runs when db is null, which is the case while the constructor's first
		// getWritableDatabase call is in progress.
		if (tableName != null && tableName.length() > 0 && params != null && params.length() > 0 && db != null)
		{
			try
			{
				if (bTable)
					db.execSQL("create table if not exists " + tableName + "(" + params + ")"); // 参数为表名;表的参数配置
				else
					db.execSQL(params); // 直接执行语句
			} catch (SQLException e)
			{
			}
		}
	}

	/*
	 * 版本升级时删除旧数据库，并从资源中重新复制
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The old file is dropped and replaced by the bundled copy, so local rows are lost. The
		// copy is only attempted if AppManager.activity is set and the delete succeeded. Both
		// happen in the constructor after the open handle is closed.
		if (oldVersion < newVersion){
			if (AppManager.activity != null && !AppUtil2.isEmpty(databaseName)){
				needCopy = true;
			}
		}
	}
	
	/**
	 * 复制数据库
	 * @param dbName
	 * @return
	 */
	public static boolean copyDatabase(String dbName){
		boolean ret = false;
		if (!AppUtil2.isEmpty(dbName)){
			// The raw resource name is the database name up to its first dot, e.g. "stock.db"
			// becomes "stock". A name without a dot is used whole.
			int resId = AppUtil2.getRawResourceId(AppManager.activity,dbName.indexOf(".") >= 0 ? dbName.substring(0,dbName.indexOf(".")) : dbName);
			// A resource id of 0 skips the copy and returns false.
			if (resId != 0){
				String file = AppManager.activity.getDatabasePath(dbName).getPath();
				File dir = AppManager.activity.getDatabasePath(dbName).getParentFile();
				// mkdir creates only one directory level. If the directory is still missing,
				// opening the stream throws FileNotFoundException and false is returned.
				if (!dir.exists())
					dir.mkdir();
				FileOutputStream os = null;
				try{
					os = new FileOutputStream(file);
				}catch(FileNotFoundException e){
					e.printStackTrace();
					return ret;
				}
				InputStream is = AppManager.activity.getResources().openRawResource(resId);
				// Copies in 8192-byte chunks until read returns -1 at end of stream.
				byte []buff = new byte[1024*8];
				try{
					while (true){
						int count = is.read(buff);
						if (count <= 0)
							break;
						os.write(buff,0,count);
						os.flush();
					}
				}catch(IOException e){
					try{ is.close(); }catch(IOException e2){}
					try{ os.close(); }catch(IOException e2){}
					// On a read or write error, both streams are closed and the partly written
					// file is deleted.
					new File(file).delete();
					return ret;
				}
				try{
					is.close();
					os.close();
					// true only when both closes succeed. A failing close leaves the copied file
					// in place but returns false.
					ret = true;
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	/**
	 * 插入一行
	 * @param tableName 表名
	 * @param keys 字段名
	 * @param values 字段名与字段值
	 */
	public void insert2(String tableName, LinkedList<String>keys,Map<String,String> values)
	{
		if (getDatabase() != null){
			ContentValues val = new ContentValues();	//数据库作业
			// Bounded by values.size() but indexing keys, so only the first min(values.size(),
			// keys.size()) keys are written. With keys [a,b] and values {a,c}, looking up b gives
			// null and toString throws NullPointerException.
			for (int i=0;i < values.size();i++){
				if (i >= 0 && i< keys.size())
					val.put(keys.get(i).toString(),values.get(keys.get(i).toString()).toString());
			}
			// insert returns the new row id, or -1 on failure. With "id" as the null column, an
			// empty ContentValues still inserts a row that holds only an id.
			long rt = getDatabase().insert(tableName,"id", val);
			Log.e("Toum","Insert:"+rt+";;"+tableName);
		}
	}

	/**
	 * 插入多行
	 * 
	 * @param tableName 表名
	 * @param keys 字段名
	 * @param values 多行（每行按照key插入到对应的字段中)
	 */
	public void insertAll(String tableName,LinkedList<String>keys,LinkedList<Map<String,String>> values){
		// Rows go through insert2 one at a time with no transaction, so rows inserted before one
		// that throws stay in the table.
		if (tableName != null && tableName.length() > 0 && keys != null && keys.size() > 0 && values != null && values.size() > 0 && getDatabase() != null){
			for (int i=0;i < values.size();i++){
				insert2(tableName,keys,values.get(i));
			}
		}
	}
	/**
	 * 更新表中的行
	 * @param tableName 表名
	 * @param map 需要更新的列:值
	 * @param where 更新条件
	 * @param whereValues 条件的值
	 * @return 更新的行数，数据库不可用时为-1
	 */
	public int update2(String tableName, Map<String, String> map,String where,String []whereValues)
	{
		if (getDatabase() != null){
			int ret=-1;
			ContentValues val = new ContentValues(); // 数据库作业 
			for (Map.Entry<String, String> entry : map.entrySet()){
				val.put(entry.getKey(), entry.getValue()); 
			}
			// update returns the number of rows changed. A null where updates every row.
			ret = getDatabase().update(tableName, val,where,whereValues);
			return ret;
		}
		return -1;
	}

	
	/**
	 * 删除多条语句
	 * @param tableName
	 * @param keys where条件（如把条件全部拼成一个字串vector存放也可）
	 * @param values 条件的的值
	 */
	public void deleteByKeys(String tableName,LinkedList<String> keys,LinkedList<String []> values){
		// Pairs by index: keys.get(i) is a where clause and values.get(i) holds its arguments. If
		// the list sizes differ, nothing is deleted.
		if (tableName != null && tableName.length() > 0 && keys != null && keys.size() > 0 && values != null && values.size() > 0 && keys.size() == values.size() && getDatabase() != null)
			for (int i=0;i < keys.size();i++){
				int pos = getDatabase().delete(tableName,keys.get(i), values.get(i));
				TztLog.errorWithTime("db","delete();pos="+pos);
			}
	}
	
	public void deleteRows(String tableName,String where,String []params){
		delete2(tableName, where, params);
	}

	public void delete2(String tableName,String where,String []params){
		if (getDatabase() != null){
			int pos = getDatabase().delete(tableName,where,params);
			TztLog.errorWithTime("db","delete();pos="+pos);
		}
	}
	
	/**
	 * Runs a statement that returns no rows, binding bindArgs to its ? placeholders, and logs the
	 * same message whatever the statement is.
	 */
	public void execSql(String sql,Object []bindArgs){
		if (getDatabase() != null){
			getDatabase().execSQL(sql,bindArgs);
			TztLog.errorWithTime("db","delete();");
		}
	}

	/**
	 * 删除本表中某一个字段值
	 */
	public void deleteByValue(String tableName,String column,String value){
		// Column "1" deletes every row in the table, with or without a value. Any other column
		// deletes rows equal to value.
		if (tableName != null && tableName.length() > 0 && column != null && column.length() > 0 && (column.equals("1") || (value != null && value.length() > 0)) && getDatabase() != null){
			int pos;
			if (column.equals("1"))
				pos = getDatabase().delete(tableName,column, null);
			else
				pos = getDatabase().delete(tableName,column + " = ?", new String[]{ value == null ? "" : value });
			TztLog.errorWithTime("db","delete();pos="+pos);
		}
	}
	
	/**
	 * 根据条件删除多个表中的行
	 * @param tableNames 表名
	 * @param column 字段名
	 * @param value 字段值
	 */
	public void deleteBatch(LinkedList<String> tableNames,String column,String value){
		// Applies the same guard as deleteByValue once, then passes the same column and value for
		// each table. For example, column "1" empties every listed table.
		if (tableNames != null && tableNames.size() > 0 && column != null && column.length() > 0 && (column.equals("1") || (value != null && value.length() > 0)) && getDatabase() != null){
			for (int i=0;i < tableNames.size();i++){
				deleteByValue(tableNames.get(i).toString(),column,value);
			}
		}
	}
	
	/**
	 * 查询语句
	 * 
	 * @param tableName
	 *            : 表名
	 * @param columns
	 *            : 指定列(字段)表明
	 * @param selection
	 *            : where 子句的参数(别名) selection的值为null则相等该条件判断为真
	 * @param selectionArgs
	 *            : 传入上面的where子句参数值
	 * @param orderBy
	 *            : 排序方式
	 * @param limit
	 *            : 限定条数
	 * @return
	 */
	public Vector query(String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit)
	{
		return query2(tableName, columns, selection, selectionArgs, orderBy, limit);
	}

	public Vector query2(String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit)
	{

		Vector result = new Vector();
		if (tableName != null && tableName.length() > 0)
		{
			if (getDatabase() != null)
			{
				try{
					// An empty orderBy becomes null, so no ORDER BY clause is added.
					if (AppUtil2.isEmpty(orderBy))
						orderBy = null;
					// groupBy and having are always null. limit is passed as text, for example
					// "10".
					cursor = getDatabase().query(tableName, columns, selection, selectionArgs, null, null, orderBy, limit);
					if (cursor != null)
					{
						result.clear();
						cursor.moveToFirst(); // 指针移动到第一行
						while (!cursor.isAfterLast())
						{
							Map newTarget = new HashMap();
							newTarget.clear();
							// Only the listed columns are copied, so a null columns array throws
							// NullPointerException here, which is caught and turns the result into
							// null.
							for (int i = 0; i < columns.length; i++)
							{
								String columnName = columns[i];
								// A qualified name such as "t.price" is stored and looked up as
								// "price". With a leading dot (indexOf 0), the name is kept whole.
								if (columnName.indexOf(".") > 0)
									columnName = columnName.substring(columnName.indexOf(".") + 1);
								// An unknown column gives index -1. The exception is caught and
								// null is returned.
								newTarget.put(columnName, cursor.getString(cursor.getColumnIndex(columnName)));
							}
							result.add(newTarget);
							cursor.moveToNext(); // 一次移动一行
						}
					}
				}catch(Exception e){
					// Any exception gives null. An empty table name also gives null, but a null
					// database gives an empty Vector, so callers must handle both.
					result = null;
				}finally{
					if (cursor != null)
						cursor.close();
				}
			}
		}
		else
			result = null;
		return result;
	}

	/**
	 * 带表达式的查询
	 * @param sql　sql语句
	 * @param selectionArgs where语句的值
	 * @param columns 列名
	 * @return
	 */
	public Vector rawQuery2(String sql,String []selectionArgs,String []columns){

		Vector vector = new Vector();		//select * 或 select 语句
		if (getDatabase() != null){
			try{
				// selectionArgs bind to the ? placeholders in sql. The columns array is separate
				// from the SELECT list and only picks which result columns are copied.
				cursor = getDatabase().rawQuery(sql,selectionArgs);
				if (cursor != null)
				{
					vector.clear();
					cursor.moveToFirst(); // 指针移动到第一行
					while (!cursor.isAfterLast())
					{
						Map newTarget = new HashMap();
						newTarget.clear();
						// columns must list every name to copy. A null array throws, which is
						// caught, and null is returned.
						for (int i = 0; i < columns.length; i++)
						{
							String columnName = columns[i];
							if (columnName.indexOf(".") > 0)
								columnName = columnName.substring(columnName.indexOf(".") + 1);
							newTarget.put(columnName, cursor.getString(cursor.getColumnIndex(columnName)));
						}
						vector.add(newTarget);
						cursor.moveToNext(); // 一次移动一行
					}
				}
			}catch(Exception e){
				vector = null;
			}finally{
				if (cursor != null)
					cursor.close();
			}
		}
		// An empty Vector means no rows matched; null means an exception was caught.
		return vector;
	}
	/**
	 * 取得表名
	 * @return
	 */
	public LinkedList<String> getTableNames()
	{
		// Returns the stored list itself, so caller changes affect a later createTables.
		return tableNames;
	}

	/**
	 * 设置表名
	 * @param tableNames
	 */
	public void setTableNames(LinkedList<String> tableNames)
	{
		this.tableNames = tableNames;
	}

	/**
	 * 取表的字段（列）
	 * @return
	 */
	public Map<String, String[]> getTableColumns()
	{
		return tableColumns;
	}

	/**
	 * 设置表的字段（列）
	 * @param tableColumns
	 */
	public void setTableColumns(Map<String, String[]> tableColumns)
	{
		this.tableColumns = tableColumns;
	}

	/**
	 * Puts the value field that matches s.id into val under s.name. An unknown id adds nothing.
	 */
	public void putField(ContentValues val, DataStruct s)
	{
		if (val != null && s != null){
			switch (s.id)
			{
				case TYPE_BLOB:
					val.put(s.name, s.bytesValue);
					break;
				case TYPE_DOUBLE:
					val.put(s.name, s.doubleValue);
					break;
				case TYPE_FLOAT:
					val.put(s.name, s.floatValue);
					break;
				case TYPE_INT:
					val.put(s.name, s.intValue);
					break;
				case TYPE_LONG:
					val.put(s.name, s.longValue);
					break;
				case TYPE_SHORT:
					val.put(s.name, s.shortValue);
					break;
				case TYPE_STRING:
					val.put(s.name, s.stringValue);
					break;
				case TYPE_NULL:
					val.putNull(s.name);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Reads column s.name of the current row into the field for s.id and returns the same struct.
	 * The cursor must already be on a row.
	 */
	public DataStruct getField(Cursor cursor, DataStruct s)
	{
		if (cursor != null && s != null){
			switch (s.id)
			{
				case TYPE_BLOB:
					s.bytesValue = cursor.getBlob(cursor.getColumnIndex(s.name));
					break;
				case TYPE_DOUBLE:
					s.doubleValue = cursor.getDouble(cursor.getColumnIndex(s.name));
					break;
				case TYPE_FLOAT:
					s.floatValue = cursor.getFloat(cursor.getColumnIndex(s.name));
					break;
				case TYPE_INT:
					s.intValue = cursor.getInt(cursor.getColumnIndex(s.name));
					break;
				case TYPE_LONG:
					s.longValue = cursor.getLong(cursor.getColumnIndex(s.name));
					break;
				case TYPE_SHORT:
					s.shortValue = cursor.getShort(cursor.getColumnIndex(s.name));
					break;
				case TYPE_STRING:
					s.stringValue = cursor.getString(cursor.getColumnIndex(s.name));
					break;
			}
		}
		return s;
	}

	/**
	 * 构建where子句
	 * @param fieldNames 字段名
	 * @param fieldValues 字段值
	 * @return
	 */
	public String buildWhereClause(String []fieldNames,String []fieldValues){
		// Joins name = quoted-value pairs with " and ". For example, names {a,b} and values
		// {1,x'y} give "a = '1' and b = 'x''y'". A null value becomes the quoted text 'null', and
		// empty or unequal arrays give "".
		String ret = "";
		if (fieldNames != null && fieldNames.length > 0){
			if (fieldValues != null && fieldValues.length > 0 && fieldNames.length == fieldValues.length){
				for (int i=0;i < fieldNames.length;i++){
					String rel = "=";	//关系
					ret +=  (i > 0 ? " and " : "")+fieldNames[i]+" "+rel+" "+DatabaseUtils.sqlEscapeString(String.valueOf(fieldValues[i]));
				}
			}
		}
		return ret;
	}
	
	/**
	 * 返回数据库
	 * @return
	 */
	public SQLiteDatabase getDatabase(){
		// Opens a writable handle only when the field is null. A handle closed with close()
		// elsewhere is still returned, since the field keeps that reference.
		if (database == null)
			database = getWritableDatabase();
		return database;
	}
}
