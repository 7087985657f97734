// Stand-in for the BQMM emoji SDK's com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ResourceHelper (the SDK is not in
// the tree): finds the host app's resources and a view's attributes by name, as the SDK, which has no R of its
// own, does. The SDK is set up with the host's context; here the host is the app's RunningApplication.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyveren.running.common.core.RunningApplication;

import java.util.Arrays;
import java.util.List;

public class ResourceHelper {

    /** A view's attribute found by readAttributes: its name, and its index in the set. */
    public interface AttributeCallback {
        void onAttribute(String name, AttributeSet attrs, int index);
    }

    /**
     * Hands each attribute of attrs whose name is one of names to the callback. The attributes are
     * matched by name, so the styleable they are declared in (styleableName) needs no lookup.
     */
    public static void readAttributes(AttributeSet attrs, String styleableName, AttributeCallback callback,
            String... names) {
        if (attrs == null) {
            return;
        }
        List<String> wanted = Arrays.asList(names);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (wanted.contains(name)) {
                callback.onAttribute(name, attrs, i);
            }
        }
    }

    /** The id of the host's resource of that type and name, 0 when it has none. */
    public static int getIdentifier(String type, String name) {
        Context context = RunningApplication.getInstance();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
