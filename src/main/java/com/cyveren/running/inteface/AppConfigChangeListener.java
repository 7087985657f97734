/*
 * Callback contract whose single method receives an AppConfigInfo value.
 */
package com.cyveren.running.inteface;

import com.cyveren.running.entities.AppConfigInfo;

public interface AppConfigChangeListener {
    void changeConfig(AppConfigInfo info);
}
