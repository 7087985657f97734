/*
 * Carries an int type and position plus an optional payload: each three-argument constructor sets
 * either object or subjectName and leaves the other null.
 */
package com.cyveren.running.common.entity;

public class OnDispatchEvent {

    public int type;
    public int pos;
    public Object object;
    public String subjectName;

    public OnDispatchEvent(int t, int p) {
        type = t;
        pos = p;
    }

    public OnDispatchEvent(int t, int p, Object object) {
        type = t;
        pos = p;
        this.object = object;
    }

    public OnDispatchEvent(int t, int p, String subjectName) {
        type = t;
        pos = p;
        this.subjectName = subjectName;
    }

}
