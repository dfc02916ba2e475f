/*
 * Holds one movie record as plain fields with accessors and flattens it to and from an Android
 * Parcel. The read constructor and writeToParcel must list the fields in the same order and with
 * the same types. CREATOR is how the platform rebuilds an instance after transport. Nothing is
 * checked on set: Strings may be null, and the numeric fields and flags keep their zero or false
 * defaults until assigned.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A movie of a connection, or (from the category queries) one of its movie categories. */
public class VodModel extends BaseModel {

    /**
     * The two longs and the int come first in the parcel layout; both methods below depend on
     * this.
     */
    private long uid;
    private long connection_id;
    private int num;
    private String name;
    private String stream_type;
    private String stream_id;
    private String stream_icon;
    private String rating;
    private String added;
    private String category_id;
    private String category_name;
    private String container_extension;
    private String direct_source;
    private String url;
    private boolean favourite;
    private boolean archive;
    private boolean parental_control;

    public VodModel() {
    }

    /**
     * Reads the fields back in write order: two longs, one int, eleven Strings, then three bytes
     * for the flags. Inserting a field in only one of the two methods misaligns every read that
     * follows it.
     */
    protected VodModel(Parcel in) {
        uid = in.readLong();
        connection_id = in.readLong();
        num = in.readInt();
        name = in.readString();
        stream_type = in.readString();
        stream_id = in.readString();
        stream_icon = in.readString();
        rating = in.readString();
        added = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        container_extension = in.readString();
        direct_source = in.readString();
        url = in.readString();
        // Each flag comes back as true for any nonzero byte, which matches the 1 or 0 written
        // below.
        favourite = in.readByte() != 0;
        archive = in.readByte() != 0;
        parental_control = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(connection_id);
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeString(stream_type);
        dest.writeString(stream_id);
        dest.writeString(stream_icon);
        dest.writeString(rating);
        dest.writeString(added);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(container_extension);
        dest.writeString(direct_source);
        dest.writeString(url);
        // Flags are narrowed to a single byte each: 1 for true, 0 for false.
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeByte((byte) (archive ? 1 : 0));
        dest.writeByte((byte) (parental_control ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<VodModel> CREATOR = new Creator<VodModel>() {
        @Override
        public VodModel createFromParcel(Parcel in) {
            return new VodModel(in);
        }

        @Override
        public VodModel[] newArray(int size) {
            return new VodModel[size];
        }
    };

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public String getDirect_source() {
        return direct_source;
    }

    public void setDirect_source(String direct_source) {
        this.direct_source = direct_source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    public boolean isParental_control() {
        return parental_control;
    }

    public void setParental_control(boolean parental_control) {
        this.parental_control = parental_control;
    }

    @Override
    public String toString() {
        // Shows only stream_id, name and the category pair. The stream addresses (direct_source,
        // url) and the remaining fields are left out.
        return getClass().getSimpleName() + "{stream_id=" + stream_id + ", name=" + name + ", category_id=" + category_id + ", category_name=" + category_name + "}";
    }
}
