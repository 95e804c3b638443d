package server;

import app.link.ParamMap;
import server.Market.Account;
import server.Market.Stock;

/**
 * ETF offline subscription on the stand-in server: the fund's terms with the holder accounts that
 * may subscribe (523), the stocks an account may subscribe with (524) and the subscription (521),
 * which takes the cash at the fund's price and books the units in the account's positions; the
 * cross-market cash subscription (667) is the same. With a stock (521 with StockCode, 669, Shenzhen
 * shares 660) the shares go for units at their value. Each subscription is kept; 672, 673 and 671
 * list what may be cancelled and Direction S (667, 669, 660) gives the cash or shares back.
 * ETF creation and redemption are orders (110) with PriceType N: units of the ETF for cash at its
 * last price (Direction B), or back (S).
 * Structured fund split (633) and merge (632): two units of the parent fund are one A and one B
 * unit; 6001 tells how many parent units may be split (DIRECTION 47) or merged back (48).
 * Collective products: the product's terms with the cash that may buy it (145) or the units that
 * may be redeemed (666), the products on offer (664/665) and held (137), subscription and purchase
 * for an amount (144, 139; Price, units at the net value), redemption of units (140), the dividend
 * way (142) and a fund account at the product's manager (153).
 * Open-end funds: their terms come as a product's do (145); subscription (146, units at par) and
 * purchase (147, at the net value) take an amount (MONEY), redemption (148) units (Volume) for cash at
 * the net value; the dividend way of one held (142, as a product's) and conversion of units held into the
 * other open-end fund at their net values (143: OFUNDCODE, IFUNDCODE, Volume). Both are the manager's.
 */
public class FundActions {
	public static final String ETF = "510300";
	/** Units one subscription may take, at least and at most. */
	static final int MIN = 1000, MAX = 1000000;
	/** The structured fund: parent, its A and its B share. */
	public static final String PARENT = "502000", PART_A = "502001", PART_B = "502002";
	/** The collective product, its manager's code and its net value in hundredths. */
	public static final String PRODUCT = "880001", MANAGER = "80";
	/** The open-end funds: the one the pages trade, the one it converts into. */
	public static final String OPEN = "519001", OPEN2 = "519002";
	/** The dividend ways a product may take. */
	static final String[] WAYS = { "红利再投资", "现金分红" };

