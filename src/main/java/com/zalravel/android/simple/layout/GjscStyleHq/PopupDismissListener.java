/*
 * When the account popup closes, turns the login layout's account records into one line keyed by
 * AppManager.clientIp and writes it to local store 19. Each record array becomes one '&'-joined
 * string, and these strings are then joined with '|'.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.LocalStore;

import java.util.LinkedList;

class PopupDismissListener implements PopupWindow.OnDismissListener {
   final TradeLoginLayout owner;

   PopupDismissListener(TradeLoginLayout owner) {
      this.owner = owner;
   }

   @Override
   public void onDismiss() {
      LinkedList records = new LinkedList();
      records.clear();
      if(this.owner.accountRecords != null && this.owner.accountRecords.size() > 0) {
         for(int i = 0; i < this.owner.accountRecords.size(); ++i) {
            String[] account = this.owner.accountRecords.get(i);
            // Null entries and arrays with fewer than four fields are skipped.
            if(account != null && account.length >= 4) {
               String prefix = "" + account[0] + "&";
               if(!AppUtil2.isEmpty(prefix)) {
                  // Fields past index 7 are dropped. Exactly four fields keep a trailing '&':
                  // {a,b,c,d} gives "a&b&c&d&", while {a,b,c,d,e} gives "a&b&c&d&e".
                  String recordStr = account.length > 7?prefix + account[1] + "&" + account[2] + "&" + account[3] + "&" + account[4] + "&" + account[5] + "&" + account[6] + "&" + account[7]:(account.length > 6?prefix + account[1] + "&" + account[2] + "&" + account[3] + "&" + account[4] + "&" + account[5] + "&" + account[6]:(account.length > 5?prefix + account[1] + "&" + account[2] + "&" + account[3] + "&" + account[4] + "&" + account[5]:(account.length > 4?prefix + account[1] + "&" + account[2] + "&" + account[3] + "&" + account[4]:prefix + account[1] + "&" + account[2] + "&" + account[3] + "&")));
                  records.add(recordStr);
               }
            }
         }
      }

      // store the remaining account records as one "|"-separated line
      try {
         LocalStore store = new LocalStore(19, true);
         String line = "";

         for(int i = 0; i < records.size(); ++i) {
            line = line + (String)records.get(i) + "|";
         }

         // Every record is followed by '|', and the line ends with CRLF. With no records the line
         // is just the IP, '=' and CRLF, and it is still written.
         line = AppManager.clientIp + "=" + line + "\r\n";
         store.write(line.getBytes());
         store.save();
      } catch (Exception e) {
         // Write or save failures are printed and swallowed.
         e.printStackTrace();
      }

   }
}
