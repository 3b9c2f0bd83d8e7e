/*
 * Holds one record's id, a string id and two text payloads, a GeoJSON string and a contour string,
 * as a plain mutable bean with no logic or validation.
 */
package com.elnezo.android.non_sync_database.model;

public class GeoJson {
	/**
	 * Boxed Long, so the id stays null until a caller sets it.
	 */
	private Long id;
	private String dbId;
	private String geoJsonString;
	private String contourString;

	public String getContourString() {
		return contourString;
	}

	public String getDbId() {
		return dbId;
	}

	public String getGeoJsonString() {
		return geoJsonString;
	}

	public Long getId() {
		return id;
	}

	public void setContourString(String contourString) {
		this.contourString = contourString;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}

	public void setGeoJsonString(String geoJsonString) {
		this.geoJsonString = geoJsonString;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
