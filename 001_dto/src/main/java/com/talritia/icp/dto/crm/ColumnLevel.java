/*
 * Groups three column strings into a serializable value object whose equality and hash depend on
 * all three, nulls included.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * changing members can make previously serialized instances incompatible.
 */
public class ColumnLevel implements Serializable {
    private String firstColumn;

    private String secondaryColumn;

    private String thiredColumn;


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


    @Override
    public int hashCode() {
        // A 31-multiplier fold with null counted as 0; with all three fields null the result is 31
        // × (31 × (31 × 1)) = 29791, so every empty instance shares that hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((firstColumn == null) ? 0 : firstColumn.hashCode());
        result = prime * result + ((secondaryColumn == null) ? 0 : secondaryColumn.hashCode());
        result = prime * result + ((thiredColumn == null) ? 0 : thiredColumn.hashCode());
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ColumnLevel other = (ColumnLevel) obj;
        // Each field repeats the same null-safe check: both null counts as a match, exactly one
        // null fails, otherwise String.equals decides.
        if (firstColumn == null) {
            if (other.firstColumn != null)
                return false;
        } else if (!firstColumn.equals(other.firstColumn))
            return false;
        if (secondaryColumn == null) {
            if (other.secondaryColumn != null)
                return false;
        } else if (!secondaryColumn.equals(other.secondaryColumn))
            return false;
        if (thiredColumn == null) {
            if (other.thiredColumn != null)
                return false;
        } else if (!thiredColumn.equals(other.thiredColumn))
            return false;
        return true;
    }


    @Override
    public String toString() {
        // Uses square brackets, unlike the braces in ColumnContent, and nulls appear as the word
        // null.
        return "ColumnLevel [firstColumn=" + firstColumn + ", secondaryColumn=" + secondaryColumn + ", thiredColumn="
                + thiredColumn + "]";
    }

}
