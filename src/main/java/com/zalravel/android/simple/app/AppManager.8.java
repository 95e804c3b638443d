package com.zalravel.android.simple.app;

import android.widget.Toast;
import com.zalravel.android.simple.layout.grid.GridConfig;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.ActionHandler;
import com.zalravel.android.simple.tool.StockRecord;
import java.util.Vector;

public class AppManager
{
	public static StockRecord stockRecord;
	/**
	 * Nearly every static check here reads this without a null test, so it must be assigned before
	 * any of them runs.
	 */
	public static ConfigLoader brokerConfig;
	/**
	 * prepareInfoString calls loadSellList when this is empty for codes 20610–20619.
	 */
	public static Vector<StockEntry> hqSellList = new Vector();
	public static String clientIp = "";
	public static boolean fundMarketAllowed;
	public static boolean optionMarketAllowed;
	public static boolean thirdMarketAllowed;
	public String accountName3;
	public ActionHandler buttonD;
	public ActionHandler buttonE;
	public ActionHandler buttonF;
	public ActionHandler buttonG;
	public int marginIndex;
	public int columnCount;
	public String[][] dataGrid;
	public int cursorPos;
	public int maxPopupHeight;
	public int lastResultCode;
	public String pageTitle;
	public Toast toast;
	public int contentWidth;
	public int contentHeight;
	public int screenWidth;
	public int screenHeight;
	public int offsetX;
	public int offsetY;
	public int titleHeight;
	public int bottomHeight;
	public int statusBarHeight;
	public boolean autoRefreshAddress;
	public final String versionName;
	public final String buildTag;
	public boolean initialized;
	public String lastMessage;
	public String lastTitle;
	public String lastUrl;

	/*
	 * 是否是限制的功能菜单
	 */
	public static boolean isRestrictedCode(int paramInt)
	{
		switch (paramInt)
		{
		case 1002:
		case 1003:
		case 1020:
		case 1021:
		case 1024:
		case 1025:
		case 1107:
		case 1208:
		case 1243:
		case 1244:
		case 1245:
		case 1246:
		case 1247:
		case 1248:
		case 1249:
		case 1250:
		case 1251:
		case 1252:
		case 1253:
		case 1254:
		case 1255:
		case 1256:
		case 1257:
		case 1258:
		case 1505:
		case 1511:
		case 1518:
		case 1540:
		case 1541:
		case 1587:
		case 1588:
		case 1599:
		case 1600:
		case 1601:
		case 1602:
		case 1603:
		case 1604:
		case 1605:
		case 1606:
		case 1607:
		case 1621:
		case 1627:
		case 1637:
		case 1946:
		case 1995:
		case 2118:
		case 50523:
			return true;
		}
		// This falls through to isWarningCode, so every warning code also counts as restricted.
		return isWarningCode(paramInt);
	}

	/**
	 * 是否是警告的功能菜单
	 */
	public static boolean isWarningCode(int paramInt)
	{
		switch (paramInt)
		{
		case 1001:
		case 1171:
		case 1172:
		case 1173:
		case 1174:
		case 1175:
		case 1176:
		case 1177:
		case 1178:
		case 1179:
		case 1180:
		case 1187:
		case 1188:
		case 1189:
		case 1190:
		case 1191:
		case 1193:
		case 1194:
		case 1195:
		case 1196:
		case 1197:
		case 1198:
		case 1199:
		case 1205:
		case 1206:
		case 1207:
		case 1516:
		case 50523:
			return true;
		}
		return false;
	}


	public boolean isCancelableCode(int paramInt)
	{
		switch (paramInt)
		{
		case 1001:
		case 1005:
		case 1008:
		case 1009:
		case 1027:
		case 1028:
		case 1029:
		case 1131:
		case 1177:
		case 1179:
		case 1181:
		case 1182:
		case 1208:
		case 1505:
		case 1516:
			return true;
		}
		return false;
	}

