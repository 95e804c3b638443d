package server;

import app.link.ParamMap;
import server.Market.Account;
import server.Market.Stock;

/**
 * ETF offline subscription on the stand-in server: the fund's terms with the holder accounts that
 * may subscribe (523), the stocks an account may subscribe with (524) and the subscription (521),
 * which takes the cash at the fund's price and books the units in the account's positions.
 */
public class FundActions {
	public static final String ETF = "510300";
	/** Units one subscription may take, at least and at most. */
	static final int MIN = 1000, MAX = 1000000;

	static void register(final LinkServer server) {
		final Market m = server.market;
		m.stocks.put(ETF, new Stock(ETF, "沪深300ETF", "HS300ETF", Market.SH_A, 100, null));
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
