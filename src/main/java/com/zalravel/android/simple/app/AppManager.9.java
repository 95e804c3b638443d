package com.zalravel.android.simple.app;

import android.util.Base64;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.tool.LogUtil;

public class AppManager {

    public boolean ready = false;

    public boolean autoLogin;
    public boolean autoLogin2;

    public final String defaultPage;

    public final int maxRows;

    public int pageType;
    public int currentIndex;
    public String accountName2;
    public boolean isPaused;
    public boolean isActive;

    public boolean isMarketCodeG(int nMarket) {
        switch(nMarket) {
            case 32:
            case 16:
            case 4608:
            case 4352:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeH(int nMarket) {
        switch(nMarket) {
            case 16:
            case 4352:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeM(int nMarket) {
        // 0x5110 also falls under the 0x5100 high-byte case below.
        if(nMarket == 0x5110) {
            return true;
        }
        // Only the high byte is compared, so 0x5100 to 0x58FF all match.
        switch(nMarket & 0xff00) {
            case ((int)(0x5100)):
            case ((int)(0x5200)):
            case ((int)(0x5300)):
            case ((int)(0x5400)):
            case ((int)(0x5500)):
            case ((int)(0x5600)):
            case ((int)(0x5700)):
            case ((int)(0x5800)):
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeI(int nMarket) {
        switch(nMarket) {
            case 0x33:
            case 0x34:
            case 0x4661:
            case 0x4662:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeA(int nMarket) {
        int dat;
        // From 0x1000 up, only the high byte counts, so 0x8105 matches as 0x8100. Below that, the
        // whole value is compared, and the character cases match their codes 81, 82 and 83.
        if(nMarket >= 0x1000) {
            dat = (nMarket & 0xff00);
        } else {
            dat = nMarket;
        }
        switch(dat) {
            case ((int)('Q')):
            case ((int)('R')):
            case ((int)('S')):
            case ((int)(0x8100)):
            case ((int)(0x8200)):
            case ((int)(0x8300)):
                return true;                
            default: return false;
        }
    }
    public boolean isMarketCodeB(int nMarket) {
        switch(nMarket) {
            case 0x11:
            case 0x12:
            case 0x13:                
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x1A:
            case 0x1B:
            case 0x21:
            case 0x22:
            case 0X23:
            case 0x25:
            case 0x26:
            case 0x27:
            case 0x2A:
            case 0x2B:
            case 0x1101:
            case 0x1102:
            case 0x1103:
            case 0x1104:
            case 0x1105:
            case 0x1106:
            case 0x110A:
            case 0x110C:
            case 0x1201:
            case 0x1202:
            case 0x1203:
            case 0x1204:
            case 0x1205:
            case 0x1206:
            case 0x120A:
            case 0x120B:
            case 0x120C:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeC(int nMarket) {
        switch(nMarket) {
            case 0x1A:
            case 0x25:
            case 0x2A:
            case 0x1105:
            case 0x1205:
            case 0x120A:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeD(int nMarket) {
        switch(nMarket) {
            case 0x11:
            case  0x16:
            case  0x1A:
            case  0x1B:
            case  0x21:
            case  0x25:
            case  0x26:
            case  0x2A:
            case  0x2B:
            case  0x1101:
            case  0x1105:
            case  0x1106:
            case  0x110C:
            case  0x1201:
            case  0x1205:
            case  0x1206:
            case  0x120A:
            case  0x120B:
            case  0x120C:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeE(int nMarket) {
        switch(nMarket) {
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x18:
            case 0x19:
            case 0x1A:
            case 0x1B:
            case 0x21:
            case 0x22:
            case 0x23:
            case 0x25:
            case 0x26:
            case 0x27:
            case 0x28:
            case 0x29:
            case 0x2A:
            case 0x2B:
                return true;
            default: break;
        }
        // Any value in these two ranges matches, on top of the exact list above.
        if((nMarket >= 0x1101 && nMarket <= 0x110F) || (nMarket >= 0x1201 && nMarket <= 0x120F)) {
            return true;
        }
        return false;
    }
    public boolean isMarketCodeF(int nMarket) {
        switch(nMarket) {
            case 0x12:
            case 0x22:
            case 0x1102:
            case 0x1202:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeK(int nMarket) {
        int dat;
        // This uses the same high-byte rule as isMarketCodeA.
        if(nMarket >= 0x1000) {
            dat = (nMarket & 0xff00);
        } else {
            dat = nMarket;
        }
        // Any masked value from 0x2000 to 0x2F00 matches, which already covers 0x2100 to 0x2300.
        if((dat & 0xf000) == 0x2000) {
            return true;
        }
        switch(dat) {
            case  ((int)('n')):
            case  ((int)('o')):
            case  ((int)('p')):
            case  ((int)(0x2100)):
            case  ((int)(0x2200)):
            case  ((int)(0x2300)):
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeN(int nMarket) {
        switch(nMarket) {
            case 0X5F40:
            case 0X5F41:
            case 0X5F42:
            case 0X5F43:
            case 0X5F44: 
            case 0X5F45: 
            case 0X5F46: 
            case 0X5F47: 
            case 0X5F48: 
            case 0X5F49: 
            case 0X5F4A: 
            case 0X5F4B: 
            case 0X5F4C: 
            case 0X5F4D: 
            case 0X5F4E: 
            case 0X5F4F: 
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeO(int nMarket) {
        switch(nMarket) {
            case 0X6100:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeJ(int nMarket) {
        int dat;
        if(nMarket >= 0x1000) {
            dat = (nMarket & 0xff00);
        } else {
            dat = nMarket;
        }
        // The exact list is checked on the full value, and the high-byte test runs after it.
        switch(nMarket) {
            case ((int)('Z')):  
            case ((int)('p')):  
            case  ((int)(0x2300)):
            case  0x2301:
            case  0x2302:
            case 0x5100:
                return true;
            default: break;
        }
        if((dat & 0xff00) == 0x5100) {
            return true;
        }
        return false;
    }
    public boolean isMarketCodeP(int nMarket) {
        switch(nMarket) {
            case 0x13:
            case 0x23:
            case 0x1103:
            case 0x1203:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeL(int nMarket) {
        int dat;
        // This uses the same high-byte rule as isMarketCodeA.
        if(nMarket >= 0x1000) {
            dat = (nMarket & 0xff00);
        } else {
            dat = nMarket;
        }
        switch(dat) {
            case ((int)('p')):
            case  ((int)(0x2300)):    
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeQ(int nMarket) {
        switch(nMarket) {
            case 0x18:
            case 0x19:
            case 0x28: 
            case 0x29: 
            case 0x1109:
            case 0x110D: 
            case 0x1209:
            case 0x120D:
                return true;
            default: return false;
        }
    }
    public boolean isAnyMarketCode(int nMarket) {
        if(isMarketCodeJ(nMarket) || isMarketCodeL(nMarket) || isMarketCodeG(nMarket) || isMarketCodeI(nMarket) || isMarketCodeM(nMarket)) {
            return true;
        }
        return false;
    }

    public boolean hasPendingRequest;
    public int lastTabId;    
    public boolean isRefreshing;
    public boolean isLoaded;
    public boolean isLandscapeLayout;
    public boolean expanded;
    public int sessionId;    

    public boolean rightsFlag;
    public String marginSessionId;
    public String futuresSessionId;
    public void loadRights(RequestPacket pk) {
        if(pk == null) {
            return;
        }
        // A null packet leaves both fields as they were. A missing key yields an empty string,
        // never null.
        marginSessionId = pk.values.getString("Ggt_Rights", "");
        futuresSessionId = pk.values.getString("Ggt_RightsEndDate", "");
    }

    public String lastCode;
    public StockData appConfig;
    public String accountName3;
    public String accountNo;
    public int hqRefreshTime;

    public synchronized boolean refresh(RequestPacket pk, int nStockType)
       throws Exception {
        // The parsed result becomes the reference reused by the next parse of the same code. This
        // always returns true once parsing returns.
        appConfig = this.parseStockData(pk, nStockType);
        return true;
    }

    //解析个股数据包：各段以分隔符隔开，数值段为Base64编码
    public synchronized StockData parseStockData(RequestPacket pk, int nStockType)
		throws Exception {
        // Holds the same monitor as refresh, so appConfig cannot be swapped while a parse reads
        // and reuses it. Any exception inside the outer try is swallowed, and the caller gets
        // whatever was filled so far.
        int e, len;
        long[] pAnswer = null;
        updateSession(QuoteContext.stockCode);
        StockData data = new StockData();
        data.setStockCode(QuoteContext.stockCode);
        try {
            byte[] pBinData = pk.values.getBytes("WTAccount");
            // BinData is used only when WTAccount is absent and isBlocked() returns true.
            if(pBinData == null && isBlocked()) {
                pBinData = pk.values.getBytes("BinData");
            }
            // Missing data returns a StockData that carries only QuoteContext.stockCode. An empty
            // array does not return here and goes on to parsing.
            len = (pBinData==null) ? -1 : pBinData.length;            
            if(len < 0) {
                return data;
            }
            int nPos0 = 0, nPos1 = 0;
            String value = null;
            // The segment before the first separator is skipped; the name is the second segment.
            e = RequestPacket.findSeparator(pBinData, nPos0) + 1;
            nPos1 = RequestPacket.findSeparator(pBinData, e);
            String name = new String(pBinData, e, nPos1 - e);
            // Removes every U+3000 ideographic space from the name.
            name = name.replace("\u3000", "");
            data.setStockName(name);
            LogUtil.log("m_pStockData", "Action="+pk.action+";m_pStockData="+data.getStockName());
            e = nPos1 + 1;
            nPos1 = RequestPacket.findSeparator(pBinData, e);
            byte[] p1 = Base64.decode(pBinData, e, nPos1 - e, Base64.DEFAULT);
            //nPos为数据包中下一段的位置，nPos0为p1内的偏移
            int nPos = nPos1 + 1;
            // p1[0] is a signed byte, so values above 127 read as negative and fall back to
            // nStockType. Each of nM and nStockType stands in for the other when it is not
            // positive.
            int nM = p1[0];                
            if(nM <= 0) {
                nM = nStockType;
            }
            if(nStockType <= 0) {
                nStockType = nM;
            }
            value = pk.readString(p1, 1, 6, false);
            data.setStockCode(value);
            // When the code matches the last result, that same object is refilled in place. Fields
            // not set in this parse keep their earlier values, and changes also show through
            // appConfig.
            if(appConfig != null && !AppUtil2.isEmpty(value) && value.equals(appConfig.getStockCode())) {
                data = appConfig;
                data.setStockName(name);
                data.setStockCode(value);
            }
            nPos0 = 7;
            // The layout branch below is chosen by QuoteContext.stockType, not by nM.
            data.setStockType(QuoteContext.stockType);
            long[] pOut = null;
            byte[] pScan = null;
            byte d4;
            String shapeDesc;
            if(!this.isMarketCodeG(QuoteContext.stockType)) {
                pOut = new long[47];
                // Bytes 1 to 6 hold the code, so fields start at offset 7. The loop reads 27 (31 -
                // 4) four-byte fields, covering offsets 7 to 114. Indexes 5 and 6 are read as
                // unsigned; the rest go through toUnsignedLong.
                for(e = 0; e < 31 - 4; e++) {
                    if(e == 6) {
                        pOut[e] = pk.readUnsignedInt(p1, nPos0);
                    } else if(e == 5) {
                        pOut[e] = pk.toUnsignedLong(pk.readInt(p1, nPos0, 4));
                    } else {
                        pOut[e] = pk.toUnsignedLong(pk.readInt(p1, nPos0, 4));
                    }
                    nPos0 += 4;
                }
                // Skips four bytes, so pOut[27] is read at offset 119.
                nPos0 += 4;
                pOut[27] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                d4 = p1[nPos0++];
                shapeDesc = pk.readShortText(p1, nPos0);
                nPos0 += 2;
                pOut[34] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                pOut[35] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                pOut[36] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                if(pOut[5] != 0) {
                    // The integer division happens before the multiply by 10, so the result is
                    // always a multiple of 10. For example, 100*7/3 gives 233, then 2330. The
                    // field read further down replaces this value.
                    pOut[28] = 100 * pOut[6] / pOut[5] * 10;
                }
                if(pOut[4]!= 0 && pOut[0] != 0) {
                    pOut[29] = pOut[4] - pOut[0];
                } else {
                    pOut[29] = 0;
                }
                if(pOut[1] != 0 && pOut[0] != 0) {
                    value = "" + 1000*(pOut[4] - pOut[0])*100/pOut[0];
                    pOut[30] = AppUtil2.toLong(value);
                    // This rounds away the last digit, half up. With pOut[0]=1000 and
                    // pOut[4]=1050, the expression gives 5000, then 500, which is 5% scaled by
                    // 100. An input of 1235 becomes 124; 1234 becomes 123.
                    pOut[30] = pOut[30] / 10 + ((pOut[30] % 10) >= 5 ? 1 : 0);
                }
                long stat0 = pOut[8] + pOut[10] + pOut[12] + pOut[20] + pOut[22];
                long stat1 = pOut[14] + pOut[16] + pOut[18] + pOut[24] + pOut[26];
                if(stat0 + stat1 != 0) {
                    // Both branches give the same scale of 10000. With 30000 and 10000, the first
                    // gives 100*20000/400 = 5000 and the second gives 10000*20000/40000 = 5000.
                    // The first branch divides the denominator by 100 before it multiplies.
                    if(Math.abs(stat0 - stat1) > 10000) {
                        pOut[31] = 100 * (stat0 - stat1) / ((stat0 + stat1)/100);
                    } else {
                        pOut[31] = 1000 * 10 * (stat0 - stat1) / (stat0 + stat1);
                    }
                }
                pOut[32] = stat0 - stat1;
                if(pOut[1] != 0 && pOut[0] != 0) {
                     pOut[33] = 1000 * 10 * (pOut[2] - pOut[3])/ pOut[0];
                }
                pOut[28] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                // This segment must decode to at least 16 bytes. The values read here replace
                // pOut[29], pOut[30] and pOut[33] derived above.
                pOut[29] = pk.readInt(pScan, 0, 4);
                pOut[30] = pk.readInt(pScan, 4, 4);
                pOut[33] = pk.readInt(pScan, 8, 4);
                pOut[37] = pk.readInt(pScan, 12, 4);

                e = RequestPacket.findSeparator(pBinData, nPos);
                value = new String(pBinData, nPos, e - nPos);
                data.setCodeText(value);
                nPos = e + 1;

                e = RequestPacket.findSeparator(pBinData, nPos);
                value = new String(pBinData, nPos, e - nPos);
                data.setNameText(value);
                nPos = e + 1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1; 
                if(pScan != null && pScan.length >= 4) {
                    pOut[38] = pk.readInt(pScan, 0, 4);
                }

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                pOut[39] = pk.readInt(pScan, 0, 4);
                pOut[40] = pk.readInt(pScan, 4, 4);
                pOut[41] = pk.readInt(pScan, 8, 4);
                pOut[42] = pk.readInt(pScan, 12, 4);

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length > 0) {
                    pOut[43] = pk.readInt(pScan, 0, 4);
                    pOut[44] = pk.readInt(pScan, 4, 4);
                    pOut[45] = pk.readInt(pScan, 8, 4);
                }

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                data.setNoticeText(pk.readString(pBinData, nPos, nPos1 - nPos, false));
                nPos = nPos1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length >= 8) {
                    pOut[31] = pk.readInt(pScan, 0, 4);
                    pOut[32] = pk.readInt(pScan, 4, 4);
                }

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length == 4) {
                    pOut[46] = pk.readInt(pScan, 0, 4);
                }
            } else {
                pOut = new long[32];
                // The market-G layout reads only 6 (31 - 25) four-byte fields, at offsets 7 to 30.
                for(e = 0; e < 31 - 25; e++) {
                    pOut[e] = pk.toUnsignedLong(pk.readInt(p1, nPos0, 4));
                    nPos0 += 4;
                }
                // Unlike the other layout, pOut[6] is scaled by 10 here.
                pOut[6] = (pk.readUnsignedInt(p1, nPos0)) * 10L;
                nPos0 += 4;
                pOut[7] = pk.readInt(p1, nPos0, 2);
                nPos0 += 2;
                pOut[8] = pk.readInt(p1, nPos0, 2);
                nPos0 += 2;
                // These skips keep the offsets aligned. pOut[9] sits at 41, max at 65, and d4 at
                // 123, followed by a two-byte shape text.
                nPos0 += 2;
                pOut[9] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                pOut[10] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                nPos0 += 16;
                int max = pk.readInt(p1, nPos0, 2);
                nPos0 += 2;
                nPos0 += 56;
                d4 = p1[nPos0++];
                shapeDesc = pk.readShortText(p1, nPos0);
                nPos0 += 2;
                if(pOut[9] + pOut[10] != 0) {
                    // This is the share of the difference scaled by 10000. It is left at 0 when
                    // both sides are 0.
                    pOut[13] = (pOut[9] - pOut[10])*1000*10/(pOut[9] + pOut[10]);
                }
                pOut[14] = (pOut[9] - pOut[10]);
                pOut[15] = max - pOut[7] - pOut[8];
                pOut[29] = pOut[4] - pOut[0];
                if(pOut[1] != 0 && pOut[0] != 0) {
                    pOut[30] = 1000*10*(pOut[4] - pOut[0])/ pOut[0];
                }
                nPos0 += 16;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                pOut[29] = pk.readInt(pScan, 0, 4);
                pOut[30] = pk.readInt(pScan, 4, 4);
                data.setExtraValue(AppUtil2.formatNumber(pk.readInt(pScan, 12, 4), 2, 2));

                e = RequestPacket.findSeparator(pBinData, nPos);
                value = new String(pBinData, nPos, e - nPos);
                data.setCodeText(value);
                nPos = e + 1;

                e = RequestPacket.findSeparator(pBinData, nPos);
                value = new String(pBinData, nPos, e - nPos);
                data.setNameText(value);
                nPos = e + 1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                // The result is discarded; decoding only advances nPos past the segment.
                Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length > 0) {
                }

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                data.setNoticeText(pk.readString(pBinData, nPos, nPos1 - nPos, false));
                nPos = nPos1;
                
                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length >= 8) {
                    pOut[13] = pk.readInt(pScan, 0, 4);
                    pOut[14] = pk.readInt(pScan, 4, 4);
                }
            }
            nPos1 = RequestPacket.findSeparator(pBinData, nPos);
            pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
            int oper = -1;
            // oper stays -1 unless the segment decodes to exactly 20 bytes.
            if(pScan != null && pScan.length == 20) {
                oper = pk.readInt(pScan, nPos, 4);
            }
            nPos = nPos1 + 1;

            nPos1 = RequestPacket.findSeparator(pBinData, nPos);
            pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
            nPos = nPos1 + 1;
            // Twenty bytes hold five four-byte fields. The same d4 byte from either layout is
            // passed to every formatter.
            if(pScan != null && pScan.length == 20) {
                data.setTradeUnit(AppUtil2.formatNumber(pk.readInt(pScan, 0, 4), 4, d4));
                data.setTradeRate(AppUtil2.formatNumber(pk.readInt(pScan, 4, 4), 3, d4));
                data.setTradeCount("" + pk.readInt(pScan, 8, 4));
                data.setHighLimit(AppUtil2.formatPrice(pk.readInt(pScan, 12, 4), false, true, d4, nM));
                data.setLowLimit(AppUtil2.formatPrice(pk.readInt(pScan, 16, 4), false, true, d4, nM));
            }            
            // Both layouts assign d4 and shapeDesc, which Java requires before they are used here.
            data.setShapeDesc(shapeDesc);

            byte[] pAnswerNo = pk.values.getBytes("AnswerNo");
            // AnswerNo is Base64 text and must decode to at least 108 bytes (27 ints). pAnswer
            // stays null when the key is missing or empty.
            if((len=(pAnswerNo==null)?-1:pAnswerNo.length) > 0) {
                nPos0 = 0;
                pAnswer = new long[31 - 4];
                data.setHasAnswer(true);
                pAnswerNo = Base64.decode(pAnswerNo, 0, len, Base64.DEFAULT);
                for(int i = 0; i < 31 - 4; i++) {
                    pAnswer[i] = pk.readInt(pAnswerNo, nPos0, 4);
                    nPos0 += 4;
                }
            }
            try {
                // A failure here is printed and the partly filled data is still returned.
                data = fillStockData(data, pOut, pAnswer, d4, oper, nM, nStockType);
            } catch(Exception e2) { e2.printStackTrace(); }
        } catch(Exception e3) {}
        return data;
    }

}
