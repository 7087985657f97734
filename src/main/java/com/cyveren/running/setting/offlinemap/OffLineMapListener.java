package com.cyveren.running.setting.offlinemap;

/**
 * Told when the shared offline map manager has become ready to use.
 */
public interface OffLineMapListener {
    void onVerifyComplete();
}
