/*
 * Spring MVC controller under the bil prefix that renders the package-default list, add and modify
 * pages. It also exposes three JSON-body endpoints that read, save and update BfIndbBaseConfigT
 * records through the BfFavourPublicInfoTMgmt facade. Page handlers only pick views. Data handlers
 * log the incoming object, pass it to the facade and return the facade's string unchanged as the
 * response body.
 */
package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.platform.ui.facade.billing.BfFavourPublicInfoTMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 套餐规则维护
 */
@Controller
@RequestMapping(value = "bil")
public class BfFavourPublicInfoTController {
	
	private static final Logger logger = LoggerFactory
			.getLogger(BfFavourPublicInfoTController.class);
	
	@Autowired
	private BfFavourPublicInfoTMgmt bfFavourPublicInfoTMgmt;
	
	
	/**
	 * Spring Security checks the defaultCombo authority before this handler runs; callers without
	 * it get an access-denied error instead of the view.
	 */
	@PreAuthorize("hasAuthority('defaultCombo')")
	@RequestMapping(value = "/packageDefault")
	public String packageDefault(){
		return "bill/Account/PackageDefault";
	}
	
	@RequestMapping(value = "/packageDefaultAdd")
	public String packageDefaultAdd(){
		return "bill/Account/PackageDefault-Add";
	}
	
	@RequestMapping(value = "/packageDefaultModify")
	public String packageDefaultModify(HttpServletRequest req,String cityName,String cityCode){
		// cityName and cityCode come from request parameters and are exposed to the modify view as
		// request attributes; a missing parameter becomes a null attribute.
		req.setAttribute("cityName", cityName);
		req.setAttribute("cityCode", cityCode);
		return "bill/Account/PackageDefault-modify";
	}
	
	@RequestMapping(value = "/getBfFavourPublicInfoT")
	@ResponseBody
	public String getBfFavourPublicInfoT(@RequestBody BfIndbBaseConfigT bb){
		logger.info("getBfRuleConfigT,begin,param:"
				+ bb.toString());
		return bfFavourPublicInfoTMgmt.getBfFavourPublicInfoT(bb);
	}
	
	@RequestMapping(value = "/saveBfFavourPublicInfoT")
	@ResponseBody
	public String saveBfFavourPublicInfoT(@RequestBody BfIndbBaseConfigT bb){
		logger.info("saveBfFavourPublicInfoT,begin,param:"
				+ bb.toString());
		// The operator number is overwritten with the logged-in user's id, so any value the client
		// sent is ignored.
		bb.setOperWorkNo(UserUtils.getUser().getId());
		return bfFavourPublicInfoTMgmt.saveBfFavourPublicInfoT(bb);
	}
	
	@RequestMapping(value = "/updateBfFavourPublicInfoT")
	@ResponseBody
	public String updateBfFavourPublicInfoT(@RequestBody BfIndbBaseConfigT bb){
		logger.info("updateBfFavourPublicInfoT,begin,param:"
				+ bb.toString());
		bb.setOperWorkNo(UserUtils.getUser().getId());
		return bfFavourPublicInfoTMgmt.updateBfFavourPublicInfoT(bb);
	}
	
}
