// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device service: an id supplier; with no id its OAID is empty.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {
    private final String oaid;

    public IdSupplierImpl() {
        this("");
    }

    public IdSupplierImpl(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }

    public String getOAID() {
        return oaid;
    }
}
