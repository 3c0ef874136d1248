package com.talritia.icp.stubs;

/**
 * STAND-IN routes of the billing service.
 */
public class BillingRoutes {
    private static final String S = "/billing";

    static void register(StubServer s) {
        Store db = s.store;
    }
}
