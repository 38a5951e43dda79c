/*
 * Lists the connection's peer certificates as X509; throws if the handshake is null or a
 * certificate is another type.
 */
package app.connection

import java.security.cert.X509Certificate

internal class X509CertificatesLambda(
  private val connection: RealConnection
) : () -> List<X509Certificate> {
  override fun invoke(): List<X509Certificate> {
    return connection.handshake!!.peerCertificates
        .map { it as X509Certificate }
  }
}
