// Stand-in for the app's API server: the invented catalogue it serves, read from data/catalog.json.
package com.ixnorel.pocketrubbing.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Styles, dynasties, authors, rubbings (pages with character boxes), glyphs, character notes,
 * teachers with their demonstrations and word videos, search tags and the update version.
 * Page images are files/page_ID.png and files/thumb_ID.png; glyphs of rubbing R are
 * files/glyph_R.png and files/glyph_R_white.png.
 */
class Catalog {

    static class Style { int id; String title; }

    static class Dynasty { int id; String name; }

    static class Author { int id; String name; int dynasty; String pic; String introduction; }

    /** boxes: [x, y, w, h, "字"] in the page's own pixels. */
    static class Page { int id; int wide; int high; List<List<Object>> boxes; }

    static class Rubbing {
        int id; String title; int style; int author; int dynasty; boolean hot; String introduce; String original;
        List<Page> pages;
    }

    /** Glyphs of one rubbing: chars[i] gets id first_id + i. */
    static class GlyphRun { int rubbing; int first_id; String chars; }

    static class Word { String pinyin; String traditional; String variant; String explain; }

    static class Demo { int id; int rubbing; String pic; }

    static class Video { int id; int rubbing; String word; String pic; String video; }

    static class Teacher { int id; String name; String avatar; List<Demo> demos; List<Video> videos; }

    static class Tag { int id; String title; List<Integer> rubbings; }

    static class Version { int num; String file; }

    /** One character as written in one rubbing; its style and author are the rubbing's. */
    static class Glyph {
        final int id; final String word; final Rubbing rubbing;

        Glyph(int id, String word, Rubbing rubbing) { this.id = id; this.word = word; this.rubbing = rubbing; }
    }

    List<Style> styles;
    List<Dynasty> dynasties;
    List<Author> authors;
    List<Rubbing> rubbings;
    List<GlyphRun> glyphs;
    Map<String, Word> words;
    List<Teacher> teachers;
    List<Tag> tags;
    Version version;
    String avatar;
    transient List<Glyph> glyphList = new ArrayList<>();

    static Catalog load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Catalog c = new Gson().fromJson(reader, Catalog.class);
            for (GlyphRun run : c.glyphs) {
                for (int i = 0; i < run.chars.length(); i++) {
                    c.glyphList.add(new Glyph(run.first_id + i, run.chars.substring(i, i + 1), c.rubbing(run.rubbing)));
                }
            }
            return c;
        }
    }

    Style style(int id) { return styles.stream().filter(s -> s.id == id).findFirst().orElse(null); }

    Dynasty dynasty(int id) { return dynasties.stream().filter(d -> d.id == id).findFirst().orElse(null); }

    Author author(int id) { return authors.stream().filter(a -> a.id == id).findFirst().orElse(null); }

    Rubbing rubbing(int id) { return rubbings.stream().filter(r -> r.id == id).findFirst().orElse(null); }

    Teacher teacher(int id) { return teachers.stream().filter(t -> t.id == id).findFirst().orElse(null); }

    Tag tag(int id) { return tags.stream().filter(t -> t.id == id).findFirst().orElse(null); }

    Glyph glyph(int id) { return glyphList.stream().filter(g -> g.id == id).findFirst().orElse(null); }

    /** The glyphs of one character in one style, in data order. */
    List<Glyph> glyphs(int style, String word) {
        List<Glyph> list = new ArrayList<>();
        for (Glyph g : glyphList) {
            if (g.rubbing.style == style && g.word.equals(word)) {
                list.add(g);
            }
        }
        return list;
    }

    static int num(List<Object> box, int i) { return ((Number) box.get(i)).intValue(); }
}
