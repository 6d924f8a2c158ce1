package com.altarix.android.saveya.utils.networking;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Stateless holder for a single static helper.
 */
public final class EncryptionFacade {

    /**
     Encrypts the text with an X.509 encoded RSA public key
     @return The encrypted bytes, or null if encryption failed
     */
    public static byte[] encryptWithPublicKey(final byte[] encoded, final String rawCode) {
        // Stays null on any GeneralSecurityException, so callers must check for null.
        byte[] encrypted = null;

        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey pk = kf.generatePublic(new X509EncodedKeySpec(encoded));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pk);
            // With PKCS1 padding, the input can be at most the key size minus 11 bytes. A 2048-bit
            // key allows 245 bytes, and longer input makes this call fail, leaving the result
            // null. Bytes come from the default charset.
            encrypted = cipher.doFinal(rawCode.getBytes());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return encrypted;
    }
}
