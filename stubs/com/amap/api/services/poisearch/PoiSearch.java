// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch. There is no AMap search server: the places are what
// a run or test gives with setAnswer (none by default). A search keeps those within the bound (when one is set, with
// their distance), whose title or snippet holds the keyword (when one is given), and answers the asked page (pages
// count from 0) on the main thread with code 1000; no match is an empty page.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private static final List<PoiItem> sAnswer = new ArrayList<>();

    /** The places every later search picks from (a run's input). */
    public static synchronized void setAnswer(List<PoiItem> places) {
        sAnswer.clear();
        if (places != null) sAnswer.addAll(places);
    }

    private static synchronized List<PoiItem> answer() {
        return new ArrayList<>(sAnswer);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only the keyword and bound narrow the places here, and the query's category and city are
     * ignored, unlike AMap, which searches by them. No AMapException is ever thrown, though AMap's
     * searchPOI declares one for a failed search.
     */
    public PoiResult searchPOI() {
        ArrayList<PoiItem> matches = new ArrayList<>();
        String keyword = query == null ? null : query.getQueryString();
        for (PoiItem item : answer()) {
            if (keyword != null && !keyword.isEmpty()
                    && !contains(item.getTitle(), keyword) && !contains(item.getSnippet(), keyword)) {
                continue;
            }
            if (bound != null && bound.getCenter() != null) {
                if (item.getLatLonPoint() == null) continue;
                float d = bound.getCenter().distanceTo(item.getLatLonPoint());
                if (d > bound.getRange()) continue;
                item.setDistance(Math.round(d));
            }
            matches.add(item);
        }
        if (bound != null) {
            Collections.sort(matches, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int size = query == null ? 20 : Math.max(1, query.getPageSize());
        int page = query == null ? 0 : Math.max(0, query.getPageNum());
        int from = Math.min(matches.size(), page * size);
        int to = Math.min(matches.size(), from + size);
        int pageCount = (matches.size() + size - 1) / size;
        return new PoiResult(query, new ArrayList<>(matches.subList(from, to)), pageCount);
    }

    public void searchPOIAsyn() {
        // The search runs at once on the calling thread and only the callback is posted, unlike
        // AMap, which searches off the main thread.
        final PoiResult result = searchPOI();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
