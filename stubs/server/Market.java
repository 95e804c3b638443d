package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's data: the stock table with each stock's intraday (240 minutes) and daily
 * series, sectors, the watchlists kept for clients, and trade accounts with their funds,
 * positions, orders and fills. Prices are integers in hundredths (two decimals).
 */
public class Market {
	public static final int SH_INDEX = 0x1100, SH_A = 0x1101, SZ_INDEX = 0x1200, SZ_A = 0x1201;
	/** Funds and wealth products traded through Shanghai: in no A-share list. */
	public static final int SH_FUND = 0x1104;
	/** The B shares, the SME board and ChiNext, each a board of the market menu 1508. */
	public static final int SH_B = 0x1102, SZ_B = 0x1202, SZ_SME = 0x1206, SZ_GEM = 0x120B;
	/** The SH bonds (convertibles and the reverse repos, the market menu's 上证债券) and SH warrants: in no A-share list. */
	public static final int SH_BOND = 0x1103, SH_WARRANT = 0x1105;

	public static class Stock {
		public final String code, name, pinyin, sector;
		public final int market, prevClose;
		public final int[] minutePrice = new int[240], minuteVolume = new int[240];
		/** Days, oldest first: yyyymmdd, open, high, low, close, volume. */
		public final int[][] days = new int[60][];

		Stock(String code, String name, String pinyin, int market, int prevClose, String sector) {
			this.code = code;
			this.name = name;
			this.pinyin = pinyin;
			this.market = market;
			this.prevClose = prevClose;
			this.sector = sector;
			Random r = new Random(code.hashCode());
			// the shares of a minute's volume come in steps of a thousand, an index's too: its amount (its
			// shares at its points) then stays within the quote record's (43) 32-bit field
			int unit = 1000;
			int p = prevClose + prevClose * (r.nextInt(21) - 10) / 1000;
			for (int i = 0; i < 240; i++) {
				p = Math.max(prevClose * 9 / 10, Math.min(prevClose * 11 / 10, p + p * (r.nextInt(9) - 4) / 1000));
				minutePrice[i] = p;
				minuteVolume[i] = (r.nextInt(50) + 1) * unit;
			}
			Calendar c = Calendar.getInstance();
			int close = prevClose;
			for (int i = days.length - 1; i >= 0; i--) {
				do {
					c.add(Calendar.DAY_OF_MONTH, -1);
				} while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
				int open = close - close * (r.nextInt(41) - 20) / 1000;
				int high = Math.max(open, close) + close * r.nextInt(15) / 1000;
				int low = Math.min(open, close) - close * r.nextInt(15) / 1000;
				days[i] = new int[] { c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH),
						open, high, low, close, (r.nextInt(200) + 20) * unit * 10 };
				close = open;
			}
		}

		/** An index or a commodity (the SH, SZ, HK and global indexes, commodities): quoted, never traded in orders. */
		public boolean isIndex() {
			return isHsIndex() || market == HkActions.HK_INDEX || market == HkActions.GLOBAL_INDEX || market == HkActions.COMMODITY;
		}

