package com.talritia.icp.stubs;

/**
 * STAND-IN routes of the crm service.
 */
public class CrmRoutes {
    private static final String S = "/crm";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/getBatchTemplateByTemplateId", s.get("batchTemplate", "templateId", "templateId"));
    }
}
