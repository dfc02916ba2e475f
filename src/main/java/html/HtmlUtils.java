package html;

import android.text.Html;
import android.text.Spanned;

/** Parses HTML text for a TextView. */
public class HtmlUtils {

    public static Spanned fromHtml(String html, int flags) {
        return Html.fromHtml(html == null ? "" : html, flags);
    }
}
