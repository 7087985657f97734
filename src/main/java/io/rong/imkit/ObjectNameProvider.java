/*
 * Implemented by message entities to report their fixed type tag.
 */
package io.rong.imkit;

public interface ObjectNameProvider {
    String getObjName();
}
