/*
 * Maps page URLs under /bil/baseconfig to view names, each behind the authority its screen needs,
 * so the browser receives a page template rather than JSON. Two handlers copy a request parameter
 * into a request attribute so the rendered edit page knows which record it is showing.
 */
package com.talritia.icp.platform.ui.web.billing.baseconfig;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/bil/baseconfig")
public class BaseconfigPageRutern {
	
	@PreAuthorize("hasAnyAuthority('switchCRM')")
	@RequestMapping(value = { "/cromForm" })
	public String cromForm() {
		return "/bill/BLying/CRMform/crmForm";
	}
	
	@PreAuthorize("hasAnyAuthority('validityZhang')")
	@RequestMapping(value = { "/indate" })
	public String indate() {
		return "/bill/BLying/Validity/indate";
	}
	
	@PreAuthorize("hasAnyAuthority('typeZhang')")
	@RequestMapping(value = { "/ledger" })
	public String ledger() {
		return "/bill/BLying/Ledger/ledger";
	}
	
	@PreAuthorize("hasAnyAuthority('typeZhang')")
	@RequestMapping(value = { "/amend" })
	public String amend(HttpServletRequest request,String balanceTypeId) {
		request.setAttribute("balanceTypeId", balanceTypeId);
		return "/bill/BLying/Ledger/amend";
	}

	@PreAuthorize("hasAnyAuthority('mannerPay')")
	@RequestMapping(value = { "/jiaofei" })
	public String jiaofei() {
		return "/bill/BLying/Payment/jiaofei";
	}
	
	@PreAuthorize("hasAnyAuthority('mannerPay')")
	@RequestMapping(value = { "/newJiaofei" })
	public String newJiaofei() {
		return "/bill/BLying/Payment/newJiaofei";
	}
	
	@PreAuthorize("hasAnyAuthority('mannerPay')")
	@RequestMapping(value = { "/amendJiaofei" })
	public String amendJiaofei(HttpServletRequest request,String paymentMethod) {
		request.setAttribute("paymentMethod", paymentMethod);
		return "/bill/BLying/Payment/amendJiaofei";
	}
	
}
