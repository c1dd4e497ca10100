/*
 * Indexes a fixed set of certificates by subject name, so the issuer of a given certificate can be
 * found among them. The constructor groups the certificates into insertion-ordered sets keyed by
 * subject. findIssuer looks up the set under the certificate's issuer name. It returns the first
 * candidate whose public key verifies the certificate's signature, or null if none does. Equality
 * and hash code follow the map alone.
 */
package net.ralmero.pin;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertIssuerIndex implements IssuerLookup {
    /**
     * Several certificates can share one subject name, so each key maps to a set. An equal
     * certificate passed twice is kept only once.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap();

    public CertIssuerIndex(X509Certificate... certificates) {
        for (X509Certificate certificate : certificates) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Set<X509Certificate> set = this.certsBySubject.get(subjectX500Principal);
            if (set == null) {
                // The set is made on first sight of a subject and then kept in the map. Later
                // certificates with the same subject join it in the order they were given.
                set = new LinkedHashSet(1);
                this.certsBySubject.put(subjectX500Principal, set);
            }
            set.add(certificate);
        }
    }

    @Override // net.ralmero.pin.IssuerLookup
    public X509Certificate findIssuer(X509Certificate certificate) {
        Set<X509Certificate> set = this.certsBySubject.get(certificate.getIssuerX500Principal());
        // No certificate here has a subject equal to the issuer name, so there is no issuer.
        if (set == null) {
            return null;
        }
        // The issuer is the candidate whose public key verifies the certificate's signature.
        for (X509Certificate candidate : set) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                // Any failure here, such as a wrong key or an unsupported algorithm, is swallowed
                // and the next candidate is tried. Only a successful verify returns.
                certificate.verify(publicKey);
                return candidate;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CertIssuerIndex) {
            return ((CertIssuerIndex) other).certsBySubject.equals(this.certsBySubject);
        }
        return false;
    }

    public int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
