package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talritia.icp.stubs.StubServer.JSON;
import static com.talritia.icp.stubs.StubServer.NODES;
import static com.talritia.icp.stubs.StubServer.billing;
import static com.talritia.icp.stubs.StubServer.ok;
import static com.talritia.icp.stubs.StubServer.pageNumber;
import static com.talritia.icp.stubs.StubServer.pageOf;
import static com.talritia.icp.stubs.StubServer.pageSize;

/**
 * STAND-IN routes of the billing service.
 */
public class BillingRoutes {
    private static final String S = "/billing";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/getBbCRMSwitchConfigByConditon", s.list("businessParam"));
        s.on(S + "/billing/reg/calculateRechargeGift", r -> ok(rechargeGift(db, r.object())));
        s.on(S + "/bil/recharge/counteRecharge", r -> recharge(db, r.body, 1));
        s.on(S + "/bil/recharge/specialCounteRecharge", r -> recharge(db, r.body, 1));
        s.on(S + "/bil/recharge/groupABatchRecharge", r -> recharge(db, r.body, 1));
        s.on(S + "/bil/recharge/GroupBrecharge", r -> recharge(db, r.body, 1));
        s.on(S + "/bil/recharge/queryRechargeRecord/{pageNumber}/{pageSize}", s.page("balanceSource"));
        s.on(S + "/bil/recharge/queryGroupARechargeRecord/{pageNumber}/{pageSize}", s.page("balanceSource"));
        s.on(S + "/bil/recharge/queryGroupBRechargeRecord/{pageNumber}/{pageSize}", s.page("balanceSource"));
        s.on(S + "/bil/recharge/queryRelationRechargeRecord", r -> ok(db.find("balanceSource", NODES.objectNode()
                .put("paymentId", r.param("paymentId") != null ? r.param("paymentId")
                        : db.require("balanceSource", "transDetailId", r.param("transDetailId")).path("paymentId").asText()))));
        s.on(S + "/bil/recharge/revokeRecharge", r -> revoke(db, r.body));
        s.on(S + "/bil/recharge/groupARevokeRecharge", r -> revoke(db, r.body));
        s.on(S + "/bil/recharge/groupQuotaAllocation", r -> allocate(db, r.body));
        s.on(S + "/bil/recharge/GroupRechargeRefund", r -> refund(db, r.object()));
        s.on(S + "/bil/recharge/groupBEqualDistribution", r -> distribute(db, r.object()));
        s.on(S + "/bil/getBusinessParam", r -> db.find("businessParam", r.object()).stream().<Object>map(row -> row).findFirst().orElse(""));
        s.on(S + "/bil/offer/get", r -> ok(pageOf(db.find("bilProdOffer", pick(r, "prodOfferId", "prodOfferName", "offerType",
                "statusCd", "applySource", "coopUnitId")), pageNumber(r), pageSize(r))));
        // abnormal charge records: status 0 abnormal, 1 repaired or processed, 2 audited or re-rated; errKind 2 is a late record
        // (the posted record always carries if_group, a primitive int, which is no condition)
        s.on(S + "/getAllStationInfo", r -> ok(stationsOf(db, r.body)));
        s.on(S + "/getAnormalInfoByParam", r -> page(r, db.find("errorRecord", without(r.object(), "if_group").put("status", 0))));
        s.on(S + "/getWshAnormalInfoByParam", r -> page(r, db.find("errorRecord", without(r.object(), "if_group").put("status", 1))));
        s.on(S + "/getAllLateAnormalInfoByParam", r -> page(r, db.find("errorRecord", without(r.object(), "if_group").put("errKind", 2))));
        s.on(S + "/addAnormalInfo", r -> ok(db.add("errorRecord", "detailSeq", r.object().deepCopy().put("status", 0))));
        s.on(S + "/uptLateAnormalInfo", r -> ok(db.update("errorRecord", "detailSeq", r.object().put("status", 1))));
        s.on(S + "/getAbnormalById", s.get("errorRecord", "detailSeq", "detailSeq"));
        s.on(S + "/auditAnormalInfoById", r -> ok(setEach(db, "errorRecord", "detailSeq", r.param("detailSeq"), "status", 2).get(0).put("recyclingMsg", r.param("recyclingMsg"))));
        s.on(S + "/auditAllLateAnormalInfo", r -> ok(setEach(db, "errorRecord", "detailSeq", r.param("detailSeq"), "status", 1)));
        s.on(S + "/shenAllLateAnormalInfo", r -> ok(setEach(db, "errorRecord", "detailSeq", r.param("detailSeq"), "status", 2)));
        s.on(S + "/userApproval", r -> ok(setAll(db.find("errorRecord", pick(r, "cardNo")), "status", 2)));
        // base configuration
        s.on(S + "/getParamName/{cityCode}", r -> ok(db.find("businessParam", pick(r, "cityCode"))));
        s.on(S + "/updateBbCRMSwitchConfig", r -> ok(updateWhere(db, "businessParam", r.object(), "cityCode", "objectName")));
        s.on(S + "/getCustomer", s.list("userInst"));
        s.on(S + "/getAccount/{userId}", r -> ok(db.find("acctBalance", pick(r, "userId"))));
        s.on(S + "/updateAccount", s.update("acctBalance", "acctBalanceId"));
        s.on(S + "/updateBfAccountBookConfig", s.update("balanceType", "balanceTypeId"));
        s.on(S + "/getBfAccountBookConfigByCondition", s.list("balanceType"));
        s.on(S + "/getBfAccountBookConfig/{balanceTypeId}", s.get("balanceType", "balanceTypeId", "balanceTypeId"));
        s.on(S + "/updatePayWayConfig", s.update("payWay", "paymentMethod"));
        s.on(S + "/addPayWayConfig", s.add("payWay", "paymentMethod"));
        s.on(S + "/getBfPayWayConfig/{paymentMethod}", s.get("payWay", "paymentMethod", "paymentMethod"));
        s.on(S + "/getBfPayWayConfigByCondition", s.list("payWay"));
        s.on(S + "/getAllBfPaywayInfo", s.list("payWay"));
        s.on(S + "/getBfBasicSwitchConfigByCondition", s.page("billParam"));
        // finance queries
        s.on(S + "/getCheckAll/{feeDate}/{pageNo}/{pageSize}", r -> page(r, db.find("preBillCheck", pick(r, "feeDate"))));
        s.on(S + "/getChargeAuthenticationRecordByCondition/{pageSize}/{pageNo}", r -> page(r, within(db.find("centerTrans", without(r.object(), "startDate", "endDate")), "transDate", r.param("startDate"), r.param("endDate"))));
        s.on(S + "/getRateScene/{pageSize}/{pageNo}", s.page("rateScene"));
        s.on(S + "/getOneRateScene/{sceneDesc}/{rateSceneId}", s.get("rateScene", "rateSceneId", "rateSceneId"));
        s.on(S + "/getMenu", s.list("billMenu"));
        s.on(S + "/getChargerRecord/{pageNo}/{pageSize}", r -> page(r, within(within(db.find("bilIndbDetailRecord", without(r.object(), "chargeStartDate", "chargeEndDate")), "chargeStartDate", r.param("chargeStartDate"), null), "chargeEndDate", null, r.param("chargeEndDate"))));
        s.on(S + "/getTimeScene/{pageSize}/{pageNo}", s.page("timeScene"));
        s.on(S + "/getOneTimeScene", s.list("timeScene"));
        // scheme configuration
        String B = S + "/billing";
        s.on(B + "/acp/getTypeList", s.list("accountsType"));
        s.on(B + "/acp/getAccountsGourpList", s.list("accountsGroup"));
        s.on(B + "/acp/addAccountsPlan", r -> ok(addAll(db, "accountsPlan", "id", r.body, "status", 1)));
        s.on(B + "/acp/getAccountsPlanPageList", s.page("accountsPlan"));
        s.on(B + "/acp/modifyStatus/{id}", r -> ok(db.update("accountsPlan", "id", NODES.objectNode().put("id", r.intParam("id", 0)).put("status", r.intParam("type", 0)).put("modifier", r.param("username")))));
        s.on(B + "/uacp/getAccountsPlan", s.list("accountsPlan"));
        s.on(B + "/uacp/getAccountsPlanById", r -> ok(db.find("userAccountsPlan", pick(r, "userId", "objectType"))));
        s.on(B + "/uacp/saveAccountsPlan", r -> ok(replaceAll(db, "userAccountsPlan", "id", r.body, "userId", "objectType")));
        s.on(B + "/uacp/selectUserInfoList", s.list("billCust"));
        s.on(B + "/uacp/selectPersonInfoPage", r -> page(r, db.find("billCust", pick(r, "code").put("type", 1))));
        s.on(B + "/uacp/selectGroupInfoPage", r -> page(r, db.find("billCust", pick(r, "code").put("type", 2))));
        s.on(B + "/dp/getDiscountPlanSelect", s.list("discountPlan"));
        s.on(B + "/dp/insertDiscountPlan", r -> ok(db.add("discountPlan", "rebatePlanId", r.object().deepCopy().put("approvalStatus", 0).put("status", 1))));
        s.on(B + "/dp/selectPageList", s.page("discountPlan"));
        s.on(B + "/dp/updateDiscountPlan", s.update("discountPlan", "rebatePlanId"));
        s.on(B + "/dp/updateaApprovalStatus", s.update("discountPlan", "rebatePlanId"));
        s.on(B + "/dp/updateStatus", r -> ok(setEach(db, "discountPlan", "rebatePlanId", r.param("id"), "status", 0).get(0)));
        s.on(B + "/dp/selectStationSelect", r -> ok(db.find("brStationDetail", pick(r, "cityCode"))));
        s.on(B + "/dp/selectStationList", r -> page(r, db.find("brStationDetail", pick(r, "cityCode", "stationId"))));
        s.on(B + "/dp/selectBatterychargeList", r -> page(r, db.find("brBatterycharge", pick(r, "cityCode", "stationId"))));
        s.on(B + "/dp/insertDiscountAttr", s.add("discountAttr", "id"));
        s.on(B + "/dp/selectDiscountAttrPage", s.page("discountAttr"));
        s.on(B + "/dp/insertDiscountObj", r -> ok(addAll(db, "discountObj", "id", r.body, null, null)));
        s.on(B + "/dp/selectDiscountObjPage", s.page("discountObj"));
        s.on(B + "/dp/getUserRuleList", s.list("userRule"));
        s.on(B + "/reg/getRebatePlanList", r -> ok(db.find("discountPlan", pick(r, "cityCode"))));
        s.on(B + "/reg/selectPerCount", r -> ok(overlapping(db, r.object()).size()));
        s.on(B + "/reg/addRechargeGift", s.add("rechargeGift", "id"));
        s.on(B + "/reg/getRechargeGiftList", s.list("rechargeGift"));
        s.on(B + "/reg/modifyStatus/{id}", r -> ok(db.update("rechargeGift", "id", NODES.objectNode().put("id", r.intParam("id", 0)).put("status", 1).put("modifier", r.param("username")))));
        // issue 7: reconciliation (ResultInfo style)
        s.on(S + "/bil/balance/getBalanceData", r -> ok(pageOf(within(db.find("bilImportCheck", pick(r, "paymentPlatform", "batchNo")),
                "operDate", r.param("operDateB"), r.param("operDateE")), pageNumber(r), pageSize(r))));
        s.on(S + "/bil/balance/importFileInDb", r -> importFile(db, r));
        s.on(S + "/bil/balance/getFileUploadDate", s.page("bilFileUpload"));
        s.on(S + "/bil/balance/getYinBalanceData", r -> ok(pageOf(yinTong(db, r), pageNumber(r), pageSize(r))));
        s.on(S + "/bil/balance/getYinBalanceDataAdd", r -> ok(yinTongTotals(yinTong(db, r))));
        s.on(S + "/bil/balance/pingBalancYintong", r -> ok(makeUp(db, r)));
        // issue 7: product offers (ResultInfo style)
        s.on(S + "/bil/offer/g", s.get("bilProdOffer", "prodOfferId", "prodOfferId"));
        s.on(S + "/bil/offer/add", r -> ok(addOffer(db, r)));
        s.on(S + "/bil/offer/edit", r -> ok(offerChange(db, r, db.require("bilProdOffer", "prodOfferId", r.param("prodOfferId")), 2)));
        s.on(S + "/bil/offer/getChanges", r -> ok(pageOf(db.find("bilProdOfferChange", pick(r, "applyId", "prodOfferId",
                "prodOfferName", "changeType", "statusCd")), pageNumber(r), pageSize(r))));
        s.on(S + "/bil/offer/gChangeDetail", r -> ok(changeDetail(db, db.require("bilProdOfferChange", "applyId", r.param("applyId")))));
        s.on(S + "/bil/offer/audit", r -> ok(audit(db, r)));
        s.on(S + "/bil/offer/publish", r -> ok(publish(db, r)));
        s.on(S + "/bil/offer/downProdOffer", r -> ok(down(db, r)));
        s.on(S + "/bil/offer/getPricing", r -> ok(db.find("bilCityPricing", pick(r, "cityCode"))));
        // issue 7: default package, basic electricity price, stations and chargers (text style)
        s.on(S + "/getBfFavourPublicInfoT", r -> billing(db.find("bilFavourPublicInfo", pick(r, "cityCode", "cityName", "prodOfferId"))));
        s.on(S + "/saveBfFavourPublicInfoT", r -> saveFavour(db, r));
        s.on(S + "/updateBfFavourPublicInfoT", r -> change(db, "bilFavourPublicInfo", "cityCode", r));
        s.on(S + "/getCityCode", r -> billing(cities(db)));
        s.on(S + "/getStations", r -> billing(db.find("brStationDetail", pick(r, "cityCode", "stationId", "stationName"))));
        s.on(S + "/getBatterys", r -> billing(db.find("brBatterycharge", pick(r, "stationId"))));
        s.on(S + "/queryBatterycharge", r -> billing(db.find("brBatterycharge", pick(r, "stationId", "batteryCode", "manufacturerId"))));
        s.on(S + "/getBrBatterychargeInfo", r -> billing(db.find("brBatterycharge", pick(r, "stationId", "batteryCode"))));
        s.on(S + "/addBfIndbBaseConfig", r -> billing(list(db.add("bilIndbBaseConfig", "id", values(r)))));
        s.on(S + "/getBfIndbBaseConfig/{pageNumber}", r -> billingPage(db.find("bilIndbBaseConfig", pick(r, "id", "cityCode",
                "cityName", "stationId", "batteryCode", "baseType", "ifValid")), r));
        s.on(S + "/updateBfIndbBaseConfig", r -> change(db, "bilIndbBaseConfig", "id", r));
        // issue 7: time-of-use and rent-fee scenes (text style)
        s.on(S + "/getGroupByBfTimeSceneConfig", r -> billing(group(db.find("bilTimeScene", pick(r, "cityCode", "sceneName")),
                "cityCode", "sceneName")));
        s.on(S + "/getBfTimeSceneConfig/{pageNumber}", r -> billingPage(db.find("bilTimeScene", pick(r, "timeSceneId", "cityCode",
                "sceneName", "timeType")), r));
        s.on(S + "/addBfTimeSceneConfig", r -> {
            ObjectNode row = values(r);
            row.set("operWorkNo", row.remove("id"));
            return billing(list(db.add("bilTimeScene", "timeSceneId", row)));
        });
        s.on(S + "/deleteBfTimeSceneConfigT", r -> removed(db.delete("bilTimeScene", "timeSceneId", r.param("timeSceneId"))));
        s.on(S + "/getGroupByBfRateSceneConfig", r -> billing(db.find("bilRateScene", pick(r, "cityCode", "sceneName", "sceneLevel"))));
        s.on(S + "/addbfRateSceneConfig", r -> billing(list(db.add("bilRateScene", "sceneId", values(r)))));
        s.on(S + "/getBfRateSceneConfig/{pageNumber}", r -> billingPage(db.find("bilRateScene", pick(r, "sceneId", "parentSceneId",
                "cityCode", "sceneLevel")), r));
        // issue 7: fee-composition rules (text style); groups are rows without objCode, conditions rows with one
        s.on(S + "/getGroupByBfRuleConfigT", r -> billing(group(db.find("bilRuleConfig", pick(r, "cityCode", "ruleId")),
                "cityCode", "ruleId")));
        s.on(S + "/queryPageBfRuleConfigT/{pageNumber}", r -> billingPage(db.find("bilRuleConfig", pick(r, "cityCode", "ruleId",
                "groupId", "sysId")), r));
        s.on(S + "/getBfRuleConfigT", r -> billing(db.find("bilRuleConfig", pick(r, "id", "ruleId", "groupId"))));
        s.on(S + "/queryGroupByBfRuleConfigT/{pageNumber}", r -> billingPage(kind(db.find("bilRuleConfig", pick(r, "cityCode",
                "ruleId", "groupName")), false), r));
        s.on(S + "/getBfRuleObjDefT", r -> billing(db.find("bilRuleObjDef", pick(r, "sysId", "objCode", "condType"))));
        s.on(S + "/queryBfRuleObjDefT", r -> billing(db.table("bilRuleObjDef")));
        s.on(S + "/addBfRuleConfigT", r -> r.param("id") == null ? billing(list(db.add("bilRuleConfig", "id", values(r))))
                : change(db, "bilRuleConfig", "id", r));
        s.on(S + "/queryBfRuleConfigTDetail", r -> billing(kind(db.find("bilRuleConfig", pick(r, "cityCode", "ruleId")), false)));
        s.on(S + "/queryBfRuleConfigTDetail2", r -> billing(kind(db.find("bilRuleConfig", pick(r, "groupId")), true)));
        s.on(S + "/addGroupbfRuleConfigT", r -> addRuleGroup(db, r));
        s.on(S + "/addConbfRuleConfigT", r -> addRuleCondition(db, r));
        s.on(S + "/deleteBfRuleConfigT", r -> removed(db.delete("bilRuleConfig", "id", r.param("id"))
                + db.delete("bilRuleConfig", "groupId", r.param("id"))));
        s.on(S + "/updateCalcPriority", r -> change(db, "bilRuleConfig", "id", r));
        s.on(S + "/getBfPricingCombineTAndBfEventPricingStrategyT", r -> billing(db.find("bilPricingCombine", pick(r, "pricingPlanId",
                "combineId", "eventTypeId"))));
        // issue 7: pricing plans, their history, detail records and the charge check (text style)
        s.on(S + "/getBfPricingPlanT/{pageNumber}", r -> billingPage(db.find("bilPricingPlan", pick(r, "pricingPlanId",
                "pricingPlanName", "cityCode", "state", "ifValid")), r));
        s.on(S + "/addBfPricingPlanT", r -> {
            ObjectNode plan = values(r).put("state", 0);
            return billing(list(history(db, db.add("bilPricingPlan", "pricingPlanId", plan), "新增", r)));
        });
        s.on(S + "/updateBfPricingPlanT", r -> {
            ObjectNode plan = db.first("bilPricingPlan", "pricingPlanId", r.param("pricingPlanId"));
            return plan == null ? refused("查无数据") : billing(list(history(db, db.update("bilPricingPlan", "pricingPlanId",
                    values(r)), "修改", r)));
        });
        s.on(S + "/deleteBfPricingPlanT", r -> deletePlan(db, r));
        s.on(S + "/addBfPricingCombineTAndBfEventPricingStrategyT", r -> db.first("bilPricingPlan", "pricingPlanId",
                r.param("pricingPlanId")) == null ? refused("资费计划不存在") : billing(list(db.add("bilPricingCombine", "combineId", values(r)))));
        s.on(S + "/getBfPricingCombineTAndBfEventPricingStrategyTDetail", r -> billing(sections(db, db.find("bilPricingCombine",
                pick(r, "combineId")))));
        s.on(S + "/saveCombineStrategySectionTariff", r -> r.param("sectionId") != null ? change(db, "bilPricingSection", "sectionId", r)
                : db.first("bilPricingCombine", "combineId", r.param("combineId")) == null ? refused("资费组合不存在")
                : billing(list(db.add("bilPricingSection", "sectionId", values(r)))));
        s.on(S + "/deleteBfPricingCombineT", r -> removed(db.delete("bilPricingCombine", "combineId", r.param("combineId"))
                + db.delete("bilPricingSection", "combineId", r.param("combineId"))));
        s.on(S + "/queryPlanDetailed", r -> billing(sections(db, db.find("bilPricingCombine", pick(r, "pricingPlanId")))));
        s.on(S + "/queryBfPricingOperHisT/{pageNumber}", r -> billingPage(db.find("bilPricingOperHis", pick(r, "table", "key",
                "pricingPlanId")), r));
        s.on(S + "/queryBfIndbDetailRecordT/{pageNumber}", r -> billingPage(db.find("bilIndbDetailRecord", pick(r, "detailId",
                "cityCode", "pricingPlanId", "chargerNo", "chargeType", "payWay")), r));
        s.on(S + "/updateBfIndbDetailRecordT", r -> change(db, "bilIndbDetailRecord", "detailId", r));
        s.on(S + "/verificationBfIndbDetailRecordT", r -> verify(db, r));
    }

    // ---- recharge, revoke, allocation (issue 5) ----
    // Balances are rows of "acctBalance" {acctBalanceId, acctId, servId, balanceTypeId, balance}; every change is
    // recorded in "balanceSource" {transDetailId, paymentId, acctBalanceId, acctId, amount, curAmount, transKind, …}
    // with transKind 1 recharge, 2 revoke, 3 allocation, 4 refund, 5 distribution.

    /** the gift of the effective plan ("rechargeGift", status 0) of the city and channel whose period holds today, with the highest
     *  rechargeAmount not above the amount: presentType 1 percent, else fixed */
    private static BigDecimal rechargeGift(Store db, ObjectNode dto) {
        BigDecimal amount = amount(dto.path("amount")), gift = BigDecimal.ZERO, reached = null;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (ObjectNode rule : db.find("rechargeGift", NODES.objectNode().put("cityCode", dto.path("cityCode").asText())
                .put("channelId", dto.path("acceptChannel").asText()).put("status", 0))) {
            BigDecimal min = amount(rule.path("rechargeAmount"));
            boolean current = rule.path("startDate").asText().compareTo(today + " 23:59:59") <= 0 && rule.path("endDate").asText().compareTo(today) >= 0;
            if (current && amount != null && min != null && min.compareTo(amount) <= 0 && (reached == null || min.compareTo(reached) > 0)) {
                reached = min;
                BigDecimal value = amount(rule.path("presentValue"));
                gift = rule.path("presentType").asInt() == 1 ? amount.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN) : value;
            }
        }
        return gift;
    }

    /** adds each posted balance's bfBalanceSourceT.amount to its account (one paymentId for the whole request) */
    private static Object recharge(Store db, JsonNode body, int transKind) {
        synchronized (db) {
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            List<ObjectNode> sources = new ArrayList<>();
            for (JsonNode item : items(body)) {
                BigDecimal amount = amount(item.path("bfBalanceSourceT").path("amount"));
                if (amount == null || amount.signum() <= 0) {
                    throw new StubServer.Refusal(2, "充值金额必须大于0");
                }
                ObjectNode row = balance(db, item.path("acctId").asText(), item.path("balanceTypeId").asText("1"), true);
                changes.merge(row, amount, BigDecimal::add);
                sources.add(source(row, amount, item.path("bfBalanceSourceT")));
            }
            return ok(apply(db, changes, sources, transKind));
        }
    }

    /** takes back each recharge named by transDetailId (of the item or of its bfBalanceSourceT) */
    private static Object revoke(Store db, JsonNode body) {
        synchronized (db) {
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            List<ObjectNode> sources = new ArrayList<>(), revoked = new ArrayList<>();
            for (JsonNode item : items(body)) {
                String id = item.path("bfBalanceSourceT").path("transDetailId").asText(item.path("transDetailId").asText());
                ObjectNode record = db.require("balanceSource", "transDetailId", id);
                if (record.path("transKind").asInt() != 1 || record.path("roolbackStatus").asInt() == 1 || revoked.contains(record)) {
                    throw new StubServer.Refusal(2, "该记录不能撤销：" + id);
                }
                revoked.add(record);
                ObjectNode row = db.require("acctBalance", "acctBalanceId", record.path("acctBalanceId").asText());
                BigDecimal amount = amount(record.path("amount")).negate();
                changes.merge(row, amount, BigDecimal::add);
                sources.add(source(row, amount, record));
            }
            List<ObjectNode> done = apply(db, changes, sources, 2);
            revoked.forEach(record -> record.put("roolbackStatus", 1));
            return ok(done);
        }
    }

    /** moves each amount from the group's main account to the member's account (a negative amount moves it back) */
    private static Object allocate(Store db, JsonNode body) {
        synchronized (db) {
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            List<ObjectNode> sources = new ArrayList<>();
            for (JsonNode item : items(body)) {
                ObjectNode group = db.require("groupCust", "groupId", item.path("groupId").asText());
                String acctId = item.path("acctId").asText(item.path("accountId").asText());
                if (db.find("groupUser", NODES.objectNode().put("groupId", group.path("groupId").asText()).put("accountId", acctId)).isEmpty()) {
                    throw new StubServer.Refusal(2, "该账户不是集团成员：" + acctId);
                }
                BigDecimal amount = amount(item.path("amount"));
                if (amount == null || amount.signum() == 0) {
                    throw new StubServer.Refusal(2, "分配金额不能为0");
                }
                ObjectNode main = balance(db, item.path("mainAccountId").asText(group.path("accountId").asText()), "1", false);
                ObjectNode member = balance(db, acctId, "1", true);
                changes.merge(main, amount.negate(), BigDecimal::add);
                changes.merge(member, amount, BigDecimal::add);
                sources.add(source(main, amount.negate(), item));
                sources.add(source(member, amount, item));
            }
            return ok(apply(db, changes, sources, 3));
        }
    }

    /** pays amount back out of the account */
    private static Object refund(Store db, ObjectNode item) {
        synchronized (db) {
            BigDecimal amount = amount(item.path("amount"));
            if (amount == null || amount.signum() <= 0) {
                throw new StubServer.Refusal(2, "退款金额必须大于0");
            }
            ObjectNode row = balance(db, item.path("acctId").asText(), item.path("balanceTypeId").asText("1"), false);
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            changes.put(row, amount.negate());
            List<ObjectNode> sources = new ArrayList<>();
            sources.add(source(row, amount.negate(), item));
            return ok(apply(db, changes, sources, 4));
        }
    }

    /** shares bfBalanceSourceT.amount of the group-B main account equally (to the cent, rounded down) among the group's users */
    private static Object distribute(Store db, ObjectNode item) {
        synchronized (db) {
            JsonNode source = item.path("bfBalanceSourceT");
            String groupId = source.path("groupId").asText();
            ObjectNode main = balance(db, item.path("acctId").asText(), "1", false);
            if (groupId.isEmpty()) {
                groupId = db.require("groupCust", "accountId", main.path("acctId").asText()).path("groupId").asText();
            }
            List<ObjectNode> users = db.find("groupUser", NODES.objectNode().put("groupId", groupId));
            BigDecimal amount = amount(source.path("amount"));
            if (users.isEmpty() || amount == null || amount.signum() <= 0) {
                throw new StubServer.Refusal(2, users.isEmpty() ? "集团下没有用户" : "分配金额必须大于0");
            }
            BigDecimal share = amount.divide(BigDecimal.valueOf(users.size()), 2, RoundingMode.DOWN);
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            List<ObjectNode> sources = new ArrayList<>();
            ObjectNode detail = ((ObjectNode) source.deepCopy()).put("groupId", groupId);
            for (ObjectNode user : users) {
                ObjectNode row = balance(db, user.path("accountId").asText(), "1", true);
                changes.merge(row, share, BigDecimal::add);
                changes.merge(main, share.negate(), BigDecimal::add);
                sources.add(source(row, share, detail));
            }
            sources.add(source(main, share.multiply(BigDecimal.valueOf(users.size())).negate(), detail));
            return ok(apply(db, changes, sources, 5));
        }
    }

    /** the balance row of the account and balance type; a missing type of a known account starts at 0 when create */
    private static ObjectNode balance(Store db, String acctId, String balanceTypeId, boolean create) {
        List<ObjectNode> rows = db.find("acctBalance", NODES.objectNode().put("acctId", acctId));
        if (acctId.isEmpty() || rows.isEmpty()) {
            throw new StubServer.Refusal(1, "账户不存在：" + acctId);
        }
        for (ObjectNode row : rows) {
            if (row.path("balanceTypeId").asText().equals(balanceTypeId)) {
                return row;
            }
        }
        if (!create) {
            throw new StubServer.Refusal(1, "账本不存在：" + acctId);
        }
        ObjectNode row = NODES.objectNode().put("acctId", rows.get(0).path("acctId").asInt())
                .put("balanceTypeId", Integer.parseInt(balanceTypeId)).put("balance", BigDecimal.ZERO);
        row.set("servId", rows.get(0).path("servId"));
        return db.add("acctBalance", "acctBalanceId", row);
    }

    /** a record of amount on row, carrying the posted details (card, group, staff, payment method, …) */
    private static ObjectNode source(ObjectNode row, BigDecimal amount, JsonNode details) {
        ObjectNode record = StubServer.conditions(details).without(Arrays.asList("transDetailId", "paymentId", "roolbackStatus", "curAmount", "operDate"));
        record.put("acctBalanceId", row.path("acctBalanceId").asLong()).put("acctId", row.path("acctId").asInt())
                .put("balanceTypeId", row.path("balanceTypeId").asInt()).put("amount", amount);
        record.set("servId", row.path("servId"));
        return record;
    }

    /** applies the changes when no balance goes below 0 (else refuses them all) and records them under one paymentId */
    private static List<ObjectNode> apply(Store db, Map<ObjectNode, BigDecimal> changes, List<ObjectNode> sources, int transKind) {
        for (Map.Entry<ObjectNode, BigDecimal> change : changes.entrySet()) {
            if (amount(change.getKey().path("balance")).add(change.getValue()).signum() < 0) {
                throw new StubServer.Refusal(2, "余额不足：账户" + change.getKey().path("acctId").asText());
            }
        }
        changes.forEach((row, delta) -> row.put("balance", amount(row.path("balance")).add(delta)));
        JsonNode paymentId = db.nextId("balanceSource", "paymentId");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (ObjectNode record : sources) {
            record.put("transKind", transKind).put("roolbackStatus", 0).put("operDate", now).set("paymentId", paymentId);
            ObjectNode row = db.require("acctBalance", "acctBalanceId", record.path("acctBalanceId").asText());
            record.set("curAmount", row.path("balance"));
            db.add("balanceSource", "transDetailId", record);
        }
        return sources;
    }

    /** the posted list, or the posted object as a list of one */
    private static List<JsonNode> items(JsonNode body) {
        List<JsonNode> items = new ArrayList<>();
        if (body.isArray()) {
            body.forEach(items::add);
        } else if (body.isObject()) {
            items.add(body);
        }
        if (items.isEmpty()) {
            throw new StubServer.Refusal(2, "没有数据");
        }
        return items;
    }

    /** a money field as a number (null when empty) */
    private static BigDecimal amount(JsonNode node) {
        return node.isNumber() ? node.decimalValue() : node.asText().isEmpty() || node.isNull() ? null : new BigDecimal(node.asText());
    }

    /** a page of rows, pageNumber/pageSize (or pageNo) from the query or path */
    private static ObjectNode page(StubServer.Request r, List<ObjectNode> rows) {
        return ok(pageOf(rows, pageNumber(r), pageSize(r)));
    }


    /** the object less the named fields */
    private static ObjectNode without(ObjectNode node, String... names) {
        ObjectNode copy = node.deepCopy();
        for (String name : names) {
            copy.remove(name);
        }
        return copy;
    }

    /** the rows whose field (a date text) lies from..to, comparing as many characters as a bound has */
    private static List<ObjectNode> within(List<ObjectNode> rows, String field, String from, String to) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode row : rows) {
            String value = row.path(field).asText("");
            boolean after = from == null || from.isEmpty() || value.compareTo(from) >= 0;
            boolean before = to == null || to.isEmpty() || value.substring(0, Math.min(value.length(), to.length())).compareTo(to) <= 0;
            if (after && before) {
                result.add(row);
            }
        }
        return result;
    }

    /** the stations of the posted cities ([{cityCode}…]) */
    private static List<ObjectNode> stationsOf(Store db, JsonNode cities) {
        List<ObjectNode> stations = new ArrayList<>();
        for (JsonNode city : cities) {
            stations.addAll(db.find("brStationDetail", NODES.objectNode().put("cityCode", city.path("cityCode").asText())));
        }
        return stations;
    }

    /** sets field to value on the given rows */
    private static List<ObjectNode> setAll(List<ObjectNode> rows, String field, int value) {
        for (ObjectNode row : rows) {
            row.put(field, value);
        }
        return rows;
    }

    /** sets field to value on each row whose key is one of the comma-separated ids; refused when one is missing */
    private static List<ObjectNode> setEach(Store db, String table, String key, String ids, String field, int value) {
        List<ObjectNode> rows = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            rows.add(db.require(table, key, id.trim()));
        }
        return setAll(rows, field, value);
    }

    /** merges the object's non-null fields into the row equal to it on the given fields */
    private static ObjectNode updateWhere(Store db, String table, ObjectNode changes, String... keys) {
        List<ObjectNode> rows = db.find(table, fields(changes, keys));
        if (rows.isEmpty() || fields(changes, keys).size() < keys.length) {
            throw new StubServer.Refusal(1, "查无数据");
        }
        Iterator<String> names = changes.fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            if (!changes.get(name).isNull()) {
                rows.get(0).set(name, changes.get(name));
            }
        }
        return rows.get(0);
    }

    /** adds each object of the posted list, with field set to value where it has none */
    private static List<ObjectNode> addAll(Store db, String table, String key, JsonNode list, String field, Integer value) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode item : list) {
            ObjectNode row = ((ObjectNode) item).deepCopy();
            if (field != null && !row.hasNonNull(field)) {
                row.put(field, value);
            }
            rows.add(db.add(table, key, row));
        }
        return rows;
    }

    /** replaces the rows equal to each posted object on the given fields by the posted ones */
    private static List<ObjectNode> replaceAll(Store db, String table, String key, JsonNode list, String... fields) {
        for (JsonNode item : list) {
            if (fields(item, fields).size() == fields.length) {
                db.table(table).removeAll(db.find(table, fields(item, fields)));
            }
        }
        return addAll(db, table, key, list, null, null);
    }

    /** the valid recharge gifts (status 0) of the same city and channel whose period overlaps the posted one */
    private static List<ObjectNode> overlapping(Store db, ObjectNode gift) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : db.find("rechargeGift", fields(gift, "cityCode", "channelId").put("status", 0))) {
            if (row.path("startDate").asText().compareTo(gift.path("endDate").asText()) <= 0
                    && row.path("endDate").asText().compareTo(gift.path("startDate").asText()) >= 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** the named fields the node has a value for */
    private static ObjectNode fields(JsonNode node, String... names) {
        ObjectNode result = NODES.objectNode();
        for (String name : names) {
            if (node.hasNonNull(name)) {
                result.set(name, node.get(name));
            }
        }
        return result;
    }

    // ---- issue 7 helpers ----

    /** the named parameters (query, path or body) that are set, as filter conditions */
    private static ObjectNode pick(StubServer.Request r, String... names) {
        ObjectNode wanted = NODES.objectNode();
        for (String name : names) {
            String value = r.param(name);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                wanted.put(name, value);
            }
        }
        return wanted;
    }

    /** the posted object's non-null fields */
    private static ObjectNode values(StubServer.Request r) {
        ObjectNode row = NODES.objectNode();
        r.object().fields().forEachRemaining(f -> {
            if (!f.getValue().isNull()) {
                row.set(f.getKey(), f.getValue());
            }
        });
        return row;
    }

    private static List<ObjectNode> list(ObjectNode row) {
        return new ArrayList<>(Collections.singletonList(row));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }


    /** the billing text style refusal */
    private static ObjectNode refused(String msg) {
        ObjectNode node = NODES.objectNode();
        node.put("ret", "9999");
        node.put("msg", msg);
        return node;
    }

    /** one page of rows in the text style: pageNumber from the path, pageSize from the body (10 when not given) */
    private static ObjectNode billingPage(List<ObjectNode> rows, StubServer.Request r) {
        int size = r.intParam("pageSize", 10);
        ObjectNode page = pageOf(rows, pageNumber(r), size);
        List<ObjectNode> shown = new ArrayList<>();
        page.get("infoList").forEach(row -> shown.add((ObjectNode) row));
        return billing(shown).put("total", rows.size());
    }

    private static ObjectNode removed(int count) {
        return count == 0 ? refused("查无数据") : billing(new ArrayList<>()).put("count", count);
    }

    /** merges the posted fields into the row with the same key, in the text style */
    private static ObjectNode change(Store db, String table, String key, StubServer.Request r) {
        return db.first(table, key, r.param(key)) == null ? refused("查无数据") : billing(list(db.update(table, key, values(r))));
    }

    /** one row per distinct value of the fields, with how many rows share it */
    private static List<ObjectNode> group(List<ObjectNode> rows, String... fields) {
        Map<String, ObjectNode> groups = new LinkedHashMap<>();
        for (ObjectNode row : rows) {
            ObjectNode g = NODES.objectNode();
            for (String field : fields) {
                g.set(field, row.get(field));
            }
            ObjectNode known = groups.putIfAbsent(g.toString(), g.put("count", 1));
            if (known != null) {
                known.put("count", known.get("count").asInt() + 1);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /** the level-3 areas as cities */
    private static List<ObjectNode> cities(Store db) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode area : db.find("area", NODES.objectNode().put("areaLevel", 3))) {
            result.add(NODES.objectNode().put("cityCode", area.get("areaCode").asText()).put("cityId", area.get("areaId").asText())
                    .put("cityName", area.get("areaName").asText()));
        }
        return result;
    }

    /** keeps the Alipay and WeChat rows of an uploaded workbook as one import batch */
    private static Object importFile(Store db, StubServer.Request r) {
        JsonNode zfb = r.body.path("zfblist"), weixin = r.body.path("weixinlist");
        if (zfb.size() + weixin.size() == 0) {
            throw new StubServer.Refusal(1, "文件中没有支付宝或微信的数据");
        }
        ObjectNode batch = db.add("bilFileUpload", "batchNo", NODES.objectNode().put("uploadDate", now()).put("userId", r.param("userId"))
                .put("zfbCount", zfb.size()).put("weixinCount", weixin.size()));
        String[] platforms = {"支付宝", "微信"};
        JsonNode[] lists = {zfb, weixin};
        for (int i = 0; i < 2; i++) {
            for (JsonNode line : lists[i]) {
                ObjectNode row = ((ObjectNode) line).deepCopy().put("paymentPlatform", platforms[i]).put("operDate", now());
                db.add("bilImportCheck", "serialNo", row.put("batchNo", batch.get("batchNo").asText()));
            }
        }
        return ok(batch);
    }

    private static List<ObjectNode> yinTong(Store db, StubServer.Request r) {
        return within(db.find("bilYinTong", pick(r, "cityCode", "cityName", "cardNo", "supplyTransSeqNo", "billState", "paymentMethod")),
                "txnDateTime", r.param("operDateB"), r.param("operDateE"));
    }

    /** sums of the local (amount) and YinTong (txnAmt) sides, and how many rows have each */
    private static ObjectNode yinTongTotals(List<ObjectNode> rows) {
        BigDecimal amount = BigDecimal.ZERO, txnAmt = BigDecimal.ZERO;
        int countc = 0, countt = 0;
        for (ObjectNode row : rows) {
            if (row.hasNonNull("amount")) {
                amount = amount.add(row.get("amount").decimalValue());
                countc++;
            }
            if (row.hasNonNull("txnAmt")) {
                txnAmt = txnAmt.add(row.get("txnAmt").decimalValue());
                countt++;
            }
        }
        return NODES.objectNode().put("amount", amount).put("txnAmt", txnAmt).put("countc", countc).put("countt", countt);
    }

    /** make-up payment: the local amount takes the YinTong amount and the row is balanced */
    private static ObjectNode makeUp(Store db, StubServer.Request r) {
        ObjectNode row = db.require("bilYinTong", "id", r.param("id"));
        if (row.path("billState").asInt() == 1) {
            throw new StubServer.Refusal(1, "该记录已对平，无需补交");
        }
        return row.put("amount", row.get("txnAmt").decimalValue()).put("diffAmount", BigDecimal.ZERO).put("billState", 1)
                .put("billStateName", "已补交");
    }

    /** a new offer, not yet published, with its change waiting for audit */
    private static ObjectNode addOffer(Store db, StubServer.Request r) {
        ObjectNode offer = db.add("bilProdOffer", "prodOfferId", values(r).put("statusCd", 0));
        offerChange(db, r, offer, 1);
        return offer;
    }

    /** a change (1 new, 2 edit) of an offer, waiting for audit (statusCd 0) */
    private static ObjectNode offerChange(Store db, StubServer.Request r, ObjectNode offer, int changeType) {
        ObjectNode change = NODES.objectNode().put("prodOfferId", offer.get("prodOfferId").asInt())
                .put("prodOfferName", r.param("prodOfferName") == null ? offer.path("prodOfferName").asText() : r.param("prodOfferName"))
                .put("changeType", changeType).put("statusCd", 0).put("applyPerson", r.param("userId")).put("applyDate", now())
                .put("changeStr", values(r).toString());
        return db.add("bilProdOfferChange", "applyId", change);
    }

    /** the change with the offer as it is (bpoOld) and as the change makes it (bpoNew) */
    private static ObjectNode changeDetail(Store db, ObjectNode change) throws Exception {
        ObjectNode view = change.deepCopy();
        view.set("bpoOld", db.first("bilProdOffer", "prodOfferId", change.get("prodOfferId").asText()));
        view.set("bpoNew", JSON.readTree(change.get("changeStr").asText()));
        return view;
    }

    /** passes (statusCd 1) or refuses (2) a change waiting for audit */
    private static ObjectNode audit(Store db, StubServer.Request r) {
        ObjectNode change = db.require("bilProdOfferChange", "applyId", r.param("applyId"));
        if (change.get("statusCd").asInt() != 0) {
            throw new StubServer.Refusal(1, "该申请已审核");
        }
        int statusCd = r.intParam("statusCd", -1);
        if (statusCd != 1 && statusCd != 2) {
            throw new StubServer.Refusal(1, "请选择审核结果");
        }
        return change.put("statusCd", statusCd).put("auditNote", r.param("auditNote")).put("auditPerson", r.param("userId"))
                .put("auditDate", now());
    }

    /** publishes a passed change (statusCd 3): the offer takes the changed fields and is in use (statusCd 1) */
    private static ObjectNode publish(Store db, StubServer.Request r) throws Exception {
        ObjectNode change = db.require("bilProdOfferChange", "applyId", r.param("applyId"));
        if (change.get("statusCd").asInt() != 1) {
            throw new StubServer.Refusal(1, "该申请未审核通过，不能发布");
        }
        ObjectNode offer = db.require("bilProdOffer", "prodOfferId", change.get("prodOfferId").asText());
        offer.setAll((ObjectNode) JSON.readTree(change.get("changeStr").asText()));
        offer.put("statusCd", 1);
        return change.put("statusCd", 3).put("offerPublisher", r.param("publishUser")).put("publishDate", now());
    }

    /** takes an offer down (statusCd 2) */
    private static ObjectNode down(Store db, StubServer.Request r) {
        ObjectNode offer = db.require("bilProdOffer", "prodOfferId", r.param("prodOfferId"));
        if (offer.path("statusCd").asInt() == 2) {
            throw new StubServer.Refusal(1, "该套餐已下架");
        }
        return offer.put("statusCd", 2).put("downPerson", r.param("userId")).put("downDate", now());
    }

    /** one default package per city */
    private static ObjectNode saveFavour(Store db, StubServer.Request r) {
        if (r.param("cityCode") == null || r.param("prodOfferId") == null) {
            return refused("请选择地市和套餐");
        }
        if (db.first("bilFavourPublicInfo", "cityCode", r.param("cityCode")) != null) {
            return refused("该地市已配置默认套餐");
        }
        return billing(list(db.add("bilFavourPublicInfo", "cityCode", values(r).put("operTime", now()))));
    }

    /** a group (a row without objCode) of a rule; its groupId is its id */
    private static ObjectNode addRuleGroup(Store db, StubServer.Request r) {
        if (r.param("ruleId") == null || r.param("groupName") == null) {
            return refused("请填写规则和构成项名称");
        }
        ObjectNode group = db.add("bilRuleConfig", "id", values(r));
        return billing(list(group.put("groupId", group.get("id").asText())));
    }

    /** a condition of a group, in the group's rule and city */
    private static ObjectNode addRuleCondition(Store db, StubServer.Request r) {
        ObjectNode group = db.first("bilRuleConfig", "id", r.param("groupId"));
        if (group == null || group.hasNonNull("objCode") || r.param("objCode") == null) {
            return refused("请选择构成项和条件对象");
        }
        ObjectNode row = values(r).put("ruleId", group.path("ruleId").asText()).put("cityCode", group.path("cityCode").asText());
        return billing(list(db.add("bilRuleConfig", "id", row)));
    }

    /** the groups (conditions false) or the conditions (true) among rule rows */
    private static List<ObjectNode> kind(List<ObjectNode> rows, boolean conditions) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode row : rows) {
            if (row.hasNonNull("objCode") == conditions) {
                result.add(row);
            }
        }
        return result;
    }

    /** notes a change of a pricing plan in its history */
    private static ObjectNode history(Store db, ObjectNode plan, String operType, StubServer.Request r) {
        db.add("bilPricingOperHis", "hisId", NODES.objectNode().put("table", "bf_pricing_plan_t").put("key", "pricing_plan_id")
                .put("pricingPlanId", plan.get("pricingPlanId").asText()).put("pricingPlanName", plan.path("pricingPlanName").asText())
                .put("state", plan.path("state").asInt()).put("operType", operType).put("operWorkNo", r.param("operWorkNo"))
                .put("operTime", now()));
        return plan;
    }

    /** removes a plan with its combines and their sections */
    private static ObjectNode deletePlan(Store db, StubServer.Request r) {
        ObjectNode plan = db.first("bilPricingPlan", "pricingPlanId", r.param("pricingPlanId"));
        if (plan == null) {
            return refused("查无数据");
        }
        for (ObjectNode combine : db.find("bilPricingCombine", pick(r, "pricingPlanId"))) {
            db.delete("bilPricingSection", "combineId", combine.get("combineId").asText());
        }
        db.delete("bilPricingCombine", "pricingPlanId", r.param("pricingPlanId"));
        db.delete("bilPricingPlan", "pricingPlanId", r.param("pricingPlanId"));
        history(db, plan, "删除", r);
        return billing(list(plan));
    }

    /** each section of the combines joined with its combine; a combine without sections stands alone */
    private static List<ObjectNode> sections(Store db, List<ObjectNode> combines) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode combine : combines) {
            List<ObjectNode> parts = db.find("bilPricingSection", NODES.objectNode().put("combineId", combine.get("combineId").asText()));
            if (parts.isEmpty()) {
                result.add(combine.deepCopy());
            }
            for (ObjectNode part : parts) {
                result.add((ObjectNode) combine.deepCopy().setAll(part));
            }
        }
        return result;
    }

    /**
     * the fee of one charge under a pricing plan: each section prices the part of the quantity (kWh for tariff unit 1,
     * minutes for 2, hours for 3) between its start and end value; event type 1 is electricity, 2 service, others other fees
     */
    private static ObjectNode verify(Store db, StubServer.Request r) {
        if (db.first("bilPricingPlan", "pricingPlanId", r.param("pricingPlanId")) == null) {
            return refused("资费计划不存在");
        }
        BigDecimal power = r.body.path("power").decimalValue(), minutes = BigDecimal.valueOf(r.intParam("chargeDuration", 0));
        BigDecimal elec = BigDecimal.ZERO, service = BigDecimal.ZERO, other = BigDecimal.ZERO;
        for (ObjectNode part : sections(db, db.find("bilPricingCombine", pick(r, "pricingPlanId")))) {
            if (!part.hasNonNull("price")) {
                continue;
            }
            int unit = part.path("tariffUnitId").asInt(1);
            BigDecimal quantity = unit == 1 ? power : unit == 2 ? minutes : minutes.divide(BigDecimal.valueOf(60), 4, BigDecimal.ROUND_HALF_UP);
            BigDecimal start = part.hasNonNull("startValue") ? part.get("startValue").decimalValue() : BigDecimal.ZERO;
            BigDecimal end = part.hasNonNull("endValue") ? part.get("endValue").decimalValue() : quantity;
            BigDecimal used = quantity.min(end).subtract(start).max(BigDecimal.ZERO);
            BigDecimal fee = used.multiply(part.get("price").decimalValue());
            int event = part.path("eventTypeId").asInt();
            if (event == 1) {
                elec = elec.add(fee);
            } else if (event == 2) {
                service = service.add(fee);
            } else {
                other = other.add(fee);
            }
        }
        ObjectNode fee = NODES.objectNode().put("pricingPlanId", r.param("pricingPlanId")).put("elecFee", elec.setScale(2, BigDecimal.ROUND_HALF_UP))
                .put("serviceFee", service.setScale(2, BigDecimal.ROUND_HALF_UP)).put("otherFee", other.setScale(2, BigDecimal.ROUND_HALF_UP))
                .put("totalFee", elec.add(service).add(other).setScale(2, BigDecimal.ROUND_HALF_UP));
        return billing(list(fee));
    }
}
