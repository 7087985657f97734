/*
 * Holds public fields c and p, read and written directly.
 */
package com.cyveren.running.find.compaigns.enrolls.entity;

import java.util.List;

public class ShoeData {

    public List<String> c;
    public String p;

}
