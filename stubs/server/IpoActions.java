package server;

import java.util.Calendar;

import app.link.ParamMap;

/**
 * New share issues on the stand-in server, for the IPO list pages (assets/files/ipo.html, pages
 * 12333/15031 upcoming and 12334/15032 issued): action 540 lists the issues whose subscription day
 * is today or later (Status 0) or already past (Status 1), soonest or latest first.
 */
public class IpoActions {
	/** Code, name, issue price in hundredths, most shares one account may subscribe, days from today. */
	static final Object[][] ISSUES = { { "732001", "华东新材", 1568, 12000, 3 }, { "002901", "南岭科技", 2136, 8500, 1 },
			{ "732018", "远航股份", 956, 20000, 0 }, { "300901", "明川医疗", 3320, 6000, -2 }, { "732009", "嘉和电气", 1204, 15000, -6 } };

	static void register(LinkServer server) {
		server.handlers.put(540, new LinkServer.Handler() {
			public void answer(ParamMap in, ParamMap out) {
				boolean issued = in.getInt("Status", 0) == 1;
				StringBuilder grid = new StringBuilder("申购代码|股票名称|发行价|申购上限|申购日期\r\n");
				int n = 0;
				for (int d = issued ? -1 : 0; d >= -30 && d <= 30; d += issued ? -1 : 1) {
					for (Object[] i : ISSUES) {
						if ((Integer) i[4] == d) {
							grid.append(i[0]).append('|').append(i[1]).append('|').append(QuoteActions.price((Integer) i[2])).append('|')
									.append(i[3]).append('|').append(day(d)).append("\r\n");
							n++;
						}
					}
				}
				out.setString("Grid", grid.toString());
				out.setInt("MaxCount", n);
			}
		});
	}

	/** The date d days from today, yyyymmdd. */
	public static String day(int d) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, d);
		return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}
}
