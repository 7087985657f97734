/*
 * Attaches the five views of the list's header row to a RunOnliveInteractTopViewHolder and
 * detaches them. bind finds each id under source through the finder, requiring it to be present
 * and casting it to the field's type; unbind sets the same five fields to null.
 */
package com.cyveren.running.find.runonlive.interacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class RunOnliveInteractTopViewHolder$$ViewBinder<T extends RunOnliveInteractTopViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The holder's constructor writes the rank label right after binding, so all five lookups
        // must succeed before that.
        target.mEventImgView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.event_img, "field 'mEventImgView'"), R.id.event_img, "field 'mEventImgView'");
        target.mFirstRankLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.first_rank_label, "field 'mFirstRankLabel'"), R.id.first_rank_label, "field 'mFirstRankLabel'");
        target.mFirstUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.first_name, "field 'mFirstUserName'"), R.id.first_name, "field 'mFirstUserName'");
        target.mHeadImageView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.first_head_img, "field 'mHeadImageView'"), R.id.first_head_img, "field 'mHeadImageView'");
        target.mFirstKmView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.first_kms, "field 'mFirstKmView'"), R.id.first_kms, "field 'mFirstKmView'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, bindTopUser on this holder would dereference null views, so it must
        // only run between bind and unbind.
        target.mEventImgView = null;
        target.mFirstRankLabel = null;
        target.mFirstUserName = null;
        target.mHeadImageView = null;
        target.mFirstKmView = null;
    }
}
