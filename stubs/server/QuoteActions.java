package server;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.link.BinaryCodec;
import app.link.ParamMap;
import server.Market.Stock;

/**
 * The startup and quote actions of the stand-in server, each computed from the Market. List
 * answers carry Grid (a header row, then name|price|change|rate|volume|amount|code rows), ErrorNo
 * (the number of Grid rows), MaxCount (all matching rows), NewMarketNo (each data row's market),
 * the column indexes and BinData (one RGB332 colour byte per cell behind two leading bytes).
 */
public class QuoteActions {
	public static final int ERR_NO_STOCK = -20, ERR_NO_MESSAGE = -21;
	static final byte RISE = (byte) 0xE0, FALL = 0x1C, FLAT = (byte) 0xFF;
	static final String HEADER = "名称|最新|涨跌|涨幅|成交量|成交额|代码";
	/** The quote menu 20190 sends: id|parent|title|action|parameter|sort|extra||visible. */
	static final String MENU = "3|0|沪深|20191|1101,1201|0|||T\r\n301|3|沪深A股|20191|1101,1201|0|||T\r\n"
			+ "324|3|上证A股|20191|1101|0|||T\r\n325|3|深证A股|20191|1201|0|||T\r\n"
			+ "304|3|大盘指数|20192|大盘指数|0|||T\r\n305|3|行业板块|20196|RM|0|||T\r\n"
			+ "326|3|上证B股|20191|1102|0|||T\r\n327|3|深证B股|20191|1202|0|||T\r\n310|3|中小板|20191|1206|0|||T\r\n"
			+ "311|3|创业板|20191|120B|0|||T\r\n350|3|风险警示|20192|上证风险警示|0|||T\r\n351|3|退市整理|20192|深证退市整理板|0|||T\r\n"
			+ "355|3|沪股通标的|20192|沪股通|0|||T\r\n356|3|两融标的|20192|两融标的|0|||T\r\n"
			+ "330|3|沪深封闭基金|20191|1104,1204|0|||T\r\n343|3|上证债券|20191|1103|0|||T\r\n344|3|深证债券|20191|1203|0|||T\r\n"
			+ "353|3|国债逆回购|20192|国债逆回购|0|||T\r\n1401|14|上证封闭基金|20191|1104|0|||T\r\n1402|14|深证封闭基金|20191|1204|0|||T\r\n"
			+ "1601|16|美股中概股|20192|中概股|0|||T\r\n1602|16|美股明星股|20192|明星股|0|||T\r\n"
			+ "901|9|国际指数|20192|全球指数|0|||T\r\n902|9|国际期货|20192|国际商品|0|||T\r\n"
			+ "801|8|全球指数|20192|全球指数|0|||T\r\n802|8|国际商品|20192|国际商品|0|||T\r\n1001|10|上证基金|20191|1104|0|||T\r\n"
			+ "70101|701|股指期货|20191|4501|0|||T\r\n702|7|郑州期货|20191|70201|0|||T\r\n703|7|上海期货|20191|70301|0|||T\r\n704|7|大连期货|20191|70401|0|||T\r\n"
			+ "6|0|港股|20191|2104,210A|0|||T\r\n602|6|国企股|20192|国企股|0|||T\r\n603|6|红筹股|20192|红筹股|0|||T\r\n"
			+ "604|6|蓝筹股|20192|蓝筹股|0|||T\r\n606|6|香港主板|20191|2104|0|||T\r\n607|6|香港创业板|20191|210A|0|||T\r\n"
			+ "630|6|港股通标的|20192|港股通|0|||T\r\n";
	private static int uniqueIds;

