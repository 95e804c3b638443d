package server;

import java.util.UUID;

import app.link.ParamMap;
import server.Market.Account;
import server.Market.Fill;
import server.Market.Order;
import server.Market.Stock;

/**
 * The trade actions of the stand-in server, answered from the Market's accounts: login (100,
 * margin 104) hands out the session Token every later request carries (a margin account type
 * opens a second session beside the stock one); the order pages' quote (33, on the quote link),
 * the order pre-query (150/151), orders (110, agreement transfer 178, margin 400; a reverse repo's, a warrant's
 * exercise and a convertible's conversion 350 and resell 351 beside), cancels (111), the queries (funds
 * 116, positions 117, today's orders 114 and fills 115, the history pages' fills 118, fund flow 119 and
 * delivery notes 120, margin quantity 428/429, credit holdings
 * 403, debt 406) and the bank transfers (bank list 340, accounts 194, allocation 344, transfer
 * 345, bank balance 346). A limit order fills at once at the last price when its price reaches
 * it, else it waits to be cancelled; cash and shares it needs are held while it waits. The
 * query answers (114-117) carry the table fields the quote tables carry; the pre-query (150) also
 * tells the cash that may be used (BankVolume).
 * Prices and cash are in hundredths.
 */
public class TradeActions {
	public static final int ERR_LOGIN = -11, ERR_SESSION = -12, ERR_ORDER = -13;
	/** Today's orders' name of a reverse repo. */
	static final String REPO = "逆回购";
	static final String BANK_HEADER = "银行代码|银行名称|币种代码|币种|资金账号|密码标志\r\n";

