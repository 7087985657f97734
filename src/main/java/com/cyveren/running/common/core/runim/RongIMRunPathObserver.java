/*
 * Callback contract for receiving each parsed live running-path update.
 */
package com.cyveren.running.common.core.runim;

import io.rong.imkit.LivePathEntity;

/**
 * 直播路线更新
 */

public interface RongIMRunPathObserver {
    void updateInfo(LivePathEntity pathEntity);
}
