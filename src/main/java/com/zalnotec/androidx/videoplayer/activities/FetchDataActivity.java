/*
 * Downloads a connection's data on a worker thread and writes it to `AppDatabase`. `onCreate`
 * reads the connection and the refresh flags, stores the connection's address map in the static
 * `connectionConfig`, and starts `load`. `load` chooses `loadPlaylist` or `loadPanel` by
 * connection type, records the login time, and posts `done` or `showError` to a main-thread
 * handler. `wants` gates each part (live, movie, series, epg) so that a refresh loads only its own
 * media type, and `status` posts progress text as each part starts. The static helpers at the end
 * build the addresses and login values that other screens use to reach a connection.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.EPGModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.models.XstreamUserInfoModel;
import com.zalnotec.androidx.videoplayer.models.mode_code.ModelServerinfo;
import com.zalnotec.androidx.videoplayer.models.mode_code.ServerInfo;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.BaseActivity;

/**
 * Loads the chosen connection's data into AppDatabase, then opens the dashboard with the
 * connection. A panel ("portal", "onestream") gives its account, live, movie and series
 * categories and streams, and its guide; a playlist ("playlist") is one M3U file, with the guide
 * it names. A refresh (extra isrefresh) loads only its media_type and goes back to the category
 * list; isrefreshall drops what the user set on that data (favourites, archive, parental lock).
 */
public class FetchDataActivity extends BaseActivity {

    private static final String TAG = "FetchDataActivity";

    /** The addresses of the connection last loaded or browsed (see buildConnectionConfig). */
    public static HashMap<String, String> connectionConfig;

    private ConnectionInfoModel connectionInfoModel;
    private String mediaType;
    private boolean isRefresh;
    private boolean isRefreshAll;
    private TextView statusText;
    private ProgressBar progressBar;
    private Button backButton;
    /**
     * The load thread may not touch views, so status, errors and the final step are all posted
     * through this main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** A load that cannot go on: its message is shown. */
    static class FetchException extends Exception {
        FetchException(String message) {
            super(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_data);
        statusText = findViewById(R.id.txt_fetch_status);
        progressBar = findViewById(R.id.progress_fetch);
        backButton = findViewById(R.id.btn_fetch_back);
        backButton.setOnClickListener(v -> onBackPressed());
        connectionInfoModel = getIntent().getParcelableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        isRefresh = getIntent().getBooleanExtra("isrefresh", false);
        isRefreshAll = getIntent().getBooleanExtra("isrefreshall", false);
        if (connectionInfoModel == null) {
            // Without a connection, the error and the back button show at once and nothing loads.
            showError(getString(R.string.fetch_error_no_connection));
            return;
        }
        connectionConfig = buildConnectionConfig(connectionInfoModel);
        // The thread is not tied to the activity's lifecycle; `done` returns early if the activity
        // is already finishing.
        new Thread(this::load).start();
    }

    private void load() {
        try {
            // The type is compared without letter case; any other type, null included, is loaded
            // as a panel.
            if ("playlist".equalsIgnoreCase(connectionInfoModel.getType())) {
                loadPlaylist();
            } else {
                loadPanel();
            }
            // The login time and update are written only after every wanted part loaded; a failure
            // leaves the stored connection as it was.
            connectionInfoModel.setLast_login(System.currentTimeMillis());
            AppDatabase.getInstance(this).updateConnection(connectionInfoModel, true, "fetched");
            handler.post(this::done);
        } catch (FetchException e) {
            handler.post(() -> showError(e.getMessage()));
        } catch (Exception e) {
            Log.e(TAG, "load: " + connectionInfoModel, e);
            handler.post(() -> showError(getString(R.string.fetch_error_address, String.valueOf(e.getMessage()))));
        }
    }

