package server;

import java.util.HashMap;
import java.util.Map;

import app.link.ParamMap;
import server.Market.Account;
import server.Market.Order;
import server.Market.Stock;

/**
 * The HK Stock Connect part of the stand-in server: HK stocks and indexes in the stock table (their
 * sector is the list group they belong to), the 43 quote under the "H"-prefixed code, and the
 * order actions of the HK order page: the buy/sell pre-query 5100/5101 (account, lot, the price
 * step table, the most it may trade), the quantity query 5112 and the order 5102, whose price type
 * code ends in B (buy) or S (sell). Orders go to the same accounts as A-share orders. Beside them, the
 * global indexes and commodities the index page lists (blocks 全球指数 and 国际商品).
 */
public class HkActions {
	public static final int HK_MAIN = 0x2104, HK_GEM = 0x210A, HK_INDEX = 0x2300, GLOBAL_INDEX = 0x5110, COMMODITY = 0x5181;
	/** The HK price steps: from, to, step (three decimals). */
	static final String STEPS = "1|0.010|0.250|0.001\r\n2|0.250|0.500|0.005\r\n3|0.500|10.000|0.010\r\n4|10.000|20.000|0.020\r\n"
			+ "5|20.000|100.000|0.050\r\n6|100.000|200.000|0.100\r\n7|200.000|500.000|0.200\r\n8|500.000|1000.000|0.500\r\n";
	static final Map<String, Integer> LOTS = new HashMap<String, Integer>();

	static void register(final LinkServer server) {
		final Market m = server.market;
		hk(m, "00700", "腾讯控股", "TXKG", HK_MAIN, 35040, "蓝筹股", 100);
		hk(m, "00005", "汇丰控股", "HFKG", HK_MAIN, 6215, "恒指成分", 400);
		hk(m, "00941", "中国移动", "ZGYD", HK_MAIN, 7280, "红筹股", 500);
		hk(m, "00939", "建设银行", "JSYH", HK_MAIN, 512, "国企股", 1000);
		hk(m, "01398", "工商银行", "GSYH", HK_MAIN, 438, "AH股", 1000);
		hk(m, "00388", "香港交易所", "XGJYS", HK_MAIN, 23860, "香港主板", 100);
		hk(m, "08083", "中国有赞", "ZGYZ", HK_GEM, 12, "创业板", 4000);
		hk(m, "HSI", "恒生指数", "HSZS", HK_INDEX, 1745630, null, 0);
		hk(m, "HSCEI", "国企指数", "GQZS", HK_INDEX, 612040, null, 0);
		hk(m, "HSCCI", "红筹指数", "HCZS", HK_INDEX, 381525, null, 0);
		hk(m, "DJI", "道琼斯", "DQS", GLOBAL_INDEX, 3852410, "全球指数", 0);
		hk(m, "IXIC", "纳斯达克", "NSDK", GLOBAL_INDEX, 1518230, "全球指数", 0);
		hk(m, "N225", "日经225", "RJ225", GLOBAL_INDEX, 3815560, "全球指数", 0);
		hk(m, "GC", "黄金", "HJ", COMMODITY, 203450, "国际商品", 0);
		hk(m, "CL", "原油", "YY", COMMODITY, 7812, "国际商品", 0);

		final LinkServer.Handler quote = server.handlers.get(43);
		server.handlers.put(43, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) throws Exception {
				String code = in.getString("StockCode", "");
				if (code.startsWith("H") && LOTS.containsKey(code.substring(1))) {
					in.setString("StockCode", code.substring(1));
				}
				quote.answer(in, out);
			}
		});
		server.handlers.put(5100, preQuery(m, true));
		server.handlers.put(5101, preQuery(m, false));
		server.handlers.put(5112, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = stock(m, in, out);
				if (s != null) {
					int price = TradeActions.toPrice(in.getString("Price", ""), m.last(s));
					out.setString("MaxQty", String.valueOf(maxQty(m, a, s, true, price)));
				}
			}
		});
		server.handlers.put(5102, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				in.setString("StockCode", in.getString("STOCKCODE", ""));
				Stock s = stock(m, in, out);
				if (s == null) {
					return;
				}
				boolean buy = !in.getString("DIRECTION", "").endsWith("S");
				int price = TradeActions.toPrice(in.getString("PRICE", ""), 0);
				int volume = in.getInt("VOLUME", 0);
				String refused = price <= 0 ? "委托价格错误" : volume <= 0 || volume % LOTS.get(s.code) != 0 ? "委托数量须为整手"
						: volume > maxQty(m, a, s, buy, price) ? (buy ? "可用资金不足" : "可卖数量不足") : null;
				if (refused != null) {
					LinkServer.error(out, TradeActions.ERR_ORDER, refused);
					return;
				}
				Order o = TradeActions.place(m, a, s, buy, price, volume);
				out.setString("ContactID", String.valueOf(o.no));
				out.setString("ErrorMessage", "委托已提交，合同号：" + o.no);
			}
		});
	}

	/** The buy or sell pre-query: the HK account, rate and lot, the most it may trade now, the price steps. */
	static LinkServer.Handler preQuery(final Market m, final boolean buy) {
		return new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = stock(m, in, out);
				if (s == null) {
					return;
				}
				out.setString("WTACCOUNTTYPE", "HKACCOUNT");
				out.setString("WTACCOUNT", "H" + a.id);
				out.setString(buy ? "BuyRate" : "SellRate", "1");
				out.setString(buy ? "BuyUnit" : "SellUnit", String.valueOf(LOTS.get(s.code)));
				out.setString("MaxQty", String.valueOf(maxQty(m, a, s, buy, m.last(s))));
				out.setString("Grid", "档位|起始价|终止价|价位\r\n" + STEPS);
			}
		};
	}

	static void hk(Market m, String code, String name, String pinyin, int market, int prevClose, String sector, int lot) {
		m.stocks.put(code, new Stock(code, name, pinyin, market, prevClose, sector));
		if (lot > 0) {
			LOTS.put(code, lot);
		}
	}

	/** The HK stock the request names, or null after an error answer. */
	static Stock stock(Market m, ParamMap in, ParamMap out) {
		Stock s = m.find(in.getString("StockCode", ""));
		if (s == null || !LOTS.containsKey(s.code)) {
			LinkServer.error(out, QuoteActions.ERR_NO_STOCK, "港股通代码不存在");
			return null;
		}
		return s;
	}

	/** Whole lots the account can buy at the price with its usable cash, or the shares it can sell. */
	static int maxQty(Market m, Account a, Stock s, boolean buy, int price) {
		int lot = LOTS.get(s.code);
		long shares = buy ? TradeActions.usableCash(a) / Math.max(price, 1) : TradeActions.usableShares(a, s.code);
		return (int) (shares / lot * lot);
	}
}
