/*
 * Callback contract whose single method, onParseSuccess, receives a RunTrailEntity.
 */
package com.cyveren.running.inteface;

import com.cyveren.running.entities.RunTrailEntity;

public interface RunTrailFragView {
    void onParseSuccess(RunTrailEntity entity);
}
