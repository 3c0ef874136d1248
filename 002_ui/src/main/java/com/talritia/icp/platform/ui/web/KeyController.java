/*
 * Serves one endpoint that returns a new string from StringRandom.RandomString(16) on each call.
 */
package com.talritia.icp.platform.ui.web;

import com.talritia.icp.platform.ui.utils.StringRandom;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class KeyController {
	
	/**
	 * ResponseBody makes the generated string the raw HTTP reply rather than a view name.
	 */
	@RequestMapping(value = "/n/assemblexx")
    @ResponseBody
    public String getKey(HttpServletRequest req,Model model) {
		
		return StringRandom.RandomString(16);
    }

}
