// Stand-in for the app's API server: the endpoints under /api/, with the SMS gateway and WeChat's sign-in service behind them.
package com.ixnorel.pocketrubbing.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Every endpoint of the contract; answers {status, msg, ...}: status 0 ok, 1 refused with a message. */
class Api {
    private static final String APP_KEY = "YOUR_APP_KEY";

    /** A refusal, answered as status 1 with its message. */
    static class Refuse extends RuntimeException {
        Refuse(String msg) { super(msg); }
    }

    /** The form (or query) fields of one call. */
    static class Req {
        final Map<String, String> p;

        Req(Map<String, String> p) { this.p = p; }

        String s(String key) { return p.getOrDefault(key, ""); }

        boolean has(String key) { return !s(key).isEmpty(); }

        int i(String key) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                throw new Refuse("参数错误");
            }
        }

        /** "3,7," → [3, 7] */
        List<Integer> ids(String key) {
            List<Integer> list = new ArrayList<>();
            for (String id : s(key).split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(Integer.parseInt(id.trim()));
                }
            }
            return list;
        }
    }

    private final Catalog c;
    private final Store store;
    private final Sms sms;
    private final WeChat wechat;
    private final String base;
    private final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();

    Api(Catalog c, Store store, Sms sms, WeChat wechat, String base) {
        this.c = c;
        this.store = store;
        this.sms = sms;
        this.wechat = wechat;
        this.base = base;
        routes.put("asetWordIndex", r -> ok("data", map(c.styles, s -> obj("id", s.id, "title", s.title))));
        routes.put("aindex", this::index);
        routes.put("aenterRubbing", this::rubbingDetails);
        routes.put("agetAutherRubbing", this::author);
        routes.put("agetWordsInfo", this::wordInfo);
        routes.put("agetTeacherVideo", this::teacherVideo);
        routes.put("aggetVersion", r -> ok("data", List.of(obj("num", c.version.num, "url", file(c.version.file)))));
        routes.put("alenovoTags", this::prompts);
        routes.put("auserSearch", this::search);
        routes.put("asearchIndex", this::searchHistory);
        routes.put("agetVerify", this::sendCode);
        routes.put("alogin", this::login);
        routes.put("agetUserInfo", this::wxUserInfo);
        routes.put("auserLogin", this::wxLogin);
        routes.put("aupdatePhone", this::updatePhone);
        routes.put("amineIndex", this::mine);
        routes.put("aupdateName", r -> updateUser(r, "name", "昵称不能为空", (u, v) -> u.name = v));
        routes.put("aupdateSex", r -> updateUser(r, "sex", "参数错误", (u, v) -> u.sex = v.equals("1") || v.equals("2") ? Integer.parseInt(v) : refuse("参数错误")));
        routes.put("aupdatePic", r -> updateUser(r, "pic", "头像不能为空", (u, v) -> u.pic = v));
        routes.put("aupAdvice", this::feedback);
        routes.put("aaddBookrack", this::addCollect);
        routes.put("aremoveBookrack", r -> {
            store.collections(me(r).uid).removeAll(r.ids("rubbing_id"));
            return ok("msg", "取消收藏成功");
        });
        routes.put("agetWordData", this::buildSheet);
        routes.put("agetSetData", r -> {
            Store.Sheet sh = ownSheet(me(r), r.i("record_id"));
            return ok("data", List.of(obj("id", sh.id, "content_line", sh.contentLine, "content", sheetContent(sh, "white_pic"))));
        });
        routes.put("agetUsersetdata", this::userSheets);
        routes.put("adeleteSetdata", r -> {
            Store.User u = me(r);
            r.ids("id").forEach(id -> store.sheets.values().removeIf(sh -> sh.id == id && sh.uid == u.uid));
            return ok("msg", "删除成功");
        });
        routes.put("agetWordsList", this::wordGlyphs);
        routes.put("aupdateWords", this::updateGlyph);
    }

    /** Answers one token-checked call; null when there is no such endpoint. */
    Map<String, Object> call(String path, Map<String, String> params) {
        Function<Req, Map<String, Object>> route = routes.get(path);
        if (route == null) {
            return null;
        }
        Req r = new Req(params);
        synchronized (store) {
            try {
                check(md5(md5(APP_KEY) + md5(r.s("time"))).equals(r.s("token")), "token错误");
                return route.apply(r);
            } catch (Refuse e) {
                return obj("status", 1, "msg", e.getMessage());
            }
        }
    }

    /** uploadFiles: no token; keeps the file and answers its URL. */
    Map<String, Object> upload(String fileName, byte[] bytes) {
        if (bytes == null) {
            return obj("status", 1, "msg", "文件不能为空");
        }
        synchronized (store) {
            String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String name = "upload_" + (store.uploads.size() + 1) + ext;
            store.uploads.put(name, new Store.Upload(name, bytes));
            return ok("return_url", file(name));
        }
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj("status", 0, "msg", "");
        m.putAll(obj(kv));
        return m;
    }

    static <T> T refuse(String msg) { throw new Refuse(msg); }

    static <T> T need(T value, String msg) { return value != null ? value : refuse(msg); }

    static void check(boolean ok, String msg) {
        if (!ok) {
            refuse(msg);
        }
    }

    static <T, R> List<R> map(Collection<T> in, Function<T, R> f) { return filterMap(in, x -> true, f); }

    static <T, R> List<R> filterMap(Collection<T> in, Predicate<T> keep, Function<T, R> f) {
        return in.stream().filter(keep).map(f).collect(Collectors.toCollection(ArrayList::new));
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String file(String name) { return base + "files/" + name; }

    private String thumb(Catalog.Page p) { return file("thumb_" + p.id + ".png"); }

    /** The logged-in user named by uid; refused when logged out (-1) or unknown. */
    private Store.User me(Req r) {
        check(r.has("uid") && r.i("uid") != -1, "请先登录");
        return need(store.users.get(r.i("uid")), "用户不存在");
    }

    /** The user named by uid, or null when logged out or unknown. */
    private Store.User maybeMe(Req r) {
        try {
            return me(r);
        } catch (Refuse e) {
            return null;
        }
    }

    /** The user's phone, "" for none. */
    private static String phone(Store.User u) { return u == null || u.phone == null ? "" : u.phone; }

    private Catalog.Rubbing rubbing(Req r) { return need(c.rubbing(r.i("rubbing_id")), "碑帖不存在"); }

    private Catalog.Style style(Req r) { return need(c.style(r.i("chirography")), "书体不存在"); }

    private Map<String, Object> rubbingItem(Catalog.Rubbing rb) {
        return obj("id", rb.id, "ru_title", rb.title, "ru_auther", "" + rb.author, "name", c.author(rb.author).name,
                "page_one_pic", thumb(rb.pages.get(0)), "ru_dynasty", "" + rb.dynasty);
    }

    /** Teachers' demonstrations as TeacherInfoBean items, those the filter keeps. */
    private List<Map<String, Object>> teacherInfo(BiPredicate<Catalog.Teacher, Catalog.Demo> keep) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Teacher t : c.teachers) {
            list.addAll(filterMap(t.demos, d -> keep.test(t, d), d -> obj("teacher_id", t.id, "rubbing_id", d.rubbing, "id", d.id,
                    "name", t.name, "avatar", file(t.avatar), "title", c.rubbing(d.rubbing).title, "pic", file(d.pic))));
        }
        return list;
    }

    private List<Map<String, Object>> videoItems(List<Catalog.Video> videos) {
        return map(videos, v -> obj("id", v.id, "pic", file(v.pic), "video", file(v.video)));
    }

    /** The first teacher with a demonstration of the rubbing, or null. */
    private Catalog.Teacher teacherOf(int rubbingId) {
        return c.teachers.stream().filter(t -> t.demos.stream().anyMatch(d -> d.rubbing == rubbingId)).findFirst().orElse(null);
    }

    private Map<String, Object> glyphItem(Catalog.Glyph g, String whiteKey) {
        return obj("id", g.id, "word_name", g.word, "rubbing_id", g.rubbing.id, "pic", file("glyph_" + g.rubbing.id + ".png"),
                whiteKey, file("glyph_" + g.rubbing.id + "_white.png"));
    }

    /** One {title, data:[glyph]} per character of the sheet; data is empty where it has no glyph. */
    private List<Map<String, Object>> sheetContent(Store.Sheet sh, String whiteKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < sh.words.size(); i++) {
            Integer id = sh.glyphIds.get(i);
            list.add(obj("title", sh.words.get(i), "data", id == null ? List.of() : List.of(glyphItem(c.glyph(id), whiteKey))));
        }
        return list;
    }

    private Store.Sheet ownSheet(Store.User u, int id) {
        Store.Sheet sh = store.sheets.get(id);
        check(sh != null && sh.uid == u.uid, "记录不存在");
        return sh;
    }

    private void checkCode(String phone, String code) { check(sms.check(phone, code), "验证码错误"); }

    // ---------------------------------------------------------------- browse

    /** A style: the hot row, then its rubbings by dynasty. -2: authors by dynasty. */
    private Map<String, Object> index(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean authors = r.i("chirography") == -2;
        int style = authors ? -2 : style(r).id;
        if (!authors) {
            List<Map<String, Object>> hot = filterMap(c.rubbings, rb -> rb.style == style && rb.hot, this::rubbingItem);
            rows.add(obj("title", "热门", "count", hot.size(), "list", hot));
        }
        for (Catalog.Dynasty d : c.dynasties) {
            List<Map<String, Object>> items = authors
                    ? filterMap(c.authors, a -> a.dynasty == d.id, a -> obj("id", a.id, "ru_title", "", "ru_auther", "" + a.id,
                    "name", a.name, "page_one_pic", file(a.pic), "ru_dynasty", d.name))
                    : filterMap(c.rubbings, rb -> rb.style == style && rb.dynasty == d.id, this::rubbingItem);
            if (!items.isEmpty()) {
                rows.add(obj("title", d.name, "count", items.size(), "list", items));
            }
        }
        return ok("data", rows);
    }

    private Map<String, Object> rubbingDetails(Req r) {
        Catalog.Rubbing rb = rubbing(r);
        Store.User u = maybeMe(r);
        Catalog.Teacher teacher = teacherOf(rb.id);
        Map<String, Object> list = obj("ru_title", rb.title, "name", c.author(rb.author).name, "title", c.dynasty(rb.dynasty).name,
                "pic", thumb(rb.pages.get(0)), "introduce", rb.introduce, "original", rb.original, "clarity", 3,
                "wide", rb.pages.stream().mapToInt(p -> p.wide).sum(), "high", rb.pages.stream().mapToInt(p -> p.high).max().orElse(0),
                "pData", map(rb.pages, p -> obj("id", p.id, "pic", file("page_" + p.id + ".png"), "thumb_pic", thumb(p), "wide", p.wide)));
        return ok("is_bookrack", u != null && store.collections(u.uid).contains(rb.id) ? 1 : 0,
                "data", obj("is_position", rb.pages.stream().anyMatch(p -> !p.boxes.isEmpty()) ? 1 : 0,
                        "teacher_id", teacher == null ? 0 : teacher.id, "rubbing_list", list,
                        "teacher_info", teacherInfo((t, d) -> d.rubbing == rb.id),
                        "ather_teacher_info", teacherInfo((t, d) -> d.rubbing != rb.id)));
    }

    private Map<String, Object> author(Req r) {
        Catalog.Author a = need(c.author(r.i("auther_id")), "书家不存在");
        return ok("data", obj("auther_pic", file(a.pic), "auther_name", a.name, "auther_introduction", a.introduction,
                "auther_rubbing", filterMap(c.rubbings, rb -> rb.author == a.id, rb -> obj("id", rb.id, "ru_title", rb.title,
                        "page_one_pic", thumb(rb.pages.get(0)), "ru_dynasty", "" + rb.dynasty))));
    }

    /**
     * The character whose box holds (x, y), with the word videos of the rubbing's teacher. Page pixels, as the app
     * sends them: x along the whole strip of pages from its left end (the last page; the strip reads right to left),
     * y down the page.
     */
    private Map<String, Object> wordInfo(Req r) {
        Catalog.Rubbing rb = rubbing(r);
        int pageId = r.i("page_id");
        need(rb.pages.stream().filter(p -> p.id == pageId).findFirst().orElse(null), "页面不存在");
        int y = r.i("y");
        int i = rb.pages.size() - 1;
        int stripX = r.i("x");
        for (; i > 0 && stripX >= rb.pages.get(i).wide; i--) {
            stripX -= rb.pages.get(i).wide;
        }
        Catalog.Page page = rb.pages.get(i);
        int x = stripX;
        String word = need(page.boxes.stream().filter(b -> x >= Catalog.num(b, 0) && x < Catalog.num(b, 0) + Catalog.num(b, 2)
                && y >= Catalog.num(b, 1) && y < Catalog.num(b, 1) + Catalog.num(b, 3)).map(b -> (String) b.get(4)).findFirst().orElse(null), "未找到该字");
        Catalog.Word w = c.words.getOrDefault(word, new Catalog.Word());
        boolean hasGlyph = c.glyphList.stream().anyMatch(g -> g.rubbing == rb && g.word.equals(word));
        Catalog.Teacher teacher = teacherOf(rb.id);
        List<Catalog.Video> videos = teacher == null ? List.of() : filterMap(teacher.videos, v -> v.rubbing == rb.id, v -> v);
        int location = Math.max(0, map(videos, v -> v.word).indexOf(word));
        return ok("data", obj("simplified", word, "pinyin", w.pinyin, "traditional_word", w.traditional, "variant_word", w.variant,
                "explain_word", w.explain, "pic", hasGlyph ? file("glyph_" + rb.id + ".png") : thumb(page), "location", location,
                "word_video", videoItems(videos), "teacher_info", teacherInfo((t, d) -> d.rubbing == rb.id)));
    }

    /** A teacher's word videos for a rubbing (type 2: at words_id), and the other demonstrations. */
    private Map<String, Object> teacherVideo(Req r) {
        Catalog.Rubbing rb = rubbing(r);
        Catalog.Teacher teacher = need(c.teacher(r.i("teacher_id")), "老师不存在");
        List<Catalog.Video> videos = filterMap(teacher.videos, v -> v.rubbing == rb.id, v -> v);
        int location = "2".equals(r.s("type")) ? Math.max(0, map(videos, v -> v.id).indexOf(r.i("words_id"))) : 0;
        return ok("data", obj("avatar", file(teacher.avatar), "name", teacher.name, "rubbing_name", rb.title, "location", location,
                "word_info", videoItems(videos), "teacher_info", teacherInfo((t, d) -> t != teacher || d.rubbing != rb.id)));
    }

    // ---------------------------------------------------------------- search

    /** Groups 碑帖 (type 2), 书家 (type 3), 标签 (type 1) of the titles holding the text. */
    private Map<String, Object> prompts(Req r) {
        String text = r.s("uContent").trim();
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!text.isEmpty()) {
            groups.add(obj("title", "碑帖", "list", filterMap(c.rubbings, rb -> rb.title.contains(text), rb -> obj("title", rb.title, "type", 2, "id", rb.id))));
            groups.add(obj("title", "书家", "list", filterMap(c.authors, a -> a.name.contains(text), a -> obj("title", a.name, "type", 3, "id", a.id))));
            groups.add(obj("title", "标签", "list", filterMap(c.tags, t -> t.title.contains(text), t -> obj("title", t.title, "type", 1, "id", t.id))));
            groups.removeIf(g -> ((List<?>) g.get("list")).isEmpty());
        }
        return ok("data", groups);
    }

    /** type 1 tag, 2 rubbing, 3 author (by id); otherwise the text against titles, author names and tags. Recorded per user. */
    private Map<String, Object> search(Req r) {
        String text = r.s("title").trim();
        int type = r.has("type") && r.i("type") >= 1 && r.i("type") <= 3 ? r.i("type") : -1;
        int id = type == -1 ? -1 : r.i("id");
        List<Catalog.Rubbing> rubbings = new ArrayList<>();
        List<Catalog.Author> authors = new ArrayList<>();
        List<Catalog.Rubbing> tagged = new ArrayList<>();
        if (type == 1) {
            need(c.tag(id), "标签不存在").rubbings.forEach(rid -> tagged.add(c.rubbing(rid)));
        } else if (type == 2) {
            rubbings.add(need(c.rubbing(id), "碑帖不存在"));
        } else if (type == 3) {
            authors.add(need(c.author(id), "书家不存在"));
            rubbings.addAll(filterMap(c.rubbings, rb -> rb.author == id, rb -> rb));
        } else {
            check(!text.isEmpty(), "请输入搜索内容");
            rubbings.addAll(filterMap(c.rubbings, rb -> rb.title.contains(text) || c.author(rb.author).name.contains(text), rb -> rb));
            authors.addAll(filterMap(c.authors, a -> a.name.contains(text), a -> a));
            c.tags.stream().filter(t -> t.title.contains(text)).flatMap(t -> t.rubbings.stream()).distinct().forEach(rid -> tagged.add(c.rubbing(rid)));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!rubbings.isEmpty()) {
            groups.add(obj("title", "碑帖", "rubbing_list", map(rubbings, this::rubbingItem)));
        }
        if (!authors.isEmpty()) {
            groups.add(obj("title", "书家", "arubbing_list", map(authors, a -> obj("id", a.id, "name", a.name, "pic", file(a.pic),
                    "ru_dynasty", c.dynasty(a.dynasty).name, "is_use", 1, "sort", a.id, "dynasty_id", a.dynasty, "introduction", a.introduction))));
        }
        if (!tagged.isEmpty()) {
            groups.add(obj("title", "标签", "trubbing_list", map(tagged, this::rubbingItem)));
        }
        Store.User u = maybeMe(r);
        if (u != null && !text.isEmpty()) {
            List<Store.Search> history = store.searchHistory(u.uid);
            history.removeIf(s -> s.title.equals(text) && s.status == type && s.id == id);
            history.add(0, new Store.Search(text, type, id));
            if (history.size() > 10) {
                history.remove(10);
            }
        }
        return ok("count", rubbings.size() + authors.size() + tagged.size(), "title", text, "data", groups);
    }

    private Map<String, Object> searchHistory(Req r) {
        return ok("data", obj("history", map(store.searchHistory(me(r).uid), s -> obj("title", s.title, "status", s.status,
                "tag_id", s.status == 1 ? s.id : 0, "rubbing_id", s.status == 2 ? s.id : 0, "author_id", s.status == 3 ? s.id : 0))));
    }

    // ---------------------------------------------------------------- account

    private Map<String, Object> sendCode(Req r) {
        check(r.s("phone").matches("1\\d{10}"), "手机号格式不正确");
        sms.send(r.s("phone"));
        return ok("msg", "验证码已发送");
    }

    /** Phone login; the first login makes the account. */
    private Map<String, Object> login(Req r) {
        String phone = r.s("phone");
        checkCode(phone, r.s("verify"));
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            u = store.newUser();
            u.phone = phone;
            u.name = "用户" + phone.substring(phone.length() - 4);
            u.sex = 1;
            u.pic = file(c.avatar);
        }
        return ok("msg", "登录成功", "data", u.uid);
    }

    private Map<String, Object> wxUserInfo(Req r) {
        Map<String, Object> info = need(wechat.userInfo(r.s("code")), "微信授权失败");
        Store.User u = store.userByOpenid((String) info.get("openid"));
        return ok("data", obj("uid", u == null ? 0 : u.uid, "phone", phone(u)), "uinfo", info);
    }

    /** Finds or makes the account of the WeChat user in user_info. */
    private Map<String, Object> wxLogin(Req r) {
        JsonObject info;
        try {
            info = JsonParser.parseString(r.s("user_info")).getAsJsonObject();
        } catch (RuntimeException e) {
            info = new JsonObject();
        }
        check(info.has("openid"), "用户信息错误");
        Store.User u = store.userByOpenid(info.get("openid").getAsString());
        if (u == null) {
            u = store.newUser();
            u.openid = info.get("openid").getAsString();
            u.name = info.has("nickname") ? info.get("nickname").getAsString() : "微信用户";
            u.sex = info.has("sex") && info.get("sex").getAsInt() == 2 ? 2 : 1;
            u.pic = info.has("headimgurl") ? info.get("headimgurl").getAsString() : file(c.avatar);
        }
        return ok("data", obj("uid", u.uid, "phone", phone(u)));
    }

    /** type 1: bind the phone to the WeChat account uid; 2: change the phone; 3: check the current phone's code. */
    private Map<String, Object> updatePhone(Req r) {
        String phone = r.s("phone");
        Store.User u = me(r);
        Store.User other = store.userByPhone(phone);
        switch (r.s("type")) {
            case "1":
                checkCode(phone, r.s("verify"));
                if (other != null && other != u) {
                    check(other.openid == null || other.openid.equals(u.openid), "该手机号已绑定其他微信");
                    // The phone's account takes the WeChat sign-in over; the WeChat-only account goes.
                    other.openid = u.openid;
                    store.users.remove(u.uid);
                    return ok("msg", "绑定成功", "uid", other.uid);
                }
                u.phone = phone;
                return ok("msg", "绑定成功", "uid", u.uid);
            case "2":
                check(other == null || other == u, "该手机号已被使用");
                checkCode(phone, r.s("verify"));
                u.phone = phone;
                return ok("msg", "修改成功", "uid", u.uid);
            case "3":
                check(phone.equals(u.phone), "手机号不一致");
                checkCode(phone, r.s("verify"));
                return ok("uid", u.uid);
            default:
                return refuse("参数错误");
        }
    }

    private Map<String, Object> mine(Req r) {
        Store.User u = me(r);
        List<Integer> ids = new ArrayList<>(store.collections(u.uid));
        Collections.reverse(ids);
        List<Map<String, Object>> list = map(ids, id -> {
            Catalog.Rubbing rb = c.rubbing(id);
            return obj("id", rb.id, "pic", thumb(rb.pages.get(0)), "ru_title", rb.title, "ru_dynasty", "" + rb.dynasty);
        });
        return ok("data", obj("sex", u.sex, "user_name", u.name, "user_pic", u.pic, "phone", phone(u),
                "count_collection", list.size(), "collection", list));
    }

    private Map<String, Object> updateUser(Req r, String key, String emptyMsg, BiConsumer<Store.User, String> set) {
        Store.User u = me(r);
        check(!r.s(key).trim().isEmpty(), emptyMsg);
        set.accept(u, r.s(key).trim());
        return ok("msg", "修改成功");
    }

    private Map<String, Object> feedback(Req r) {
        check(!r.s("content").isEmpty(), "内容不能为空");
        store.feedback.add(new Store.Feedback(r.s("content"), r.s("pic")));
        return ok("msg", "提交成功");
    }

    private Map<String, Object> addCollect(Req r) {
        List<Integer> ids = store.collections(me(r).uid);
        Catalog.Rubbing rb = rubbing(r);
        if (!ids.contains(rb.id)) {
            ids.add(rb.id);
        }
        return ok("msg", "收藏成功");
    }

    // ---------------------------------------------------------------- sheets

    /** Builds (record_id -1: a new one) or rebuilds the user's sheet from the style's glyphs, preferring auther_id's. */
    private Map<String, Object> buildSheet(Req r) {
        Store.User u = me(r);
        Catalog.Style s = style(r);
        List<String> words = filterMap(List.of(r.s("content").split(",")), w -> !w.isEmpty(), w -> w);
        check(!words.isEmpty(), "内容不能为空");
        int recordId = r.i("record_id");
        Store.Sheet sh = recordId == -1 ? new Store.Sheet(store.nextSheet++, u.uid) : ownSheet(u, recordId);
        store.sheets.put(sh.id, sh);
        int author = r.has("auther_id") ? r.i("auther_id") : -1;
        sh.category = r.i("category");
        sh.chirography = s.id;
        sh.title = s.title;
        sh.contentLine = r.s("contents");
        sh.words = words;
        sh.glyphIds = map(words, w -> {
            List<Catalog.Glyph> glyphs = c.glyphs(s.id, w);
            Catalog.Glyph pick = glyphs.stream().filter(g -> g.rubbing.author == author).findFirst()
                    .orElse(glyphs.isEmpty() ? null : glyphs.get(0));
            return pick == null ? null : pick.id;
        });
        return ok("content", sh.contentLine, "data", obj("record_id", sh.id, "words_list", sheetContent(sh, "whitePic")));
    }

    private Map<String, Object> userSheets(Req r) {
        List<Store.Sheet> sheets = store.sheets(me(r).uid);
        Collections.reverse(sheets);
        return ok("data", obj("count_data", sheets.size(), "user_setdata", map(sheets, sh -> obj("id", sh.id, "category", sh.category,
                "content_line", sh.contentLine, "title", sh.title, "content", sheetContent(sh, "white_pic")))));
    }

    /** Every glyph of one character in one style, with their authors. */
    private Map<String, Object> wordGlyphs(Req r) {
        Catalog.Style s = style(r);
        Map<Integer, Map<String, Object>> authors = new LinkedHashMap<>();
        List<Map<String, Object>> list = map(c.glyphs(s.id, r.s("word_name")), g -> {
            Catalog.Author a = c.author(g.rubbing.author);
            authors.putIfAbsent(a.id, obj("id", "" + a.id, "name", a.name));
            Map<String, Object> item = glyphItem(g, "whitePic");
            item.putAll(obj("ru_auther", "" + a.id, "ru_auther_name", a.name, "ru_title", g.rubbing.title));
            return item;
        });
        return ok("auther_list", new ArrayList<>(authors.values()), "data", list);
    }

    /** Puts glyph word_id in the first cell of that character that holds another glyph. */
    private Map<String, Object> updateGlyph(Req r) {
        Store.Sheet sh = ownSheet(me(r), r.i("record_id"));
        Catalog.Glyph g = c.glyph(r.i("word_id"));
        String word = r.s("word_name");
        check(g != null && g.word.equals(word) && sh.words.contains(word), "未找到该字");
        for (int i = 0; i < sh.words.size(); i++) {
            if (sh.words.get(i).equals(word) && !Objects.equals(sh.glyphIds.get(i), g.id)) {
                sh.glyphIds.set(i, g.id);
                break;
            }
        }
        return ok("msg", "修改成功");
    }
}
