package server;

import app.link.ParamMap;
import server.Market.Account;
import server.Market.Contract;
import server.Market.Order;
import server.Market.Stock;

/**
 * Margin trading on the stand-in server: the quantity a credit order may take (428 buy side,
 * 429 sell side; CREDITTYPE 1 margin buy, 2 short sell, 3 buy to repay, 4 sell to repay,
 * 5/6 collateral buy/sell), the credit order (400), the debts with the cash that may repay them
 * (406, columns named by their index keys) and cash repayment (421, the amount in Volume).
 * Margin buys may spend up to CREDIT_LINE beyond the cash, owed as debt; short sells owe shares.
 * The credit account holds collateral (403): shares bought on credit, and those moved over from
 * the normal account or back (430, Direction 0 normal to credit, 1 back). Shares owed (408) are
 * repaid with shares held (422: the credit account's first, then the normal account's). Credit-account shares beyond those owed (461) may go back to the
 * normal account (460). A vote (440) gives shares held to a motion, numbered by the Price. The credit
 * account's assets (402), the shares one may still sell short (409, a number of ours: no code names
 * one) and the open contracts (445; querytype 1 margin buys, 2 short sales) answer the margin query
 * pages; repayments pay the oldest contracts off.
 */
public class MarginActions {
	/** The credit line in hundredths (one million yuan) and the shares one may sell short. */
	static final long CREDIT_LINE = 100000000L;
	static final int SHORT_LIMIT = 10000;

