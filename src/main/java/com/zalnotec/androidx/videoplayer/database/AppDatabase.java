package com.zalnotec.androidx.videoplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import android.util.Log;

import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.EPGModel;
import com.zalnotec.androidx.videoplayer.models.ExternalPlayerModel;
import com.zalnotec.androidx.videoplayer.models.HistoryModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel247;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModelforsc;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.RecordingScheduleModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.models.XstreamUserInfoModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The app's SQLite database: saved connections and the data loaded for them. */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "app_database.db";
    private static final int DB_VERSION = 1;
    private static AppDatabase instance;

    private final Context appContext;

    private AppDatabase(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        appContext = context.getApplicationContext();
    }

    /** One database for the application; a new application (as each test's) opens its own. */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    public static AppDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE connections (uid INTEGER PRIMARY KEY AUTOINCREMENT, friendly_name TEXT, domain_url TEXT,"
                + " username TEXT, password TEXT, type TEXT, epg_mode TEXT, epg_offset TEXT, group_channel_numbering TEXT,"
                + " epg_url TEXT, vod_url TEXT, expire_date INTEGER, online INTEGER, codelogindata TEXT,"
                + " parent_profile_id INTEGER, sub_profile_name TEXT, sub_profile_ic_name TEXT,"
                + " is_default_sub_login_profile INTEGER, last_login INTEGER)");
        // A connection's categories of each kind ("live", "movie", "series", as loaded); type is
        // the list that shows the category ("live", "24_7", "movie", "series", or "Unknown" once
        // the user moved it to All), so moving a category only changes its type.
        db.execSQL("CREATE TABLE categories (connection_id INTEGER, kind TEXT, type TEXT, category_id TEXT,"
                + " category_name TEXT, position INTEGER, archive INTEGER DEFAULT 0, parental_control INTEGER DEFAULT 0)");
        // Live channels, movies and series in one table (kind as above); columns named as the
        // fields of LiveChannelModel, VodModel and SeriesModel.
        db.execSQL("CREATE TABLE streams (uid INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER, kind TEXT, position INTEGER,"
                + " num INTEGER, name TEXT, stream_type TEXT, stream_id TEXT, stream_icon TEXT, epg_channel_id TEXT, added TEXT,"
                + " category_id TEXT, category_name TEXT, tv_archive INTEGER, tv_archive_duration TEXT, direct_source TEXT,"
                + " linkTS TEXT, linkM3u8 TEXT, rating TEXT, container_extension TEXT, url TEXT, series_id TEXT, cover TEXT,"
                + " plot TEXT, cast TEXT, director TEXT, genre TEXT, releaseDate TEXT, last_modified TEXT,"
                + " favourite INTEGER DEFAULT 0, default_play INTEGER DEFAULT 0)");
        db.execSQL("CREATE INDEX streams_category ON streams (connection_id, category_id)");
        db.execSQL("CREATE TABLE epg (uid INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER, epg_channel_id TEXT,"
                + " start_time INTEGER, end_time INTEGER, programme_title TEXT, programme_desc TEXT)");
        db.execSQL("CREATE INDEX epg_channel ON epg (connection_id, epg_channel_id)");
        db.execSQL("CREATE TABLE user_info (connection_id INTEGER PRIMARY KEY, username TEXT, password TEXT, message TEXT,"
                + " auth INTEGER, status TEXT, exp_date TEXT, is_trial TEXT, active_cons TEXT, created_at TEXT,"
                + " max_connection TEXT, url TEXT, port TEXT, https_port TEXT, server_protocol TEXT, timezone TEXT,"
                + " timestamp_now TEXT, time_now TEXT)");
        db.execSQL("CREATE TABLE history (uid INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER, stream_id TEXT,"
                + " stream_type TEXT, timedate TEXT)");
        db.execSQL("CREATE TABLE reminders (uid INTEGER PRIMARY KEY AUTOINCREMENT, ids INTEGER, connection_id INTEGER,"
                + " stream_id TEXT, name TEXT, stream_icon TEXT, epg_channel_id TEXT, programme_title TEXT,"
                + " programme_desc TEXT, start_time INTEGER, end_time INTEGER, channelstatus TEXT)");
        db.execSQL("CREATE TABLE recording_schedules (uid INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " stream_id TEXT, name TEXT, url TEXT, startTime INTEGER, endTime INTEGER, status TEXT)");
        db.execSQL("CREATE TABLE external_players (uid INTEGER PRIMARY KEY AUTOINCREMENT, player_name TEXT,"
                + " player_package_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues connectionValues(ConnectionInfoModel model) {
        ContentValues values = new ContentValues();
        values.put("friendly_name", model.getFriendly_name());
        values.put("domain_url", model.getDomain_url());
        values.put("username", model.getUsername());
        values.put("password", model.getPassword());
        values.put("type", model.getType());
        values.put("epg_mode", model.getEpg_mode());
        values.put("epg_offset", model.getEpg_offset());
        values.put("group_channel_numbering", model.getGroup_channel_numbering());
        values.put("epg_url", model.getEpg_url());
        values.put("vod_url", model.getVod_url());
        values.put("expire_date", model.getExpire_date());
        values.put("online", model.isOnline() ? 1 : 0);
        values.put("codelogindata", model.getCodelogindata());
        values.put("parent_profile_id", model.getParent_profile_id());
        values.put("sub_profile_name", model.getSub_profile_name());
        values.put("sub_profile_ic_name", model.getSub_profile_ic_name());
        values.put("is_default_sub_login_profile", model.isIs_default_sub_login_profile() ? 1 : 0);
        values.put("last_login", model.getLast_login());
        return values;
    }

    private static ConnectionInfoModel readConnection(Cursor c) {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setUid(c.getLong(c.getColumnIndexOrThrow("uid")));
        model.setFriendly_name(c.getString(c.getColumnIndexOrThrow("friendly_name")));
        model.setDomain_url(c.getString(c.getColumnIndexOrThrow("domain_url")));
        model.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
        model.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
        model.setType(c.getString(c.getColumnIndexOrThrow("type")));
        model.setEpg_mode(c.getString(c.getColumnIndexOrThrow("epg_mode")));
        model.setEpg_offset(c.getString(c.getColumnIndexOrThrow("epg_offset")));
        model.setGroup_channel_numbering(c.getString(c.getColumnIndexOrThrow("group_channel_numbering")));
        model.setEpg_url(c.getString(c.getColumnIndexOrThrow("epg_url")));
        model.setVod_url(c.getString(c.getColumnIndexOrThrow("vod_url")));
        model.setExpire_date(c.getLong(c.getColumnIndexOrThrow("expire_date")));
        model.setOnline(c.getInt(c.getColumnIndexOrThrow("online")) == 1);
        model.setCodelogindata(c.getString(c.getColumnIndexOrThrow("codelogindata")));
        model.setParent_profile_id(c.getLong(c.getColumnIndexOrThrow("parent_profile_id")));
        model.setSub_profile_name(c.getString(c.getColumnIndexOrThrow("sub_profile_name")));
        model.setSub_profile_ic_name(c.getString(c.getColumnIndexOrThrow("sub_profile_ic_name")));
        model.setIs_default_sub_login_profile(c.getInt(c.getColumnIndexOrThrow("is_default_sub_login_profile")) == 1);
        model.setLast_login(c.getLong(c.getColumnIndexOrThrow("last_login")));
        return model;
    }

    private List<ConnectionInfoModel> queryConnections(String where, String... args) {
        List<ConnectionInfoModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("connections", null, where, args, null, null, "uid")) {
            while (c.moveToNext()) {
                list.add(readConnection(c));
            }
        }
        return list;
    }

    /** Saves a new connection and gives it its uid. */
    public long insertConnection(ConnectionInfoModel model) {
        long uid = getWritableDatabase().insert("connections", null, connectionValues(model));
        model.setUid(uid);
        return uid;
    }

    /** The saved top-level connections (not the sub-profiles). */
    public List<ConnectionInfoModel> getConnectionList() {
        return queryConnections("parent_profile_id = 0");
    }

    /** Marks the connection as the one chosen last. */
    public void updateLastLogin(ConnectionInfoModel model, long time) {
        ContentValues values = new ContentValues();
        values.put("last_login", time);
        getWritableDatabase().update("connections", values, "uid = ?", new String[]{String.valueOf(model.getUid())});
        model.setLast_login(time);
    }

    /** The connection chosen last, or the only one saved when none was chosen; else null. */
    public ConnectionInfoModel getLastLoginConnection() {
        List<ConnectionInfoModel> list = getConnectionList();
        ConnectionInfoModel last = null;
        for (ConnectionInfoModel model : list) {
            if (model.getLast_login() > 0 && (last == null || model.getLast_login() >= last.getLast_login())) {
                last = model;
            }
        }
        return last == null && list.size() == 1 ? list.get(0) : last;
    }

    /** Saves a connection: updates its row, or adds it when it has none yet. */
    public void saveConnection(ConnectionInfoModel model) {
        if (model.getUid() > 0) {
            update(model);
        } else {
            insertConnection(model);
        }
    }

    /** Writes every field of a saved connection back to its row. */
    public void update(ConnectionInfoModel model) {
        getWritableDatabase().update("connections", connectionValues(model), "uid = ?", new String[]{String.valueOf(model.getUid())});
    }

    public long insert(ConnectionInfoModel model) {
        return insertConnection(model);
    }

    public void updateConnectionInfo(ConnectionInfoModel model) {
        update(model);
    }

    public void updateSubProfile(ConnectionInfoModel model) {
        update(model);
    }

    public void saveProfile(ConnectionInfoModel model) {
        saveConnection(model);
    }

    /** Sets whether the connection is the one in use, and saves it; reason is logged. */
    public void updateConnection(ConnectionInfoModel model, boolean online, String reason) {
        Log.d("AppDatabase", "updateConnection " + model.getUid() + " online=" + online + ": " + reason);
        model.setOnline(online);
        update(model);
    }

    /** The sub-profiles of a connection. */
    public List<ConnectionInfoModel> getChildConnections(long parentUid) {
        return queryConnections("parent_profile_id = ?", String.valueOf(parentUid));
    }

    public List<ConnectionInfoModel> getSubProfiles(long parentUid) {
        return getChildConnections(parentUid);
    }

    public List<ConnectionInfoModel> getProfilesByUid(long parentUid) {
        return getChildConnections(parentUid);
    }

    /** A saved connection by its uid, or null. */
    public ConnectionInfoModel getProfileById(long uid) {
        List<ConnectionInfoModel> list = queryConnections("uid = ?", String.valueOf(uid));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Removes a connection; withData also removes what was loaded and kept for it. */
    public void deleteConnection(ConnectionInfoModel model, boolean withData) {
        String[] args = {String.valueOf(model.getUid())};
        SQLiteDatabase db = getWritableDatabase();
        db.delete("connections", "uid = ?", args);
        if (withData) {
            for (String table : new String[]{"categories", "streams", "epg", "user_info", "history", "reminders", "recording_schedules"}) {
                db.delete(table, "connection_id = ?", args);
            }
        }
    }

    // ---- Loading a connection's data (FetchDataActivity) ----

    /** Category ids that the category menu leaves alone: the group made for playlist entries without one. */
    public static final String[] NON_POPUP_SOURCES = {"-1"};

    /**
     * Replaces a connection's categories and items of one kind ("live", "movie" or "series").
     * A live category's type is its stream_type ("live" or "24_7"); the others' is their kind.
     * Unless fresh, what the user set is kept for what comes again: a category's type, archive
     * and parental control, an item's favourite and default play.
     */
    public void replaceMedia(long uid, String kind, List<? extends BaseModel> categories, List<? extends BaseModel> items, boolean fresh) {
        String[] args = {String.valueOf(uid), kind};
        String idColumn = kind.equals("series") ? "series_id" : "stream_id";
        Map<String, ContentValues> oldCategories = new HashMap<>();
        Map<String, ContentValues> oldItems = new HashMap<>();
        SQLiteDatabase db = getWritableDatabase();
        if (!fresh) {
            try (Cursor c = db.rawQuery("SELECT category_id, type, archive, parental_control FROM categories WHERE connection_id = ? AND kind = ?", args)) {
                while (c.moveToNext()) {
                    ContentValues marks = new ContentValues();
                    marks.put("type", c.getString(1));
                    marks.put("archive", c.getInt(2));
                    marks.put("parental_control", c.getInt(3));
                    oldCategories.put(c.getString(0), marks);
                }
            }
            try (Cursor c = db.rawQuery("SELECT " + idColumn + ", favourite, default_play FROM streams WHERE connection_id = ? AND kind = ?"
                    + " AND (favourite = 1 OR default_play = 1)", args)) {
                while (c.moveToNext()) {
                    ContentValues marks = new ContentValues();
                    marks.put("favourite", c.getInt(1));
                    marks.put("default_play", c.getInt(2));
                    oldItems.put(c.getString(0), marks);
                }
            }
        }
        db.beginTransaction();
        try {
            db.delete("categories", "connection_id = ? AND kind = ?", args);
            db.delete("streams", "connection_id = ? AND kind = ?", args);
            int position = 0;
            for (BaseModel category : categories) {
                ContentValues values = values(category, "category_id", "category_name");
                String type = category instanceof LiveChannelModel ? ((LiveChannelModel) category).getStream_type() : null;
                values.put("connection_id", uid);
                values.put("kind", kind);
                values.put("type", type != null ? type : kind);
                values.put("position", position++);
                ContentValues marks = oldCategories.get(values.getAsString("category_id"));
                if (marks != null) {
                    values.putAll(marks);
                }
                db.insert("categories", null, values);
            }
            position = 0;
            for (BaseModel item : items) {
                ContentValues values = values(item);
                values.remove("uid");
                values.remove("archive");
                values.remove("parental_control");
                values.put("connection_id", uid);
                values.put("kind", kind);
                values.put("position", position++);
                ContentValues marks = oldItems.get(values.getAsString(idColumn));
                if (marks != null) {
                    values.putAll(marks);
                }
                db.insert("streams", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Replaces a connection's programme guide. */
    public void replaceEpg(long uid, List<EPGModel> programmes) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("epg", "connection_id = ?", new String[]{String.valueOf(uid)});
            for (EPGModel programme : programmes) {
                ContentValues values = values(programme);
                values.remove("uid");
                values.put("connection_id", uid);
                db.insert("epg", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Keeps the account info of a panel connection (its connection_id). */
    public void saveUserInfo(XstreamUserInfoModel info) {
        getWritableDatabase().insertWithOnConflict("user_info", null, values(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The account info of a panel connection, or null. */
    public XstreamUserInfoModel getUserInfo(long uid) {
        List<XstreamUserInfoModel> list = query(XstreamUserInfoModel.class, "SELECT * FROM user_info WHERE connection_id = ?", String.valueOf(uid));
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- Category lists ----
    // Every list below holds one row per category of the connection (category_id, category_name,
    // archive, parental_control), in the type's list: live ones take the type ("live", "24_7",
    // "Unknown"; "epg" and "catch_up" read "live"), movies "movie", series "series". The flag
    // (hideArchived, as the category lists pass it: true) leaves archived (hidden) categories out;
    // without it they are kept (the parental-control settings list them all). They differ in
    // order (as loaded, or by name; the four lists of each kind are the four sort options of the
    // list screens: as loaded, latest first, A to Z, Z to A) and in whether empty categories are
    // left out (for the guide: categories without a channel that has a guide id; for catch-up:
    // without a channel that has an archive).

    private static final String WITH_GUIDE = " AND s.epg_channel_id <> ''";
    private static final String WITH_ARCHIVE = " AND s.tv_archive = 1";

    private <T> List<T> categories(Class<T> type, long uid, String shownIn, boolean hideArchived, String having, boolean byName) {
        return categories(type, uid, shownIn, hideArchived, having, byName, false);
    }

    private <T> List<T> categories(Class<T> type, long uid, String shownIn, boolean hideArchived, String having, boolean byName,
                                   boolean descending) {
        if (shownIn.equals("epg") || shownIn.equals("catch_up")) {
            shownIn = "live";
        }
        String sql = "SELECT * FROM categories c WHERE c.connection_id = ? AND c.type = ?"
                + (hideArchived ? " AND c.archive = 0" : "")
                + (having == null ? "" : " AND EXISTS (SELECT 1 FROM streams s WHERE s.connection_id = c.connection_id"
                + " AND s.category_id = c.category_id" + having + ")")
                + (byName ? " ORDER BY c.category_name COLLATE NOCASE" : " ORDER BY c.kind, c.position") + (descending ? " DESC" : "");
        return query(type, sql, String.valueOf(uid), shownIn);
    }

    /** Live categories, Z to A. */
    public List<LiveChannelModel> loadLiveChannels(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel.class, uid, type, hideArchived, null, true, true);
    }

    /** Live categories, latest first. */
    public List<LiveChannelModel> loadLiveGrouped(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel.class, uid, type, hideArchived, null, false, true);
    }

    /** All live categories, by name. */
    public List<LiveChannelModel> loadLiveSorted(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel.class, uid, type, hideArchived, null, true);
    }

    /** All live categories, as loaded. */
    public List<LiveChannelModel> loadChannelsAll(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel.class, uid, type, hideArchived, null, false);
    }

    public List<LiveChannelModel> loadFilteredLive(long uid, boolean hideArchived, String type) {
        return loadLiveChannels(uid, hideArchived, type);
    }

    public List<LiveChannelModel> loadLiveSortedAll(long uid, boolean hideArchived, String type) {
        return loadLiveGrouped(uid, hideArchived, type);
    }

    public List<LiveChannelModel> loadLiveFilteredAlt(long uid, boolean hideArchived, String type) {
        return loadLiveSorted(uid, hideArchived, type);
    }

    public List<LiveChannelModel> loadLiveFilteredAll(long uid, boolean hideArchived, String type) {
        return loadChannelsAll(uid, hideArchived, type);
    }

    /** Categories with guide data, by name. */
    public List<LiveChannelModel> loadEpgChannels(long uid, String type) {
        return categories(LiveChannelModel.class, uid, type, true, WITH_GUIDE, true);
    }

    /** Categories with guide data, as loaded. */
    public List<LiveChannelModel> loadEpgByCategory(long uid, String type) {
        return categories(LiveChannelModel.class, uid, type, true, WITH_GUIDE, false);
    }

    /** All live categories, by name. */
    public List<LiveChannelModel> loadGroupedEpg(long uid, String type) {
        return categories(LiveChannelModel.class, uid, type, true, null, true);
    }

    /** All live categories, as loaded. */
    public List<LiveChannelModel> loadChannelsByEpg(long uid, String type) {
        return categories(LiveChannelModel.class, uid, type, true, null, false);
    }

    /** Categories with catch-up channels, by name. */
    public List<LiveChannelModel> loadCatchupWithEpg(long uid, String type) {
        return categories(LiveChannelModel.class, uid, type, true, WITH_ARCHIVE, true);
    }

    /** Categories with catch-up channels, as loaded. */
    public List<LiveChannelModel> loadCatchupGrouped(long uid, String type) {
        return categories(LiveChannelModel.class, uid, type, true, WITH_ARCHIVE, false);
    }

    public List<LiveChannelModel> loadCatchupSorted(long uid, String type) {
        return loadCatchupWithEpg(uid, type);
    }

    public List<LiveChannelModel> loadCatchupAll(long uid, String type) {
        return loadCatchupGrouped(uid, type);
    }

    /** 24/7 categories, Z to A. */
    public List<LiveChannelModel247> load247Sorted(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel247.class, uid, type, hideArchived, null, true, true);
    }

    /** All 24/7 categories, as loaded. */
    public List<LiveChannelModel247> load247All(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel247.class, uid, type, hideArchived, null, false);
    }

    /** All 24/7 categories, by name. */
    public List<LiveChannelModel247> load247Grouped(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel247.class, uid, type, hideArchived, null, true);
    }

    /** 24/7 categories, latest first. */
    public List<LiveChannelModel247> load247Epg(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel247.class, uid, type, hideArchived, null, false, true);
    }

    /** All movie categories, by name. */
    public List<VodModel> loadMoviesFiltered(long uid, boolean hideArchived) {
        return categories(VodModel.class, uid, "movie", hideArchived, null, true);
    }

    /** All movie categories, as loaded. */
    public List<VodModel> loadMoviesAll(long uid, boolean hideArchived) {
        return categories(VodModel.class, uid, "movie", hideArchived, null, false);
    }

    /** Movie categories, Z to A. */
    public List<VodModel> loadMoviesGrouped(long uid, boolean hideArchived) {
        return categories(VodModel.class, uid, "movie", hideArchived, null, true, true);
    }

    /** Movie categories, latest first. */
    public List<VodModel> loadMoviesSorted(long uid, boolean hideArchived) {
        return categories(VodModel.class, uid, "movie", hideArchived, null, false, true);
    }

    /** All series categories, by name. */
    public List<SeriesModel> loadSeriesFiltered(long uid, boolean hideArchived) {
        return categories(SeriesModel.class, uid, "series", hideArchived, null, true);
    }

    /** All series categories, as loaded. */
    public List<SeriesModel> loadSeriesAll(long uid, boolean hideArchived) {
        return categories(SeriesModel.class, uid, "series", hideArchived, null, false);
    }

    /** Series categories, Z to A. */
    public List<SeriesModel> loadSeriesGrouped(long uid, boolean hideArchived) {
        return categories(SeriesModel.class, uid, "series", hideArchived, null, true, true);
    }

    /** Series categories, latest first. */
    public List<SeriesModel> loadSeriesSorted(long uid, boolean hideArchived) {
        return categories(SeriesModel.class, uid, "series", hideArchived, null, false, true);
    }

    /** The categories for parental control, as loaded. */
    public List<LiveChannelModel> getLiveChannels(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel.class, uid, type, hideArchived, null, false);
    }

    public List<LiveChannelModel247> getLiveChannels247(long uid, boolean hideArchived, String type) {
        return categories(LiveChannelModel247.class, uid, type, hideArchived, null, false);
    }

    public List<VodModel> getVodModels(long uid, boolean hideArchived) {
        return loadMoviesAll(uid, hideArchived);
    }

    public List<SeriesModel> getSeriesModels(long uid, boolean hideArchived) {
        return loadSeriesAll(uid, hideArchived);
    }

    /** The categories to pick the default from (L19 home), by name. */
    public List<LiveChannelModel> getChannelsByCategory(long uid) {
        return loadLiveSorted(uid, true, "live");
    }

    public List<VodModel> getVodsByCategory(long uid) {
        return loadMoviesFiltered(uid, true);
    }

    public List<SeriesModel> getSeriesByCategory(long uid) {
        return loadSeriesFiltered(uid, true);
    }

    // ---- What the user sets on a category ----

    private void setCategoryFlag(String column, long uid, String categoryId, Object value) {
        getWritableDatabase().execSQL("UPDATE categories SET " + column + " = ? WHERE connection_id = ? AND category_id = ?",
                new Object[]{value, uid, categoryId});
    }

    public void setLiveArchive(long uid, String categoryId, boolean archive) {
        setCategoryFlag("archive", uid, categoryId, archive ? 1 : 0);
    }

    public void setMovieArchive(long uid, String categoryId, boolean archive) {
        setCategoryFlag("archive", uid, categoryId, archive ? 1 : 0);
    }

    public void setSeriesArchive(long uid, String categoryId, boolean archive) {
        setCategoryFlag("archive", uid, categoryId, archive ? 1 : 0);
    }

    public void setLive247Archive(long uid, String categoryId, boolean archive) {
        setCategoryFlag("archive", uid, categoryId, archive ? 1 : 0);
    }

    public void updateLiveCategoryParental(long uid, String categoryId, boolean locked) {
        setCategoryFlag("parental_control", uid, categoryId, locked ? 1 : 0);
    }

    public void update247CategoryParental(long uid, String categoryId, boolean locked) {
        setCategoryFlag("parental_control", uid, categoryId, locked ? 1 : 0);
    }

    public void updateVodCategoryParental(long uid, String categoryId, boolean locked) {
        setCategoryFlag("parental_control", uid, categoryId, locked ? 1 : 0);
    }

    public void updateSeriesCategoryParental(long uid, String categoryId, boolean locked) {
        setCategoryFlag("parental_control", uid, categoryId, locked ? 1 : 0);
    }

    /** Moves a category to the list of the given type (moves between lists: see LiveCategoryFragment). */
    public void updateLiveCategory(long uid, String type, String categoryId) {
        setCategoryFlag("type", uid, categoryId, type);
    }

    public void updateMovieCategory(long uid, String type, String categoryId) {
        setCategoryFlag("type", uid, categoryId, type);
    }

    public void updateSeriesCategory(long uid, String type, String categoryId) {
        setCategoryFlag("type", uid, categoryId, type);
    }

    public void assign247ToUnknown(long uid, String type, String categoryId) {
        setCategoryFlag("type", uid, categoryId, type);
    }

    public void assignLiveToMovie(long uid, String categoryId) {
        setCategoryFlag("type", uid, categoryId, "movie");
    }

    public void assign247ToMovie(long uid, String categoryId) {
        setCategoryFlag("type", uid, categoryId, "movie");
    }

    public void assignSeriesToMovie(long uid, String categoryId) {
        setCategoryFlag("type", uid, categoryId, "movie");
    }

    public void assignLiveToSeries(long uid, String categoryId) {
        setCategoryFlag("type", uid, categoryId, "series");
    }

    public void assign247ToSeries(long uid, String categoryId) {
        setCategoryFlag("type", uid, categoryId, "series");
    }

    public void assignMovieToSeries(long uid, String categoryId) {
        setCategoryFlag("type", uid, categoryId, "series");
    }

    // ---- Channels, favourites, history ----

    /** The catch-up channels of a category (by name), each with its programmes. */
    public List<LiveChannelWithEpgModel> getChannelsWithEpgByGroup(long uid, String categoryName) {
        return channelsWithEpg(uid, categoryName, " AND s.tv_archive = 1");
    }

    /** Every channel of a category (by name), each with its programmes. */
    public List<LiveChannelWithEpgModel> getChannelsWithEpgByGroupForPicker(long uid, String categoryName) {
        return channelsWithEpg(uid, categoryName, "");
    }

    private List<LiveChannelWithEpgModel> channelsWithEpg(long uid, String categoryName, String filter) {
        List<LiveChannelWithEpgModel> list = new ArrayList<>();
        for (LiveChannelModel channel : query(LiveChannelModel.class, "SELECT s.*, c.archive, c.parental_control FROM streams s"
                + " LEFT JOIN categories c ON c.connection_id = s.connection_id AND c.category_id = s.category_id"
                + " WHERE s.connection_id = ? AND s.kind = 'live' AND s.category_name = ?" + filter + " ORDER BY s.position",
                String.valueOf(uid), categoryName)) {
            LiveChannelWithEpgModel model = new LiveChannelWithEpgModel();
            model.setLiveTVModel(channel);
            model.setEpg_list(getEpg(uid, channel.getEpg_channel_id()));
            list.add(model);
        }
        return list;
    }

    /** A channel's programmes (by its guide id), in time order. */
    public List<EPGModel> getEpg(long uid, String epgChannelId) {
        return query(EPGModel.class, "SELECT * FROM epg WHERE connection_id = ? AND epg_channel_id = ? ORDER BY start_time",
                String.valueOf(uid), epgChannelId == null ? "" : epgChannelId);
    }

    private void setFavourite(long uid, String kind, String idColumn, String id, boolean favourite) {
        getWritableDatabase().execSQL("UPDATE streams SET favourite = ? WHERE connection_id = ? AND kind = ? AND " + idColumn + " = ?",
                new Object[]{favourite ? 1 : 0, uid, kind, id});
    }

    public void setLiveFavorite(long uid, String streamId, boolean favourite) {
        setFavourite(uid, "live", "stream_id", streamId, favourite);
    }

    public void setMovieFavorite(long uid, String streamId, boolean favourite) {
        setFavourite(uid, "movie", "stream_id", streamId, favourite);
    }

    public void setSeriesFavorite(long uid, String seriesId, boolean favourite) {
        setFavourite(uid, "series", "series_id", seriesId, favourite);
    }

    /** Makes one channel the connection's default (the others stop being it). */
    public void setDefaultPlay(long uid, String streamId) {
        getWritableDatabase().execSQL("UPDATE streams SET default_play = (stream_id = ?) WHERE connection_id = ? AND kind = 'live'",
                new Object[]{streamId, uid});
    }

    /** Adds a played stream to the history; a stream is kept once, at its last play. */
    public void addHistory(long uid, HistoryModel history) {
        history.setConnection_id(uid);
        SQLiteDatabase db = getWritableDatabase();
        db.delete("history", "connection_id = ? AND stream_id = ? AND stream_type = ?",
                new String[]{String.valueOf(uid), String.valueOf(history.getStream_id()), String.valueOf(history.getStream_type())});
        ContentValues values = values(history);
        values.remove("uid");
        history.setUid(db.insert("history", null, values));
    }

    // ---- Reminders and recordings ----

    /** Every reminder, by start time. */
    public List<LiveChannelModelforsc> getAllReminders() {
        return query(LiveChannelModelforsc.class, "SELECT * FROM reminders ORDER BY start_time");
    }

    public List<LiveChannelModelforsc> getLiveChannelList() {
        return getAllReminders();
    }

    public void deleteByUid(long uid) {
        getWritableDatabase().delete("reminders", "uid = ?", new String[]{String.valueOf(uid)});
    }

    /** Removes the reminders with this schedule id (ids). */
    public void deleteById(long ids) {
        getWritableDatabase().delete("reminders", "ids = ?", new String[]{String.valueOf(ids)});
    }

    public List<RecordingScheduleModel> getRecordingSchedules(long uid) {
        return query(RecordingScheduleModel.class, "SELECT * FROM recording_schedules WHERE connection_id = ? ORDER BY startTime",
                String.valueOf(uid));
    }

    public void deleteSchedule(long uid) {
        getWritableDatabase().delete("recording_schedules", "uid = ?", new String[]{String.valueOf(uid)});
    }

    // ---- External players ----

    public List<ExternalPlayerModel> getAllPlayers() {
        return query(ExternalPlayerModel.class, "SELECT * FROM external_players ORDER BY uid");
    }

    public void insert(ExternalPlayerModel player) {
        ContentValues values = values(player);
        values.remove("uid");
        player.setUid(getWritableDatabase().insert("external_players", null, values));
    }

    public void delete(ExternalPlayerModel player) {
        getWritableDatabase().delete("external_players", "uid = ?", new String[]{String.valueOf(player.getUid())});
    }

    // ---- Rows to models and back: a column holds the model field of the same name ----

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> t = field.getType();
                if (!Modifier.isStatic(field.getModifiers()) && (t == String.class || t == int.class || t == long.class || t == boolean.class)) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    /** The model's fields as values; with names given, only those. */
    private static ContentValues values(Object model, String... only) {
        Set<String> wanted = new HashSet<>(Arrays.asList(only));
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                if (!wanted.isEmpty() && !wanted.contains(field.getName())) {
                    continue;
                }
                Object value = field.get(model);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private <T> List<T> query(Class<T> type, String sql, String... args) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(type);
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int i = c.getColumnIndex(field.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        field.set(model, c.getString(i));
                    } else if (t == int.class) {
                        field.setInt(model, c.getInt(i));
                    } else if (t == long.class) {
                        field.setLong(model, c.getLong(i));
                    } else {
                        field.setBoolean(model, c.getInt(i) != 0);
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    // ---- Dashboard: the menu tiles and the home rows ----

    /** The dashboard's menu tiles (constant, name), in the order they show. */
    private static final Object[][] DEFAULT_MENUS = {
            {1, "Search"}, {2, "Live TV"}, {3, "TV Guide"}, {4, "Movies"}, {5, "Series"}, {11, "Catch Up"},
            {9, "Favourites"}, {8, "Recently Viewed"}, {13, "Multi-Screen"}, {12, "Recordings"}, {7, "VPN"}, {10, "Settings"}};

    /** The menus table, made and filled with the default tiles when first asked for. */
    private SQLiteDatabase menusDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS menus (uid INTEGER PRIMARY KEY AUTOINCREMENT, menuConstant INTEGER,"
                + " menuName TEXT, isMenuShown INTEGER DEFAULT 1, position INTEGER)");
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM menus", null)) {
            if (c.moveToFirst() && c.getInt(0) == 0) {
                for (int i = 0; i < DEFAULT_MENUS.length; i++) {
                    ContentValues values = values(new com.zalnotec.androidx.videoplayer.models.MenuModel(
                            (Integer) DEFAULT_MENUS[i][0], (String) DEFAULT_MENUS[i][1], true, i));
                    values.remove("uid");
                    db.insert("menus", null, values);
                }
            }
        }
        return db;
    }

    /** Every menu tile, shown or hidden, in order. */
    public List<com.zalnotec.androidx.videoplayer.models.MenuModel> getMenus() {
        menusDatabase();
        return query(com.zalnotec.androidx.videoplayer.models.MenuModel.class, "SELECT * FROM menus ORDER BY position");
    }

    /** Saves whether a tile shows. */
    public void updateMenu(com.zalnotec.androidx.videoplayer.models.MenuModel menu) {
        ContentValues values = new ContentValues();
        values.put("isMenuShown", menu.isMenuShown() ? 1 : 0);
        menusDatabase().update("menus", values, "menuConstant = ?", new String[]{String.valueOf(menu.getMenuConstant())});
    }

    /** The movies of a category (by name). */
    public List<VodModel> getVodsOfCategory(long uid, String categoryName) {
        return query(VodModel.class, "SELECT * FROM streams WHERE connection_id = ? AND kind = 'movie' AND category_name = ?"
                + " ORDER BY position", String.valueOf(uid), String.valueOf(categoryName));
    }

    /** The series of a category (by name). */
    public List<SeriesModel> getSeriesOfCategoryName(long uid, String categoryName) {
        return query(SeriesModel.class, "SELECT * FROM streams WHERE connection_id = ? AND kind = 'series' AND category_name = ?"
                + " ORDER BY position", String.valueOf(uid), String.valueOf(categoryName));
    }

    /** The first category (by name) of a kind, or null when the connection has none. */
    public String getFirstCategoryName(long uid, String kind) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category_name FROM categories WHERE connection_id = ? AND kind = ?"
                + " ORDER BY position LIMIT 1", new String[]{String.valueOf(uid), kind})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The history of a connection, last played first. */
    public List<HistoryModel> getHistoryEntries(long uid) {
        return query(HistoryModel.class, "SELECT * FROM history WHERE connection_id = ? ORDER BY uid DESC", String.valueOf(uid));
    }

    /** The stream a history entry names: a channel, a movie or a series; null when it is gone. */
    public BaseModel getHistoryItem(long uid, HistoryModel history) {
        String type = String.valueOf(history.getStream_type());
        String id = String.valueOf(history.getStream_id());
        if (type.equals("movie") || type.equals("vod")) {
            List<VodModel> list = query(VodModel.class, "SELECT * FROM streams WHERE connection_id = ? AND kind = 'movie' AND stream_id = ?",
                    String.valueOf(uid), id);
            return list.isEmpty() ? null : list.get(0);
        }
        if (type.equals("series")) {
            List<SeriesModel> list = query(SeriesModel.class, "SELECT * FROM streams WHERE connection_id = ? AND kind = 'series'"
                    + " AND (series_id = ? OR stream_id = ?)", String.valueOf(uid), id, id);
            return list.isEmpty() ? null : list.get(0);
        }
        List<LiveChannelModel> list = query(LiveChannelModel.class, "SELECT * FROM streams WHERE connection_id = ? AND kind = 'live' AND stream_id = ?",
                String.valueOf(uid), id);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Whether a stream of a kind ("live", "movie", "series") is a favourite. */
    public boolean isFavourite(long uid, String kind, String id) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT favourite FROM streams WHERE connection_id = ? AND kind = ?"
                + " AND (stream_id = ? OR series_id = ?)", new String[]{String.valueOf(uid), kind, id, id})) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    // ---- Settings: the plugins and the private-menu apps, as the configuration lists them ----

    /** The table of plugins or of private-menu apps, made when first asked for. */
    private SQLiteDatabase settingsDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS plugins (uid INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, pkg_name TEXT,"
                + " apk_url TEXT, playstore_url TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS private_menus (uid INTEGER PRIMARY KEY AUTOINCREMENT, addition_app_name TEXT,"
                + " addition_app_pkg TEXT, addition_app_url TEXT)");
        return db;
    }

    /** Keeps these plugins in place of the ones kept before. */
    public void replacePlugins(List<com.zalnotec.androidx.videoplayer.models.plugins.PluginsModel> plugins) {
        replaceRows("plugins", plugins);
    }

    public List<com.zalnotec.androidx.videoplayer.models.plugins.PluginsModel> getAllPlugins() {
        settingsDatabase();
        return query(com.zalnotec.androidx.videoplayer.models.plugins.PluginsModel.class, "SELECT * FROM plugins ORDER BY uid");
    }

    /** Keeps these private-menu apps in place of the ones kept before. */
    public void replacePrivateMenus(List<com.zalnotec.androidx.videoplayer.models.PrivateMenuModel> menus) {
        replaceRows("private_menus", menus);
    }

    public List<com.zalnotec.androidx.videoplayer.models.PrivateMenuModel> getPrivateMenus() {
        settingsDatabase();
        return query(com.zalnotec.androidx.videoplayer.models.PrivateMenuModel.class, "SELECT * FROM private_menus ORDER BY uid");
    }

    private void replaceRows(String table, List<?> rows) {
        SQLiteDatabase db = settingsDatabase();
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            if (rows != null) {
                for (Object row : rows) {
                    ContentValues values = values(row);
                    values.remove("uid");
                    db.insert(table, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---- Browsing: the items of a category, favourites, history, search ----

    /** The movies of a category (its id), as loaded. */
    public List<VodModel> getMoviesOfCategory(long uid, String categoryId) {
        return query(VodModel.class, "SELECT * FROM streams WHERE connection_id = ? AND category_id = ? ORDER BY position",
                String.valueOf(uid), categoryId);
    }

    /** The series of a category (its id), as loaded. */
    public List<SeriesModel> getSeriesInCategory(long uid, String categoryId) {
        return query(SeriesModel.class, "SELECT * FROM streams WHERE connection_id = ? AND category_id = ? ORDER BY position",
                String.valueOf(uid), categoryId);
    }

    /** The series of a category (its id, or for the dashboard its name), as loaded. */
    public List<SeriesModel> getSeriesOfCategory(long uid, String category) {
        return query(SeriesModel.class, "SELECT * FROM streams WHERE connection_id = ? AND kind = 'series'"
                + " AND (category_id = ? OR category_name = ?) ORDER BY position", String.valueOf(uid), category, category);
    }

    /** The channels of the live categories whose name holds the given text (radio), with their programmes. */
    public List<LiveChannelWithEpgModel> getChannelsWithEpgByGroupName(long uid, String part) {
        List<LiveChannelWithEpgModel> list = new ArrayList<>();
        for (LiveChannelModel channel : query(LiveChannelModel.class, "SELECT * FROM streams WHERE connection_id = ? AND kind = 'live'"
                + " AND category_name LIKE ? ORDER BY position", String.valueOf(uid), "%" + part + "%")) {
            LiveChannelWithEpgModel model = new LiveChannelWithEpgModel();
            model.setLiveTVModel(channel);
            model.setEpg_list(getEpg(uid, channel.getEpg_channel_id()));
            list.add(model);
        }
        return list;
    }

    /** One live channel, movie or series of the connection (by stream_id, or series_id for series), or null. */
    private <T> T item(Class<T> type, long uid, String kind, String id) {
        List<T> list = query(type, "SELECT * FROM streams WHERE connection_id = ? AND kind = ? AND "
                + (kind.equals("series") ? "series_id" : "stream_id") + " = ? LIMIT 1", String.valueOf(uid), kind, id);
        return list.isEmpty() ? null : list.get(0);
    }

    public LiveChannelModel getLiveChannel(long uid, String streamId) {
        return item(LiveChannelModel.class, uid, "live", streamId);
    }

    public VodModel getMovie(long uid, String streamId) {
        return item(VodModel.class, uid, "movie", streamId);
    }

    public SeriesModel getSeries(long uid, String seriesId) {
        return item(SeriesModel.class, uid, "series", seriesId);
    }

    /** The channels, movies and series marked as favourites, each kind as loaded. */
    public List<BaseModel> getFavourites(long uid) {
        List<BaseModel> list = new ArrayList<>();
        String sql = "SELECT * FROM streams WHERE connection_id = ? AND kind = ? AND favourite = 1 ORDER BY position";
        list.addAll(query(LiveChannelModel.class, sql, String.valueOf(uid), "live"));
        list.addAll(query(VodModel.class, sql, String.valueOf(uid), "movie"));
        list.addAll(query(SeriesModel.class, sql, String.valueOf(uid), "series"));
        return list;
    }

    /** What was played (channels, movies, series), the last played first; what is no longer loaded is left out. */
    public List<BaseModel> getHistoryItems(long uid) {
        List<BaseModel> list = new ArrayList<>();
        for (HistoryModel history : query(HistoryModel.class, "SELECT * FROM history WHERE connection_id = ? ORDER BY uid DESC",
                String.valueOf(uid))) {
            String type = String.valueOf(history.getStream_type());
            BaseModel model = type.equals("movie") ? getMovie(uid, history.getStream_id())
                    : type.equals("series") ? getSeries(uid, history.getStream_id())
                    : getLiveChannel(uid, history.getStream_id());
            if (model != null) {
                list.add(model);
            }
        }
        return list;
    }

    /** The channels, movies and series whose name holds the text (any case); all of them for an empty text. */
    public List<BaseModel> search(long uid, String text) {
        List<BaseModel> list = new ArrayList<>();
        String sql = "SELECT * FROM streams WHERE connection_id = ? AND kind = ? AND name LIKE ? ORDER BY name COLLATE NOCASE";
        String like = "%" + (text == null ? "" : text.trim()) + "%";
        list.addAll(query(LiveChannelModel.class, sql, String.valueOf(uid), "live", like));
        list.addAll(query(VodModel.class, sql, String.valueOf(uid), "movie", like));
        list.addAll(query(SeriesModel.class, sql, String.valueOf(uid), "series", like));
        return list;
    }
}
