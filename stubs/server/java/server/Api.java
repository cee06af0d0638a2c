// Stand-in for the app's API server: the state (users, tokens, SMS codes, records, join applications)
// and one method per API path; content comes from data/content.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Api {
    /**
     * Sent whenever validPassword rejects a password, from both register and editPass.
     */
    private static final String PASS_MSG = "密码必须是8-16位的数字、字符组合(不能是纯数字)";
    /**
     * call returns null for any path that is neither in its first switch nor in this set; paths in
     * this set reply 401 without a known token.
     */
    private static final Set<String> TOKEN_PATHS = new HashSet<>(Arrays.asList(
            "v1/User/edit_avatar", "v1/User/edit_nickname", "v1/user/index", "v1/user/video", "v1/train/index",
            "v1/user/other", "v1/user/record", "v1/user/user_record", "v1/user/ability", "v1/user/is",
            "v1/user/iss", "v1/Join/index", "v1/user/user_come_join"));

    /**
     * Only read here: users, default_avatar, and the sections that the replies and otherPage hand
     * out.
     */
    private final JsonObject content;
    /**
     * Kept in registration order; a user's no is its position plus one, and user(phone) scans this
     * list for the first phone match.
     */
    private final List<User> users = new ArrayList<>();
    /**
     * One user can hold several tokens, one per login; editPass drops all of them for that user.
     */
    private final Map<String, User> tokens = new HashMap<>();
    /**
     * A new code sent for the same phone and type replaces the old one.
     */
    private final Map<String, String> codes = new HashMap<>();      // phone + "/" + type -> code
    /**
     * Unlike codes, an entry here stays after its code is used.
     */
    private final Map<String, String> lastCodes = new HashMap<>();  // phone -> last code sent
    private final SecureRandom random = new SecureRandom();

    /**
     * Registered users start with both flags at "0"; call compares isJoin with "1" and sets it to
     * "3" when a join application is taken.
     */
    private static class User {
        int no;
        String phone, password, nickname, avatar, isIdentity = "0", isJoin = "0";
        /**
         * Holds a copy of every form field of the join request, or null until the user applies.
         */
        Map<String, String> application;
        /**
         * A LinkedHashSet ignores repeat views of the same id and keeps the first viewing order.
         */
        Map<String, Set<Integer>> records = new HashMap<>();  // type -> viewed item ids, in viewing order
    }

    /**
     * Each seeded entry needs phone, password, nickname, avatar, is_join and is_identity, and the
     * content needs default_avatar, because a missing key makes get(...).getAsString() throw
     * NullPointerException; seeded users get no 1, 2 and so on in array order.
     */
    Api(JsonObject content) {
        this.content = content;
        for (JsonElement e : content.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("phone").getAsString(), o.get("password").getAsString(), o.get("nickname").getAsString());
            u.avatar = o.get("avatar").getAsString();
            u.isJoin = o.get("is_join").getAsString();
            u.isIdentity = o.get("is_identity").getAsString();
        }
    }

    /**
     * Null when no code was ever sent to that phone.
     */
    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /**
     * An unknown phone throws NullPointerException, because user(phone) returns null.
     */
    synchronized Map<String, String> application(String phone) {
        return user(phone).application;
    }

    /** The reply for an API path, or null when the path is not an API call. */
    synchronized JsonObject call(String path, Map<String, String> f, String token) {
        // The paths in this switch answer without looking at the token, so a client that is not
        // logged in can send codes, register and log in.
        switch (path) {
            case "v1/banner/send_cms_for_user":
                return sendCode(f.get("phone"), f.get("type"));
            case "v1/login/register":
                return register(f.get("phone"), f.get("password"), f.get("code"), f.get("nickname"));
            case "v1/login/login":
                return login(f.get("phone"), f.get("password"));
            case "v1/login/edit_pass":
                return editPass(f.get("phone"), f.get("password"), f.get("code"));
            case "v1/login/iss":
                // Any token not in the map, null included, gives "0".
                return ok("请求成功", tokens.containsKey(token) ? "1" : "0");
            case "v1/banner/common_upload_file_api":
                // Nothing is stored here; the reply's URL is file_name appended to a fixed prefix.
                return f.get("file_name") == null ? fail(400, "请选择文件") : ok("上传成功", "api.example/uploads/" + f.get("file_name"));
            case "v1/banner/index":
                // If the content has no such key, the data field comes out as JSON null.
                return ok("请求成功", content.get("home"));
            case "v1/banner/qidong":
                return ok("请求成功", content.get("guide"));
            case "v1/banner/phone_wechat":
                return ok("请求成功", content.get("service"));
            case "v1/banner/question":
                return ok("请求成功", content.get("questions"));
            case "v1/banner/xianshi":
                return ok("请求成功", content.get("xianshi"));
            case "v1/banner/xiaoshou":
                return ok("请求成功", content.get("xiaoshou"));
        }
        // Null lets the caller treat the request as something other than an API call.
        if (!TOKEN_PATHS.contains(path)) {
            return null;
        }
        // A missing token, an unknown one or one dropped by editPass all get 401.
        User u = token == null ? null : tokens.get(token);
        if (u == null) {
            return fail(401, "请先登录");
        }
        switch (path) {
            case "v1/User/edit_avatar":
                if (empty(f.get("avatar"))) {
                    return fail(400, "请选择头像");
                }
                u.avatar = f.get("avatar");
                return ok("修改成功", "");
            case "v1/User/edit_nickname":
                if (empty(f.get("nickname"))) {
                    return fail(400, "请输入昵称");
                }
                u.nickname = f.get("nickname");
                return ok("修改成功", "");
            case "v1/user/index": {
                JsonObject d = new JsonObject();
                d.addProperty("nickname", u.nickname);
                d.addProperty("phone", u.phone);
                d.addProperty("avatar", u.avatar);
                return ok("请求成功", d);
            }
            case "v1/user/video":
                return ok("请求成功", content.get("videos"));
            case "v1/train/index": {
                // String.valueOf turns a missing cate_name into "null", which matches no category,
                // so the reply is an empty array.
                JsonElement list = content.getAsJsonObject("ppt").get(String.valueOf(f.get("cate_name")));
                return ok("请求成功", list == null ? new JsonArray() : list);
            }
            case "v1/user/other": {
                JsonArray list = new JsonArray();
                // An unknown or missing type gives null from getAsJsonArray, so the reply is an
                // empty list.
                JsonArray items = content.getAsJsonObject("other").getAsJsonArray(String.valueOf(f.get("type")));
                if (items != null) {
                    for (JsonElement e : items) {
                        // Only id and title are sent; otherPage serves the item's html.
                        list.add(pick(e.getAsJsonObject(), "id", "title"));
                    }
                }
                return ok("请求成功", list);
            }
            case "v1/user/record": {
                // find gives null for an unknown type or id, and both cases get the same 400
                // reply.
                JsonObject item = find(f.get("type"), f.get("type_id"));
                if (item == null) {
                    return fail(400, "资料不存在");
                }
                // The id is taken from the stored item, so viewing the same item again leaves the
                // count unchanged.
                u.records.computeIfAbsent(f.get("type"), k -> new LinkedHashSet<>()).add(item.get("id").getAsInt());
                return ok("记录成功", "");
            }
            case "v1/user/user_record": {
                String type = String.valueOf(f.get("type"));
                JsonArray list = new JsonArray();
                // A fresh empty default keeps a type that was never viewed from getting an entry.
                for (int id : u.records.getOrDefault(type, new LinkedHashSet<>())) {
                    JsonObject item = find(type, String.valueOf(id));
                    // PPT records also carry content; every other type carries only id and title.
                    list.add(type.equals("ppt") ? pick(item, "id", "title", "content") : pick(item, "id", "title"));
                }
                return ok("请求成功", list);
            }
            case "v1/user/ability":
                return ok("请求成功", ability());
            case "v1/user/is":
                if (empty(f.get("name"))) {
                    return fail(400, "请输入真实姓名");
                }
                // This path reads the ID number from the "code" field, while user_come_join reads
                // it from "id_number".
                if (!validIdNumber(f.get("code"))) {
                    return fail(400, "身份证号码有误");
                }
                u.isIdentity = "1";
                return ok("认证成功", "");
            case "v1/user/iss":
                return ok("请求成功", u.isJoin);
            case "v1/Join/index": {
                if (!u.isJoin.equals("1")) {
                    return fail(400, "您还不是加盟商");
                }
                JsonObject d = new JsonObject();
                // Prefers the name from the join application and falls back to the nickname for a
                // user who never applied; user no 7 gets the code "JX000007".
                d.addProperty("name", u.application == null ? u.nickname : u.application.get("name"));
                d.addProperty("phone", u.phone);
                d.addProperty("code", String.format("JX%06d", u.no));
                return ok("请求成功", d);
            }
            case "v1/user/user_come_join":
                // The checks run in this order, and the first that fails decides the message:
                // already joined, pending, name, then ID number.
                if (u.isJoin.equals("1")) {
                    return fail(400, "您已是加盟商");
                }
                if (u.isJoin.equals("3")) {
                    return fail(400, "申请已提交，请等待审核");
                }
                if (empty(f.get("name"))) {
                    return fail(400, "请输入真实姓名");
                }
                if (!validIdNumber(f.get("id_number"))) {
                    return fail(400, "身份证号码有误");
                }
                // The whole form is copied, extra fields included, and isJoin "3" then turns away
                // any later application.
                u.application = new HashMap<>(f);
                u.isJoin = "3";
                return ok("提交成功", "");
        }
        return null;
    }

    /** The html page of an "other" item, or null. */
    synchronized String otherPage(String id) {
        // Searches the "other" types in content order and builds the page from the first item
        // whose id matches; the title and html go in as given.
        for (Map.Entry<String, JsonElement> type : content.getAsJsonObject("other").entrySet()) {
            JsonObject item = find(type.getKey(), id);
            if (item != null) {
                String title = item.get("title").getAsString();
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                        + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + item.get("html").getAsString() + "</body></html>";
            }
        }
        return null;
    }

    private JsonObject sendCode(String phone, String type) {
        // The phone must be 1 followed by ten digits, eleven in all, such as 13800000000.
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(400, "手机号格式错误");
        }
        // A "register" code needs an unused phone and a "forget" code needs a registered one; any
        // other type, null included, is rejected.
        if ("register".equals(type)) {
            if (user(phone) != null) {
                return fail(400, "该手机号已注册");
            }
        } else if ("forget".equals(type)) {
            if (user(phone) == null) {
                return fail(400, "该手机号未注册");
            }
        } else {
            return fail(400, "参数错误");
        }
        // nextInt(1000000) gives 0 to 999999, and %06d pads it, so 42 becomes "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("发送成功", "");
    }

    private JsonObject register(String phone, String password, String code, String nickname) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(400, "手机号格式错误");
        }
        if (user(phone) != null) {
            return fail(400, "该手机号已注册");
        }
        if (empty(nickname)) {
            return fail(400, "请输入昵称");
        }
        if (!validPassword(password)) {
            return fail(400, PASS_MSG);
        }
        // The code is checked last, so a request that fails an earlier check leaves the code
        // usable.
        if (!useCode(phone, "register", code)) {
            return fail(400, "验证码错误");
        }
        // The new user gets the next no, the default avatar and both flags at "0".
        addUser(phone, password, nickname);
        return ok("注册成功", "");
    }

    private JsonObject login(String phone, String password) {
        // A null phone matches nobody, so it gets the not-registered reply; a null password fails
        // equals and gets the wrong-password reply.
        User u = user(phone);
        if (u == null) {
            return fail(400, "该手机号未注册");
        }
        if (!u.password.equals(password)) {
            return fail(400, "密码错误");
        }
        // 16 random bytes, each formatted as two lowercase hex digits, give a 32-character token,
        // and the user's earlier tokens stay valid.
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        tokens.put(token.toString(), u);
        JsonObject d = new JsonObject();
        d.addProperty("token", token.toString());
        d.addProperty("nickname", u.nickname);
        d.addProperty("phone", u.phone);
        d.addProperty("avatar", u.avatar);
        d.addProperty("is_identity", u.isIdentity);
        d.addProperty("is_join", u.isJoin);
        return ok("登录成功", d);
    }

    private JsonObject editPass(String phone, String password, String code) {
        User u = user(phone);
        if (u == null) {
            return fail(400, "该手机号未注册");
        }
        if (!validPassword(password)) {
            return fail(400, PASS_MSG);
        }
        if (!useCode(phone, "forget", code)) {
            return fail(400, "验证码错误");
        }
        u.password = password;
        // The comparison is by identity, and it ends every session of this user, so their old
        // tokens get 401.
        tokens.values().removeIf(t -> t == u);
        return ok("修改成功", "");
    }

    /** Every user with the number of items viewed, most first. */
    private JsonArray ability() {
        // Sorts a copy, so users keeps registration order; List.sort is stable, so users with view
        // counts of 2, 5 and 5 come out as the second, third, first.
        List<User> ranked = new ArrayList<>(users);
        ranked.sort((a, b) -> viewed(b) - viewed(a));
        JsonArray list = new JsonArray();
        for (User u : ranked) {
            JsonObject o = new JsonObject();
            o.addProperty("nickname", u.nickname);
            o.addProperty("avatar", u.avatar);
            o.addProperty("num", viewed(u));
            list.add(o);
        }
        return list;
    }

    /**
     * Counts distinct ids over all record types.
     */
    private static int viewed(User u) {
        int n = 0;
        for (Set<Integer> ids : u.records.values()) {
            n += ids.size();
        }
        return n;
    }

    /** A PPT item (type "ppt", any category) or an item of an "other" type, by id. */
    private JsonObject find(String type, String id) {
        // For "ppt", all categories are searched together, and the first item with the id wins.
        List<JsonElement> items = new ArrayList<>();
        if ("ppt".equals(type)) {
            for (Map.Entry<String, JsonElement> cate : content.getAsJsonObject("ppt").entrySet()) {
                cate.getValue().getAsJsonArray().forEach(items::add);
            }
        } else if (type != null && content.getAsJsonObject("other").has(type)) {
            content.getAsJsonObject("other").getAsJsonArray(type).forEach(items::add);
        }
        for (JsonElement e : items) {
            // Ids are compared as strings, so a numeric id 7 in the content matches "7".
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private User addUser(String phone, String password, String nickname) {
        User u = new User();
        // The first user added gets 1.
        u.no = users.size() + 1;
        u.phone = phone;
        u.password = password;
        u.nickname = nickname;
        u.avatar = content.get("default_avatar").getAsString();
        users.add(u);
        return u;
    }

    /**
     * Linear scan; a null phone never matches, because equals(null) is false.
     */
    private User user(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A code is good once: it is dropped when used. */
    private boolean useCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        // A wrong code leaves the stored one in place for a retry, and a register code never
        // passes for forget, because the key includes the type.
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private static boolean validPassword(String p) {
        // The lookaheads need at least one letter and one digit anywhere in 8 to 16 characters of
        // any kind: "abc12345" passes, "12345678" fails.
        return p != null && p.matches("(?=.*[A-Za-z])(?=.*\\d).{8,16}");
    }

    /** 18 digits (the last may be X) with the GB 11643 check digit. */
    private static boolean validIdNumber(String s) {
        // 17 digits, then a digit or X in either case.
        if (s == null || !s.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        // sum mod 11 indexes the check-character table: remainder 0 needs '1', 1 needs '0', 2
        // needs 'X'; toUpperCase lets a lowercase x pass.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    private static boolean empty(String s) {
        // A field of blanks only counts as empty.
        return s == null || s.trim().isEmpty();
    }

    /**
     * A key the item lacks comes out as JSON null.
     */
    private static JsonObject pick(JsonObject item, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, item.get(k));
        }
        return o;
    }

    /**
     * Wraps the string as data, so "" gives a data field holding an empty string.
     */
    private static JsonObject ok(String msg, String data) {
        return ok(msg, new JsonPrimitive(data));
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /**
     * Failure replies have no data key at all.
     */
    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
