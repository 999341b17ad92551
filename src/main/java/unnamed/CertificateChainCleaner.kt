/*
 * Trims a presented certificate chain down to a path from the leaf to a trust root, using the
 * TrustRootIndex for anchors and the rest of the chain as candidate intermediates. clean moves
 * certificates from a work queue into a result list. Each step appends either a trust root or a
 * verified signer of the last certificate so far. Equality and hashing depend only on the trust
 * root index.
 */
package unnamed

import java.security.GeneralSecurityException
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import javax.net.ssl.SSLPeerUnverifiedException

internal class CertificateChainCleaner(val trustRootIndex: TrustRootIndex) : BuiltinAdapters() {

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        return other is CertificateChainCleaner &&
            other.trustRootIndex == trustRootIndex
    }

    override fun hashCode(): Int {
        return trustRootIndex.hashCode()
    }

    override fun clean(hostname: String, chain: List<X509Certificate>): List<X509Certificate> {
        // The queue holds the certificates not yet placed in the path; an empty chain makes
        // removeFirst throw NoSuchElementException.
        val queue = ArrayDeque<X509Certificate>(chain)
        val result = mutableListOf<X509Certificate>()
        result.add(queue.removeFirst())
        var foundTrustedCertificate = false

        // The loop runs at most nine times; a path that has not ended by then reaches the too-long
        // exception below.
        followIssuerChain@ for (c in 0 until 9) {
            val toVerify = result[result.size - 1]
            val trustedCert = trustRootIndex.findTrustRoot(toVerify)

            if (trustedCert != null) {
                // A leaf that is itself the trust root is not added a second time.
                if (result.size > 1 || toVerify != trustedCert) {
                    result.add(trustedCert)
                }

                // A self-signed trusted certificate ends the chain.
                if (trustedCert.issuerDN == trustedCert.subjectDN) {
                    try {
                        trustedCert.verify(trustedCert.publicKey)
                        return result
                    } catch (e: GeneralSecurityException) {
                    }
                }

                foundTrustedCertificate = true
                continue
            }

            // Search for the certificate in the chain that signed this certificate.
            val i: MutableIterator<X509Certificate> = queue.iterator()
            while (i.hasNext()) {
                val signingCert = i.next()
                if (toVerify.issuerDN != signingCert.subjectDN) {
                    continue
                }
                try {
                    toVerify.verify(signingCert.publicKey)
                } catch (e: GeneralSecurityException) {
                    continue
                }
                // Removing the signer from the queue keeps each chain certificate from being
                // appended twice.
                i.remove()
                result.add(signingCert)
                continue@followIssuerChain
            }

            // No signer was found among the remaining certificates.
            if (foundTrustedCertificate) {
                return result
            } else {
                throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed $toVerify")
            }
        }

        throw SSLPeerUnverifiedException(
            "Certificate chain too long: $result",
        )
    }
}
