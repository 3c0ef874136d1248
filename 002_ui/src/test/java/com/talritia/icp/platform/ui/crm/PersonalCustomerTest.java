/*
 * Exercises the personal-customer counter pages and endpoints as the admin, from choosing the
 * counter to the post details of net-hall orders. Most tests start from newUser(), which takes a
 * free card from card(), opens an account through openAccount() with a fresh ID number and phone,
 * and returns the user row the server goes on updating, so later changes are asserted on that
 * node. Forms with a photo go through send() as multipart uploads; other calls use postForm, and
 * page() fetches a rendered page to check its content. SEQ feeds the generated ID numbers, phones,
 * card codes, city codes and order ids, keeping them apart.
 */
package com.talritia.icp.platform.ui.crm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.springframework.core.io.Resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Personal customers at the counter — counter set-up, personal data, opening an account, buying a card,
 * loss, change and reissue, leaving the network, package change, car, password and user data, net-hall post.
 */
public class PersonalCustomerTest extends UiTest {
    /**
     * Shared by idCard(), phone(), card(), the made-up city codes and order ids; each of them
     * advances it, starting from 100.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(100);
    /**
     * One car with a 17-character vin and a plate led by a Chinese character; the refusal test
     * changes one field at a time to show which check fires.
     */
    private static final String CAR = "[{\"vin\":\"LGBH52E01HY000001\",\"carNo\":\"京AD12345\"}]";

