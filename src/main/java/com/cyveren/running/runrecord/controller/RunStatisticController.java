package com.cyveren.running.runrecord.controller;

import android.content.Context;
import android.text.TextUtils;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.runrecord.activity.RunStatisticDataActivity;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Loads a user's run sums for the current year (one per month), month or week (one per day) from
 * /run/statistics/year, /month and /week, and turns them into the bars of the statistics chart.
 */
public class RunStatisticController {
    private static final Gson GSON = new Gson();
    /** The forms a sum's "months" field may take, from the finest down. */
    private static final String[] PERIOD_PATTERNS = {"yyyy-MM-dd", "yyyyMMdd", "yyyy-MM", "yyyyMM"};

    private final Context mContext;
    private RunStatisticCallback mCallback;

    public RunStatisticController(Context context, RunStatisticCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public void loadSumData(final int type, String userId) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        NetworkRequester.post(mContext, URLConstants.BASE_URL + urlOf(type), params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mCallback == null) {
                    return;
                }
                if (response.optInt("code") != 1) {
                    mCallback.onLoadFailed(type, response.optString("msg"));
                    return;
                }
                List<RunRecordSumEntity> list = null;
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    list = GSON.fromJson(data.toString(), new TypeToken<List<RunRecordSumEntity>>() {
                    }.getType());
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Distances come in metres; e.g. 5200 and 3000 give 8.2 km.
                double totalMetres = 0;
                for (RunRecordSumEntity sum : list) {
                    totalMetres += sum.getDistance();
                }
                mCallback.onLoadSuccess(type, totalMetres / 1000, list);
            }

            @Override
            public void onFailed(String error) {
                if (mCallback != null) {
                    mCallback.onLoadFailed(type, error);
                }
            }
        });
    }

    /**
     * One bar per month of this year, per day of this month, or per day of this week (Monday
     * first). Sums of another period are left out, and several sums on one bar add up.
     */
    public void parseSumData(int type, List<RunRecordSumEntity> datas) {
        Calendar now = Calendar.getInstance();
        int count;
        switch (type) {
            case RunStatisticDataActivity.YEAR_TYPE:
                count = 12;
                break;
            case RunStatisticDataActivity.MONTH_TYPE:
                count = now.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            default:
                count = 7;
                break;
        }
        List<Float> values = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            values.add(null);
        }
        if (datas != null) {
            for (RunRecordSumEntity sum : datas) {
                Calendar day = periodOf(sum);
                if (day == null) {
                    continue;
                }
                int index = indexOf(type, now, day);
                if (index < 0 || index >= count) {
                    continue;
                }
                Float old = values.get(index);
                values.set(index, (old == null ? 0f : old) + sum.getDistance() / 1000f);
            }
        }
        float max = 0f;
        for (Float value : values) {
            if (value != null) {
                max = Math.max(max, value);
            }
        }
        // The bars start from 0 and the axis reaches a little above the longest: the chart puts its
        // minimum 3 above startY.
        float startY = -3f;
        float endY = max + 3f;
        if (mCallback != null) {
            mCallback.onParseSuccess(values, count, startY, endY);
        }
    }

    public void release() {
        mCallback = null;
    }

    private static String urlOf(int type) {
        switch (type) {
            case RunStatisticDataActivity.YEAR_TYPE:
                return URLConstants.UPLOAD_YEAR_DATA;
            case RunStatisticDataActivity.MONTH_TYPE:
                return URLConstants.UPLOAD_MONTH_DATA;
            default:
                return URLConstants.UPLOAD_WEEK_DATA;
        }
    }

    /** The bar a sum falls on in the current period, or -1 when it is of another period. */
    private static int indexOf(int type, Calendar now, Calendar day) {
        switch (type) {
            case RunStatisticDataActivity.YEAR_TYPE:
                if (day.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                    return -1;
                }
                return day.get(Calendar.MONTH);
            case RunStatisticDataActivity.MONTH_TYPE:
                if (day.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                        || day.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
                    return -1;
                }
                return day.get(Calendar.DAY_OF_MONTH) - 1;
            default:
                Calendar monday = (Calendar) now.clone();
                monday.set(Calendar.HOUR_OF_DAY, 0);
                monday.set(Calendar.MINUTE, 0);
                monday.set(Calendar.SECOND, 0);
                monday.set(Calendar.MILLISECOND, 0);
                // Sunday counts as the seventh day of the week that began the Monday before.
                int back = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                monday.add(Calendar.DAY_OF_MONTH, -back);
                if (day.getTimeInMillis() < monday.getTimeInMillis()) {
                    return -1;
                }
                // 7 or more days after Monday falls outside the week and is left out by the caller.
                return (int) ((day.getTimeInMillis() - monday.getTimeInMillis()) / (24L * 3600 * 1000));
        }
    }

    /** The day (or month) a sum stands for: its time, or else its "months" text. */
    private static Calendar periodOf(RunRecordSumEntity sum) {
        Date date = null;
        if (sum.getTime() > 0) {
            date = new Date(sum.getTime());
        } else if (!TextUtils.isEmpty(sum.getMonths())) {
            for (String pattern : PERIOD_PATTERNS) {
                // e.g. "201605" is read as a month, "20160521" as a day
                if (pattern.length() != sum.getMonths().length()) {
                    continue;
                }
                date = DateUtils.parseDate(sum.getMonths(), pattern);
                if (date != null) {
                    break;
                }
            }
        }
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
