package server;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.link.ParamMap;
import server.Market.Account;
import server.Market.Stock;

/**
 * The stock option part of the stand-in server: calls and puts on the 50ETF, priced from its last
 * price, held in the accounts' positions under the contract code (negative when written). The
 * contract lookup 5402, the tradable quantity 5406, the quote 5403, orders 5404 (Direction 400 buy
 * to open ... 407 auto exercise), the held contracts 5411, the account's money 5409, and the
 * covered lock 5400/5406/5407 (Direction 408 lock, 409 unlock) of the underlying's shares and its list 5408 (ours); the T quote
 * board of an underlying: its expiry months 20411 and a month's calls, strikes and puts 20412.
 * Premiums are in ten-thousandths of a yuan a share, a contract covers 10000 shares; cash stays in hundredths.
 */
public class OptionActions {
	public static final String UNDERLYING = "510050";
	static final int UNIT = 10000;
	/** Contract code: {name, call (1) or put (0), strike in ten-thousandths}. */
	static final Map<String, Object[]> CONTRACTS = new LinkedHashMap<String, Object[]>();
	/** Underlying shares each account has locked for covered calls. */
	public static final Map<Account, Integer> LOCKED = new HashMap<Account, Integer>();

	static void register(final LinkServer server) {
		final Market m = server.market;
		m.stocks.put(UNDERLYING, new Stock(UNDERLYING, "50ETF", "50ETF", Market.SH_A, 250, null));
		for (Account a : m.accounts.values()) {
			a.positions.put(UNDERLYING, 5 * UNIT);
		}
		contract("10000001", "50ETF购6月2400", 1, 24000);
		contract("10000002", "50ETF沽6月2400", 0, 24000);
		contract("10000003", "50ETF购6月2500", 1, 25000);
		contract("10000004", "50ETF沽6月2500", 0, 25000);

		server.handlers.put(5402, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("标的代码|合约代码|合约名称\r\n");
				for (String code : CONTRACTS.keySet()) {
					grid.append(UNDERLYING).append('|').append(code).append('|').append(CONTRACTS.get(code)[0]).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				out.setInt("StockCode", 1);
				out.setInt("ContactID", 1);
				out.setInt("stockname", 2);
			}
		});
		server.handlers.put(5400, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				Stock s = m.find(in.getString("stockCode", ""));
				out.setString("Grid", "证券代码|证券名称\r\n" + (s == null ? "" : s.code + "|" + s.name + "\r\n"));
				out.setInt("StockCode", 0);
				out.setInt("stockname", 1);
			}
		});
		server.handlers.put(5406, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String code = in.getString("contactID", in.getString("stockcode", ""));
				out.setString("ContactID", code);
				out.setString("AnswerNo", String.valueOf(tradable(m, a, code, in.getString("Direction", ""))));
			}
		});
		server.handlers.put(5403, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				String code = in.getString("contactID", "");
				if (!CONTRACTS.containsKey(code)) {
					LinkServer.error(out, QuoteActions.ERR_NO_STOCK, "合约代码不存在");
					return;
				}
				int p = premium(m, code), prev = premium(m.stocks.get(UNDERLYING).prevClose * 100, code);
				String[] row = new String[37];
				java.util.Arrays.fill(row, "");
				row[6] = String.valueOf(m.volume(m.stocks.get(UNDERLYING)) / UNIT);
				row[7] = price(prev);
				row[8] = price(prev);
				row[10] = price(p);
				row[11] = price(prev + UNIT * 25 / 100);
				row[12] = price(Math.max(1, prev - UNIT * 25 / 100));
				for (int i = 0; i < 5; i++) {
					int buy = i == 0 ? 17 : 21 + (i - 1) * 4, sell = i == 0 ? 19 : 23 + (i - 1) * 4;
					row[buy] = price(Math.max(1, p - 5 * i - 5));
					row[buy + 1] = String.valueOf(10 * (5 - i));
					row[sell] = price(p + 5 * i + 5);
					row[sell + 1] = String.valueOf(10 * (5 - i));
				}
				StringBuilder grid = new StringBuilder();
				for (int i = 0; i < row.length; i++) {
					grid.append(i).append(i < row.length - 1 ? "|" : "\r\n");
				}
				for (String f : row) {
					grid.append(f).append('|');
				}
				out.setString("Grid", grid.append("\r\n").toString());
			}
		});
		server.handlers.put(5404, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				order(m, a, in.getString("contactID", ""), in.getString("Direction", ""), in.getInt("volume", 0),
						(int) Math.round(parse(in.getString("Price", "")) * UNIT), out);
			}
		});
		server.handlers.put(5407, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				order(m, a, in.getString("stockcode", ""), in.getString("Direction", ""), in.getInt("volume", 0), 0, out);
			}
		});
		server.handlers.put(5408, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				out.setString("Grid", "名称|可锁定|已锁定|证券代码\r\n" + m.stocks.get(UNDERLYING).name + "|" + tradable(m, a, UNDERLYING, "408") + "|"
						+ tradable(m, a, UNDERLYING, "409") + "|" + UNDERLYING + "\r\n");
				TradeActions.table(out, 1, 4);
			}
		});
		server.handlers.put(5411, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("合约代码|合约名称|合约类型|类型名称|可用数量\r\n");
				for (String code : CONTRACTS.keySet()) {
					Integer held = a.positions.get(code);
					if (held != null && held > 0) {
						Object[] c = CONTRACTS.get(code);
						grid.append(code).append('|').append(c[0]).append('|').append(c[1]).append('|')
								.append((Integer) c[1] == 1 ? "认购" : "认沽").append('|').append(held).append("\r\n");
					}
				}
				out.setString("Grid", grid.toString());
				out.setInt("ContactID", 0);
				out.setInt("contactname", 1);
				out.setInt("contacttype", 2);
				out.setInt("typename", 3);
				out.setInt("kyindex", 4);
			}
		});
		server.handlers.put(20411, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				boolean ours = UNDERLYING.equals(in.getString("StockCode", ""));
				out.setString("Grid", ours ? "06|" + m.stocks.get(UNDERLYING).name + "6月|" + CONTRACTS.size() / 2 + "个行权价\r\n" : "");
				out.setInt("ErrorNo", ours ? 1 : 0);
			}
		});
		server.handlers.put(20412, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String head = "代码|最新|涨跌|涨幅\r\n";
				StringBuilder calls = new StringBuilder(head), puts = new StringBuilder(head), strikes = new StringBuilder();
				ByteArrayOutputStream callColors = new ByteArrayOutputStream(), putColors = new ByteArrayOutputStream();
				byte[] headColors = { 0, 0, QuoteActions.FLAT, QuoteActions.FLAT, QuoteActions.FLAT, QuoteActions.FLAT };
				callColors.write(headColors, 0, 6);
				putColors.write(headColors, 0, 6);
				for (String code : CONTRACTS.keySet()) {
					Object[] c = CONTRACTS.get(code);
					int p = premium(m, code), prev = premium(m.stocks.get(UNDERLYING).prevClose * 100, code);
					byte color = p > prev ? QuoteActions.RISE : p < prev ? QuoteActions.FALL : QuoteActions.FLAT;
					boolean call = (Integer) c[1] == 1;
					(call ? calls : puts).append(code).append('|').append(price(p)).append('|').append(String.format("%.4f", (p - prev) / (double) UNIT)).append('|')
							.append(String.format("%.2f%%", (p - prev) * 100.0 / prev)).append("\r\n");
					(call ? callColors : putColors).write(new byte[] { QuoteActions.FLAT, color, color, color }, 0, 4);
					if (call) {
						strikes.append(price((Integer) c[2])).append("\r\n");
					}
				}
				out.setString("Grid", calls.toString());
				out.setString("Grid2", puts.toString());
				out.setString("BuySell", strikes.toString());
				out.setString("BinData", QuoteActions.b64(callColors.toByteArray()));
				out.setString("BinData2", QuoteActions.b64(putColors.toByteArray()));
				out.setInt("ErrorNo", CONTRACTS.size() / 2);
			}
		});
		server.handlers.put(5409, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				long margin = 0, value = 0;
				for (String code : CONTRACTS.keySet()) {
					Integer held = a.positions.get(code);
					if (held != null) {
						value += (long) held * premium(m, code) * 100;
						margin += held < 0 ? (long) -held * m.last(m.stocks.get(UNDERLYING)) * UNIT * 12 / 100 / 100 : 0;
					}
				}
				long usable = TradeActions.usableCash(a) - margin;
				out.setString("Grid", "资金账号|币种|客户号|营业部|状态|可用资金|冻结资金|占用保证金|权利金市值|总资产\r\n" + a.id + "|人民币|" + a.id
						+ "|0001|正常|" + QuoteActions.price(usable) + "|" + QuoteActions.price(a.cash - TradeActions.usableCash(a)) + "|"
						+ QuoteActions.price(margin) + "|" + QuoteActions.price(value) + "|" + QuoteActions.price(a.cash + value) + "\r\n");
			}
		});
	}

	static void contract(String code, String name, int call, int strike) {
		CONTRACTS.put(code, new Object[] { name, call, strike });
	}

	/** The contract's price in ten-thousandths: its intrinsic value at the underlying's last price plus 0.0500. */
	static int premium(Market m, String code) {
		return premium(m.last(m.stocks.get(UNDERLYING)) * 100, code);
	}

	static int premium(int underlying, String code) {
		Object[] c = CONTRACTS.get(code);
		int strike = (Integer) c[2];
		return Math.max(0, (Integer) c[1] == 1 ? underlying - strike : strike - underlying) + 500;
	}

	/** What the order or lock of this direction may move: contracts, or underlying shares for 408/409. */
	static int tradable(Market m, Account a, String code, String direction) {
		Integer held = a.positions.get(code);
		int h = held == null ? 0 : held, locked = LOCKED.containsKey(a) ? LOCKED.get(a) : 0;
		if (direction.equals("408")) {
			return TradeActions.usableShares(a, code) - locked;
		}
		if (direction.equals("409")) {
			return locked;
		}
		if (!CONTRACTS.containsKey(code)) {
			return 0;
		}
		switch (direction) {
		case "401":
		case "406":
		case "407":
			return Math.max(0, h);
		case "403":
		case "405":
			return Math.max(0, -h);
		case "404":
			return locked / UNIT + Math.min(0, h);
		default:
			return (int) (TradeActions.usableCash(a) / Math.max(1, premium(m, code) * 100L));
		}
	}

	/** Applies an order: premium paid or received, exercise settled at the strike, lock moves shares. */
	static void order(Market m, Account a, String code, String direction, int volume, int price, ParamMap out) {
		if (volume <= 0 || volume > tradable(m, a, code, direction)) {
			LinkServer.error(out, TradeActions.ERR_ORDER, "可委托数量不足");
			return;
		}
		Integer held = a.positions.get(code);
		int h = held == null ? 0 : held, locked = LOCKED.containsKey(a) ? LOCKED.get(a) : 0;
		if (direction.equals("408") || direction.equals("409")) {
			LOCKED.put(a, locked + (direction.equals("408") ? volume : -volume));
			out.setString("ErrorMessage", (direction.equals("408") ? "锁定" : "解锁") + "成功：" + volume);
			return;
		}
		long premium = (long) (price > 0 ? price : premium(m, code)) * volume * 100;
		boolean pays = direction.equals("400") || direction.equals("403") || direction.equals("405");
		if (direction.equals("406") || direction.equals("407")) {
			Object[] c = CONTRACTS.get(code);
			long strike = (long) (Integer) c[2] * volume * 100;
			int shares = volume * UNIT;
			Integer u = a.positions.get(UNDERLYING);
			a.positions.put(UNDERLYING, (u == null ? 0 : u) + ((Integer) c[1] == 1 ? shares : -shares));
			a.cash += (Integer) c[1] == 1 ? -strike : strike;
			a.positions.put(code, h - volume);
		} else {
			a.cash += pays ? -premium : premium;
			a.positions.put(code, h + (pays ? volume : -volume));
		}
		out.setString("ErrorMessage", "委托已提交：" + CONTRACTS.get(code)[0] + " " + volume + "张");
	}

	static String price(int tenThousandths) {
		return String.format("%d.%04d", tenThousandths / UNIT, tenThousandths % UNIT);
	}

	static double parse(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
