// Stand-in for iFlytek MSC's com.iflytek.cloud.InitListener: hears the engine's start result.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
