package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import x8.j_2;
import x8.k0_2;

/**
 * A factory for creating an EncryptedDataSource
 */
public class EncryptedDataSourceFactory implements j_2.a_2 {

    public Cipher cipher;
    public SecretKeySpec keySpec;
    public IvParameterSpec ivSpec;
    public k0_2 listener;

    public EncryptedDataSourceFactory(Cipher cipher, SecretKeySpec secretKey,
                                      IvParameterSpec iv, k0_2 listener) {
        this.cipher = cipher;
        this.keySpec = secretKey;
        this.ivSpec = iv;
        this.listener = listener;
    }

    /**
     * Every source shares this factory's Cipher instance, and seekCipher re-inits it, so two open
     * sources would disturb each other's position.
     */
    @Override
    public j_2 a() {
        return new EncryptedDataSource(cipher, keySpec, ivSpec, listener);
    }
}
