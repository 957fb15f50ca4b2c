/*
 * Item of a collection list: a rubbing id, picture and name plus the isSpringMode flag, with
 * isEditMode and isSelected for list state. Both flags are parceled, so selection survives a trip
 * through a Parcel.
 */
package com.ixnorel.pocketrubbing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectData implements Parcelable {
    private boolean isEditMode;
    private boolean isSelected;
    private int rubbingId;
    private String rubbingPic, rubbingName;
    private boolean isSpringMode;

    /**
     * isEditMode and isSelected start false and are only changed through their setters.
     */
    public CollectData(int rubbingId, String rubbingPic, String rubbingName, boolean isSpringMode) {
        this.rubbingId = rubbingId;
        this.rubbingPic = rubbingPic;
        this.rubbingName = rubbingName;
        this.isSpringMode = isSpringMode;
    }

    /**
     * Read order is edit flag, selected flag, id, picture, name, spring flag; it must match
     * writeToParcel exactly, or values land in the wrong fields.
     */
    protected CollectData(Parcel in) {
        isEditMode = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        rubbingId = in.readInt();
        rubbingPic = in.readString();
        rubbingName = in.readString();
        isSpringMode = in.readByte() != 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isEditMode ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(rubbingId);
        dest.writeString(rubbingPic);
        dest.writeString(rubbingName);
        dest.writeByte((byte) (isSpringMode ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<CollectData> CREATOR = new Creator<CollectData>() {
        @Override
        public CollectData createFromParcel(Parcel in) {
            return new CollectData(in);
        }

        @Override
        public CollectData[] newArray(int size) {
            return new CollectData[size];
        }
    };

    public boolean isSpringMode() {
        return isSpringMode;
    }

    public void setSpringMode(boolean springMode) {
        isSpringMode = springMode;
    }

    public String getRubbingName() {
        return rubbingName;
    }

    public void setRubbingName(String rubbingName) {
        this.rubbingName = rubbingName;
    }

    public int getRubbingId() {
        return rubbingId;
    }

    public void setRubbingId(int rubbingId) {
        this.rubbingId = rubbingId;
    }

    public String getRubbingPic() {
        return rubbingPic;
    }

    public void setRubbingPic(String rubbingPic) {
        this.rubbingPic = rubbingPic;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }
}
