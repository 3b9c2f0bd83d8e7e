/*
 * Pairs an id with two boxed Long values, timestamp and timeStart, each null until set, as a plain
 * mutable bean with no logic.
 */
package com.elnezo.android.non_sync_database.model;

public class MonitoringTimestamp {
	private Long id, timestamp, timeStart;

	public Long getId() {
		return id;
	}

	public Long getTimeStart() {
		return timeStart;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTimeStart(Long timeStart) {
		this.timeStart = timeStart;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
}
