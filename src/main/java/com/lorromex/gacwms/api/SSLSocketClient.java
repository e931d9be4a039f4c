/*
 * Supplies the TLS pieces that ApiClient passes to OkHttp: a socket factory, the trust manager it
 * was built from, and a hostname verifier. The trust manager's checks return without throwing, and
 * its issuer list is empty. The verifier returns true for every host.
 */
package com.lorromex.gacwms.api;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Description:https证书处理（信任所有证书）
 */
public class SSLSocketClient {

    /**
     * One shared instance, so getX509TrustManager returns the same object that getSSLSocketFactory
     * installs, which keeps the pair OkHttp receives matched.
     */
    private static final X509TrustManager TRUST_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    //获取这个SSLSocketFactory
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{TRUST_MANAGER}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure to create or initialise the TLS context is rethrown unchecked, so it
            // surfaces when ApiClient is first built.
            throw new RuntimeException(e);
        }
    }

    //获取TrustManager（与getSSLSocketFactory配套使用）
    public static X509TrustManager getX509TrustManager() {
        return TRUST_MANAGER;
    }

    //获取HostnameVerifier
    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };
    }
}