	public boolean isNetworkCode(int paramInt)
	{
		switch (paramInt)
		{
		case 145:
		case 1063:
		case 1064:
		case 1065:
		case 1066:
		case 1067:
		case 1071:
		case 2100:
		case 2105:
		case 2106:
		case 2107:
		case 2108:
		case 2109:
		case 2120:
		case 2121:
		case 2123:
		case 2124:
		case 2125:
		case 2126:
		case 2132:
		case 2137:
		case 2139:
		case 2141:
		case 2142:
		case 2146:
		case 2153:
		case 2154:
		case 2155:
		case 2515:
		case 2519:
		case 2520:
		case 2521:
		case 2522:
		case 2523:
		case 2524:
		case 2525:
		case 2526:
		case 2528:
		case 2529:
		case 2530:
		case 2533:
		case 2534:
		case 2535:
		case 2602:
		case 2603:
		case 2607:
		case 2612:
		case 2613:
		case 2614:
		case 2616:
		case 2617:
		case 2622:
		case 2623:
		case 2624:
		case 2625:
		case 2626:
		case 2654:
		case 2655:
		case 2656:
		case 2670:
		case 3001:
		case 3002:
		case 3004:
		case 3013:
		case 3502:
		case 3503:
		case 3504:
		case 3505:
		case 3507:
		case 3508:
		case 3509:
		case 3510:
		case 3511:
		case 3512:
		case 3516:
		case 3517:
		case 3518:
		case 3519:
		case 3520:
		case 3521:
		case 3522:
		case 3523:
		case 3524:
		case 4007:
		case 4008:
		case 4009:
		case 4010:
		case 4011:
		case 4012:
		case 4013:
		case 4014:
		case 4018:
		case 4028:
		case 4029:
		case 4030:
		case 4031:
		case 4032:
		case 4033:
		case 4034:
		case 4035:
		case 4036:
		case 4037:
		case 4038:
		case 4039:
		case 4040:
		case 4050:
		case 4051:
		case 4052:
		case 4053:
		case 4054:
		case 4055:
		case 4056:
		case 4057:
		case 4059:
		case 4061:
		case 4062:
		case 4063:
		case 4070:
		case 4071:
		case 4078:
		case 4079:
		case 4080:
		case 4081:
		case 4084:
		case 4085:
		case 4087:
		case 4088:
		case 4090:
		case 4092:
		case 4093:
		case 4094:
		case 4095:
		case 4096:
		case 4102:
		case 4106:
		case 4113:
		case 4117:
		case 4124:
		case 4125:
		case 4126:
		case 4127:
		case 4131:
		case 4132:
		case 4155:
		case 4156:
		case 4157:
		case 4158:
		case 4159:
		case 4162:
		case 4254:
		case 4255:
		case 4260:
		case 4262:
		case 4264:
		case 4267:
		case 4268:
		case 4269:
		case 4270:
		case 4351:
		case 4352:
		case 4353:
		case 4358:
		case 4361:
		case 4362:
		case 4363:
		case 4375:
		case 4383:
		case 4384:
		case 4616:
		case 4617:
		case 4618:
		case 4619:
		case 4620:
		case 4621:
		case 4622:
		case 4623:
		case 4624:
		case 4625:
		case 4638:
		case 4654:
		case 4655:
		case 4656:
		case 4674:
		case 4677:
		case 4678:
		case 4679:
		case 4694:
		case 4695:
		case 4696:
		case 4697:
		case 4698:
		case 4699:
		case 4704:
		case 12335:
		case 12336:
		case 12365:
		case 12366:
		case 12367:
		case 12384:
		case 12385:
		case 13450:
		case 13451:
		case 13452:
		case 13665:
		case 17620:
		case 17621:
		case 17622:
		case 17623:
		case 17624:
		case 17625:
		case 17626:
		case 17627:
		case 17650:
		case 17652:
		case 17653:
		case 17654:
		case 17655:
		case 17658:
		case 17659:
		case 17660:
		case 17661:
		case 17662:
		case 17663:
		case 17664:
		case 20013:
		case 20050:
		case 20051:
		case 20052:
		case 20053:
			return true;
		}
		return false;
	}

