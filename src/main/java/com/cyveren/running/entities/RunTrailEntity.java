/*
 * Groups the data used to draw a run's track on an AMap map: route points, bound points, per-point
 * colours, and LatLng markers keyed by int in a SparseArray. All of it is created empty and
 * exposed as public fields.
 */
package com.cyveren.running.entities;

import android.util.SparseArray;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RunTrailEntity {

  /** 绘制轨迹Entity */
  public List<LatLng> routeList = new ArrayList<>();
  /** 获取边界轨迹Entity */
  public List<LatLng> boundsList = new ArrayList<>();
  /** 获取轨迹节点颜色Entity */
  public List<Integer> colorsList = new ArrayList<>();
  /** 标记关键点 */
  public SparseArray<LatLng> kmNodePoints;

  public RunTrailEntity() {
    kmNodePoints = new SparseArray<>();
    // 清空集合对象
    routeList.clear();
    boundsList.clear();
    colorsList.clear();
    kmNodePoints.clear();
  }
}