	static void register(final LinkServer server) {
		final Market m = server.market;
		LinkServer.Handler login = new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				Account a = m.accounts.get(in.getString("account", ""));
				if (a == null || !a.password.equals(in.getString("password", ""))) {
					LinkServer.error(out, ERR_LOGIN, "账号或密码错误");
					return;
				}
				// the margin login (account type RZRQ...) opens a session beside the stock one; logging in
				// again keeps the session, so neither login ends the other
				boolean credit = in.getString("accounttype", "").startsWith("RZRQ");
				String token = credit ? a.creditToken : a.token;
				if (token.length() == 0) {
					token = UUID.randomUUID().toString();
				}
				if (credit) {
					a.creditToken = token;
				} else {
					a.token = token;
				}
				a.checkKey = token.substring(0, 8);
				out.setString("Token", token);
				out.setString("UserName", a.name);
				out.setString("UserCode", a.id);
				out.setString("fundaccount", a.id); // the fund account, as the bank row's 资金账号
				out.setString("CheckKEY", a.checkKey);
				out.setString("Grid", BANK_HEADER + bankRow(a));
				out.setString("ErrorMessage", "登录成功");
			}
		};
		server.handlers.put(100, login);
		server.handlers.put(104, login);
		server.handlers.put(201, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				out.setString("Grid", "营业部代码|营业部名称\r\n0001|总部营业部\r\n0002|上海营业部\r\n");
				out.setInt("MaxCount", 2);
			}
		});
		LinkServer.Handler query = new SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = m.find(in.getString("StockCode", ""));
				if (s == null) {
					LinkServer.error(out, QuoteActions.ERR_NO_STOCK, "证券代码不存在");
					return;
				}
				quote(m, s, out);
				int price = toPrice(in.getString("Price", ""), m.last(s));
				boolean buy = !"S".equals(in.getString("Direction", "B"));
				// a reverse repo lends units of 100 yuan, ten at least
				int max = m.repos.contains(s.code) ? (int) (usableCash(a) / Market.FACE / 10 * 10)
						: buy ? (int) (usableCash(a) / Math.max(price, 1) / 100 * 100) : usableShares(a, s.code);
				String acct = (sh(s) ? "A" : "0") + a.id;
				out.setString("Grid", acct + "|" + (sh(s) ? "SHACCOUNT" : "SZACCOUNT") + "|" + max + "\r\n");
				out.setInt("MaxCount", 1);
				// the quantity is the holder account's column; Usable (as BankVolume) the usable cash, the order pages' 资金
				out.setString("Usable", QuoteActions.price(usableCash(a)));
				out.setString("BankVolume", QuoteActions.price(usableCash(a)));
				out.setString("BankMoney", "");
			}
		};
		server.handlers.put(33, new QuoteActions.StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				quote(m, s, out);
			}
		});
		server.handlers.put(150, query);
		server.handlers.put(151, new SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) throws Exception {
				in.setString("Direction", "S");
				server.handlers.get(150).answer(in, out);
			}
		});
		LinkServer.Handler order = new SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				if ("P".equals(in.getString("PriceType", ""))) { // a warrant's exercise (2110)
					convert(m, a, 110, in, out);
					return;
				}
				Stock s = m.find(in.getString("StockCode", ""));
				int price = toPrice(in.getString("Price", ""), 0);
				int volume = in.getInt("Volume", 0);
				// a reverse repo (12319) sells its code: the cash lent buys the claim, in units of 100 yuan, ten at least
				boolean repo = s != null && m.repos.contains(s.code), buy = repo || !"S".equals(in.getString("Direction", "B"));
				String refused = s == null ? "证券代码不存在" : price <= 0 ? "委托价格错误" : volume <= 0 || volume % (repo ? 10 : 100) != 0 && buy ? "委托数量错误"
						: buy && cost(m, s.code, price, volume) > usableCash(a) ? "可用资金不足" : !buy && volume > usableShares(a, s.code) ? "可卖数量不足" : null;
				if (refused != null) {
					LinkServer.error(out, ERR_ORDER, refused);
					return;
				}
				Order o = place(m, a, s, buy, price, volume);
				out.setString("ContactID", String.valueOf(o.no));
				out.setString("ErrorMessage", "委托已提交，合同号：" + o.no);
			}
		};
		server.handlers.put(110, order);
		server.handlers.put(178, order);
		for (final int action : new int[] { 350, 351 }) { // a convertible bond's conversion and resell (2111)
			server.handlers.put(action, new SessionHandler(m) {
				void answer(Account a, ParamMap in, ParamMap out) {
					convert(m, a, action, in, out);
				}
			});
		}
		server.handlers.put(111, new SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				int no = in.getInt("ContactID", -1);
				for (Order o : a.orders) {
					if (o.no == no && !o.cancelled && o.filled < o.volume) {
						o.cancelled = true;
						out.setString("ErrorMessage", "撤单成功，合同号：" + no);
						return;
					}
				}
				LinkServer.error(out, ERR_ORDER, "该委托不能撤单");
			}
		});
		server.handlers.put(116, new SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				long value = 0;
				for (String code : a.positions.keySet()) {
					value += cost(m, code, m.last(m.find(code)), a.positions.get(code));
				}
				out.setString("Grid", "币种|资金余额|可用资金|冻结资金|股票市值|总资产\r\n人民币|" + QuoteActions.price(a.cash) + "|"
						+ QuoteActions.price(usableCash(a)) + "|" + QuoteActions.price(a.cash - usableCash(a)) + "|" + QuoteActions.price(value)
						+ "|" + QuoteActions.price(a.cash + value) + "\r\n");
				out.setString("Usable", QuoteActions.price(usableCash(a)));
				table(out, 1, 6);
			}
		});
		LinkServer.Handler holdings = new SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("证券代码|证券名称|股票余额|可用股份|当前价|市值|股东代码\r\n");
				for (String code : a.positions.keySet()) {
					Stock s = m.find(code);
					int n = a.positions.get(code);
					grid.append(code).append('|').append(s.name).append('|').append(n).append('|').append(usableShares(a, code)).append('|')
							.append(QuoteActions.price(m.last(s))).append('|').append(QuoteActions.price(cost(m, code, m.last(s), n))).append('|')
							.append(sh(s) ? "A" : "0").append(a.id).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				table(out, a.positions.size(), 7);
				out.setInt("StockIndex", 0);
				out.setInt("stockcodeindex", 0);
				out.setInt("StockNameIndex", 1);
				out.setInt("stocknameindex", 1);
				out.setInt("KYIndex", 3);
				out.setInt("kyindex", 3);
				out.setInt("AccountIndex", 6);
			}
		};
		server.handlers.put(117, holdings);
		server.handlers.put(114, new SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("合同号|证券代码|证券名称|买卖|委托价格|委托数量|成交数量|状态\r\n");
				for (Order o : a.orders) {
					grid.append(o.no).append('|').append(o.code).append('|').append(m.find(o.code).name).append('|').append(o.business != null ? o.business : o.buy ? "买入" : "卖出")
							.append('|').append(QuoteActions.price(o.price)).append('|').append(o.volume).append('|').append(o.filled).append('|')
							.append(o.cancelled ? "已撤" : o.filled == o.volume ? "已成" : "已报").append("\r\n");
				}
				out.setString("Grid", grid.toString());
				table(out, a.orders.size(), 8);
				out.setInt("ContactIndex", 0);
			}
		});
		history(m, server);
		MarginActions.register(server);
		TransferActions.register(server);
		FundActions.register(server);
		server.handlers.put(115, new SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("成交时间|合同号|证券代码|买卖|成交价格|成交数量\r\n");
				for (Fill f : a.fills) {
					grid.append(f.time).append('|').append(f.orderNo).append('|').append(f.code).append('|').append(side(m, f)).append('|')
							.append(QuoteActions.price(f.price)).append('|').append(f.volume).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				table(out, a.fills.size(), 6);
			}
		});
	}

	/** The fills from BeginDate to EndDate (yyyymmdd, empty for no bound): 118 the trades, 119 the cash each moved, 120 both. */
	static void history(final Market m, LinkServer server) {
		for (final int action : new int[] { 118, 119, 120 }) {
			server.handlers.put(action, new SessionHandler(m) {
				void answer(Account a, ParamMap in, ParamMap out) {
					String from = in.getString("BeginDate", ""), to = in.getString("EndDate", "");
					long balance = a.cash;
					for (Fill f : a.fills) {
						balance -= (f.buy ? -1L : 1L) * cost(m, f.code, f.price, f.volume);
					}
					StringBuilder grid = new StringBuilder(action == 119 ? "日期|业务名称|证券代码|发生金额|资金余额\r\n"
							: "成交日期|成交时间|合同号|证券代码|证券名称|买卖|成交价格|成交数量|成交金额" + (action == 120 ? "|发生金额|资金余额\r\n" : "\r\n"));
					int rows = 0;
					for (Fill f : a.fills) {
						long amount = cost(m, f.code, f.price, f.volume), moved = f.buy ? -amount : amount;
						balance += moved;
						if (from.length() > 0 && f.date.compareTo(from) < 0 || to.length() > 0 && f.date.compareTo(to) > 0) {
							continue;
						}
						String side = side(m, f);
						grid.append(action == 119 ? f.date + "|证券" + side + "|" + f.code
								: f.date + "|" + f.time + "|" + f.orderNo + "|" + f.code + "|" + m.find(f.code).name + "|" + side + "|"
										+ QuoteActions.price(f.price) + "|" + f.volume + "|" + QuoteActions.price(amount));
						grid.append(action == 118 ? "" : "|" + QuoteActions.signed(moved) + "|" + QuoteActions.price(balance)).append("\r\n");
						rows++;
					}
					out.setString("Grid", grid.toString());
					table(out, rows, action == 119 ? 5 : action == 118 ? 9 : 11);
				}
			});
		}
	}

	/**
	 * The table fields of a query answer, as the quote tables give them: ErrorNo the Grid's rows
	 * with the header, MaxCount the data rows, BinData a plain colour byte per cell behind two
	 * leading bytes.
	 */
	static void table(ParamMap out, int rows, int columns) {
		byte[] colours = new byte[2 + (rows + 1) * columns];
		java.util.Arrays.fill(colours, 2, colours.length, QuoteActions.FLAT);
		out.setInt("ErrorNo", rows + 1);
		out.setInt("MaxCount", rows);
		out.setString("BinData", QuoteActions.b64(colours));
	}

	/**
	 * A table answer (ErrorNo its rows with the header, MaxCount its data rows) cut to the window the
	 * app's table asks, as the quote lists are: MaxCount rows from StartPos (counted from 1, 0 read as 1);
	 * MaxCount then tells all the rows, the table's count for paging on.
	 */
	static void window(ParamMap in, ParamMap out) {
		int total = out.getInt("MaxCount", -1), max = in.getInt("MaxCount", 0);
		String[] rows = out.getString("Grid", "").split("\r\n");
		if (max <= 0 || out.getInt("ErrorNo", 0) != total + 1 || rows.length != total + 1) {
			return;
		}
		int start = Math.max(0, Math.min(in.getInt("StartPos", 1) - 1, total)), end = Math.min(total, start + max);
		StringBuilder grid = new StringBuilder(rows[0]).append("\r\n");
		for (int i = start + 1; i <= end; i++) {
			grid.append(rows[i]).append("\r\n");
		}
		out.setString("Grid", grid.toString());
		table(out, end - start, rows[0].split("\\|").length);
		out.setInt("MaxCount", total);
	}

	/** Answers of a logged-in session: the request's Token names the account. */
	abstract static class SessionHandler implements LinkServer.Handler {
		final Market m;

		SessionHandler(Market m) {
			this.m = m;
		}

		public void answer(ParamMap in, ParamMap out) throws Exception {
			String token = in.getString("Token", "");
			for (Account a : m.accounts.values()) {
				if (token.length() > 0 && (token.equals(a.token) || token.equals(a.creditToken))) {
					answer(a, in, out);
					window(in, out);
					return;
				}
			}
			LinkServer.error(out, ERR_SESSION, "请重新登录");
		}

		abstract void answer(Account a, ParamMap in, ParamMap out) throws Exception;
	}

	static String bankRow(Account a) {
		return "0001|工商银行|0|人民币|" + a.id + "|235\r\n";
	}

	/** Title, price and the five levels (buysell) as the order pages read them. */
	static void quote(Market m, Stock s, ParamMap out) {
		int last = m.last(s), tick = 1;
		long vol = m.volume(s);
		String[] f = new String[26];
		f[0] = String.valueOf(vol);
		f[5] = QuoteActions.price(s.prevClose);
		f[6] = QuoteActions.price(s.prevClose * 11 / 10);
		f[7] = QuoteActions.price(s.prevClose * 9 / 10);
		int[] bid = { 1, 8, 10, 12, 14 }, ask = { 3, 16, 18, 20, 22 };
		for (int i = 0; i < 5; i++) {
			f[bid[i]] = QuoteActions.price(last - i * tick);
			f[bid[i] + 1] = String.valueOf(s.minuteVolume[i] / 100);
			f[ask[i]] = QuoteActions.price(last + (i + 1) * tick);
			f[ask[i] + 1] = String.valueOf(s.minuteVolume[i + 5] / 100);
		}
		f[24] = String.valueOf(s.minuteVolume[m.minuteNow()] / 100);
		f[25] = QuoteActions.price(m.changeRate(s)) + "%";
		StringBuilder b = new StringBuilder();
		for (String x : f) {
			b.append(x).append('|');
		}
		out.setString("StockCode", s.code);
		out.setString("Title", s.name);
		out.setString("Price", QuoteActions.price(last));
		out.setString("ContactID", QuoteActions.price(last));
		out.setString("buysell", b.toString());
	}

	/** A price in hundredths from "10.52"; def when it is no price. */
	static int toPrice(String text, int def) {
		try {
			return (int) Math.round(Double.parseDouble(text) * 100);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Cash not held by waiting buy orders (a waiting reverse repo holds its units' face). */
	static long usableCash(Account a) {
		long held = 0;
		for (Order o : a.orders) {
			if (o.buy && !o.cancelled) {
				held += (REPO.equals(o.business) ? Market.FACE : o.price) * (o.volume - o.filled);
			}
		}
		return a.cash - held;
	}

	/** Shares of the normal account not held by waiting sell orders (collateral is the credit account's). */
	static int usableShares(Account a, String code) {
		Integer n = a.positions.get(code);
		Integer pledged = a.collateral.get(code);
		int held = 0;
		for (Order o : a.orders) {
			if (!o.buy && !o.cancelled && o.code.equals(code)) {
				held += o.volume - o.filled;
			}
		}
		return (n == null ? 0 : n) - (pledged == null ? 0 : pledged) - held;
	}

	/** Books the order; a price that reaches the last price fills it there at once (a reverse repo's rate at or below the last). */
	static Order place(Market m, Account a, Stock s, boolean buy, int price, int volume) {
		Order o = new Order(a.orders.size() + 1, s.code, buy, price, volume);
		boolean repo = m.repos.contains(s.code);
		o.business = repo ? REPO : null;
		a.orders.add(o);
		int last = m.last(s);
		if (buy && !repo ? price >= last : price <= last) {
			o.filled = volume;
			a.fills.add(new Fill(o, last, volume, String.format("%04d", QuoteActions.time(m.minuteNow()))));
			int held = a.positions.containsKey(s.code) ? a.positions.get(s.code) : 0;
			int now = held + (buy ? volume : -volume);
			if (now > 0) {
				a.positions.put(s.code, now);
			} else {
				a.positions.remove(s.code);
			}
			a.cash += (buy ? -1L : 1L) * cost(m, s.code, last, volume);
		}
		return o;
	}

	/** What volume of the code costs at price: a reverse repo's units at their face (its price is a rate), else price times volume. */
	static long cost(Market m, String code, int price, int volume) {
		return (m.repos.contains(code) ? Market.FACE : price) * (long) volume;
	}

	/** A fill's side as the fills name it: a reverse repo's, else the buy or sell. */
	static String side(Market m, Fill f) {
		return m.repos.contains(f.code) ? REPO : f.buy ? "买入" : "卖出";
	}

	/** A Shanghai stock, bond, fund or warrant: the SH holder account's. */
	static boolean sh(Stock s) {
		return s.market >> 8 == 0x11;
	}

	/**
	 * A warrant's exercise (110, PriceType P: its strike paid for a share each), a convertible
	 * bond's conversion (350: its face into whole shares at the conversion price, the rest in cash)
	 * or resell (351: at the resell price), done at once on the units the account holds.
	 */
	static void convert(Market m, Account a, int action, ParamMap in, ParamMap out) {
		Stock s = m.find(in.getString("StockCode", ""));
		Market.Conversion c = s == null ? null : m.conversions.get(s.code);
		int volume = in.getInt("Volume", 0);
		boolean warrant = action == 110;
		String refused = c == null || (s.market == Market.SH_WARRANT) != warrant ? (warrant ? "不是可行权的权证" : "不是可转债代码")
				: volume <= 0 || volume > usableShares(a, s.code) ? "可用数量不足"
						: warrant && (long) c.price * volume > usableCash(a) ? "可用资金不足" : null;
		if (refused != null) {
			LinkServer.error(out, ERR_ORDER, refused);
			return;
		}
		int shares = warrant ? volume : action == 350 ? (int) (Market.FACE * volume / c.price) : 0;
		a.cash += warrant ? -(long) c.price * volume : action == 350 ? Market.FACE * volume - (long) shares * c.price : (long) c.resell * volume;
		int left = a.positions.get(s.code) - volume;
		if (left > 0) {
			a.positions.put(s.code, left);
		} else {
			a.positions.remove(s.code);
		}
		if (shares > 0) {
			a.positions.merge(c.stock, shares, Integer::sum);
		}
		Order o = new Order(a.orders.size() + 1, s.code, warrant, action == 351 ? c.resell : c.price, volume);
		o.filled = volume;
		o.business = warrant ? "行权" : action == 350 ? "转股" : "回售";
		a.orders.add(o);
		out.setString("ContactID", String.valueOf(o.no));
		out.setString("ErrorMessage", "委托已提交，合同号：" + o.no);
	}
}
