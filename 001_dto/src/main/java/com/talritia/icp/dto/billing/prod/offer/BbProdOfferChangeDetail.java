/*
 * Describes one itemised difference as plain fields with no checks: a type code, the action, the
 * item it touches, and the value before and after.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;

public class BbProdOfferChangeDetail implements Serializable {
	private Integer changeType;
	private String changeAction;
	private String changeItem;
	/**
	 * sourceValue and newValue are both Strings, so an old or new value that is not text must be
	 * converted to text before it is stored here.
	 */
	private String sourceValue;
	private String newValue;
	private static final long serialVersionUID = 1L;

	public Integer getChangeType() {
		return changeType;
	}

	public void setChangeType(Integer changeType) {
		this.changeType = changeType;
	}

	public String getChangeAction() {
		return changeAction;
	}

	public void setChangeAction(String changeAction) {
		this.changeAction = changeAction;
	}

	public String getChangeItem() {
		return changeItem;
	}

	public void setChangeItem(String changeItem) {
		this.changeItem = changeItem;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	

	@Override
	public String toString() {
		return "BbProdOfferChangeDetail [changeType=" + changeType + ", changeAction=" + changeAction + ", changeItem="
				+ changeItem + ", sourceValue=" + sourceValue + ", newValue=" + newValue + "]";
	}

	

	
	
   
    
}
