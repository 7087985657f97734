/*
 * Pairs a run summary bean with an assist bean in public fields; the empty constructor leaves both
 * null.
 */
package com.cyveren.running.run.server.beans;

public class InitLaunchData {
    public RealRunSumBean sumData;
    public RunAssistBean assistData;

    public InitLaunchData() {

    }

    public InitLaunchData(RealRunSumBean sumData, RunAssistBean assistData) {
        this.sumData = sumData;
        this.assistData = assistData;
    }

}
