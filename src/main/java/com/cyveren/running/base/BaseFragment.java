/*
 * Base for fragments built from one layout: onCreateView inflates getLayoutId() without attaching
 * it to the container, binds ButterKnife fields to it, then calls initView with it and the saved
 * state.
 */
package com.cyveren.running.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, so subclasses can use bound fields here.
        initView(view, savedInstanceState);
        return view;
    }
   @Override
    public void onDestroyView() {
       super.onDestroyView();
   }
}
