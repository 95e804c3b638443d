package server;

import app.link.ParamMap;
import server.Market.Account;
import server.Market.Stock;

/**
 * ETF offline subscription on the stand-in server: the fund's terms with the holder accounts that
 * may subscribe (523), the stocks an account may subscribe with (524) and the subscription (521),
 * which takes the cash at the fund's price and books the units in the account's positions; the
 * cross-market cash subscription (667) is the same, and its cancel (667, Direction S) gives the cash back.
 * ETF creation and redemption are orders (110) with PriceType N: units of the ETF for cash at its
 * last price (Direction B), or back (S).
 * Structured fund split (633) and merge (632): two units of the parent fund are one A and one B
 * unit; 6001 tells how many parent units may be split (DIRECTION 47) or merged back (48).
 * Collective products: the product's terms with the cash that may buy it (145), subscription and
 * purchase for an amount (144, 139; Price, units at the net value) and redemption of units (140).
 */
public class FundActions {
	public static final String ETF = "510300";
	/** Units one subscription may take, at least and at most. */
	static final int MIN = 1000, MAX = 1000000;
	/** The structured fund: parent, its A and its B share. */
	public static final String PARENT = "502000", PART_A = "502001", PART_B = "502002";
	/** The collective product, its manager's code and its net value in hundredths. */
	public static final String PRODUCT = "880001", MANAGER = "80";

