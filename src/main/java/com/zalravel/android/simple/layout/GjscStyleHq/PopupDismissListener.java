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
      // Records with fewer than four fields are skipped. Up to eight fields are joined with '&'
      // and any extra fields are dropped. {a,b,c,d} gives "a&b&c&d&", while {a,b,c,d,e} gives
      // "a&b&c&d&e" with no trailing '&'.
      if(this.owner.accountRecords != null && this.owner.accountRecords.size() > 0) {
         for(int account3 = 0; account3 < this.owner.accountRecords.size(); ++account3) {
            String[] account = this.owner.accountRecords.get(account3);
            if(account != null && account.length >= 4) {
               String account2 = "" + account[0] + "&";
               if(!AppUtil2.isEmpty(account2)) {
                  String recordStr = account.length > 7?account2 + account[1] + "&" + account[2] + "&" + account[3] + "&" + account[4] + "&" + account[5] + "&" + account[6] + "&" + account[7]:(account.length > 6?account2 + account[1] + "&" + account[2] + "&" + account[3] + "&" + account[4] + "&" + account[5] + "&" + account[6]:(account.length > 5?account2 + account[1] + "&" + account[2] + "&" + account[3] + "&" + account[4] + "&" + account[5]:(account.length > 4?account2 + account[1] + "&" + account[2] + "&" + account[3] + "&" + account[4]:account2 + account[1] + "&" + account[2] + "&" + account[3] + "&")));
                  records.add(recordStr);
               }
            }
         }
      }

      // store the remaining account records as one "|"-separated line
      try {
         LocalStore account3 = new LocalStore(19, true);
         String account4 = "";

         // Each record is followed by '|'. The line becomes clientIp + "=" + records + CRLF, so an
         // empty list still writes "ip=\r\n".
         for(int i = 0; i < records.size(); ++i) {
            account4 = account4 + (String)records.get(i) + "|";
         }

         account4 = AppManager.clientIp + "=" + account4 + "\r\n";
         account3.write(account4.getBytes());
         account3.save();
      } catch (Exception e) {
         // A failed write is only printed, and the popup still closes.
         e.printStackTrace();
      }

   }
}