    /** What this run loads: everything, or on a refresh the part its media_type names. */
    private boolean wants(String part) {
        // A full load, or a refresh without a media type, loads every part.
        if (!isRefresh || mediaType == null) {
            return true;
        }
        // For example, a refresh with media_type "24_7" makes only `wants("live")` true, and "epg"
        // makes only `wants("epg")` true. An unknown type loads everything.
        switch (mediaType) {
            case "live":
            case "24_7":
            case "catch_up":
                return part.equals("live");
            case "movie":
            case "series":
            case "epg":
                return part.equals(mediaType);
            default:
                return true;
        }
    }

    private void status(int text) {
        // Called from the load thread; posting keeps `setText` on the main thread.
        handler.post(() -> statusText.setText(text));
    }

    // ---- Panel ----

    private void loadPanel() throws Exception {
        AppDatabase db = AppDatabase.getInstance(this);
        long uid = connectionInfoModel.getUid();
        status(R.string.fetch_account);
        JsonObject answer;
        try {
            // A network failure propagates to `load` as it is. A body that is not a JSON object
            // throws an unchecked Gson exception, which becomes the answer error here.
            answer = JsonParser.parseString(get(connectionConfig.get("api"))).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new FetchException(getString(R.string.fetch_error_answer));
        }
        JsonObject user = answer.getAsJsonObject("user_info");
        // The account must report auth 1. The panel's own message is preferred, and the generic
        // login error is used when the message is missing or empty.
        if (user == null || !user.has("auth") || user.get("auth").getAsInt() != 1) {
            String message = user != null && user.has("message") ? user.get("message").getAsString() : "";
            throw new FetchException(message.isEmpty() ? getString(R.string.fetch_error_login) : message);
        }
        Gson gson = new Gson();
        XstreamUserInfoModel info = gson.fromJson(user, XstreamUserInfoModel.class);
        JsonObject server = answer.getAsJsonObject("server_info");
        if (server != null) {
            // `server_info` is read with the same model, and only the listed server fields are
            // copied onto the account.
            XstreamUserInfoModel serverInfo = gson.fromJson(server, XstreamUserInfoModel.class);
            info.setUrl(serverInfo.getUrl());
            info.setPort(serverInfo.getPort());
            info.setHttps_port(serverInfo.getHttps_port());
            info.setServer_protocol(serverInfo.getServer_protocol());
            info.setTimezone(serverInfo.getTimezone());
            info.setTimestamp_now(serverInfo.getTimestamp_now());
            info.setTime_now(serverInfo.getTime_now());
        }
        // Only the status "Active", in any letter case, goes on; any other value, null included,
        // stops the load before anything is saved.
        if (!"Active".equalsIgnoreCase(info.getStatus())) {
            throw new FetchException(getString(R.string.fetch_error_status, String.valueOf(info.getStatus())));
        }
        info.setConnection_id(uid);
        db.saveUserInfo(info);
        // A sub-profile gets a second copy of the account under its parent's id.
        if (connectionInfoModel.getParent_profile_id() > 0) {
            // Sub-profiles read the account of their parent (MultiScreenActivity).
            info.setConnection_id(connectionInfoModel.getParent_profile_id());
            db.saveUserInfo(info);
        }
        try {
            // The end date arrives in seconds and is stored in milliseconds, so "100" becomes
            // 100000. `Long.parseLong` throws `NumberFormatException` for null as well as for
            // non-numbers, so both end up as -1.
            connectionInfoModel.setExpire_date(Long.parseLong(info.getExp_date()) * 1000);
        } catch (NumberFormatException e) {
            // No end date (an unlimited account).
            connectionInfoModel.setExpire_date(-1);
        }

        // Categories and streams are fetched in full before `replaceMedia` writes them. A failure
        // in a later part still leaves the parts before it written.
        if (wants("live")) {
            status(R.string.fetch_live);
            List<LiveChannelModel> categories = Arrays.asList(gson.fromJson(get(action("live", "get_live_categories")), LiveChannelModel[].class));
            List<LiveChannelModel> streams = Arrays.asList(gson.fromJson(get(action("live", "get_live_streams")), LiveChannelModel[].class));
            Map<String, String> names = liveCategoryTypes(categories);
            for (LiveChannelModel stream : streams) {
                stream.setCategory_name(names.get(stream.getCategory_id()));
                // A stream whose category id is not in the category list gets a null category name
                // and the type "live".
                stream.setStream_type(is247(stream.getCategory_name()) ? "24_7" : "live");
                // The live base ends in "/live/<user>/<password>/", so stream 7 gets that base
                // plus "7.ts" and "7.m3u8".
                stream.setLinkTS(connectionConfig.get("live") + stream.getStream_id() + ".ts");
                stream.setLinkM3u8(connectionConfig.get("live") + stream.getStream_id() + ".m3u8");
            }
            db.replaceMedia(uid, "live", categories, streams, isRefreshAll);
        }
        if (wants("movie")) {
            status(R.string.fetch_movies);
            List<VodModel> categories = Arrays.asList(gson.fromJson(get(action("movie", "get_vod_categories")), VodModel[].class));
            List<VodModel> streams = Arrays.asList(gson.fromJson(get(action("movie", "get_vod_streams")), VodModel[].class));
            Map<String, String> names = new HashMap<>();
            for (VodModel category : categories) {
                names.put(category.getCategory_id(), category.getCategory_name());
            }
            for (VodModel stream : streams) {
                stream.setCategory_name(names.get(stream.getCategory_id()));
                // For stream 7 with container "mp4", the address is the movie base plus "7.mp4".
                stream.setUrl(connectionConfig.get("movie") + stream.getStream_id() + "." + stream.getContainer_extension());
            }
            db.replaceMedia(uid, "movie", categories, streams, isRefreshAll);
        }
        if (wants("series")) {
            status(R.string.fetch_series);
            List<SeriesModel> categories = Arrays.asList(gson.fromJson(get(action("series", "get_series_categories")), SeriesModel[].class));
            List<SeriesModel> series = Arrays.asList(gson.fromJson(get(action("series", "get_series")), SeriesModel[].class));
            Map<String, String> names = new HashMap<>();
            for (SeriesModel category : categories) {
                names.put(category.getCategory_id(), category.getCategory_name());
            }
            // Series are given only a category name here; no stream address is built for them.
            for (SeriesModel show : series) {
                show.setCategory_name(names.get(show.getCategory_id()));
            }
            db.replaceMedia(uid, "series", categories, series, isRefreshAll);
        }
        if (wants("epg")) {
            status(R.string.fetch_epg);
            // The whole guide is downloaded into one string before it is parsed.
            db.replaceEpg(uid, parseXmltv(get(connectionConfig.get("xmltv"))));
        }
    }

