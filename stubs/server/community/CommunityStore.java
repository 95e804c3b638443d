// Stand-in for the community API server's data and rules (see CommunityServer): users and sessions,
// follow relations, experts' trades and positions, forum posts with replies, praises and favourites,
// stock comments and votes, events and entries, ads, share templates and stock pools. Every answer is
// worked out from these tables; posting, following, voting, signing up and editing change them.
// The phone arrives RSA-encrypted with the app's public key under the bare "RSA" transformation, which
// on the device is raw RSA: one phone, one cipher text. The private exponent is not in the app's
// source, so this stand-in does not decrypt: it knows a phone account by that cipher text. (The tests'
// JVM gets the device's meaning of "RSA" from stubs/device.security.) An SMS code is printed on the
// console (no SMS gateway) and holds only for the phone it was sent to.
package server.community;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the community data in in-memory tables of Gson objects, which seed() fills from the
 * constructor, and answers each API action through the synchronized answer method. answer handles
 * the actions open to anyone itself. For any other action it returns the string "302" when the
 * session has no userId, and otherwise passes the action to signedIn. Read actions mostly build
 * deep copies with derived counts, yields and the viewer's relation added (profile, post, trade,
 * reply, comment, event) and cut them into pages with page(). Write actions change the shared
 * tables in place, so later answers see the change.
 */
public class CommunityStore {

    public static class Session {
        public String userId;
        public String smsCode;
        public String captcha;
        public String mobile;
    }

    static final String NOT_SIGNED_IN = "302";
    static final long DAY = 24L * 3600 * 1000;

    public final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    public final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();
    public final List<JsonObject> users = new ArrayList<JsonObject>();
    public final Set<String> follows = new HashSet<String>();          // "follower>followee"
    public final List<JsonObject> trades = new ArrayList<JsonObject>();
    public final List<JsonObject> positions = new ArrayList<JsonObject>();
    public final List<JsonObject> posts = new ArrayList<JsonObject>();
    public final List<JsonObject> replies = new ArrayList<JsonObject>();
    public final List<JsonObject> favorites = new ArrayList<JsonObject>();
    public final List<JsonObject> comments = new ArrayList<JsonObject>();
    public final Map<String, int[]> votes = new HashMap<String, int[]>();  // stockCode -> {bullish, bearish}
    public final List<JsonObject> events = new ArrayList<JsonObject>();
    public final List<JsonObject> entries = new ArrayList<JsonObject>();
    public final List<JsonObject> ads = new ArrayList<JsonObject>();
    public final List<JsonObject> shareTemplates = new ArrayList<JsonObject>();
    public final List<JsonObject> shares = new ArrayList<JsonObject>();
    public final List<JsonObject> stocks = new ArrayList<JsonObject>();
    public final Map<String, List<String>> pools = new HashMap<String, List<String>>();  // userId -> "type,code,name"
    /** the version the server offers; above the app's versionCode it forces an update */
    public int versionNum = 1;
    public String versionLink = "https://downloads.example/genius.apk";
    private final Random random = new Random();
    private int nextId = 1;

    public CommunityStore() {
        seed();
    }

