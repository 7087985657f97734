package com.cyveren.running.common.fragment;

import android.support.v4.app.Fragment;

/**
 * Common base of the generation-B fragments (LazyFragment and the tab fragments built on it).
 */
public abstract class BaseFragment extends Fragment {
}
