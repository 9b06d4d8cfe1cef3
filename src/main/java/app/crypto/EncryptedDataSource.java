/*
 * Plays an encrypted local file through ExoPlayer by decrypting it as it is read. open resolves
 * the DataSpec path to a file, wraps it in a DecryptingInputStream, moves the cipher to the
 * requested byte with seekCipher and fixes how many bytes may be read. read then pulls plaintext
 * through the cipher stream and counts bytesRemaining down, and close releases the stream. The
 * opened flag and bytesRemaining carry state across these calls, and the optional listener hears
 * of the start, each transfer and the end.
 */
package app.crypto;

import android.net.Uri;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Data source that reads a local file and decrypts it with the given cipher.
 */
public final class EncryptedDataSource implements DataSource {

    public Cipher cipher;
    public SecretKeySpec keySpec;
    public IvParameterSpec ivSpec;
    public DecryptingInputStream cipherStream;
    public Uri uri;
    public DataSpec dataSpec;
    public boolean opened;
    /**
     * Plaintext bytes still allowed from the current position, or -1 when the length is unknown
     * and reading runs to end of stream.
     */
    public long bytesRemaining;
    public final TransferListener listener;

    public EncryptedDataSource(Cipher cipher, SecretKeySpec keySpec, IvParameterSpec ivSpec,
                               TransferListener listener) {
        this.cipher = cipher;
        this.keySpec = keySpec;
        this.ivSpec = ivSpec;
        this.listener = listener;
    }

