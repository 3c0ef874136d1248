/*
 * Extends BbProdOfferChange with its own private changeStr and auditNote fields; the overriding
 * accessors read and write only these fields, not any superclass field of the same name.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;

public class BbProdOfferChangeWithBLOBs extends BbProdOfferChange implements Serializable{
        private String changeStr;

        private String auditNote;

        private static final long serialVersionUID = 1L;

        @Override
        public String getChangeStr() {
            return changeStr;
        }

        @Override
        public void setChangeStr(String changeStr) {
            this.changeStr = changeStr;
        }

        @Override
        public String getAuditNote() {
            return auditNote;
        }

        @Override
        public void setAuditNote(String auditNote) {
            this.auditNote = auditNote;
        }
}
