/*
 * Holds a new state and an old state of a product offer side by side: the offer itself plus its
 * area list and its channel list, each with a New slot and an Old slot. Equality and hashing are
 * built from all six slots, so two instances match only when every offer and list pair matches.
 * The types BbProdOffer, BbProdOfferArea and BbProdOfferChannel come from the same package.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;
import java.util.List;

public class BbProdOfferChangeText implements Serializable {
   
	private static final long serialVersionUID = 1L;
	
	private BbProdOffer bpoNew;
	private BbProdOffer bpoOld;
	private List<BbProdOfferArea> bpoAreaListNew;
	private List<BbProdOfferArea> bpoAreaListOld;
	private List<BbProdOfferChannel> bpoChannelListNew;
	private List<BbProdOfferChannel> bpoChannelListOld;
	
	public BbProdOffer getBpoNew() {
		return bpoNew;
	}
	public void setBpoNew(BbProdOffer bpoNew) {
		this.bpoNew = bpoNew;
	}
	public BbProdOffer getBpoOld() {
		return bpoOld;
	}
	public void setBpoOld(BbProdOffer bpoOld) {
		this.bpoOld = bpoOld;
	}
	public List<BbProdOfferArea> getBpoAreaListNew() {
		return bpoAreaListNew;
	}
	public void setBpoAreaListNew(List<BbProdOfferArea> bpoAreaListNew) {
		this.bpoAreaListNew = bpoAreaListNew;
	}
	public List<BbProdOfferArea> getBpoAreaListOld() {
		return bpoAreaListOld;
	}
	public void setBpoAreaListOld(List<BbProdOfferArea> bpoAreaListOld) {
		this.bpoAreaListOld = bpoAreaListOld;
	}
	public List<BbProdOfferChannel> getBpoChannelListNew() {
		return bpoChannelListNew;
	}
	public void setBpoChannelListNew(List<BbProdOfferChannel> bpoChannelListNew) {
		this.bpoChannelListNew = bpoChannelListNew;
	}
	public List<BbProdOfferChannel> getBpoChannelListOld() {
		return bpoChannelListOld;
	}
	public void setBpoChannelListOld(List<BbProdOfferChannel> bpoChannelListOld) {
		this.bpoChannelListOld = bpoChannelListOld;
	}
	/**
	 * Folds the six fields together with multiplier 31, starting from 1, and a null field adds 0.
	 * With every field null the result is 31 to the sixth power, 887503681. The value follows the
	 * lists' current contents, so changing a list after the object is placed in a hash-based
	 * collection gives it a different hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bpoAreaListNew == null) ? 0 : bpoAreaListNew.hashCode());
		result = prime * result + ((bpoAreaListOld == null) ? 0 : bpoAreaListOld.hashCode());
		result = prime * result + ((bpoChannelListNew == null) ? 0 : bpoChannelListNew.hashCode());
		result = prime * result + ((bpoChannelListOld == null) ? 0 : bpoChannelListOld.hashCode());
		result = prime * result + ((bpoNew == null) ? 0 : bpoNew.hashCode());
		result = prime * result + ((bpoOld == null) ? 0 : bpoOld.hashCode());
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
		BbProdOfferChangeText other = (BbProdOfferChangeText) obj;
		if (bpoAreaListNew == null) {
			if (other.bpoAreaListNew != null)
				return false;
		} else if (!bpoAreaListNew.equals(other.bpoAreaListNew))
			return false;
		if (bpoAreaListOld == null) {
			if (other.bpoAreaListOld != null)
				return false;
		} else if (!bpoAreaListOld.equals(other.bpoAreaListOld))
			return false;
		if (bpoChannelListNew == null) {
			if (other.bpoChannelListNew != null)
				return false;
		} else if (!bpoChannelListNew.equals(other.bpoChannelListNew))
			return false;
		if (bpoChannelListOld == null) {
			if (other.bpoChannelListOld != null)
				return false;
		} else if (!bpoChannelListOld.equals(other.bpoChannelListOld))
			return false;
		if (bpoNew == null) {
			if (other.bpoNew != null)
				return false;
		} else if (!bpoNew.equals(other.bpoNew))
			return false;
		if (bpoOld == null) {
			if (other.bpoOld != null)
				return false;
		} else if (!bpoOld.equals(other.bpoOld))
			return false;
		return true;
	}
	@Override
	public String toString() {
		// Nested offers and list elements print through their own toString methods, and a null
		// slot prints as null.
		return "BbProdOfferChangeText [bpoNew=" + bpoNew + ", bpoOld=" + bpoOld + ", bpoAreaListNew=" + bpoAreaListNew
				+ ", bpoAreaListOld=" + bpoAreaListOld + ", bpoChannelListNew=" + bpoChannelListNew
				+ ", bpoChannelListOld=" + bpoChannelListOld + "]";
	}
	
	
	
	
	
    
}
