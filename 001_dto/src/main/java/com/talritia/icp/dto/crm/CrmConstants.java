/*
 * Gathers CRM status, type, channel and parameter-name codes as public static final fields grouped
 * by prefix: orders, customers, plans, accounts, cards, acceptance channels, user service states,
 * fetch and goods types, reservations, reservation audits, SMS types and express states. Being
 * compile-time constants, their values are copied into each class that reads them, so changing one
 * requires recompiling those readers. Card statuses are the Strings "0" to "3" while every other
 * status is an int, so a card status must be compared as text. Numbers repeat across groups with
 * unrelated meanings, so a code is only meaningful against its own prefix.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * @Description 客户关系管理常量定义
 */
public class CrmConstants implements Serializable {

    /**
     * The class declares no instance fields and static constants are never part of a serialized
     * form, so serializing an instance writes an otherwise empty object.
     */
    private static final long serialVersionUID = 1L;

    /** 订单状态：已成功 */
    public static final int ORDER_STATE_SUCCESS = 2;
    /** 订单状态：已失败 */
    public static final int ORDER_STATE_FAIL = 1;
    /** 订单状态：已取消  */
    public static final int ORDER_STATE_CANCEL = 3;



    /** 客户状态：有效  */
    public static final int CUST_STATE_VALID = 1;
    /** 客户状态：无效  */
    public static final int CUST_STATE_INVALID = 2;



    /** 套餐状态：正常  */
    public static final int USEROFFER_STATE_VALID = 1;
    /** 套餐状态：无效  */
    public static final int USEROFFER_STATE_INVALID = 0;
    /** 套餐状态：故障预留  */
    public static final int USEROFFER_STATE_RESERVE = 2;



    /** 账户类型：个人  */
    public static final int ACCOUNT_TYPE_PERSONAL = 1;

    /** 账户类型：集团  */
    public static final int ACCOUNT_TYPE_GROUP = 2;

    /** 参数名：购卡单张卡价格  */
    public static final String PARAM_NAME_ONE_CARD_PRICE = "购卡单张卡价格";

    /** 参数名：该地市个人免费卡上限  */
    public static final String PARAM_NAME_FREE_CARD_LIMIT = "该地市个人免费卡上限";
    /** 参数名：该地市的实卡上限  */
    public static final String PARAM_NAME_CARD_LIMIT = "该地市的实卡上限";



    /** 用户卡类型：实体  */
    public static final int CARD_USER_TYPE_ENTITY = 1;
    /** 用户卡类型：虚拟  */
    public static final int CARD_USER_TYPE_VIRTUAL = 2;



    /** 受理渠道：自助终端  */
    public static final int ACCEPT_WAY_CAB = 1;
    /** 受理渠道：APP */
    public static final int ACCEPT_WAY_APP = 2;
    /** 受理渠道：自助 */
    public static final int ACCEPT_WAY_SELF = 3;
    /** 受理渠道：人工客服 */
    public static final int ACCEPT_WAY_KEFU = 4;
    /** 受理渠道：系统受理 */
    public static final int ACCEPT_WAY_SYS = 5;
    /** 受理渠道：网厅 */
    public static final int ACCEPT_WAY_NET = 6;



    /** 卡状态：未分配  */
    public static final String CARD_STATUS_WEIFENPEI = "0";
    /** 卡状态：已分配  */
    public static final String CARD_STATUS_YIFENPEI = "1";
    /** 卡状态：入网  */
    public static final String CARD_STATUS_RUWANG = "2";
    /** 卡状态：注销  */
    public static final String CARD_STATUS_ZHUXIAO = "3";

    /**
     * 用户服务状态：正常
     *
     */
    public static final int USER_SERVING_STATUS_NORMAL = 1;

    /**
     * 用户服务状态：挂失暂停
     *
     */
    public static final int USER_SERVING_STATUS_GUASHI = 2;

    /**
     * 用户服务状态：欠费暂停
     *
     */
    public static final int USER_SERVING_STATUS_YUEBUZU = 3;

    /**
     * 用户服务状态：退卡停机
     */
    public static final int USER_SERVING_STATUS_CANCEL = 0;

    /**
     * 用户服务状态：购卡未激活
     *
     */
    public static final int USER_SERVING_STATUS_GOUKAWEIJI = 5;

    /**
     * 用户服务状态：换卡未激活
     *
     */
    public static final int USER_SERVING_STATUS_HUANKAWEIJI = 6;

    /**
     * 用户服务状态：补卡未激活
     *
     */
    public static final int USER_SERVING_STATUS_BUKAWEIJI = 7;

