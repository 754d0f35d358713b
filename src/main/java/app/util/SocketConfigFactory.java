/*
 * Builds ConnectOptions for a socket connection from a host URI and optional credentials, with
 * automatic reconnection enabled. For wss and ssl schemes it also sets the process-wide default
 * HTTPS socket factory and gives the options a socket factory from a new SSLContext. Both contexts
 * use TrustAllManager, which hands client and server certificate checks to the platform's default
 * X509 trust manager.
 */
package app.util;

import com.telmeno.helpers.Log;

import connection.ConnectOptions;

import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class SocketConfigFactory {


    public static ConnectOptions createConfig(String host, String username, String password) {

        // host must carry a scheme, because the switch below is on getScheme(), and switching on a
        // null String throws NullPointerException.
        URI uri = URI.create( host );
        ConnectOptions options = new ConnectOptions();
        options.setAutoReconnect(true);
        options.setMaxReconnectAttempts(50);
        options.setConnectionTimeout(30);
        options.setReconnectDelay(3);

        // username and password must be non-null; empty strings leave the options without
        // credentials.
        if(!username.isEmpty())
            options.setUserName(username);


        if(!password.isEmpty())
            options.setPassword(password.toCharArray());

        switch(uri.getScheme())
        {
            case "wss":
            case "ssl":
                // This changes the default for every HttpsURLConnection in the process, not only
                // for these options.
                TrustAllManager.trustAllHosts();
                SSLContext sc = TrustAllManager.createTrustAllSslContext();

                options.setSocketFactory(sc.getSocketFactory());
                break;

            case "ws":
            case "tcp":
            default:
                break;

        }

        return options;
    }

    /**
     * Each check looks up the platform trust manager again and throws CertificateException when
     * that manager rejects the chain or cannot be found.
     */
    public static class TrustAllManager  implements TrustManager, X509TrustManager {

        public static void trustAllHosts() {

            // Trust manager that checks certificate chains against the platform's trusted certificates
            TrustManager[] trustAllCerts = new TrustManager[] { new TrustAllManager() };

            try {

                SSLContext sc = SSLContext.getInstance("SSL");

                sc.init(null, trustAllCerts, new java.security.SecureRandom());

                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            } catch (Exception e) {
                Log.alwaysError("CertHostTruster", "Unable to initialize the Trust Manager to trust all " +
                        "the SSL certificates and HTTPS hosts." + e);
            }
        }

        public static SSLContext createTrustAllSslContext() {

            // Trust manager that checks certificate chains against the platform's trusted certificates
            TrustManager[] trustAllCerts = new TrustManager[] { new TrustAllManager() };

            try {

                SSLContext sc = SSLContext.getInstance("SSL");

                sc.init(null, trustAllCerts, new java.security.SecureRandom());

                // Returns null, after logging the error, when the context cannot be created or
                // initialised.
                return sc;
            } catch (Exception e) {
                Log.alwaysError("CertHostTruster", "Unable to initialize the Trust Manager to trust all " +
                        "the SSL certificates and HTTPS hosts." + e);
                return null;
            }
        }

        // Looks up the platform's default X509 trust manager
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Lookup failures are rethrown as CertificateException, the only checked exception
                // the check methods may declare.
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
            platformTrustManager().checkClientTrusted(x509CertificateArr, str);
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
            platformTrustManager().checkServerTrusted(x509CertificateArr, str);
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array rather than the platform manager's issuers.
            return new X509Certificate[0];
        }
    }
}
