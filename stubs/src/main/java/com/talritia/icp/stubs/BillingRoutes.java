package com.talritia.icp.stubs;

/**
 * STAND-IN routes of the billing service.
 */
public class BillingRoutes {
    private static final String S = "/billing";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/bil/getBusinessParam", r -> db.find("businessParam", r.object()).stream().<Object>map(row -> row).findFirst().orElse(""));
        s.on(S + "/bil/offer/get", s.page("bbProdOffer"));
    }
}
