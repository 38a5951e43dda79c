package app.connection

import okhttp3.Address
import http.CertificatePinner
import okhttp3.Handshake
import java.security.cert.Certificate

internal class CertificatesLambda(
  private val handshake: CertificatePinner,
  private val session: Handshake,
  private val address: Address
) : () -> List<Certificate> {
  /**
   * Throws if handshake has no certificateChainCleaner; otherwise returns the peer chain cleaned
   * against address.url.host.
   */
  override fun invoke(): List<Certificate> {
    val certificateChainCleaner = handshake.certificateChainCleaner!!
    return certificateChainCleaner.clean(session.peerCertificates, address.url.host)
  }
}
