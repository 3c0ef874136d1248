/*
 * Adds rent-fee scenes through the endpoint and checks what is stored. The scene's cityCode is
 * derived from cityName, not taken from the request, and operWorkNo is the signed-in user. Level-1
 * and level-2 scenes are linked through parentSceneId, and a lookup by parent returns the
 * children.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Rent-fee generation scenes, in levels, per city of the user.
 */
public class BfRateSceneConfigTest extends UiTest {

    @Test
    public void scenesAreAddedInTheUsersCityAndListedByCityAndParent() throws Exception {
        signInAsAdmin();
        JsonNode top = postJson("/bil/addbfRateSceneConfig", "{\"cityName\":\"石家庄市\",\"sceneName\":\"T7租费一级\",\"sceneLevel\":1}");
        // These endpoints signal success with ret "0", not with result 1.
        assertEquals("0", top.get("ret").asText());
        ObjectNode row = STUB.store.first("bilRateScene", "sceneName", "T7租费一级");
        assertEquals("130100", row.get("cityCode").asText());
        assertEquals("u0000000001", row.get("operWorkNo").asText());
        String parent = row.get("sceneId").asText();
        postJson("/bil/addbfRateSceneConfig", "{\"cityName\":\"石家庄市\",\"sceneName\":\"T7租费二级\",\"sceneLevel\":2,\"parentSceneId\":\"" + parent + "\"}");
        // A cityName with no known code leaves cityCode null in the stored row, even though
        // cityCode T7X was sent.
        postJson("/bil/addbfRateSceneConfig", "{\"cityName\":\"外地\",\"cityCode\":\"T7X\",\"sceneName\":\"T7外地\",\"sceneLevel\":1}");
        assertNull(STUB.store.first("bilRateScene", "sceneName", "T7外地").get("cityCode"));

        // The grouped query, filtered by city, name and level, returns only the one top-level
        // scene.
        JsonNode tops = postJson("/bil/queryGroupByBfRateSceneConfig", "{\"cityName\":\"石家庄市\",\"sceneName\":\"T7租费一级\",\"sceneLevel\":1}");
        assertEquals(1, tops.get("infoList").size());
        // A lookup by parentSceneId returns only the level-2 scene added under the first one.
        JsonNode children = postJson("/bil/getBfRateSceneConfig", "{\"parentSceneId\":\"" + parent + "\"}").get("infoList");
        assertEquals(1, children.size());
        assertEquals("T7租费二级", children.get(0).get("sceneName").asText());
    }
}
