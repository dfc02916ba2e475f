package com.zalnotec.androidx.videoplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import java.util.ArrayList;
import java.util.List;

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
}
