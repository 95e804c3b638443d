/*
 * Manages a local SQLite database of stocks and markets used for stock search. The constructor
 * copies a bundled database file into place when none exists, then builds a TableHelper with three
 * tables, a joined view and two indexes. DownloadStockTask and UpdateStockTask write full or
 * incremental lists on single-thread executors, reaching the helper through the package-visible
 * database field. The update date is kept in stockupdata and cached in curDate. Searches run a
 * LIKE query over the view and turn its rows into de-duplicated list items with add or remove
 * icons.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.database.TableHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StockDatabase {
   /**
    * The parent folder of the app's database path for the file, plus a trailing slash. It is
    * computed once when the class loads, so AppManager must already return its application by
    * then.
    */
   public static final String DB_DIR = AppManager.getApplication().getDatabasePath("reqdata.db").getParent() + "/";
   public static final String DB_NAME = "reqdata.db";
   private final String marketIdColumn = "marketid";
   private final String marketListTable = "marketlist";
   private final String marketStatusColumn = "marketstatus";
   private final String marketTypeColumn = "markettype";
   private final String queryViewName = "queryview";
   private final String stockCodeColumn = "stockcode";
   private final String stockNameColumn = "stockname";
   private final String stockPinyinColumn = "stockpyjc";
   private final String stockUpdateTable = "stockupdata";
   private final String typeColumn = "stocktype";
   private final String updateDateColumn = "updatedate";
   private final String userStockTable = "userstocklocal";
   private final String joinMarketIdColumn = "marketid";
   private final String joinMarketTypeColumn = "markettype";
   private final String joinStockCodeColumn = "stockcode";
   private final String joinStockNameColumn = "stockname";
   private final String joinStockPinyinColumn = "stockpyjc";
   protected AppManager app;
   /**
    * The last update date read by hasUpdateDate; empty when none is stored.
    */
   private String curDate;
   /**
    * Package-visible so the download and update tasks can run their SQL through it; assigned by
    * initDatabase.
    */
   TableHelper database;

   public StockDatabase(AppManager app) {
      this.curDate = "";
      this.curDate = "";
      this.app = app;
      // Stores a fixed marker string in app.menuTextD whenever that field holds something else.
      if (!"[20150806]002".equals(app.menuTextD)) {
         app.menuTextD = "[20150806]002";
      }

      // The bundled file is copied before initDatabase so the helper opens it rather than a new
      // empty file. A failed copy is ignored here.
      if (!databaseExists("reqdata.db")) {
         copyDatabase("reqdata.db");
      }

      this.initDatabase();
   }

   /**
    * Returns true if the file opens read-only, or if opening throws but the file is on disk.
    * Returns false for an empty name.
    */
   public static boolean databaseExists(String fileName) {
      boolean exists = false;
      if (!AppUtil2.isEmpty(fileName)) {
         check: {
            String path = DB_DIR + fileName;

            SQLiteDatabase db;
            try {
               db = SQLiteDatabase.openDatabase(path, (SQLiteDatabase.CursorFactory)null, SQLiteDatabase.OPEN_READONLY);
            } catch (SQLException e) {
               // the file may still be there even if it cannot be opened
               if (!(new File(path)).exists()) {
                  break check;
               }

               exists = true;
               break check;
            }

            // The handle is only needed to test that the file opens, so it is closed at once.
            if (db != null) {
               db.close();
            }

            if (db != null) {
               exists = true;
            }
         }
      }

      return exists;
   }

   // copies the bundled raw resource named like the file (without extension) into the databases folder
   public static boolean copyDatabase(String split) {
      if (AppUtil2.isEmpty(split)) {
         return false;
      } else {
         // The name must contain a dot, and the text before the first dot names the raw resource:
         // "reqdata.db" gives "reqdata".
         String resourceName = split.substring(0, split.indexOf("."));
         int reqNamesId = AppUtil2.getRawResourceId(AppManager.activity, resourceName);
         // A zero id is taken to mean there is no such resource.
         if (reqNamesId == 0) {
            return false;
         } else {
            String des = DB_DIR + split;
            File dir = new File(DB_DIR);
            if (!dir.exists()) {
               dir.mkdir();
            }

            FileOutputStream dataOutS;
            try {
               dataOutS = new FileOutputStream(des);
            } catch (FileNotFoundException e) {
               e.printStackTrace();
               return false;
            }
            InputStream dataInS = AppManager.getApplication().getResources().openRawResource(reqNamesId);
            byte[] buffer = new byte[8192];
            try {
               int count;
               while ((count = dataInS.read(buffer)) > 0) {
                  dataOutS.write(buffer, 0, count);
                  dataOutS.flush();
               }
            } catch (IOException e) {
               try { dataInS.close(); } catch (IOException e2) {}
               try { dataOutS.close(); } catch (IOException e2) {}
               // The half-written file is removed because databaseExists reports any file on disk
               // as present, even one that fails to open, which would stop a later copy.
               new File(des).delete();
               return false;
            }

            // Success is reported only if both streams close without error; the copied file stays
            // either way.
            boolean copied = false;
            try {
               dataInS.close();
               dataOutS.close();
               copied = true;
            } catch (IOException e) {
               e.printStackTrace();
            }

            return copied;
         }
      }
   }

   /**
    * The file is deleted only when the folder exists, and the result of delete is ignored.
    */
   public static void deleteDatabase(String split) {
      String str = DB_DIR + split;
      File file = new File(DB_DIR);
      if (file.exists()) {
         file = new File(str);
         file.delete();
      }

   }

   /**
    * Scans the list in order and returns true at the first item matching code, name and market
    * type. Returns false for a null item or a null or empty list.
    */
   private boolean containsStock(ListItem item, LinkedList<ListItem> items) {
      boolean found = false;
      if (items != null && items.size() > 0 && item != null) {
         for(int i = 0; i < items.size(); ++i) {
            ListItem other = items.get(i);
            String otherCode = other.code;
            String otherName = other.name;
            String otherMarket = other.marketType;
            String code = item.code;
            String name = item.name;
            String market = item.marketType;
            if (otherCode.equals(code) && otherName.equals(name) && otherMarket.equals(market)) {
               return true;
            }
         }
      }

      return found;
   }

   public void downloadStocks(String[][] stocks, String[][] markets, String date) {
      boolean hasDate = this.hasUpdateDate();
      // Runs only for a first fill, when no date is stored and there are stocks. shutdown lets the
      // queued task finish but accepts no more work, and the date is reported right away, before
      // the inserts are done.
      if (!hasDate && stocks != null && stocks.length > 0) {
         ExecutorService executor = Executors.newSingleThreadExecutor();
         executor.execute(new DownloadStockTask(this, date, stocks, markets));
         executor.shutdown();
         this.reportUpdateDate(date);
      }

   }

   public void updateStocks(String[][] stocks, String[][] markets, String date) {
      if (stocks != null && stocks.length > 0) {
         // Runs on the caller's thread before the task starts: every stock row stamped with the
         // stored date is moved to the new date. getUpdateDate is evaluated as a bind argument, so
         // it queries the tables first.
         String sql = String.format("update %s set %s=? where %s=?", "userstocklocal", "updatedate", "updatedate");
         this.database.getDatabase().execSQL(sql, new Object[]{date, this.getUpdateDate()});
         ExecutorService executor = Executors.newSingleThreadExecutor();
         executor.execute(new UpdateStockTask(this, date, markets, stocks));
         executor.shutdown();
         this.reportUpdateDate(date);
      }

   }

   public Cursor searchStocks(String keyword, int count) {
      if (AppUtil2.isEmpty(keyword)) return null;

      if (database == null) this.initDatabase();

      // Matches the keyword anywhere in code, name or pinyin, sorts by market id and returns at
      // most count rows. marketid is aliased as _id, the column Android cursor adapters require.
      // For keyword "60" each pattern is "%60%", and a count of 20 binds as "20".
      String format = String.format("select %s, %s, %s, %s as _id from %s where %s like ? or %s like ? or %s like ? order by %s ASC limit ?",
            new Object[]{stockCodeColumn, stockNameColumn, "markettype", "marketid", queryViewName, stockCodeColumn, stockNameColumn, stockPinyinColumn, "marketid"});

      Log.e("Toum", format);

      String[] condition = new String[]{'%' + keyword + '%', '%' + keyword + '%', '%' + keyword + '%', count + ""};
      return this.database.getDatabase().rawQuery(format, condition);
   }


   public boolean hasUpdateDate() {
      Vector results = null;
      boolean hasDate = false;

      try {
         // A failing read, such as a missing table, is ignored and treated like no rows.
         results = this.database.query("stockupdata", new String[]{"updatedate"}, (String)null, (String[])null, (String)null, (String)null);
      } catch (Exception e) {
         ;
      }

      if (results == null || results.size() <= 0) {
         // Falls back to the dates carried by userstocklocal rows that pass id>"1". If neither
         // source has rows, the method returns false.
         results = this.database.query("userstocklocal", new String[]{"updatedate"}, "id>?", new String[]{"1"}, (String)null, (String)null);
         if (results == null || results.size() <= 0) {
            return false;
         }
      }

      if (results.size() > 0) {
         // The last row's date wins. curDate is only set here, never cleared, so a caller that
         // needs a fresh value clears it first, as getUpdateDate does.
         Map map = (Map)results.get(results.size() - 1);
         if (map != null && map.get("updatedate") != null) {
            this.curDate = (String)map.get("updatedate");
         }
      }

      if (AppUtil2.isEmpty(this.curDate)) {
         this.curDate = "";
      } else {
         hasDate = true;
         Log.e("Toum", "m_sCurDate=" + this.curDate);
      }

      return hasDate;
   }

   public void reportUpdateDate(String dateString) {
      if (!AppUtil2.isEmpty(dateString)) {
         // The date is written to a LocalStore and saved; any failure while writing or saving is
         // swallowed.
         LocalStore store = new LocalStore(40, true);

         try {
            if (store != null && !AppUtil2.isEmpty(dateString)) {
               store.write(dateString);
            }

            store.save();
         } catch (Exception e) {
            ;
         }
      }

   }

   /**
    * Returns -1 for a null cursor, the same value getColumnIndex returns for a missing column; the
    * two methods below work the same way.
    */
   public int getMarketTypeIndex(Cursor cursor) {
      return cursor == null?-1:cursor.getColumnIndex(marketTypeColumn);
   }

   public int getStockCodeIndex(Cursor cursor) {
      return cursor == null?-1:cursor.getColumnIndex(stockCodeColumn);
   }

   public int getStockNameIndex(Cursor cursor) {
      return cursor == null?-1:cursor.getColumnIndex(stockNameColumn);
   }

   public String getUpdateDate() {
      // Clearing first stops a date from an earlier call being returned when the tables no longer
      // hold one.
      this.curDate = "";
      boolean hasDate = this.hasUpdateDate();
      String date;
      if (!hasDate) {
         date = "";
      } else {
         if (this.curDate == null) {
            this.curDate = "";
         }

         date = this.curDate;
      }

      return date;
   }

   public void initDatabase() {
      // Each map key is either a table name mapped to column definitions, or a name with a
      // (createview) or (createindex) suffix mapped to one full SQL statement.
      String[] stailCommand = new String[]{"updatedate varchar"};
      HashMap map = new HashMap();
      map.put("stockupdata", stailCommand);
      StringBuilder createTableCmd = null;
      String[] commands = new String[]{"stocktype varchar", "stockcode varchar", "stockname varchar", "stockpyjc varchar", "updatedate varchar"};
      map.put("userstocklocal", commands);
      commands = new String[]{"markettype integer", "marketid integer", "marketstatus integer"};
      map.put("marketlist", commands);
      commands = new String[1];
      // The view joins stocks to markets on stocktype = markettype. The WHERE on b.markettype
      // drops unmatched stocks, so only stocks whose type has a marketlist row above zero can be
      // found by a search.
      commands[0] = String.format("create view if not exists %s as select b.%s, a.%s ,a.%s, a.%s, b.%s FROM %s as a left outer join %s as b on a.%s = b.%s WHERE b.%s > 0", new Object[]{"queryview", "markettype", "stockcode", "stockname", "stockpyjc", "marketid", "userstocklocal", "marketlist", "stocktype", "markettype", "markettype"});
      map.put("queryview(createview)", commands);

      createTableCmd = new StringBuilder("userstocklocalindex");
      commands = new String[1];
      commands[0] = String.format("create index if not exists %s on %s(%s)", "userstocklocalindex", "userstocklocal", "stockcode,stockname,stockpyjc");
      map.put(createTableCmd + "(createindex)", commands);

      createTableCmd = new StringBuilder("marketlistindex");
      commands = new String[1];
      commands[0] = String.format("create index if not exists %s on %s(%s)", "marketlistindex", "marketlist", "markettype");
      map.put(createTableCmd + "(createindex)", commands);

      // The list puts the three tables ahead of the view and indexes that are built on them.
      LinkedList createTables = new LinkedList();
      createTables.add("stockupdata");
      createTables.add("userstocklocal");
      createTables.add("marketlist");
      createTables.add("queryview(createview)");
      createTables.add("userstocklocalindex(createindex)");
      createTables.add("marketlistindex(createindex)");

      database = new TableHelper(AppManager.getApplication(), DB_NAME, 4, createTables, map);
   }

   public LinkedList<ListItem> queryStocks(String keyword, int count) {
      LinkedList<ListItem> items = new LinkedList<ListItem>();
      items.clear();
      if (AppUtil2.isEmpty(keyword)) {
         return items;
      } else {
         if (this.database == null) {
            this.initDatabase();
         }

         Cursor cursor = this.searchStocks(keyword, count);
         if (cursor != null) {
            int code = this.getStockCodeIndex(cursor);
            int name = this.getStockNameIndex(cursor);
            int marketType = this.getMarketTypeIndex(cursor);
            // Each row is then reached by moveToPosition, so an empty cursor simply yields no
            // items.
            cursor.moveToFirst();
            int count_tmp = cursor.getCount();

            for(int i = 0; i < count_tmp; ++i) {
               cursor.moveToPosition(i);
               ListItem item = new ListItem();
               String str = cursor.getString(code);
               // A missing code or name becomes an empty string and a missing market type becomes
               // "0". A row whose market type is stored as empty text is skipped.
               if (str == null) {
                  str = "";
                  item.code = str;
               } else {
                  item.code = str;
               }

               str = cursor.getString(name);
               if (str == null) {
                  str = "";
                  item.name = str;
               } else {
                  item.name = str;
               }

               str = cursor.getString(marketType);
               if (str == null) {
                  str = "0";
                  item.marketType = str;
               } else {
                  item.marketType = str;
               }
               if (AppUtil2.isEmpty(item.marketType)) {
                  cursor.moveToNext();
                  continue;
               }
               StockEntry entry = new StockEntry(item.name, item.code, item.marketType);
               // Drops rows that repeat the code, name and market of an earlier item. The join can
               // yield one stock twice, for example when marketlist holds two rows of the same
               // type.
               if (!containsStock(item, items)) {
                  boolean isAdded = this.app.containsItem(entry);
                  String iconName;

                  // Codes of two characters or fewer get no icon. Otherwise the icon is the delete
                  // one when app.containsItem finds the entry, and the add one if not.
                  if (entry.code.length() <= 2) {
                     item.iconResource = 0;
                  } else if (isAdded) {
                     iconName = "tzt_padquerydelstock";
                     item.iconResource = AppUtil2.getDrawableId(AppManager.getApplication(), iconName);
                  } else {
                     iconName = "tzt_padqueryaddstock";
                     item.iconResource = AppUtil2.getDrawableId(AppManager.getApplication(), iconName);
                  }

                  items.add(item);
               }
            }
         }

         // The cursor is closed after its rows are copied, so the returned list does not depend on
         // it.
         if (cursor != null) {
            cursor.close();
         }

         return items;
      }
   }
}
