package com.cyveren.running.voice;

import java.util.Collection;

/**
 * Checks on objects the voice player is given.
 */
public class ObjectUtil {

    /** True for a null collection or one with no element. */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
