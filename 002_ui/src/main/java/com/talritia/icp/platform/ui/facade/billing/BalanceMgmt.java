/*
 * Forwards balance queries, file imports and bank-side balance records from the UI to the billing
 * service over HTTP. Each method builds a path under the configured billing base URL and
 * serialises its argument to JSON with JsonUtil. It posts the result through a new Dispatcher that
 * wraps the shared billingTemplate and returns the server's ResultInfo. Most methods add the
 * current user's id, and often paging values, as query parameters, while the ping call sends
 * neither. Any exception is logged and turned into a ResultInfo with error code 3 and the
 * exception message, so it never reaches the caller.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.balance.BfBalanceYinTong;
import com.talritia.icp.dto.billing.balance.BfImportResult;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BalanceMgmt {
	private static final Logger logger = LoggerFactory.getLogger(BalanceMgmt.class); // 声明日志对象

	/**
	 * Base prefix for every endpoint below; each path starts with a slash and is concatenated
	 * directly onto this value.
	 */
	@Value("${icp.billing.url}")
	private String URL;

	/**
	 * Shared template; each call wraps it in its own short-lived Dispatcher, so no request state
	 * is kept between calls.
	 */
	@Autowired
	private RestTemplate billingTemplate;// 用于连接服务端的参数对象

	/**
	 * The filter bean travels as the JSON body while paging and user go in the query string, e.g.
	 * page 2, size 10, user u1 gives
	 * "/bil/balance/getBalanceData?pageNumber=2&pageSize=10&userId=u1".
	 */
	public ResultInfo getBalanceData(BfImportResult bfImportResult, int pageNumber, int pageSize) {
		try {
			logger.info("BalanceMgmt.getBalanceData,begin,pageNumber=" + pageNumber + ",pageSize=" + pageSize
					+ ",bfImportResult=" + bfImportResult);
			SUser sUser = UserUtils.getUser();
			String userId = null == sUser ? "userId" : sUser.getId();
			// A null here means a user whose id is null; the method then returns null rather than
			// an error ResultInfo, so callers must check for both.
			if (null == userId) {
				return null;
			}
			String url = URL + "/bil/balance/getBalanceData?pageNumber=" + pageNumber + "&pageSize=" + pageSize
					+ "&userId=" + userId;
			String param = JsonUtil.beanToJson(bfImportResult);
			logger.info("BalanceMgmt.getBalanceData,begin,invoking url=" + url);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);

		} catch (Exception e) {
			logger.error("error in getBalanceData", e);
			// Code 0 with ErrorMsg type 3 marks a local failure such as a connection or
			// serialisation error, as distinct from a response the server sent.
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
	}

	/**
	 * Paging is fixed at page 1 with size 8 whatever the caller wants; only the map's contents
	 * vary, sent as the JSON body.
	 */
	public ResultInfo importFileInDb(Map<String, Object> map) {
		try {
			int pageNumber = 1;
			int pageSize = 8;
			SUser sUser = UserUtils.getUser();

			// With no logged-in user the id is null, so the method returns null before any request
			// is made.
			String userId = null == sUser ? null : sUser.getId();
			if (null == userId) {
				return null;
			}

			String url = URL + "/bil/balance/importFileInDb?pageNumber=" + pageNumber + "&pageSize=" + pageSize
					+ "&userId=" + userId;
			logger.info("BalanceMgmt.importFileInDb,begin,invoking url=" + url);
			String param = JsonUtil.beanToJson(map);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in importFileInDb", e);
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
	}

	/**
	 * Everything the server needs is in the query string, so an empty string is posted as the
	 * body.
	 */
	public ResultInfo getFileUploadDate(int pageNumber, int pageSize) {
		try {
			SUser sUser = UserUtils.getUser();
			String userId = null == sUser ? null : sUser.getId();
			if (null == userId) {
				return null;
			}
			String url = URL + "/bil/balance/getFileUploadDate?pageNumber=" + pageNumber + "&pageSize=" + pageSize
					+ "&userId=" + userId;
			logger.info("BalanceMgmt.getFileUploadDate,begin,invoking url=" + url);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, "");
		} catch (Exception e) {
			logger.error("error in getFileUploadDate", e);
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
	}

	/**
	 * Same request shape as getBalanceData, with a BfBalanceYinTong as the JSON body.
	 */
	public ResultInfo getYinBalanceData(BfBalanceYinTong bfBalanceYinTong, int pageNumber, int pageSize) {
		try {
			SUser sUser = UserUtils.getUser();
			String userId = null == sUser ? "userId" : sUser.getId();
			if (null == userId) {
				return null;
			}
			String url = URL + "/bil/balance/getYinBalanceData?pageNumber=" + pageNumber + "&pageSize=" + pageSize
					+ "&userId=" + userId;
			logger.info("BalanceMgmt.getYinBalanceData,begin,invoking url=" + url);
			String param = JsonUtil.beanToJson(bfBalanceYinTong);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in getYinBalanceData", e);
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
	}

	public ResultInfo getYinBalanceDataAdd(BfBalanceYinTong bfBalanceYinTong) {
		try {
			SUser sUser = UserUtils.getUser();
			String userId = null == sUser ? "userId" : sUser.getId();
			if (null == userId) {
				return null;
			}
			// No paging here; userId is the only query parameter.
			String url = URL + "/bil/balance/getYinBalanceDataAdd?" + "userId=" + userId;
			logger.info("BalanceMgmt.getYinBalanceDataAdd,begin,invoking url=" + url);
			String param = JsonUtil.beanToJson(bfBalanceYinTong);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in getYinBalanceDataAdd", e);
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
	}

	/**
	 * Does not look up the user, so it can run without a session; the bean is the only data sent.
	 */
	public ResultInfo pingBalancYintong(BfBalanceYinTong bfBalanceYinTong) {
		try {
			String url = URL + "/bil/balance/pingBalancYintong";
			logger.info("BalanceMgmt.pingBalancYintong,begin,invoking url=" + url);
			String param = JsonUtil.beanToJson(bfBalanceYinTong);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in pingBalancYintong", e);
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
	}

}
