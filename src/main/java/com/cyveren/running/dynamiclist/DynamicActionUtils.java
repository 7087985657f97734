package com.cyveren.running.dynamiclist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.dynamicdetail.activity.DynamicDetailActivity;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.find.livemc.activity.VideoLiveFinishedActivity;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.find.videolive.activity.VideoLiveActivity;
import com.cyveren.running.pathlive.main.activity.PathLiveActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;

import java.util.Locale;

/**
 * What a tap on a dynamic does, shared by every dynamic list (feed, group, self, other's home,
 * live dynamics, detail): whether an action (查看 / 评论 / 分享 ...) is possible on a dynamic of a
 * type, opening the dynamic (its detail, or for a live dynamic the live room or its finished page),
 * and the one-line text of a shared run record.
 */
public class DynamicActionUtils {
    /** Highest dynamic type this version shows: 1 text, 2 pictures, 3 video, 4 run, 5 video live, 6 path live. */
    private static final int MAX_KNOWN_TYPE = 6;

    private DynamicActionUtils() {
    }

    /**
     * Dynamics of a type this version does not know can only be shown as "unknown": any action on
     * them is refused with a hint to update the app.
     */
    public static boolean canDo(int type, String action) {
        if (type >= 1 && type <= MAX_KNOWN_TYPE) {
            return true;
        }
        ToastUtils.getInstance().show("当前版本不支持" + action + "此动态，请升级到最新版本");
        return false;
    }

    /** Opens the dynamic from a fragment; the result comes back to it when requestCode >= 0. */
    public static void performAction(Fragment fragment, DynamicEntity entity, int requestCode) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = buildIntent(fragment.getActivity(), entity);
        if (intent == null) {
            return;
        }
        if (requestCode >= 0 && isDetail(intent)) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /** Opens the dynamic from an activity; the result comes back to it when requestCode >= 0. */
    public static void performAction(Activity activity, DynamicEntity entity, int requestCode) {
        Intent intent = buildIntent(activity, entity);
        if (intent == null) {
            return;
        }
        if (requestCode >= 0 && isDetail(intent)) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private static boolean isDetail(Intent intent) {
        return intent.getComponent() != null
                && DynamicDetailActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * A video live (5) opens the running live, or its finished page once it ended; a path live (6)
     * opens the path live screen, or the finished page with the run to look at. Every other type
     * opens the dynamic's detail with the whole entity under "data".
     */
    private static Intent buildIntent(Context context, DynamicEntity entity) {
        int type = entity.getType();
        if (type == 5 || type == 6) {
            ReadyLiveBean liveBean = entity.getLive();
            if (liveBean == null) {
                ToastUtils.getInstance().show(context.getString(R.string.can_not_get_msg));
                return null;
            }
            if (liveBean.getLive() == 1) {
                if (type == 5) {
                    Intent intent = new Intent(context, VideoLiveActivity.class);
                    intent.putExtra("live_url", liveBean.getPullUrl());
                    intent.putExtra("room_id", liveBean.getId());
                    return intent;
                }
                Intent intent = new Intent(context, PathLiveActivity.class);
                intent.putExtra("key_live_id", liveBean.getId());
                return intent;
            }
            Intent intent = new Intent(context, VideoLiveFinishedActivity.class);
            intent.putExtra("bottom_text", context.getString(type == 5 ? R.string.back_home : R.string.look_data));
            intent.putExtra("view_number", liveBean.getTotal());
            intent.putExtra("status", context.getString(R.string.end_live));
            intent.putExtra("live_id", liveBean.getId());
            if (entity.getUser() != null) {
                intent.putExtra("name", entity.getUser().getCNick());
                intent.putExtra("img", entity.getUser().getCImg());
                intent.putExtra("is_vip", entity.getUser().getVip());
            }
            if (type == 6) {
                intent.putExtra("is_video", true);
                intent.putExtra("running_id", liveBean.getRunningId());
                if (entity.getUser() != null) {
                    intent.putExtra("user_id", entity.getUser().getId());
                }
            }
            return intent;
        }
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The shared run in one line: distance in km (the record keeps metres), time and average pace
     * (seconds per km).
     */
    public static String getRunRecordText(RecordListItem run) {
        if (run == null) {
            return "";
        }
        String km = String.format(Locale.CHINA, "%.2f", run.getDistance() / 1000.0);
        int duration = run.getDuration();
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60);
        int pace = run.getPace();
        String paceText = String.format(Locale.CHINA, "%d'%02d\"", pace / 60, pace % 60);
        return "跑步" + km + "公里  用时" + time + "  配速" + paceText;
    }
}
