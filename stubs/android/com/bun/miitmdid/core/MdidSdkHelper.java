// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device service. InitCert accepts a PEM X.509 certificate that is
// currently valid. InitSdk answers through the listener: the OAID is a UUID made from the
// device's Android id (code 1008610); without an Android id the device is not supported (1008612); without a valid certificate, 1008616.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

public final class MdidSdkHelper {
    private static boolean certOk;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String pem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
            cert.checkValidity();
            certOk = true;
        } catch (Exception e) {
            certOk = false;
        }
        return certOk;
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (!certOk) return 1008616;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) return 1008612;
        String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        if (listener != null) listener.onSupport(new IdSupplierImpl(oaid));
        return 1008610;
    }
}
