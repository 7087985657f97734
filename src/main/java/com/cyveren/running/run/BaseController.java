package com.cyveren.running.run;

/**
 * Base of a controller that does the work of a run screen for its view: the screen calls onDestroy
 * when it goes away, and the controller then lets go of the view so late results are dropped.
 */
public abstract class BaseController {

    public abstract void onDestroy();
}
