package com.cyveren.running.run.service;

/**
 * Speed bounds (m/s) of the run's speed check; the "run_status_update_monitor_speed" broadcast
 * sets them (3.0 and 2.8 when its extras are missing).
 */
public class SpeedMonitor {
    public double maxSpeed = 3.0d;
    public double minSpeed = 2.8d;
}
