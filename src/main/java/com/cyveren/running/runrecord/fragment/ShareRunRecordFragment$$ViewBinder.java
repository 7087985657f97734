/*
 * Assigns the share dialog's five TextView fields from views found in the inflated layout, and
 * clears them again on unbind. bind looks up each id through the Finder, which requires that the
 * view exists and casts it to the field's type. The quoted description names the field in the
 * Finder's error reporting.
 */
package com.cyveren.running.runrecord.fragment;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ShareRunRecordFragment$$ViewBinder<T extends ShareRunRecordFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mWechatFriendShareView = finder.castView(
				finder.findRequiredView(source, R.id.share_wechat,
						"field 'mWechatFriendShareView'"), R.id.share_wechat,
				"field 'mWechatFriendShareView'");
		target.mWechatCommentsShareView = finder.castView(
				finder.findRequiredView(source,
						R.id.share_wechat_comments,
						"field 'mWechatCommentsShareView'"),
				R.id.share_wechat_comments, "field 'mWechatCommentsShareView'");
		target.mSinaShareView = finder.castView(finder
				.findRequiredView(source, R.id.sina, "field 'mSinaShareView'"),
				R.id.sina, "field 'mSinaShareView'");
		target.mQQShareView = finder.castView(finder
				.findRequiredView(source, R.id.qq, "field 'mQQShareView'"),
				R.id.qq, "field 'mQQShareView'");
		target.mPaoPaoView = finder.castView(
				finder.findRequiredView(source, R.id.paopao, ""),
				R.id.paopao, "");
	}

	@Override
	public void unbind(T target) {
		// unbind drops every view reference so the fragment stops holding views from a layout that
		// is gone.
		target.mWechatFriendShareView = null;
		target.mWechatCommentsShareView = null;
		target.mSinaShareView = null;
		target.mQQShareView = null;
		target.mPaoPaoView = null;
	}
}
