/*
 * Plain holder with nine String fields and no constructor of its own, so every field is null until
 * its setter runs; it is not Parcelable and does no parsing.
 */
package com.zalnotec.androidx.videoplayer.models;

/** What the panel's info action tells of a movie or a series: its backdrop, date, genre and plot. */
public class MediaInfoModel {

    private String name;
    private String back_image;
    /**
     * cover and back_image are two separate image strings; setting one leaves the other unchanged.
     */
    private String cover;
    private String release_date;
    private String genre;
    private String plot;
    /**
     * rating and duration stay as the strings given. Nothing here turns them into numbers, so a
     * reader has to parse them and handle null or non-numeric text.
     */
    private String rating;
    private String duration;
    /** The movie's id at the movie-details service, for its title logo. */
    private String tmdb_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBack_image() {
        return back_image;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }
}
