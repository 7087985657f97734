/*
 * Declares the view, model and presenter types for a plain web page; each is an empty extension of
 * the matching base MVP type.
 */
package com.cyveren.running.common.activity.web.mvp;

import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

/**
 * 常规基本webView的mvp模式抽象层
 */

public interface BaseWebContract {

    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
