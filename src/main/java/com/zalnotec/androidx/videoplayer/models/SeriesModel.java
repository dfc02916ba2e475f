/*
 * Holds one series record as plain fields with getters and setters, and can be flattened into an
 * Android Parcel and rebuilt from it. The Parcel constructor and writeToParcel are a pair that
 * must agree on field order and type. CREATOR is the entry point the platform uses to rebuild an
 * instance from that stream. No field is checked: any String may be null, and the numbers and
 * flags stay zero or false until set.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A series of a connection, or (from the category queries) one of its series categories. */
public class SeriesModel extends BaseModel {

    /**
     * uid and connection_id are the only 64-bit values and go first in the parcel stream, followed
     * by num as the single int.
     */
    private long uid;
    private long connection_id;
    private int num;
    private String name;
    private String series_id;
    private String cover;
    private String plot;
    private String cast;
    private String director;
    private String genre;
    private String releaseDate;
    private String last_modified;
    private String rating;
    private String category_id;
    private String category_name;
    /**
     * The three flags are false on a new instance and are written last, after every String.
     */
    private boolean favourite;
    private boolean archive;
    private boolean parental_control;

    public SeriesModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: two longs, an int, twelve
     * Strings, then three flag bytes. A Parcel carries no field names, so adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the rest of the
     * object.
     */
    protected SeriesModel(Parcel in) {
        uid = in.readLong();
        connection_id = in.readLong();
        num = in.readInt();
        name = in.readString();
        series_id = in.readString();
        cover = in.readString();
        plot = in.readString();
        cast = in.readString();
        director = in.readString();
        genre = in.readString();
        releaseDate = in.readString();
        last_modified = in.readString();
        rating = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        // A boolean travels as one byte, and any nonzero byte reads back as true, which matches
        // the 1 or 0 that writeToParcel emits.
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
        dest.writeString(series_id);
        dest.writeString(cover);
        dest.writeString(plot);
        dest.writeString(cast);
        dest.writeString(director);
        dest.writeString(genre);
        dest.writeString(releaseDate);
        dest.writeString(last_modified);
        dest.writeString(rating);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeByte((byte) (archive ? 1 : 0));
        dest.writeByte((byte) (parental_control ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * The platform looks up this public static CREATOR field to unparcel the type.
     * createFromParcel hands off to the Parcel constructor, and newArray only allocates an array
     * of nulls for the caller to fill.
     */
    public static final Creator<SeriesModel> CREATOR = new Creator<SeriesModel>() {
        @Override
        public SeriesModel createFromParcel(Parcel in) {
            return new SeriesModel(in);
        }

        @Override
        public SeriesModel[] newArray(int size) {
            return new SeriesModel[size];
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

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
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
        // Prints only series_id, name and the category pair, so longer text such as plot, cast or
        // the cover address does not appear in the output.
        return getClass().getSimpleName() + "{series_id=" + series_id + ", name=" + name + ", category_id=" + category_id + ", category_name=" + category_name + "}";
    }
}
