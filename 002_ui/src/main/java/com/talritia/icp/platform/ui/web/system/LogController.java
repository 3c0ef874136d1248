/*
 * Serves the operation-log page and a paged JSON search over operation logs, both guarded by the
 * operationLog authority. The search goes through the same LogMgmt facade that the other system
 * controllers call to write log entries.
 */
package com.talritia.icp.platform.ui.web.system;

import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value ="/sys")
public class LogController {
	private static final Logger logger = LoggerFactory.getLogger(LogController.class);
	
	@Autowired
	private LogMgmt logMgmt;

	@PreAuthorize("hasAuthority('operationLog')")
	@RequestMapping(value = "/operationLog")
	public String showOperationLogView() {
		return "system/log/operationLog";
	}

	@PreAuthorize("hasAuthority('operationLog')")
	@RequestMapping(value = "/getOperationLog/{pageNumber}/{pageSize}")
	@ResponseBody
	public Object getOperationLog(@PathVariable(name = "pageSize", required = false) int pageSize,
			@PathVariable(name="pageNumber", required = true) int pageNumber, @RequestBody OperateLog oprLog) {
		// The URL carries pageNumber then pageSize, but the facade receives pageSize first.
		// Because both are segments of the path template, a request matches only when both are
		// present, whatever required says. The OperateLog body serves as the filter.
		ResultInfo result = logMgmt.getOperationLog(pageSize, pageNumber, oprLog);
		return result;
	}


}
