/*
 * Saves, lists and changes the default package of a test city through the package endpoints as the
 * admin, checking the ret code and the stored row.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * The default package of each city.
 */
public class BfFavourPublicInfoTTest extends UiTest {

    @Test
    public void aCityGetsOneDefaultPackageThatCanBeChanged() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/packageDefault")).getContentAsString().contains("/bil/getBfFavourPublicInfoT"));
        assertTrue(perform(get("/bil/packageDefaultAdd")).getContentAsString().contains("/bil/saveBfFavourPublicInfoT"));
        // The edit page echoes both cityName and cityCode into form fields.
        String modify = perform(get("/bil/packageDefaultModify").param("cityName", "测试市F1").param("cityCode", "T7F001")).getContentAsString();
        assertTrue(modify.contains("value=\"测试市F1\"") && modify.contains("value=\"T7F001\""));

        JsonNode saved = postJson("/bil/saveBfFavourPublicInfoT", "{\"cityCode\":\"T7F001\",\"cityName\":\"测试市F1\",\"prodOfferId\":\"1\",\"prodOfferName\":\"标准充电套餐\"}");
        assertEquals("0", saved.get("ret").asText());
        // While signed in as the admin, the saved row is expected to record operWorkNo
        // u0000000001.
        ObjectNode row = STUB.store.first("bilFavourPublicInfo", "cityCode", "T7F001");
        assertEquals("u0000000001", row.get("operWorkNo").asText());
        assertEquals("标准充电套餐", postJson("/bil/getBfFavourPublicInfoT", "{\"cityName\":\"测试市F1\"}").get("infoList").get(0).get("prodOfferName").asText());

        // The update is keyed by cityCode and rewrites the same row, so the city keeps one default
        // package whose name is replaced.
        assertEquals("0", postJson("/bil/updateBfFavourPublicInfoT", "{\"cityCode\":\"T7F001\",\"prodOfferId\":\"2\",\"prodOfferName\":\"包月充电套餐\"}").get("ret").asText());
        assertEquals("包月充电套餐", row.get("prodOfferName").asText());
    }
}