    /** Names live categories by id, and marks the 24/7 ones (their type). */
    private static Map<String, String> liveCategoryTypes(List<LiveChannelModel> categories) {
        Map<String, String> names = new HashMap<>();
        for (LiveChannelModel category : categories) {
            // Categories get their type here as well, so a "24/7" category and its streams agree.
            category.setStream_type(is247(category.getCategory_name()) ? "24_7" : "live");
            names.put(category.getCategory_id(), category.getCategory_name());
        }
        return names;
    }

    /** Categories named "24/7 ..." hold channels that play around the clock. */
    static boolean is247(String categoryName) {
        // Spaces are removed and the text lower-cased first, so "24 / 7 Kids" and "24/7Movies"
        // match but "247 Kids" does not.
        return categoryName != null && categoryName.replace(" ", "").toLowerCase(Locale.ROOT).startsWith("24/7");
    }

    private String action(String kind, String action) {
        // Live actions use "api" and other kinds use "<kind>_api"; `action("movie",
        // "get_vod_categories")` gives the movie_api address plus "&action=get_vod_categories".
        return connectionConfig.get(kind.equals("live") ? "api" : kind + "_api") + "&action=" + action;
    }

    // ---- Playlist ----

    private static final Pattern ATTRIBUTE = Pattern.compile("([a-zA-Z-]+)=\"([^\"]*)\"");

