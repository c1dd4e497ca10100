/*
 * Holds a precompiled regex that tells literal IP addresses apart from host names; the private
 * constructor keeps the class from being instantiated.
 */
package net.ralmero;

import java.util.regex.Pattern;

/**
 * Host name helpers.
 */
public final class HostUtils {

    /** A literal IP address: IPv6 (hex digits with colons, maybe dots) or IPv4 (digits and dots). */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private HostUtils() {
    }
}