    /** a valid 18-digit ID card number, new for each call */
    private static String idCard() {
        // The day comes from SEQ before it moves and the last three digits from the moved SEQ:
        // with SEQ at 100 the day is 1 + 100 % 28 = 17 and the tail 101, giving 11010119900117101,
        // seventeen digits.
        String base = "110101199001" + String.format("%02d", 1 + SEQ.get() % 28) + String.format("%03d", SEQ.incrementAndGet() % 1000);
        // One weight for each of the 17 positions; the loop sums digit times weight.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (base.charAt(i) - '0') * weights[i];
        }
        // The remainder of that sum by 11 indexes this string to pick the eighteenth character:
        // remainder 0 gives 1, 2 gives X, 5 gives 7.
        return base + "10X98765432".charAt(sum % 11);
    }

    private static String phone() {
        // 137 and eight zero-padded digits of SEQ make an 11-digit number, e.g. 13700000105 for
        // 105.
        return String.format("137%08d", SEQ.incrementAndGet());
    }

    /** a card in stock in the resource store */
    private static String card(String city) {
        // T, the city and the next SEQ value, so each call makes a new code; the row enters with
        // status "1", the status the stock look-ups below ask for.
        String code = "T" + city + SEQ.incrementAndGet();
        STUB.store.add("brCardDetail", "cardId", JSON.createObjectNode().put("cardCode", code).put("cardType", "1")
                .put("cityCode", city).put("coopUnitId", "1").put("unitId", "un00000001").put("status", "1"));
        return code;
    }

    private static Resource photo() {
        return file("cert.jpg", new byte[]{1, 2, 3});
    }

    /** posts the form (name, value, …) as page.js does, with the photo as its file, or no file part when photo is null */
    private JsonNode send(String url, Resource photo, String... params) throws Exception {
        // Copied into a growable list since Arrays.asList cannot grow; the file part follows the
        // named fields as one more name and value.
        List<Object> fields = new ArrayList<Object>(Arrays.asList(params));
        // Without a photo no file part is sent, and the stored file name stays as it was (see the
        // update test).
        if (photo != null) {
            fields.add("file");
            fields.add(photo);
        }
        return upload(url, fields.toArray());
    }

    /** posts the open-account form of a customer with one card and one car, and a photo */
    private JsonNode openAccount(String cert, String phone, String card, String city, String cars) throws Exception {
        // Offer 301 every time; the city decides where the card is looked for and which card limit
        // applies.
        return send("/crm/createPersonalCustomer", photo(), "custName", "客户" + phone, "ifGroup", "0",
                "certType", "1", "certNumber", cert, "certDateStr", "2030-01-01 00:00:00", "serviceId", phone,
                "cityCode", city, "cardId", card, "offerId", "301", "userCars", cars);
    }

    /** opens an account in Beijing and answers its user (a card) as the stand-in holds it */
    private ObjectNode newUser() throws Exception {
        // Opened with CAR, so each user made here has one userCar row for the car test to change.
        String card = card("110100");
        assertEquals(1, openAccount(idCard(), phone(), card, "110100", CAR).get("result").asInt());
        // Found by its card; the server's later changes show up on this node.
        return STUB.store.first("crmUser", "cardId", card);
    }


    @Test
    public void counterSetUpKeepsTheCounterAndItsCitiesInTheSession() throws Exception {
        signInAsAdmin();
        assertTrue(page("/layout").contains("/crm/setCabinetInfo"));
        STUB.store.add("customer", "custId", JSON.createObjectNode().put("custName", "广州客户X")
                .put("cityCode", "440100").put("statusCd", 1));
        // A customer of 440100 is found now; once the counter's cities are set the same search
        // finds none.
        assertEquals(1, postForm("/crm/getPersonalCustomer", "custName", "广州客户X", "pageNumber", "1", "pageSize", "10").at("/data/total").asInt());

        JsonNode counters = postForm("/crm/getCabinetList");
        assertEquals("un00000001", counters.at("/data/0/id").asText());
        // Counter un00000001 in Beijing; the session then holds the counter, its area and three
        // city codes, as many as getCityList answers.
        assertEquals(1, postForm("/crm/setCabinetInfo", "organizeId", "un00000001", "areaId", "110100", "subCompanyId", "1").get("result").asInt());
        assertEquals("un00000001", sessionAttribute("organizeId"));
        assertEquals("110100", sessionAttribute("areaId"));
        assertEquals(3, ((List<?>) sessionAttribute("cityCodeList")).size());
        assertEquals(3, postForm("/crm/getCityList").get("data").size());
        assertEquals("北京市", postForm("/crm/getCityNameByCode", "areaCode", "110100").at("/data/areaName").asText());
        // the counter's cities now limit what is found
        assertEquals(0, postForm("/crm/getPersonalCustomer", "custName", "广州客户X", "pageNumber", "1", "pageSize", "10").at("/data/total").asInt());
    }

    @Test
    public void openAccountStoresTheCustomerWithTheSequenceIdTheCardTheCarsAndThePhoto() throws Exception {
        signInAsAdmin();
        postForm("/crm/setCabinetInfo", "organizeId", "un00000001", "areaId", "110100");
        assertTrue(page("/crm/personalNetIn").contains("/crm/getPersonalCustomer"));
        assertTrue(page("/crm/personal_net_in_add").contains("/crm/createPersonalCustomer"));
        // the form's look-ups
        assertEquals("比亚迪", postForm("/crm/getCarBrandList").at("/data/0/brandName").asText());
        assertEquals(2, postForm("/crm/getCarTypeList", "linkName", "比亚迪").get("data").size());
        assertEquals(2, postForm("/crm/getOperKindList").get("data").size());
        assertEquals(2, postForm("/crm/getAcceptDealerList").get("data").size());
        assertEquals("顺丰速运", postForm("/crm/getExpressCompanyList").at("/data/0/name").asText());
        assertEquals("本公司", postForm("/crm/getCardTypeList").at("/data/0/name").asText());
        String card = card("110100");
        // Size 1000 so the new card shows among the others of type 1 in stock in Beijing.
        JsonNode cards = postForm("/crm/getCardByType", "cardType", "1", "cityCode", "110100", "status", "1", "pageNumber", "1", "pageSize", "1000");
        assertTrue(cards.at("/data/infoList").toString().contains(card));
        assertEquals("exsit", postForm("/crm/checkCardExist", "cardCode", card, "status", "1", "cityCode", "110100").get("data").asText());
        // The same card asked for in 120100 is not there: the check matches on city as well as
        // code and status.
        assertEquals("not exsit", postForm("/crm/checkCardExist", "cardCode", card, "status", "1", "cityCode", "120100").get("data").asText());
        JsonNode offers = postForm("/crm/getOfferList", "cardCode", card);
        assertEquals(2, offers.at("/data/infoList").size());

        String cert = idCard();
        String phone = phone();
        // The next custId is read ahead as the crmCustId sequence value plus one; the photo's file
        // name is built from it.
        long custId = STUB.store.first("sequence", "seqName", "crmCustId").get("value").asLong() + 1;
        JsonNode answer = openAccount(cert, phone, card, "110100", CAR);
        assertEquals(1, answer.get("result").asInt());
        ObjectNode customer = STUB.store.first("customer", "certNumber", cert);
        assertEquals(custId, customer.get("custId").asLong());
        assertEquals(custId + ".jpg", customer.get("fileName").asText());
        // The photo is written over FTP to /personal/ as the custId plus the upload's extension.
        assertTrue(FTP.getFileSystem().exists("/personal/" + custId + ".jpg"));
        ObjectNode user = STUB.store.first("crmUser", "cardId", card);
        assertEquals(phone, user.get("serviceId").asText());
        // Opening takes the card out of stock: its status goes from "1" to "2".
        assertEquals("2", STUB.store.first("brCardDetail", "cardCode", card).get("status").asText());
        assertEquals("京AD12345", STUB.store.first("userCar", "userId", user.get("userId").asText()).get("carNo").asText());
        assertEquals(cert, postForm("/crm/getPersonalCustomerById", "custId", String.valueOf(custId)).at("/data/certNumber").asText());
        // the new account has its cash book: the first recharge goes through
        ObjectNode recharge = JSON.createObjectNode().put("acctId", user.get("acctId").asInt()).put("servId", user.get("userId").asInt()).put("balanceTypeId", 1);
        recharge.putObject("bfBalanceSourceT").put("amount", "100").put("paymentMethod", 1);
        assertEquals(1, postJson("/crm/counteRecharge", JSON.createArrayNode().add(recharge)).get("result").asInt());
        assertEquals(100, postForm("/crm/getAccountAmountByUserId", "userId", user.get("userId").asText()).at("/data/0/balance").asInt());

        // the post details of the order, added afterwards
        String orderId = answer.get("data").asText();
        // The data of the open-account answer is the order id, and the post row is keyed by it.
        assertEquals(1, postForm("/crm/updateBusinessPost", "orderId", orderId, "name", "收件人", "address", "北京市西城区").get("result").asInt());
        assertEquals("北京市西城区", STUB.store.first("businessPost", "orderId", orderId).get("address").asText());
    }

    @Test
    public void openAccountRefusesBadCarsKnownCustomersBadNumbersAndTheCitysCardLimit() throws Exception {
        signInAsAdmin();
        String card = card("110100");
        // One card reused through every refusal; the status check below shows none of them took
        // it.
        assertEquals("wrong vin", refusal(openAccount(idCard(), phone(), card, "110100", "[{\"vin\":\"\",\"carNo\":\"京A12345\"}]")));
        // The vin ends in the letter O where CAR has the digit 1.
        assertEquals("wrong vin", refusal(openAccount(idCard(), phone(), card, "110100", "[{\"vin\":\"LGBH52E01HY00000O\",\"carNo\":\"京A12345\"}]")));
        // A plate without the leading Chinese character of CAR.
        assertEquals("wrong carNo", refusal(openAccount(idCard(), phone(), card, "110100", "[{\"vin\":\"LGBH52E01HY000001\",\"carNo\":\"A12345\"}]")));
        // A seven-digit phone is refused as a wrong number.
        assertEquals("wrongNumber", refusal(openAccount(idCard(), "1234567", card, "110100", "")));
        // For 11010119900101123 the weighted sum is 126 and 126 % 11 = 5, which idCard() maps to
        // 7, so a final 0 is refused.
        assertEquals("wrongNumber", refusal(openAccount("110101199001011230", phone(), card, "110100", "")));

        ObjectNode known = newUser();
        ObjectNode knownCustomer = STUB.store.first("customer", "custId", known.get("custId").asText());
        // A cert number a customer already holds is refused as existing.
        assertEquals("exsit", refusal(openAccount(knownCustomer.get("certNumber").asText(), phone(), card, "110100", "")));
        // 13800000001 already belongs to custId 1, as the personal-data test finds, so this phone
        // is refused too.
        assertEquals("exsit", refusal(openAccount(idCard(), "13800000001", card, "110100", "")));
        assertEquals("1", STUB.store.first("brCardDetail", "cardCode", card).get("status").asText());

        // a city allowing 2 real cards takes two and refuses a third
        String city = "1" + SEQ.incrementAndGet();
        // A city made from SEQ, so no other test's cards count against it, with a limit row of 2
        // for that city.
        STUB.store.add("businessParam", "id", JSON.createObjectNode().put("cityCode", city).put("objectName", "该地市的实卡上限").put("objectValue", "2"));
        assertEquals(1, openAccount(idCard(), phone(), card(city), city, "").get("result").asInt());
        assertEquals(1, openAccount(idCard(), phone(), card(city), city, "").get("result").asInt());
        String refused = card(city);
        // The third card there is refused as exceeding the limit and stays in stock with status
        // "1".
        assertEquals("exceed", refusal(openAccount(idCard(), phone(), refused, city, "")));
        assertEquals("1", STUB.store.first("brCardDetail", "cardCode", refused).get("status").asText());
    }

    @Test
    public void personalDataIsFoundChangedWithANewPhotoAndTheSmsCodeIsChecked() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        String custId = user.get("custId").asText();
        ObjectNode customer = STUB.store.first("customer", "custId", custId);
        assertTrue(page("/crm/personalData").contains("/crm/getPersonalCustomer"));
        assertTrue(page("/crm/personalData_change", "custId", custId).contains(custId));
        JsonNode found = postForm("/crm/getPersonalCustomer", "certNumber", customer.get("certNumber").asText(), "pageNumber", "1", "pageSize", "10");
        assertEquals(custId, found.at("/data/infoList/0/custId").asText());
        // These look-ups hit customers already in the store: phone 13800000001 belongs to custId 1
        // and card 1100000000000002 to custId 2.
        assertEquals(1, postForm("/crm/getPersonalCustomer", "serviceId", "13800000001", "pageNumber", "1", "pageSize", "10").at("/data/infoList/0/custId").asInt());
        JsonNode byCard = postForm("/crm/getPersonalCustomer", "cardId", "1100000000000002", "pageNumber", "1", "pageSize", "10");
        assertEquals(1, byCard.at("/data/total").asInt());
        assertEquals(2, byCard.at("/data/infoList/0/custId").asInt());
        assertEquals(customer.get("custName").asText(), postForm("/crm/getPersonalCustomerDetail", "custId", custId).at("/data/custName").asText());

        String newPhone = phone();
        // newServiceId 99 is too short for a phone and is refused.
        assertEquals("wrongNumber", refusal(send("/crm/updatePersonalCustomerInfo", photo(), "custId", custId,
                "certType", "1", "certNumber", customer.get("certNumber").asText(), "newServiceId", "99")));
        // With new.png the file name becomes the custId plus .png, replacing the .jpg name from
        // opening.
        JsonNode changed = send("/crm/updatePersonalCustomerInfo", file("new.png", new byte[]{4}),
                "custId", custId, "certType", "1", "certNumber", customer.get("certNumber").asText(), "newServiceId", newPhone, "address", "新地址");
        assertEquals(1, changed.get("result").asInt());
        assertEquals(newPhone, customer.get("serviceId").asText());
        assertEquals("新地址", customer.get("address").asText());
        assertEquals(custId + ".png", customer.get("fileName").asText());
        assertTrue(FTP.getFileSystem().exists("/personal/" + custId + ".png"));
        // No file part: the address changes while fileName stays custId.png.
        assertEquals(1, send("/crm/updatePersonalCustomerInfo", null, "custId", custId, "certType", "1",
                "certNumber", customer.get("certNumber").asText(), "newServiceId", newPhone, "address", "无照片").get("result").asInt());
        assertEquals("无照片", customer.get("address").asText());
        assertEquals(custId + ".png", customer.get("fileName").asText());
        // An upload named photo has no extension, so the file name is the bare custId.
        assertEquals(1, send("/crm/updatePersonalCustomerInfo", file("photo", new byte[]{5}), "custId", custId, "certType", "1",
                "certNumber", customer.get("certNumber").asText(), "newServiceId", newPhone, "address", "无扩展名").get("result").asInt());
        assertEquals(custId, customer.get("fileName").asText());
        assertTrue(FTP.getFileSystem().exists("/personal/" + custId));

        // Sending stores a code row for the phone, read back to answer the check: a wrong code
        // gives result 0, the exact one 1.
        assertEquals(1, postForm("/crm/sendValidateCode", "serviceId", newPhone).get("result").asInt());
        String code = STUB.store.first("smsCode", "serviceId", newPhone).get("randomCode").asText();
        assertEquals(0, postForm("/crm/checkValidateCode", "serviceId", newPhone, "randomCode", "x" + code).get("result").asInt());
        assertEquals(1, postForm("/crm/checkValidateCode", "serviceId", newPhone, "randomCode", code).get("result").asInt());
    }

    @Test
    public void buyingAnotherCardAddsAUserToTheCustomerWithoutTheDuplicateCheck() throws Exception {
        signInAsAdmin();
        ObjectNode first = newUser();
        String custId = first.get("custId").asText();
        ObjectNode customer = STUB.store.first("customer", "custId", custId);
        assertTrue(page("/crm/personal_net_in_purchase", "customerId", custId).contains(custId));
        String card = card("110100");
        // The existing customer's own cert and phone, which openAccount would refuse as existing,
        // with a new card and offer 302.
        String[] form = {"custId", custId, "custName", customer.get("custName").asText(), "ifGroup", "0", "certType", "1",
                "certNumber", customer.get("certNumber").asText(), "serviceId", customer.get("serviceId").asText(),
                "cityCode", "110100", "cardId", card, "offerId", "302", "userCars", ""};
        String[] badPhone = form.clone();
        // Slot 11 is the serviceId value; the clone leaves form untouched for the accepted call.
        badPhone[11] = "555";
        assertEquals("wrongNumber", refusal(send("/crm/personalPurchaseCard", photo(), badPhone)));
        // Accepted with the known cert and phone: the new user joins the same custId with offer
        // 302.
        assertEquals(1, send("/crm/personalPurchaseCard", photo(), form).get("result").asInt());
        ObjectNode second = STUB.store.first("crmUser", "cardId", card);
        assertEquals(custId, second.get("custId").asText());
        assertEquals(302, second.get("offerId").asInt());
        assertTrue(FTP.getFileSystem().exists("/personal/" + custId + ".jpg"));
    }

    @Test
    public void cardPriceIsFreeWithinTheCitysFreeCardLimit() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        String custId = user.get("custId").asText();
        // getOneCardPrice answers 0 for type 1 and 20 for type 2 in Beijing.
        assertEquals("0", postForm("/crm/getOneCardPrice", "custId", custId, "cityCode", "110100", "type", "1", "objectName", "卡费").get("objectValue").asText());
        assertEquals("20", postForm("/crm/getOneCardPrice", "custId", custId, "cityCode", "110100", "type", "2", "objectName", "卡费").get("objectValue").asText());
        // the customer already has 1 card in Beijing, as many as the free limit: the change costs the price
        assertEquals("20", postForm("/crm/getCardPrice", "custId", custId, "cityCode", "110100", "type", "1", "objectName", "卡费").get("objectValue").asText());
        // Customer 99999 has no card in Beijing, under the free limit, so the price is 0.
        assertEquals("0", postForm("/crm/getCardPrice", "custId", "99999", "cityCode", "110100", "type", "1", "objectName", "卡费").get("objectValue").asText());
        // Tianjin has no free-card limit
        assertEquals("0", postForm("/crm/getCardPrice", "custId", custId, "cityCode", "120100", "type", "2", "objectName", "卡费").get("objectValue").asText());
    }

    @Test
    public void aCardIsReportedLostAndFoundAgain() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        String userId = user.get("userId").asText();
        assertTrue(page("/crm/lossHangOut").contains("/crm/getPersonalCustomerAndUser"));
        JsonNode users = postForm("/crm/getPersonalCustomerAndUser", "cardId", user.get("cardId").asText(), "pageNumber", "1", "pageSize", "10", "type", "1");
        assertEquals(userId, users.at("/data/infoList/0/userId").asText());
        assertEquals("个人标准套餐", users.at("/data/infoList/0/prodOfferName").asText());
        assertTrue(page("/crm/lostHang_orderInfo", "userId", userId, "cardCode", user.get("cardId").asText(), "status", "1").contains(userId));
        // servingStatus 2 reports the card lost and 1 restores it; getUserById shows the stored
        // state.
        assertEquals(1, postForm("/crm/lostHangCard", "userId", userId, "servingStatus", "2").get("result").asInt());
        assertEquals(2, postForm("/crm/getUserById", "userId", userId).at("/data/servingStatus").asInt());
        assertEquals(1, postForm("/crm/lostHangCard", "userId", userId, "servingStatus", "1").get("result").asInt());
        assertEquals(1, user.get("servingStatus").asInt());
    }

    @Test
    public void aCardIsChangedAndALostCardReissued() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        String userId = user.get("userId").asText();
        String oldCard = user.get("cardId").asText();
        assertTrue(page("/crm/change_card").contains("/crm/getPersonalCustomerAndUser"));
        assertTrue(page("/crm/change_card_info", "userId", userId, "cardCode", oldCard).contains(oldCard));
        String card = card("110100");
        assertEquals("1", postForm("/crm/getCardInfoByCardCode", "cardCode", card).at("/data/status").asText());
        assertEquals("本公司", postForm("/crm/getCardTypeNameById", "id", "1").at("/data/name").asText());
        // huanka swaps the card: the user takes the new code and the old card's status becomes
        // "3".
        assertEquals(1, postForm("/crm/changeCard", "userId", userId, "cardId", card, "type", "huanka").get("result").asInt());
        assertEquals(card, user.get("cardId").asText());
        assertEquals("3", STUB.store.first("brCardDetail", "cardCode", oldCard).get("status").asText());

        assertTrue(page("/crm/replace_card").contains("/crm/getPersonalCustomerAndUser"));
        assertTrue(page("/crm/replace_card_info", "userId", userId, "cardCode", card).contains(card));
        postForm("/crm/lostHangCard", "userId", userId, "servingStatus", "2");
        String reissued = card("110100");
        // buka on a user reported lost gives the new card and sets servingStatus back to 1.
        assertEquals(1, postForm("/crm/changeCard", "userId", userId, "cardId", reissued, "type", "buka").get("result").asInt());
        assertEquals(reissued, user.get("cardId").asText());
        assertEquals(1, user.get("servingStatus").asInt());
        // The reissued card leaves stock like an opened one, status "2".
        assertEquals("2", STUB.store.first("brCardDetail", "cardCode", reissued).get("status").asText());
    }

    @Test
    public void aCustomerLeavesTheNetworkWithItsLastCard() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        // Gives the user's account a balance of 35, which getAccountAmountBycard answers for the
        // card.
        STUB.store.add("acctBalance", "acctBalanceId", JSON.createObjectNode().put("acctId", user.get("acctId").asInt())
                .put("balanceTypeId", 1).put("balance", 35));
        String userId = user.get("userId").asText();
        String cardCode = user.get("cardId").asText();
        assertTrue(page("/crm/net_out").contains("/crm/getPersonalCustomerAndUser"));
        assertTrue(page("/crm/net_out_info", "userId", userId, "cardCode", cardCode, "userType", "1").contains(cardCode));
        assertEquals(35, postForm("/crm/getAccountAmountBycard", "cardCode", cardCode).get("data").asInt());
        // Leaving with all 35 returned sets statusCd 0 on the user and on the customer, whose only
        // user this is.
        assertEquals(1, postForm("/crm/netOut", "userId", userId, "returnAmount", "35", "accountSum", "35").get("result").asInt());
        assertEquals(0, user.get("statusCd").asInt());
        assertEquals(0, STUB.store.first("customer", "custId", user.get("custId").asText()).get("statusCd").asInt());
        assertEquals(0, postForm("/crm/getPersonalCustomerAndUser", "cardId", cardCode, "pageNumber", "1", "pageSize", "10").at("/data/total").asInt());
        // A second netOut for the same user gives result 0.
        assertEquals(0, postForm("/crm/netOut", "userId", userId).get("result").asInt());
    }

    @Test
    public void aPackageChangeIsReservedAndCancelled() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        String userId = user.get("userId").asText();
        assertTrue(page("/crm/package_change").contains("/crm/getPersonalCustomerUserPackage"));
        assertTrue(page("/crm/package_change_info", "userId", userId, "oldProdOfferId", "301").contains(userId));
        assertEquals(301, postForm("/crm/getPersonalCustomerUserPackage", "cardId", user.get("cardId").asText(), "pageNumber", "1", "pageSize", "10")
                .at("/data/infoList/0/offerId").asInt());
        assertEquals("夜间充电优惠", postForm("/crm/getProdOfferDetail", "prodOfferId", "302").at("/data/description").asText());
        // The change is reserved, not applied: the user gets reserveOfferId 302, and getUserById
        // names the reserved offer.
        assertEquals(1, postForm("/crm/changeProdOffer", "userId", userId, "offerId", "302").get("result").asInt());
        assertEquals(302, user.get("reserveOfferId").asInt());
        assertEquals("个人夜间套餐", postForm("/crm/getUserById", "userId", userId).at("/data/changeProdOfferNm").asText());

        assertTrue(page("/crm/package_cancel").contains("/crm/getPersonalCustomerUserPackage"));
        assertTrue(page("/crm/package_cancel_info", "userId", userId, "changeProdOfferNm", "个人夜间套餐").contains("个人夜间套餐"));
        assertEquals(1, postForm("/crm/cancelProdOffer", "userId", userId).get("result").asInt());
        // Cancelling removes the field from the user row rather than clearing its value.
        assertFalse(user.has("reserveOfferId"));
    }

    @Test
    public void carDataIsChanged() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        String userId = user.get("userId").asText();
        assertTrue(page("/crm/car_change").contains("/crm/getPersonalCustomerAndUser"));
        assertTrue(page("/crm/car_change_info", "userId", userId).contains(userId));
        JsonNode cars = postForm("/crm/getCarByUserId", "userId", userId);
        String carId = cars.at("/data/0/carId").asText();
        // liDate is posted as a date-time string; the car row keeps it as licenceDate in numeric
        // form.
        assertEquals(1, postForm("/crm/updateUserCar", "carId", carId, "userId", userId, "carNo", "京B12345", "type", "2",
                "liDate", "2024-05-06 10:00:00").get("result").asInt());
        ObjectNode car = STUB.store.first("userCar", "carId", carId);
        assertEquals("京B12345", car.get("carNo").asText());
        assertTrue(car.get("licenceDate").asLong() > 0);
    }

    @Test
    public void theChargingPasswordIsResetThenChangedWithTheOldOne() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        String userId = user.get("userId").asText();
        assertTrue(page("/crm/card_password").contains("/crm/getPersonalCustomerAndUser"));
        assertTrue(page("/crm/card_password_reset", "userId", userId).contains(userId));
        assertTrue(page("/crm/card_password_change", "userId", userId).contains(userId));
        // type 2 resets without the old password; the new one holds &, + and #, which have meaning
        // in form encoding, and the asserts show it stored as sent.
        assertEquals(1, postForm("/crm/updateUserPwd", "userId", userId, "password", "1&1+1#", "type", "2").get("result").asInt());
        // type 1 needs the old password: a wrong one gives result 0 and the password stays.
        assertEquals(0, postForm("/crm/updateUserPwd", "userId", userId, "oldPwd", "999999", "password", "222222", "type", "1").get("result").asInt());
        assertEquals("1&1+1#", user.get("password").asText());
        assertEquals(1, postForm("/crm/updateUserPwd", "userId", userId, "oldPwd", "1&1+1#", "password", "222222", "type", "1").get("result").asInt());
        assertEquals("222222", user.get("password").asText());
    }

    @Test
    public void userDataIsChangedAndWithTheFlagTheCustomersPhoneToo() throws Exception {
        signInAsAdmin();
        ObjectNode user = newUser();
        String userId = user.get("userId").asText();
        ObjectNode customer = STUB.store.first("customer", "custId", user.get("custId").asText());
        assertTrue(page("/crm/user_info_change").contains("/crm/getPersonalCustomerAndUser"));
        assertTrue(page("/crm/user_info_change_detail", "userId", userId, "custId", customer.get("custId").asText()).contains(userId));
        String own = phone();
        // custPhoneFlag 0 changes only the user's serviceId; the customer's stays different.
        assertEquals(1, postForm("/crm/updateUserDetailInfo", "userId", userId, "serviceId", own, "custPhoneFlag", "0").get("result").asInt());
        assertEquals(own, user.get("serviceId").asText());
        assertFalse(own.equals(customer.get("serviceId").asText()));
        String both = phone();
        // custPhoneFlag 1 writes the number to the customer as well.
        assertEquals(1, postForm("/crm/updateUserDetailInfo", "userId", userId, "serviceId", both, "custPhoneFlag", "1").get("result").asInt());
        assertEquals(both, customer.get("serviceId").asText());
    }

    @Test
    public void netHallOrdersAreFoundAndTheirPostAndFetchTypeChanged() throws Exception {
        signInAsAdmin();
        postForm("/crm/setCabinetInfo", "organizeId", "un00000001", "areaId", "110100");
        String orderId = String.valueOf(5000000 + SEQ.incrementAndGet());
        ObjectNode post = STUB.store.add("businessPost", "orderId", JSON.createObjectNode().put("orderId", Long.parseLong(orderId))
                .put("custName", "网厅" + orderId).put("cardId", "H" + orderId).put("cityCode", "120100").put("address", "天津").put("fetchType", 1));
        // Same name, city 440100: only the 120100 row is found, total 1, though both carry the
        // name.
        STUB.store.add("businessPost", "orderId", JSON.createObjectNode().put("custName", "网厅" + orderId).put("cityCode", "440100"));
        assertTrue(page("/crm/hall_post").contains("/crm/getCustomer4HallPost"));
        JsonNode orders = postForm("/crm/getCustomer4HallPost", "custName", "网厅" + orderId, "pageNumber", "1", "pageSize", "10", "type", "1");
        assertEquals(1, orders.at("/data/total").asInt());
        assertEquals(orderId, orders.at("/data/infoList/0/orderId").asText());
        assertTrue(page("/crm/hall_post_buy_card_detail", "orderId", orderId, "cardId", "H" + orderId, "status", "1").contains(orderId));
        // Picks the hall-post card-detail links out of the rendered layout; the loop needs at
        // least three.
        Matcher links = Pattern.compile("href=\"(/crm/hall_post_\\w+_card_detail[^\"]*)\"").matcher(page("/layout"));
        for (int i = 0; i < 3; i++) {
            assertTrue(links.find());
            // The href comes HTML-escaped, so &amp; turns back into & before fetching; each of the
            // first three pages posts to updateBusinessPost4Hall.
            assertTrue(page(links.group(1).replace("&amp;", "&")).contains("/crm/updateBusinessPost4Hall"));
        }
        assertTrue(page("/crm/hall_post_change_card_detail", "orderId", orderId, "status", "1").contains(orderId));
        assertTrue(page("/crm/hall_post_repair_card_detail", "orderId", orderId, "status", "1").contains(orderId));
        assertEquals("天津", postForm("/crm/getBusPostInfoByOrderId", "orderId", orderId).at("/data/address").asText());
        // The express details land on the row added above, read back through its node.
        assertEquals(1, postForm("/crm/updateBusinessPost4Hall", "orderId", orderId, "expressName", "顺丰速运", "expressId", "SF1",
                "expressStatus", "1", "type", "1").get("result").asInt());
        assertEquals("SF1", post.get("expressId").asText());
        // fetchType moves from 1 to 2 on that same row.
        assertEquals(1, postForm("/crm/updateFetchType4Hall", "orderId", orderId, "fetchType", "2", "type", "1").get("result").asInt());
        assertEquals(2, post.get("fetchType").asInt());
    }
}