    // ---- helpers -------------------------------------------------------------------------------

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return obj("code", "SUCCESS", "message", "", "data", data);
    }

    static JsonObject fail(String message) {
        return obj("code", "FAILURE", "message", message);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        try {
            return Integer.parseInt(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now(long offset) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offset));
    }

    static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private int id() {
        return nextId++;
    }

    /** A page (p, from 1) of rows: data, page, pageCount, totalRows. */
    static JsonObject page(List<? extends JsonElement> rows, JsonObject params, int size) {
        int len = i(params, "len") > 0 ? i(params, "len") : i(params, "size") > 0 ? i(params, "size") : size;
        int p = Math.max(1, i(params, "p"));
        JsonArray data = new JsonArray();
        for (int k = (p - 1) * len; k < Math.min(rows.size(), p * len); k++) {
            data.add(rows.get(k));
        }
        JsonObject o = ok(data);
        o.addProperty("page", p);
        o.addProperty("pageCount", (rows.size() + len - 1) / len);
        o.addProperty("totalRows", rows.size());
        return o;
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<T>(list);
        Collections.reverse(r);
        return r;
    }

    JsonObject user(String userId) {
        for (JsonObject u : users) {
            if (s(u, "userId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userBy(String key, String value) {
        for (JsonObject u : users) {
            if (!value.isEmpty() && s(u, key).equals(value)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject byPhone(String cipher) {
        for (JsonObject u : users) {
            if (cipher != null && !cipher.isEmpty() && s(u, "mobile").equals(cipher)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject row(List<JsonObject> table, String key, String value) {
        for (JsonObject r : table) {
            if (s(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    JsonObject newUser(String nickname, String customerType, String key, String value) {
        String userId = "u" + id();
        JsonObject u = obj("userId", userId, "nickname", nickname, "userIcon", "", "userDes", "", "customerType", customerType,
                "informSwitch", "OPEN", "geniusDynamicSwitch", "OPEN", "showBillStatus", "CLOSE", "capAccount", "");
        if (key != null) {
            u.addProperty(key, value);
        }
        users.add(u);
        return u;
    }

    /** ABORT (not followed), NOTICE (followed) or BOTH (followed both ways), seen by viewer. */
    String relation(String viewer, String other) {
        boolean mine = follows.contains(viewer + ">" + other);
        return !mine ? "ABORT" : follows.contains(other + ">" + viewer) ? "BOTH" : "NOTICE";
    }

    private int count(String side, String userId) {
        int n = 0;
        for (String f : follows) {
            if (f.split(">")[side.equals("fans") ? 1 : 0].equals(userId)) {
                n++;
            }
        }
        return n;
    }

    private List<JsonObject> tradesOf(String userId, long since) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject t : reversed(trades)) {
            if (s(t, "userId").equals(userId) && time(s(t, "createTime")) >= since) {
                list.add(t);
            }
        }
        return list;
    }

    /** Sum of the single yields (in %) of the user's trades since the given time. */
    double yieldSince(String userId, long since) {
        double sum = 0;
        for (JsonObject t : tradesOf(userId, since)) {
            sum += Double.parseDouble(s(t, "singleYield").replace("%", ""));
        }
        return sum;
    }

    static String pct(double v) {
        return String.format("%.2f%%", v);
    }

    /** The profile of a user as lists and info pages show it, seen by viewer. */
    JsonObject profile(JsonObject u, String viewer) {
        String userId = s(u, "userId");
        long t = System.currentTimeMillis();
        List<JsonObject> all = tradesOf(userId, 0);
        int wins = 0;
        for (JsonObject tr : all) {
            wins += s(tr, "singleYield").startsWith("-") ? 0 : 1;
        }
        int subjects = 0;
        for (JsonObject p : posts) {
            subjects += s(p, "userId").equals(userId) ? 1 : 0;
        }
        int answers = 0;
        for (JsonObject r : replies) {
            answers += s(r, "userId").equals(userId) ? 1 : 0;
        }
        int favs = 0;
        for (JsonObject f : favorites) {
            favs += s(f, "userId").equals(userId) ? 1 : 0;
        }
        int joined = 0;
        for (JsonObject en : entries) {
            joined += s(en, "userId").equals(userId) ? 1 : 0;
        }
        JsonObject p = u.deepCopy();
        p.remove("mobile");
        p.remove("openKey");
        p.addProperty("relationType", viewer == null ? "ABORT" : relation(viewer, userId));
        p.addProperty("fansCount", count("fans", userId));
        p.addProperty("attentionCount", count("attention", userId));
        p.addProperty("yield", pct(yieldSince(userId, 0)));
        p.addProperty("yieldWeek", pct(yieldSince(userId, t - 7 * DAY)));
        p.addProperty("yieldMonth", pct(yieldSince(userId, t - 30 * DAY)));
        p.addProperty("winRate", all.isEmpty() ? "0.00%" : pct(100.0 * wins / all.size()));
        p.addProperty("aboveRate", pct(Math.min(99, 50 + yieldSince(userId, 0))));
        p.addProperty("tradePerMonth", tradesOf(userId, t - 30 * DAY).size());
        p.addProperty("position", String.valueOf(positionsOf(userId).size()));
        p.addProperty("subjectCount", subjects);
        p.addProperty("replyCount", answers);
        p.addProperty("favoriteCount", favs);
        p.addProperty("activityCount", joined);
        p.addProperty("dynamicCount", messagesOf(userId).size());
        return p;
    }

    private List<JsonObject> positionsOf(String userId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : positions) {
            if (s(p, "userId").equals(userId)) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonObject trade(JsonObject t, String viewer) {
        JsonObject o = t.deepCopy();
        JsonObject u = user(s(t, "userId"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("userIcon", s(u, "userIcon"));
        JsonArray supporters = t.getAsJsonArray("supporters");
        o.remove("supporters");
        o.addProperty("supportCount", supporters.size());
        o.addProperty("isSupport", viewer != null && supporters.contains(new com.google.gson.JsonPrimitive(viewer)) ? 1 : 0);
        return o;
    }

    /** The trades of the given users, grouped a user at a time (a DataModel each). */
    private List<JsonObject> dynamic(List<String> userIds, String viewer, String stockCode) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (String userId : userIds) {
            JsonArray serial = new JsonArray();
            for (JsonObject t : tradesOf(userId, 0)) {
                if (stockCode == null || s(t, "stockCode").equals(stockCode)) {
                    serial.add(trade(t, viewer));
                }
            }
            if (serial.size() > 0) {
                JsonObject u = user(userId);
                rows.add(obj("userDto", obj("userId", userId, "nickname", s(u, "nickname"), "userIcon", s(u, "userIcon"),
                        "yield", pct(yieldSince(userId, 0))), "serialList", serial));
            }
        }
        return rows;
    }

    private JsonObject post(JsonObject p, String viewer) {
        JsonObject o = p.deepCopy();
        JsonObject u = user(s(p, "userId"));
        JsonArray praisers = p.getAsJsonArray("praisers");
        o.remove("praisers");
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("userIcon", s(u, "userIcon"));
        o.addProperty("praiseNum", praisers.size());
        o.addProperty("isSupport", viewer != null && praisers.contains(new com.google.gson.JsonPrimitive(viewer)) ? 1 : 0);
        int n = 0;
        for (JsonObject r : replies) {
            n += s(r, "subjectId").equals(s(p, "id")) ? 1 : 0;
        }
        o.addProperty("replyNum", n);
        int favs = 0;
        boolean mine = false;
        for (JsonObject f : favorites) {
            if (s(f, "subjectId").equals(s(p, "id"))) {
                favs++;
                mine |= s(f, "userId").equals(viewer);
            }
        }
        o.addProperty("favoriteNum", favs);
        o.addProperty("isFavorite", mine ? 1 : 0);
        return o;
    }

    private JsonObject reply(JsonObject r, boolean withChildren) {
        JsonObject o = r.deepCopy();
        JsonObject u = user(s(r, "userId"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("userIcon", s(u, "userIcon"));
        o.addProperty("delFlag", 0);
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (JsonObject c : replies) {
                if (s(c, "parentId").equals(s(r, "id"))) {
                    children.add(reply(c, false));
                }
            }
            o.add("replyDTOList", children);
        }
        return o;
    }

    private JsonObject comment(JsonObject c, boolean withChildren) {
        JsonObject o = c.deepCopy();
        JsonObject u = user(s(c, "userId"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("userIcon", s(u, "userIcon"));
        o.addProperty("stockName", s(row(stocks, "stockCode", s(c, "stockCode")), "stockName"));
        o.addProperty("delflag", 0);
        if (withChildren) {
            JsonObject first = page(repliesTo(s(c, "id")), obj("p", 1), REPLY_PAGE);
            o.add("repliedList", first.get("data"));
            o.add("page", first.get("page"));
            o.add("pageCount", first.get("pageCount"));
        }
        return o;
    }

    static final int REPLY_PAGE = 5;

    /** The replies under a stock comment, oldest first. */
    private List<JsonObject> repliesTo(String commentId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject k : comments) {
            if (s(k, "commentId").equals(commentId) && !s(k, "id").equals(commentId)) {
                list.add(comment(k, false));
            }
        }
        return list;
    }

    /** Replies to the user's posts and comments: the user's "latest news". */
    private List<JsonObject> messagesOf(String userId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject r : reversed(replies)) {
            JsonObject p = row(posts, "id", s(r, "subjectId"));
            if (p != null && s(p, "userId").equals(userId) && !s(r, "userId").equals(userId)) {
                JsonObject u = user(s(r, "userId"));
                list.add(obj("content", s(r, "replyContent"), "createTime", s(r, "createTime"), "nickname", s(u, "nickname"),
                        "userIcon", s(u, "userIcon"), "title", s(p, "title"), "objectId", i(p, "id"), "objectType", "SUBJECT"));
            }
        }
        return list;
    }

    private JsonObject signIn(Session session, JsonObject u) {
        session.userId = s(u, "userId");
        return ok(obj("userId", s(u, "userId"), "customerType", s(u, "customerType"), "attentionCount", count("attention", s(u, "userId"))));
    }

    private static boolean has(JsonObject params, String key) {
        return !s(params, key).isEmpty();
    }

    // ---- the API -------------------------------------------------------------------------------

    /** The answer to api/m/ACTION: a JSON envelope, "302" without a signed-in user, or image bytes. */
    public synchronized Object answer(String action, JsonObject params, Session session) {
        String me = session.userId;
        String other = s(params, "userId");
        switch (action) {
        case "ver/get_ver":
            return ok(obj("versionNum", String.valueOf(versionNum), "versionLink", versionLink));
        case "v/valid_code":
            if (!has(params, "mobile")) {
                return fail("请输入手机号");
            }
            session.smsCode = String.format("%06d", random.nextInt(1000000));
            session.mobile = s(params, "mobile");
            System.out.println("[community] SMS code " + session.smsCode);
            return ok(null);
        case "v/pic_valid_code":
            session.captcha = String.format("%04d", random.nextInt(10000));
            System.out.println("[community] captcha " + session.captcha);
            return captcha(session.captcha, Math.max(40, i(params, "width")), Math.max(20, i(params, "height")));
        case "u/app_guest":
            return signIn(session, newUser("游客" + nextId, "GUEST", null, null));
        case "u/app_proto_login":
        case "u/app_register": {
            if (session.smsCode == null || !session.smsCode.equals(s(params, "validCode")) || !s(params, "mobile").equals(session.mobile)) {
                return fail("验证码错误");
            }
            session.smsCode = null;
            JsonObject u = byPhone(s(params, "mobile"));
            if (u == null) {
                u = newUser("用户" + nextId, "MOBILE", "mobile", s(params, "mobile"));
            } else if (action.equals("u/app_register")) {
                return fail("该手机号已注册");
            }
            return signIn(session, u);
        }
        case "u/app_auto_login": {
            JsonObject u = byPhone(s(params, "cipherText"));
            return u == null ? fail("请重新登录") : signIn(session, u);
        }
        case "login/weixin":
        case "login/qq":
        case "login/sina": {
            String platform = action.substring(6);
            String key = platform + ":" + (has(params, "openid") ? s(params, "openid") : s(params, "uid"));
            JsonObject u = userBy("openKey", key);
            if (u == null) {
                String nickname = has(params, "nickname") ? s(params, "nickname") : s(params, "screenName");
                if (userBy("nickname", nickname) != null) {
                    return obj("code", "NICKNAME_EXIST", "message", "昵称已被使用");
                }
                u = newUser(nickname, "MOBILE", "openKey", key);
                u.addProperty("userIcon", has(params, "headimgurl") ? s(params, "headimgurl") : s(params, "profileImageUrl"));
            }
            return signIn(session, u);
        }
        case "ad/get_ad": {
            JsonArray list = new JsonArray();
            for (JsonObject ad : ads) {
                if (!has(params, "position") || s(ad, "position").equals(s(params, "position"))) {
                    list.add(ad);
                }
            }
            return ok(list);
        }
        case "gp/list": {
            JsonArray list = new JsonArray();
            for (JsonObject st : stocks) {
                list.add(obj("stockCode", s(st, "stockCode"), "stockName", s(st, "stockName"), "stockPinyin", s(st, "stockPinyin")));
            }
            return ok(list);
        }
        case "gp/shake": {
            JsonObject st = stocks.get(random.nextInt(stocks.size()));
            int[] v = vote(s(st, "stockCode"));
            return ok(obj("stockCode", s(st, "stockCode"), "stockName", s(st, "stockName"), "bullish", v[0], "bearish", v[1]));
        }
        case "gp/stock_info": {
            int[] v = vote(s(params, "stockCode"));
            return ok(obj("bullish", v[0], "bearish", v[1]));
        }
        case "gp/all_cmt": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject c : reversed(comments)) {
                JsonObject st = row(stocks, "stockCode", s(c, "stockCode"));
                if (s(c, "parentId").equals("0") && (!has(params, "stockCode") || s(c, "stockCode").contains(s(params, "stockCode")))
                        && (!has(params, "stockPinyin") || s(st, "stockPinyin").contains(s(params, "stockPinyin").toLowerCase()))) {
                    list.add(comment(c, false));
                }
            }
            return page(list, params, 30);
        }
        case "gp/stock_cmt": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject c : reversed(comments)) {
                if (s(c, "parentId").equals("0") && s(c, "stockCode").equals(s(params, "stockCode"))) {
                    list.add(comment(c, true));
                }
            }
            return page(list, params, 10);
        }
        case "gp/stock_cmt_reply_more":
            return page(repliesTo(s(params, "commentId")), params, REPLY_PAGE);
        case "bbs/sjt_list":
        case "bbs/sjt_search": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            String keyword = s(params, "keyword");
            for (JsonObject p : reversed(posts)) {
                if (keyword.isEmpty() || s(p, "title").contains(keyword) || s(p, "content").contains(keyword)) {
                    list.add(post(p, me));
                }
            }
            Collections.sort(list, (a, b) -> Integer.compare(i(a, "sort") == 4 ? 1 : 0, i(b, "sort") == 4 ? 1 : 0));
            return page(list, params, 10);
        }
        case "bbs/sbt_detail": {
            JsonObject p = row(posts, "id", s(params, "id"));
            return p == null ? fail("该帖子已删除") : ok(post(p, me));
        }
        case "bbs/sjt_reply_list": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject r : reversed(replies)) {
                if (s(r, "subjectId").equals(s(params, "subjectId")) && s(r, "parentId").equals("0")) {
                    list.add(reply(r, true));
                }
            }
            return page(list, params, 10);
        }
        case "bbs/sjt_reply_list_more": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject r : replies) {
                if (s(r, "parentId").equals(s(params, "replyId"))) {
                    list.add(reply(r, false));
                }
            }
            return page(list, params, 10);
        }
        case "bbs/user_search": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject u : users) {
                if (!s(u, "customerType").equals("GUEST") && s(u, "nickname").contains(s(params, "keyword"))) {
                    list.add(profile(u, me));
                }
            }
            return page(list, params, 10);
        }
        case "bbs/p_sbt_list": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject p : reversed(posts)) {
                if (s(p, "userId").equals(other.isEmpty() ? me : other)) {
                    list.add(post(p, me));
                }
            }
            return page(list, params, 10);
        }
        case "bbs/p_say_list": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject r : reversed(replies)) {
                if (s(r, "userId").equals(other.isEmpty() ? me : other)) {
                    JsonObject p = row(posts, "id", s(r, "subjectId"));
                    list.add(obj("content", s(r, "replyContent"), "createTime", s(r, "createTime"), "nickname", s(user(s(r, "userId")), "nickname"),
                            "userIcon", s(user(s(r, "userId")), "userIcon"), "title", s(p, "title"), "objectId", i(p, "id"), "objectType", "SUBJECT"));
                }
            }
            return page(list, params, 10);
        }
        case "u/stock_list": {
            long since = System.currentTimeMillis() - ("YIELD_WEEK".equals(s(params, "yieldType")) ? 7 : "YIELD_MONTH".equals(s(params, "yieldType")) ? 30 : 365) * DAY;
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject u : users) {
                if (!tradesOf(s(u, "userId"), 0).isEmpty()) {
                    JsonObject p = profile(u, me);
                    p.addProperty("yield", pct(yieldSince(s(u, "userId"), since)));
                    list.add(p);
                }
            }
            Collections.sort(list, (a, b) -> Double.compare(Double.parseDouble(s(b, "yield").replace("%", "")), Double.parseDouble(s(a, "yield").replace("%", ""))));
            return page(list, params, 10);
        }
        case "ta/ta_info":
            return user(other) == null ? fail("用户不存在") : ok(profile(user(other), me));
        case "ta/ta_fans":
        case "ta/ta_attention":
            return page(relations(other, action.endsWith("fans"), me), params, 10);
        case "ta/ta_pos":
            return page(positionsOf(other), params, 10);
        case "ta/ta_bill_flow":
            return page(tradesOf(other, 0), params, 10);
        case "gp/sbl_flow": {
            List<String> ids = new ArrayList<String>();
            for (JsonObject u : users) {
                ids.add(s(u, "userId"));
            }
            return page(dynamic(ids, me, s(params, "stockCode")), params, 10);
        }
        case "ta/yield_line":
            return yieldLine(params, other);
        case "atv/act_list": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject e : reversed(events)) {
                list.add(event(e));
            }
            return page(list, params, 10);
        }
        case "atv/act_detail": {
            JsonObject e = row(events, "activityId", s(params, "activityId"));
            if (e == null) {
                return fail("活动不存在");
            }
            JsonArray visitors = new JsonArray();
            int today = 0;
            for (JsonObject en : entries) {
                if (s(en, "activityId").equals(s(e, "activityId"))) {
                    visitors.add(obj("nickname", s(user(s(en, "userId")), "nickname")));
                    today += s(en, "createTime").startsWith(now(0).substring(0, 10)) ? 1 : 0;
                }
            }
            JsonObject d = event(e);
            d.addProperty("addCount", today);
            d.add("activityVisitList", visitors);
            return ok(d);
        }
        case "atv/act_dtl_udw_or_end":
        case "atv/p_act_detail":
            return page(ranking(s(params, "activityId"), me, action.endsWith("end")), params, 10);
        default:
            break;
        }
        if (me == null) {
            return NOT_SIGNED_IN;
        }
        return signedIn(action, params, session, me, other);
    }

    /** The APIs that need a signed-in user. */
    private Object signedIn(String action, JsonObject params, Session session, String me, String other) {
        JsonObject u = user(me);
        switch (action) {
        case "u/my_info":
            return ok(profile(u, me));
        case "u/edit_app":
            for (String key : new String[] { "nickname", "userDes", "userIcon" }) {
                if (has(params, key)) {
                    u.addProperty(key, s(params, key));
                }
            }
            return ok(profile(u, me));
        case "u/msg_set":
            u.addProperty(s(params, "userConfigType").equals("GENIUS") ? "geniusDynamicSwitch" : "informSwitch", s(params, "userConfigSwitch"));
            return ok(null);
        case "u/showbl":
            u.addProperty("showBillStatus", s(params, "showBillStatus"));
            return ok(new com.google.gson.JsonPrimitive(s(u, "showBillStatus")));
        case "u/share_cnt": {
            JsonArray list = new JsonArray();
            for (JsonObject t : shareTemplates) {
                JsonObject o = t.deepCopy();
                o.addProperty("userId", me);
                list.add(o);
            }
            return ok(list);
        }
        case "u/share_serial_save":
            shares.add(obj("userId", me, "shareId", s(params, "shareId"), "channel", s(params, "channel"), "platform", s(params, "platform")));
            return ok(null);
        case "u/attention": {
            String target = s(params, "noticedUserId");
            if (user(target) == null || target.equals(me)) {
                return fail("无法关注");
            }
            if (follows.contains(me + ">" + target)) {
                follows.remove(me + ">" + target);
            } else {
                follows.add(me + ">" + target);
            }
            return ok(new com.google.gson.JsonPrimitive(relation(me, target)));
        }
        case "u/my_fans":
        case "u/my_attention":
            return page(relations(me, action.endsWith("fans"), me), params, 10);
        case "u/my_pos":
            return page(positionsOf(me), params, 10);
        case "u/my_bill_flow":
            return page(tradesOf(me, 0), params, 10);
        case "u/my_att_sbl_flow": {
            List<String> ids = new ArrayList<String>();
            for (String f : follows) {
                if (f.startsWith(me + ">")) {
                    ids.add(f.substring(me.length() + 1));
                }
            }
            if ("0".equals(s(params, "opt")) || ids.isEmpty()) {
                for (JsonObject x : users) {
                    if (!ids.contains(s(x, "userId")) && !s(x, "userId").equals(me)) {
                        ids.add(s(x, "userId"));
                    }
                }
            }
            return page(dynamic(ids, me, null), params, 10);
        }
        case "u/support": {
            JsonObject t = row(trades, "id", s(params, "showBillStockSerialNo"));
            if (t == null) {
                return fail("记录不存在");
            }
            JsonArray supporters = t.getAsJsonArray("supporters");
            if (!supporters.contains(new com.google.gson.JsonPrimitive(me))) {
                supporters.add(me);
            }
            return ok(null);
        }
        case "u/msg_dynamic":
            return page(messagesOf(me), params, 10);
        case "u/my_dynamic": {
            JsonObject answer = (JsonObject) answer("bbs/p_say_list", params, session);
            return answer;
        }
        case "bbs/sjt_save": {
            if (!has(params, "title") || !has(params, "content")) {
                return fail("标题和内容不能为空");
            }
            JsonObject p = obj("id", id(), "title", s(params, "title"), "content", s(params, "content"), "userId", me,
                    "createTime", now(0), "images", s(params, "images"), "sort", 4, "praisers", new JsonArray());
            posts.add(p);
            return ok(post(p, me));
        }
        case "bbs/sjt_clk_praise": {
            JsonObject p = row(posts, "id", s(params, "subjectId"));
            if (p == null) {
                return fail("该帖子已删除");
            }
            JsonArray praisers = p.getAsJsonArray("praisers");
            if (praisers.contains(new com.google.gson.JsonPrimitive(me))) {
                return fail("已赞过");
            }
            praisers.add(me);
            return ok(post(p, me));
        }
        case "bbs/sjt_rpy_save": {
            if (row(posts, "id", s(params, "subjectId")) == null || !has(params, "content") && !has(params, "images")) {
                return fail("回复失败");
            }
            String parent = has(params, "replyParentId") ? s(params, "replyParentId") : "0";
            JsonObject r = obj("id", id(), "subjectId", s(params, "subjectId"), "parentId", parent, "userId", me,
                    "replyContent", s(params, "content"), "images", s(params, "images"), "createTime", now(0), "status", "NORMAL", "auditStatus", "PASS");
            replies.add(r);
            JsonObject top = parent.equals("0") ? r : row(replies, "id", parent);
            JsonObject answer = ok(reply(top, !parent.equals("0")));
            answer.addProperty("page", 1);
            answer.addProperty("pageCount", 1);
            return answer;
        }
        case "fvt/add":
            if (row(posts, "id", s(params, "subjectId")) == null) {
                return fail("收藏失败");
            }
            for (JsonObject f : favorites) {
                if (s(f, "userId").equals(me) && s(f, "subjectId").equals(s(params, "subjectId"))) {
                    return fail("已收藏");
                }
            }
            favorites.add(obj("id", id(), "userId", me, "subjectId", s(params, "subjectId")));
            return ok(null);
        case "fvt/list": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject f : reversed(favorites)) {
                JsonObject p = row(posts, "id", s(f, "subjectId"));
                if (s(f, "userId").equals(other.isEmpty() ? me : other)) {
                    JsonObject author = p == null ? null : user(s(p, "userId"));
                    list.add(obj("id", i(f, "id"), "subjectId", i(f, "subjectId"), "subjectTitle", s(p, "title"), "nickname", s(author, "nickname"),
                            "userIcon", s(author, "userIcon"), "delFlag", p == null ? "1" : "0"));
                }
            }
            return page(list, params, 10);
        }
        case "fvt/cancel":
            for (String id : s(params, "ids").split(",")) {
                favorites.removeIf(f -> s(f, "id").equals(id.trim()) && s(f, "userId").equals(me));
            }
            return ok(null);
        case "gp/stock_pool": {
            JsonArray list = new JsonArray();
            for (String entry : pools.getOrDefault(me, Collections.<String>emptyList())) {
                String[] f = entry.split(",", 3);
                list.add(obj("StockType", f[0], "Code", f[1], "Name", f[2]));
            }
            return ok(list);
        }
        case "gp/edit_pool": {
            List<String> pool = new ArrayList<String>();
            for (String entry : s(params, "stockCodes").split("\\|")) {
                if (entry.split(",").length == 3) {
                    pool.add(entry);
                }
            }
            pools.put(me, pool);
            return ok(null);
        }
        case "gp/trend": {
            int[] v = vote(s(params, "stockCode"));
            v["UP".equals(s(params, "stand")) ? 0 : 1]++;
            return ok(obj("bullish", v[0], "bearish", v[1]));
        }
        case "gp/stock_cmt_save": {
            if (!has(params, "content") && !has(params, "images")) {
                return fail("评论不能为空");
            }
            int id = id();
            String parent = has(params, "parentId") ? s(params, "parentId") : "0";
            JsonObject root = parent.equals("0") ? null : row(comments, "id", parent);
            JsonObject c = obj("id", id, "commentId", root == null ? id : i(root, "commentId"), "parentId", parent, "stockCode", s(params, "stockCode"),
                    "userId", me, "content", s(params, "content"), "images", s(params, "images"), "createTime", now(0));
            comments.add(c);
            return ok(root == null ? comment(c, false) : comment(row(comments, "id", s(root, "commentId")), true));
        }
        case "atv/act_visit_add": {
            JsonObject e = row(events, "activityId", s(params, "activityId"));
            // open until its end, which the detail shows as 报名截止时间
            if (e == null || s(event(e), "status").equals("3")) {
                return fail("活动不在报名期");
            }
            if (s(u, "customerType").equals("GUEST")) {
                return fail("请先登录");
            }
            for (JsonObject en : entries) {
                if (s(en, "activityId").equals(s(e, "activityId")) && s(en, "userId").equals(me)) {
                    return fail("您已报名");
                }
            }
            entries.add(obj("activityId", s(e, "activityId"), "userId", me, "createTime", now(0)));
            return ok(null);
        }
        case "atv/p_act_visit_list": {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject en : entries) {
                if (s(en, "userId").equals(other.isEmpty() ? me : other)) {
                    JsonObject e = event(row(events, "activityId", s(en, "activityId")));
                    List<JsonObject> rank = ranking(s(en, "activityId"), me, false);
                    for (JsonObject r : rank) {
                        if (s(r, "userId").equals(s(en, "userId"))) {
                            e.add("rank", r.get("rank"));
                            e.add("yield", r.get("yield"));
                        }
                    }
                    e.addProperty("userId", s(en, "userId"));
                    list.add(e);
                }
            }
            return page(list, params, 10);
        }
        case "cp/bindCustCode":
            if (!has(params, "capAccount") || !has(params, "pwd")) {
                return fail("请输入资金账号和密码");
            }
            u.addProperty("capAccount", s(params, "capAccount"));
            u.addProperty("customerType", "FORMAL");
            return ok(null);
        case "cp/cancel_custcode":
            if (session.captcha == null || !session.captcha.equals(s(params, "validCode"))) {
                return fail("验证码错误");
            }
            if (!s(params, "capAccount").equals(s(u, "capAccount"))) {
                return fail("资金账号不符");
            }
            u.addProperty("capAccount", "");
            u.addProperty("customerType", "MOBILE");
            return ok(null);
        default:
            return fail("unknown api " + action);
        }
    }

    /** A PNG of the code's digits drawn as seven-segment figures (no fonts needed). */
    static byte[] captcha(String code, int width, int height) {
        // segments a..g of the digits 0-9, one bit each
        int[] on = { 0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f };
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xF2F2F2));
        g.fillRect(0, 0, width, height);
        g.setColor(new java.awt.Color(0x1F4E9A));
        int cw = width / code.length(), dw = cw * 3 / 5, dh = height * 3 / 4, t = Math.max(2, height / 12);
        for (int k = 0; k < code.length(); k++) {
            int x = k * cw + (cw - dw) / 2, y = (height - dh) / 2, m = on[code.charAt(k) - '0'];
            int[][] seg = { { x, y, dw, t }, { x + dw - t, y, t, dh / 2 }, { x + dw - t, y + dh / 2, t, dh / 2 }, { x, y + dh - t, dw, t },
                    { x, y + dh / 2, t, dh / 2 }, { x, y, t, dh / 2 }, { x, y + dh / 2 - t / 2, dw, t } };
            for (int b = 0; b < 7; b++) {
                if ((m >> b & 1) != 0) {
                    g.fillRect(seg[b][0], seg[b][1], seg[b][2], seg[b][3]);
                }
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private int[] vote(String stockCode) {
        int[] v = votes.get(stockCode);
        if (v == null) {
            v = new int[2];
            votes.put(stockCode, v);
        }
        return v;
    }

    private List<JsonObject> relations(String userId, boolean fans, String viewer) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String f : follows) {
            String[] ab = f.split(">");
            if ((fans ? ab[1] : ab[0]).equals(userId)) {
                list.add(profile(user(fans ? ab[0] : ab[1]), viewer));
            }
        }
        return list;
    }

    /** An event with its status worked out from its dates: 1 open for sign-up, 2 running, 3 ended. */
    private JsonObject event(JsonObject e) {
        JsonObject o = e.deepCopy();
        long t = System.currentTimeMillis();
        long begin = time(s(e, "beginTime"));
        long end = time(s(e, "endTime"));
        o.addProperty("status", t < begin ? "1" : t <= end ? "2" : "3");
        // the days the app shows as 距比赛开始剩 N 天: to the start, a part day counted whole
        o.addProperty("endDays", String.valueOf(Math.max(0, (begin - t + DAY - 1) / DAY)));
        int n = 0;
        for (JsonObject en : entries) {
            n += s(en, "activityId").equals(s(e, "activityId")) ? 1 : 0;
        }
        o.addProperty("totalCount", String.valueOf(n));
        o.addProperty("visitNum", String.valueOf(n));
        return o;
    }

    /** The entrants of an event ranked by their yield since it began: a fraction (0.032) or in % (3.20). */
    private List<JsonObject> ranking(String activityId, String viewer, boolean fraction) {
        JsonObject e = row(events, "activityId", activityId);
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (e == null) {
            return list;
        }
        for (JsonObject en : entries) {
            if (s(en, "activityId").equals(activityId)) {
                JsonObject p = profile(user(s(en, "userId")), viewer);
                p.addProperty("activityId", i(e, "activityId"));
                double y = yieldSince(s(en, "userId"), time(s(e, "beginTime")));
                p.addProperty("yield", fraction ? String.format("%.4f", y / 100) : String.format("%.2f", y));
                list.add(p);
            }
        }
        Collections.sort(list, (a, b) -> Double.compare(Double.parseDouble(s(b, "yield")), Double.parseDouble(s(a, "yield"))));
        for (int k = 0; k < list.size(); k++) {
            list.get(k).addProperty("rank", k + 1);
        }
        return list;
    }

    /** Day-by-day sums of a user's trade yields over this or last week, or over a month of this year. */
    private JsonObject yieldLine(JsonObject params, String userId) {
        JsonArray points = new JsonArray();
        JsonArray yields = new JsonArray();
        java.util.Calendar c = java.util.Calendar.getInstance();
        int days;
        if ("YIELD_MONTH".equals(s(params, "yieldType"))) {
            c.set(java.util.Calendar.MONTH, Math.max(0, i(params, "timePoint") - 1));
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        } else {
            c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
            if ("LAST_WEEK".equals(s(params, "timePoint"))) {
                c.add(java.util.Calendar.DAY_OF_MONTH, -7);
            }
            days = 5;
        }
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        for (int d = 0; d < days; d++) {
            long from = c.getTimeInMillis();
            points.add((c.get(java.util.Calendar.MONTH) + 1) + "-" + c.get(java.util.Calendar.DAY_OF_MONTH));
            yields.add(String.format("%.2f", yieldSince(userId, from) - yieldSince(userId, from + DAY)));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return ok(obj("timePoints", points, "yields", yields));
    }

    // ---- seed ----------------------------------------------------------------------------------

    /** The stocks are those the quote stand-in (server.Market) quotes. */
    private void seed() {
        String[][] st = { { "600000", "浦发银行", "pfyh", "4353" }, { "600036", "招商银行", "zsyh", "4353" }, { "000001", "平安银行", "payh", "4609" },
                { "000002", "万科A", "wka", "4609" }, { "601318", "中国平安", "zgpa", "4353" } };
        for (String[] s : st) {
            stocks.add(obj("stockCode", s[0], "stockName", s[1], "stockPinyin", s[2], "stockType", s[3]));
        }
        String[][] experts = { { "股市老王", "十年价值投资" }, { "短线小李", "专注短线" }, { "稳健张姐", "稳健为先" } };
        for (String[] e : experts) {
            JsonObject u = newUser(e[0], "FORMAL", null, null);
            u.addProperty("userDes", e[1]);
            u.addProperty("showBillStatus", "OPEN");
        }
        double[][] yields = { { 3.2, 1.5, -0.8, 2.1 }, { -1.2, 4.5, 2.2, -0.5 }, { 0.8, 0.6, 1.1, 0.4 } };
        for (int u = 0; u < 3; u++) {
            for (int k = 0; k < 4; k++) {
                JsonObject s = stocks.get((u + k) % stocks.size());
                trades.add(obj("id", id(), "userId", "u" + (u + 1), "stockCode", s(s, "stockCode"), "stockName", s(s, "stockName"),
                        "tradeType", k % 2 == 0 ? "买入" : "卖出", "tradePrice", String.format("%.2f", 10 + 3.5 * k + u), "tradePosition", (10 * (k + 1)) + "%",
                        "singleYield", pct(yields[u][k]), "yield", pct(yields[u][k]), "createTime", now(-(k * 9 + u) * DAY / 2), "supporters", new JsonArray()));
            }
            JsonObject s = stocks.get(u);
            positions.add(obj("userId", "u" + (u + 1), "stockCode", s(s, "stockCode"), "stockName", s(s, "stockName"), "position", "30%",
                    "yield", pct(yields[u][0]), "todayBuyAmt", "0"));
        }
        follows.add("u2>u1");
        follows.add("u1>u2");
        String[][] ps = { { "欢迎来到社区", "发帖请遵守社区规范", "1" }, { "今天大盘怎么看", "成交量放大，注意银行板块 [1f604]", "4" },
                { "招行还能买吗", "估值偏高，等回调", "4" } };
        for (int k = 0; k < ps.length; k++) {
            posts.add(obj("id", id(), "title", ps[k][0], "content", ps[k][1], "userId", "u" + (k % 3 + 1), "createTime", now(-(3 - k) * DAY),
                    "images", "", "sort", Integer.parseInt(ps[k][2]), "praisers", new JsonArray()));
        }
        String first = s(posts.get(1), "id");
        replies.add(obj("id", id(), "subjectId", first, "parentId", "0", "userId", "u1", "replyContent", "同意，看好银行", "images", "", "createTime", now(-DAY), "status", "NORMAL", "auditStatus", "PASS"));
        int c = id();
        comments.add(obj("id", c, "commentId", c, "parentId", "0", "stockCode", "600036", "userId", "u2", "content", "长期持有", "images", "", "createTime", now(-DAY)));
        votes.put("600036", new int[] { 12, 5 });
        events.add(obj("activityId", id(), "id", nextId - 1, "title", "周炒股大赛", "beginTime", now(3 * DAY), "endTime", now(10 * DAY), "createTime", now(-DAY),
                "titleBanner", "", "titleIcon", "", "innerLink", "https://app.example:18080/genius_api/static/activity.html", "totalCost", "1000", "topCost", "500"));
        events.add(obj("activityId", id(), "id", nextId - 1, "title", "月度收益榜", "beginTime", now(-20 * DAY), "endTime", now(10 * DAY), "createTime", now(-25 * DAY),
                "titleBanner", "", "titleIcon", "", "innerLink", "https://app.example:18080/genius_api/static/activity.html", "totalCost", "5000", "topCost", "2000"));
        events.add(obj("activityId", id(), "id", nextId - 1, "title", "季度冠军赛", "beginTime", now(-60 * DAY), "endTime", now(-5 * DAY), "createTime", now(-65 * DAY),
                "titleBanner", "", "titleIcon", "", "innerLink", "https://app.example:18080/genius_api/static/activity.html", "totalCost", "3000", "topCost", "1000"));
        entries.add(obj("activityId", s(events.get(2), "activityId"), "userId", "u3"));
        entries.add(obj("activityId", s(events.get(1), "activityId"), "userId", "u1"));
        entries.add(obj("activityId", s(events.get(1), "activityId"), "userId", "u2"));
        ads.add(obj("id", "1", "position", "DYNAMIC", "iconLink", "https://images.example:38080/image/ad1.png", "toLink", "https://app.example:18080/genius_api/static/yikaihu.html", "orderId", 1));
        // each channel's placeholders as its sharer fills them: the link's a post's id (SAY) or a screenshot's address (GAIN, DEAL,
        // MARKET); the title's the nickname (GAIN, DEAL) or the stock's name and code (MARKET); the text's the yield and the share of
        // users beaten (GAIN, DEAL) or the time (MARKET). The invite and the events take them as they are (SAY its post's title and text).
        String[] channels = { "INVITE", "GAIN", "DEAL", "MARKET", "SAY", "ACTIVITY" };
        String[] links = { "", "?img={1}", "?img={1}", "?img={1}", "?subjectId={1}", "" };
        String[][] texts = { { "牛人说", "我在牛人说炒股，邀你一起来" }, { "{1}的战绩", "收益{1}，跑赢{2}的牛人" }, { "{1}的交易", "收益{1}，跑赢{2}的牛人" },
                { "{1}({2})", "{3} 我在牛人说看行情" }, { "牛人说", "牛人说的好帖" }, { "牛人说炒股大赛", "报名参赛，和牛人比收益" } };
        for (int k = 0; k < channels.length; k++) {
            shareTemplates.add(obj("id", k + 1, "channel", channels[k], "title", texts[k][0], "content", texts[k][1], "logo", "https://images.example:38080/image/ad1.png",
                    "url", "https://app.example:18080/genius_api/static/share.html" + links[k]));
        }
    }
}