	/**
	 * 需要弹框的代码
	 */
	public static boolean isDialogCode(int paramInt)
	{
		switch (paramInt)
		{
		case 1017:
		case 1021:
		case 1030:
		case 1035:
		case 1037:
		case 1061:
		case 1070:
		case 1071:
		case 1072:
		case 1074:
		case 1287:
		case 1527:
		case 1533:
		case 1534:
		case 1535:
		case 1536:
		case 1564:
		case 1565:
		case 1566:
		case 1567:
		case 1608:
		case 1609:
		case 1610:
		case 1612:
		case 1614:
		case 1615:
		case 1616:
		case 1617:
		case 1618:
		case 1619:
		case 1620:
		case 1621:
		case 1624:
		case 1625:
		case 1630:
		case 1631:
		case 1632:
		case 1634:
		case 1635:
		case 1636:
		case 1903:
		case 1904:
		case 1908:
		case 1909:
		case 1910:
		case 1911:
		case 1912:
		case 1913:
		case 1914:
		case 1915:
		case 1962:
		case 1963:
		case 1964:
		case 1966:
		case 1969:
		case 2061:
		case 2149:
		case 2150:
		case 2162:
		case 4119:
		case 4351:
		case 4381:
		case 4382:
		case 4611:
		case 4614:
		case 4626:
		case 4639:
		case 4680:
		case 4681:
		case 4682:
		case 4683:
		case 10021:
		case 10061:
		case 10090:
		case 10600:
		case 10601:
		case 10602:
		case 10603:
		case 10604:
		case 12333:
		case 12334:
		case 12396:
		case 12847:
		case 15031:
		case 15032:
		case 20013:
		case 50501:
		case 50521:
			return true;
		}
		return false;
	}

	public static boolean isPromptRequired(int paramInt)
	{
		// offlineMode short-circuits, so needsPrompt is not consulted while it is set.
		return !brokerConfig.offlineMode && brokerConfig.needsPrompt(paramInt);
	}

	public static boolean isLogoutCode(int paramInt) 
	{
		return (paramInt == 1588) || paramInt == 1587;
	}

	public static boolean isSpecialMarket()
	{
		return (brokerConfig.brokerType == 1600) || (brokerConfig.brokerType == 1602);
	}

	public static boolean needsConfirm(int paramInt, int confirmType)
	{
		// Codes 2101–3999 and 4100–9999 fail every range test and keep true. For example,
		// needsConfirm(3000, 0) is true for any broker.
		boolean result = true;
		// With confirmType 1, the home page type, 2050, 4020 and any code with a grid name skip
		// all checks and return true.
		if (confirmType != 1
				|| paramInt != PageNavigator.getHomePageType() && paramInt != 2050 && paramInt != 4020
				&& Util.isEmpty(GridConfig.getGridNameMap(paramInt, true)))
		{
			if (isSpecialMarket())
			{
				if (isOptionCode(paramInt))
				{
					// Option codes keep true only when confirmType is 1.
					if (confirmType != 1)
					{
						result = false;
					}
				}
				else if (((paramInt <= 2100) || (paramInt >= 4000))
						&& ((paramInt <= 4100) || (paramInt >= 4500))
						&& ((paramInt < 4100) || (paramInt >= 10000))
						&& (!isExtendedCode(paramInt) || (paramInt == 50502) || (paramInt == 50524)))
				{
					result = false;
				}
			}
			else if (((paramInt <= 2100) || (paramInt >= 4000))
					&& ((paramInt <= 4100) || (paramInt >= 4500))
					&& ((paramInt < 4100) || (paramInt >= 10000) || paramInt == 4812)
					&& ((paramInt < 4670) || (paramInt >= 4690))
					&& !isExtendedCode(paramInt))
			{
				if (confirmType == 0)
				{
					if (brokerConfig.brokerType == 2700 || brokerConfig.brokerType == 2702)
					{
						switch (paramInt)
						{
						case 1609:
						case 1612:
						case 1614:
						case 1616:
						case 1617:
						case 1618:
						case 1619:
							return true;
						}
					}
					else if (brokerConfig.brokerType == 2701 || brokerConfig.brokerType == 2302)
					{
						switch (paramInt)
						{
						case 10601:
						case 10602:
							return true;
						}
					}
					else if (brokerConfig.brokerType == 1200 || brokerConfig.brokerType == 1201)
					{
						switch (paramInt)
						{
						case 1063:
						case 1064:
						case 1065:
						case 1066:
						case 1067:
						case 1071:
						case 1072:
							return true;
						}
					}
					else if (brokerConfig.brokerType == 1100)
					{
						// && binds tighter than ||, so 2118 returns true whatever clientIp holds,
						// while 1518 returns true only when clientIp equals "".
						if (clientIp.equals("") && paramInt == 1518 || paramInt == 2118)
						{
							return true;
						}
					}
					else if (brokerConfig.brokerType == 2303)
					{
						switch (paramInt)
						{
						case 1962:
							return true;
						}
					}
					else if (brokerConfig.featureSwitch.isEnabled() && paramInt == 1966)
					{
						return true;
					}
				}
				result = false;
			}
		}
		return result;
	}

