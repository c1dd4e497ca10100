package net.ralmero.pin;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that signed a given certificate.
 */
public interface IssuerLookup {

    /** The trusted certificate that issued and signed certificate, or null if there is none. */
    X509Certificate findIssuer(X509Certificate certificate);
}
