package com.cyveren.running.find.runonlive.rank.data;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.cyveren.running.run.activity.RunController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the live ranking keeps on the phone while a race screen is open: the entries (name and
 * length) and, per runner, the praises given here. In mock mode ("伪造的点赞") the praise counts and
 * praised flags shown are these local ones instead of the server's.
 */
public class RankDataManager {
    /**
     * Length in metres assumed for an entry the manager has not been told about: a full marathon.
     */
    public static final double DEFAULT_ENTRY_DISTANCE = 42195d;

    private static RankDataManager sInstance;

    private final Map<String, EntryInfo> mEntries = new HashMap<>();
    private final Map<String, PraiseState> mPraises = new HashMap<>();
    /**
     * Praises are counted by the server on this build, so the local counts are never shown.
     */
    private final boolean mMockData = false;
    /**
     * Bumped by refresh: the ring animations run again after the rank page is shown anew.
     */
    private int mGeneration;

    public static synchronized RankDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new RankDataManager();
        }
        return sInstance;
    }

    public boolean isMockData() {
        return mMockData;
    }

    /**
     * Whether any runner's praises are kept here.
     */
    public boolean hasData() {
        return !mPraises.isEmpty();
    }

    /**
     * The entry with this id; one not known yet is added with an empty name and the default length.
     */
    public EntryInfo getEntry(String entryId) {
        String key = entryId == null ? "" : entryId;
        EntryInfo info = mEntries.get(key);
        if (info == null) {
            info = new EntryInfo(key, "", DEFAULT_ENTRY_DISTANCE);
            mEntries.put(key, info);
        }
        return info;
    }

    /**
     * The race's entries, from the race info the race screen loads: each entry's name, and its
     * length measured along its course ("lat:lon" points joined by commas).
     */
    public void setEntries(List<OnliveMarathonEntity.EntrysBean> entries) {
        if (entries == null) return;
        for (OnliveMarathonEntity.EntrysBean entry : entries) {
            double length = 0;
            List<LatLng> course = RunController.parseRoute(entry.getRoute());
            for (int i = 1; i < course.size(); i++) {
                length += AMapUtils.calculateLineDistance(course.get(i - 1), course.get(i));
            }
            String key = entry.getId() == null ? "" : entry.getId();
            mEntries.put(key, new EntryInfo(key, entry.getName(), length > 0 ? length : DEFAULT_ENTRY_DISTANCE));
        }
    }

    public PraiseState getPraiseState(String accountId) {
        String key = accountId == null ? "" : accountId;
        PraiseState state = mPraises.get(key);
        if (state == null) {
            state = new PraiseState();
            mPraises.put(key, state);
        }
        if (state.generation != mGeneration) {
            state.generation = mGeneration;
            state.animated = false;
        }
        return state;
    }

    /**
     * Counts one praise from this phone for the runner; a runner is praised once.
     */
    public void praise(String accountId) {
        if (TextUtils.isEmpty(accountId)) return;
        PraiseState state = getPraiseState(accountId);
        if (!state.praised) {
            state.praised = true;
            state.praiseNum++;
        }
    }

    public void refresh() {
        mGeneration++;
    }

    /**
     * Forgets everything; called when the race screen closes.
     */
    public void release() {
        mEntries.clear();
        mPraises.clear();
        mGeneration = 0;
    }

    public static class EntryInfo {
        private final String id;
        private final String name;
        private final double distance;

        EntryInfo(String id, String name, double distance) {
            this.id = id;
            this.name = name;
            this.distance = distance;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The entry's length in metres.
         */
        public double getDistance() {
            return distance;
        }
    }

    public static class PraiseState {
        private int praiseNum;
        private boolean praised;
        private boolean animated;
        private int generation;

        public int getPraiseNum() {
            return praiseNum;
        }

        public boolean isPraised() {
            return praised;
        }

        public boolean isAnimated() {
            return animated;
        }

        public void setAnimated(boolean animated) {
            this.animated = animated;
        }
    }
}
