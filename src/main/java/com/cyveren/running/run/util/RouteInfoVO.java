/*
 * Serializable holder for a route's long id, routeId, routeInfo, int isBackUp and routeLatlng
 * strings, with unvalidated getters and setters.
 */
package com.cyveren.running.run.util;

import java.io.Serializable;

public class RouteInfoVO implements Serializable{
	/**
	 * A fixed value lets previously serialized instances still deserialize; changing it makes them
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2212812870991487503L;
	private long id;
	private String routeId;
	private String routeInfo;
	/**
	 * A plain int, so any value passes through unchecked; it defaults to 0 when never set.
	 */
	private int isBackUp;
	private String routeLatlng;
	public long getId() {
		return id;
	}
	public int getIsBackUp() {
		return isBackUp;
	}
	public String getRouteId() {
		return routeId;
	}
	public String getRouteInfo() {
		return routeInfo;
	}
	public String getRouteLatlng() {
		return routeLatlng;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setIsBackUp(int isBackUp) {
		this.isBackUp = isBackUp;
	}
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
	public void setRouteInfo(String routeInfo) {
		this.routeInfo = routeInfo;
	}
	public void setRouteLatlng(String routeLatlng) {
		this.routeLatlng = routeLatlng;
	}
}
