/*
 * Java entry point to native altitude processing in dataParser-lib, which is loaded when the class
 * initializes; every method here is native.
 */
package com.garvira.run;

public class AltitudeParser {
    static {
        System.loadLibrary("dataParser-lib");
    }

    public native String getId();

    public native AltitudeResult getResult();

    public native void onRelease();

    public native void onStart();

    public native double putAndGetUpHeight(double value);

    public native void putData(double value);
}
