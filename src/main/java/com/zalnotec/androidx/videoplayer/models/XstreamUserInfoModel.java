/*
 * Holds the account and server details of a panel login as a Gson-mapped bean of plain getters and
 * setters. Apart from the one annotated field, Gson matches each JSON key to a field of the same
 * name. Most values are kept as Strings, even those that look numeric, such as the ports or the
 * connection counts, so any parsing falls to the caller.
 */
package com.zalnotec.androidx.videoplayer.models;

import com.google.gson.annotations.SerializedName;

/** A panel account: its user info (expiry, connection limit) and its server info. */
public class XstreamUserInfoModel {

    /**
     * connection_id has no annotation, so Gson fills it only if the JSON carries a key of that
     * exact name; otherwise it stays 0 until setConnection_id is called.
     */
    private long connection_id;
    private String username;
    private String password;
    private String message;
    /**
     * auth is the only int among the server values, so it reads as 0 when the key is absent.
     */
    private int auth;
    private String status;
    private String exp_date;
    private String is_trial;
    private String active_cons;
    private String created_at;
    /**
     * The JSON key is max_connections while the field is max_connection. Without this annotation
     * Gson would look for the singular key, and the field would stay null.
     */
    @SerializedName("max_connections")
    private String max_connection;
    private String url;
    private String port;
    private String https_port;
    private String server_protocol;
    private String timezone;
    private String timestamp_now;
    private String time_now;

    /**
     * The no-argument constructor lets Gson create the object before it sets the fields.
     */
    public XstreamUserInfoModel() {
    }

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExp_date() {
        return exp_date;
    }

    public void setExp_date(String exp_date) {
        this.exp_date = exp_date;
    }

    public String getIs_trial() {
        return is_trial;
    }

    public void setIs_trial(String is_trial) {
        this.is_trial = is_trial;
    }

    public String getActive_cons() {
        return active_cons;
    }

    public void setActive_cons(String active_cons) {
        this.active_cons = active_cons;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMax_connection() {
        return max_connection;
    }

    public void setMax_connection(String max_connection) {
        this.max_connection = max_connection;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getHttps_port() {
        return https_port;
    }

    public void setHttps_port(String https_port) {
        this.https_port = https_port;
    }

    public String getServer_protocol() {
        return server_protocol;
    }

    public void setServer_protocol(String server_protocol) {
        this.server_protocol = server_protocol;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimestamp_now() {
        return timestamp_now;
    }

    public void setTimestamp_now(String timestamp_now) {
        this.timestamp_now = timestamp_now;
    }

    public String getTime_now() {
        return time_now;
    }

    public void setTime_now(String time_now) {
        this.time_now = time_now;
    }

    @Override
    public String toString() {
        // Includes only username, status, expiry and the two connection counts. The password, the
        // server address and the ports are not printed.
        return "XstreamUserInfoModel{username=" + username + ", status=" + status + ", exp_date=" + exp_date + ", max_connection=" + max_connection + ", active_cons=" + active_cons + "}";
    }
}
