// Stand-in for the app's key derivation for offline class videos (encryption.CryptoUtil; its salt
// and IV are kept hidden in the app and are not decoded here): PBKDF2 over the provider's key with
// placeholder salt and IV.
package encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class CryptoUtil {
    public static final byte[] SALT = "OFFLINE_SALT_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
    public static final byte[] IV = new byte[16];

    public static byte[] deriveKey(char[] password, byte[] salt) throws GeneralSecurityException {
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password, salt, 1000, 256)).getEncoded();
    }
}
