package files;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import encryption.CryptoUtil;
import security.KeyProvider;

/** Reads a downloaded class's encrypted properties file (.oev): AES/CTR under the offline video key, as its parts are. */
public final class EncryptedFileReader {
    public static String read(File file, Context context) throws IOException {
        try {
            if (KeyProvider.instance == null) KeyProvider.instance = new KeyProvider();
            byte[] key = CryptoUtil.deriveKey(KeyProvider.instance.getKey(context).toCharArray(), CryptoUtil.SALT);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(CryptoUtil.IV));
            return new String(cipher.doFinal(Files.readAllBytes(file.toPath())), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
