/*
 * Serves the personal-customer pages and JSON endpoints under /crm in a Spring MVC web layer.
 * Methods that return a String give a template path. The @ResponseBody methods mostly hand their
 * bound form objects to PersonalCustomerMgmt, or to UnitMgmt, BrCardDetailMgmt, AreaMgmt and
 * BfProdOfferMgmt for lookups, and return the ResultInfo, where result 1 means success; many then
 * write an OperateLog whose third argument is usually "0" on success and "1" on failure. Shared
 * state lives in the HTTP session: setCabinetInfo stores organizeId, areaId, subCompanyId and
 * cityCodeList, the list queries use cityCodeList to limit cities, and the write operations pass
 * organizeId on, so a counter should be chosen before those calls. Net-in, purchase and
 * data-change requests run field checks, and a per-city card cap where it applies, upload any
 * attached certificate image by FTP under a name built from the customer id, and only then call
 * the facade.
 */
package com.talritia.icp.platform.ui.web.crm;

import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.baseconfig.BbBusinessParamT;
import com.talritia.icp.dto.billing.prod.offer.BbProdOfferCondition;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.BusinessPost;
import com.talritia.icp.dto.crm.CrmConstants;
import com.talritia.icp.dto.crm.Customer;
import com.talritia.icp.dto.crm.SmsVerification;
import com.talritia.icp.dto.crm.User;
import com.talritia.icp.dto.crm.UserCar;
import com.talritia.icp.dto.resource.BrCardDetail;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.dto.system.Unit;
import com.talritia.icp.dto.system.UnitDefination;
import com.talritia.icp.platform.ui.facade.billing.BfProdOfferMgmt;
import com.talritia.icp.platform.ui.facade.crm.PersonalCustomerMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrCardDetailMgmt;
import com.talritia.icp.platform.ui.facade.system.AreaMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.UnitMgmt;
import com.talritia.icp.platform.ui.utils.FtpUtil;
import com.talritia.icp.platform.ui.utils.UserUtils;
import com.talritia.icp.platform.ui.utils.ValidateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * <p/>创建一个PersonalCustomerController类，PersonalCustomer业务的前台接口
 * <p/>在该类里，通过方法暴露资源的相关操作
 */
@Controller
@RequestMapping(value = "/crm")
public class PersonalCustomerController {

    private static final Logger logger = LoggerFactory.getLogger(PersonalCustomerController.class);

    /**
     * Main facade; nearly every data endpoint here forwards to it and returns its ResultInfo
     * unchanged.
     */
    @Autowired
    private PersonalCustomerMgmt personalCustomerMgmt;

    /**
     * FTP settings come from the crm.ftp.* properties. The port is kept as text and parsed with
     * Integer.parseInt at each upload, so a non-numeric value only shows up as an exception when a
     * file is sent. ftpPath is joined to "personal/" by plain concatenation, so it needs its own
     * trailing separator for that to name a subfolder.
     */
    @Value("${crm.ftp.host}")
    private String ftpHost;
    @Value("${crm.ftp.user}")
    private String ftpUser;
    @Value("${crm.ftp.password}")
    private String ftpPassword;
    @Value("${crm.ftp.port}")
    private String ftpPort;
    @Value("${crm.ftp.path}")
    private String ftpPath;

    /**
     * Used for card-type definitions and for loading a unit whose level-3 areas become the city
     * list.
     */
    @Autowired
    private UnitMgmt unitMgmt;

    /**
     * Looks cards up either by card code or by a unit with paging.
     */
    @Autowired
    private BrCardDetailMgmt brCardDetailMgmt;
    /**
     * Only getCityNameByCode uses it.
     */
    @Autowired
    private AreaMgmt areaMgmt;
    /**
     * Audit sink; the fourth OperateLog argument differs by endpoint, mostly "0" for queries, "1"
     * for customer net-in and "2" for changes.
     */
    @Autowired
    private LogMgmt logMgmt;

    /**
     * Only getOfferList uses it, to page product offers.
     */
    @Autowired
    private BfProdOfferMgmt bfProdOfferMgmt;

    //跳转到个人客户资料页面
    @PreAuthorize("hasAuthority('personalCustInfo')")
    @RequestMapping(value = "/personalData")
    public String showPersonalDataView() {
        // View methods like this return a template path that the view resolver turns into a page;
        // the @PreAuthorize authority decides who may open it.
        return "customer/personal/personal_data";
    }
    //跳转到个人客户资料修改页面
    @PreAuthorize("hasAuthority('personalCustInfo')")
    @RequestMapping(value = "/personalData_change")
    public String showPersonalDataChangeView(Model model, Customer customer) {
        logger.info("showPersonalDataChangeView begin,customer=" + customer);
        // Only the customer id from the bound Customer reaches the page, as "customerId"; the page
        // has to load the rest itself.
        model.addAttribute("customerId", customer.getCustId());
        return "customer/personal/data_change";
    }

