/*
 * Records for one track id when the last live check ran, and two flags: whether a violation was
 * found and whether the type is unchecked.
 */
package com.elnezo.android.non_sync_database.model;

public class UnknownRulecheckStatus {
	private Long id;
	/**
	 * Primitive long, unlike the boxed id, so it reads as 0 until set rather than null.
	 */
	private long lastLiveCheck;
	private String trackId;

	private boolean hasViolation, isTypeUnchecked;

	public Long getId() {
		return id;
	}

	public long getLastLiveCheck() {
		return lastLiveCheck;
	}

	public String getTrackId() {
		return trackId;
	}

	public boolean hasViolation() {
		return hasViolation;
	}

	public boolean isTypeUnchecked() {
		return isTypeUnchecked;
	}

	public void setHasViolation(boolean hasViolation) {
		this.hasViolation = hasViolation;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLastLiveCheck(long lastLiveCheck) {
		this.lastLiveCheck = lastLiveCheck;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public void setTypeUnchecked(boolean typeUnchecked) {
		isTypeUnchecked = typeUnchecked;
	}
}
