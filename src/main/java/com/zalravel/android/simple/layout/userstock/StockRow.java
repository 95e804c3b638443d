/*
 * Plain holder for one stock row: text fields plus an integer status and sort index.
 */
package com.zalravel.android.simple.layout.userstock;

class StockRow {
    public String code;
    public String name;
    public String price;
    public String changeRate;
    public String market;
    public int status;
    public int sortIndex;
}