	static void register(final LinkServer server) {
		final Market m = server.market;
		server.handlers.put(2, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				out.setString("Server", server.address() + m.otherServers);
				out.setString("ServerMR", server.address());
				// a client older than the newest version is offered it (sign 1: may update)
				boolean old = Market.older(in.getString("Version", ""), m.version);
				out.setString("UpdateSign", old ? "1" : "");
				out.setString("UpdateAddr", old ? m.updateAddr : "");
				if (old)
					out.setString("ErrorMessage", "发现新版本" + m.version + "，是否升级？");
			}
		});
		server.handlers.put(20190, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				out.setString("BankIndent", "20150806");
				out.setString("Volume", in.getString("Volume", ""));
				out.setString("Grid", MENU);
				out.setInt("ErrorNo", MENU.split("\r\n").length);
			}
		});
		server.handlers.put(41040, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				synchronized (m.uploads) {
					m.uploads.add(in.getString("date", "") + " " + in.getString("Version", "") + "\r\n" + in.getString("Grid", ""));
				}
			}
		});
		server.handlers.put(44802, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				out.setString("uniqueid", "U" + Market.today() + (++uniqueIds));
			}
		});
		// the device report, and the account report a trade login sends with the device's id (44800)
		LinkServer.Handler report = new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
			}
		};
		server.handlers.put(44804, report);
		server.handlers.put(44800, report);
		// the module's mobile sign-in (SmsLoginPage): 44050/44200 send a new code to the phone (kept,
		// printed on the console as the SMS would bring it; the answer does not carry it); 44051/44201
		// sign the phone in with the code the user typed, once
		LinkServer.Handler sendCode = new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String phone = in.getString("MobileCode", "");
				if (!phone.matches("1\\d{10}")) {
					LinkServer.error(out, -40, "手机号码不正确");
					return;
				}
				String code = String.format("%06d", new java.util.Random().nextInt(1000000));
				m.smsCodes.put(phone, code);
				System.out.println("[LinkServer] SMS code for " + phone + ": " + code);
				out.setString("ErrorMessage", "验证码已发送至" + phone);
			}
		};
		server.handlers.put(44050, sendCode);
		server.handlers.put(44200, sendCode);
		LinkServer.Handler signIn = new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String code = in.getString("CHECKKEY", "");
				if (code.isEmpty() || !m.smsCodes.remove(in.getString("MobileCode", ""), code)) {
					LinkServer.error(out, -41, "验证码不正确或已失效，请重新获取");
				}
			}
		};
		server.handlers.put(44051, signIn);
		server.handlers.put(44201, signIn);
		LinkServer.Handler codes = new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String begin = in.getString("BeginDate", "");
				StringBuilder grid = new StringBuilder();
				int n = 0;
				if (begin.compareTo(Market.today()) < 0) {
					for (Stock s : m.stocks.values()) {
						grid.append(s.market).append('|').append(s.code).append('|').append(s.name).append('|').append(s.pinyin).append("|1\r\n"); // 1: insert (UpdateStockTask)
						n++;
					}
				}
				out.setString("GRID", grid.toString());
				out.setString("bindata", Market.SH_INDEX + "|1100\r\n" + Market.SH_A + "|1101\r\n" + Market.SZ_INDEX + "|1200\r\n" + Market.SZ_A + "|1201\r\n");
				out.setInt("MaxCount", n);
				out.setString("endDate", Market.today());
			}
		};
		server.handlers.put(41056, codes);
		server.handlers.put(41059, codes);
		server.handlers.put(41081, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				Market.Account a = m.accounts.get(in.getString("Account", ""));
				if (a == null || !a.checkKey.equals(in.getString("CheckKEY", ""))) {
					LinkServer.error(out, -30, "账号校验失败，请重新登录");
				}
			}
		});
		// The index grid in the layout the app reads it by default (IndexGridConfig, IndexBarView, the grid it
		// saves and loads at the next start with no column indexes): 名称|幅度|最新|涨跌|总额|代码.
		server.handlers.put(20401, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("名称|幅度|最新|涨跌|总额|代码\r\n");
				StringBuilder markets = new StringBuilder();
				for (Stock s : indexes(m)) {
					grid.append(s.name).append('|').append(signed(m.changeRate(s))).append("%|").append(price(m.last(s))).append('|')
							.append(signed(m.last(s) - s.prevClose)).append('|').append(m.amount(s)).append('|').append(s.code).append("\r\n");
					markets.append(markets.length() == 0 ? "" : "|").append(s.market);
				}
				out.setString("Grid", grid.toString());
				out.setInt("ErrorNo", indexes(m).size() + 1);
				out.setInt("MaxCount", indexes(m).size());
				out.setString("NewMarketNo", markets.toString());
			}
		});
		server.handlers.put(60, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				List<Stock> l = new ArrayList<Stock>();
				for (String c : in.getString("Grid", "").split("[,\r\n]")) {
					Stock s = m.find(c.split("\\|")[0]);
					if (s != null) {
						l.add(s);
					}
				}
				list(m, in, out, l, true);
			}
		});
		server.handlers.put(80, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				list(m, in, out, indexes(m), true);
			}
		});
		LinkServer.Handler ranking = new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String what = in.getString("StockCode", "");
				List<Stock> l = new ArrayList<Stock>();
				for (Stock s : m.stocks.values()) {
					boolean index = s.isIndex();
					if (what.equals("大盘指数") ? s.isHsIndex() : what.length() == 0 ? !index
							: what.contains(Integer.toHexString(s.market).toUpperCase()) || what.equals(s.sector)
									|| what.equals("港股通") && HkActions.LOTS.containsKey(s.code)
									|| what.equals("沪股通") && s.market == Market.SH_A // the SH A shares are the Stock Connect's
									|| what.equals("两融标的") && (s.market == Market.SH_A || s.market == Market.SZ_A)) {
						l.add(s);
					}
				}
				list(m, in, out, l, true);
			}
		};
		for (int a = 20191; a <= 20198; a++) {
			server.handlers.put(a, ranking);
		}
		server.handlers.put(20620, ranking); // the fund flow lists, ranked by net inflow (sort type 41)
		server.handlers.put(20196, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder(HEADER).append("\r\n");
				ByteArrayOutputStream colors = new ByteArrayOutputStream();
				colors.write(new byte[] { 0, 0, FLAT, FLAT, FLAT, FLAT, FLAT, FLAT, FLAT }, 0, 9);
				for (String sector : m.sectors.keySet()) {
					sectorRow(m, sector, grid, colors);
				}
				out.setString("Grid", grid.toString());
				out.setInt("ErrorNo", m.sectors.size() + 1);
				out.setInt("MaxCount", m.sectors.size());
				out.setInt("Direction", 2);
				out.setString("BinData", b64(colors.toByteArray()));
			}
		});
		// One sector's stocks (20199, StockCode the sector's code) as the lists give them, with the
		// sector's own row under the header: the row the list pins as its fixed line.
		server.handlers.put(20199, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String code = in.getString("StockCode", "");
				for (java.util.Map.Entry<String, String> e : m.sectors.entrySet()) {
					if (e.getValue().equals(code)) {
						List<Stock> l = new ArrayList<Stock>();
						for (Stock s : m.stocks.values()) {
							if (e.getKey().equals(s.sector)) {
								l.add(s);
							}
						}
						list(m, in, out, l, true);
						String grid = out.getString("Grid", ""), markets = out.getString("NewMarketNo", "");
						StringBuilder row = new StringBuilder();
						ByteArrayOutputStream colors = new ByteArrayOutputStream();
						byte[] bin = Base64.getDecoder().decode(out.getString("BinData", ""));
						colors.write(bin, 0, 9); // the two leading bytes and the header's
						sectorRow(m, e.getKey(), row, colors);
						colors.write(bin, 9, bin.length - 9);
						int at = grid.indexOf("\r\n") + 2;
						out.setString("Grid", grid.substring(0, at) + row + grid.substring(at));
						out.setString("BinData", b64(colors.toByteArray()));
						out.setString("NewMarketNo", "0" + (markets.length() > 0 ? "|" + markets : ""));
						out.setString("DeviceType", out.getString("NewMarketNo", ""));
						out.setInt("ErrorNo", out.getInt("ErrorNo", 0) + 1);
						return;
					}
				}
				LinkServer.error(out, ERR_NO_STOCK, "没有找到代码为" + code + "的板块");
			}
		});
		server.handlers.put(32, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String key = in.getString("StockCode", "").trim().toUpperCase();
				StringBuilder bin = new StringBuilder(), markets = new StringBuilder();
				int n = 0;
				for (Stock s : m.stocks.values()) {
					if (key.length() > 0 && (s.code.startsWith(key) || s.pinyin.startsWith(key) || s.name.contains(key))) {
						bin.append(s.code).append('|').append(s.name).append('|');
						markets.append(n++ == 0 ? "" : "|").append(s.market);
					}
				}
				if (n == 0) {
					LinkServer.error(out, ERR_NO_STOCK, "没有找到代码为" + key + "的股票");
					return;
				}
				out.setString("BinData", bin.toString());
				out.setString("NewMarketNo", markets.toString());
				out.setString("DeviceType", markets.toString());
				out.setString("stocktype", markets.toString().split("\\|")[0]);
				out.setInt("ErrorNo", n);
				out.setInt("MaxCount", n);
			}
		});
		server.handlers.put(43, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				byte[] bin = quoteData(m, s);
				out.setBytes("WTAccount", bin);
				out.setBytes("BinData", bin);
			}
		});
		server.handlers.put(44, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				BinaryCodec rows = new BinaryCodec();
				int end = m.minuteNow(), start = Math.max(0, end + 1 - in.getInt("MaxCount", 50) - in.getInt("StartPos", 0));
				for (int i = start; i <= end; i++) {
					BinaryCodec.writeInt(rows, time(i), 2);
					BinaryCodec.writeInt(rows, s.minutePrice[i], 4);
					BinaryCodec.writeInt(rows, s.minuteVolume[i] / 100, 4);
					BinaryCodec.writeInt(rows, i > 0 && s.minutePrice[i] < s.minutePrice[i - 1] ? 1 : 0, 1);
				}
				header(s, out);
				out.setString("Grid", b64(rows.toByteArray()));
				out.setInt("MaxCount", end + 1);
			}
		});
		server.handlers.put(35, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				java.util.TreeMap<Integer, Long> byPrice = new java.util.TreeMap<Integer, Long>(Collections.reverseOrder());
				for (int i = 0; i <= m.minuteNow(); i++) {
					Long v = byPrice.get(s.minutePrice[i]);
					byPrice.put(s.minutePrice[i], (v == null ? 0 : v) + s.minuteVolume[i]);
				}
				BinaryCodec rows = new BinaryCodec();
				for (java.util.Map.Entry<Integer, Long> e : byPrice.entrySet()) {
					BinaryCodec.writeInt(rows, e.getKey(), 4);
					BinaryCodec.writeInt(rows, e.getValue().intValue(), 4);
				}
				header(s, out);
				out.setString("Grid", b64(rows.toByteArray()));
				out.setInt("MaxCount", byPrice.size());
			}
		});
		server.handlers.put(37, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				out.setString("BinData", s.name);
				out.setInt("stocktype", s.market);
				out.setString("Grid", s.isIndex() ? "" : "所属板块:" + s.sector + "\r\n昨收:" + price(s.prevClose) + "\r\n");
			}
		});
		server.handlers.put(64, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				if (in.getInt("Volume", 0) == 1) {
					minutes(m, s, in.getInt("StartPos", 0), out);
					return;
				}
				// the past days, then today's bar from the minutes so far
				int[][] days = java.util.Arrays.copyOf(s.days, s.days.length + 1);
				days[s.days.length] = new int[] { today(), s.minutePrice[0], m.high(s), m.low(s), m.last(s), (int) Math.min(m.volume(s), Integer.MAX_VALUE) };
				int count = Math.min(days.length, in.getInt("MaxCount", days.length));
				int first = days.length - count;
				BinaryCodec rows = new BinaryCodec();
				for (int i = first; i < days.length; i++) {
					for (int v : days[i]) {
						BinaryCodec.writeInt(rows, v, 4);
					}
				}
				out.setString("BinData", s.name + "\0" + b64(new byte[] { 2, 2 }));
				out.setBytes("Grid", rows.toByteArray());
				out.setInt("ErrorNo", count);
				out.setString("BeginDate", String.valueOf(days[first][0]));
				out.setString("EndDate", String.valueOf(days[days.length - 1][0]));
			}
		});
		// Big orders (20119): Grid the buy half then the sell half (rows label|amount|share: the
		// header, all, then each order size), Level2Bin the day's extra-large minutes newest first
		// (time|price|lots), BinData their colours (rise for a buy) behind two leading bytes.
		server.handlers.put(20119, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				long[][] f = flows(m, s);
				StringBuilder grid = new StringBuilder();
				for (int side = 0; side < 2; side++) {
					long all = 0;
					for (long[] size : f) {
						all += size[side];
					}
					grid.append(side == 0 ? "类别|总买|占比\r\n" : "类别|总卖|占比\r\n").append("共|").append(all).append("|100.00%\r\n");
					for (int k = 0; k < 4; k++) {
						grid.append(SIZES[k]).append('|').append(f[k][side]).append('|')
								.append(String.format("%.2f%%", all == 0 ? 0.0 : f[k][side] * 100.0 / all)).append("\r\n");
					}
				}
				StringBuilder big = new StringBuilder();
				ByteArrayOutputStream colours = new ByteArrayOutputStream();
				colours.write(0);
				colours.write(0);
				int n = 0;
				for (int i = m.minuteNow(); i >= 0; i--) {
					if (sizeOf(m, s, i) == 0) {
						big.append(String.format("%02d:%02d", time(i) / 100, time(i) % 100)).append('|').append(price(s.minutePrice[i]))
								.append('|').append(s.minuteVolume[i] / 100).append("\r\n");
						colours.write(isSell(s, i) ? FALL : RISE);
						n++;
					}
				}
				out.setString("Grid", grid.toString());
				out.setInt("ErrorNo", 12);
				out.setString("Level2Bin", big.toString());
				out.setInt("MaxCount", n);
				out.setString("BinData", b64(colours.toByteArray()));
			}
		});
		// Buy/sell queue (20115) of the order book 43 shows (level k holds 6 - k lots, one from level
		// 5 on), each level's lots queued in orders of two at most. Grid row 0: buy 1 price|orders|
		// shares, sell 1 the same, then the total shares and average price of the buy and of the sell
		// side; rows 1 and 2 the buy 1 and sell 1 price, then each order's lots; then price|lots of
		// sell 10 to 1 and buy 1 to 10.
		server.handlers.put(20115, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				int last = m.last(s);
				long[] shares = new long[2], value = new long[2];
				StringBuilder levels = new StringBuilder(), queues = new StringBuilder();
				for (int i = 0; i < 20; i++) {
					int step = i < 10 ? 10 - i : 9 - i, lots = Math.max(1, 6 - Math.abs(step)), side = i < 10 ? 1 : 0;
					levels.append(price(last + step)).append('|').append(lots).append("\r\n");
					shares[side] += lots * 100;
					value[side] += (long) (last + step) * lots * 100;
				}
				int top = 5, orders = (top + 1) / 2;
				for (int step : new int[] { -1, 1 }) {
					queues.append(last + step);
					for (int r = top; r > 0; r -= 2) {
						queues.append('|').append(Math.min(2, r));
					}
					queues.append("\r\n");
				}
				out.setString("Grid", (last - 1) + "|" + orders + "|" + top * 100 + "|" + (last + 1) + "|" + orders + "|" + top * 100 + "|" + shares[0] + "|" + value[0] / shares[0] + "|"
						+ shares[1] + "|" + value[1] / shares[1] + "\r\n" + queues + levels);
				out.setInt("ErrorNo", 23);
			}
		});
		// Money flow breakdown (20130): the header row, today's inflow, outflow and net (in 10,000
		// yuan), then large (extra-large included), medium and small orders the same way.
		server.handlers.put(20130, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				long[][] f = flows(m, s);
				long[][] rows = { { f[0][0] + f[1][0] + f[2][0] + f[3][0], f[0][1] + f[1][1] + f[2][1] + f[3][1] },
						{ f[0][0] + f[1][0], f[0][1] + f[1][1] }, f[2], f[3] };
				String[] names = { "今日", "大单", "中单", "小单" };
				StringBuilder grid = new StringBuilder("资金|流入|流出|净额\r\n");
				for (int k = 0; k < rows.length; k++) {
					grid.append(names[k]).append('|').append(String.format("%.2f|%.2f|%.2f", rows[k][0] / 10000.0, rows[k][1] / 10000.0,
							(rows[k][0] - rows[k][1]) / 10000.0)).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				out.setInt("ErrorNo", 5);
			}
		});
		// Market risk (20124) of an index: where it stands in the day's range (0 at the low, 100 at
		// the high) in BinData (the date, then that value) and ErrorMessage.
		server.handlers.put(20124, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				int high = m.high(s), low = m.low(s);
				int value = high == low ? 50 : (m.last(s) - low) * 100 / (high - low);
				BinaryCodec bin = new BinaryCodec();
				BinaryCodec.writeInt(bin, Integer.parseInt(Market.today()), 4);
				BinaryCodec.writeInt(bin, value, 4);
				out.setString("BinData", b64(bin.toByteArray()));
				out.setInt("MaxCount", value);
				out.setString("ErrorMessage", s.name + "现报" + price(m.last(s)) + "，处于今日高低区间的" + value + "%处。");
			}
		});
		// The stock's news menu (81): its one column, the daily market reviews 82 lists (rows
		// id|title|code|name|items).
		server.handlers.put(81, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				out.setString("Grid", "DAY|每日行情|" + s.code + "|" + s.name + "|" + s.days.length + "\r\n");
				out.setInt("ErrorNo", 1);
				out.setInt("MaxCount", 1);
			}
		});
		// The stock's news list (82): one item a trading day, newest first, telling the day's close
		// and change; rows id|title|code|name|date, ErrorNo rows from StartPos (the first is 1, as
		// the list page counts), MaxCount all. Title 0 asks for the text of the item whose id is HsString.
		server.handlers.put(82, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				if ("0".equals(in.getString("Title", ""))) {
					for (int i = 0; i < s.days.length; i++) {
						int[] d = s.days[i];
						if ((s.code + d[0]).equals(in.getString("HsString", ""))) {
							int prev = i > 0 ? s.days[i - 1][4] : d[1];
							out.setString("Grid", s.name + "(" + s.code + ") " + d[0] / 10000 + "年" + d[0] % 10000 / 100 + "月" + d[0] % 100 + "日行情\r\n\r\n开盘"
									+ price(d[1]) + "，最高" + price(d[2]) + "，最低" + price(d[3]) + "，收盘" + price(d[4]) + "，涨跌幅"
									+ String.format("%.2f%%", (d[4] - prev) * 100.0 / prev) + "，成交" + d[5] / 100 + "手。\r\n");
							out.setInt("ErrorNo", 1);
							return;
						}
					}
					LinkServer.error(out, ERR_NO_STOCK, "没有这条资讯");
					return;
				}
				int start = Math.max(0, in.getInt("StartPos", 1) - 1), max = in.getInt("MaxCount", 20);
				StringBuilder grid = new StringBuilder();
				int n = 0;
				for (int i = s.days.length - 1 - start; i >= 0 && n < max; i--, n++) {
					int[] d = s.days[i];
					int prev = i > 0 ? s.days[i - 1][4] : d[1];
					grid.append(s.code).append(d[0]).append("|[行情] ").append(s.name).append(d[0] % 10000 / 100).append("月")
							.append(d[0] % 100).append("日收于").append(price(d[4])).append("，涨跌幅")
							.append(String.format("%.2f%%", (d[4] - prev) * 100.0 / prev)).append('|').append(s.code).append('|')
							.append(s.name).append('|').append(d[0]).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				out.setInt("ErrorNo", n);
				out.setInt("MaxCount", s.days.length);
			}
		});
		// Online service (1545): 221 opens the query, 222 lists the service's notices of today
		// (rows id|title|||date): the newest version, the trading hours, the securities quoted.
		server.handlers.put(221, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
			}
		});
		server.handlers.put(222, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String day = "||" + Market.today() + "\r\n";
				out.setString("Grid", "V|最新版本" + m.version + "|" + day + "T|交易时间 " + String.format("%02d:%02d", time(0) / 100, time(0) % 100)
						+ "-15:00|" + day + "S|行情服务" + m.stocks.size() + "只证券|" + day);
				out.setInt("MaxCount", 3);
			}
		});
		LinkServer.Handler watchlist = new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String owner = in.getString("Account", "");
				// a change goes in as a new list, so a reader on another thread never meets one half-changed
				List<String> list = m.watchlists.containsKey(owner) ? new ArrayList<String>(m.watchlists.get(owner)) : new ArrayList<String>();
				if (in.getInt("Action", 0) == 55) {
					int direction = in.getInt("Direction", 0);
					if (direction == 2) {
						list.clear();
					}
					for (String item : in.getString("Grid", "").split(",")) {
						String code = item.split("\\|")[0].trim();
						if (m.find(code) != null) {
							list.remove(code);
							if (direction != 1) {
								list.add(code);
							}
						}
					}
					out.setString("ErrorMessage", direction == 1 ? "删除自选股成功" : "自选股保存成功");
				}
				m.watchlists.put(owner, list);
				StringBuilder grid = new StringBuilder();
				for (String c : list) {
					Stock s = m.find(c);
					grid.append(s.name).append('|').append(s.code).append('|').append(s.market).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				out.setInt("ErrorNo", list.size());
				out.setInt("MaxCount", list.size());
			}
		};
		// Push settings (1140): 41037 gives the stored time range, 41034 stores BeginDate/EndDate.
		server.handlers.put(41037, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				String[] range = m.pushTimes.get(in.getString("Token", ""));
				if (range != null) {
					out.setString("begindate", range[0]);
					out.setString("Enddate", range[1]);
				}
			}
		});
		server.handlers.put(41034, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				m.pushTimes.put(in.getString("Token", ""), new String[] { in.getString("BeginDate", ""), in.getString("EndDate", "") });
				out.setString("ErrorMessage", "推送时间设置成功");
			}
		});
		// A tapped push (41048): the message its socid and type name, from any device.
		server.handlers.put(41048, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				Market.PushMessage p = m.pushes.get(in.getString("socid", ""));
				if (p == null || !p.type.equals(in.getString("type", ""))) {
					LinkServer.error(out, ERR_NO_MESSAGE, "消息不存在");
					return;
				}
				out.setString("title", p.title);
				out.setString("dates", p.date);
				out.setString("StockCode", p.stockCode);
				out.setInt("oper", p.oper);
				out.setInt("modify", p.modify);
				out.setString("Grid", p.text);
			}
		});
		server.handlers.put(55, watchlist);
		server.handlers.put(56, watchlist);
		// The monitor grids: 20116 one stock's large orders (title its name), 20117 the whole market's
		// (DeviceType each row's market), 20118 one stock's fund flow by order size.
		server.handlers.put(20116, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				monitor(m, in, out, Collections.singletonList(s), 1);
				out.setString("title", s.name);
			}
		});
		server.handlers.put(20117, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				List<Stock> l = new ArrayList<Stock>();
				for (Stock s : m.stocks.values()) {
					if (!s.isIndex()) {
						l.add(s);
					}
				}
				monitor(m, in, out, l, 0);
			}
		});
		server.handlers.put(20118, new StockHandler(m) {
			void answer(Stock s, ParamMap in, ParamMap out) {
				long[][] f = flows(m, s);
				StringBuilder grid = new StringBuilder("类型|流入|流出|净额\r\n");
				ByteArrayOutputStream colors = new ByteArrayOutputStream();
				colors.write(0);
				colors.write(0);
				colors.write(new byte[] { FLAT, FLAT, FLAT, FLAT }, 0, 4);
				for (int i = 0; i < SIZES.length; i++) {
					long net = f[i][0] - f[i][1];
					grid.append(SIZES[i]).append('|').append(f[i][0]).append('|').append(f[i][1]).append('|').append(net).append("\r\n");
					colors.write(new byte[] { FLAT, RISE, FALL, net > 0 ? RISE : net < 0 ? FALL : FLAT }, 0, 4);
				}
				out.setString("Grid", grid.toString());
				out.setInt("ErrorNo", SIZES.length + 1);
				out.setInt("MaxCount", SIZES.length);
				out.setString("BinData", b64(colors.toByteArray()));
			}
		});
	}

	/** An action about one stock, named by StockCode; an unknown code is an error. */
	abstract static class StockHandler implements LinkServer.Handler {
		final Market m;

		StockHandler(Market m) {
			this.m = m;
		}

		public void answer(ParamMap in, ParamMap out) {
			Stock s = m.find(in.getString("StockCode"));
			if (s == null) {
				LinkServer.error(out, ERR_NO_STOCK, "没有找到代码为" + in.getString("StockCode", "") + "的股票");
			} else {
				out.setInt("NewMarketNo", s.market);
				answer(s, in, out);
			}
		}

		abstract void answer(Stock s, ParamMap in, ParamMap out);
	}

	/** A sector's row (name|index|change|rate|volume|amount|code, its index at 1000.00 on the previous close) and its colours, from its stocks' mean change. */
	static void sectorRow(Market m, String sector, StringBuilder grid, ByteArrayOutputStream colors) {
		long rate = 0, volume = 0, amount = 0, count = 0;
		for (Stock s : m.stocks.values()) {
			if (sector.equals(s.sector)) {
				rate += m.changeRate(s);
				volume += m.volume(s);
				amount += m.amount(s);
				count++;
			}
		}
		rate /= count;
		long index = 100000L * (10000 + rate) / 10000;
		grid.append(sector).append('|').append(price(index)).append('|').append(signed(index - 100000)).append('|')
				.append(signed(rate)).append("%|").append(volume / 100).append('|').append(amount).append('|')
				.append(m.sectors.get(sector)).append("\r\n");
		byte c = rate > 0 ? RISE : rate < 0 ? FALL : FLAT;
		colors.write(new byte[] { FLAT, c, c, c, FLAT, FLAT, FLAT }, 0, 7);
	}

	/** The Shanghai and Shenzhen indexes (the index grid 20401, the index list 80). */
	static List<Stock> indexes(Market m) {
		List<Stock> l = new ArrayList<Stock>();
		for (Stock s : m.stocks.values()) {
			if (s.isHsIndex()) {
				l.add(s);
			}
		}
		return l;
	}

	/**
	 * A quote list: sorted by the app's sort type AccountIndex (0 change rate, 2 volume, 4 amount, 8 last
	 * price, 41 net inflow; Direction 1 largest first; any other type keeps the list's order), then the window
	 * StartPos/MaxCount (StartPos counts from 1, as the app's tables do; 0 is read as 1).
	 */
	static void list(final Market m, ParamMap in, ParamMap out, List<Stock> l, boolean header) {
		final int column = in.getInt("AccountIndex", -1);
		final int sign = in.getInt("Direction", 0) == 1 ? -1 : 1;
		if (column == 0 || column == 2 || column == 4 || column == 8 || column == 41) {
			Collections.sort(l, new Comparator<Stock>() {
				public int compare(Stock a, Stock b) {
					return sign * Long.compare(sortKey(m, a, column), sortKey(m, b, column));
				}
			});
		}
		int start = Math.max(0, Math.min(in.getInt("StartPos", 1) - 1, l.size()));
		int max = in.getInt("MaxCount", 0) > 0 ? in.getInt("MaxCount", 0) : l.size();
		List<Stock> page = l.subList(start, Math.min(l.size(), start + max));
		StringBuilder grid = new StringBuilder(header ? HEADER + "\r\n" : "");
		StringBuilder markets = new StringBuilder();
		ByteArrayOutputStream colors = new ByteArrayOutputStream();
		colors.write(0);
		colors.write(0);
		if (header) {
			for (int i = 0; i < 7; i++) {
				colors.write(FLAT);
			}
		}
		for (Stock s : page) {
			long change = m.last(s) - s.prevClose;
			grid.append(s.name).append('|').append(price(m.last(s))).append('|').append(signed(change)).append('|')
					.append(signed(m.changeRate(s))).append("%|").append(m.volume(s) / 100).append('|').append(m.amount(s))
					.append('|').append(s.code).append("\r\n");
			markets.append(markets.length() == 0 ? "" : "|").append(s.market);
			byte c = change > 0 ? RISE : change < 0 ? FALL : FLAT;
			byte[] row = { FLAT, c, c, c, FLAT, FLAT, FLAT };
			colors.write(row, 0, row.length);
		}
		out.setString("Grid", grid.toString());
		out.setInt("ErrorNo", page.size() + (header ? 1 : 0));
		out.setInt("MaxCount", l.size());
		out.setInt("StartPos", start + 1);
		out.setInt("Direction", 2);
		out.setString("NewMarketNo", markets.toString());
		out.setString("DeviceType", markets.toString());
		out.setString("BinData", b64(colors.toByteArray()));
		out.setInt("stocknameindex", 0);
		out.setInt("newpriceindex", 1);
		out.setInt("updownindex", 2);
		out.setInt("updownpindex", 3);
		out.setInt("totalmindex", 5);
		out.setInt("stockcodeindex", 6);
	}

	/**
	 * A monitor grid: the minutes of the stocks' day so far whose order size is at most maxSize (see
	 * sizeOf), latest first, as 时间|名称|价格|成交量|性质|代码 rows, then the window StartPos/MaxCount.
	 */
	static void monitor(Market m, ParamMap in, ParamMap out, List<Stock> stocks, int maxSize) {
		List<int[]> rows = new ArrayList<int[]>(); // {minute, stock index}
		for (int i = m.minuteNow(); i >= 0; i--) {
			for (int k = 0; k < stocks.size(); k++) {
				if (sizeOf(m, stocks.get(k), i) <= maxSize) {
					rows.add(new int[] { i, k });
				}
			}
		}
		int start = Math.max(0, Math.min(in.getInt("StartPos", 0), rows.size()));
		int max = in.getInt("MaxCount", 0) > 0 ? in.getInt("MaxCount", 0) : rows.size();
		List<int[]> page = rows.subList(start, Math.min(rows.size(), start + max));
		StringBuilder grid = new StringBuilder("时间|名称|价格|成交量|性质|代码\r\n");
		StringBuilder markets = new StringBuilder();
		ByteArrayOutputStream colors = new ByteArrayOutputStream();
		colors.write(0);
		colors.write(0);
		for (int i = 0; i < 6; i++) {
			colors.write(FLAT);
		}
		for (int[] r : page) {
			Stock s = stocks.get(r[1]);
			boolean sell = isSell(s, r[0]);
			int t = time(r[0]);
			grid.append(String.format("%02d:%02d", t / 100, t % 100)).append('|').append(s.name).append('|').append(price(s.minutePrice[r[0]]))
					.append('|').append(s.minuteVolume[r[0]] / 100).append('|').append(SIZES[sizeOf(m, s, r[0])]).append(sell ? "卖出" : "买入")
					.append('|').append(s.code).append("\r\n");
			markets.append(markets.length() == 0 ? "" : "|").append(s.market);
			byte c = s.minutePrice[r[0]] > s.prevClose ? RISE : s.minutePrice[r[0]] < s.prevClose ? FALL : FLAT;
			colors.write(new byte[] { FLAT, FLAT, c, FLAT, sell ? FALL : RISE, FLAT }, 0, 6);
		}
		out.setString("Grid", grid.toString());
		out.setInt("ErrorNo", page.size() + 1);
		out.setInt("MaxCount", rows.size());
		out.setString("DeviceType", markets.toString());
		out.setString("BinData", b64(colors.toByteArray()));
	}

	static long sortKey(Market m, Stock s, int column) {
		switch (column) {
		case 0: return m.changeRate(s);
		case 2: return m.volume(s);
		case 4: return m.amount(s);
		case 8: return m.last(s);
		default: // net inflow: the amount traded in the minutes the price rose less that in the minutes it fell
			long net = 0;
			for (int i = 1; i <= m.minuteNow(); i++) {
				net += Long.signum(s.minutePrice[i] - s.minutePrice[i - 1]) * (long) s.minuteVolume[i] * s.minutePrice[i] / 100;
			}
			return net;
		}
	}

	/** The 43 quote record: code|name|base64(market, code, 27 values ...)|base64(change ...)|code|name|...|. */
	static byte[] quoteData(Market m, Stock s) {
		int last = m.last(s);
		BinaryCodec p1 = new BinaryCodec();
		BinaryCodec.writeInt(p1, 0, 1);
		byte[] code = new byte[6];
		System.arraycopy(s.code.getBytes(), 0, code, 0, Math.min(6, s.code.length()));
		p1.write(code, 0, 6);
		int[] head = { s.prevClose, s.minutePrice[0], m.high(s), m.low(s), last, (int) (m.volume(s) / 100) };
		for (int v : head) {
			BinaryCodec.writeInt(p1, v, 4);
		}
		// the amount in yuan; an SH or SZ index's in tens of yuan, which the app reads times ten
		BinaryCodec.writeInt(p1, (int) Math.min(m.amount(s) / (s.isHsIndex() ? 10 : 1), 0xffffffffL), 4);
		if (s.isHsIndex()) { // the app reads the SH and SZ indexes' quote without an order book
			BinaryCodec.writeInt(p1, 0, 2 + 2 + 2 + 4 + 4 + 16 + 2 + 56);
		} else {
			int[][] levels = { { -1, -2, -3 }, { 1, 2, 3 }, { -4, -5 }, { 4, 5 } };
			for (int[] side : levels) {
				for (int step : side) {
					BinaryCodec.writeInt(p1, last + step, 4);
					BinaryCodec.writeInt(p1, 100 * (6 - Math.abs(step)), 4);
				}
			}
			BinaryCodec.writeInt(p1, 0, 4);
			BinaryCodec.writeInt(p1, (int) (m.volume(s) / 200), 4);
		}
		BinaryCodec.writeInt(p1, 2, 1);
		p1.write(' ');
		p1.write(' ');
		for (int i = 0; i < 3 && !s.isHsIndex(); i++) {
			BinaryCodec.writeInt(p1, 0, 4);
		}
		if (!s.isHsIndex()) { // the average price: the amount over the shares
			BinaryCodec.writeInt(p1, m.volume(s) > 0 ? (int) (m.amount(s) * 100 / m.volume(s)) : 0, 4);
		}
		BinaryCodec scan = new BinaryCodec();
		int[] changes = { last - s.prevClose, m.changeRate(s), (m.high(s) - m.low(s)) * 10000 / s.prevClose, 0 };
		for (int v : changes) {
			BinaryCodec.writeInt(scan, v, 4);
		}
		// Then the parts the page reads after the names: two spare blocks (4 and 16 bytes), no
		// extra block, notice or operation, and the trade block: unit, rate, count, limit up, limit down.
		BinaryCodec trade = new BinaryCodec();
		int[] limits = { 100, 0, 0, (s.prevClose * 11 + 5) / 10, (s.prevClose * 9 + 5) / 10 };
		for (int v : limits) {
			BinaryCodec.writeInt(trade, v, 4);
		}
		String text = s.code + "|" + s.name + "|" + b64(p1.toByteArray()) + "|" + b64(scan.toByteArray()) + "|" + s.code + "|" + s.name + "|"
				+ b64(new byte[4]) + "|" + b64(new byte[16]) + "|||||" + b64(trade.toByteArray()) + "|";
		return text.getBytes(ParamMap.CHARSET);
	}

	/** BinData of the tick and price-level answers: name|base64(previous close (4 bytes), the price decimals (1 byte))|: the pages colour each price against the close and format it with the decimals. */
	/**
	 * Request 64 with Volume 1: the one-minute bars of the trading day daysBack days before the last
	 * (time hhmm, open, high, low, close, volume), up to the current minute for today. An earlier
	 * day's minutes run from its open to its high at 10:30, its low at 14:00 and its close, with its
	 * volume spread evenly. BinData's Base64 head is the price scale, the decimals and the previous
	 * close (4 bytes).
	 */
	static void minutes(Market m, Stock s, int daysBack, ParamMap out) {
		// day 0 is today (the minutes so far); day d before it is days[length - d], the last being yesterday
		int day = Math.max(0, Math.min(daysBack, s.days.length));
		int[] bar = s.days[s.days.length - Math.max(day, 1)];
		int prev = day == 0 ? s.prevClose : s.days.length - 1 - day >= 0 ? s.days[s.days.length - 1 - day][4] : bar[1];
		int last = day == 0 ? m.minuteNow() : 239;
		int[] at = { 0, 60, 180, 239 }, to = { bar[1], bar[2], bar[3], bar[4] };
		BinaryCodec rows = new BinaryCodec();
		for (int i = 0; i <= last; i++) {
			int p, v;
			if (day == 0) {
				p = s.minutePrice[i];
				v = s.minuteVolume[i];
			} else {
				int k = i < 60 ? 0 : i < 180 ? 1 : 2;
				p = to[k] + (to[k + 1] - to[k]) * (i - at[k]) / (at[k + 1] - at[k]);
				v = bar[5] / 240;
			}
			for (int f : new int[] { time(i), p, p, p, p, v }) {
				BinaryCodec.writeInt(rows, f, 4);
			}
		}
		out.setString("BinData", s.name + "\0" + b64(new byte[] { 2, 2, (byte) prev, (byte) (prev >> 8), (byte) (prev >> 16), (byte) (prev >> 24) }));
		out.setBytes("Grid", rows.toByteArray());
		out.setInt("ErrorNo", last + 1);
		out.setString("EndDate", String.valueOf(day == 0 ? today() : bar[0]));
	}

	static int today() {
		java.util.Calendar c = java.util.Calendar.getInstance();
		return c.get(java.util.Calendar.YEAR) * 10000 + (c.get(java.util.Calendar.MONTH) + 1) * 100 + c.get(java.util.Calendar.DAY_OF_MONTH);
	}

	static void header(Stock s, ParamMap out) {
		int p = s.prevClose;
		out.setString("BinData", s.name + "|" + b64(new byte[] { (byte) p, (byte) (p >> 8), (byte) (p >> 16), (byte) (p >> 24), 2 }) + "|");
		out.setInt("stocktype", s.market);
	}

	static final String[] SIZES = { "特大", "大单", "中单", "小单" };

	/** The order size of a minute by its volume against the day's largest so far: 0 from 4/5 of it, 1 from 1/2, 2 from 1/5, else 3. */
	static int sizeOf(Market m, Stock s, int minute) {
		long top = 1;
		for (int i = 0; i <= m.minuteNow(); i++) {
			top = Math.max(top, s.minuteVolume[i]);
		}
		long v = s.minuteVolume[minute];
		return v * 5 >= top * 4 ? 0 : v * 2 >= top ? 1 : v * 5 >= top ? 2 : 3;
	}

	/** A minute whose price fell counts as selling, any other as buying. */
	static boolean isSell(Stock s, int minute) {
		return minute > 0 && s.minutePrice[minute] < s.minutePrice[minute - 1];
	}

	/** The day's turnover (yuan) by order size and side: [size][0 buy, 1 sell]. */
	static long[][] flows(Market m, Stock s) {
		long[][] f = new long[4][2];
		for (int i = 0; i <= m.minuteNow(); i++) {
			f[sizeOf(m, s, i)][isSell(s, i) ? 1 : 0] += (long) s.minutePrice[i] * s.minuteVolume[i] / 100;
		}
		return f;
	}

	static int time(int minute) {
		int t = minute < 120 ? 9 * 60 + 30 + minute : 13 * 60 + minute - 120;
		return t / 60 * 100 + t % 60;
	}

	static String b64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	static String price(long v) {
		return String.format("%d.%02d", v / 100, Math.abs(v % 100));
	}

	/** A rise goes without a sign: the pages (watchlist, stock shake) put the "+" in themselves. */
	static String signed(long v) {
		return (v < 0 ? "-" : "") + price(Math.abs(v));
	}
}
