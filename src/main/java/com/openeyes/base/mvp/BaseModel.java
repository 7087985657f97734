package com.openeyes.base.mvp;

/**
 * Marker for the model side of a contract: the model loads data and hands it back as Observables.
 */
public interface BaseModel {
}
