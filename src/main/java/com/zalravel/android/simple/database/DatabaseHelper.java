/*
 * Creates SQLite tables from a list of table names and a map from each name to its column names,
 * then inserts, updates, deletes and reads rows of string values. The names and columns must be
 * set, normally through the constructor, before the framework first creates the database, because
 * onCreate reads them only then. Row values are passed as maps keyed by column name, with a
 * separate list giving the column order. Every operation opens the database through
 * getWritableDatabase and does nothing when its arguments fail the guards.
 */
package com.zalravel.android.simple.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalravel.android.simple.tool.TztLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper
{

	/**
	 * Empty or null names and columns are not stored, so those fields stay null and onCreate then
	 * creates no tables.
	 */
	public DatabaseHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory cursorfactory, int version, LinkedList<String> names, 
			Map<String, String[]> columns)
	{
		super(context, name, cursorfactory, version);
		if(names!=null && names.size() > 0)
			setTableNames(names);
		if(columns!=null && columns.size() > 0)
			setTableColumns(columns);
	}

	public DatabaseHelper(Context context, String name, int version, LinkedList<String> names, Map<String, String[]> columns)
	{
		this(context, name, null, version, names, columns);
	}

	/**
	 * Uses version 1 and no cursor factory.
	 */
	public DatabaseHelper(Context context, String name, LinkedList<String> names, Map<String, String[]> columns)
	{
		this(context, name, 1, names, columns);
	}

	// Creates one table per configured name, each with an integer id and varchar columns
	@Override
	public void onCreate(SQLiteDatabase database)
	{
		// Needs both the names and the map, with equal sizes; columns are looked up by table name,
		// so a name missing from the map or mapped to an empty array is skipped.
		if(getTableNames()!=null && getTableNames().size() > 0 && getTableColumns()!=null && getTableColumns().size() > 0 && getTableNames().size() == getTableColumns().size())
		{
			for(int i = 0; i < getTableNames().size(); i++)
			{
				String tableName = getTableNames().get(i).toString();
				String columns[] = getTableColumns().get(tableName);
				if(columns!=null && columns.length > 0)
				{
					String columnDefs = "id integer primary key,";
					for(int j = 0; j < columns.length; j++)
						columnDefs = (new StringBuilder(String.valueOf(columnDefs))).append(columns[j]).append(" varchar,").toString();
					// Drops the trailing comma; names [quotes] with {quotes: [code, price]} give
					// "id integer primary key,code varchar,price varchar".
					columnDefs = columnDefs.substring(0, columnDefs.length() - 1);
					createTable(database, tableName, columnDefs);
				}
			}
		}
	}

	/**
	 * A version change leaves existing tables and rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
	}

	/**
	 * "if not exists" lets this run again on an existing table without failing; any null or empty
	 * argument makes it do nothing.
	 */
	public void createTable(SQLiteDatabase sqlitedatabase, String table, String columnDefs)
	{
		if(table!=null && table.length() > 0 && columnDefs!=null && columnDefs.length() > 0 && sqlitedatabase!=null)
		{
			String sql = (new StringBuilder("create table if not exists ")).append(table).append("(").append(columnDefs).append(")").toString();
			sqlitedatabase.execSQL(sql);
		}
	}

	/**
	 * Runs deleteRows on each listed table with the same where column and value; a column of "1"
	 * clears each table.
	 */
	public void deleteFromTables(LinkedList<String> tables, String whereColumn, String whereValue)
	{
		if(tables!=null && tables.size() > 0 && whereColumn!=null && whereColumn.length() > 0 && (whereColumn.equals("1") || whereValue!=null && whereValue.length() > 0) && getWritableDatabase()!=null)
		{
			for(int i = 0; i < tables.size(); i++)
			{
				String table = tables.get(i).toString();
				deleteRows(table, whereColumn, whereValue);
			}

		}
	}

	public void deleteRows(String table, String whereColumn, String whereValue)
	{
		if(table!=null && table.length() > 0 && whereColumn!=null && whereColumn.length() > 0 && (whereColumn.equals("1") || whereValue!=null && whereValue.length() > 0))
		{
			SQLiteDatabase sqlitedatabase = getWritableDatabase();
			if(sqlitedatabase!=null)
				if(!whereColumn.equals("1"))
				{
					// The value is inserted as written, so "code" and "600000" give "code =
					// 600000"; a text value must carry its own quotes.
					sqlitedatabase.delete(table, (new StringBuilder(String.valueOf(whereColumn))).append(" = ").append(whereValue).toString(), null);
				} else
				{
					// A where clause of "1" removes every row
					sqlitedatabase.delete(table, whereColumn, null);
				}
		}
	}

	public LinkedList<String> getTableNames()
	{
		return tableNames;
	}

	public Map<String, String[]> getTableColumns()
	{
		return tableColumns;
	}

	/**
	 * The list fixes the column order and the map supplies each value by column name; both must
	 * have the same size, and every listed column needs a non-null entry, since each value is
	 * converted with toString.
	 */
	public void insertRow(String table, LinkedList<String> columns, Map<String, String> values)
	{
		if(table!=null && table.length() > 0 && columns!=null && columns.size() > 0 && values!=null && values.size() > 0 && columns.size() == values.size())
		{
			SQLiteDatabase sqlitedatabase = getWritableDatabase();
			if(sqlitedatabase!=null)
			{
				ContentValues contentvalues = new ContentValues();
				for(int i = 0; i < values.size(); i++)
					if(i >= 0 && i < columns.size())
					{
						String key = columns.get(i).toString();
						String value = values.get(key).toString();
						contentvalues.put(key, value);
						TztLog.verbose("SQLiteDatabase", (new StringBuilder("Insert is key:")).append(columns.get(i).toString()).append(":value:").append(value).toString());
					}

				// "id" is passed as the null-column hack.
				sqlitedatabase.insert(table, "id", contentvalues);
				return;
			}
		}
	}

	/**
	 * Only the first row's size is checked here; each row is checked again by insertRow, which
	 * skips a row whose size differs.
	 */
	public void insertRows(String table, LinkedList<String> columns, LinkedList<Map<String, String>> rows)
	{
		if(table!=null && table.length() > 0 && columns!=null && columns.size() > 0 && rows!=null && rows.size() > 0 && columns.size() == rows.get(0).size())
			for(int i = 0; i < rows.size(); i++)
				insertRow(table, columns, rows.get(i));

	}

	/**
	 * Values are matched to columns as in insertRow, and the where clause is built as in
	 * deleteRows, with the value inserted as written.
	 */
	public void updateRow(String table, LinkedList<String> columns, Map<String, String> values, String whereColumn, String whereValue)
	{
		if(table!=null && table.length() > 0 && columns!=null && columns.size() > 0 && values!=null && values.size() > 0 && columns.size() == values.size() && whereColumn!=null && whereColumn.length() > 0 && whereValue!=null && whereValue.length() > 0)
		{
			SQLiteDatabase sqlitedatabase = getWritableDatabase();
			if(sqlitedatabase!=null)
			{
				ContentValues contentvalues = new ContentValues();
				for(int i = 0; i < values.size(); i++)
					contentvalues.put(columns.get(i).toString(), values.get(columns.get(i)).toString());

				sqlitedatabase.update(table, contentvalues, (new StringBuilder(String.valueOf(whereColumn))).append(" = ").append(whereValue).toString(), null);
				return;
			}
		}
	}

	/**
	 * Returns null for an empty table name or no database; otherwise a map of column to string
	 * from the first matching row only, or an empty map when nothing matches, because the loop
	 * stops at once when the cursor is after the last row. columns must be non-null for the loop.
	 */
	public Map<String, String> queryRow(String table, String columns[], String selection, String orderBy, String limit)
	{
		HashMap<String, String> result = null;
		if(table!=null && table.length() > 0)
		{
			SQLiteDatabase sqlitedatabase = getWritableDatabase();
			if(sqlitedatabase!=null)
			{
				// Always sorts ascending on orderBy.
				String sortOrder = (new StringBuilder(String.valueOf(orderBy))).append(" asc").toString();
				Cursor cursor = sqlitedatabase.query(table, columns, selection, null, null, null, sortOrder, limit);
				if(cursor!=null)
				{
					result = new HashMap<String, String>();
					cursor.moveToFirst();
					for(int i = 0; !cursor.isAfterLast() && i < columns.length; i++)
					{
						String key = columns[i];
						String value = cursor.getString(cursor.getColumnIndex(columns[i]));
						result.put(key, value);
					}
					cursor.close();

				}
			}
		}
		return result;
	}

	public void setTableColumns(Map<String, String[]> map)
	{
		tableColumns = map;
	}

	public void setTableNames(LinkedList<String> linkedlist)
	{
		tableNames = linkedlist;
	}

	/**
	 * Null until set by a setter or the constructor.
	 */
	private LinkedList<String> tableNames = null;
	private Map<String, String[]> tableColumns = null;
}