		/** A Shanghai or Shenzhen index. */
		public boolean isHsIndex() {
			return market == SH_INDEX || market == SZ_INDEX;
		}
	}

	public static class Order {
		public final int no;
		public final String code;
		public final boolean buy;
		public final int price, volume;
		public int filled;
		public boolean cancelled;
		/** The business other than a plain buy or sell (逆回购, 行权, 转股, 回售), as today's orders name it; null for a buy or sell. */
		public String business;

		public Order(int no, String code, boolean buy, int price, int volume) {
			this.no = no;
			this.code = code;
			this.buy = buy;
			this.price = price;
			this.volume = volume;
		}
	}

	public static class Fill {
		public final int orderNo, price, volume;
		public final String code, time, date = today();
		public final boolean buy;

		public Fill(Order o, int price, int volume, String time) {
			this.orderNo = o.no;
			this.code = o.code;
			this.buy = o.buy;
			this.price = price;
			this.volume = volume;
			this.time = time;
		}
	}

	/** A margin contract still owed: a margin buy's cash (hundredths of a yuan) or a short sale's shares. */
	public static class Contract {
		public final int no;
		public final String code, date = today();
		public final boolean shares;
		public long owed;

		public Contract(int no, String code, boolean shares, long owed) {
			this.no = no;
			this.code = code;
			this.shares = shares;
			this.owed = owed;
		}
	}

	/** A message pushed to the devices, by its socid and type; oper 4 names a page (modify), else it is read on the push page. */
	public static class PushMessage {
		public final String socid, type, title, text, stockCode, date = today();
		public final int oper, modify;

		public PushMessage(String socid, String type, String title, String text, String stockCode, int oper, int modify) {
			this.socid = socid;
			this.type = type;
			this.title = title;
			this.text = text;
			this.stockCode = stockCode;
			this.oper = oper;
			this.modify = modify;
		}
	}

	public static class Account {
		public final String id, password, name;
		/** Cash in hundredths of a yuan. */
		public long cash;
		public final Map<String, Integer> positions = new LinkedHashMap<String, Integer>();
		public final List<Order> orders = new ArrayList<Order>();
		public final List<Fill> fills = new ArrayList<Fill>();
		public String token = "", creditToken = "", checkKey = "";
		/** The product managers (fund companies) the client has opened a fund account with. */
		public final java.util.Set<String> companies = new java.util.HashSet<String>();
		/** The dividend way set for each collective product held (an index of FundActions.WAYS), by code. */
		public final Map<String, Integer> dividends = new LinkedHashMap<String, Integer>();
		/** The client's second fund account (linked to a second bank) and its cash, beside the main one whose cash is cash. */
		public String secondAccount = "";
		public long secondCash;
		/** The linked bank account's balance and the margin debts: cash owed, shares owed by code. */
		public long bankBalance, debt;
		public final Map<String, Integer> borrowed = new LinkedHashMap<String, Integer>();
		/** Shares of the positions that stand in the credit account as collateral, by code. */
		public final Map<String, Integer> collateral = new LinkedHashMap<String, Integer>();
		/** The margin contracts still owed, oldest first. */
		public final List<Contract> contracts = new ArrayList<Contract>();
		/** The transfers done (bank 345, allocation 344), oldest first: date, time, business, bank, fund account, amount. */
		public final List<String[]> transfers = new ArrayList<String[]>();
		/** Shares given in votes, by code and motion ("600000#1.00"). */
		public final Map<String, Integer> votes = new LinkedHashMap<String, Integer>();

		public Account(String id, String password, String name, long cash) {
			this.id = id;
			this.password = password;
			this.name = name;
			this.cash = cash;
		}
	}

	/**
	 * What a warrant's exercise or a convertible bond's conversion gives, by the warrant's or bond's
	 * code: the stock and the price of one share of it (strike or conversion price); a bond's resell
	 * price. A warrant gives one share; a bond (a unit of 100 yuan face) as many whole shares as
	 * its face buys at the conversion price, the rest in cash.
	 */
	public static class Conversion {
		public final String stock;
		public final int price, resell;

		Conversion(String stock, int price, int resell) {
			this.stock = stock;
			this.price = price;
			this.resell = resell;
		}
	}

	/** Face value of a bond or a reverse repo's unit, in hundredths. */
	public static final long FACE = 10000;

	public final Map<String, Stock> stocks = new LinkedHashMap<String, Stock>();
	/** Warrants and convertible bonds by code, with what they turn into. */
	public final Map<String, Conversion> conversions = new LinkedHashMap<String, Conversion>();
	/** The reverse repos' codes: their price is the yearly rate in percent, their unit 100 yuan lent. */
	public final java.util.Set<String> repos = new java.util.HashSet<String>();
	/** Sector names with their codes. */
	public final Map<String, String> sectors = new LinkedHashMap<String, String>();
	/** Watchlists by the account (or device) that keeps them: stock codes in order. */
	public final Map<String, List<String>> watchlists = new java.util.concurrent.ConcurrentHashMap<String, List<String>>();
	public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** The push time ranges (begin, end as hmm) by the session Token that set them (41034). */
	public final Map<String, String[]> pushTimes = new HashMap<String, String[]>();
	/** The messages pushed, by socid (41048 hands one out). */
	public final Map<String, PushMessage> pushes = new LinkedHashMap<String, PushMessage>();
	/** The newest client version and where its package is; action 2 offers it to older clients. */
	public String version = "1.0.1", updateAddr = "http://download-server.example/web001/zhangzhongtou/zzt.apk";
	/** The other servers of the farm ("host:port&" each), which the sign-in lists after this one. */
	public String otherServers = "";
	/** The logs clients uploaded (action 41040): the client's time and version, then the text. */
	public final List<String> uploads = new ArrayList<String>();
	/** The sign-in codes sent to phones (44050/44200) and not used yet, by phone number. */
	public final Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<String, String>();
	/** The minute of the trading day (0..239) quotes stand at; -1 follows the clock. */
	public int minute = -1;

	public Market() {
		add("600000", "浦发银行", "PFYH", SH_A, 1052, "银行");
		add("000001", "平安银行", "PAYH", SZ_A, 1163, "银行");
		add("000002", "万科A", "WKA", SZ_A, 945, "地产");
		add("600036", "招商银行", "ZSYH", SH_A, 3512, "银行");
		add("601318", "中国平安", "ZGPA", SH_A, 4825, "保险");
		add("900901", "云赛B股", "YSBG", SH_B, 45, null);
		add("200002", "万科B", "WKB", SZ_B, 612, "地产");
		add("002142", "宁波银行", "NBYH", SZ_SME, 2236, "银行");
		add("300059", "东方财富", "DFCF", SZ_GEM, 1518, null);
		add("204001", "GC001", "GC001", SH_BOND, 250, "国债逆回购");
		repos.add("204001");
		add("110036", "招行转债", "ZHZZ", SH_BOND, 11800, null);
		conversions.put("110036", new Conversion("600036", 3000, 10300));
		add("580001", "浦发CWB1", "PFCWB1", SH_WARRANT, 160, null);
		conversions.put("580001", new Conversion("600000", 900, 0));
		add("1A0001", "上证指数", "SZZS", SH_INDEX, 312456, null);
		add("2A01", "深证成指", "SZCZ", SZ_INDEX, 1001234, null);
		add("1A0300", "沪深300", "HS300", SH_INDEX, 372050, null);
		sectors.put("银行", "BK0001");
		sectors.put("地产", "BK0002");
		sectors.put("保险", "BK0003");
		Account a = new Account("10001", "111111", "张三", 10000000L);
		a.positions.put("600000", 1000);
		a.positions.put("580001", 1000);
		a.positions.put("110036", 100);
		a.bankBalance = 5000000L;
		a.secondAccount = "20001";
		a.secondCash = 2000000L;
		accounts.put(a.id, a);
	}

	private void add(String code, String name, String pinyin, int market, int prevClose, String sector) {
		stocks.put(code, new Stock(code, name, pinyin, market, prevClose, sector));
	}

	public Stock find(String code) {
		return code == null ? null : stocks.get(code.trim());
	}

	public int minuteNow() {
		if (minute >= 0) {
			return Math.min(minute, 239);
		}
		Calendar c = Calendar.getInstance();
		int t = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		int m = t < 13 * 60 ? t - (9 * 60 + 30) : 120 + t - 13 * 60;
		return Math.max(0, Math.min(239, Math.min(m, t < 13 * 60 ? 119 : 239)));
	}

	public int last(Stock s) {
		return s.minutePrice[minuteNow()];
	}

	public int high(Stock s) {
		int h = 0;
		for (int i = 0; i <= minuteNow(); i++) {
			h = Math.max(h, s.minutePrice[i]);
		}
		return h;
	}

	public int low(Stock s) {
		int l = Integer.MAX_VALUE;
		for (int i = 0; i <= minuteNow(); i++) {
			l = Math.min(l, s.minutePrice[i]);
		}
		return l;
	}

	/** Shares traded so far today. */
	public long volume(Stock s) {
		long v = 0;
		for (int i = 0; i <= minuteNow(); i++) {
			v += s.minuteVolume[i];
		}
		return v;
	}

	/** Yuan traded so far today. */
	public long amount(Stock s) {
		long a = 0;
		for (int i = 0; i <= minuteNow(); i++) {
			a += (long) s.minuteVolume[i] * s.minutePrice[i] / 100;
		}
		return a;
	}

	/** Change against the previous close in hundredths of a percent (1.15% is 115). */
	public int changeRate(Stock s) {
		return (int) ((long) (last(s) - s.prevClose) * 10000 / s.prevClose);
	}

	/** Whether dotted version a is older than b ("1.0.9" is older than "1.0.10"). */
	public static boolean older(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
			if (d != 0)
				return d < 0;
		}
		return false;
	}

	private static int num(String s) {
		return s.matches("\\d+") ? Integer.parseInt(s) : 0;
	}

	/** Keeps a message to push under the next socid. */
	public synchronized PushMessage push(String type, String title, String text, String stockCode, int oper, int modify) {
		PushMessage p = new PushMessage(String.valueOf(pushes.size() + 1), type, title, text, stockCode, oper, modify);
		pushes.put(p.socid, p);
		return p;
	}

	public static String today() {
		Calendar c = Calendar.getInstance();
		return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}
}
