package com.cyveren.running.runrecord.delegate;

/**
 * Told by the graphic (chart) page of a run record or path live the altitude figures it worked out
 * from the route, so the host screen can show them: climb, descent and average altitude.
 */
public interface RunAltitudeDelegate {
    void onRefreshAltitudes(double upHeight, double downHeight, double avgAltitude);
}
