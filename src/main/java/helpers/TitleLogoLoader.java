package helpers;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.libsdk.networking.ApiRequest;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import callbacks.ResponseCallback;
import okhttp3.RequestBody;

/**
 * Loads a TV show's title logo from the movie-details service into an ImageView: finds the show
 * by its name, then takes the first English logo of its images. The view is cleared when there is
 * none. The service's and its images' addresses are settings (PrefManager).
 */
public class TitleLogoLoader {

    static final String API_KEY = "YOUR_TMDB_API_KEY";

    /**
     * name is the show's name to look up, fallbackName the one looked up when name is empty; tag is
     * not used.
     */
    public void loadLogo(String name, Context context, ImageView target, Object tag, String fallbackName) {
        String wanted = name == null || name.isEmpty() ? fallbackName : name;
        if (wanted == null || wanted.isEmpty()) {
            Glide.with(target).clear(target);
            return;
        }
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        Map<String, String> search = new HashMap<>();
        search.put("api_key", API_KEY);
        search.put("query", wanted);
        request(context, prefs.getTmdbApiUrl() + "/3/search/tv", search, text -> {
            JSONArray results = new JSONObject(text).optJSONArray("results");
            if (results == null || results.length() == 0) {
                Glide.with(target).clear(target);
                return;
            }
            Map<String, String> details = new HashMap<>();
            details.put("api_key", API_KEY);
            details.put("append_to_response", "images");
            request(context, prefs.getTmdbApiUrl() + "/3/tv/" + results.getJSONObject(0).getLong("id"), details, show -> {
                String logo = englishLogo(new JSONObject(show));
                if (logo != null) {
                    Glide.with(target).load(prefs.getTmdbImageUrl() + "/t/p/original" + logo).into(target);
                } else {
                    Glide.with(target).clear(target);
                }
            });
        });
    }

    /** The file path of the first English logo in a details answer's images, or null. */
    static String englishLogo(JSONObject details) {
        JSONObject images = details.optJSONObject("images");
        JSONArray logos = images == null ? null : images.optJSONArray("logos");
        for (int i = 0; logos != null && i < logos.length(); i++) {
            JSONObject logo = logos.optJSONObject(i);
            if (logo != null && "en".equals(logo.optString("iso_639_1")) && logo.has("file_path")) {
                return logo.optString("file_path");
            }
        }
        return null;
    }

    private interface Answer {
        void use(String text) throws Exception;
    }

    private static void request(Context context, String url, Map<String, String> params, Answer answer) {
        new ApiRequest(context, 11011, url, params, new ResponseCallback() {
            @Override
            public HashMap<String, String> getHeaders() {
                return null;
            }

            @Override
            public RequestBody buildBody() {
                return null;
            }

            @Override
            public void parseResponse(String response) {
                try {
                    answer.use(response);
                } catch (Exception e) {
                    com.zalnotec.androidx.videoplayer.utils.UtilMethods.log("TitleLogoLoader", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onStream(InputStream inputStream) {
            }

            @Override
            public void onError(String error, int errorcode) {
                com.zalnotec.androidx.videoplayer.utils.UtilMethods.log("TitleLogoLoader", errorcode + " " + error);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess() {
            }
        }).execute();
    }
}
