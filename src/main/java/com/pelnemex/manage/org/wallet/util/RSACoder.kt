package com.pelnemex.manage.org.wallet.util

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts wallet passwords with the server's RSA public key (X.509, Base64) before they are
 * sent; the server decrypts them with its private key.
 */
object RSACoder {
    /**
     * Placeholder key of this build: a deployment gives the server's own key through the
     * manage.wallet.publicKey system property (as URLUtil takes manage.server.host).
     */
    private const val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbDdES4XVWxnXih1+h9kY5Sfg+Kss1jO43NJuYyLAcd11+/ibS5Hwt2oqnFwt/1ilU5T5JgIokJA4clnm7VAHsBRhuqKqMoL1/W7V2O8NDlLykqoKozUnxAija6R3Rr0rjFo6/4yaL45nSU3+EREw6HRk2tdPJYfQbJ8w/c+3FMwIDAQAB"

    /** RSA/ECB/PKCS1Padding, block by block; returns the cipher text in Base64 (no wraps). */
    @JvmStatic
    fun encryptByPublicKey(data: ByteArray?): String {
        val keyText = System.getProperty("manage.wallet.publicKey") ?: PUBLIC_KEY
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(keyText, Base64.NO_WRAP))) as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val input = data ?: ByteArray(0)
        // PKCS#1 v1.5 padding takes 11 bytes of each block.
        val blockSize = (publicKey.modulus.bitLength() + 7) / 8 - 11
        val out = ByteArrayOutputStream()
        var offset = 0
        do {
            val length = Math.min(blockSize, input.size - offset)
            out.write(cipher.doFinal(input, offset, length))
            offset += blockSize
        } while (offset < input.size)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
