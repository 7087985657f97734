/*
 * Connects five views of the group card screen to a GroupCardActivity. bind finds each by id in
 * the source, casts it to the field's type and assigns it, and unbind sets the same five fields
 * back to null. The activity's ButterKnife.bind(this) call in onCreate is what runs bind.
 */
package com.cyveren.running.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupCardActivity$$ViewBinder<T extends GroupCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTitleView = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    target.backAcionView = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'"), R.id.back_action_image, "field 'backAcionView'");
    // mSend is the save button, editText the card text, and textView the remaining-character
    // counter.
    target.mSend = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.group_card_report_btn, "field 'mSend'"), R.id.group_card_report_btn, "field 'mSend'");
    target.editText = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.group_card_content, "field 'editText'"), R.id.group_card_content, "field 'editText'");
    target.textView = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.group_card_char, "field 'textView'"), R.id.group_card_char, "field 'textView'");
  }

  @Override 
  public void unbind(T target) {
    target.mTitleView = null;
    target.backAcionView = null;
    target.mSend = null;
    target.editText = null;
    target.textView = null;
  }
}