	static void register(final LinkServer server) {
		final Market m = server.market;
		m.stocks.put(ETF, new Stock(ETF, "沪深300ETF", "HS300ETF", Market.SH_FUND, 100, null));
		m.stocks.put(PARENT, new Stock(PARENT, "中证500分级", "ZZ500FJ", Market.SH_FUND, 102, null));
		m.stocks.put(PART_A, new Stock(PART_A, "中证500A", "ZZ500A", Market.SH_FUND, 101, null));
		m.stocks.put(PART_B, new Stock(PART_B, "中证500B", "ZZ500B", Market.SH_FUND, 103, null));
		m.stocks.put(PRODUCT, new Stock(PRODUCT, "稳健收益1号", "WJSY1H", Market.SH_FUND, 100, null));
		for (Account a : m.accounts.values()) {
			a.positions.put(PARENT, 10000);
		}
		final LinkServer.Handler order = server.handlers.get(110);
		server.handlers.put(110, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) throws Exception {
				if (!"N".equals(in.getString("PriceType", ""))) {
					order.answer(in, out);
					return;
				}
				Stock s = m.find(in.getString("StockCode", ""));
				int volume = in.getInt("Volume", 0);
				boolean create = !"S".equals(in.getString("Direction", "B"));
				long value = s == null ? 0 : (long) m.last(s) * volume;
				if (s == null || s.market != Market.SH_FUND || volume <= 0
						|| (create ? value > TradeActions.usableCash(a) : volume > TradeActions.usableShares(a, s.code))) {
					LinkServer.error(out, TradeActions.ERR_ORDER, s == null || s.market != Market.SH_FUND ? "不是ETF代码" : "委托数量错误");
					return;
				}
				a.cash += create ? -value : value;
				add(a, s.code, create ? volume : -volume);
				out.setString("ErrorMessage", (create ? "申购" : "赎回") + "成功");
			}
		});
		server.handlers.put(145, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = product(m, in, out);
				if (s == null) {
					return;
				}
				out.setString("Grid", "产品代码|产品名称|状态|净值|公司代码\r\n" + s.code + "|" + s.name + "|正常|" + QuoteActions.price(s.prevClose)
						+ "|" + MANAGER + "\r\n");
				String[] keys = { "jjdmindex", "jjmcindex", "jjstateindex", "priceindex", "jjgsdm" };
				for (int i = 0; i < keys.length; i++) {
					out.setInt(keys[i], i);
				}
				out.setString("Usable", QuoteActions.price(TradeActions.usableCash(a)));
				out.setInt("MaxCount", 1);
			}
		});
		LinkServer.Handler buy = new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = product(m, in, out);
				if (s == null) {
					return;
				}
				long money = TradeActions.toPrice(hs(in, "Price"), 0);
				if (money <= 0 || money > TradeActions.usableCash(a)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, money <= 0 ? "金额错误" : "可用资金不足");
					return;
				}
				a.cash -= money;
				add(a, s.code, (int) (money / s.prevClose));
				out.setString("ErrorMessage", "委托已提交，确认份额：" + money / s.prevClose);
			}
		};
		server.handlers.put(139, buy);
		server.handlers.put(144, buy);
		server.handlers.put(140, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = product(m, in, out);
				int units = s == null ? 0 : (int) (TradeActions.toPrice(hs(in, "Price"), 0) / 100);
				if (s == null || units <= 0 || units > TradeActions.usableShares(a, s.code)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, "赎回份额错误");
					return;
				}
				add(a, s.code, -units);
				a.cash += (long) units * s.prevClose;
				out.setString("ErrorMessage", "赎回委托已提交");
			}
		});
		server.handlers.put(6001, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				boolean split = !"48".equals(in.getString("DIRECTION", ""));
				out.setString(split ? "Split_amount" : "Merge_amount", String.valueOf(split ? splittable(a) : mergeable(a)));
			}
		});
		LinkServer.Handler splitMerge = new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				boolean split = in.getString("Split", "").length() > 0;
				int volume = in.getInt("Volume", 0);
				if (!PARENT.equals(in.getString("StockCode", "")) || volume <= 0 || volume % 2 != 0
						|| volume > (split ? splittable(a) : mergeable(a))) {
					LinkServer.error(out, TradeActions.ERR_ORDER, (split ? "拆分" : "合并") + "数量错误");
					return;
				}
				add(a, PARENT, split ? -volume : volume);
				add(a, PART_A, split ? volume / 2 : -volume / 2);
				add(a, PART_B, split ? volume / 2 : -volume / 2);
				out.setString("ErrorMessage", (split ? "拆分" : "合并") + "委托已提交");
			}
		};
		server.handlers.put(632, splitMerge);
		server.handlers.put(633, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) throws Exception {
				in.setString("Split", "1");
				splitMerge.answer(in, out);
			}
		});
		server.handlers.put(523, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = fund(m, in, out);
				if (s == null) {
					return;
				}
				out.setString("FundCode", s.code);
				out.setString("FundName", s.name);
				out.setString("Price", QuoteActions.price(s.prevClose));
				out.setString("MinVolumn", String.valueOf(MIN));
				out.setString("MaxVolumn", String.valueOf(MAX));
				out.setString("Grid", "股东账号|账号类型\r\nA" + a.id + "|SHACCOUNT\r\n");
				out.setInt("MaxCount", 1);
			}
		});
		server.handlers.put(524, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("股东账号|证券代码|证券名称|市场|可用数量\r\n");
				for (String code : a.positions.keySet()) {
					Stock s = m.find(code);
					grid.append(s.market == Market.SH_A ? "A" : "0").append(a.id).append('|').append(code).append('|').append(s.name)
							.append('|').append(s.market == Market.SH_A ? "SHACCOUNT" : "SZACCOUNT").append('|')
							.append(TradeActions.usableShares(a, code)).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				out.setInt("MaxCount", a.positions.size());
				out.setInt("accountindex", 0);
				out.setInt("stockindex", 1);
				out.setInt("stocknameindex", 2);
				out.setInt("marketindex", 3);
				out.setInt("stocknumindex", 4);
			}
		});
		server.handlers.put(521, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = fund(m, in, out);
				if (s == null) {
					return;
				}
				int volume = in.getInt("Volume", 0);
				long cost = (long) s.prevClose * volume;
				if (volume < MIN || volume > MAX || cost > TradeActions.usableCash(a)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, volume < MIN || volume > MAX ? "认购数量错误" : "可用资金不足");
					return;
				}
				a.cash -= cost;
				a.positions.put(s.code, volume + (a.positions.containsKey(s.code) ? a.positions.get(s.code) : 0));
				out.setString("ErrorMessage", "认购成功，认购份额：" + volume);
			}
		});
		// the cross-market cash subscription sends the fund as its StockCode; DIRECTION S cancels units subscribed
		server.handlers.put(667, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) throws Exception {
				in.setString("FundCode", in.getString("StockCode", ""));
				if (!"S".equals(in.getString("Direction", "B"))) {
					server.handlers.get(521).answer(in, out);
					return;
				}
				Stock s = fund(m, in, out);
				int volume = in.getInt("Volume", 0);
				if (s == null || volume <= 0 || volume > TradeActions.usableShares(a, s.code)) {
					if (s != null) {
						LinkServer.error(out, TradeActions.ERR_ORDER, "撤单数量错误");
					}
					return;
				}
				add(a, s.code, -volume);
				a.cash += (long) s.prevClose * volume;
				out.setString("ErrorMessage", "撤单成功");
			}
		});
	}

	/** Parent units that may be split: an even number of those not held by orders. */
	static int splittable(Account a) {
		return TradeActions.usableShares(a, PARENT) / 2 * 2;
	}

	/** Parent units the A and B shares held make up again. */
	static int mergeable(Account a) {
		return 2 * Math.min(TradeActions.usableShares(a, PART_A), TradeActions.usableShares(a, PART_B));
	}

	static void add(Account a, String code, int n) {
		int now = n + (a.positions.containsKey(code) ? a.positions.get(code) : 0);
		if (now > 0) {
			a.positions.put(code, now);
		} else {
			a.positions.remove(code);
		}
	}

	/** A value sent by its own name, or as a line of the Hsstring the older protocol packs them in. */
	static String hs(ParamMap in, String key) {
		String v = in.getString(key);
		if (v != null) {
			return v;
		}
		for (String line : in.getString("Hsstring", "").split("\r\n")) {
			if (line.startsWith(key + "=")) {
				return line.substring(key.length() + 1);
			}
		}
		return "";
	}

	/** The collective product the request names; null (with the error set) when there is none. */
	static Stock product(Market m, ParamMap in, ParamMap out) {
		if (!PRODUCT.equals(hs(in, "FUNDCODE"))) {
			LinkServer.error(out, QuoteActions.ERR_NO_STOCK, "产品代码不存在");
			return null;
		}
		return m.find(PRODUCT);
	}

	/** The fund the request's FundCode names; null (with the error set) when there is none. */
	static Stock fund(Market m, ParamMap in, ParamMap out) {
		if (!ETF.equals(in.getString("FundCode", ""))) {
			LinkServer.error(out, QuoteActions.ERR_NO_STOCK, "基金代码不存在");
			return null;
		}
		return m.find(ETF);
	}
}
