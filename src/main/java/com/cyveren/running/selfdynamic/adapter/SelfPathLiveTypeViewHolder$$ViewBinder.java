/*
 * Copies views from an inflated item layout into the path-live holder's package-visible fields,
 * and clears them again. bind looks up each id in the source through the ButterKnife Finder and
 * casts the view to the field's declared type. unbind nulls the same thirteen fields, so the
 * holder drops its view references.
 */
package com.cyveren.running.selfdynamic.adapter;

import butterknife.ButterKnife;

import com.cyveren.running.R;

/**
 * @see SelfPathLiveTypeViewHolder
 */
public class SelfPathLiveTypeViewHolder$$ViewBinder<T extends SelfPathLiveTypeViewHolder> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the layout has no view with
        // that id, so every id listed here must exist in the inflated layout. Each assignment
        // stands alone, so their order does not matter.
        target.mRootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'"), R.id.root_layout, "field 'mRootLayout'");
        target.mTimeView = finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTimeView'"), R.id.time, "field 'mTimeView'");
        target.mFirstImgView = finder.castView(finder.findRequiredView(source, R.id.first_img, "field 'mFirstImgView'"), R.id.first_img, "field 'mFirstImgView'");
        target.mContentView = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'"), R.id.content_tv, "field 'mContentView'");
        target.mDynamicContentLayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_content, "field 'mDynamicContentLayout'"), R.id.dynamic_content, "field 'mDynamicContentLayout'");
        target.mCommnentsLayout = finder.castView(finder.findRequiredView(source, R.id.comments_layout, "field 'mCommnentsLayout'"), R.id.comments_layout, "field 'mCommnentsLayout'");
        target.mCommentsTv = finder.castView(finder.findRequiredView(source, R.id.comments_tv, "field 'mCommentsTv'"), R.id.comments_tv, "field 'mCommentsTv'");
        target.mPraiseLayout = finder.castView(finder.findRequiredView(source, R.id.praise_layout, "field 'mPraiseLayout'"), R.id.praise_layout, "field 'mPraiseLayout'");
        target.mPraiseTv = finder.castView(finder.findRequiredView(source, R.id.praise_tv, "field 'mPraiseTv'"), R.id.praise_tv, "field 'mPraiseTv'");
        target.mForwardLayout = finder.castView(finder.findRequiredView(source, R.id.forward_layout, "field 'mForwardLayout'"), R.id.forward_layout, "field 'mForwardLayout'");
        target.mForwardTv = finder.castView(finder.findRequiredView(source, R.id.forward_tv, "field 'mForwardTv'"), R.id.forward_tv, "field 'mForwardTv'");
        // This binder takes the view at img_number_view as an ImageView, while the picture
        // holder's binder takes the same id as a TextView. Each holder therefore has to be
        // inflated from a layout whose view at this id has the matching type.
        target.mImgFlag = finder.castView(finder.findRequiredView(source, R.id.img_number_view, "field 'mImgFlag'"), R.id.img_number_view, "field 'mImgFlag'");
        target.mCoverView = finder.castView(finder.findRequiredView(source, R.id.path_cover, "field 'mCoverView'"), R.id.path_cover, "field 'mCoverView'");
    }

    @Override
    public void unbind(T target) {
        target.mRootLayout = null;
        target.mTimeView = null;
        target.mFirstImgView = null;
        target.mContentView = null;
        target.mDynamicContentLayout = null;
        target.mCommnentsLayout = null;
        target.mCommentsTv = null;
        target.mPraiseLayout = null;
        target.mPraiseTv = null;
        target.mForwardLayout = null;
        target.mForwardTv = null;
        target.mImgFlag = null;
        // Clearing mCoverView also changes behaviour: setActive and deactivate check it for null,
        // so after unbind they do nothing instead of driving a detached view.
        target.mCoverView = null;
    }
}
