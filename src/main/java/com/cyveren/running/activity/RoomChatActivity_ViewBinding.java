/*
 * Connects RoomChatActivity's fields to the views in its layout and sends clicks from seven views
 * to the activity's single onViewClicked. The constructor looks up each required view by id, casts
 * it to the field's declared type and assigns it. Each clickable view is also kept in a private
 * field so unbind can detach its listener. Two of the clickable views, bt_exit_room and
 * ll_click_chat, get listeners but no activity field. unbind clears the sixteen fields and the
 * seven listeners, and throws if it is called a second time.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.JudgeNestedScrollView;

/**
 * Class RoomChatActivity_ViewBinding.RoomChatActivity_ViewBinding
 *            Field tvTitle
 *            Field iconSet
 *            Field iconSound
 *            Field creatorHeadImg
 *            Field creatorName
 *            Field creatorLevel
 *            Field llFinishTeam
 *            Field gridView
 *            Field scrollView
 *            Field listView
 *            Field ivStart
 *            Field llChatList
 *            Field tvExitRoom
 *            Field root
 *            Field flCreatorHeadImg
 *            Field llBot
 *            Method onViewClicked
 *            Method onViewClicked
 *            Method onViewClicked
 *            Method onViewClicked
 *            Method onViewClicked
 *            Method onViewClicked
 *            Method onViewClicked
 */
public class RoomChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RoomChatActivity target;

  /**
   * The seven view fields below hold the clickable views in the order they are bound, so unbind
   * can remove each listener.
   */
  private View view2131296714;

  private View view2131296715;

  private View view2131296999;

  private View view2131296864;

  private View view2131297726;

  private View view2131296350;

  private View view2131296979;

  @UiThread
  public RoomChatActivity_ViewBinding(RoomChatActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomChatActivity_ViewBinding(final RoomChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The settings icon is both a field and a click source. A missing id makes the lookup throw
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.icon_set, "field 'iconSet' and method 'onViewClicked'");
    target.iconSet = Utils.castView(view, R.id.icon_set, "field 'iconSet'", ImageButton.class);
    view2131296714 = view;
    // Every listener calls the same onViewClicked, so the activity must switch on the view id to
    // tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_sound, "field 'iconSound' and method 'onViewClicked'");
    target.iconSound = Utils.castView(view, R.id.icon_sound, "field 'iconSound'", ImageButton.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in one step; a view of the wrong type also makes
    // the lookup fail.
    target.creatorHeadImg = Utils.findRequiredViewAsType(source, R.id.creator_head_img, "field 'creatorHeadImg'", CircleImageView.class);
    target.creatorName = Utils.findRequiredViewAsType(source, R.id.creator_name, "field 'creatorName'", TextView.class);
    target.creatorLevel = Utils.findRequiredViewAsType(source, R.id.creator_level, "field 'creatorLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish_team, "field 'llFinishTeam' and method 'onViewClicked'");
    target.llFinishTeam = Utils.castView(view, R.id.ll_finish_team, "field 'llFinishTeam'", LinearLayout.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridLayout.class);
    // The field is typed as JudgeNestedScrollView, so the layout must use that widget for this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChatList = Utils.findRequiredViewAsType(source, R.id.ll_chat_list, "field 'llChatList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_room, "field 'tvExitRoom' and method 'onViewClicked'");
    target.tvExitRoom = Utils.castView(view, R.id.tv_exit_room, "field 'tvExitRoom'", TextView.class);
    view2131297726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.flCreatorHeadImg = Utils.findRequiredViewAsType(source, R.id.fl_creator_head_img, "field 'flCreatorHeadImg'", FrameLayout.class);
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
    // The exit-room button is bound only for clicks. The activity has no field for it, and it
    // reaches onViewClicked under its own id.
    view = Utils.findRequiredView(source, R.id.bt_exit_room, "method 'onViewClicked'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chat area is bound the same way: click handling only, with no field.
    view = Utils.findRequiredView(source, R.id.ll_click_chat, "method 'onViewClicked'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomChatActivity target = this.target;
    // Throws on a second call instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity stops referring to the view
    // tree.
    target.tvTitle = null;
    target.iconSet = null;
    target.iconSound = null;
    target.creatorHeadImg = null;
    target.creatorName = null;
    target.creatorLevel = null;
    target.llFinishTeam = null;
    target.gridView = null;
    target.scrollView = null;
    target.listView = null;
    target.ivStart = null;
    target.llChatList = null;
    target.tvExitRoom = null;
    target.root = null;
    target.flCreatorHeadImg = null;
    target.llBot = null;

    // Detaches all seven listeners, including the two field-less views, so none of the anonymous
    // listeners keeps the activity reachable.
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131297726.setOnClickListener(null);
    view2131297726 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
  }
}