    @Override
    public void addTransferListener(
        TransferListener listener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws DecryptionException {
        // A second open without close keeps the existing stream and position and only reports the
        // remaining count.
        if (opened) {
            return bytesRemaining;
        }

        this.dataSpec = dataSpec;
        uri = dataSpec.uri;

        try {
            String filePath = uri.getPath();
            File videoInternalStorage = new File(filePath);
            FileInputStream fis = new FileInputStream(videoInternalStorage);

            cipherStream = new DecryptingInputStream(fis, cipher, keySpec, ivSpec);

            // seek to the position we care about
            seekCipher(dataSpec);

            // A length of -1 means unbounded, so the count comes from the file bytes left after
            // the skip; an available() of Integer.MAX_VALUE is read as unknown and turned back
            // into -1.
            if (dataSpec.length != -1) {
                bytesRemaining = dataSpec.length;
            } else {
                bytesRemaining = cipherStream.available();
                if (bytesRemaining == Integer.MAX_VALUE) {
                    bytesRemaining = -1;
                }
            }
        } catch (IOException e) {
            throw new DecryptionException(e);
        }

        // Set only once the stream is ready, so a failed open leaves the source unopened and the
        // listener unnotified.
        opened = true;
        if (listener != null) {
            listener.onTransferStart(this, dataSpec, /* isNetwork= */ false);
        }
        return bytesRemaining;
    }

    @Override
    public void close() throws DecryptionException {
        uri = null;

        try {
            if (cipherStream != null) {
                cipherStream.close();
            }
        } catch (IOException e) {
            throw new DecryptionException(e);
        } finally {
            // The stream reference is dropped even if closing threw, and onTransferEnd fires only
            // for a source that reached opened, pairing each onTransferStart.
            cipherStream = null;
            if (opened) {
                opened = false;

                if (listener != null) {
                    listener.onTransferEnd(this, dataSpec, /* isNetwork= */ false);
                }
            }
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, java.util.List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Moves both layers to dataSpec.position: the raw file by skipping ciphertext directly, and
     * the cipher by treating the IV as a 128-bit big-endian counter. For position 40, seekAmount
     * is 8 and blocks is 2, the cipher is re-initialised with IV + 2, and 8 throwaway bytes are
     * run through it so its output lines up with byte 8 of that block.
     */
    public final void seekCipher(DataSpec dataSpec) throws IOException {
        DecryptingInputStream dfis = cipherStream;
        long currentPos = dataSpec.position;
        dfis.source.skip(currentPos);

        try {
            // seek cipher to the requested position
            int seekAmount = (int) (currentPos % 16);
            long blocks = (currentPos - seekAmount) / 16;

            byte[] input = new byte[seekAmount];

            // Signum 1 reads the IV as unsigned, so a high first byte is not taken as negative.
            BigInteger iv = new BigInteger(1, dfis.ivSpec.getIV());
            BigInteger nBlockNum = iv.add(BigInteger.valueOf(blocks));
            byte[] newIV = nBlockNum.toByteArray();

            IvParameterSpec spec;
            // toByteArray is minimal: under 16 bytes when top bytes are zero, so it is
            // left-padded; 17 bytes when a sign byte is added or the sum carries past 128 bits, so
            // only the low 16 bytes are kept, wrapping the counter.
            if (newIV.length < 16) {
                byte[] iv16 = new byte[16];
                System.arraycopy(newIV, 0, iv16, 16 - newIV.length, newIV.length);
                spec = new IvParameterSpec(iv16);
            } else {
                spec = new IvParameterSpec(newIV, newIV.length - 16, 16);
            }

            // The CipherInputStream holds this same Cipher object, so re-initialising it here
            // changes what every later read decrypts with.
            dfis.cipher.init(Cipher.ENCRYPT_MODE, dfis.keySpec, spec);
            // Processing seekAmount dummy bytes in place advances the cipher past the partial
            // block; with seekAmount 0 nothing is processed.
            dfis.cipher.update(input, 0, seekAmount, input);
            Arrays.fill(input, (byte) 0);
        } catch (Exception e) {
            // unable to do this for some reason.
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws DecryptionException {
        // A zero-length request returns 0 before the end-of-data check.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        } else {
            int bytesRead;
            // Each read is capped at bytesRemaining when a length is known, so no more is returned
            // than open reported; the int cast cannot overflow since the minimum is at most
            // readLength.
            int bytesToRead = bytesRemaining != -1 ? (int) Math.min(bytesRemaining, readLength) : readLength;
            try {
                bytesRead = cipherStream.read(buffer, offset, bytesToRead);
            } catch (IOException e) {
                throw new DecryptionException(e);
            }

            // Reaching end of stream while a known length still has bytes left is an error wrapped
            // as EOFException; with an unknown length it is the normal end.
            if (bytesRead == -1) {
                if (bytesRemaining != -1) {
                    throw new DecryptionException(new EOFException());
                }
                return -1;
            }

            if (bytesRemaining != -1) {
                bytesRemaining -= bytesRead;
            }
            if (listener != null) {
                listener.onBytesTransferred(this, dataSpec, /* isNetwork= */ false, /* bytesTransferred= */ bytesRead);
            }
            return bytesRead;
        }
    }

    /**
     * Wraps I/O errors raised while opening, reading or closing the encrypted file.
     */
    public static final class DecryptionException extends java.io.IOException {
        public DecryptionException(IOException wrapped) {
            super(wrapped);
        }
    }

    /**
     * A CipherInputStream that keeps its source, cipher, key and IV so the cipher can be repositioned.
     */
    public static class DecryptingInputStream extends CipherInputStream {

        /**
         * The raw file stream, kept so seekCipher can skip ciphertext without running it through
         * the cipher.
         */
        public InputStream source;
        public Cipher cipher;
        public SecretKeySpec keySpec;
        public IvParameterSpec ivSpec;

        public DecryptingInputStream(InputStream input, Cipher cipher, SecretKeySpec keySpec,
                              IvParameterSpec ivSpec) {
            super(input, cipher);

            source = input;

            this.cipher = cipher;
            this.keySpec = keySpec;
            this.ivSpec = ivSpec;
        }

        /**
         * Reports the file's remaining bytes instead of CipherInputStream's own count, which
         * covers only output already decrypted and buffered; open relies on this for the
         * unknown-length case.
         */
        @Override
        public int available() throws IOException {
            return source.available();
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            return super.read(b, off, len);
        }
    }
}
