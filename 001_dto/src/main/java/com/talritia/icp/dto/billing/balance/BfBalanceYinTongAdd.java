/*
 * Serializable holder pairing two BigDecimal totals, amount and txnAmt, with two int counters,
 * countc and countt; the counters start at 0, while the totals stay null until set.
 */
package com.talritia.icp.dto.billing.balance;

import java.io.Serializable;
import java.math.BigDecimal;

public class BfBalanceYinTongAdd implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigDecimal  amount;
	private BigDecimal  txnAmt;
	/**
	 * Primitive int, so a count can never be null; passing a null Integer to its setter throws
	 * NullPointerException on unboxing.
	 */
	private int  countc;
	private int  countt;
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public BigDecimal getTxnAmt() {
		return txnAmt;
	}
	public void setTxnAmt(BigDecimal txnAmt) {
		this.txnAmt = txnAmt;
	}
	public int getCountc() {
		return countc;
	}
	public void setCountc(int countc) {
		this.countc = countc;
	}
	public int getCountt() {
		return countt;
	}
	public void setCountt(int countt) {
		this.countt = countt;
	}
	@Override
	public String toString() {
		return "BfBalanceYinTongAdd [amount=" + amount + ", txnAmt=" + txnAmt + ", countc=" + countc + ", countt="
				+ countt + "]";
	}
	
	
	
}
