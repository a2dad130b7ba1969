// Stand-in for Google Analytics (play-services-analytics) HitBuilders, written for this project:
// builds hit maps ("&t", event "&ec"/"&ea"/"&el", and campaign "&cs"/"&cm"/"&cn"/"&cc"/"&ck" read
// from a URL's utm_* query parameters or from its URL-encoded "referrer" parameter).
package com.google.android.gms.analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();
        private final String hitType;

        HitBuilder(String hitType) {
            this.hitType = hitType;
        }

        /**
         * Package-private here, whereas Google Analytics' HitBuilder.set is public.
         */
        @SuppressWarnings("unchecked")
        final T set(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return (T) this;
        }

        public T setCampaignParamsFromUrl(String url) {
            Map<String, String> query = parseQuery(url);
            Map<String, String> referrer = parseQuery("?" + query.getOrDefault("referrer", ""));
            String[][] keys = {{"utm_source", "&cs"}, {"utm_medium", "&cm"},
                    {"utm_campaign", "&cn"}, {"utm_content", "&cc"}, {"utm_term", "&ck"}};
            for (String[] k : keys) {
                String value = query.containsKey(k[0]) ? query.get(k[0]) : referrer.get(k[0]);
                set(k[1], value);
            }
            @SuppressWarnings("unchecked")
            T self = (T) this;
            return self;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            hit.put("&t", hitType);
            return hit;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    /**
     * No setValue here, unlike Google Analytics' EventBuilder, which also sets the event value
     * "&ev", and no constructor taking category and action.
     */
    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    static Map<String, String> parseQuery(String url) {
        Map<String, String> result = new HashMap<>();
        if (url == null) {
            return result;
        }
        int hash = url.indexOf('#');
        if (hash >= 0) {
            url = url.substring(0, hash);
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return result;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq >= 0 ? pair.substring(0, eq) : pair);
            String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
            if (!result.containsKey(key)) {
                result.put(key, value);
            }
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
