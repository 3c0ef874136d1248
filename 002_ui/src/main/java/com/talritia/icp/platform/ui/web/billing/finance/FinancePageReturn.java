/*
 * Maps URLs under /bil/finance to view names for the billing account pages, each behind its own
 * authority. Every handler except newHistory takes no input and returns a fixed view path.
 * newHistory copies the logId request parameter into a request attribute so the rendered view can
 * read it. None of these methods is marked @ResponseBody, so Spring treats each returned string as
 * a view name rather than a response body.
 */
package com.talritia.icp.platform.ui.web.billing.finance;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/bil/finance")
public class FinancePageReturn {

    //检账页面返回
    @PreAuthorize("hasAnyAuthority('inquireZhang')")
    @RequestMapping(value = "/examineZhang")
    public String examineZhang() {
        return "/bill/Baccount/examine/examineZhang";
    }

    //审核撤单
    @PreAuthorize("hasAnyAuthority('approveCong')")
    @RequestMapping(value = "/appRenzhen")
    public String appRenzhen() {
        // appRenzhen requires approveCong, the same authority as the charge authentication record
        // query, so a user who can open this page can also call that query.
        return "/bill/Baccount/approve/appRenzhen";
    }

    //费用配置
    @PreAuthorize("hasAnyAuthority('costZhang')")
    @RequestMapping(value = "/costFy")
    public String costFy() {
        return "/bill/Baccount/cost/costFy";
    }

    //操作历史记录
    @PreAuthorize("hasAnyAuthority('historyZhang')")
    @RequestMapping(value = "/history")
    public String history() {
        return "/bill/Baccount/history/history";
    }

    //操作历史记录
    @PreAuthorize("hasAnyAuthority('historyZhang')")
    @RequestMapping(value = "/newHistory")
    public String newHistory(HttpServletRequest request,String logId) {
        System.out.println("================================"+logId);
        // logId is null when the parameter is absent, and the servlet API treats setting an
        // attribute to null the same as removing it.
        request.setAttribute("logId", logId);
        return "/bill/Baccount/history/newHistory";
    }



    //记录查询Cd
    @PreAuthorize("hasAnyAuthority('queryCong')")
    @RequestMapping(value = "/recordCd")
    public String recordCd() {
        // recordCd shares the queryCong authority with the charge record query, which is the data
        // endpoint this page's view would call.
        return "/bill/Baccount/record/recordCd";
    }

    //时分时秒
    @PreAuthorize("hasAnyAuthority('sharing')")
    @RequestMapping(value = "/timeFenshi")
    public String timeFenshi() {
        return "/bill/Baccount/timeShare/timeFenshi";
    }


}
