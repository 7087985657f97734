/*
 * Exposes a View's layout-param width and height as int getters and setters, so a property
 * animator can find and drive them by name. The @Keep marks stop these methods from being
 * stripped. Each setter calls requestLayout so the new size is measured again.
 */
package com.cyveren.running.widget;

import android.support.annotation.Keep;
import android.view.View;

public class ViewWrapper {

        private View mTarget;

        public ViewWrapper(View target) {
            this.mTarget = target;
        }

        /**
         * 该属性是属于 属性动画 的
         * 属性动画要求有 get 和 set 方法,所以要封装一个操作 View 的类
         */
        @Keep
        public int getWidth() {
            // Returns 0 when there is no target; the value may also be MATCH_PARENT or
            // WRAP_CONTENT, which are negative constants, not pixels.
            return mTarget != null ? mTarget.getLayoutParams().width : 0;
        }

        @Keep
        public void setWidth(int width) {
            if (null != mTarget) {
                mTarget.getLayoutParams().width = width;
                mTarget.requestLayout();
            }
        }

        @Keep
        public int getHeight() {
            return mTarget != null ? mTarget.getLayoutParams().height : 0;
        }

        @Keep
        public void setHeight(int height) {
            if (null != mTarget) {
                mTarget.getLayoutParams().height = height;
                mTarget.requestLayout();
            }
        }

}
