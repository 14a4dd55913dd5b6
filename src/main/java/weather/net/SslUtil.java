/*
 * Builds TLS pieces for a network client that leave checking to the platform defaults. The trust
 * manager passes each call to the first trust manager of the default factory, initialised with the
 * system key store. The socket factory is built on that manager. The hostname verifier defers to
 * HttpsURLConnection's default verifier.
 */
package weather.net;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL连接：证书和主机名按系统默认规则校验
 */
public class SslUtil {
    /**
     * 信任系统信任的证书
     */
    public static X509TrustManager createSystemTrustManager() {
        X509TrustManager trustManager;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            factory.init((KeyStore) null);
            // The first manager the factory returns is cast to X509TrustManager and captured for
            // the delegating wrapper.
            final X509TrustManager system = (X509TrustManager) factory.getTrustManagers()[0];
            trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    system.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    system.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return system.getAcceptedIssuers();
                }
            };
        } catch (Exception e) {
            // Any failure while building the system manager returns null instead of throwing.
            trustManager = null;
        }
        return trustManager;
    }

    public static HostnameVerifier createHostnameVerifier() {
        return SslUtil::verifyByDefault;
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("SSL");
            context.init(null, new TrustManager[]{createSystemTrustManager()}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            // Checked exceptions from getInstance or init are rethrown unchecked, so callers see a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private static boolean verifyByDefault(String hostname, SSLSession sslSession) {
        // The default verifier is looked up on every call, so a later change to the default is
        // picked up.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
