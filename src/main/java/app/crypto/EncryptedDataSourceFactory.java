/*
 * Supplies a new EncryptedDataSource on each request, handing every one the same cipher, key, IV
 * and listener objects held in these fields.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * A factory for creating an EncryptedDataSource
 */
public class EncryptedDataSourceFactory implements DataSource.Factory {

    public Cipher cipher;
    public SecretKeySpec keySpec;
    public IvParameterSpec ivSpec;
    public TransferListener listener;

    public EncryptedDataSourceFactory(Cipher cipher, SecretKeySpec secretKey,
                                      IvParameterSpec iv, TransferListener listener) {
        this.cipher = cipher;
        this.keySpec = secretKey;
        this.ivSpec = iv;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // The Cipher reference is passed as is, so all sources from this factory share one
        // instance and each seekCipher call re-initialises it for all of them.
        return new EncryptedDataSource(cipher, keySpec, ivSpec, listener);
    }
}
