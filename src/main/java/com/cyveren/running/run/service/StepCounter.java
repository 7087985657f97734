package com.cyveren.running.run.service;

/**
 * The steps counted since StepCounterService started; StepListener adds to it and the run service
 * reads it once a minute for the run's step record.
 */
public class StepCounter {
    public static int stepCount;
}
