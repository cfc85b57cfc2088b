// Starts the account and catalog stand-ins on 127.0.0.1 and points the JVM (proxies, trust store) at them.
package stubs.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.KeyStore;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class StandIns {
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) return;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        MockWebServer catalog = new MockWebServer();
        catalog.setDispatcher(new CatalogServer());
        catalog.start(loopback, 0);

        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("s.account-host.example")
                .addSubjectAlternativeName("localhost")
                .build();
        MockWebServer account = new MockWebServer();
        account.setDispatcher(new AccountServer());
        account.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        account.start(loopback, 0);

        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("account-stand-in", certificate.certificate());
        File file = File.createTempFile("stand-ins", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, "changeit".toCharArray());
        }

        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(catalog.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(account.getPort()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        started = true;
    }
}
