/*
 * View contract: show and hide loading, report errors, and supply an AutoDispose converter.
 */
package com.cyveren.running.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void onError(Throwable throwable);
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
