/*
 * Groups the three server entries of a code-login account, each a url, username and password held
 * in a nested Server bean. No field is set by the constructors, so every getter returns null until
 * its setter has run.
 */
package com.zalnotec.androidx.videoplayer.models.mode_code;

/** The servers of a code-login account: one for live TV, movies and series each. */
public class ServerInfo {

    /**
     * Each of the three entries is independent and may be null, for example if only the live TV
     * server has been set.
     */
    private Server livetv;
    private Server vod;
    private Server series;

    public ServerInfo() {
    }

    public Server getLivetv() {
        return livetv;
    }

    public void setLivetv(Server livetv) {
        this.livetv = livetv;
    }

    public Server getVod() {
        return vod;
    }

    public void setVod(Server vod) {
        this.vod = vod;
    }

    public Server getSeries() {
        return series;
    }

    public void setSeries(Server series) {
        this.series = series;
    }

    /** A server's address and the account on it. */
    public static class Server {

        /**
         * url, username and password are stored as given, with no format check.
         */
        private String url;
        private String username;
        private String password;

        public Server() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
