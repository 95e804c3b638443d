/*
 * Registers session-bound transfer answers: each acts on the Account its Token names, moves
 * hundredths between cash, bankBalance and secondCash, and logs the move through record for 347 to
 * list; a refusal goes out through LinkServer.error and changes nothing.
 */
package server;

import app.link.ParamMap;
import server.Market.Account;

/**
 * Bank and securities transfers on the stand-in server: the linked bank (340), the fund accounts
 * with what may be taken out (194), bank to securities and back (345, BankDirection 0 in, 1 out),
 * the bank balance (346) and allocation between the client's two fund accounts (344: the amount from
 * OUTFUNDACCOUNT to INFUNDACCOUNT, from the main account to the second when they are not sent). The
 * fund password (FetchPassword) is the trade password. The transfers done are kept and listed (347, the
 * transfer records).
 */
public class TransferActions {
	static void register(final LinkServer server) {
		final Market m = server.market;
		server.handlers.put(340, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				out.setString("Grid", "币种|币种代码|银行代码|银行名称|资金账号|可取金额|密码标志\r\n人民币|0|0001|工商银行|" + a.id + "|"
						+ QuoteActions.price(TradeActions.usableCash(a)) + "|235\r\n");
				out.setInt("currencyindex", 0);
				out.setInt("currencycodeindex", 1);
				out.setInt("bankcodeindex", 2);
				out.setInt("banknameindex", 3);
				out.setInt("fundaccountindex", 4);
				out.setInt("usableindex", 5);
				out.setInt("passwordidentifyindex", 6);
				out.setInt("MaxCount", 1);
			}
		});
		server.handlers.put(194, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				out.setString("Grid", "币种|币种代码|资金账号|银行名称|可取金额\r\n人民币|0|" + a.id + "|工商银行|"
						+ QuoteActions.price(TradeActions.usableCash(a)) + "\r\n人民币|0|" + a.secondAccount + "|建设银行|"
						+ QuoteActions.price(a.secondCash) + "\r\n");
				out.setInt("currencyindex", 0);
				out.setInt("currencycodeindex", 1);
				out.setInt("fundaccountindex", 2);
				out.setInt("banknameindex", 3);
				out.setInt("availableindex", 4);
				out.setInt("UsableIndex", 4);
				out.setInt("MaxCount", 2);
			}
		});
		server.handlers.put(345, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				long amount = TradeActions.toPrice(in.getString("BankVolume", ""), 0);
				boolean in2sec = "0".equals(in.getString("BankDirection", ""));
				// Only transfers out check the fund password, and only transfers in need a bank
				// password; any BankDirection other than "0" counts as out.
				String refused = !a.password.equals(in.getString("FetchPassword", "")) && !in2sec ? "资金密码错误"
						: in.getString("BankPassword", "").length() == 0 && in2sec ? "请输入银行密码" : amount <= 0 ? "转账金额错误"
						: amount > (in2sec ? a.bankBalance : TradeActions.usableCash(a)) ? (in2sec ? "银行余额不足" : "可取资金不足") : null;
				if (refused != null) {
					LinkServer.error(out, TradeActions.ERR_ORDER, refused);
					return;
				}
				a.bankBalance += in2sec ? -amount : amount;
				a.cash += in2sec ? amount : -amount;
				record(m, a, in2sec ? "银行转证券" : "证券转银行", "工商银行", a.id, amount);
				out.setString("ErrorMessage", "转账成功");
			}
		});
		server.handlers.put(346, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				if (in.getString("BankPassword", "").length() == 0) {
					LinkServer.error(out, TradeActions.ERR_ORDER, "请输入银行密码");
					return;
				}
				out.setString("ErrorMessage", "银行余额：" + QuoteActions.price(a.bankBalance));
				out.setString("BankMoney", QuoteActions.price(a.bankBalance));
			}
		});
		server.handlers.put(344, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				long amount = TradeActions.toPrice(in.getString("BankVolume", ""), 0);
				String from = in.getString("OUTFUNDACCOUNT", a.id), to = in.getString("INFUNDACCOUNT", a.secondAccount);
				boolean fromMain = from.equals(a.id);
				String refused = from.equals(to) || !(fromMain ? to.equals(a.secondAccount) : from.equals(a.secondAccount) && to.equals(a.id))
						? "请选择两个不同的资金账号" : amount <= 0 ? "调拨金额错误"
						: amount > (fromMain ? TradeActions.usableCash(a) : a.secondCash) ? "可取资金不足" : null;
				if (refused != null) {
					LinkServer.error(out, TradeActions.ERR_ORDER, refused);
					return;
				}
				a.cash += fromMain ? -amount : amount;
				a.secondCash += fromMain ? amount : -amount;
				record(m, a, "资金调拨", fromMain ? "建设银行" : "工商银行", to, amount);
				out.setString("ErrorMessage", "调拨成功");
			}
		});
		server.handlers.put(347, new TradeActions.SessionHandler(m) {
			void answer(Account a, ParamMap in, ParamMap out) {
				StringBuilder grid = new StringBuilder("日期|时间|业务名称|银行名称|资金账号|发生金额\r\n");
				for (String[] t : a.transfers) {
					grid.append(String.join("|", t)).append("\r\n");
				}
				out.setString("Grid", grid.toString());
				TradeActions.table(out, a.transfers.size(), 6);
			}
		});
	}

	static void record(Market m, Account a, String business, String bank, String account, long amount) {
		a.transfers.add(new String[] { Market.today(), String.format("%04d", QuoteActions.time(m.minuteNow())), business, bank, account,
				QuoteActions.price(amount) });
	}
}
