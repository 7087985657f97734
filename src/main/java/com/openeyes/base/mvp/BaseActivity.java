package com.openeyes.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.openeyes.base.app.ActivityStack;

import butterknife.ButterKnife;

/**
 * Base of the MVP screens. The presenter and model are made from the type arguments, the layout
 * from getLayoutId; then initPresenter (which attaches view and model) and initView run.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends FragmentActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    /**
     * Height of the status bar strip a translucent screen pads its title with.
     */
    protected int mPaddingHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStack.getInstance().add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Returns 0 when the platform defines no status_bar_height dimen.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();
}
