/*
 * Maps controller exceptions to error views and puts the exception on the request as "exception"
 * for the page to show.
 */
package com.talritia.icp.platform.ui.config;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.servlet.ModelAndView;

/**
 * 全局异常处理
 * 
 *
 */
@ControllerAdvice
public class WebExceptionHandler {
	@ExceptionHandler(value = AccessDeniedException.class)
	@ResponseStatus(value = HttpStatus.UNAUTHORIZED)
	public ModelAndView unauthenticatedException(HttpServletRequest request, AccessDeniedException ex) {
		ModelAndView mv = new ModelAndView();
		request.setAttribute("exception",ex);
		mv.setViewName("error/unauthorized");
		return mv;
	}

	/**
	 * Any other exception renders the error/500 view.
	 */
	@ExceptionHandler(value = Exception.class)
	public String operateExp(HttpServletRequest request, Exception ex) {
		request.setAttribute("exception", ex);
		return "error/500";
	}
}
