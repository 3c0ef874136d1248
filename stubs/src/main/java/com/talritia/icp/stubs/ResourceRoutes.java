package com.talritia.icp.stubs;

import static com.talritia.icp.stubs.StubServer.ok;

/**
 * STAND-IN routes of the resource service.
 */
public class ResourceRoutes {
    private static final String S = "/resource";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/selectBrCardDetailInfo/{pageNumber}/{pageSize}", s.page("brCardDetail"));
        s.on(S + "/getCardByCode", s.get("brCardDetail", "cardCode", "cardCode"));
        // issue 7: the manufacturers the basic electricity pages choose from
        s.on(S + "/getAllManufactureInfo", r -> ok(db.table("bilManufacturer")));
    }
}
