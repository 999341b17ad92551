/*
 * Checks whether the peer certificate of a TLS session covers a requested host name. verify
 * rejects any host whose UTF-8 byte length differs from its char count, then passes the first peer
 * certificate to matchesHostname. Hosts that match the IP-address regex are compared against IP
 * subject alternative names, with both sides run through toCanonicalHost. All other hosts are
 * compared against DNS names after case folding, a trailing dot and a wildcard rule. getAltNames
 * and isAscii are the helpers both paths share.
 */
package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

object CertificateHostnameVerifier : HostnameVerifier {

    // Subject alternative names of the given type (7 = IP address, 2 = DNS name).
    @JvmStatic
    fun getAltNames(x509: X509Certificate, type: Int): List<String> {
        try {
            // A certificate with no alternative-name extension gives an empty list, and a parse
            // failure caught below does too, so callers never see an exception from here.
            val subjectAlternativeNames = x509.subjectAlternativeNames ?: return emptyList()
            val res = ArrayList<String>()
            for (entry in subjectAlternativeNames) {
                // Each entry is a list whose first element is the integer type tag and whose
                // second is the value; entries that are short, of another type or carry a null
                // value are skipped.
                if (entry != null && entry.size >= 2 && entry[0] == Integer.valueOf(type) && entry[1] != null) {
                    res.add(entry[1] as String)
                }
            }
            return res
        } catch (unused: CertificateParsingException) {
            return emptyList()
        }
    }

    // True when the UTF-8 encoding takes exactly one byte per char.
    @JvmStatic
    fun isAscii(str: String): Boolean {
        val endIndex = str.length
        val length = str.length
        if (endIndex < 0) {
            Logger3.fail(DrawUtils.concat(endIndex, "endIndex < beginIndex: ", " < 0"))
            return false
        }
        if (endIndex <= str.length) {
            var utf8Length = 0L
            var i = 0
            // Sums the UTF-8 byte length: 1 below 0x80, 2 below 0x800, 4 for a valid surrogate
            // pair (which advances two chars), 1 for a lone surrogate, and 3 otherwise; "a.com"
            // gives 5 bytes for 5 chars, while "é" gives 2 bytes for 1 char, so the result is
            // false.
            while (i < endIndex) {
                val c = str[i]
                if (c < '\u0080') {
                    utf8Length += 1
                } else if (c < '\u0800') {
                    utf8Length += 2
                } else if (c in '\ud800'..'\udfff') {
                    val nextIndex = i + 1
                    val next = if (nextIndex < endIndex) str[nextIndex] else '\u0000'
                    if (c > '\udbff' || next < '\udc00' || next > '\udfff') {
                        utf8Length += 1
                        i = nextIndex
                    } else {
                        utf8Length += 4
                        i += 2
                    }
                    continue
                } else {
                    utf8Length += 3
                }
                i++
            }
            return length == utf8Length.toInt()
        }
        val sb = DrawUtils.newBuilder(endIndex, "endIndex > string.length: ", " > ")
        Logger3.failAppending(str.length, sb)
        return false
    }

    @JvmStatic
    fun matchesHostname(str: String, x509: X509Certificate): Boolean {
        if (HostnameMatcherFlags.ipAddressRegex.matches(str)) {
            val canonicalHost = HostnameNormalizer.toCanonicalHost(str)
            val altNames = getAltNames(x509, 7)
            if (altNames.isEmpty()) {
                return false
            }
            for (altName in altNames) {
                if (canonicalHost == HostnameNormalizer.toCanonicalHost(altName)) {
                    return true
                }
            }
        } else {
            val normalizeHostname: String
            // Only ASCII names are lower-cased, and Locale.US keeps the mapping independent of the
            // device locale.
            if (isAscii(str)) {
                normalizeHostname = str.lowercase(Locale.US)
            } else {
                normalizeHostname = str
            }
            val altNames2 = getAltNames(x509, 2)
            if (altNames2.isEmpty()) {
                return false
            }
            for (altName2 in altNames2) {
                var pattern = altName2
                // A SAN is skipped when either side is empty, starts with a dot or ends with two
                // dots; the loop then tries the next SAN.
                if (normalizeHostname.isEmpty() || normalizeHostname.startsWith(".") || normalizeHostname.endsWith("..") ||
                    pattern.isEmpty() || pattern.startsWith(".") || pattern.endsWith("..")
                ) {
                    continue
                }
                // Giving both names a trailing dot makes "example.com" and "example.com." compare
                // equal.
                val host = if (!normalizeHostname.endsWith(".")) normalizeHostname + "." else normalizeHostname
                if (!pattern.endsWith(".")) {
                    pattern += "."
                }
                if (isAscii(pattern)) {
                    pattern = pattern.lowercase(Locale.US)
                }
                if (!pattern.contains("*")) {
                    if (host == pattern) {
                        return true
                    }
                    continue
                }
                // A wildcard is only allowed as the whole leftmost label and covers a single label.
                if (pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1 && host.length >= pattern.length && "*." != pattern) {
                    val suffix = pattern.substring(1)
                    if (host.endsWith(suffix)) {
                        val prefixLength = host.length - suffix.length
                        if (prefixLength <= 0) {
                            return true
                        }
                        if (host.lastIndexOf('.', prefixLength - 1) == -1) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun verify(str: String, session: SSLSession): Boolean {
        // Non-ASCII hosts are refused without reading the certificate.
        if (isAscii(str)) {
            try {
                // Index 0 is the peer's own certificate; an unverified session throws an
                // SSLException subclass here, which yields false.
                val certificate = session.peerCertificates[0]
                return matchesHostname(str, certificate as X509Certificate)
            } catch (unused: SSLException) {
                return false
            }
        }
        return false
    }
}
