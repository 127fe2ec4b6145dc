/*
 * Encodes one URI part at a time. encode walks the text's UTF-8 bytes. For each byte it keeps an
 * existing escape, keeps a character that isAllowed permits for that part, or writes the byte as
 * "%XX". A bracketed host goes to encodeIpLiteral instead, which touches only the zone ID and
 * calls encode again with ENCODE_ZONE.
 */
package app.uri;

import java.nio.charset.StandardCharsets;

/**
 * Percent-encodes the characters a part may not hold (RFC 3986, zone IDs by RFC 6874). Escapes
 * already written as "%" and two hex digits are kept, so encoding well-formed text changes nothing.
 */
final class UriEncoder {

    private static final String UNRESERVED = "-._~";

    private static final String SUB_DELIMS = "!$&'()*+,;=";

    private UriEncoder() {
    }

    static String encode(final String text, final UrlPart part) {
        // A missing part stays null, so optional parts can be passed straight through.
        if (text == null) {
            return null;
        }
        if (part == UrlPart.HOST && text.startsWith("[")) {
            return encodeIpLiteral(text);
        }
        final StringBuilder buf = new StringBuilder(text.length());
        // Works on UTF-8 bytes, so "é" (C3 A9) becomes "%C3%A9"; every byte of 0x80 or more is
        // escaped.
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            final int b = bytes[i] & 0xff;
            // Only the "%" is written here; the two hex digits after it are letters or digits and
            // pass on the next turns. A "%" without two hex digits is escaped: "100%" gives
            // "100%25".
            if (b == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2])) {
                buf.append('%');
            } else if (b < 0x80 && isAllowed((char) b, part)) {
                buf.append((char) b);
            } else {
                // High nibble, then low, upper-cased: a space, 0x20, gives "%20", and 0xC3 gives
                // "%C3".
                buf.append('%');
                buf.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
                buf.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
        }
        return buf.toString();
    }

    /**
     * "[fe80::1%eth0]:80" gives "[fe80::1%25eth0]:80": the zone delimiter is written "%25" and the
     * zone ID holds unreserved characters only.
     */
    private static String encodeIpLiteral(final String host) {
        final int close = host.indexOf(']');
        final String address = close < 0 ? host : host.substring(0, close);
        final String rest = close < 0 ? "" : host.substring(close);
        final int zone = address.indexOf('%');
        // A literal without a zone is returned unchanged, with no other encoding.
        if (zone < 0) {
            return host;
        }
        // Skips the delimiter whether it is written "%" or already "%25": "[fe80::1%25eth0]"
        // yields zone "eth0" and comes back unchanged, so encoding twice gives the same text.
        final int zoneStart = address.startsWith("%25", zone) ? zone + 3 : zone + 1;
        return address.substring(0, zone) + "%25"
                + encode(address.substring(zoneStart), UrlPart.ENCODE_ZONE) + rest;
    }

    private static boolean isHex(final byte b) {
        // A byte from a multibyte character is negative when widened to int, so it never counts as
        // hex.
        return Character.digit(b, 16) >= 0;
    }

    private static boolean isAllowed(final char c, final UrlPart part) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || UNRESERVED.indexOf(c) >= 0) {
            return true;
        }
        // Each part adds to the letters, digits and "-._~": credentials and host take
        // sub-delimiters and ":", path also "@" and "/", and query and fragment also "?". Any
        // other part, ENCODE_ZONE among them, keeps only the base set.
        switch (part) {
            case CREDENTIALS:
            case HOST:
                return SUB_DELIMS.indexOf(c) >= 0 || c == ':';
            case PATH:
                return SUB_DELIMS.indexOf(c) >= 0 || c == ':' || c == '@' || c == '/';
            case QUERY:
            case FRAGMENT:
                return SUB_DELIMS.indexOf(c) >= 0 || c == ':' || c == '@' || c == '/' || c == '?';
            default:
                return false;
        }
    }
}