	static void register(final LinkServer server) {
		final Market m = server.market;
		m.stocks.put(ETF, new Stock(ETF, "沪深300ETF", "HS300ETF", Market.SH_FUND, 100, null));
		m.stocks.put(PARENT, new Stock(PARENT, "中证500分级", "ZZ500FJ", Market.SH_FUND, 102, null));
		m.stocks.put(PART_A, new Stock(PART_A, "中证500A", "ZZ500A", Market.SH_FUND, 101, null));
		m.stocks.put(PART_B, new Stock(PART_B, "中证500B", "ZZ500B", Market.SH_FUND, 103, null));
		m.stocks.put(PRODUCT, new Stock(PRODUCT, "稳健收益1号", "WJSY1H", Market.SH_FUND, 100, null));
		m.stocks.put(OPEN, new Stock(OPEN, "长盈价值混合", "CYJZHH", Market.SH_FUND, 125, null));
		m.stocks.put(OPEN2, new Stock(OPEN2, "长盈货币", "CYHB", Market.SH_FUND, 100, null));
		for (Account a : m.accounts.values()) {
			a.positions.put(PARENT, 10000);
		}
		final java.util.List<Subscription> subscriptions = new java.util.ArrayList<Subscription>();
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
		LinkServer.Handler terms = new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = isOpen(hs(in, "FUNDCODE")) ? open(m, hs(in, "FUNDCODE"), out) : product(m, in, out);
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
				out.setString("StockNum", String.valueOf(TradeActions.usableShares(a, s.code)));
				out.setInt("MaxCount", 1);
			}
		};
		// the product's (or the open-end fund's) terms: with the cash that may buy it (145), with the units that may be redeemed (666)
		server.handlers.put(145, terms);
		server.handlers.put(666, terms);
		// the products that may be subscribed (664) or purchased (665)
		LinkServer.Handler products = new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				out.setString("Grid", "产品代码|产品名称\r\n" + PRODUCT + "|" + m.find(PRODUCT).name + "\r\n");
				out.setInt("jjdmindex", 0);
				out.setInt("MaxCount", 1);
			}
		};
		server.handlers.put(664, products);
		server.handlers.put(665, products);
		// the products held, which may be redeemed or have their dividend way set, with the way set now
		server.handlers.put(137, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				boolean held = TradeActions.usableShares(a, PRODUCT) > 0;
				out.setString("Grid", "产品代码|产品名称|可用份额|分红方式\r\n" + (held ? PRODUCT + "|" + m.find(PRODUCT).name + "|"
						+ TradeActions.usableShares(a, PRODUCT) + "|" + WAYS[a.dividends.containsKey(PRODUCT) ? a.dividends.get(PRODUCT) : 0] + "\r\n" : ""));
				out.setInt("jjdmindex", 0);
				out.setInt("currentset", 3);
				out.setInt("MaxCount", held ? 1 : 0);
			}
		});
		// the dividend way of a product or open-end fund held (142: FHTYPE, the index of WAYS)
		server.handlers.put(142, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String type = hs(in, "FHTYPE");
				int way = type.matches("[0-9]") ? Integer.parseInt(type) : -1;
				Stock s = isOpen(hs(in, "FUNDCODE")) ? open(m, hs(in, "FUNDCODE"), out) : product(m, in, out);
				if (s == null || TradeActions.usableShares(a, s.code) <= 0 || way < 0 || way >= WAYS.length) {
					if (out.getString("ErrorMessage") == null) {
						LinkServer.error(out, TradeActions.ERR_ORDER, "分红方式错误");
					}
					return;
				}
				a.dividends.put(s.code, way);
				out.setString("ErrorMessage", "分红方式已设为" + WAYS[way]);
			}
		});
		// fund account opening at a product's manager (153, its code as JJDJGSDM)
		server.handlers.put(153, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String company = hs(in, "JJDJGSDM");
				if (!MANAGER.equals(company)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, "基金公司代码错误");
				} else if (!a.companies.add(company)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, "该基金公司已开户");
				} else {
					out.setString("ErrorMessage", "开户成功");
				}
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
		for (final int action : new int[] { 146, 147 }) {
			server.handlers.put(action, new TradeActions.SessionHandler(m) {
				void answer(Account a, ParamMap in, ParamMap out) {
					Stock s = open(m, hs(in, "FUNDCODE"), out);
					long money = TradeActions.toPrice(in.getString("MONEY", ""), 0), price = action == 146 ? 100 : s == null ? 1 : s.prevClose;
					if (s == null || money < price || money > TradeActions.usableCash(a)) {
						if (s != null) {
							LinkServer.error(out, TradeActions.ERR_ORDER, money < price ? "金额错误" : "可用资金不足");
						}
						return;
					}
					int units = (int) (money / price);
					a.cash -= units * price;
					add(a, s.code, units);
					out.setString("ErrorMessage", "委托已提交，确认份额：" + units);
				}
			});
		}
		server.handlers.put(148, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = open(m, hs(in, "FUNDCODE"), out);
				int units = in.getInt("Volume", 0);
				if (s == null || units <= 0 || units > TradeActions.usableShares(a, s.code)) {
					if (s != null) {
						LinkServer.error(out, TradeActions.ERR_ORDER, "赎回份额错误");
					}
					return;
				}
				add(a, s.code, -units);
				a.cash += (long) units * s.prevClose;
				out.setString("ErrorMessage", "赎回委托已提交");
			}
		});
		// conversion between the open-end funds: the units' value at the one's net value buys units at the other's
		server.handlers.put(143, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock from = open(m, hs(in, "OFUNDCODE"), out), to = from == null ? null : open(m, hs(in, "IFUNDCODE"), out);
				String volume = hs(in, "Volume");
				int units = volume.matches("[0-9]{1,9}") ? Integer.parseInt(volume) : 0;
				if (to == null || to == from || units <= 0 || units > TradeActions.usableShares(a, from.code)) {
					if (to != null) {
						LinkServer.error(out, TradeActions.ERR_ORDER, to == from ? "转入基金代码错误" : "转换份额错误");
					}
					return;
				}
				int got = (int) ((long) units * from.prevClose / to.prevClose);
				add(a, from.code, -units);
				add(a, to.code, got);
				out.setString("ErrorMessage", "转换委托已提交，转入份额：" + got);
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
				if (in.getString("StockCode", "").length() > 0) {
					subscribe(m, subscriptions, a, 669, s, in.getString("StockCode", ""), volume, out);
					return;
				}
				long cost = (long) s.prevClose * volume;
				if (volume < MIN || volume > MAX || cost > TradeActions.usableCash(a)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, volume < MIN || volume > MAX ? "认购数量错误" : "可用资金不足");
					return;
				}
				a.cash -= cost;
				add(a, s.code, volume);
				subscriptions.add(new Subscription(a, 667, s.code, "", volume, volume));
				out.setString("ErrorMessage", "认购成功，认购份额：" + volume);
			}
		});
		// the subscriptions send the fund as their StockCode, the stock given for it as CompCode; Direction S
		// cancels units subscribed: 667 with cash, 669 with stocks (Shanghai and the offline form), 660 with
		// Shenzhen shares
		for (final int action : new int[] { 667, 669, 660 }) {
			server.handlers.put(action, new TradeActions.SessionHandler(m) {
				void answer(Account a, ParamMap in, ParamMap out) throws Exception {
					String stock = in.getString("CompCode", "");
					in.setString("FundCode", in.getString("StockCode", ""));
					in.remove("StockCode");
					if (!"S".equals(in.getString("Direction", "B"))) {
						if (action == 667) {
							server.handlers.get(521).answer(in, out);
						} else if (fund(m, in, out) != null) {
							subscribe(m, subscriptions, a, action, m.find(ETF), stock, in.getInt("Volume", 0), out);
						}
						return;
					}
					int volume = in.getInt("Volume", 0);
					for (Subscription sub : subscriptions) {
						if (sub.account == a && sub.action == action && sub.fund.equals(in.getString("FundCode", "")) && sub.stock.equals(stock)
								&& volume > 0 && volume <= sub.volume) {
							long units = sub.units * volume / sub.volume;
							if (units > TradeActions.usableShares(a, sub.fund)) {
								break;
							}
							sub.units -= units;
							sub.volume -= volume;
							add(a, sub.fund, (int) -units);
							if (action == 667) {
								a.cash += (long) m.find(sub.fund).prevClose * volume;
							} else {
								add(a, stock, volume);
							}
							out.setString("ErrorMessage", "撤单成功");
							return;
						}
					}
					LinkServer.error(out, TradeActions.ERR_ORDER, "撤单数量错误");
				}
			});
		}
		// what may be cancelled: 672 the cash subscriptions, 673 those with stocks, 671 those with Shenzhen shares
		final int[][] lists = { { 672, 667 }, { 673, 669 }, { 671, 660 } };
		for (final int[] list : lists) {
			server.handlers.put(list[0], new TradeActions.SessionHandler(m) {
				void answer(Account a, ParamMap in, ParamMap out) {
					StringBuilder grid = new StringBuilder("市场|股东账号|基金代码|基金名称|成份股代码|成份股名称|可撤数量|成份股股东\r\n");
					int rows = 0;
					for (Subscription sub : subscriptions) {
						if (sub.account == a && sub.action == list[1] && sub.volume > 0) {
							Stock c = m.find(sub.stock);
							grid.append("SHACCOUNT|A").append(a.id).append('|').append(sub.fund).append('|').append(m.find(sub.fund).name).append('|')
									.append(sub.stock).append('|').append(c == null ? "" : c.name).append('|').append(sub.volume).append('|')
									.append(c == null ? "" : (c.market == Market.SH_A ? "A" : "0") + a.id).append("\r\n");
							rows++;
						}
					}
					out.setString("Grid", grid.toString());
					out.setInt("MaxCount", rows);
					String[] keys = { "marketindex", "accountindex", "stockcodeindex", "stocknameindex", "compcodeindex", "compnameindex",
							"proamountindex", "compaccountindex" };
					for (int i = 0; i < keys.length; i++) {
						out.setInt(keys[i], i);
					}
				}
			});
		}
	}

	/** An offline subscription that may still be cancelled: the action that made it, the fund, the stock given
	 * for it (none for cash), the shares (or, for cash, units) that may still be taken back and the units they bought. */
	static final class Subscription {
		final Account account;
		final int action;
		final String fund, stock;
		int volume;
		long units;

		Subscription(Account account, int action, String fund, String stock, int volume, long units) {
			this.account = account;
			this.action = action;
			this.fund = fund;
			this.stock = stock;
			this.volume = volume;
			this.units = units;
		}
	}

	/** Subscribes the fund with shares of a stock held: units for their value at the last price. */
	static void subscribe(Market m, java.util.List<Subscription> subscriptions, Account a, int action, Stock fund, String code, int volume,
			ParamMap out) {
		Stock c = m.find(code);
		if (c == null || volume <= 0 || volume > TradeActions.usableShares(a, code)) {
			LinkServer.error(out, TradeActions.ERR_ORDER, c == null ? "请选择成份股代码" : "认购数量错误");
			return;
		}
		long units = (long) volume * m.last(c) / fund.prevClose;
		add(a, code, -volume);
		add(a, fund.code, (int) units);
		subscriptions.add(new Subscription(a, action, fund.code, code, volume, units));
		out.setString("ErrorMessage", "认购成功，认购份额：" + units);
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

	static boolean isOpen(String code) {
		return OPEN.equals(code) || OPEN2.equals(code);
	}

	/** The open-end fund of this code; null (with the error set) when there is none. */
	static Stock open(Market m, String code, ParamMap out) {
		if (!isOpen(code)) {
			LinkServer.error(out, QuoteActions.ERR_NO_STOCK, "基金代码不存在");
			return null;
		}
		return m.find(code);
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
