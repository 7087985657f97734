/*
 * Connects the activity's annotated view fields and click methods to the views in a layout tree.
 * bind looks up each id through the Finder. It casts the result to the field's type, or stores the
 * plain View for fields declared as View, and attaches debouncing click listeners that call the
 * activity's share, apply and agree methods. unbind nulls the same fields so the activity stops
 * holding the views. Every lookup is required, so bind must run only after the layout holding all
 * listed ids is in place.
 */
package com.cyveren.running.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class GroupInfoActivity$$ViewBinder<T extends com.cyveren.running.group.activity.GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each lookup passes a text naming the field or
    // method it serves, so a missing id is reported against that member.
    View view;
    view = finder.findRequiredView(source, R.id.group_head_img, "field 'avartView'");
    target.avartView = finder.castView(view, R.id.group_head_img, "field 'avartView'");
    view = finder.findRequiredView(source, R.id.group_avarta_img_bg, "field 'mAvartaBgView'");
    target.mAvartaBgView = finder.castView(view, R.id.group_avarta_img_bg, "field 'mAvartaBgView'");
    view = finder.findRequiredView(source, R.id.group_lv_tv, "field 'groupLv'");
    target.groupLv = finder.castView(view, R.id.group_lv_tv, "field 'groupLv'");
    view = finder.findRequiredView(source, R.id.group_No_tv, "field 'groupNo'");
    target.groupNo = finder.castView(view, R.id.group_No_tv, "field 'groupNo'");
    view = finder.findRequiredView(source, R.id.group_count_tv, "field 'memberCount'");
    target.memberCount = finder.castView(view, R.id.group_count_tv, "field 'memberCount'");
    view = finder.findRequiredView(source, R.id.group_today_run, "field 'mRun'");
    target.mRun = finder.castView(view, R.id.group_today_run, "field 'mRun'");
    view = finder.findRequiredView(source, R.id.group_dynamic, "field 'mDynamic'");
    target.mDynamic = finder.castView(view, R.id.group_dynamic, "field 'mDynamic'");
    view = finder.findRequiredView(source, R.id.group_information, "field 'mInformation'");
    target.mInformation = finder.castView(view, R.id.group_information, "field 'mInformation'");
    view = finder.findRequiredView(source, R.id.group_today_line, "field 'todayLine'");
    // todayLine, dynamicLine, infoLine and bottomView are declared as plain View, so the found
    // view is stored without a cast.
    target.todayLine = view;
    view = finder.findRequiredView(source, R.id.group_dynamic_line, "field 'dynamicLine'");
    target.dynamicLine = view;
    view = finder.findRequiredView(source, R.id.group_info_line, "field 'infoLine'");
    target.infoLine = view;
    view = finder.findRequiredView(source, R.id.group_join_apply, "field 'joinApply'");
    target.joinApply = finder.castView(view, R.id.group_join_apply, "field 'joinApply'");
    view = finder.findRequiredView(source, R.id.group_join_agree, "field 'joinAgree'");
    target.joinAgree = finder.castView(view, R.id.group_join_agree, "field 'joinAgree'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    // The three click views are looked up but never stored in fields. Only their listeners, which
    // capture target, keep the link to the activity.
    view = finder.findRequiredView(source, R.id.group_join_apply_tv, "method 'viewGroupApply'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled. A quick double tap on the apply button therefore triggers viewGroupApply once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.viewGroupApply();
        }
      });
    view = finder.findRequiredView(source, R.id.group_join_agree_tv, "method 'viewGroupAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.viewGroupAgree();
        }
      });
    view = finder.findRequiredView(source, R.id.share_btn, "method 'groupShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.groupShare();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // unbind clears the fields only. The click listeners set in bind stay on their views until
    // those views are discarded.
    target.avartView = null;
    target.mAvartaBgView = null;
    target.groupLv = null;
    target.groupNo = null;
    target.memberCount = null;
    target.mRun = null;
    target.mDynamic = null;
    target.mInformation = null;
    target.todayLine = null;
    target.dynamicLine = null;
    target.infoLine = null;
    target.joinApply = null;
    target.joinAgree = null;
    target.bottomView = null;
  }
}