    /**
     * 用户服务状态：退卡等锁机
     *
     */
    public static final int USER_SERVING_STATUS_TUIKALOCK = 8;

    /**
     * USER_STATUS_VALID and USER_STATUS_INVALID use 1 and 0, and the USER_SERVING_STATUS codes
     * above also use 1 for normal and 0 for cancelled, so a bare 0 or 1 does not say which of the
     * two groups it belongs to.
     */
    public static final int USER_STATUS_VALID = 1;

    /**
     * 0 marks invalid here, as in USEROFFER_STATE_INVALID, whereas CUST_STATE_INVALID uses 2.
     */
    public static final int USER_STATUS_INVALID = 0;



    /** 订单 取件类型:自取  */
    public static final int FETCH_TYPE_ZIQU = 1;
    /** 订单 取件类型:邮寄  */
    public static final int FETCH_TYPE_YOUJI = 2;

    /** 订单 订单类型：实体商品  */
    public static final int USER_TYPE_SHITI = 1;
    /** 订单 订单类型：电子商品  */
    public static final int USER_TYPE_DIANZI = 2;



    /** 预占 执行状态：待执行  */
    public static final int RESERVE_STATE_DAIZHIXING = 0;
    /** 预占 执行状态：执行中  */
    public static final int RESERVE_STATE_ZHIXINGZHONG = 1;
    /** 预占 执行状态：执行成功  */
    public static final int RESERVE_STATE_ZHIXING_SUC = 2;
    /** 预占 执行状态：执行失败  */
    public static final int RESERVE_STATE_ZHIXING_FAIL = 3;
    /** 预占 执行状态：取消  */
    public static final int RESERVE_STATE_CANCEL = 4;



    /** 业务预占 审批状态：待审核  */
    public static final int PRE_BUS_AUDIT_STATE_DAISHENHE = 0;
    /** 业务预占 审批状态：审核通过  */
    public static final int PRE_BUS_AUDIT_STATE_SHENHE_PASS = 1;
    /** 业务预占 审批状态：审核失败  */
    public static final int PRE_BUS_AUDIT_STATE_SHENHE_FAIL = 2;
    /** 业务预占 审批状态：待支付  */
    public static final int PRE_BUS_AUDIT_STATE_DAIZHIFU = 3;
    /** 业务预占 审批状态：取消  */
    public static final int PRE_BUS_AUDIT_STATE_CANCEL = 4;

    /** 预占类型：变更  */
    public static final int RESERVE_TYPE_BIANGENG = 1;
    /** 预占类型：个人转经分集团  */
    public static final int RESERVE_TYPE_GEREN_TO_JITUAN = 2;
    /** 预占类型：经分集团转个人  */
    public static final int RESERVE_TYPE_JITUAN_TO_GEREN = 3;


    /** 综合客服受理号码：  */
    public static final String CUSTOMER_SERVICE_ALL = "un0000000003";


    /** 短信类型：充值短信  */
    public static final int SMS_TYPE_CHARGING = 1;
    /** 短信类型：欠费短信  */
    public static final int SMS_TYPE_ARREARAGE = 2;
    /** 短信类型：流量转赠短信  */
    public static final int SMS_TYPE_DATA_TRANSFER = 3;
    /** 短信类型：个人加入集团短信  */
    public static final int SMS_TYPE_PERSONAL_NETIN = 4;
    /** 短信类型：充值提醒短信  */
    public static final int SMS_TYPE_RECHARGE_NOTICE = 5;
    /** 短信类型：余额告警短信  */
    public static final int SMS_TYPE_BALANCE_NOTICE = 6;
    /** 短信类型：app端提示   */
    public static final int SMS_TYPE_APP = 7;
    /** 短信类型：营业厅提示   */
    public static final int SMS_TYPE_HALL = 8;
    /** 短信类型：自助终端提示   */
    public static final int SMS_TYPE_CAB = 9;

    /** 探查订单 邮寄状态:待邮寄  */
    public static final int PRE_BUS_EXPRESS_STATUS_DAIYOUJI = 0;
    /** 探查订单 邮寄状态:以邮寄  */
    public static final int PRE_BUS_EXPRESS_STATUS_YIYOUJI = 1;
    /** 探查订单 邮寄状态:待提取  */
    public static final int PRE_BUS_EXPRESS_STATUS_DAITIQU = 2;
    /** 探查订单 邮寄状态:以提取  */
    public static final int PRE_BUS_EXPRESS_STATUS_YITIQU = 3;
}
