package com.cyveren.running.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the dynamics cached for one list (position) so a screen can show them before its first
 * request returns. The lists are kept in the preferences file "dynamic_cache" as JSON arrays
 * under "position_&lt;n&gt;".
 */
public class DynamicCacheHelper {
    static final String PREFS = "dynamic_cache";

    /**
     * The cached dynamics of the list at position, from index start on; an empty list when
     * nothing is cached.
     */
    public static List<DynamicEntity> getCache(Context context, int start, int position) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString("position_" + position, null);
        List<DynamicEntity> result = new ArrayList<>();
        if (json != null) {
            List<DynamicEntity> all = new Gson().fromJson(json, new TypeToken<List<DynamicEntity>>() {
            }.getType());
            if (all != null && start < all.size()) {
                result.addAll(all.subList(Math.max(start, 0), all.size()));
            }
        }
        return result;
    }

    /**
     * Adds the dynamic to the cached list at position, in place of a cached one with the same id.
     */
    public static void saveDynamic(Context context, DynamicEntity entity, int position) {
        if (entity == null) {
            return;
        }
        List<DynamicEntity> all = getCache(context, 0, position);
        boolean replaced = false;
        for (int i = 0; i < all.size(); i++) {
            if (entity.getId() != null && entity.getId().equals(all.get(i).getId())) {
                all.set(i, entity);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            all.add(entity);
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("position_" + position, new Gson().toJson(all)).apply();
    }

    /** Forgets the dynamics cached for the list at position. */
    public static void clearDynamics(Context context, int position) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("position_" + position).apply();
    }
}
