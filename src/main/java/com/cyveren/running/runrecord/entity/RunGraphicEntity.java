/*
 * Public, mutable holder for a run's altitude summary and chart series. The three lists start
 * empty and callers fill them directly.
 */
package com.cyveren.running.runrecord.entity;

import java.util.ArrayList;
import java.util.List;

public class RunGraphicEntity {

    public double avgAltitude;//平均海拔
    public double upHeight;//累计爬升 m
    public double downHeight;//累计下降 m
    public double upLength;//转化长度爬升
    public double downLength;   //转化长度下降

    public List<Float> altitudes = new ArrayList<>();

    public List<Integer> steps = new ArrayList<>();

    public List<Integer> minMaxLimits = new ArrayList<>();

}
