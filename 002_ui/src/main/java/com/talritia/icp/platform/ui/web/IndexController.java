/*
 * Maps fixed URLs to view names for the entry, layout, error and login pages; only the login
 * handler reads request state, passing a one-time error message from the session to the page.
 */
package com.talritia.icp.platform.ui.web;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class IndexController {

	/**
	 * The empty path, "/" and "startenter" all resolve to the login view.
	 */
	@RequestMapping(value = { "", "/","startenter" })
	public String index() {
		return "/login";
	}

	@RequestMapping(value = "layout")
	public String layout() {
		return "layout/default";
	}

	@RequestMapping(value = { "/unauthorized" })
	public String unauthor() {
		return "error/unauthorized";
	}

	@RequestMapping(value = { "/error/404" })
	public String e404() {
		return "error/404";
	}
	
	@RequestMapping(value = { "/error/500" })
	public String e500() {
		return "error/500";
	}

	@RequestMapping(value = "/login")
	public String login(HttpServletRequest request) {
		Object obj = request.getSession().getAttribute("errorText");
		if (obj != null) {
			request.setAttribute("errorText", obj);
			// Removing the message from the session means a reload of the login page no longer
			// shows it.
			request.getSession().removeAttribute("errorText");
		}

		return "login";
	}

	@RequestMapping(value = "enterfirstpage")
	public String enterfirstpage() {
		return "enterfirstpage";
	}

}
