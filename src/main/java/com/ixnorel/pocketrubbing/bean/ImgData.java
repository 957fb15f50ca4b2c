/*
 * Holds one matched glyph variant: its id and name, two cropped bitmaps and the id of the rubbing
 * they came from. Optional URLs can point to the same two images.
 */
package com.ixnorel.pocketrubbing.bean;

import android.graphics.Bitmap;

/**
 * Des:用于显示匹配的图片
 */
public class ImgData {
    //variant_id
    int id;
    String name;
    Bitmap wordBitmap; //文字区域
    Bitmap whiteBitmap;    //字形区域
    /**
     * Id of the rubbing the variant belongs to, kept apart from the variant id above.
     */
    int rubbingId;
    String wordBitmapURL;
    String whiteBitmapURL;

    /**
     * Fills every field, URLs included; the bitmaps are stored as given, not copied.
     */
    public ImgData(int id, String name, Bitmap wordBitmap, Bitmap whiteBitmap, int rubbingId, String wordBitmapURL, String whiteBitmapURL) {
        this.id = id;
        this.name = name;
        this.wordBitmap = wordBitmap;
        this.whiteBitmap = whiteBitmap;
        this.rubbingId = rubbingId;
        this.wordBitmapURL = wordBitmapURL;
        this.whiteBitmapURL = whiteBitmapURL;
    }

    /**
     * Leaves both URL fields null, so callers reading getWordBitmapURL or getWhiteBitmapURL must
     * handle null for items built this way.
     */
    public ImgData(int id, String name, Bitmap wordBitmap, Bitmap whiteBitmap, int rubbingId) {
        this.id = id;
        this.name = name;
        this.wordBitmap = wordBitmap;
        this.whiteBitmap = whiteBitmap;
        this.rubbingId = rubbingId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getWordBitmap() {
        return wordBitmap;
    }

    public void setWordBitmap(Bitmap wordBitmap) {
        this.wordBitmap = wordBitmap;
    }

    public Bitmap getWhiteBitmap() {
        return whiteBitmap;
    }

    public void setWhiteBitmap(Bitmap whiteBitmap) {
        this.whiteBitmap = whiteBitmap;
    }

    public int getRubbingId() {
        return rubbingId;
    }

    public void setRubbingId(int rubbingId) {
        this.rubbingId = rubbingId;
    }

    public String getWordBitmapURL() {
        return wordBitmapURL;
    }

    public void setWordBitmapURL(String wordBitmapURL) {
        this.wordBitmapURL = wordBitmapURL;
    }

    public String getWhiteBitmapURL() {
        return whiteBitmapURL;
    }

    public void setWhiteBitmapURL(String whiteBitmapURL) {
        this.whiteBitmapURL = whiteBitmapURL;
    }
}
