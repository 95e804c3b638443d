/*
 * Deletes one account from the popup list. It first removes every stored record whose first field
 * equals that account, then removes the list entry at the captured position and refreshes the
 * adapter.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    private final int position;

    final AccountListAdapter adapter;

    DeleteClickListener(AccountListAdapter adapterTmp, int positionTmp) {
        this.adapter = adapterTmp;
        this.position = positionTmp;
    }

    @Override
    public void onClick(View v) {
        String aUserId = adapter.outer.owner.accountList.get(position);
        if (adapter.outer.owner.accountRecords != null && adapter.outer.owner.accountRecords.size() > 0) {
            for (int i = 0; i < adapter.outer.owner.accountRecords.size(); i++) {
                String[] temp = adapter.outer.owner.accountRecords.get(i);
                // Each record is an array whose element 0 is compared with the account; all
                // matching records are removed, not just the first.
                if (temp[0].equals(aUserId)) {
                    adapter.outer.owner.accountRecords.remove(i);
                    // Stepping the index back after a removal keeps the next record, which has
                    // shifted into slot i, from being skipped.
                    i--;
                }
            }
        }

        // The entry is read at the start of the method, before it is removed here, because the
        // account text is needed to match records.
        adapter.outer.owner.accountList.remove(position);

        adapter.outer.accountAdapter.notifyDataSetChanged();
    }
}
