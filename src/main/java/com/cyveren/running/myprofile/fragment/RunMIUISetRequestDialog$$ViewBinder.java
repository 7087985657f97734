/*
 * Wires RunMIUISetRequestDialog's title, content and error icon views and its two buttons from an
 * inflated layout. bind fetches each required view by id and casts it into the three fields. It
 * gives the cancel and ensure buttons debounced listeners that call onCancel and onEnsure without
 * passing the view. unbind clears the three fields and leaves the listeners attached.
 */
package com.cyveren.running.myprofile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RunMIUISetRequestDialog$$ViewBinder<T extends RunMIUISetRequestDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails the bind with an error naming the quoted field or method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.content, "field 'mTextContentView'");
    target.mTextContentView = finder.castView(view, R.id.content, "field 'mTextContentView'");
    view = finder.findRequiredView(source, R.id.icon_erro, "field 'mErroImageView'");
    target.mErroImageView = finder.castView(view, R.id.icon_erro, "field 'mErroImageView'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.ensure_btn, "method 'onEnsure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEnsure();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mTextContentView = null;
    target.mErroImageView = null;
  }
}
