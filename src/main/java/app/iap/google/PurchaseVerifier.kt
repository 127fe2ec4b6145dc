/*
 * Checks one purchase's signature against a public key given as Base64. verifyPurchase builds the
 * key through generatePublicKey on every call, so nothing is cached between purchases.
 */
package app.iap.google

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * The store's signature check: the purchase JSON must carry an RSA signature (SHA1withRSA) made
 * with the key whose public half is the app's Base64 licence key. A key or signature that cannot
 * be decoded throws, and the caller counts that as unverified.
 */
internal class PurchaseVerifier {

    fun verifyPurchase(sku: String, base64PublicKey: String, signedData: String, signature: String): Boolean {
        // An empty key, data or signature returns false without touching the crypto APIs.
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            return false
        }
        val verifier = Signature.getInstance("SHA1withRSA")
        verifier.initVerify(generatePublicKey(base64PublicKey))
        // toByteArray encodes in UTF-8, so verification covers exactly those bytes; any change to
        // the text, even whitespace, makes verify return false.
        verifier.update(signedData.toByteArray())
        // A wrong key or altered data gives false; a signature that is not valid Base64 throws
        // IllegalArgumentException here.
        return verifier.verify(Base64.decode(signature, Base64.DEFAULT))
    }

    private fun generatePublicKey(base64PublicKey: String): PublicKey {
        val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
        // X509EncodedKeySpec expects the DER SubjectPublicKeyInfo form; bytes in any other form
        // throw InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
    }
}