    private void loadPlaylist() throws Exception {
        long uid = connectionInfoModel.getUid();
        status(R.string.fetch_playlist);
        String text = get(connectionInfoModel.getDomain_url());
        // Leading blank lines and spaces are allowed before the header, because the text is
        // trimmed first.
        if (!text.trim().startsWith("#EXTM3U")) {
            throw new FetchException(getString(R.string.fetch_error_playlist));
        }
        Map<String, List<BaseModel>> categories = new HashMap<>();
        Map<String, List<BaseModel>> items = new HashMap<>();
        // For each kind, maps category id to name in first-seen order; it decides when a category
        // row is created.
        Map<String, Map<String, String>> groups = new HashMap<>();
        for (String kind : new String[]{"live", "movie", "series"}) {
            categories.put(kind, new ArrayList<>());
            items.put(kind, new ArrayList<>());
            groups.put(kind, new LinkedHashMap<>());
        }
        String guide = connectionInfoModel.getEpg_url();
        Map<String, String> entry = null;
        int num = 0;
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTM3U")) {
                Map<String, String> header = attributes(line);
                // The playlist header's guide is used only when the connection has none, with
                // x-tvg-url taking precedence over url-tvg.
                if ((guide == null || guide.isEmpty()) && (header.containsKey("x-tvg-url") || header.containsKey("url-tvg"))) {
                    guide = header.containsKey("x-tvg-url") ? header.get("x-tvg-url") : header.get("url-tvg");
                }
            } else if (line.startsWith("#EXTINF")) {
                entry = attributes(line);
                int comma = line.lastIndexOf(',');
                // The name is the text after the last comma; for `#EXTINF:-1
                // group-title="News",Channel One` it is "Channel One".
                entry.put("name", comma >= 0 ? line.substring(comma + 1).trim() : "");
            } else if (!line.isEmpty() && !line.startsWith("#") && entry != null) {
                num++;
                addPlaylistEntry(entry, line, num, categories, items, groups);
                entry = null;
            }
        }
        AppDatabase db = AppDatabase.getInstance(this);
        for (String kind : new String[]{"live", "movie", "series"}) {
            // All three kinds are always parsed, but a refresh writes only the kind it wants.
            if (wants(kind)) {
                db.replaceMedia(uid, kind, categories.get(kind), items.get(kind), isRefreshAll);
            }
        }
        // The guide is fetched only when the connection or the playlist header names one.
        if (wants("epg") && guide != null && !guide.isEmpty()) {
            status(R.string.fetch_epg);
            db.replaceEpg(uid, parseXmltv(get(guide)));
        }
    }

    /** One entry: a movie or series where its address says so (/movie/, /series/), else a channel. */
    private static void addPlaylistEntry(Map<String, String> entry, String url, int num, Map<String, List<BaseModel>> categories,
                                         Map<String, List<BaseModel>> items, Map<String, Map<String, String>> groups) {
        // The "/movie/" check comes first, so an address containing both markers counts as a
        // movie.
        String kind = url.contains("/movie/") ? "movie" : url.contains("/series/") ? "series" : "live";
        String group = entry.containsKey("group-title") && !entry.get("group-title").isEmpty() ? entry.get("group-title") : null;
        // Entries without a group share one made-up category, AppDatabase.NON_POPUP_SOURCES[0].
        String categoryId = group == null ? AppDatabase.NON_POPUP_SOURCES[0] : kind.equals("live") ? group : kind + "/" + group;
        String categoryName = group == null ? "Uncategorized" : group;
        String file = url.substring(url.lastIndexOf('/') + 1);
        // For an address ending "/123.ts", the id is "123" and the extension "ts". A file name
        // without a dot uses the running number as id and an empty extension.
        String id = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : String.valueOf(num);
        String extension = file.contains(".") ? file.substring(file.lastIndexOf('.') + 1) : "";
        // `put` returns null only the first time an id is seen for this kind, so each category row
        // is created once.
        boolean newGroup = groups.get(kind).put(categoryId, categoryName) == null;
        if (kind.equals("live")) {
            // The type follows the category name, so every channel in a "24/7 ..." group is 24_7.
            String type = is247(categoryName) ? "24_7" : "live";
            LiveChannelModel channel = new LiveChannelModel();
            channel.setNum(num);
            channel.setName(entry.get("name"));
            channel.setStream_id(id);
            channel.setStream_icon(entry.get("tvg-logo"));
            channel.setEpg_channel_id(entry.containsKey("tvg-id") ? entry.get("tvg-id") : "");
            channel.setStream_type(type);
            channel.setCategory_id(categoryId);
            channel.setCategory_name(categoryName);
            channel.setDirect_source(url);
            channel.setLinkTS(url);
            channel.setLinkM3u8(url);
            // Catch-up where the entry offers it (catchup-days="N").
            if (entry.containsKey("catchup-days") && !entry.get("catchup-days").equals("0")) {
                channel.setTv_archive(1);
                channel.setTv_archive_duration(entry.get("catchup-days"));
            }
            items.get(kind).add(channel);
            if (newGroup) {
                LiveChannelModel category = new LiveChannelModel();
                category.setCategory_id(categoryId);
                category.setCategory_name(categoryName);
                category.setStream_type(type);
                categories.get(kind).add(category);
            }
        } else if (kind.equals("movie")) {
            VodModel movie = new VodModel();
            movie.setNum(num);
            movie.setName(entry.get("name"));
            movie.setStream_id(id);
            movie.setStream_icon(entry.get("tvg-logo"));
            movie.setContainer_extension(extension);
            movie.setCategory_id(categoryId);
            movie.setCategory_name(categoryName);
            movie.setDirect_source(url);
            movie.setUrl(url);
            items.get(kind).add(movie);
            if (newGroup) {
                VodModel category = new VodModel();
                category.setCategory_id(categoryId);
                category.setCategory_name(categoryName);
                categories.get(kind).add(category);
            }
        } else {
            SeriesModel show = new SeriesModel();
            show.setNum(num);
            show.setName(entry.get("name"));
            show.setSeries_id(id);
            show.setCover(entry.get("tvg-logo"));
            show.setCategory_id(categoryId);
            show.setCategory_name(categoryName);
            items.get(kind).add(show);
            if (newGroup) {
                SeriesModel category = new SeriesModel();
                category.setCategory_id(categoryId);
                category.setCategory_name(categoryName);
                categories.get(kind).add(category);
            }
        }
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> map = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line);
        while (matcher.find()) {
            // Keys are lower-cased and values kept as written; a repeated key keeps its last
            // value.
            map.put(matcher.group(1).toLowerCase(Locale.ROOT), matcher.group(2));
        }
        return map;
    }

    // ---- Guide (XMLTV) ----

    /** The programmes of an XMLTV guide, moved by the connection's epg_offset (hours). */
    private List<EPGModel> parseXmltv(String xml) throws Exception {
        long offset = 0;
        try {
            // The offset is in hours and may be fractional: "1.5" gives 5400000 ms and "-2" gives
            // -7200000. `Double.parseDouble` throws `NullPointerException` for null, hence both
            // catches, and either failure leaves 0.
            offset = (long) (Double.parseDouble(connectionInfoModel.getEpg_offset()) * 3600000);
        } catch (NumberFormatException | NullPointerException e) {
            // No offset.
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        List<EPGModel> programmes = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        EPGModel programme = null;
        // The element currently open. Every end tag clears it, so text that follows a closing tag
        // is not taken as a title or description.
        String tag = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
                if (tag.equals("programme")) {
                    programme = new EPGModel();
                    programme.setEpg_channel_id(parser.getAttributeValue(null, "channel"));
                    programme.setStart_time(xmltvTime(format, parser.getAttributeValue(null, "start")) + offset);
                    programme.setEnd_time(xmltvTime(format, parser.getAttributeValue(null, "stop")) + offset);
                }
            } else if (event == XmlPullParser.TEXT && programme != null && tag != null) {
                if (tag.equals("title")) {
                    programme.setProgramme_title(parser.getText());
                } else if (tag.equals("desc")) {
                    programme.setProgramme_desc(parser.getText());
                }
            } else if (event == XmlPullParser.END_TAG) {
                // A programme is added only when its end tag is reached, so one cut off at the end
                // of the document is lost.
                if (parser.getName().equals("programme") && programme != null) {
                    programmes.add(programme);
                    programme = null;
                }
                tag = null;
            }
        }
        return programmes;
    }

    private static long xmltvTime(SimpleDateFormat format, String value) throws ParseException {
        // A bare 14-digit value has no zone, so " +0000" is added and it is read as UTC; a value
        // with a zone is parsed as given. A missing attribute gives 0, to which the offset is
        // still added.
        return value == null ? 0 : format.parse(value.length() == 14 ? value + " +0000" : value).getTime();
    }

    // ---- The end ----

    private void done() {
        if (isFinishing()) {
            return;
        }
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        // The stored date marks each part loaded in this run; live also sets the 24x7 date, since
        // both come from the same load.
        String today = String.valueOf(DateFormat.format("dd-MMM-yyyy", Calendar.getInstance()));
        if (wants("live")) {
            prefs.setLiveLastUpdateDate(today);
            prefs.set24x7LastUpdateDate(today);
        }
        if (wants("movie")) {
            prefs.setMovieLastUpdateDate(today);
            prefs.setMovieFullRefresh(false);
        }
        if (wants("series")) {
            prefs.setSeriesLastUpdateDate(today);
            prefs.setSeriesFullRefresh(false);
        }
        if (wants("epg")) {
            prefs.setEpgLastUpdateDate(today);
        }
        // Only a full load marks the connection as fetched; `isFetchComplete` reads this flag.
        if (!isRefresh) {
            prefs.setFetchComplete(connectionInfoModel.getUid(), true);
        }
        // A refresh goes back to the category list of its media type, and a full load opens the
        // dashboard.
        Intent intent = isRefresh ? new Intent(this, CategoryListActivity.class) : new Intent(this, DashBoardActivity.class);
        intent.putExtra("connectionInfoModel", connectionInfoModel);
        if (isRefresh) {
            intent.putExtra("media_type", mediaType);
        }
        startActivity(intent);
        finish();
    }

    /** Back after a failed load goes to the connection list, where the user picks or adds another. */
    @Override
    public void onBackPressed() {
        // The back button is visible only after `showError`. Back during a running load just
        // finishes, and `done` then returns early.
        if (!isRefresh && backButton.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(this, PlaylistLoginActivity.class));
        }
        finish();
    }

    private void showError(String message) {
        progressBar.setVisibility(View.GONE);
        statusText.setText(message);
        backButton.setVisibility(View.VISIBLE);
        // Focus moves to the back button so key navigation lands on it.
        backButton.requestFocus();
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(60000);
        try {
            // Any status but 200 becomes an `IOException` such as "HTTP 404", which `load` shows
            // inside the address error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    // ---- For the screens that browse a connection ----

    /** Whether the connection logged in by code: its servers are in codelogindata. */
    public static boolean isCodeMode(ConnectionInfoModel model) {
        // A connection counts as a code login only when codelogindata is non-empty.
        return model != null && model.getCodelogindata() != null && !model.getCodelogindata().isEmpty();
    }

    public static boolean isCodeLogin(ConnectionInfoModel model) {
        return isCodeMode(model);
    }

    /** The server (live, or movies and series with isVod) of a code-login connection. */
    private static ServerInfo.Server codeServer(boolean isVod, ConnectionInfoModel model) {
        // The server data is parsed from JSON on every call. Movies and series fall back to the
        // live server when no VOD server is given.
        ServerInfo info = new Gson().fromJson(model.getCodelogindata(), ModelServerinfo.class).getServerInfo();
        return isVod && info.getVod() != null ? info.getVod() : info.getLivetv();
    }

    public static String getLoginUsername(boolean isVod, ConnectionInfoModel model) {
        return isCodeMode(model) ? codeServer(isVod, model).getUsername() : model.getUsername();
    }

    public static String getLoginPassword(boolean isVod, ConnectionInfoModel model) {
        return isCodeMode(model) ? codeServer(isVod, model).getPassword() : model.getPassword();
    }

    private static String getLoginUrl(boolean isVod, ConnectionInfoModel model) {
        return isCodeMode(model) ? codeServer(isVod, model).getUrl() : model.getDomain_url();
    }

    /**
     * A connection's addresses: "api" (the player API with the account; "movie_api" and
     * "series_api" the same for movies and series), "live", "movie", "series" (stream address
     * bases, to which the stream id and extension are added) and "xmltv" (the full guide); for
     * a playlist, "m3u" and "xmltv" (its guide, if any).
     */
    public static HashMap<String, String> buildConnectionConfig(ConnectionInfoModel model) {
        HashMap<String, String> config = new HashMap<>();
        // A playlist's map holds only "m3u" and "xmltv"; "xmltv" is null when the connection has
        // no guide.
        if ("playlist".equalsIgnoreCase(model.getType())) {
            config.put("m3u", model.getDomain_url());
            config.put("xmltv", model.getEpg_url());
            return config;
        }
        // The first pass builds the live addresses from the live server, and the second builds the
        // movie and series addresses from the VOD server. A connection without code login uses its
        // own address and account for both.
        for (boolean vod : new boolean[]{false, true}) {
            String base = trimSlash(getLoginUrl(vod, model));
            String user = getLoginUsername(vod, model);
            String password = getLoginPassword(vod, model);
            // The account is URL-encoded in the query, but the stream bases below put the raw user
            // name and password in the path.
            String account = "username=" + encode(user) + "&password=" + encode(password);
            if (vod) {
                config.put("movie_api", base + "/player_api.php?" + account);
                config.put("series_api", base + "/player_api.php?" + account);
                config.put("movie", base + "/movie/" + user + "/" + password + "/");
                config.put("series", base + "/series/" + user + "/" + password + "/");
            } else {
                config.put("api", base + "/player_api.php?" + account);
                config.put("live", base + "/live/" + user + "/" + password + "/");
                config.put("xmltv", base + "/xmltv.php?" + account);
            }
        }
        return config;
    }

    /**
     * The player API address that a movie's (isMovie) or series' details are asked from; the
     * caller adds vod_id or series_id. Null for a playlist, which has no such API.
     */
    public static String getInfoApiUrl(boolean isMovie, ConnectionInfoModel model) {
        HashMap<String, String> config = buildConnectionConfig(model);
        // Only panel configs have "api", so a playlist gets null.
        if (!config.containsKey("api")) {
            return null;
        }
        return isMovie ? config.get("movie_api") + "&action=get_vod_info" : config.get("series_api") + "&action=get_series_info";
    }

    public static String getApiKeys(boolean isVod, ConnectionInfoModel model) {
        // `isVod` is passed on as `isMovie`, so true gives the movie info address and false gives
        // the series info address.
        return getInfoApiUrl(isVod, model);
    }

    /** Whether the connection's data has been loaded in full once. */
    public static boolean isFetchComplete(ConnectionInfoModel model) {
        return model != null && MyApplication.getInstance().getPrefManager().isFetchComplete(model.getUid());
    }

    private static String trimSlash(String url) {
        // Only one trailing slash is removed, so "host//" becomes "host/".
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String encode(String value) {
        try {
            // Null is sent as an empty value; UTF-8 is always supported, so the catch only
            // satisfies the checked exception.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            return value;
        }
    }
}