	/**
	 * 是否是期权代码
	 */
	public static boolean isOptionCode(int paramInt)
	{
		// 4020 is excluded; it is the page getRequiredLoginPage returns when option permission is
		// missing.
		return ((paramInt >= 4000) && (paramInt < 4100) && paramInt != 4020)
				|| (paramInt == 4812) || paramInt == 15031 || paramInt == 15032;
	}

	public static boolean isFutureCode(int paramInt)
	{
		// The range is 17601–17997; 17998 is left out.
		return (paramInt >= 17601) && (paramInt < 17999)
				&& paramInt != 17998;
	}

	public static boolean isThirdMarketCode(int paramInt)
	{
		// 4690–4789, the same range getRequiredLoginPage gates with 4691.
		return (paramInt >= 4690) && (paramInt < 4790);
	}

	public static boolean isExtendedCode(int paramInt)
	{
		// Covers 12301–99999 except the future range 17601–17998 and 15031, 15032 and 50501. 17998
		// is therefore neither a future code nor an extended code.
		return (paramInt > 12300) && (paramInt < 100000)
				&& ((paramInt <= 17600) || (paramInt >= 17999))
				&& paramInt != 15031 && paramInt != 50501
				&& paramInt != 15032;
	}

	public static boolean isDateRestricted(int paramInt)
	{
		String str = Util.getParam("PARAM_DATE_TYPR", false);
		int i = Util.parseInt(str);
		// A PARAM_DATE_TYPR of 1 or 2 makes every code date-restricted. Other values fall through
		// to the code list.
		if (i == 1)
			return true;
		if (i == 2)
			return true;
		switch (paramInt)
		{
		case 2121:
		case 2123:
		case 2124:
		case 2125:
		case 2153:
		case 2154:
		case 2155:
		case 2520:
		case 2521:
		case 2623:
		case 2626:
		case 2655:
		case 3505:
		case 3506:
		case 4029:
		case 4030:
		case 4034:
		case 4039:
		case 4040:
		case 4055:
		case 4057:
		case 4079:
		case 4080:
		case 4081:
		case 4093:
		case 4094:
		case 4117:
		case 4157:
		case 4158:
		case 4620:
		case 4621:
		case 4699:
		case 12384:
		case 12385:
		case 17625:
		case 17626:
		case 17627:
		case 17655:
		case 17660:
			return true;
		case 4031:
			// 4031 is restricted unless dateMode is 0 or 1. 2141 is restricted only when dateMode
			// is 2.
			return brokerConfig.dateMode != 0 && brokerConfig.dateMode != 1;
		}
		if (brokerConfig.dateMode == 2 && paramInt == 2141)
		{
			return true;
		}
		return false;
	}

	public static boolean isOfflineMode()
	{
		return brokerConfig.offlineMode || brokerConfig.isRestricted();
	}

	public static boolean isQuickTradeBroker()
	{
		switch (brokerConfig.brokerType)
		{
		case 1202:
		case 1300:
		case 2103:
		case 2500:
		case 3300:
		case 3600:
		case 3700:
		case 4100:
		case 4200:
		case 4300:
			return true;
		}
		return false;
	}

	public static boolean hasMarginMenu()
	{
		// Only guest mode can show the margin menu. Unlisted broker types fall back to
		// featureSwitch.
		if (brokerConfig.guestMode)
		{
			switch (brokerConfig.brokerType)
			{
			case 1202:
			case 1300:
			case 1502:
			case 2000:
			case 2400:
			case 2500:
			case 2700:
			case 2701:
			case 2800:
			case 3100:
			case 3300:
			case 3400:
			case 3500:
			case 3600:
			case 3700:
			case 3800:
			case 4000:
			case 4300:
			case 4301:
				return true;
			default:
				return brokerConfig.featureSwitch.isEnabled();
			}
		}
		return false;
	}

