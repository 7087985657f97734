/*
 * Binds the fifteen view fields of PersonalMedalFragment to their layout ids and routes clicks on
 * look_frg_person to onViewClicked; unbind sets every one of those fields back to null.
 */
package com.cyveren.running.medal.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PersonalMedalFragment$$ViewBinder<T extends PersonalMedalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, which throws with the quoted field description if the id
    // is absent from the source, and castView converts the found view to the field's declared
    // type.
    target.imgFrgPerson = finder.castView((View) finder.findRequiredView(source, R.id.img_frg_person, "field 'imgFrgPerson'"), R.id.img_frg_person, "field 'imgFrgPerson'");
    target.currentFrgPerson = finder.castView((View) finder.findRequiredView(source, R.id.current_frg_person, "field 'currentFrgPerson'"), R.id.current_frg_person, "field 'currentFrgPerson'");
    target.titleFrgPerson = finder.castView((View) finder.findRequiredView(source, R.id.title_frg_person, "field 'titleFrgPerson'"), R.id.title_frg_person, "field 'titleFrgPerson'");
    target.remarksFrgPerson = finder.castView((View) finder.findRequiredView(source, R.id.remarks_frg_person, "field 'remarksFrgPerson'"), R.id.remarks_frg_person, "field 'remarksFrgPerson'");
    target.timeFrgPerson = finder.castView((View) finder.findRequiredView(source, R.id.time_frg_person, "field 'timeFrgPerson'"), R.id.time_frg_person, "field 'timeFrgPerson'");
    // The look view is fetched once and used both for the field and for the click listener, so its
    // description names both uses.
    View view = finder.findRequiredView(source, R.id.look_frg_person, "field 'lookFrgPerson' and method 'onViewClicked'");
    target.lookFrgPerson = finder.castView(view, R.id.look_frg_person, "field 'lookFrgPerson'");
    // The debouncing listener ignores rapid repeated clicks, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.logoMineMedal = finder.castView((View) finder.findRequiredView(source, R.id.logo_mine_medal, "field 'logoMineMedal'"), R.id.logo_mine_medal, "field 'logoMineMedal'");
    target.bottomLogoPerson = finder.castView((View) finder.findRequiredView(source, R.id.bottom_logo_person, "field 'bottomLogoPerson'"), R.id.bottom_logo_person, "field 'bottomLogoPerson'");
    target.linearContainer = finder.castView((View) finder.findRequiredView(source, R.id.linear_container, "field 'linearContainer'"), R.id.linear_container, "field 'linearContainer'");
    // No cast is needed here because the field is declared as a plain View.
    target.viewFrgMedal = finder.findRequiredView(source, R.id.view_frg_medal, "field 'viewFrgMedal'");
    target.imgHeadMedal = finder.castView((View) finder.findRequiredView(source, R.id.img_head_medal, "field 'imgHeadMedal'"), R.id.img_head_medal, "field 'imgHeadMedal'");
    target.textNameMedal = finder.castView((View) finder.findRequiredView(source, R.id.text_name_medal, "field 'textNameMedal'"), R.id.text_name_medal, "field 'textNameMedal'");
    target.textIdMedal = finder.castView((View) finder.findRequiredView(source, R.id.text_id_medal, "field 'textIdMedal'"), R.id.text_id_medal, "field 'textIdMedal'");
    target.relInfoMedal = finder.castView((View) finder.findRequiredView(source, R.id.rel_info_medal, "field 'relInfoMedal'"), R.id.rel_info_medal, "field 'relInfoMedal'");
    target.timeFrgPersonTemp = finder.castView((View) finder.findRequiredView(source, R.id.time_frg_person_temp, "field 'timeFrgPersonTemp'"), R.id.time_frg_person_temp, "field 'timeFrgPersonTemp'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view itself.
    target.imgFrgPerson = null;
    target.currentFrgPerson = null;
    target.titleFrgPerson = null;
    target.remarksFrgPerson = null;
    target.timeFrgPerson = null;
    target.lookFrgPerson = null;
    target.logoMineMedal = null;
    target.bottomLogoPerson = null;
    target.linearContainer = null;
    target.viewFrgMedal = null;
    target.imgHeadMedal = null;
    target.textNameMedal = null;
    target.textIdMedal = null;
    target.relInfoMedal = null;
    target.timeFrgPersonTemp = null;
  }
}
