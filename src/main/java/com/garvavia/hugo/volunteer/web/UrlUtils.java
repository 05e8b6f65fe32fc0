package com.garvavia.hugo.volunteer.web;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Query-string helpers for page URLs.
 */
public class UrlUtils {
    public static Map<String, String> parseQueryParams(String url) {
        // Returns null for a null or empty url, an empty map if parsing throws before any key is
        // read, and a partial map if it throws midway.
        Map<String, String> queryParams = null;
        if (!TextUtils.isEmpty(url)) {
            queryParams = new HashMap<>();

            try {
                Uri uri = Uri.parse(url);
                Iterator<String> iterator = uri.getQueryParameterNames().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    queryParams.put(key, uri.getQueryParameter(key));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return queryParams;
    }

    public static String getQueryValue(String url, String query) {
        String value = "";
        // query is compiled as a regex, so metacharacters in it change the match. Only a whole
        // name matches, and the value runs to the next "&" or "#": for "a=1&b=2", "a" gives "1".
        Pattern pattern = Pattern.compile("(?:^|[?&])" + query + "=([^&#]*)");

        try {
            Matcher m = pattern.matcher(url);
            if (m.find()) {
                // Leaves "" when nothing matches or url is null, since the exception is swallowed.
                value = m.group(1).trim();
            }
        } catch (Exception ignored) {
        }

        return value;
    }
}
