package com.cyveren.running.run;

/**
 * Posted by the run engine on every tick: the run's state and its packet.
 */
public class RunDataEvent {
    private int run_status;
    private RunPacket runPacket;

    public int getRun_status() {
        return run_status;
    }

    public void setRun_status(int run_status) {
        this.run_status = run_status;
    }

    public RunPacket getRunPacket() {
        return runPacket;
    }

    public void setRunPacket(RunPacket runPacket) {
        this.runPacket = runPacket;
    }
}
