/*
 * Checks the interconnection endpoints under "/res/hlht" while signed in as admin. One part finds
 * third-party operators and their piles from seeded rows and renames a pile. Another gives an own
 * pile to an operator and takes it back, checking the own and third-party lists in step. The last
 * test checks that a user without the right gets 401 from each assignment endpoint. Operator ids
 * come from unique, so assignments made by one test never show in another's lists.
 */
package com.talritia.icp.platform.ui.resource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Interconnection — third-party operators and their piles, own piles given to third parties.
 */
public class InterconnectionTest extends ResourceUiTest {

    @Before
    public void signInFirst() throws Exception {
        signInAsAdmin();
    }

    @Test
    public void thirdPartyOperatorsAndTheirPilesAreFoundAndAPileIsChanged() throws Exception {
        // The config page must reference the operator query endpoint it pages through.
        assertTrue(perform(get("/res/hlht/stakeStationChannelConfig")).getContentAsString().contains("/res/hlht/queryCustomerInformation/"));
        JsonNode operators = postJson("/res/hlht/queryCustomerInformation/1/10", JSON.createObjectNode().put("operatorName", "特来电"));
        // Asserts against operators and piles already present in the store; the operator ids are
        // seeded values.
        assertEquals("MA01H3BQ1", operators.get("data").get("infoList").get(0).get("operatorId").asText());
        JsonNode piles = postJson("/res/hlht/queryDeviceInformation/1/10", JSON.createObjectNode().put("operatorId", "MA01H3BQ2"));
        assertEquals(1, piles.get("data").get("total").asInt());
        // The first pile's id is what the update below addresses.
        int id = piles.get("data").get("infoList").get(0).get("id").asInt();

        String name = unique("星星桩");
        assertEquals(1, postJson("/res/hlht/updateDeviceInformation", JSON.createObjectNode().put("id", id).put("equipmentName", name)).get("result").asInt());
        // The store row is looked up with the id as a string.
        assertEquals(name, STUB.store.first("brEquipmentHlht", "id", String.valueOf(id)).get("equipmentName").asText());
    }

    @Test
    public void anOwnPileGivenToAThirdPartyLeavesTheOwnListUntilTakenBackAndAnUnknownPileIsRefused() throws Exception {
        // The city name is echoed into the page HTML-escaped, so the tags arrive as entities.
        String page = perform(get("/res/hlht/stakeChange").param("cityName", "<b>北京</b>")).getContentAsString();
        assertTrue(page.contains("&lt;b&gt;北京&lt;/b&gt;"));
        assertEquals("MA01H3BQ2", postJson("/res/hlht/getThirdInfo/1", JSON.createObjectNode().put("operatorName", "星星充电"))
                .get("data").get("infoList").get(0).get("operatorId").asText());

        String code = unique("HL");
        postJson("/res/addBrBatterychargeInfo", JSON.createObjectNode().put("batteryCode", code).put("batteryName", "普天桩"));
        int id = STUB.store.first("brBatterycharge", "batteryCode", code).get("batteryId").asInt();
        ObjectNode operator = JSON.createObjectNode().put("operatorId", unique("OP"));
        // The operator's own-pile total before giving, used as the baseline below.
        int own = postJson("/res/hlht/getPtneEquipment/1", operator).get("data").get("total").asInt();

        // deepCopy keeps operator holding only operatorId, so it can still be posted as the plain
        // query body afterwards.
        ObjectNode given = operator.deepCopy();
        given.set("object", JSON.createArrayNode().add(JSON.createObjectNode().put("batteryId", id)));
        // Giving the pile moves it: the own list shrinks by one and the third-party list holds
        // exactly this pile.
        assertEquals(1, postJson("/res/hlht/addBrThirdWithPotevioEquipment", given).get("data").asInt());
        assertEquals(own - 1, postJson("/res/hlht/getPtneEquipment/1", operator).get("data").get("total").asInt());
        JsonNode third = postJson("/res/hlht/getThirdEquipment/1", operator).get("data");
        assertEquals(1, third.get("total").asInt());
        assertEquals(code, third.get("infoList").get(0).get("batteryCode").asText());

        // Taking back sends object as a JSON string, while giving sent a real array.
        ObjectNode taken = operator.deepCopy().put("object", "[{\"batteryId\":" + id + "}]");
        assertEquals(1, postJson("/res/hlht/deleteBrThirdWithPotevioEquipment", taken).get("data").asInt());
        assertEquals(0, postJson("/res/hlht/getThirdEquipment/1", operator).get("data").get("total").asInt());

        // Id -1 matches no charger: result 0, and the operator's third-party list stays empty.
        JsonNode unknown = postJson("/res/hlht/addBrThirdWithPotevioEquipment", operator.deepCopy().set("object",
                JSON.createArrayNode().add(JSON.createObjectNode().put("batteryId", -1))));
        assertEquals(0, unknown.get("result").asInt());
        assertEquals(0, postJson("/res/hlht/getThirdEquipment/1", operator).get("data").get("total").asInt());
    }

    @Test
    public void aUserWithoutThePoleRightNeitherSeesNorChangesTheAssignments() throws Exception {
        ObjectNode given = JSON.createObjectNode().put("operatorId", unique("OP"));
        given.set("object", JSON.createArrayNode().add(JSON.createObjectNode().put("batteryId", 5001)));
        // Admin makes one assignment first, so the refused requests below have a row they could
        // have changed.
        assertEquals(1, postJson("/res/hlht/addBrThirdWithPotevioEquipment", given).get("data").asInt());
        String account = unique("poleclerk");
        // The new user is given no rights, so it lacks the pole right.
        newUser(account, "Passw0rd1");
        signIn(account, "Passw0rd1");

        for (String path : new String[]{"getThirdInfo/1", "getThirdEquipment/1", "getPtneEquipment/1", "addBrThirdWithPotevioEquipment"}) {
            // Each listing and giving endpoint answers 401 to this user, whatever the body holds.
            assertEquals(path, 401, perform(post("/res/hlht/" + path).contentType(MediaType.APPLICATION_JSON).content(given.toString())).getStatus());
        }
        ObjectNode taken = given.deepCopy().put("object", "[{\"batteryId\":5001}]");
        assertEquals(401, perform(post("/res/hlht/deleteBrThirdWithPotevioEquipment").contentType(MediaType.APPLICATION_JSON).content(taken.toString())).getStatus());
        // The refused delete left the admin's single assignment in place.
        assertEquals(1, rows("thirdWithPotevioEquipment", "operatorId", given.get("operatorId").asText()).size());
    }
}