	/**
	 * 返回进入该功能前需要先打开的页面代码，不需要时返回 -1
	 */
	public static int getRequiredLoginPage(int paramInt)
	{
		int datePage = 2116;
		// Guest mode or a login-free code needs no page. After that, the login check runs first,
		// then the market permission, then the date check. An unpermitted market is therefore
		// reported before a date restriction.
		if (!brokerConfig.guestMode && !isLoginFree(paramInt))
		{
			if (!isLoggedIn())
			{
				return 2001;
			}
			// Codes matching no branch, such as 1500 or 4812, return -1 once logged in.
			if (paramInt >= 2100 && paramInt < 4000 || paramInt >= 4100 && paramInt < 4690 || isExtendedCode(paramInt))
			{
				if (!fundMarketAllowed)
				{
					return 2050;
				}
				if (isDateRestricted(paramInt))
				{
					return datePage;
				}
			}
			else if (paramInt >= 4000 && paramInt < 4100)
			{
				if (!optionMarketAllowed)
				{
					return 4020;
				}
				if (isDateRestricted(paramInt))
				{
					return datePage;
				}
			}
			else if (paramInt >= 4690 && paramInt < 4790)
			{
				if (!thirdMarketAllowed)
				{
					return 4691;
				}
				if (isDateRestricted(paramInt))
				{
					return datePage;
				}
			}
		}
		return -1;
	}

	public void prepareInfoString(int paramInt, int row, String[][] data)
	{
		switch (paramInt)
		{
		case 20191:
		case 20192:
		case 20196:
		case 20197:
			// These codes and the default branch read column 4, so data[row] needs at least five
			// entries.
			Util.setParam("PARAM_INFOSTRING", data[row][4]);
			break;
		case 20193:
			Util.setParam("PARAM_INFOSTRING", "56");
			break;
		case 20194:
		case 20198:
			Util.setParam("PARAM_INFOSTRING", "");
			break;
		case 20195:
			// 20195 leaves PARAM_INFOSTRING as it was.
			break;
		default:
			if (paramInt >= 20610 && paramInt < 20620)
			{
				// Codes 20610–20619 build the string from hqSellList, loading it first when empty;
				// data is not read.
				if (Util.isEmptyList(hqSellList))
				{
					loadSellList();
				}
				Util.setParam("PARAM_INFOSTRING", buildInfoString(hqSellList));
				break;
			}
			Util.setParam("PARAM_INFOSTRING", data[row][4]);
			break;
		}
	}

	public static boolean isInfoPageCode(int paramInt)
	{
		return paramInt >= 20640 && paramInt <= 20643;
	}

	public static void setStockCode(String code)
	{
		// An empty code leaves PARAM_STOCKCODE as it was.
		if (!Util.isEmpty(code))
		{
			String blockedCodes = getConfigStore().getString("cannottradecode", 0);
			String trimmed = code.trim();
			// The blocked list is matched by substring, so a code found anywhere in it is stored
			// as an empty value.
			Util.setParam("PARAM_STOCKCODE", !Util.isEmpty(blockedCodes) && blockedCodes.indexOf(trimmed) >= 0 ? "" : trimmed);
		}
	}

	public static boolean isCommonCode(int paramInt)
	{
		// Outside guest mode every code is common. In guest mode every listed check must fail.
		return !brokerConfig.guestMode || !isPromptRequired(paramInt) && !isExtendedCode(paramInt)
				&& !needsConfirm(paramInt, 0) && !isOptionCode(paramInt) && !isThirdMarketCode(paramInt);
	}

	public boolean isFundTransferCode(int paramInt)
	{
		switch (paramInt)
		{
		case 2105:
		case 2108:
		case 2109:
			return true;
		}
		return false;
	}

	public static boolean isLoginFree(int paramInt)
	{
		boolean free = isLoginFreeDefault(paramInt);
		// The broker config is asked only when the default list says no. It can add login-free
		// codes but never remove one.
		return !free ? brokerConfig.isLoginFree(paramInt) : free;
	}

