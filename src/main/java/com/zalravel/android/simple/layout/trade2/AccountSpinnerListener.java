/*
 * Keeps the available-count fields in step with the chosen account. Any account selection asks the
 * page to query the count again for both the split and the merge count fields.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class AccountSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final FundSplitMergePage page;
    
    AccountSpinnerListener(final FundSplitMergePage page) {
        this.page = page;
    }
    
    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (parent == null) {
            return;
        }
        // Both tags are requested, but handleFieldAction returns at once on a null view. Only the
        // count field that exists on this page's layout starts a query.
        this.page.handleFieldAction(this.page.findViewWithTag("fundpanhou_fenchai_cancount"), 1, "");
        this.page.handleFieldAction(this.page.findViewWithTag("fundpanhou_hebing_cancount"), 1, "");
    }
    
    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
