// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device service: the device ids it answers with.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