	public static boolean isLoginFreeDefault(int paramInt)
	{
		switch (paramInt)
		{
		case 1000:
			// 1000 is login-free for every broker type except 1002.
			return brokerConfig.brokerType != 1002;
		case 1003:
		case 1004:
		case 1006:
		case 1010:
		case 1011:
		case 1015:
		case 1017:
		case 1018:
		case 1019:
		case 1026:
		case 1030:
		case 1035:
		case 1037:
		case 1098:
		case 1099:
		case 1107:
		case 1115:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
		case 1187:
		case 1188:
		case 1189:
		case 1190:
		case 1191:
		case 1192:
		case 1193:
		case 1194:
		case 1196:
		case 1197:
		case 1198:
		case 1199:
		case 1200:
		case 1201:
		case 1202:
		case 1203:
		case 1204:
		case 1205:
		case 1206:
		case 1207:
		case 1209:
		case 1214:
		case 1215:
		case 1216:
		case 1217:
		case 1219:
		case 1220:
		case 1221:
		case 1257:
		case 1258:
		case 1283:
		case 1285:
		case 1286:
		case 1288:
		case 1289:
		case 1501:
		case 1502:
		case 1503:
		case 1504:
		case 1507:
		case 1508:
		case 1511:
		case 1513:
		case 1523:
		case 1524:
		case 1525:
		case 1528:
		case 1529:
		case 1534:
		case 1535:
		case 1536:
		case 1537:
		case 1538:
		case 1539:
		case 1542:
		case 1543:
		case 1544:
		case 1549:
		case 1550:
		case 1551:
		case 1552:
		case 1553:
		case 1554:
		case 1555:
		case 1556:
		case 1557:
		case 1558:
		case 1559:
		case 1560:
		case 1561:
		case 1562:
		case 1563:
		case 1567:
		case 1587:
		case 1588:
		case 1603:
		case 1621:
		case 1622:
		case 1623:
		case 1624:
		case 1625:
		case 1626:
		case 1636:
		case 1947:
		case 1950:
		case 1951:
		case 1964:
		case 1968:
		case 1969:
		case 1970:
		case 1971:
		case 2000:
		case 2001:
		case 2004:
		case 2008:
		case 10061:
		case 50501:
		case 50521:
		case 50523:
			return true;
		case 1533:
			// 1533 is login-free for every broker type except 2100.
			return brokerConfig.brokerType != 2100;
		}
		return false;
	}

	public boolean isStockOptionBroker()
	{
		switch (brokerConfig.brokerType)
		{
		case 2700:
			return true;
		}
		return false;
	}

	public boolean isSpecialStockType(int paramInt)
	{
		switch (paramInt)
		{
		case 20:
		case 23:
		case 36:
		case 39:
		case 4356:
		case 4612:
			return true;
		}
		return false;
	}

	public boolean isBondType(int paramInt)
	{
		switch (paramInt)
		{
		case 113:
		case 114:
		case 115:
		case 116:
		case 17921:
		case 17922:
		case 17923:
		case 17924:
			return true;
		}
		return false;
	}

	public boolean isLastBondType(int paramInt)
	{
		switch (paramInt)
		{
		// Both values are also in isBondType.
		case 116:
		case 17924:
			return true;
		}
		return false;
	}

	public boolean isFundType(int paramInt)
	{
		// 4096 及以上的类型只比较高字节
		switch (paramInt >= 4096 ? paramInt & 0xff00 : paramInt)
		{
		// Example: 16645 masks to 16640 and matches, while values below 4096 are compared whole.
		case 71:
		case 72:
		case 73:
		case 75:
		case 76:
		case 77:
		case 16640:
		case 16896:
		case 17152:
		case 17664:
		case 17920:
		case 17968:
			return true;
		}
		return false;
	}

	public boolean isWarrantType(int paramInt)
	{
		// 4096 及以上的类型只比较高字节
		if (paramInt >= 4096)
		{
			// For example, 20741 becomes 20736.
			paramInt &= 0xff00;
		}
		switch (paramInt)
		{
		case 81:
		case 82:
		case 83:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
		case 96:
		case 97:
		case 98:
		case 99:
		case 20736:
		case 20992:
		case 21248:
		case 21504:
		case 21760:
		case 22016:
		case 22272:
		case 22528:
		case 22784:
		case 23296:
		case 33024:
		case 33280:
		case 33536:
			return true;
		}
		return (paramInt & 0xff00) == 20736;
	}
}
