/*
 * Checks UrlUtils query handling: no URL gives a null map, and a lookup by name matches whole
 * names, giving an empty string when the name is absent.
 */
package com.garvavia.hugo.volunteer;

import com.garvavia.hugo.volunteer.web.UrlUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UrlUtilsTest extends AppTestCase {

    @Test
    public void parseQueryParamsGivesTheQueryMapOrNullForNoUrl() {
        assertNull(UrlUtils.parseQueryParams(null));
        assertNull(UrlUtils.parseQueryParams(""));
        // The map holds exactly the two pairs after the question mark, keyed by name.
        Map<String, String> params = UrlUtils.parseQueryParams("http://a.example/?sharetype=wx&h=T");
        assertEquals(2, params.size());
        assertEquals("wx", params.get("sharetype"));
        assertEquals("T", params.get("h"));
    }

    @Test
    public void getQueryValueGivesTheWholeNamesValueOrEmpty() {
        // The name ba also ends in a, yet the lookup must return a's own 1, not 0.
        assertEquals("1", UrlUtils.getQueryValue("http://a.example/?ba=0&a=1&b=2", "a"));
        assertEquals("", UrlUtils.getQueryValue("http://a.example/?a=1", "shareurl"));
    }
}
