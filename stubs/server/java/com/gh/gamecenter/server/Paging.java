// Stands in for the app's backend, which cannot be had: paging of list answers.
package com.gh.gamecenter.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

final class Paging {
    static final int PAGE_SIZE = 20;

    /** Page {@code page} (1-based) of the items, PAGE_SIZE a page. */
    static JsonArray page(List<? extends JsonElement> items, int page) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
            out.add(items.get(i).deepCopy());
        }
        return out;
    }

    /** The value of {@code key} in a filter "key:value[,key:value]", or null. */
    static String filter(String filter, String key) {
        if (filter == null) return null;
        for (String part : filter.split(",")) {
            int colon = part.indexOf(':');
            if (colon > 0 && part.substring(0, colon).equals(key)) return part.substring(colon + 1);
        }
        return null;
    }
}
