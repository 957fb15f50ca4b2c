// Stand-in for the app's API server: the per-user state it keeps in memory, readable by tests.
package com.ixnorel.pocketrubbing.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Users, collections, sheets, feedback, uploads and search history of one server instance. */
public class Store {

    public static class User {
        public final int uid;
        public String phone;
        public String name;
        public int sex;
        public String pic;
        public String openid;

        User(int uid) { this.uid = uid; }
    }

    /** A composed sheet: its characters in order and the glyph chosen for each (null where none exists). */
    public static class Sheet {
        public final int id;
        public final int uid;
        public int category;
        public int chirography;
        public String title;
        public String contentLine;
        public List<String> words = new ArrayList<>();
        public List<Integer> glyphIds = new ArrayList<>();

        Sheet(int id, int uid) { this.id = id; this.uid = uid; }
    }

    public static class Feedback {
        public final String content;
        public final String pic;

        Feedback(String content, String pic) { this.content = content; this.pic = pic; }
    }

    /** An uploaded file, served as files/name. */
    public static class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) { this.name = name; this.bytes = bytes; }
    }

    /** A recorded search: status 1 tag, 2 rubbing, 3 author, -1 plain text; id of that tag, rubbing or author. */
    public static class Search {
        public final String title;
        public final int status;
        public final int id;

        Search(String title, int status, int id) { this.title = title; this.status = status; this.id = id; }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, List<Integer>> collections = new HashMap<>();
    final Map<Integer, Sheet> sheets = new LinkedHashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<Integer, List<Search>> history = new HashMap<>();
    int nextUid = 1;
    int nextSheet = 1;

    public synchronized User user(int uid) { return users.get(uid); }

    public synchronized User userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    public synchronized User userByOpenid(String openid) {
        return users.values().stream().filter(u -> openid.equals(u.openid)).findFirst().orElse(null);
    }

    /** Rubbing ids collected by the user, oldest first. */
    public synchronized List<Integer> collections(int uid) {
        return collections.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The user's sheets, oldest first. */
    public synchronized List<Sheet> sheets(int uid) {
        List<Sheet> list = new ArrayList<>();
        for (Sheet s : sheets.values()) {
            if (s.uid == uid) {
                list.add(s);
            }
        }
        return list;
    }

    public synchronized List<Feedback> feedback() { return new ArrayList<>(feedback); }

    public synchronized List<Upload> uploads() { return new ArrayList<>(uploads.values()); }

    synchronized Upload upload(String name) { return uploads.get(name); }

    /** The user's searches, latest first. */
    public synchronized List<Search> searchHistory(int uid) {
        return history.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    synchronized User newUser() {
        User u = new User(nextUid++);
        users.put(u.uid, u);
        return u;
    }
}
