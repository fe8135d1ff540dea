package validation;

import android.text.TextUtils;
import android.webkit.URLUtil;

/** Checks an image address before it is handed to the loader. */
public final class UrlValidator {

    private UrlValidator() {
    }

    public static boolean isValid(String url) {
        // Null and empty addresses are refused before URLUtil is asked.
        return !TextUtils.isEmpty(url) && URLUtil.isValidUrl(url);
    }
}
