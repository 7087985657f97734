package com.cyveren.running.run.entity;

/**
 * The figures the run screen can show in its data cells: distance, time, current and average
 * pace, average speed, calories, altitude and climb.
 */
public enum RUN_DATA_TYPE {
    DISTANCE_TYPE, TIME_TYPE, PACE_TYPE, AVG_PACE_TYPE, AVG_SPEED_TYPE, CONSUME_TYPE, ALTITUDE_TYPE, CLIMB_TYPE
}