	static void register(final LinkServer server) {
		final Market m = server.market;
		LinkServer.Handler quantity = new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = m.find(in.getString("StockCode", ""));
				if (s == null) {
					LinkServer.error(out, QuoteActions.ERR_NO_STOCK, "证券代码不存在");
					return;
				}
				TradeActions.quote(m, s, out);
				int price = Math.max(TradeActions.toPrice(in.getString("Price", ""), m.last(s)), 1);
				int max = max(a, s.code, in.getInt("CREDITTYPE", 1), price);
				out.setString("Grid", "股东账号|账号类型|数量\r\n" + (s.market == Market.SH_A ? "A" : "0") + a.id + "|"
						+ (s.market == Market.SH_A ? "SHACCOUNT" : "SZACCOUNT") + "|" + max + "\r\n");
				out.setInt("MaxCount", 1);
				out.setString("Usable", String.valueOf(max));
			}
		};
		server.handlers.put(428, quantity);
		server.handlers.put(429, quantity);
		server.handlers.put(400, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = m.find(in.getString("StockCode", ""));
				int type = in.getInt("CREDITTYPE", 1), price = TradeActions.toPrice(in.getString("Price", ""), 0);
				int volume = in.getInt("Volume", 0);
				if (s == null || price <= 0 || volume <= 0 || volume > max(a, s.code, type, price)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, s == null ? "证券代码不存在" : "委托数量超过可委托数量");
					return;
				}
				boolean buy = type % 2 == 1;
				if (type == 2) {
					a.positions.put(s.code, volume + (a.positions.containsKey(s.code) ? a.positions.get(s.code) : 0));
					a.borrowed.put(s.code, volume + (a.borrowed.containsKey(s.code) ? a.borrowed.get(s.code) : 0));
				}
				Order o = TradeActions.place(m, a, s, buy, price, volume);
				if (o.filled == volume) {
					settle(a, o.no, s.code, type, volume);
				}
				out.setString("ContactID", String.valueOf(o.no));
				out.setString("ErrorMessage", "委托已提交，合同号：" + o.no);
			}
		});
		server.handlers.put(403, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("证券代码|证券名称|股票余额|可用股份|当前价|市值\r\n");
				for (String code : a.collateral.keySet()) {
					Stock s = m.find(code);
					int n = a.collateral.get(code);
					grid.append(code).append('|').append(s.name).append('|').append(n).append('|').append(n).append('|')
							.append(QuoteActions.price(m.last(s))).append('|').append(QuoteActions.price((long) m.last(s) * n)).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				TradeActions.table(out, a.collateral.size(), 6);
				out.setInt("stockcodeindex", 0);
				out.setInt("stocknameindex", 1);
				out.setInt("kyindex", 3);
			}
		});
		server.handlers.put(430, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String code = in.getString("StockCode", "");
				boolean toCredit = !"1".equals(in.getString("Direction", "0"));
				int volume = in.getInt("Volume", 0);
				if (volume <= 0 || volume > (toCredit ? TradeActions.usableShares(a, code) : pledged(a, code))) {
					LinkServer.error(out, TradeActions.ERR_ORDER, "划转数量错误");
					return;
				}
				pledge(a, code, toCredit ? volume : -volume);
				out.setString("ErrorMessage", "划转成功");
			}
		});
		server.handlers.put(408, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("证券代码|证券名称|负债数量\r\n");
				for (String code : a.borrowed.keySet()) {
					grid.append(code).append('|').append(m.find(code).name).append('|').append(a.borrowed.get(code)).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				TradeActions.table(out, a.borrowed.size(), 3);
				out.setInt("stockcodeindex", 0);
				out.setInt("stocknameindex", 1);
				out.setInt("debitamountindex", 2);
			}
		});
		server.handlers.put(422, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String code = in.getString("StockCode", "");
				int volume = in.getInt("Volume", 0), owed = a.borrowed.containsKey(code) ? a.borrowed.get(code) : 0;
				// the credit account's shares (those bought on credit among them) go first, then the normal account's
				int credit = pledged(a, code);
				if (volume <= 0 || volume > owed || volume > credit + TradeActions.usableShares(a, code)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, "还券数量错误");
					return;
				}
				if (volume == owed) {
					a.borrowed.remove(code);
				} else {
					a.borrowed.put(code, owed - volume);
				}
				pledge(a, code, -Math.min(volume, credit));
				FundActions.add(a, code, -volume);
				repay(a, true, code, volume);
				out.setString("ErrorMessage", "还券成功");
			}
		});
		server.handlers.put(406, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				out.setString("Grid", "币种代码|币种|负债总额|负债金额|负债利息|可还金额|可用额度\r\n0|人民币|" + QuoteActions.price(a.debt) + "|"
						+ QuoteActions.price(a.debt) + "|0.00|" + QuoteActions.price(TradeActions.usableCash(a)) + "|"
						+ QuoteActions.price(CREDIT_LINE - a.debt) + "\r\n");
				String[] keys = { "moneytypeindex", "moneynameindex", "fzzjeindex", "fzjeindex", "fzlxindex", "zjhkindex" };
				for (int i = 0; i < keys.length; i++) {
					out.setInt(keys[i], i);
				}
				out.setString("Usable", QuoteActions.price(a.debt));
				TradeActions.table(out, 1, 7);
			}
		});
		server.handlers.put(402, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				long value = 0;
				for (String code : a.collateral.keySet()) {
					value += (long) m.last(m.find(code)) * a.collateral.get(code);
				}
				out.setString("Grid", "币种|总资产|可用资金|担保证券市值|负债总额|可用额度\r\n人民币|" + QuoteActions.price(a.cash + value) + "|"
						+ QuoteActions.price(TradeActions.usableCash(a)) + "|" + QuoteActions.price(value) + "|" + QuoteActions.price(a.debt) + "|"
						+ QuoteActions.price(CREDIT_LINE - a.debt) + "\r\n");
				TradeActions.table(out, 1, 6);
			}
		});
		server.handlers.put(445, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String type = in.getString("querytype", "");
				StringBuilder grid = new StringBuilder("合同号|日期|证券代码|证券名称|类别|未还数额\r\n");
				int rows = 0;
				long total = 0;
				for (Contract c : a.contracts) {
					if (type.isEmpty() || type.equals(c.shares ? "2" : "1")) {
						grid.append(c.no).append('|').append(c.date).append('|').append(c.code).append('|').append(m.find(c.code).name)
								.append('|').append(c.shares ? "融券" : "融资").append('|')
								.append(c.shares ? String.valueOf(c.owed) : QuoteActions.price(c.owed)).append("\r\n");
						rows++;
						total += c.shares ? 0 : c.owed;
					}
				}
				out.setString("Grid", grid.toString());
				TradeActions.table(out, rows, 6);
				out.setInt("lshindex", 0);
				out.setInt("stockcodeindex", 2);
				out.setInt("stocknameindex", 3);
				out.setInt("SQAmountIndex", 5);
				out.setString("TotalSQJE", QuoteActions.price(total));
			}
		});
		server.handlers.put(409, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("证券代码|证券名称|可融券数量|当前价\r\n");
				int rows = 0;
				for (Stock s : m.stocks.values()) {
					if (!s.isIndex()) {
						grid.append(s.code).append('|').append(s.name).append('|').append(max(a, s.code, 2, 1)).append('|')
								.append(QuoteActions.price(m.last(s))).append("\r\n");
						rows++;
					}
				}
				out.setString("Grid", grid.toString());
				TradeActions.table(out, rows, 4);
			}
		});
		server.handlers.put(421, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				long amount = TradeActions.toPrice(in.getString("Volume", ""), 0);
				if (amount <= 0 || amount > a.debt || amount > TradeActions.usableCash(a)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, "还款金额错误");
					return;
				}
				a.cash -= amount;
				a.debt -= amount;
				repay(a, false, null, amount);
				out.setString("ErrorMessage", "还款成功");
			}
		});
		server.handlers.put(461, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = m.find(in.getString("StockCode", ""));
				if (s == null) {
					LinkServer.error(out, QuoteActions.ERR_NO_STOCK, "证券代码不存在");
					return;
				}
				int surplus = surplus(a, s.code);
				out.setString("Grid", "股东账号|账号类型|数量\r\n" + (s.market == Market.SH_A ? "A" : "0") + a.id + "|"
						+ (s.market == Market.SH_A ? "SHACCOUNT" : "SZACCOUNT") + "|" + surplus + "\r\n");
				out.setInt("MaxCount", 1);
				out.setString("Usable", String.valueOf(surplus));
			}
		});
		server.handlers.put(460, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String code = in.getString("StockCode", "");
				int volume = in.getInt("Volume", 0);
				if (volume <= 0 || volume > surplus(a, code)) {
					LinkServer.error(out, TradeActions.ERR_ORDER, "划转数量超过可划余券");
					return;
				}
				pledge(a, code, -volume);
				out.setString("ErrorMessage", "余券划转成功");
			}
		});
		server.handlers.put(440, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String code = in.getString("StockCode", "");
				int motion = TradeActions.toPrice(in.getString("Price", ""), 0), volume = in.getInt("Volume", 0);
				Integer held = a.positions.get(code);
				if (motion <= 0 || volume <= 0 || held == null || volume > held) {
					LinkServer.error(out, TradeActions.ERR_ORDER, motion <= 0 ? "议案编号错误" : "投票数量超过持股数量");
					return;
				}
				a.votes.put(code + "#" + QuoteActions.price(motion), volume);
				out.setString("ErrorMessage", "投票成功");
			}
		});
	}

	/** The quantity a credit order of this type may take at the price. */
	static int max(Account a, String code, int type, int price) {
		switch (type) {
		case 1:
			return (int) ((TradeActions.usableCash(a) + CREDIT_LINE - a.debt) / price / 100 * 100);
		case 2:
			return SHORT_LIMIT - (a.borrowed.containsKey(code) ? a.borrowed.get(code) : 0);
		case 3:
			return a.borrowed.containsKey(code) ? a.borrowed.get(code) : 0;
		case 5:
			return (int) (TradeActions.usableCash(a) / price / 100 * 100);
		case 4:
		case 6:
			return pledged(a, code);
		default:
			return TradeActions.usableShares(a, code);
		}
	}

	/** After a credit order filled: cash spent beyond the cash becomes debt; repayments reduce it. */
	static void settle(Account a, int no, String code, int type, int volume) {
		if (type == 2) {
			a.contracts.add(new Contract(no, code, true, volume));
		}
		if (type == 3) {
			repay(a, true, code, volume);
			a.borrowed.put(code, a.borrowed.get(code) - volume);
			a.positions.put(code, a.positions.get(code) - volume);
			if (a.positions.get(code) <= 0) {
				a.positions.remove(code);
			}
		}
		// bought on credit the shares stand as collateral; sold from it they leave it
		if (type == 1 || type == 5) {
			pledge(a, code, volume);
		} else if (type == 4 || type == 6) {
			pledge(a, code, -volume);
		}
		if (a.cash < 0) {
			a.contracts.add(new Contract(no, code, false, -a.cash));
			a.debt -= a.cash;
			a.cash = 0;
		} else if (type == 4) {
			long repay = Math.min(a.debt, a.cash);
			a.debt -= repay;
			a.cash -= repay;
			repay(a, false, null, repay);
		}
	}

	/** Pays the oldest open contracts of the kind (of the code, for shares) off by the amount. */
	static void repay(Account a, boolean shares, String code, long amount) {
		for (java.util.Iterator<Contract> i = a.contracts.iterator(); i.hasNext() && amount > 0;) {
			Contract c = i.next();
			if (c.shares == shares && (code == null || code.equals(c.code))) {
				long paid = Math.min(c.owed, amount);
				c.owed -= paid;
				amount -= paid;
				if (c.owed == 0) {
					i.remove();
				}
			}
		}
	}

	/** Credit-account shares of the code beyond the shares owed. */
	static int surplus(Account a, String code) {
		return Math.max(0, pledged(a, code) - (a.borrowed.containsKey(code) ? a.borrowed.get(code) : 0));
	}

	static int pledged(Account a, String code) {
		return a.collateral.containsKey(code) ? a.collateral.get(code) : 0;
	}

	/** Moves n shares of the code into the credit account's collateral (out of it when negative). */
	static void pledge(Account a, String code, int n) {
		int now = pledged(a, code) + n;
		if (now > 0) {
			a.collateral.put(code, now);
		} else {
			a.collateral.remove(code);
		}
	}
}
