/*
 * Carries a city, up to three column strings, a rich-text body and a boolean flag as a
 * serializable bean, filled either field by field or through the five-argument constructor. Its
 * equals, hashCode and toString all cover the same six instance fields.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;
import java.util.Objects;

public class ColumnContent implements Serializable {
	private String city;
	private String firstColumn;
	private String secondaryColumn;
	private String thiredColumn;
	/**
	 * Primitive, so it defaults to false and is never null; the five-argument constructor does not
	 * set it, leaving it false until setFlag is called.
	 */
	private boolean flag;
	private String richText;

	private static final long serialVersionUID = 1L;
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getFirstColumn() {
		return firstColumn;
	}
	public void setFirstColumn(String firstColumn) {
		this.firstColumn = firstColumn;
	}
	public String getSecondaryColumn() {
		return secondaryColumn;
	}
	public void setSecondaryColumn(String secondaryColumn) {
		this.secondaryColumn = secondaryColumn;
	}
	public String getThiredColumn() {
		return thiredColumn;
	}
	public void setThiredColumn(String thiredColumn) {
		this.thiredColumn = thiredColumn;
	}
	public String getRichText() {
		return richText;
	}
	public void setRichText(String richText) {
		this.richText = richText;
	}
	/**
	 * Static accessor for the serialVersionUID constant; it returns 1 to every caller and reads no
	 * instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ColumnContent that = (ColumnContent) o;
		// The primitive flag is compared with == first, then each string through null-safe
		// Objects.equals; the getClass check above keeps subclass instances unequal.
		return flag == that.flag &&
				Objects.equals(city, that.city) &&
				Objects.equals(firstColumn, that.firstColumn) &&
				Objects.equals(secondaryColumn, that.secondaryColumn) &&
				Objects.equals(thiredColumn, that.thiredColumn) &&
				Objects.equals(richText, that.richText);
	}

	@Override
	public int hashCode() {
		return Objects.hash(city, firstColumn, secondaryColumn, thiredColumn, flag, richText);
	}

	public ColumnContent(String city, String firstColumn, String secondaryColumn, String thiredColumn, String richText) {
		this.city = city;
		this.firstColumn = firstColumn;
		this.secondaryColumn = secondaryColumn;
		this.thiredColumn = thiredColumn;
		this.richText = richText;
	}

	/**
	 * Leaves every string null and flag false, so two instances built this way compare equal.
	 */
	public ColumnContent() {
	}

	@Override
	public String toString() {
		return "ColumnContent{" +
				"city='" + city + '\'' +
				", firstColumn='" + firstColumn + '\'' +
				", secondaryColumn='" + secondaryColumn + '\'' +
				", thiredColumn='" + thiredColumn + '\'' +
				", flag=" + flag +
				", richText='" + richText + '\'' +
				'}';
	}
}
