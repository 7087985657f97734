// Stand-in for LinkedME's com.microquation.linkedme.android.LinkedME (plain stand-in, no LinkedME server):
// deep links arrive only if a run starts the app with them.
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();
    private boolean immediate;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public LinkedME setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }
}
