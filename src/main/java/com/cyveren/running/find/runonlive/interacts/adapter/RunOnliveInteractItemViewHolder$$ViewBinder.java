/*
 * Wires the seven views of a comment row into a RunOnliveInteractItemViewHolder and releases them
 * again. bind looks each id up under the source view through the finder, which requires the view
 * to exist and casts it to the field's type. unbind nulls the same seven fields, so the holder's
 * fields are only usable between the two calls.
 */
package com.cyveren.running.find.runonlive.interacts.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class RunOnliveInteractItemViewHolder$$ViewBinder<T extends RunOnliveInteractItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field is filled by a required lookup by id, and the quoted field name goes into the
        // finder's error text when the view is missing or has another type.
        target.mHeadImgView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.headImage, "field 'mHeadImgView'"), R.id.headImage, "field 'mHeadImgView'");
        target.mNickView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickName, "field 'mNickView'"), R.id.nickName, "field 'mNickView'");
        target.mAgeSexView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.age, "field 'mAgeSexView'"), R.id.age, "field 'mAgeSexView'");
        target.mLevelView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank, "field 'mLevelView'"), R.id.rank, "field 'mLevelView'");
        target.mTimeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTimeView'"), R.id.time, "field 'mTimeView'");
        target.mContentView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'"), R.id.content_tv, "field 'mContentView'");
        target.mRootLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'"), R.id.root_layout, "field 'mRootLayout'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments the holder no longer references its row views; bindComment and
        // onClick use these fields without null checks.
        target.mHeadImgView = null;
        target.mNickView = null;
        target.mAgeSexView = null;
        target.mLevelView = null;
        target.mTimeView = null;
        target.mContentView = null;
        target.mRootLayout = null;
    }
}
