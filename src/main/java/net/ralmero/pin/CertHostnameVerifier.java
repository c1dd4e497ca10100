/*
 * Checks whether a TLS peer certificate covers the hostname being connected to, using only the
 * certificate's subject alternative names. verify takes the first peer certificate from the
 * session and passes it to matchesName. matchesName compares an IP literal exactly against
 * iPAddress entries, and any other hostname against dNSName entries, where a single leftmost
 * wildcard label is allowed. getNamesOfType pulls out the entries of one type, and getAllNames
 * joins both types. A peer that cannot be read, or a certificate that cannot be parsed, gives no
 * match.
 */
package net.ralmero.pin;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import net.ralmero.HostUtils;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * Shared instance; the class keeps no state.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    public boolean matchesName(String hostname, X509Certificate certificate) {
        boolean match = false;
        // Subject alternative name type 7 is iPAddress, type 2 is dNSName.
        if (HostUtils.IP_ADDRESS_PATTERN.matcher(hostname).matches()) {
            for (String ipAddress : getNamesOfType(certificate, 7)) {
                if (hostname.equalsIgnoreCase(ipAddress)) {
                    return true;
                }
            }
            return false;
        }
        // Lowercasing with Locale.US keeps the comparison the same under any default locale.
        hostname = hostname.toLowerCase(Locale.US);
        boolean previousMatch = false;
        for (String pattern : getNamesOfType(certificate, 2)) {
            // Names that are empty, start with a dot or end in two dots never match. Here match
            // takes previousMatch, which is always false at this point, because a true match
            // returns at once.
            if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..") || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
                match = previousMatch;
            } else {
                // Both names get a trailing dot, so "example.com" and "example.com." compare
                // equal. The check keeps the hostname from growing a second dot on later loop
                // passes.
                if (!hostname.endsWith(".")) {
                    hostname = hostname + '.';
                }
                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }
                String lowerCase = pattern.toLowerCase(Locale.US);
                // Without '*' the names must be equal. With it, the pattern must start with "*.",
                // hold no other '*' (char 42), be no longer than the hostname and be more than
                // "*." alone.
                if (!lowerCase.contains("*")) {
                    match = hostname.equals(lowerCase);
                } else if (lowerCase.startsWith("*.") && lowerCase.indexOf(42, 1) == -1 && hostname.length() >= lowerCase.length() && !"*.".equals(lowerCase)) {
                    // A wildcard may only stand for the single leftmost label.
                    String substring = lowerCase.substring(1);
                    if (hostname.endsWith(substring)) {
                        int length = hostname.length() - substring.length();
                        // 46 is the char code of '.'. For pattern "*.example.com." and hostname
                        // "a.example.com." (14 chars), the suffix ".example.com." has 13 chars, so
                        // length is 1 and no dot comes before it, which is a match. For
                        // "b.a.example.com." length is 3 and a dot sits at index 1, so there is no
                        // match.
                        if (length <= 0 || hostname.lastIndexOf(46, length - 1) == -1) {
                            match = true;
                        }
                    }
                }
            }
            if (match) {
                return true;
            }
            previousMatch = match;
        }
        return false;
    }

    /**
     * IP entries come first, then DNS entries; the list is empty if the certificate has neither.
     */
    public static List<String> getAllNames(X509Certificate certificate) {
        List ipNames = getNamesOfType(certificate, 7);
        List dnsNames = getNamesOfType(certificate, 2);
        ArrayList allNames = new ArrayList(ipNames.size() + dnsNames.size());
        allNames.addAll(ipNames);
        allNames.addAll(dnsNames);
        return allNames;
    }

    public static List<String> getNamesOfType(X509Certificate certificate, int type) {
        ArrayList names = new ArrayList();
        try {
            Collection subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            // A certificate with no subject alternative name extension gives null, which is
            // treated as having no names.
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            Iterator iterator = subjectAlternativeNames.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    // Each entry is a list whose first element is the Integer type tag and whose
                    // second is the value, a String for types 2 and 7. Short or null entries are
                    // skipped.
                    List entry = (List) iterator.next();
                    if (entry != null && entry.size() >= 2) {
                        Integer tag = (Integer) entry.get(0);
                        if (tag != null && tag.intValue() == type) {
                            String name = (String) entry.get(1);
                            if (name != null) {
                                names.add(name);
                            }
                        }
                    }
                } else {
                    return names;
                }
            }
        } catch (CertificateParsingException e) {
            // A certificate whose names cannot be parsed counts as having none, so matching fails
            // instead of throwing.
            return Collections.emptyList();
        }
    }

    public boolean verify(String hostname, SSLSession session) {
        try {
            // Only the first peer certificate, the leaf, is checked. An unverified peer makes
            // getPeerCertificates throw an SSLException subclass, which is answered with false.
            return matchesName(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
