/*
 * Spring MVC page controller under the same /bil/abnormal prefix as the JSON handlers, returning
 * view names for the abnormal record screens, each guarded by one authority. vilVin is the
 * exception: it returns a boolean VIN check as the response body.
 */
package com.talritia.icp.platform.ui.web.billing.abnormal;

import com.talritia.icp.platform.ui.utils.ValidateUtil;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/bil/abnormal")
public class AbnormalPageReturn {

	@PreAuthorize("hasAnyAuthority('getHandle')")
	@RequestMapping("/handle")
	public String handle() {
		return "bill/Bexception/record/congDian";
	}

	@PreAuthorize("hasAnyAuthority('getHandle')")
	@RequestMapping("/addAbnormal")
	public String addAbnormal() {
		return "bill/Bexception/record/newCong";
	}

	@PreAuthorize("hasAnyAuthority('getHandle')")
	@RequestMapping("/uptAdnormal")
	public String uptAdnormal(HttpServletRequest request,String detailSeq) {
		// Passed on as a request attribute so the edit view can read which record it edits.
		request.setAttribute("detailSeq", detailSeq);
		return "bill/Bexception/record/alterCong";
	}

	@PreAuthorize("hasAnyAuthority('getAdio')")
	@RequestMapping("/adioAbnormal")
	public String adioAbnormal() {
		return "bill/Bexception/approval/cdShenhe";
	}

	@PreAuthorize("hasAnyAuthority('getExamina')")
	@RequestMapping("/examinationAndApproval")
	public String examinationAndApproval() {
		return "bill/Bexception/group/cdChongpi";
	}

	@PreAuthorize("hasAnyAuthority('getTerecord')")
	@RequestMapping("/toLaterecord")
	public String toLaterecord() {
		return "bill/Bexception/laterecord/laterecord";

	}

	@PreAuthorize("hasAnyAuthority('getQuartzd')")
	@RequestMapping("/toQuartzd")
	public String toQuartzd() {
		return "bill/Bexception/quartzd/quartzdd";
	}

	/**
	 * Mapped to "/aaaa", not to the method name, so the view is reached at /bil/abnormal/aaaa.
	 */
	@PreAuthorize("hasAnyAuthority('getQuartzd')")
	@RequestMapping("/aaaa")
	public String toCron() {
		return "bill/Bexception/quartzd/cron";

	}

	@PreAuthorize("hasAnyAuthority('getHandle')")
	@RequestMapping("/vilVin")
	@ResponseBody
	public boolean vilVin(String svin) {
		// The result comes entirely from ValidateUtil.validateVIN and is written to the body as
		// true or false; svin is null when the parameter is omitted.
		return ValidateUtil.validateVIN(svin);
	}

}
