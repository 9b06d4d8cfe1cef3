/*
 * Background task that loads playback metadata and builds a decrypting media source from several
 * segment files. doInBackground takes the metadata as JSON, either from the string passed in or,
 * when that is null or too short, from a .oev file listed in the directory. It hands the parsed
 * data to applyPropertyData, which derives the AES key, sets up the CTR cipher and joins one
 * source per numbered segment. onPostExecute then reports either the built source with its
 * metadata, or stopped playback when nothing was built.
 */
package app.media.decrypt;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.common.collect.g0_2;
import com.google.gson.JsonSyntaxException;

import g8.a0_2;
import g8.k_2;
import g8.n0_2;

import app.bundle.ExtractorProvider;
import app.context.PlaybackListener;
import app.crypto.EncryptedDataSourceFactory;
import encryption.CryptoUtil;
import files.EncryptedFileReader;
import in.quaralix.prep.data.dto.playerview.PropertyData;
import json.JsonHelper;
import security.KeyProvider;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import l7.f_2;

import x8.p;
import x8.v_2;

import y8.c_2;

public class PropertyLoadTask extends AsyncTask<Void, Void, Void> {

    public String encodedData;
    public PlaybackListener callback;
    public Context context;
    public Cipher cipher;
    public SecretKeySpec secretKey;
    public IvParameterSpec ivSpec;
    public String fileName;
    public long videoLength;
    public k_2 mediaSource;
    public File directory;
    public int fileCount;
    /**
     * Fallback of 60000 ms, used again whenever the data's splitTime cannot be parsed.
     */
    public int splitTime = 60*1000;

    public PropertyLoadTask(Context context, File directory, PlaybackListener callback, String encodedData) {
            this.directory = directory; this.context = context; this.callback = callback; this.encodedData = encodedData;
    }

    /**
     * Any exception in this body is caught and only printed. mediaSource is assigned last, so an
     * early failure leaves it unset, and onPostExecute then reports failure.
     */
    public void applyPropertyData(PropertyData data) {

        try {
            fileName = data.fileName;
            fileCount = data.fileCount;
            videoLength = data.videoLength;
            // A null extension throws here and aborts the load before any cipher or source is
            // built.
            Objects.requireNonNull(data.extention);
            try {
                // "90000" gives 90000, while a null or non-numeric value such as "abc" falls back
                // to 60000.
                splitTime = Integer.parseInt(data.splitTime);
            } catch (Exception ignored) {
                splitTime = 60*1000;
            }
            StringBuilder fixedKey = new StringBuilder();
            if (KeyProvider.instance == null) KeyProvider.instance = new KeyProvider();
            // The key material is the KeyProvider key for this context, stretched with the fixed
            // CryptoUtil.SALT. The IV on the next line is also fixed, so every segment is
            // decrypted with the same key and IV.
            byte[] keyBytes = CryptoUtil.deriveKey((fixedKey.append(KeyProvider.instance.getKey(context))).toString().toCharArray(), CryptoUtil.SALT);
            secretKey = new SecretKeySpec(keyBytes, "AES");
            ivSpec = new IvParameterSpec(CryptoUtil.IV);
            // Init cipher
            try {
                // A failure here is only printed and does not stop the method, so the factory
                // below receives whatever cipher is then held.
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Create MediaSource from cipher and key
            p upstream = new p(null, (Map) g0_2.E, 2000, c_2.a, false);
            EncryptedDataSourceFactory dataSourceFactory =
                    new EncryptedDataSourceFactory(cipher, secretKey, ivSpec, upstream);
            f_2 defaultDecoderFactory = new f_2();

            // A fileCount of 0 gives an empty array. A negative count throws here and is caught by
            // the outer handler.
            a0_2[] mediaSources = new a0_2[fileCount];

            for (int i = 0; i < fileCount; i++) {
                // Segments are found by index. For example, fileCount 3 expects 0.oefp, 1.oefp and
                // 2.oefp directly inside the directory.
                Uri uri = Uri.fromFile(new File(directory.getAbsolutePath() + "/" + i + ".oefp"));
                ExtractorProvider extractorProvider = new ExtractorProvider(defaultDecoderFactory);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                v_2 errorPolicy = new v_2();
                MediaItem mediaItem = MediaItem.fromUri(uri);
                // If the item built from the Uri lacks this field, the exception aborts the whole
                // load.
                Objects.requireNonNull(mediaItem.z);
                Object tag = mediaItem.z.g;
                mediaSources[i] = new n0_2(mediaItem, dataSourceFactory, extractorProvider,
                        drmProvider.get(mediaItem), errorPolicy, 1048576, null);
            }
            // Reached only after every segment source has been built.
            this.mediaSource = new k_2(mediaSources);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Strings of three characters or fewer, such as "" or "{}", are treated like null and send
        // the task to the file lookup instead.
        if (encodedData != null && encodedData.length() > 3) {
            JsonHelper helper = new JsonHelper();
            helper.ignoreUnknownFields = true;
            // A JSON syntax error here is reported as a failed load.
            try {
                PropertyData data = helper.getGson().fromJson(encodedData, PropertyData.class);
                // If the JSON is the literal null, data is null and applyPropertyData fails inside
                // its own catch, so the load is still reported as failed.
                applyPropertyData(data);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // One-element array used as an out-parameter. OevFileFilter writes each matching name
            // into slot 0, so it ends up holding the last .oev name that File.list visits. It
            // stays null if nothing matches or the directory cannot be listed.
            String[] oevName = new String[1];
            directory.list(new OevFileFilter(oevName));
            if (oevName[0] != null) {
                File currFile = new File(directory.getAbsoluteFile(), oevName[0]);
                currFile.getAbsolutePath();
                if (currFile.exists()) {
                    try {
                        // Only IOException and JsonSyntaxException are caught here. Either one
                        // leaves mediaSource unset.
                        String data = EncryptedFileReader.read(currFile, context);
                        JsonHelper helper = new JsonHelper();
                        helper.ignoreUnknownFields = true;
                        PropertyData propertyData = helper.getGson().fromJson(data, PropertyData.class);
                        applyPropertyData(propertyData);
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // Runs on the main thread after doInBackground. A non-null mediaSource means
        // applyPropertyData ran to its end.
        if (mediaSource != null) {
            callback.onItemProgress(mediaSource, fileName, videoLength, fileCount, splitTime);
        } else {
            callback.onPlayingChanged(false);
        }
    }
}
