package com.talritia.icp.stubs;

/**
 * STAND-IN routes of the resource service.
 */
public class ResourceRoutes {
    private static final String S = "/resource";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/selectBrCardDetailInfo/{pageNumber}/{pageSize}", s.page("brCardDetail"));
        s.on(S + "/getCardByCode", s.get("brCardDetail", "cardCode", "cardCode"));
    }
}
