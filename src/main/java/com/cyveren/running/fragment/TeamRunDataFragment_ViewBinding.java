/*
 * Connects a TeamRunDataFragment to its inflated layout using Butter Knife. The constructor looks
 * up each required view by resource id and casts it into the matching fragment field. For six
 * clickable views it also keeps the view in a private field and installs a
 * DebouncingOnClickListener that forwards to the fragment's onViewClicked. unbind reverses this:
 * it nulls the fragment's view fields, then detaches and drops the six listeners. The binding must
 * be built after the layout exists, and unbind may run only once, because a second call throws.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.CircleScaleView;
import com.cyveren.running.widget.DataView;
import com.cyveren.running.common.view.GpsStatusView;

public class TeamRunDataFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and cleared by unbind, which uses
     * null to detect a repeated call.
     */
    private TeamRunDataFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners. Each is
     * assigned in the constructor right after its view is found, paired with set_icon, voice_icon,
     * ll_hide_data, ll_change_map, ll_give_up and circleScaleView.
     */
    private View view2131296444;
    private View view2131296806;

    private View view2131296438;
    private View view2131296411;
    private View view2131296457;
    private View view2131296347;

    /**
     * Must run on the UI thread. Each findRequired call throws an exception naming the quoted
     * field when the id is missing or the view has the wrong type, so a layout that drops one of
     * these ids fails at bind time rather than later.
     */
    @UiThread
    public TeamRunDataFragment_ViewBinding(final TeamRunDataFragment target, View source) {
        this.target = target;

        View view;
        target.gpsView = Utils.findRequiredViewAsType(source, R.id.gps_view, "field 'gpsView'", GpsStatusView.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are looked up untyped first, so the same View can be cast into the field
        // and also receive the listener. The description string names both the field and the
        // handler for error messages.
        view = Utils.findRequiredView(source, R.id.set_icon, "field 'setIcon' and method 'onViewClicked'");
        target.setIcon = Utils.castView(view, R.id.set_icon, "field 'setIcon'", ImageButton.class);
        view2131296806 = view;
        // All six clickable views share target.onViewClicked, which must tell them apart by the
        // view it receives. The debouncing listener ignores repeat clicks that arrive before the
        // main thread has re-enabled clicks after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_icon, "field 'voiceIcon' and method 'onViewClicked'");
        target.voiceIcon = Utils.castView(view, R.id.voice_icon, "field 'voiceIcon'", ImageButton.class);
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.designBottomSheetBar = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet_bar, "field 'designBottomSheetBar'", LinearLayout.class);
        target.fraBottomSheet = Utils.findRequiredViewAsType(source, R.id.fra_bottom_sheet, "field 'fraBottomSheet'", NestedScrollView.class);
        target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
        target.bottomSheetCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_coordinatorLayout, "field 'bottomSheetCoordinatorLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_hide_data, "field 'llHideData' and method 'onViewClicked'");
        target.llHideData = Utils.castView(view, R.id.ll_hide_data, "field 'llHideData'", LinearLayout.class);
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_map, "field 'llChangeMap' and method 'onViewClicked'");
        target.llChangeMap = Utils.castView(view, R.id.ll_change_map, "field 'llChangeMap'", LinearLayout.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_give_up, "field 'llGiveUp' and method 'onViewClicked'");
        target.llGiveUp = Utils.castView(view, R.id.ll_give_up, "field 'llGiveUp'", LinearLayout.class);
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageBg1 = Utils.findRequiredViewAsType(source, R.id.image_bg1, "field 'imageBg1'", ImageView.class);
        target.tsRank = Utils.findRequiredViewAsType(source, R.id.ts_rank, "field 'tsRank'", TextSwitcher.class);
        // circleScaleView is a custom widget but is wired the same way, so its taps also reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.circleScaleView, "field 'circleScaleView' and method 'onViewClicked'");
        target.circleScaleView = Utils.castView(view, R.id.circleScaleView, "field 'circleScaleView'", CircleScaleView.class);
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three DataView fields and the remaining views are only looked up and cast; they get
        // no listeners, so unbind has nothing to detach for them.
        target.dataView1 = Utils.findRequiredViewAsType(source, R.id.dataView1, "field 'dataView1'", DataView.class);
        target.dataView2 = Utils.findRequiredViewAsType(source, R.id.dataView2, "field 'dataView2'", DataView.class);
        target.dataView3 = Utils.findRequiredViewAsType(source, R.id.dataView3, "field 'dataView3'", DataView.class);
        target.ivZhinanzhen = Utils.findRequiredViewAsType(source, R.id.iv_zhinanzhen, "field 'ivZhinanzhen'", ImageView.class);
        target.rankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'rankRv'", RecyclerView.class);
        target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
        target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    }

    /**
     * Copies target into a local and clears the field first, so a second call hits the null check
     * and throws instead of running the teardown twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        TeamRunDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the views. Any fragment
        // code that touches these fields after unbind will see null.
        target.gpsView = null;
        target.backIcon = null;
        target.tvTitle = null;
        target.setIcon = null;
        target.voiceIcon = null;
        target.rlRoot = null;
        target.designBottomSheetBar = null;
        target.fraBottomSheet = null;
        target.llBot = null;
        target.bottomSheetCoordinatorLayout = null;
        target.llHideData = null;
        target.llChangeMap = null;
        target.llGiveUp = null;
        target.imageBg1 = null;
        target.tsRank = null;
        target.circleScaleView = null;
        target.dataView1 = null;
        target.dataView2 = null;
        target.dataView3 = null;
        target.ivZhinanzhen = null;
        target.rankRv = null;
        target.tvAim = null;
        target.tvSum = null;
        target.ivXiala = null;

        // Listener removal uses the stored views rather than the fragment fields, which are
        // already null here. Each listener holds the fragment, so detaching it removes that
        // reference from the view.
        view2131296806.setOnClickListener(null);
        view2131296806 = null;
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296347.setOnClickListener(null);
        view2131296347 = null;
    }
}
