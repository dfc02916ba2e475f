/*
 * Holds one series with its seasons and episodes, and moves the whole tree across a Parcel. The
 * outer writeToParcel writes nine strings and then two typed lists. The Parcel constructor reads
 * them in the same order and rebuilds the list items through Seasons.CREATOR and Episodes.CREATOR.
 * The nested classes parcel their own strings the same way. Seasons compare by season number only,
 * while Episodes keep identity equality, and an episode names its season by a string rather than
 * by a reference to a Seasons object.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Objects;

/** A series with its seasons and episodes, as the panel's series info gives them. */
public class SeriesInfoModel extends BaseModel {

    private String series_id;
    private String name;
    private String cover;
    private String plot;
    private String cast;
    private String director;
    private String genre;
    private String releaseDate;
    private String rating;
    /**
     * seasonList and episodesList are two flat, separate lists; an episode's season string, not
     * its place in a list, says which season it belongs to.
     */
    private ArrayList<Seasons> seasonList;
    private ArrayList<Episodes> episodesList;

    public SeriesInfoModel() {
    }

    /**
     * Reads in writeToParcel's order, with the two lists last and seasons before episodes.
     * Swapping them in only one of the two methods would hand the season data to Episodes.CREATOR.
     */
    protected SeriesInfoModel(Parcel in) {
        series_id = in.readString();
        name = in.readString();
        cover = in.readString();
        plot = in.readString();
        cast = in.readString();
        director = in.readString();
        genre = in.readString();
        releaseDate = in.readString();
        rating = in.readString();
        // A list written as null comes back null rather than empty, so readers of getSeasonList
        // and getEpisodesList should allow for null.
        seasonList = in.createTypedArrayList(Seasons.CREATOR);
        episodesList = in.createTypedArrayList(Episodes.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(series_id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(plot);
        dest.writeString(cast);
        dest.writeString(director);
        dest.writeString(genre);
        dest.writeString(releaseDate);
        dest.writeString(rating);
        // writeTypedList calls writeToParcel on each Seasons in turn; reading the same list back
        // needs Seasons.CREATOR.
        dest.writeTypedList(seasonList);
        dest.writeTypedList(episodesList);
    }

    @Override
    public int describeContents() {
        // 0: there are no file descriptors in the series or in its nested lists.
        return 0;
    }

    public static final Creator<SeriesInfoModel> CREATOR = new Creator<SeriesInfoModel>() {
        @Override
        public SeriesInfoModel createFromParcel(Parcel in) {
            return new SeriesInfoModel(in);
        }

        @Override
        public SeriesInfoModel[] newArray(int size) {
            return new SeriesInfoModel[size];
        }
    };

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns the field itself, not a copy, so adding to or removing from the returned list
     * changes this model.
     */
    public ArrayList<Seasons> getSeasonList() {
        return seasonList;
    }

    public void setSeasonList(ArrayList<Seasons> seasonList) {
        this.seasonList = seasonList;
    }

    public ArrayList<Episodes> getEpisodesList() {
        return episodesList;
    }

    public void setEpisodesList(ArrayList<Episodes> episodesList) {
        this.episodesList = episodesList;
    }

    /** One season of the series. */
    public static class Seasons extends BaseModel {

        /**
         * season_number and episode_count are Strings, so sorting or arithmetic needs parsing
         * first; compared as text, "10" sorts before "2".
         */
        private String season_number;
        private String name;
        private String episode_count;
        private String cover;

        public Seasons() {
        }

        /**
         * Reads the four strings in the order writeToParcel writes them.
         */
        protected Seasons(Parcel in) {
            season_number = in.readString();
            name = in.readString();
            episode_count = in.readString();
            cover = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(season_number);
            dest.writeString(name);
            dest.writeString(episode_count);
            dest.writeString(cover);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Seasons> CREATOR = new Creator<Seasons>() {
            @Override
            public Seasons createFromParcel(Parcel in) {
                return new Seasons(in);
            }

            @Override
            public Seasons[] newArray(int size) {
                return new Seasons[size];
            }
        };

        public String getSeason_number() {
            return season_number;
        }

        public void setSeason_number(String season_number) {
            this.season_number = season_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEpisode_count() {
            return episode_count;
        }

        public void setEpisode_count(String episode_count) {
            this.episode_count = episode_count;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /** Seasons are the same season when their numbers are. */
        @Override
        public boolean equals(Object o) {
            // Only season_number counts here. Two Seasons numbered "1" but with different names or
            // covers are equal, so a HashSet keeps just one of them, and two null numbers are
            // equal too. Any subclass instance also passes the instanceof test.
            return o instanceof Seasons && Objects.equals(season_number, ((Seasons) o).season_number);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals uses, so equal seasons land in the same
            // bucket; a null number hashes to 0.
            return Objects.hashCode(season_number);
        }
    }

    /** One episode; season holds its season number. */
    public static class Episodes extends BaseModel {

        /**
         * Episodes has no equals or hashCode of its own, so two episodes with the same id are
         * still different objects to a list's contains or to a set.
         */
        private String id;
        private String series_id;
        private String episode_num;
        private String name;
        /**
         * season is a String, as is Seasons.season_number; compared as text, "01" and "1" differ.
         */
        private String season;
        /**
         * container_extension is stored apart from url, and nothing here joins the two or builds
         * one from the other.
         */
        private String container_extension;
        private String movie_image;
        private String plot;
        /**
         * duration is kept as the text given; no unit or format is enforced here.
         */
        private String duration;
        private String url;

        public Episodes() {
        }

        /**
         * Reads ten strings in writeToParcel's order, with id first and url last.
         */
        protected Episodes(Parcel in) {
            id = in.readString();
            series_id = in.readString();
            episode_num = in.readString();
            name = in.readString();
            season = in.readString();
            container_extension = in.readString();
            movie_image = in.readString();
            plot = in.readString();
            duration = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(series_id);
            dest.writeString(episode_num);
            dest.writeString(name);
            dest.writeString(season);
            dest.writeString(container_extension);
            dest.writeString(movie_image);
            dest.writeString(plot);
            dest.writeString(duration);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Episodes> CREATOR = new Creator<Episodes>() {
            @Override
            public Episodes createFromParcel(Parcel in) {
                return new Episodes(in);
            }

            @Override
            public Episodes[] newArray(int size) {
                return new Episodes[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getEpisode_num() {
            return episode_num;
        }

        public void setEpisode_num(String episode_num) {
            this.episode_num = episode_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public String getContainer_extension() {
            return container_extension;
        }

        public void setContainer_extension(String container_extension) {
            this.container_extension = container_extension;
        }

        public String getMovie_image() {
            return movie_image;
        }

        public void setMovie_image(String movie_image) {
            this.movie_image = movie_image;
        }

        public String getPlot() {
            return plot;
        }

        public void setPlot(String plot) {
            this.plot = plot;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
