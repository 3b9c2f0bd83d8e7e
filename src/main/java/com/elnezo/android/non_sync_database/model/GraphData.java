/*
 * Holds a polygon string, an interpolated index graph kept as JSON text, a config set, an index
 * type and a start and end time as a mutable bean. One accessor turns the stored graph text into a
 * Gson array on demand.
 */
package com.elnezo.android.non_sync_database.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

public class GraphData {
	private Long id;
	private String polygonString, interpolatedIndexGraph, configSet, indexType;

	/**
	 * Boxed Longs, so either time bound reads as null until set.
	 */
	private Long timeStart, timeEnd;

	public String getConfigSet() {
		return configSet;
	}

	public Long getId() {
		return id;
	}

	public String getIndexType() {
		return indexType;
	}

	public String getInterpolatedIndexGraph() {
		return interpolatedIndexGraph;
	}

	/**
	 * Parses the stored text again on every call with Gson's JsonParser. The text must hold a JSON
	 * array at its top level, because getAsJsonArray throws IllegalStateException for any other
	 * JSON element.
	 */
	public JsonArray getInterpolatedIndexGraphJson() {
		JsonParser parser = new JsonParser();
		JsonArray data = parser.parse(getInterpolatedIndexGraph()).getAsJsonArray();
		return data;
	}

	public String getPolygonString() {
		return polygonString;
	}

	public Long getTimeEnd() {
		return timeEnd;
	}

	public Long getTimeStart() {
		return timeStart;
	}

	public void setConfigSet(String configSet) {
		this.configSet = configSet;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}

	public void setInterpolatedIndexGraph(String interpolatedIndexGraph) {
		this.interpolatedIndexGraph = interpolatedIndexGraph;
	}

	public void setPolygonString(String polygonString) {
		this.polygonString = polygonString;
	}

	public void setTimeEnd(Long timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setTimeStart(Long timeStart) {
		this.timeStart = timeStart;
	}
}
