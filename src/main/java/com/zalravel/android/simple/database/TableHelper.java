/*
 * Writes and reads rows described as lists of DataStruct, using each field's name as the column
 * name. Inserts and updates build their ContentValues through the superclass putField, and queries
 * turn each cursor column back into a DataStruct through getField. queryRows and updateRows close
 * the database after use, but insertRow does not.
 */
package com.zalravel.android.simple.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.TztLog;

import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

public class TableHelper extends DatabaseHelper2
{

	public TableHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory cursorfactory, int version, LinkedList<String> names, 
			Map<String, String[]> columns)
	{
		super(context, name, cursorfactory, version, names, columns);
	}

	public TableHelper(Context context, String name, int version, LinkedList<String> names, Map<String, String[]> columns)
	{
		this(context, name, null, version, names, columns);
	}

	public TableHelper(Context context, String name, LinkedList<String> names, Map<String, String[]> columns)
	{
		this(context, name, 1, names, columns);
	}

	/**
	 * insertOrThrow makes a failed insert raise SQLException, which is printed and ends the call;
	 * on success the new row id is logged.
	 */
	public void insertRow(String table, LinkedList<DataStruct> fields)
	{
		if(table!=null && table.length() > 0 && fields!=null && fields.size() > 0)
		{
			SQLiteDatabase sqlitedatabase = getWritableDatabase();
			if(sqlitedatabase!=null)
			{
				int count = fields.size();
				ContentValues contentvalues = new ContentValues();
				for(int j = 0; j < count; j++)
					super.putField(contentvalues, fields.get(j));

				try
				{
					long rowId = sqlitedatabase.insertOrThrow(table, "id", contentvalues);
					TztLog.errorWithTime("db", (new StringBuilder("insert();pos=")).append(rowId).toString());
					return;
				}
				catch(SQLException sqlexception)
				{
					sqlexception.printStackTrace();
					return;
				}
			}
		}
	}

	/**
	 * Rows are inserted one by one, so a failing row is skipped and the rest are still inserted.
	 */
	public void insertRows(String table, LinkedList<LinkedList<DataStruct>> rows)
	{
		if(table!=null && table.length() > 0 && rows!=null && rows.size() > 0)
			for(int i = 0; i < rows.size(); i++)
				insertRow(table, rows.get(i));

	}

	/**
	 * Returns null for an empty table name or field list, or when the query fails. Returns an
	 * empty vector when nothing matches.
	 */
	public Vector<Vector<DataStruct>> queryRows(String table, LinkedList<DataStruct> fields, String selection, String selectionArgs[], String orderBy, String limit)
	{
		Vector<Vector<DataStruct>> rows = new Vector<Vector<DataStruct>>();
		if(table!=null && table.length() > 0)
			if(fields != null && fields.size() > 0)
			{
				SQLiteDatabase sqlitedatabase = getWritableDatabase();
				if(sqlitedatabase != null)
				{
					String sortOrder;
					// An empty orderBy means no ordering; otherwise the rows are sorted ascending
					// on it.
					if(AppUtil2.isEmpty(orderBy))
						sortOrder = "";
					else
						sortOrder = (new StringBuilder(String.valueOf(orderBy))).append(" asc").toString();
					try
					{
						// Columns follow the order of fields, so column j of the cursor is read
						// with fields.get(j).
						String columns[] = new String[fields.size()];
						for(int i = 0; i < fields.size(); i++)
							columns[i] = fields.get(i).name;

						cursor = sqlitedatabase.query(table, columns, selection, selectionArgs, null, null, sortOrder, limit);
						if(cursor != null)
						{
							cursor.moveToFirst();
							for(; !cursor.isAfterLast(); cursor.moveToNext())
							{
								Vector<DataStruct> row = new Vector<DataStruct>();
								for(int j = 0; j < columns.length; j++)
									row.add(getField(cursor, fields.get(j)));

								rows.add(row);
							}

						}
					}
					catch(Exception exception)
					{
						String trace = TztLog.stackTraceOf(exception);
						TztLog.errorWithTime("error", trace);
						// Any failure turns the whole result into null, even when some rows were
						// already read.
						rows = null;
					}
					finally
					{
						// The cursor is closed whether the read succeeds or fails.
						if(cursor != null)
							cursor.close();
					}
					// The database is closed after each query, so the next call opens it again
					// through getWritableDatabase.
					sqlitedatabase.close();
				}
			} else
			{
				rows = null;
			}
		else
			rows = null;
		return rows;
	}

	/**
	 * whereClause uses ? placeholders filled from whereArgs, and at least one argument is
	 * required; the count of updated rows is only logged.
	 */
	public void updateRows(String table, LinkedList<DataStruct> fields, String whereClause, String whereArgs[])
	{
		if(table!=null && table.length() > 0 && fields!=null && fields.size() > 0 && whereClause!=null && whereClause.length() > 0 && whereArgs!=null && whereArgs.length > 0)
		{
			SQLiteDatabase sqlitedatabase = getWritableDatabase();
			if(sqlitedatabase!=null)
			{
				int count = fields.size();
				ContentValues contentvalues = new ContentValues();
				for(int j = 0; j < count; j++)
					super.putField(contentvalues, fields.get(j));

				int updated = sqlitedatabase.update(table, contentvalues, whereClause, whereArgs);
				TztLog.errorWithTime("db", (new StringBuilder("update();rows=")).append(updated).toString());
				sqlitedatabase.close();
				return;
			}
		}
	}
}
