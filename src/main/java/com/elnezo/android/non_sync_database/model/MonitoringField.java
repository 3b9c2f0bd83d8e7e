/*
 * Describes a monitored field as a mutable bean: a flag for whether it refers to an existing
 * field, that field's id, and a contour string.
 */
package com.elnezo.android.non_sync_database.model;

public class MonitoringField {
	private Long id;
	/**
	 * Primitive boolean, so it reads as false until set.
	 */
	private boolean isExistingField;
	private String existingFieldId, contourString;

	public String getContourString() {
		return contourString;
	}

	public String getExistingFieldId() {
		return existingFieldId;
	}

	public Long getId() {
		return id;
	}

	public boolean isExistingField() {
		return isExistingField;
	}

	public void setContourString(String contourString) {
		this.contourString = contourString;
	}

	public void setExistingFieldId(String existingFieldId) {
		this.existingFieldId = existingFieldId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsExistingField(boolean isExistingField) {
		this.isExistingField = isExistingField;
	}
}
