package com.cyveren.running.base;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * Base of the earlier tabs that talk to the server through a presenter. Streams bound with
 * bindAutoDispose are disposed when the fragment is destroyed, and the presenter lets go of the
 * view then too.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mPresenter;

    private final CompletableSubject destroyed = CompletableSubject.create();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        destroyed.onComplete();
        super.onDestroy();
    }

    /**
     * Ties a stream's subscription to this fragment: it is disposed when the fragment is destroyed.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(new ScopeProvider() {
            @Override
            public CompletableSource requestScope() {
                return destroyed;
            }
        });
    }
}