    //查询个人客户资料
    @PreAuthorize("hasAnyAuthority('personalCustInfo','personalCustNetIn')")
    @RequestMapping(value = "/getPersonalCustomer")
    @ResponseBody
    public Object getPersonalCustomer(Customer customer, @RequestParam(name = "pageNumber") int pageNumber, @RequestParam(name = "pageSize") int pageSize, HttpServletRequest request) {
        logger.info("getPersonalCustomer begin,customer=" + customer + ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);
        // When a counter has been chosen through setCabinetInfo, its level-3 areas replace any
        // city list the client sent, so the search stays inside that counter's cities; with no
        // list in the session the bound value is used as sent.
        HttpSession session = request.getSession();
        if (null != session && null != session.getAttribute("cityCodeList")) {
            customer.setCityCodeList((List) session.getAttribute("cityCodeList"));
        }
        ResultInfo result = personalCustomerMgmt.getPersonalCustomer(customer, pageNumber, pageSize);
        // The failure branch reads getErrorMsg().getMsg(), so any non-1 result from the facade
        // must carry an ErrorMsg.
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-客户资料管理-查询个人客户资料", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-客户资料管理-查询个人客户资料", "1", "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //获取个人客户详情
    @PreAuthorize("hasAuthority('personalCustInfo')")
    @RequestMapping(value = "/getPersonalCustomerDetail")
    @ResponseBody
    public Object getPersonalCustomerDetail(Customer customer) {
        logger.info("getPersonalCustomerDetail begin,customer=" + customer);
        // Plain lookup with no city narrowing and no operation log.
        ResultInfo result = personalCustomerMgmt.getPersonalCustomerDetail(customer);
        return result;
    }


    //发送短信验证码
    @RequestMapping(value = "/sendValidateCode")
    @ResponseBody
    public ResultInfo sendValidateCode(String serviceId) {
        logger.info("sendValidateCode begin,serviceId=" + serviceId);
        try {
            // The second argument is an empty string, and the message type and accept way are the
            // counter constants. Any exception becomes result 0 with error code 3 and the
            // exception text; code 3 marks system failures here, while 2 marks rejected input.
            return personalCustomerMgmt.sendMessage(serviceId, "", CrmConstants.SMS_TYPE_CAB, CrmConstants.ACCEPT_WAY_CAB);
        } catch (Exception e) {
            logger.error("sendValidateCode error!", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //验证验证码
    @RequestMapping(value = "/checkValidateCode")
    @ResponseBody
    public ResultInfo checkValidateCode(SmsVerification smsVerification) {
        logger.info("checkValidateCode begin,smsVerification=" + smsVerification);
        try {
            // The facade decides whether the code matches; this method only turns exceptions into
            // result 0 with code 3.
            return personalCustomerMgmt.validateRandomCode(smsVerification);
        } catch (Exception e) {
            logger.error("checkValidateCode error!", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }
    //修改个人客户信息
    @PreAuthorize("hasAuthority('personalCustInfo')")
    @RequestMapping(value = "/updatePersonalCustomerInfo")
    @ResponseBody
    public ResultInfo updatePersonalCustomerInfo(Customer uploadData, HttpServletRequest request) {
        logger.info("updatePersonalCustomerInfo begin,uploadData=" + uploadData);
        // The acting operator's id, or an empty string when no operator is found, is passed to the
        // facade as userCode.
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("updatePersonalCustomerInfo, userCode=" + userCode);
        // organizeId is whatever setCabinetInfo stored, or null when no counter was chosen in this
        // session; the cast needs the attribute to be a String.
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("updatePersonalCustomerInfo, organizeId=" + organizeId);

        String oldFileName = "";
        String newfileName = "";
        try {
            boolean flag = true;

            // The new phone number must pass validatePhoneNumber, and only when certType is 1 must
            // certNumber also pass validateIdCard. Example: certType 2 with a valid phone passes
            // whatever the certificate number is, while certType 1 with a failing ID number
            // returns code 2 "wrongNumber".
            if (ValidateUtil.validatePhoneNumber(uploadData.getNewServiceId())) {
                if (uploadData.getCertType() == 1) {
                    if (!ValidateUtil.validateIdCard(uploadData.getCertNumber())) {
                        flag = false;
                    }
                }
            } else {
                flag = false;
            }
            if (!flag) {
                return new ResultInfo(0, new ErrorMsg(2, "wrongNumber"));
            }
            //将当前上下文初始化给 CommonsMultipartResolver （多部分解析器）
            CommonsMultipartResolver resolver = new CommonsMultipartResolver(
                    request.getSession().getServletContext());
            //检查form中是否有enctype="multipart/form-data"
            if (resolver.isMultipart(request)) {
                //将request变成多部分request
                //获取multiRequest 中所有的文件名
                MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
                // The resolver built above only answers isMultipart. The cast works only when the
                // request already arrived wrapped as a MultipartHttpServletRequest; otherwise the
                // ClassCastException ends in the catch with code 3.
                Iterator iter = multiRequest.getFileNames();
                while (iter.hasNext()) {
                    //依次遍历所有文件
                    MultipartFile file = multiRequest.getFile(iter.next().toString());
                    oldFileName = file.getOriginalFilename();
                    logger.info("updatePersonalCustomerInfo , oldFileName = " + oldFileName);
                    // The stored name is the customer id plus the text from the last dot of the
                    // original name. Example: custId 1024 with "scan.front.JPG" gives "1024.JPG",
                    // and "scan" with no dot gives "1024".
                    newfileName = uploadData.getCustId() + (oldFileName.lastIndexOf(".") < 0 ? "" : oldFileName.substring(oldFileName.lastIndexOf(".")));
                    // Every file part is uploaded and each one overwrites fileName, so with
                    // several parts only the last name is saved with the customer.
                    uploadData.setFileName(newfileName);
                    logger.info("updatePersonalCustomerInfo , newfileName = " + newfileName);
                    if (null != file) {
                        // The file goes to ftpPath plus "personal/" with both the client name and
                        // the new name. A false return stops the request with code 3 before the
                        // facade is called, so no customer data is changed.
                        boolean uploaded = FtpUtil.uploadFile(
                                ftpHost,
                                ftpUser,
                                ftpPassword,
                                Integer.parseInt(ftpPort),
                                ftpPath + "personal/",
                                oldFileName,
                                newfileName,
                                file.getInputStream()
                        );
                        logger.info("updatePersonalCustomerInfo, uploaded = " + uploaded);
                        if (!uploaded) {
                            return new ResultInfo(0, new ErrorMsg(3, "上传文件失败"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from validation, port parsing or the upload is logged as an upload
            // failure and returns code 3 with the exception text; the update itself is not
            // attempted.
            logger.error("upload file error!", e);
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-客户资料管理-修改个人客户资料", "1", "2", "上传文件失败"));
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
        // Reached only after the checks and all uploads pass; fileName is set only if a file part
        // was present, otherwise the bound value goes through as sent.
        ResultInfo result = personalCustomerMgmt.updatePersonalCustomerInfo(uploadData, "", userCode, organizeId);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-客户资料管理-修改个人客户资料", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-客户资料管理-修改个人客户资料", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //跳转到个人客户入网页面
    @PreAuthorize("hasAuthority('personalCustNetIn')")
    @RequestMapping(value = "/personalNetIn")
    public String showPersonalNetInView() {
        return "customer/personal/net_in";
    }

    //跳转到卡挂失/解挂页面
    @PreAuthorize("hasAuthority('cardLossHangOut')")
    @RequestMapping(value = "/lossHangOut")
    public String showLossHangOutView() {
        return "customer/personal/loss_hangout";
    }
    //跳转到个人客户入网新增页面
    @PreAuthorize("hasAuthority('personalCustNetIn')")
    @RequestMapping(value = "/personal_net_in_add")
    public String showPersonalNetInAddView() {
        return "customer/personal/net_in_add";
    }

    //购买卡详情页面
    @PreAuthorize("hasAuthority('personalCustNetIn')")
    @RequestMapping(value = "/personal_net_in_purchase")
    public String showPersonalNetInPurchaseView(Model model, String customerId) {
        model.addAttribute("customerId", customerId);
        return "customer/personal/net_in_purchase";
    }

    //新增个人客户入网
    @PreAuthorize("hasAuthority('personalCustNetIn')")
    @RequestMapping(value = "/createPersonalCustomer")
    @ResponseBody
    public Object createPersonalCustomer(HttpServletRequest request, Customer uploadData) {
        logger.info("createPersonalCustomer begin! uploadData=" + uploadData);

        try {
            // The form's cityCode drives both the card-limit parameter lookup and the card count
            // below.
            String areaId = uploadData.getCityCode();
            logger.info("createPersonalCustomer, areaId=" + areaId);
            SUser suser = UserUtils.getUser();
            String userCode = "";
            if (null != suser) {
                userCode = suser.getId();
            }
            logger.info("createPersonalCustomer, userCode=" + userCode);
            String organizeId = (String) request.getSession().getAttribute("organizeId");
            logger.info("createPersonalCustomer, organizeId=" + organizeId);
            //校验车辆信息
            if (null != uploadData.getUserCars() && uploadData.getUserCars().length() > 0) {
                // userCars arrives as a JSON array string that is parsed to a List and mapped to
                // UserCar. Each car needs a non-empty vin passing validateVIN and a non-empty
                // carNo passing validateVehicleLicense, and the first bad car returns code 2
                // "wrong vin" or "wrong carNo". A null or empty string skips the check, and
                // malformed JSON throws into the catch.
                List userCars = JsonUtil.jsonToBean(uploadData.getUserCars(), List.class);
                if (null != userCars && userCars.size() > 0) {
                    List<UserCar> carList = JsonUtil.mkList(userCars, UserCar.class);
                    if (null != carList && carList.size() > 0) {
                        for (int i = 0; i < carList.size(); i++) {
                            UserCar userCar = carList.get(i);
                            if (userCar.getVin() == null || userCar.getVin().isEmpty()) {
                                return new ResultInfo(0, new ErrorMsg(2, "wrong vin"));
                            }
                            if (!ValidateUtil.validateVIN(userCar.getVin())) {
                                return new ResultInfo(0, new ErrorMsg(2, "wrong vin"));
                            }
                            if (userCar.getCarNo() == null || userCar.getCarNo().isEmpty()) {
                                return new ResultInfo(0, new ErrorMsg(2, "wrong carNo"));
                            }
                            if (!ValidateUtil.validateVehicleLicense(userCar.getCarNo())) {
                                return new ResultInfo(0, new ErrorMsg(2, "wrong carNo"));
                            }
                        }
                    }
                }
            }
            //校验证件号码是否存在
            Customer cp = new Customer();
            // Two lookups detect an existing customer, one by certificate number, type and ifGroup
            // and one by phone and ifGroup. Both run before either answer is read, and a hit in
            // either (result 1 with non-null data) returns code 2 "exsit".
            cp.setCertNumber(uploadData.getCertNumber());
            cp.setCertType(uploadData.getCertType());
            cp.setIfGroup(uploadData.getIfGroup());
            ResultInfo cpresult = personalCustomerMgmt.getCustomerByCondition(cp);

            //校验手机号码是否存在
            Customer cc = new Customer();
            cc.setServiceId(uploadData.getServiceId());
            cc.setIfGroup(uploadData.getIfGroup());
            ResultInfo ccresult = personalCustomerMgmt.getCustomerByCondition(cc);
            if (null != cpresult && cpresult.getResult() == 1 && cpresult.getData() != null) {
                return new ResultInfo(0, new ErrorMsg(2, "exsit"));
            }
            if (null != ccresult && ccresult.getResult() == 1 && ccresult.getData() != null) {
                return new ResultInfo(0, new ErrorMsg(2, "exsit"));
            }

            boolean flag = true;
            // Same rule as in updatePersonalCustomerInfo, but on serviceId; it runs after the
            // duplicate lookups, so an invalid number still costs those two queries.
            if (ValidateUtil.validatePhoneNumber(uploadData.getServiceId())) {
                if (uploadData.getCertType() == 1) {
                    if (!ValidateUtil.validateIdCard(uploadData.getCertNumber())) {
                        flag = false;
                    }
                }
            } else {
                flag = false;
            }
            if (!flag) {
                return new ResultInfo(0, new ErrorMsg(2, "wrongNumber"));
            }


            // The per-city card cap is a business parameter. count keeps "0" only when no
            // parameter exists, and in that case the cap is not applied at all; a parameter whose
            // value is null or non-numeric makes parseInt throw into the catch.
            BbBusinessParamT bbBusinessParamT1 = new BbBusinessParamT();
            bbBusinessParamT1.setObjectName(CrmConstants.PARAM_NAME_CARD_LIMIT);
            bbBusinessParamT1.setCityCode(areaId);
            BbBusinessParamT limit = personalCustomerMgmt.getBusinessParam(bbBusinessParamT1);
            String count = "0";
            if (null != limit) {
                count = limit.getObjectValue();
            }
            logger.info("createPersonalCustomer, count = " + count);
            User userParam = new User();
            userParam.setCityCode(areaId);
            userParam.setUserType(CrmConstants.CARD_USER_TYPE_ENTITY);
            // The count of entity-type card users in the city comes back as untyped data.
            // Serialising it to JSON and parsing that as an int requires a bare number: 37 becomes
            // "37" and then 37, while a quoted value would throw.
            ResultInfo cardCountResultInfo = personalCustomerMgmt.getCardCountByCity(userParam);
            String cardCountJson = JsonUtil.beanToJson(cardCountResultInfo.getData());
            logger.info("createPersonalCustomer, cardCountJson = " + cardCountJson);
            int cardCount = Integer.parseInt(cardCountJson);
            // A negative count skips everything and ends in the generic "失败" result without an
            // operation log. With a cap of 500, a count of 500 returns code 2 "exceed" and 499
            // lets the request continue.
            if (cardCount >= 0) {
                if (null != limit) {
                    if (Integer.parseInt(count) <= cardCount) {
                        return new ResultInfo(0, new ErrorMsg(2, "exceed"));
                    }
                }
                //获取序列请求
                ResultInfo custIdResult = personalCustomerMgmt.getSequenceId("crmCustId");
                String json = JsonUtil.beanToJson(custIdResult.getData());
                int custId = Integer.parseInt(json);
                logger.info("createPersonalCustomer, custId = " + custId);
                // The certificate date is parsed as "yyyy-MM-dd HH:mm:ss" only when it is present,
                // not empty and not the literal "NaN-aN-aN aN:aN:aN"; any other unparseable text
                // throws ParseException into the catch. The formatter is made per call, not shared
                // between requests.
                if (null != uploadData.getCertDateStr() && !uploadData.getCertDateStr().equals("") && !"NaN-aN-aN aN:aN:aN".equals(uploadData.getCertDateStr())) {
                    DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = format1.parse(uploadData.getCertDateStr());
                    uploadData.setCertDate(date);
                }

                // The id is set before the upload block so the saved file name and the new
                // customer record share it.
                uploadData.setCustId(custId);
                { //先上传证件照片，文件名随请求一起保存
                    String oldFileName = "";
                    String newfileName = "";
                    //将当前上下文初始化给 CommonsMultipartResolver （多部分解析器）
                    CommonsMultipartResolver resolver =
                            new CommonsMultipartResolver(request.getSession().getServletContext());
                    //检查form中是否有enctype="multipart/form-data"
                    if (resolver.isMultipart(request)) {
                        //将request变成多部分request
                        //获取multiRequest 中所有的文件名
                        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
                        Iterator iter = multiRequest.getFileNames();
                        while (iter.hasNext()) {
                            //依次遍历所有文件
                            MultipartFile file = multiRequest.getFile(iter.next().toString());
                            oldFileName = file.getOriginalFilename();
                            logger.info("createPersonalCustomer , oldFileName = " + oldFileName);
                            // Here the name uses the freshly drawn custId; for example 2051 with
                            // "id.png" gives "2051.png".
                            newfileName = custId + (oldFileName.lastIndexOf(".") < 0 ? "" : oldFileName.substring(oldFileName.lastIndexOf(".")));
                            uploadData.setFileName(newfileName);
                            logger.info("createPersonalCustomer , newfileName = " + newfileName);
                            if (null != file) {
                                boolean uploaded = FtpUtil.uploadFile(
                                        ftpHost,
                                        ftpUser,
                                        ftpPassword,
                                        Integer.parseInt(ftpPort),
                                        ftpPath + "personal/",
                                        oldFileName,
                                        newfileName,
                                        file.getInputStream()
                                );
                                logger.info("createPersonalCustomer, uploaded = " + uploaded);
                                if (!uploaded) {
                                    return new ResultInfo(0, new ErrorMsg(3, "上传文件失败"));
                                }
                            }
                        }
                    }
                }
                // The second argument is 1 for net-in, while personalPurchaseCard passes 2 to the
                // same facade method.
                ResultInfo orderIdReult = personalCustomerMgmt.createPersonalCustomer(uploadData, 1, userCode, organizeId);
                logger.info("createPersonalCustomer,  orderIdReult=" + orderIdReult);
                if (1 == orderIdReult.getResult()) {
                    logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-个人客户入网", "0", "1", null));
                } else {
                    logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-个人客户入网", "1", "1", orderIdReult.getErrorMsg().getMsg()));
                }
                return orderIdReult;
            }

        } catch (Exception e) {
            // Exceptions and a negative card count both end at the generic code 3 "失败" below, but
            // only the exception path writes a failure log.
            logger.error("createPersonalCustomer error!", e);
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-个人客户入网", "1", "1", "失败"));
        }
        return new ResultInfo(0, new ErrorMsg(3, "失败"));
    }


    //补录邮寄信息
    @PreAuthorize("hasAnyAuthority('personalCustNetIn','changeCard', 'repairCard')")
    @RequestMapping(value = "/updateBusinessPost")
    @ResponseBody
    public ResultInfo updateBusinessPost(BusinessPost businessPost) {
        logger.info("updateBusinessPost begin,businessPost=" + businessPost);
        // Forwarded as is; logged as a change ("2"), with the facade's message on failure.
        ResultInfo result = personalCustomerMgmt.updateBusinessPost(businessPost);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-补录邮寄信息", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-补录邮寄信息", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //通过Id获取客户信息
    @PreAuthorize("hasAuthority('personalCustNetIn')")
    @RequestMapping(value = "/getPersonalCustomerById")
    @ResponseBody
    public Object getPersonalCustomerById(String custId) {
        logger.info("getPersonalCustomerById begin,custId=" + custId);
        try {
            Customer customer = new Customer();
            // parseInt throws on a null or non-numeric custId, and that is returned as code 3 with
            // the exception text.
            customer.setCustId(Integer.parseInt(custId));
            return personalCustomerMgmt.getPersonalCustomerDetail(customer);
        } catch (Exception e) {
            logger.error("getPersonalCustomerById error!", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //查询卡费
    @RequestMapping(value = "/getOneCardPrice")
    @ResponseBody
    public BbBusinessParamT getOneCardPrice(String custId, String cityCode, int type, HttpServletRequest request, String objectName) throws Exception {
        logger.info("getOneCardPrice begin! custId=" + custId + ",type=" + type + ",objectName=" + objectName + ",cityCode=" + cityCode);
        // -1 marks "not configured" for both numbers. Parameter values must be numeric text, and
        // since this method has no try block a NumberFormatException leaves it as a thrown
        // exception for the framework to handle.
        int limit = -1;
        int price = -1;
        BbBusinessParamT bbBusinessParamT = new BbBusinessParamT();
        bbBusinessParamT.setObjectName(objectName);
        bbBusinessParamT.setCityCode(cityCode);
        BbBusinessParamT bpResult = personalCustomerMgmt.getBusinessParam(bbBusinessParamT);
        logger.info("getOneCardPrice, bpResult=" + bpResult);
        // With no price parameter for objectName in the city, a fresh object with value "0" is
        // returned and a failure logged.
        if (null != bpResult) {
            //判断获取到的结果集参数价格是否为空,不为空则转换为int类型的数字价格
            if (null != bpResult.getObjectValue()) {
                price = Integer.parseInt(bpResult.getObjectValue());
            }
            // Type 1 decides from the free-card limit alone, without the card count. Example:
            // price 200 with limit 3 gives "0", price 200 with limit 0 keeps "200", and a missing
            // limit or price value (-1) leaves the stored value untouched.
            if (type == 1) {
                BbBusinessParamT bbBusinessParamT1 = new BbBusinessParamT();
                bbBusinessParamT1.setObjectName(CrmConstants.PARAM_NAME_FREE_CARD_LIMIT);
                bbBusinessParamT1.setCityCode(cityCode);
                BbBusinessParamT bp = personalCustomerMgmt.getBusinessParam(bbBusinessParamT1);
                logger.info("getOneCardPrice, bp=" + bp);
                if (null != bp) {
                    //判断返回结果中参数是否为空,不为空则赋值
                    if (null != bp.getObjectValue()) {
                        limit = Integer.parseInt(bp.getObjectValue());
                    }
                    //判断第一次的返回结果中价格并且按条件筛选免费
                    if (price >= 0 && limit >= 1) {
                        bpResult.setObjectValue("0");
                        //如果免费卡数量为0且价格存在则设置当前价格
                    } else if (limit == 0 && price >= 0) {
                        //设置结果为前面查询到的价格
                        bpResult.setObjectValue(String.valueOf(price));
                    }
                    logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询卡费", "0", "0", null));
                    return bpResult;
                }
                // With no free-card limit parameter, the card is reported as costing "0" and a
                // failure is logged.
                logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询卡费", "1", "0", "查询失败"));
                //设置默认值为0
                bbBusinessParamT.setObjectValue("0");
                return bbBusinessParamT;
            }
            User userParam = new User();
            userParam.setCityCode(cityCode);
            userParam.setUserType(CrmConstants.CARD_USER_TYPE_ENTITY);
            // custId must be numeric here; parseInt and any lookup exception propagate out of the
            // handler.
            userParam.setCustId(Integer.parseInt(custId));
            ResultInfo cardCountResultInfo = personalCustomerMgmt.getCardCountByCity(userParam);
            logger.info("getOneCardPrice, cardCountResultInfo=" + cardCountResultInfo);
            String cardCountJson = JsonUtil.beanToJson(cardCountResultInfo.getData());
            int cardCount = Integer.parseInt(cardCountJson);
            // The count is scoped to this customer in the city; a negative count logs a failure
            // and reports "0".
            if (cardCount >= 0) {
                //判断达到免费上限
                if (price >= 0 && limit >= 1) {
                    if (limit > cardCount) {
                        bpResult.setObjectValue("0");
                    } else {
                        bpResult.setObjectValue(String.valueOf(price));
                    }
                } else if (limit == 0 && price >= 0) {
                    bpResult.setObjectValue(String.valueOf(price));
                }
                logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询卡费", "0", "0", null));
                return bpResult;
            }
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询卡费", "1", "0", "查询失败"));
            bpResult.setObjectValue("0");
            return bpResult;
        }
        logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询卡费", "1", "0", "查询失败"));
        bbBusinessParamT.setObjectValue("0");
        return bbBusinessParamT;
    }

    //根据cardCode获取专属套餐列表
    @RequestMapping(value = "/getOfferList")
    @ResponseBody
    public ResultInfo getOfferList(String cardCode) {
        logger.info("getOfferList begin! cardCode=" + cardCode);
        // When the card code is found, its cooperating unit and city narrow the offers; otherwise
        // only status 1 and offer type 1 filter them. The card lookup runs before the try, so its
        // exceptions are not turned into code 3.
        BbProdOfferCondition bbProdOfferCondition = new BbProdOfferCondition();
        ResultInfo rr = brCardDetailMgmt.getCardByCode(cardCode);
        try {
            if (null != rr && null != rr.getData()) {
                String json = JsonUtil.beanToJson(rr.getData());
                BrCardDetail newOne = JsonUtil.jsonToBean(json, BrCardDetail.class);
                logger.info("getOfferList, newOne=" + newOne);
                bbProdOfferCondition.setCoopUnitId(newOne.getCoopUnitId());
                bbProdOfferCondition.setApplySource(newOne.getCityCode());
            }
            bbProdOfferCondition.setStatusCd(1);
            bbProdOfferCondition.setOfferType(1);
            // Only the first page of up to 100 offers is returned.
            return bfProdOfferMgmt.getProdOffer(bbProdOfferCondition, 1, 100);
        } catch (Exception e) {
            logger.error("getOfferList error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //个人购卡
    @PreAuthorize("hasAuthority('personalCustNetIn')")
    @RequestMapping(value = "/personalPurchaseCard")
    @ResponseBody
    public Object personalPurchaseCard(HttpServletRequest request, Customer uploadData) {
        logger.info("personalPurchaseCard begin! uploadData=" + uploadData);
        String areaId = uploadData.getCityCode();
        logger.info("personalPurchaseCard, areaId=" + areaId);

        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("personalPurchaseCard, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("personalPurchaseCard, organizeId=" + organizeId);

        // Purchase differs from net-in: the number check comes first, and there are no
        // duplicate-customer checks, no new customer id and no certificate date parsing.
        boolean flag = true;
        try {

            if (ValidateUtil.validatePhoneNumber(uploadData.getServiceId())) {
                if (uploadData.getCertType() == 1) {
                    if (!ValidateUtil.validateIdCard(uploadData.getCertNumber())) {
                        flag = false;
                    }
                }
            } else {
                flag = false;
            }
            if (!flag) {
                return new ResultInfo(0, new ErrorMsg(2, "wrongNumber"));
            }
            //校验车辆信息
            if (null != uploadData.getUserCars() && uploadData.getUserCars().length() > 0) {
                List userCars = JsonUtil.jsonToBean(uploadData.getUserCars(), List.class);
                if (null != userCars && userCars.size() > 0) {
                    List<UserCar> carList = JsonUtil.mkList(userCars, UserCar.class);
                    if (null != carList && carList.size() > 0) {
                        for (int i = 0; i < carList.size(); i++) {
                            UserCar userCar = carList.get(i);
                            if (userCar.getVin() == null || userCar.getVin().isEmpty()) {
                                return new ResultInfo(0, new ErrorMsg(2, "wrong vin"));
                            }
                            if (!ValidateUtil.validateVIN(userCar.getVin())) {
                                return new ResultInfo(0, new ErrorMsg(2, "wrong vin"));
                            }
                            if (userCar.getCarNo() == null || userCar.getCarNo().isEmpty()) {
                                return new ResultInfo(0, new ErrorMsg(2, "wrong carNo"));
                            }
                            if (!ValidateUtil.validateVehicleLicense(userCar.getCarNo())) {
                                return new ResultInfo(0, new ErrorMsg(2, "wrong carNo"));
                            }
                        }
                    }
                }
            }
            // Same per-city cap as createPersonalCustomer: a cap of 10 with 10 cards returns
            // "exceed", and no parameter means no cap.
            BbBusinessParamT bbBusinessParamT1 = new BbBusinessParamT();
            bbBusinessParamT1.setObjectName(CrmConstants.PARAM_NAME_CARD_LIMIT);
            bbBusinessParamT1.setCityCode(areaId);
            BbBusinessParamT limit = personalCustomerMgmt.getBusinessParam(bbBusinessParamT1);
            String count = "0";
            if (null != limit) {
                count = limit.getObjectValue();
            }
            logger.info("personalPurchaseCard,  count=" + count);
            User userParam = new User();
            userParam.setCityCode(areaId);
            userParam.setUserType(CrmConstants.CARD_USER_TYPE_ENTITY);
            ResultInfo cardCountResultInfo = personalCustomerMgmt.getCardCountByCity(userParam);
            String cardCountJson = JsonUtil.beanToJson(cardCountResultInfo.getData());
            logger.info("personalPurchaseCard,  cardCountJson=" + cardCountJson);
            int cardCount = Integer.parseInt(cardCountJson);
            if (cardCount >= 0) {
                if (null != limit) {
                    if (Integer.parseInt(count) <= cardCount) {
                        return new ResultInfo(0, new ErrorMsg(2, "exceed"));
                    }
                }
                { //先上传证件照片，文件名随请求一起保存
                    String oldFileName = "";
                    String newfileName = "";
                    //将当前上下文初始化给 CommonsMultipartResolver （多部分解析器）
                    CommonsMultipartResolver resolver =
                            new CommonsMultipartResolver(request.getSession().getServletContext());
                    //检查form中是否有enctype="multipart/form-data"
                    if (resolver.isMultipart(request)) {
                        //将request变成多部分request
                        //获取multiRequest 中所有的文件名
                        MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
                        Iterator iter = multiRequest.getFileNames();
                        while (iter.hasNext()) {
                            //依次遍历所有文件
                            MultipartFile file = multiRequest.getFile(iter.next().toString());
                            oldFileName = file.getOriginalFilename();
                            logger.info("personalPurchaseCard , oldFileName = " + oldFileName);
                            // The file name uses the custId bound from the form, since no new id
                            // is drawn in this flow.
                            newfileName = uploadData.getCustId() + (oldFileName.lastIndexOf(".") < 0 ? "" : oldFileName.substring(oldFileName.lastIndexOf(".")));
                            uploadData.setFileName(newfileName);
                            logger.info("personalPurchaseCard , newfileName = " + newfileName);
                            if (null != file) {
                                boolean uploaded = FtpUtil.uploadFile(
                                        ftpHost,
                                        ftpUser,
                                        ftpPassword,
                                        Integer.parseInt(ftpPort),
                                        ftpPath + "personal/",
                                        oldFileName,
                                        newfileName,
                                        file.getInputStream()
                                );
                                logger.info("personalPurchaseCard, uploaded = " + uploaded);
                                if (!uploaded) {
                                    return new ResultInfo(0, new ErrorMsg(3, "上传文件失败"));
                                }
                            }
                        }
                    }
                }
                // Flow type 2 marks a card purchase at the facade.
                ResultInfo orderIdResult = personalCustomerMgmt.createPersonalCustomer(uploadData, 2, userCode, organizeId);
                logger.info("personalPurchaseCard,  orderIdResult=" + orderIdResult);
                if (1 == orderIdResult.getResult()) {
                    logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-个人客户购卡", "0", "2", null));
                } else {
                    logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-个人客户购卡", "1", "2", orderIdResult.getErrorMsg().getMsg()));
                }
                return orderIdResult;
            }
        } catch (Exception e) {
            // Unlike net-in, the failure log here carries the exception message; the response is
            // still the generic code 3 "失败".
            logger.error("personalPurchaseCard error!", e);
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-个人客户购卡", "1", "2", e.getMessage()));
        }
        return new ResultInfo(0, new ErrorMsg(3, "失败"));
    }

    //获取车辆品牌信息
    @RequestMapping(value = "/getCarBrandList")
    @ResponseBody
    public ResultInfo getCarBrandList() {
        logger.info("getCarBrandList begin!");
        try {
            // Simple list lookups like this one only translate exceptions into code 3 with the
            // exception text.
            return personalCustomerMgmt.getCarBrandList();
        } catch (Exception e) {
            logger.error("getCarBrandList error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }


    //获取车辆类型信息
    @RequestMapping(value = "/getCarTypeList")
    @ResponseBody
    public ResultInfo getCarTypeList(String linkName) {
        logger.info("getCarTypeList begin! linkName=" + linkName);
        try {
            // linkName is passed to the facade as received.
            return personalCustomerMgmt.getCarTypeList(linkName);
        } catch (Exception e) {
            logger.error("getCarTypeList error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //获取经办类别
    @RequestMapping(value = "/getOperKindList")
    @ResponseBody
    public ResultInfo getOperKindList() {
        logger.info("getOperKindList begin!");
        try {
            return personalCustomerMgmt.getOperKindList();
        } catch (Exception e) {
            logger.error("getOperKindList error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }


    //获取受理商家
    @RequestMapping(value = "/getAcceptDealerList")
    @ResponseBody
    public ResultInfo getAcceptDealerList() {
        logger.info("getAcceptDealerList begin!");
        try {
            return personalCustomerMgmt.getAcceptDealerList();
        } catch (Exception e) {
            logger.error("getAcceptDealerList error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //获取快递公司
    @RequestMapping(value = "/getExpressCompanyList")
    @ResponseBody
    public ResultInfo getExpressCompanyList() {
        logger.info("getExpressCompanyList begin!");
        try {
            return personalCustomerMgmt.getExpressCompanyList();
        } catch (Exception e) {
            logger.error("getExpressCompanyList error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //获取卡类型列表
    @RequestMapping(value = "/getCardTypeList")
    @ResponseBody
    public ResultInfo getCardTypeList() {
        logger.info("getCardTypeList begin!");
        try {
            List<UnitDefination> uds = null;
            // Type-2 definitions are kept only on a result of 1; type 1 is always mapped and the
            // type-2 entries are appended after it. Example: two type-1 and three type-2
            // definitions give five entries, type 1 first.
            ResultInfo result = unitMgmt.getUnitDefinationByType(2);
            if (result.getResult() == 1) {
                uds = JsonUtil.mkList((List) result.getData(), UnitDefination.class);
            }
            result = unitMgmt.getUnitDefinationByType(1);
            List<UnitDefination> puds = JsonUtil.mkList((List) result.getData(), UnitDefination.class);
            if (uds != null) {
                puds.addAll(uds);
            }
            return new ResultInfo(1, puds);
        } catch (Exception e) {
            logger.error("getCardTypeList error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //获取对应类型的卡
    @RequestMapping(value = "/getCardByType")
    @ResponseBody
    public ResultInfo getCardByType(@RequestParam(name = "pageNumber") int pageNumber, BrCardDetail bb, @RequestParam(name = "pageSize") int pageSize, HttpServletRequest request) {
        logger.info("getCardByType begin! bb=" + bb);
        // A blank unitId falls back to the session's organizeId, so the card list defaults to the
        // chosen counter; with none chosen the unit stays null.
        if (bb.getUnitId() == null || bb.getUnitId().equals("")) {
            String organizeId = (String) request.getSession().getAttribute("organizeId");
            logger.info("getCardByType, organizeId=" + organizeId);
            bb.setUnitId(organizeId);
        }
        ResultInfo result = brCardDetailMgmt.getBrCardDetailInfo(bb, pageNumber, pageSize);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询卡", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询卡", "1", "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //获取柜面列表
    @RequestMapping(value = "/getCabinetList")
    @ResponseBody
    public ResultInfo getCabinetList() {
        logger.info("getCabinetList begin!");
        try {
            SUser suser = UserUtils.getUser();
            if (null != suser) {
                // Only the operator's units of type "柜面" are returned; no operator, or an
                // exception, gives code 3 "error".
                List<Unit> list = suser.getUnitsByType("柜面");

                return new ResultInfo(1, list);
            }
        } catch (Exception e) {
            logger.error("getCabinetList error:", e);
        }
        return new ResultInfo(0, new ErrorMsg(3, "error"));
    }

    //设置柜面列表
    @RequestMapping(value = "/setCabinetInfo")
    @ResponseBody
    public ResultInfo setCabinetInfo(String organizeId, String areaId, String subCompanyId, HttpServletRequest request) {
        logger.info("setCabinetInfo begin! organizeId=" + organizeId + ", areaId=" + areaId + ", subCompanyId=" + subCompanyId);
        try {
            // The three ids are stored first, so they stay set even when the unit lookup fails or
            // finds nothing. In that case any earlier cityCodeList also stays in the session, and
            // the call still returns 1.
            HttpSession session = request.getSession();
            if (null != session) {
                session.setAttribute("organizeId", organizeId);
                session.setAttribute("areaId", areaId);
                session.setAttribute("subCompanyId", subCompanyId);
                ResultInfo result = unitMgmt.getUnit(organizeId);
                if (null != result && result.getResult() == 1 && null != result.getData()) {
                    // The untyped data becomes a Unit by a JSON round trip, and its level-3 areas
                    // become the city filter that the list queries read from the session.
                    String json = JsonUtil.beanToJson(result.getData());
                    Unit unit = JsonUtil.jsonToBean(json, Unit.class);
                    logger.info("setCabinetInfo, unit=" + unit);
                    if (null != unit) {
                        List<Area> cityCodeList = unit.getAreasByLevel(3);
                        logger.info("setCabinetInfo, cityCodeList=" + cityCodeList);
                        session.setAttribute("cityCodeList", cityCodeList);
                    }
                }
            }
            return new ResultInfo(1);
        } catch (Exception e) {
            logger.error("setCabinetInfo error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //获取客户数据并查询用户数据
    @PreAuthorize("hasAnyAuthority('changeUserCarInfo','updateChargePwd','changeCard','repairCard','userNetOut','changeUserInfo','cardLossHangOut')")
    @RequestMapping(value = "/getPersonalCustomerAndUser")
    @ResponseBody
    public Object getPersonalCustomerAndUser(Customer customer, @RequestParam(name = "pageNumber") int pageNumber, @RequestParam(name = "pageSize") int pageSize, HttpServletRequest request, String type) {
        logger.info("getPersonalCustomerAndUser begin,customer=" + customer + ",pageNumber=" + pageNumber + ",type=" + type);
        HttpSession session = request.getSession();
        // Same city narrowing as getPersonalCustomer; type is only logged.
        if (null != session && null != session.getAttribute("cityCodeList")) {
            customer.setCityCodeList((List) session.getAttribute("cityCodeList"));
        }
        ResultInfo result = personalCustomerMgmt.getPersonalCustomerAndUser(customer, pageNumber, pageSize);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询用户列表", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询用户列表", "1", "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }
    //检查卡信息是否存在
    @PreAuthorize("hasAuthority('personalCustNetIn')")
    @RequestMapping(value = "/checkCardExist")
    @ResponseBody
    public ResultInfo checkCardExist(BrCardDetail bb, HttpServletRequest request) {
        logger.info("checkCardExist begin! bb=" + bb);
        try {
            // The result is code 1 either way, with the answer in the data: "exsit" only when a
            // card with that code exists and both its status and city equal the request's,
            // otherwise "not exsit". A null status or city in the request throws and gives code 3.
            ResultInfo rr = brCardDetailMgmt.getCardByCode(bb.getCardCode());
            if (null != rr && rr.getResult() == 1 && null != rr.getData()) {
                String json = JsonUtil.beanToJson(rr.getData());
                BrCardDetail newOne = JsonUtil.jsonToBean(json, BrCardDetail.class);
                logger.info("checkCardExist, newOne=" + newOne);
                if (bb.getStatus().equals(newOne.getStatus())
                        && bb.getCityCode().equals(newOne.getCityCode())) {
                    logger.info("checkCardExist begin! rr=" + rr);
                    return new ResultInfo(1, "exsit");
                }
            }

        } catch (Exception e) {
            logger.error("checkCardExist error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
        return new ResultInfo(1, "not exsit");
    }

    //跳转到卡挂失/解挂失单独页面
    @PreAuthorize("hasAuthority('cardLossHangOut')")
    @RequestMapping(value = "/lostHang_orderInfo")
    public String showLostHangOrderInfolView(Model model, String userId, String cardCode, String prodOfferName, String custId, String status) {
        // The five request values go into the model as received, with no lookup or check, for the
        // page to use.
        logger.info("showLostHangOrderInfolDataView begin! userId=" + userId + ", cardCode=" + cardCode + ",prodOfferName=" + prodOfferName + ", custId=" + custId + ",status=" + status);
        model.addAttribute("userId", userId);
        model.addAttribute("cardCode", cardCode);
        model.addAttribute("prodOfferName", prodOfferName);
        model.addAttribute("custId", custId);
        model.addAttribute("status", status);
        return "customer/personal/lostHang_orderInfo";
    }


    //获取用户信息
    @PreAuthorize("hasAnyAuthority('cardLossHangOut','userNetOut','changeUserInfo')")
    @RequestMapping(value = "/getUserById")
    @ResponseBody
    public ResultInfo getUserById(User user) {
        logger.info("getUserById begin! user=" + user);
        try {
            return personalCustomerMgmt.getUserById(user);
        } catch (Exception e) {
            logger.error("getUserById error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    @PreAuthorize("hasAuthority('cardLossHangOut')")
    @RequestMapping(value = "/lostHangCard")
    @ResponseBody
    public ResultInfo lostHangCard(User user, HttpServletRequest request) {
        logger.info("lostHangCard begin! user=" + user);

        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("lostHangCard, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("lostHangCard, organizeId=" + organizeId);
        // The facade runs first. servingStatus only picks the log label: "挂失" for
        // USER_SERVING_STATUS_GUASHI and "解挂" for USER_SERVING_STATUS_NORMAL, and any other value
        // leaves the label empty.
        ResultInfo result = personalCustomerMgmt.lostHangCard(user, "", userCode, organizeId);
        String operation = "";
        if (user.getServingStatus() == CrmConstants.USER_SERVING_STATUS_GUASHI) {
            operation = "挂失";
        }
        if (user.getServingStatus() == CrmConstants.USER_SERVING_STATUS_NORMAL) {
            operation = "解挂";
        }
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-" + operation, "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-" + operation, "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //跳转到换卡单独页面
    @PreAuthorize("hasAuthority('changeCard')")
    @RequestMapping(value = "/change_card")
    public String showChangeCardView() {
        return "customer/personal/change_card";
    }

    //跳转到换卡详情页面
    @PreAuthorize("hasAuthority('changeCard')")
    @RequestMapping(value = "/change_card_info")
    public String showChangeCardInfoView(Model model, String userId, String cardCode, String custId) {
        logger.info("showLostHangOrderInfolDataView begin! userId=" + userId + ", cardCode=" + cardCode + ", custId=" + custId);
        model.addAttribute("userId", userId);
        model.addAttribute("cardCode", cardCode);
        model.addAttribute("custId", custId);
        return "customer/personal/change_card_info";
    }

    //获取卡信息
    @PreAuthorize("hasAnyAuthority('changeCard','repairCard')")
    @RequestMapping(value = "/getCardInfoByCardCode")
    @ResponseBody
    public ResultInfo getCardInfoByCardCode(BrCardDetail bb) {
        logger.info("getCardByType begin! bb=" + bb);
        try {
            ResultInfo rr = brCardDetailMgmt.getCardByCode(bb.getCardCode());
            return rr;
        } catch (Exception e) {
            logger.error("getCardInfoByCardCode error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //查询卡费
    @RequestMapping(value = "/getCardPrice")
    @ResponseBody
    public BbBusinessParamT getCardPrice(String custId, String cityCode, int type, HttpServletRequest request, String objectName) {
        logger.info("getCardPrice begin! custId=" + custId + ",type=" + type + ", objectName=" + objectName);
        String operation = "";
        BbBusinessParamT bpResult = new BbBusinessParamT();
        try {


            // type 1 labels the log "换卡" and type 2 "补卡"; any other type leaves the label empty,
            // which only changes the log text.
            if (type == 1) {
                operation = "换卡";
            } else if (type == 2) {
                operation = "补卡";
            }
            int limit = -1;
            int price = -1;
            BbBusinessParamT bbBusinessParamT = new BbBusinessParamT();
            bbBusinessParamT.setObjectName(objectName);
            bbBusinessParamT.setCityCode(cityCode);
            bpResult = personalCustomerMgmt.getBusinessParam(bbBusinessParamT);
            logger.info("getCardPrice, bpResult=" + bpResult);
            // A missing price parameter is logged with status "0" and reported as price "0", the
            // same as a missing free-card limit below.
            if (null == bpResult) {
                logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-" + operation + "-查询" + objectName + "价格", "0", "2", null));
                bbBusinessParamT.setObjectValue("0");
                return bbBusinessParamT;
            }
            //判断卡费是否为空
            if (null != bpResult.getObjectValue()) {
                price = Integer.parseInt(bpResult.getObjectValue());
            }
            BbBusinessParamT bbBusinessParamT1 = new BbBusinessParamT();
            bbBusinessParamT1.setObjectName(CrmConstants.PARAM_NAME_FREE_CARD_LIMIT);
            bbBusinessParamT1.setCityCode(cityCode);
            BbBusinessParamT bp = personalCustomerMgmt.getBusinessParam(bbBusinessParamT1);
            logger.info("getCardPrice, bp=" + bp);
            if (null == bp) {
                logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-" + operation + "-查询" + objectName + "价格", "0", "2", null));
                bbBusinessParamT.setObjectValue("0");
                return bbBusinessParamT;
            }
            if (null != bp.getObjectValue()) {
                limit = Integer.parseInt(bp.getObjectValue());
            }
            //查询当地市已用卡数目
            User userParam = new User();
            userParam.setCityCode(cityCode);
            userParam.setUserType(CrmConstants.CARD_USER_TYPE_ENTITY);
            // custId must be numeric; a NumberFormatException here is caught and the method ends
            // by reporting "0".
            userParam.setCustId(Integer.parseInt(custId));
            ResultInfo cardCountResultInfo = personalCustomerMgmt.getCardCountByCity(userParam);
            logger.info("getCardPrice, cardCountResultInfo=" + cardCountResultInfo);
            String cardCountJson = JsonUtil.beanToJson(cardCountResultInfo.getData());
            int cardCount = Integer.parseInt(cardCountJson);
            // The stored price stays unless the free limit covers this customer. Example: limit 2
            // with 1 card gives "0", limit 2 with 2 cards keeps the stored price, and limit 0 also
            // keeps it. A negative count falls through to the failure log and "0" at the end.
            if (cardCount >= 0) {
                //判断是否达到免费卡上限
                if (price >= 0 && limit >= 1) {
                    if (limit > cardCount) {
                        bpResult.setObjectValue("0");
                    }
                } else if (limit == 0 && price >= 0) {
                    bpResult.setObjectValue(String.valueOf(price));
                }
                logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-" + operation + "-查询" + objectName + "价格", "0", "2", null));
                return bpResult;
            }

        } catch (Exception e) {
            logger.error("getCardPrice error!", e);
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-" + operation + "-查询" + objectName + "价格", "1", "2", "失败"));

        }
        logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-" + operation + "-查询" + objectName + "价格", "1", "2", "失败"));
        bpResult.setObjectValue("0");
        return bpResult;
    }


    @PreAuthorize("hasAuthority('changeCard')")
    @RequestMapping(value = "/changeCard")
    @ResponseBody
    public ResultInfo changeCard(User user, HttpServletRequest request, String type) {
        logger.info("changeCard begin! user=" + user);

        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("changeCard, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("changeCard, organizeId=" + organizeId);
        // type goes to the facade unchanged; "huanka" and "buka" also select the log label, and
        // other values leave it empty.
        ResultInfo result = personalCustomerMgmt.changeCard(user, "", userCode, type, organizeId);
        String operation = "";
        if ("huanka".equals(type)) {
            operation = "换卡";
        }
        if ("buka".equals(type)) {
            operation = "补卡";
        }
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-" + operation, "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-" + operation, "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //跳转到补卡单独页面
    @PreAuthorize("hasAuthority('repairCard')")
    @RequestMapping(value = "/replace_card")
    public String showReplaceCardView() {
        return "customer/personal/replace_card";
    }

    //跳转到补卡详情页面
    @PreAuthorize("hasAuthority('repairCard')")
    @RequestMapping(value = "/replace_card_info")
    public String showReplaceCardInfoView(Model model, String userId, String cardCode, String custId) {
        logger.info("showReplaceCardInfoView begin! userId=" + userId + ", cardCode=" + cardCode + ", custId=" + custId);
        model.addAttribute("userId", userId);
        model.addAttribute("cardCode", cardCode);
        model.addAttribute("custId", custId);
        return "customer/personal/replace_card_info";
    }

    //跳转到个人客户退网页面
    @PreAuthorize("hasAuthority('userNetOut')")
    @RequestMapping(value = "/net_out")
    public String showNetoutView() {
        return "customer/personal/net_out";
    }

    //跳转到个人客户退网页面详情界面
    @PreAuthorize("hasAuthority('userNetOut')")
    @RequestMapping(value = "/net_out_info")
    public String showNetoutInfoView(Model model, String userId, String cardCode, String custId, String userType, String prodOfferName) {
        logger.info("showNetoutInfoView begin! userId=" + userId + ", cardCode=" + cardCode + ", custId=" + custId);
        model.addAttribute("userId", userId);
        model.addAttribute("cardCode", cardCode);
        model.addAttribute("custId", custId);
        model.addAttribute("userType", userType);
        model.addAttribute("prodOfferName", prodOfferName);
        return "customer/personal/net_out_info";
    }

    @PreAuthorize("hasAuthority('userNetOut')")
    @RequestMapping(value = "/netOut")
    @ResponseBody
    public ResultInfo netOut(User user, String returnAmount, String accountSum, HttpServletRequest request) {
        logger.info("netOut begin! user=" + user + ", returnAmount=" + returnAmount + ",accountSum=" + accountSum);
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("netOut, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("netOut, organizeId=" + organizeId);
        // returnAmount and accountSum are passed on as the text received, not parsed here.
        ResultInfo result = personalCustomerMgmt.netOut(user, "", userCode, returnAmount, accountSum, organizeId);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-退网", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-退网", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    @PreAuthorize("hasAuthority('userNetOut')")
    @RequestMapping(value = "/getAccountAmountBycard")
    @ResponseBody
    public ResultInfo getAccountAmountBycard(String cardCode) {
        logger.info("getAccountAmountBycard begin! cardCode=" + cardCode);
        try {
            return personalCustomerMgmt.getAccountAmountBycard(cardCode);
        } catch (Exception e) {
            logger.error("getAccountAmountBycard error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //跳转到个人套餐变更页面
    @PreAuthorize("hasAuthority('changeUserProdOffer')")
    @RequestMapping(value = "/package_change")
    public String showPackageChangeView() {
        return "customer/personal/package_change";
    }

    //获取客户套餐列表
    @PreAuthorize("hasAuthority('changeUserProdOffer')")
    @RequestMapping(value = "/getPersonalCustomerUserPackage")
    @ResponseBody
    public Object getPersonalCustomerUserPackage(Customer customer, @RequestParam(name = "pageNumber") int pageNumber, @RequestParam(name = "pageSize") int pageSize, HttpServletRequest request) {
        logger.info("getPersonalCustomerUserPackage begin,customer=" + customer + ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);
        HttpSession session = request.getSession();
        // Same session city narrowing as the other list queries.
        if (null != session && null != session.getAttribute("cityCodeList")) {
            customer.setCityCodeList((List) session.getAttribute("cityCodeList"));
        }
        ResultInfo result = personalCustomerMgmt.getPersonalCustomerUserPackage(customer, pageNumber, pageSize);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询用户套餐", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-查询用户套餐", "1", "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //跳转到个人套餐变更页面详情界面
    @PreAuthorize("hasAuthority('changeUserProdOffer')")
    @RequestMapping(value = "/package_change_info")
    public String showPackageChangeInfoView(Model model, String userId, String cardCode, String custId, String oldProdOfferId) {
        logger.info("showPackageChangeInfoView begin! userId=" + userId + ", cardCode=" + cardCode + ", custId=" + custId + ",oldProdOfferId=" + oldProdOfferId);
        model.addAttribute("userId", userId);
        model.addAttribute("cardCode", cardCode);
        model.addAttribute("custId", custId);
        model.addAttribute("oldProdOfferId", oldProdOfferId);
        return "customer/personal/package_change_info";
    }

    //获取套餐详情
    @PreAuthorize("hasAuthority('changeUserProdOffer')")
    @RequestMapping(value = "/getProdOfferDetail")
    @ResponseBody
    public ResultInfo getProdOfferDetail(int prodOfferId) {
        // prodOfferId is a primitive int, so a missing or non-numeric parameter fails binding
        // before this body runs.
        logger.info("getProdOfferDetail begin,prodOfferId=" + prodOfferId);
        try {
            return personalCustomerMgmt.getProdOfferDetail(prodOfferId);
        } catch (Exception e) {
            logger.error("getProdOfferDetail error!", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //套餐变更提交
    @PreAuthorize("hasAuthority('changeUserProdOffer')")
    @RequestMapping(value = "/changeProdOffer")
    @ResponseBody
    public ResultInfo changeProdOffer(Customer customer, int userId, HttpServletRequest request) {
        logger.info("changeProdOffer begin! customer=" + customer + ",userId=" + userId);
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("changeProdOffer, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("changeProdOffer, organizeId=" + organizeId);
        // customer and userId go to the facade as bound, together with the operator id and the
        // session organisation.
        ResultInfo result = personalCustomerMgmt.changeProdOffer(customer, userCode, userId, organizeId);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-套餐变更", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-套餐变更", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //获取车辆信息
    @RequestMapping(value = "/getCarByUserId")
    @ResponseBody
    public ResultInfo getCarByUserId(int userId) {
        logger.info("getCarByUserId begin! userId=" + userId);
        try {
            return personalCustomerMgmt.getCarByUserId(userId);
        } catch (Exception e) {
            logger.error("getCarByUserId error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //获取城市列表
    @RequestMapping(value = "/getCityList")
    @ResponseBody
    public ResultInfo getCityList(HttpServletRequest request) {
        logger.info("getCityList begin!");
        try {
            // organizeId falls back to CUSTOMER_SERVICE_ALL when the session has none, holds the
            // text "null" in any case, or is empty.
            String organizeId = null;
            if (null != request.getSession()) {
                organizeId = (String) request.getSession().getAttribute("organizeId");
                if (null == organizeId || "null".equalsIgnoreCase(organizeId) || organizeId.equals("")) {
                    organizeId = CrmConstants.CUSTOMER_SERVICE_ALL;
                }
            }
            logger.info("getCityList, organizeId=" + organizeId);
            ResultInfo result = unitMgmt.getUnit(organizeId);
            if (null != result && result.getResult() == 1 && null != result.getData()) {
                String json = JsonUtil.beanToJson(result.getData());
                Unit unit = JsonUtil.jsonToBean(json, Unit.class);
                logger.info("getCityList, unit=" + unit);
                if (null != unit) {
                    // Unlike setCabinetInfo, the level-3 areas found are returned to the caller
                    // and not stored in the session.
                    List<Area> cityCodeList = unit.getAreasByLevel(3);
                    logger.info("getCityList, cityCodeList=" + cityCodeList);

                    return new ResultInfo(1, cityCodeList);
                }
            }
        } catch (Exception e) {
            logger.error("getCityList error:", e);
        }
        return new ResultInfo(0, new ErrorMsg(3, "error"));
    }

    //跳转到个人套餐取消页面
    @PreAuthorize("hasAuthority('cancelReserveProdOffer')")
    @RequestMapping(value = "/package_cancel")
    public String showPackageCancelView() {
        return "customer/personal/package_cancel";
    }

    //跳转到个人套餐取消页面详情界面
    @PreAuthorize("hasAuthority('cancelReserveProdOffer')")
    @RequestMapping(value = "/package_cancel_info")
    public String showPackageCancelInfoView(Model model, String userId, String cardCode, String changeProdOfferDesc, String changeProdOfferNm) {
        logger.info("showPackageCancelInfoView begin! userId=" + userId + ", cardCode=" + cardCode + ", changeProdOfferDesc=" + changeProdOfferDesc + ",changeProdOfferNm=" + changeProdOfferNm);
        model.addAttribute("userId", userId);
        model.addAttribute("cardCode", cardCode);
        model.addAttribute("changeProdOfferDesc", changeProdOfferDesc);
        model.addAttribute("changeProdOfferNm", changeProdOfferNm);
        return "customer/personal/package_cancel_info";
    }

    //套餐取消
    @PreAuthorize("hasAuthority('cancelReserveProdOffer')")
    @RequestMapping(value = "/cancelProdOffer")
    @ResponseBody
    public ResultInfo cancelProdOffer(int userId, HttpServletRequest request) {
        logger.info("cancelProdOffer begin,userId=" + userId);
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("cancelProdOffer, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("cancelProdOffer, organizeId=" + organizeId);
        // Cancels by user id only; the facade also gets the operator id and session organisation.
        ResultInfo result = personalCustomerMgmt.cancelProdOffer(userCode, userId, organizeId);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-套餐变更取消", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-套餐变更取消", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //根据卡类型id获取卡名
    @PreAuthorize("hasAnyAuthority('changeCard','repairCard')")
    @RequestMapping(value = "/getCardTypeNameById")
    @ResponseBody
    public ResultInfo getCardTypeNameById(int id) {
        logger.info("getCardTypeNameById begin,id=" + id);
        try {
            return unitMgmt.getUnitDefinationById(id);
        } catch (Exception e) {
            logger.error("getCardTypeNameById error:", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    //跳转到个人客户变更车辆信息页面
    @PreAuthorize("hasAuthority('changeUserCarInfo')")
    @RequestMapping(value = "/car_change")
    public String showCarChangeView() {
        return "customer/personal/car_change";
    }

    //跳转到个人客户变更车辆信息详情页面
    @PreAuthorize("hasAuthority('changeUserCarInfo')")
    @RequestMapping(value = "/car_change_info")
    public String showCarChangeInfoView(Model model, String userId, String cardCode) {
        logger.info("showCarChangeInfoView begin! userId=" + userId + ", cardCode=" + cardCode);
        model.addAttribute("userId", userId);
        model.addAttribute("cardCode", cardCode);
        return "customer/personal/car_change_info";
    }

    //更新用户车辆信息
    @PreAuthorize("hasAuthority('changeUserCarInfo')")
    @RequestMapping(value = "/updateUserCar")
    @ResponseBody
    public ResultInfo updateUserCar(UserCar userCar, int type, String liDate, HttpServletRequest request) throws ParseException {
        logger.info("updateUserCar begin,userCar=" + userCar + ", type=" + type + ",liDate=" + liDate);
        // liDate follows the same parse rule as the certificate date in createPersonalCustomer,
        // but a ParseException is not caught here and leaves the handler.
        if (null != liDate && !liDate.equals("") && !"NaN-aN-aN aN:aN:aN".equals(liDate)) {
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format1.parse(liDate);
            userCar.setLicenceDate(date);
        }
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("updateUserCar, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("updateUserCar, organizeId=" + organizeId);
        ResultInfo result = personalCustomerMgmt.updateUserCar(userCar, userCode, type, organizeId);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-用户车辆信息修改", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-用户车辆信息修改", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //跳转到个人账号充值密码页面
    @PreAuthorize("hasAuthority('updateChargePwd')")
    @RequestMapping(value = "/card_password")
    public String showCardPasswordView() {
        return "customer/personal/card_password";
    }

    //跳转到个人账号修改充值密码页面
    @PreAuthorize("hasAuthority('updateChargePwd')")
    @RequestMapping(value = "/card_password_change")
    public String showCardPasswordChangeView(Model model, String userId) {
        logger.info("showCarChangeInfoView begin! userId=" + userId);
        model.addAttribute("userId", userId);
        return "customer/personal/card_password_change";
    }

    //跳转到个人账号重置充值密码页面
    @PreAuthorize("hasAuthority('updateChargePwd')")
    @RequestMapping(value = "/card_password_reset")
    public String showCardPasswordResetView(Model model, String userId) {
        logger.info("showCarChangeInfoView begin! userId=" + userId);
        model.addAttribute("userId", userId);
        return "customer/personal/card_password_reset";
    }

    //更新用户密码信息
    @PreAuthorize("hasAuthority('updateChargePwd')")
    @RequestMapping(value = "/updateUserPwd")
    @ResponseBody
    public ResultInfo updateUserPwd(User user, String oldPwd, int type, HttpServletRequest request) {
        logger.info("updateUserPwd begin,user=" + user);
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("updateUserPwd, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("updateUserPwd, organizeId=" + organizeId);
        ResultInfo result = personalCustomerMgmt.updateUserPwd(user, userCode, oldPwd, type, organizeId);
        String operation = "";
        // type 1 labels the log as a password change and any other value as a reset; the facade
        // gets type and oldPwd unchanged.
        if (type == 1) {
            operation = "用户密码修改";
        } else {
            operation = "用户密码重置";
        }
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-" + operation, "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-" + operation, "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //跳转到个人账号信息变更页面
    @PreAuthorize("hasAuthority('changeUserInfo')")
    @RequestMapping(value = "/user_info_change")
    public String showUserInfoChangeView() {
        return "customer/personal/user_info_change";
    }

    //跳转到个人账号信息变更详情页面
    @PreAuthorize("hasAuthority('changeUserInfo')")
    @RequestMapping(value = "/user_info_change_detail")
    public String showUserInfoChangeDetailView(Model model, String userId, String custId) {
        logger.info("showUserInfoChangeDetailView begin! userId=" + userId + ", custId=" + custId);
        model.addAttribute("userId", userId);
        model.addAttribute("custId", custId);
        return "customer/personal/user_info_change_detail";
    }

    //更新用户信息
    @PreAuthorize("hasAuthority('changeUserInfo')")
    @RequestMapping(value = "/updateUserDetailInfo")
    @ResponseBody
    public ResultInfo updateUserDetailInfo(User user, String custPhoneFlag, HttpServletRequest request) {
        logger.info("updateUserDetailInfo begin,user=" + user + ", custPhoneFlag=" + custPhoneFlag);
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("updateUserDetailInfo, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("updateUserPwd, organizeId=" + organizeId);
        // custPhoneFlag is passed through unread.
        ResultInfo result = personalCustomerMgmt.updateUserDetailInfo(user, custPhoneFlag, userCode, organizeId);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-用户信息修改", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-个人业务受理-用户信息修改", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    @RequestMapping("/getCityNameByCode")
    @ResponseBody
    public Object getCityNameByCode(@RequestParam(name = "areaCode", required = true) String areaCode) {
        // Returns the area lookup directly, with no log and no exception handling.
        return areaMgmt.getAreaByCode(areaCode);
    }

    //跳转到网厅邮寄信息页面
    @PreAuthorize("hasAuthority('hallPost')")
    @RequestMapping(value = "/hall_post")
    public String showHallPostView() {

        return "customer/netHallAuditPost/netHallPost";
    }

    //查询网厅购卡/换卡/补卡邮寄信息
    @PreAuthorize("hasAuthority('hallPost')")
    @RequestMapping(value = "/getCustomer4HallPost")
    @ResponseBody
    public ResultInfo getCustomer4HallPost(Customer customer, @RequestParam(name = "pageNumber") int pageNumber, @RequestParam(name = "pageSize") int pageSize, HttpServletRequest request, int type) {
        logger.info("getCustomer4HallPost begin,customer=" + customer + ",pageNumber=" + pageNumber + ",pageSize=" + pageSize + ",type=" + type);
        // type does not reach the facade; it only names the logged query: 1 for purchase, 2 for
        // card change, anything else for repair.
        HttpSession session = request.getSession();
        if (null != session && null != session.getAttribute("cityCodeList")) {
            customer.setCityCodeList((List) session.getAttribute("cityCodeList"));
        }
        ResultInfo result = personalCustomerMgmt.getCustomer4HallPost(customer, pageNumber, pageSize);
        String operation = "";
        if (type == 1) {
            operation = "查询网厅购卡信息";
        } else if (type == 2) {
            operation = "查询网厅换卡信息";
        } else {
            operation = "查询网厅补卡信息";
        }
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-邮寄信息管理-" + operation, "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-邮寄信息管理-" + operation, "1", "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //跳转到网厅购卡邮寄详情页面
    @PreAuthorize("hasAuthority('hallPost')")
    @RequestMapping(value = "/hall_post_buy_card_detail")
    public String showHallPostBuyCardDetailView(Model model, String orderId, String cardId, int status) {
        // status binds to a primitive int, so a missing value fails before the view is chosen.
        logger.info("showHallPostBuyCardDetailView begin! orderId=" + orderId + ",cardId=" + cardId + ", status=" + status);
        model.addAttribute("orderId", orderId);
        model.addAttribute("cardId", cardId);
        model.addAttribute("status", status);
        return "customer/netHallAuditPost/netHallPostBuyCardDetail";
    }

    //跳转到网厅换卡邮寄详情页面
    @PreAuthorize("hasAuthority('hallPost')")
    @RequestMapping(value = "/hall_post_change_card_detail")
    public String showHallPostChangeCardDetailView(Model model, String orderId, String cardId, int status) {
        logger.info("showHallPostChangeCardDetailView begin! orderId=" + orderId + ",cardId=" + cardId + ", status=" + status);
        model.addAttribute("orderId", orderId);
        model.addAttribute("cardId", cardId);
        model.addAttribute("status", status);
        return "customer/netHallAuditPost/netHallPostChangeCardDetail";
    }

    //跳转到网厅补卡邮寄详情页面
    @PreAuthorize("hasAuthority('hallPost')")
    @RequestMapping(value = "/hall_post_repair_card_detail")
    public String showHallPostRepairCardDetailView(Model model, String orderId, String cardId, int status) {
        logger.info("showHallPostBuyCardDetailView begin! orderId=" + orderId + ",cardId=" + cardId + ", status=" + status);
        model.addAttribute("orderId", orderId);
        model.addAttribute("cardId", cardId);
        model.addAttribute("status", status);
        return "customer/netHallAuditPost/netHallPostRepairCardDetail";
    }

    @PreAuthorize("hasAuthority('hallPost')")
    @RequestMapping(value = "/getBusPostInfoByOrderId")
    @ResponseBody
    public ResultInfo getBusPostInfoByOrderId(long orderId) {
        logger.info("getBusPostInfoByOrderId begin,orderId=" + orderId);
        // The primitive long orderId must be present and numeric; the result is returned without a
        // log.
        ResultInfo result = personalCustomerMgmt.getBusPostInfoByOrderId(orderId);
        return result;
    }

    //更新网厅用户的邮寄信息
    @PreAuthorize("hasAuthority('hallPost')")
    @RequestMapping(value = "/updateBusinessPost4Hall")
    @ResponseBody
    public ResultInfo updateBusinessPost4Hall(BusinessPost businessPost, HttpServletRequest request, int type) {
        logger.info("updateBusinessPost4Hall begin,businessPost=" + businessPost + ",type=" + type);
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("updateBusinessPost4Hall, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("updateBusinessPost4Hall, organizeId=" + organizeId);
        // As with the hall query, type only chooses the log label: 1 purchase, 2 change, anything
        // else repair post.
        ResultInfo result = personalCustomerMgmt.updateBusinessPost4Hall(businessPost, userCode, organizeId);
        String operation = "";
        if (type == 1) {
            operation = "网厅购卡邮寄";
        } else if (type == 2) {
            operation = "网厅换卡邮寄";
        } else {
            operation = "网厅补卡邮寄";
        }
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-邮寄信息管理-" + operation, "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-邮寄信息管理-" + operation, "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    //更新网厅用户的自提方式
    @PreAuthorize("hasAuthority('hallPost')")
    @RequestMapping(value = "/updateFetchType4Hall")
    @ResponseBody
    public ResultInfo updateFetchType4Hall(BusinessPost businessPost, HttpServletRequest request, int type) {
        logger.info("updateBusinessPost4Hall begin,businessPost=" + businessPost + ",type=" + type);
        SUser suser = UserUtils.getUser();
        String userCode = "";
        if (null != suser) {
            userCode = suser.getId();
        }
        logger.info("updateFetchType4Hall, userCode=" + userCode);
        String organizeId = (String) request.getSession().getAttribute("organizeId");
        logger.info("updateFetchType4Hall, organizeId=" + organizeId);
        // Same labelling scheme as updateBusinessPost4Hall, applied to the self-pickup update.
        ResultInfo result = personalCustomerMgmt.updateFetchType4Hall(businessPost, userCode, organizeId);
        String operation = "";
        if (type == 1) {
            operation = "网厅购卡自提";
        } else if (type == 2) {
            operation = "网厅换卡自提";
        } else {
            operation = "网厅补卡自提";
        }
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-邮寄信息管理-" + operation, "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-邮寄信息管理-" + operation, "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }
}
