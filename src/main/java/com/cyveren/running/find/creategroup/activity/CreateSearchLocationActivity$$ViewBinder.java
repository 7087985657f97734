/*
 * Binds the location search screen's five views from the layout into the activity's fields and
 * wires the clear icon's click to the activity's clear method. The unbind method nulls the same
 * five fields.
 */
package com.cyveren.running.find.creategroup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class CreateSearchLocationActivity$$ViewBinder<T extends com.cyveren.running.find.creategroup.activity.CreateSearchLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the given description when the id
   * is absent from the layout, and castView then checks the view against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mInputEdit'");
    target.mInputEdit = (EditText) finder.castView(view, R.id.input_edit, "field 'mInputEdit'");
    view = finder.findRequiredView(source, R.id.non_text, "field 'mNonTextView'");
    target.mNonTextView = (TextView) finder.castView(view, R.id.non_text, "field 'mNonTextView'");
    // The clear icon is both a field and a click target, so its lookup description names both.
    view = finder.findRequiredView(source, R.id.editor_delete_clear_icon, "field 'mClearEditorView' and method 'onViewClickClearSearchEditor'");
    target.mClearEditorView = (ImageView) finder.castView(view, R.id.editor_delete_clear_icon, "field 'mClearEditorView'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // clears the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClickClearSearchEditor();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listener stays attached to the icon
   * view.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mInputEdit = null;
    target.mNonTextView = null;
    target.mClearEditorView = null;
  }
}
