package com.cyveren.running.run.listener;

/**
 * Told by RunAnimationDialog when the start countdown has ended, with the route id of the run.
 */
public interface AnimCompleteListener {
    void OnAnimComplete(String routeId);
}
