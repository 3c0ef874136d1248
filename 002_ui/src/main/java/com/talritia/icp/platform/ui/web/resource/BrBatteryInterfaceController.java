/*
 * Exposes one JSON endpoint under /res that takes a list of battery interface records from the
 * request body, passes the list unchanged to the battery interface facade and returns whatever the
 * facade returns.
 */
package com.talritia.icp.platform.ui.web.resource;

import com.talritia.icp.dto.resource.BrBatteryInterface;
import com.talritia.icp.platform.ui.facade.resource.BrBatteryInterfaceMgmt;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/res")
public class BrBatteryInterfaceController {
	private static final Logger logger = LoggerFactory.getLogger(BrBatteryInterfaceController.class);

	@Autowired
	private BrBatteryInterfaceMgmt brBatteryInterfaceMgmt;

	@ResponseBody
	@RequestMapping(value = "/batchAddInterfaceInfo")
	public Object batchAddInterfaceInfo(@RequestBody List<BrBatteryInterface> interfaceList) {
		
		// The facade's return value is serialized as-is, and no result check or log entry is made.
		return brBatteryInterfaceMgmt.BatchAddBrBatteryInterfaceInfo(interfaceList);
	}
}
