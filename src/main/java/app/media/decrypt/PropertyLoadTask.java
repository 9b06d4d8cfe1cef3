package app.media.decrypt;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import app.context.PlaybackListener;
import app.crypto.EncryptedDataSourceFactory;
import encryption.CryptoUtil;
import files.EncryptedFileReader;
import in.quaralix.prep.data.dto.playerview.PropertyData;
import json.JsonHelper;
import security.KeyProvider;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PropertyLoadTask extends AsyncTask<Void, Void, Void> {

    public String encodedData;
    public PlaybackListener callback;
    public Context context;
    public Cipher cipher;
    public SecretKeySpec secretKey;
    public IvParameterSpec ivSpec;
    public String fileName;
    public long videoLength;
    public ConcatenatingMediaSource mediaSource;
    public File directory;
    public int fileCount;
    /**
     * Default value, also restored when splitTime in the data does not parse.
     */
    public int splitTime = 60*1000;

    public PropertyLoadTask(Context context, File directory, PlaybackListener callback, String encodedData) {
            this.directory = directory; this.context = context; this.callback = callback; this.encodedData = encodedData;
    }

    public void applyPropertyData(PropertyData data) {

        try {
            fileName = data.fileName;
            fileCount = data.fileCount;
            videoLength = data.videoLength;
            // A null extention jumps to the outer catch, leaving mediaSource null.
            Objects.requireNonNull(data.extention);
            try {
                // A null or non-numeric splitTime falls back to 60 000 instead of failing the
                // load.
                splitTime = Integer.parseInt(data.splitTime);
            } catch (Exception ignored) {
                splitTime = 60*1000;
            }
            StringBuilder fixedKey = new StringBuilder();
            if (KeyProvider.instance == null) KeyProvider.instance = new KeyProvider();
            // The key is derived from the provider key and CryptoUtil.SALT. The IV is the constant
            // CryptoUtil.IV.
            byte[] keyBytes = CryptoUtil.deriveKey((fixedKey.append(KeyProvider.instance.getKey(context))).toString().toCharArray(), CryptoUtil.SALT);
            secretKey = new SecretKeySpec(keyBytes, "AES");
            ivSpec = new IvParameterSpec(CryptoUtil.IV);
            // Init cipher
            try {
                // CTR without padding keeps decrypted length equal to stored length. A failure
                // here is only printed, and the factory is still built with whatever cipher holds.
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Create MediaSource from cipher and key
            DefaultBandwidthMeter upstream = new DefaultBandwidthMeter.Builder(context).build();
            EncryptedDataSourceFactory dataSourceFactory =
                    new EncryptedDataSourceFactory(cipher, secretKey, ivSpec, upstream);
            DefaultExtractorsFactory defaultDecoderFactory = new DefaultExtractorsFactory();

            // One source per segment. A fileCount of 0 gives an empty array, and a negative count
            // throws into the outer catch.
            MediaSource[] mediaSources = new MediaSource[fileCount];

            for (int i = 0; i < fileCount; i++) {
                // Segments are named by index, so fileCount 3 reads 0.oefp, 1.oefp and 2.oefp from
                // directory.
                Uri uri = Uri.fromFile(new File(directory.getAbsolutePath() + "/" + i + ".oefp"));
                ProgressiveMediaExtractor.Factory extractorProvider = playerId -> new BundledExtractorsAdapter(defaultDecoderFactory);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                MediaItem mediaItem = MediaItem.fromUri(uri);
                Objects.requireNonNull(mediaItem.localConfiguration);
                Object tag = mediaItem.localConfiguration.tag;
                mediaSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorProvider)
                        .setDrmSessionManagerProvider(drmProvider).setLoadErrorHandlingPolicy(errorPolicy)
                        .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
            }
            // Set only after every segment is built, so any earlier failure leaves it unset.
            this.mediaSource = new ConcatenatingMediaSource(mediaSources);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Data of 3 characters or fewer counts as absent. The properties are then read from an
        // encrypted .oev file in directory instead.
        if (encodedData != null && encodedData.length() > 3) {
            JsonHelper helper = new JsonHelper();
            helper.ignoreUnknownFields = true;
            // A JSON syntax error here is not caught and fails the background task.
            PropertyData data = helper.getGson().fromJson(encodedData, PropertyData.class);
            applyPropertyData(data);
        } else {
            String[] oevName = new String[1];
            // The result is ignored. The filter records a matching name in oevName[0], which stays
            // null if nothing matches.
            directory.list(new OevFileFilter(oevName));
            if (oevName[0] != null) {
                File currFile = new File(directory.getAbsoluteFile(), oevName[0]);
                currFile.getAbsolutePath();
                if (currFile.exists()) {
                    try {
                        String data = EncryptedFileReader.read(currFile, context);
                        JsonHelper helper = new JsonHelper();
                        helper.ignoreUnknownFields = true;
                        PropertyData propertyData = helper.getGson().fromJson(data, PropertyData.class);
                        applyPropertyData(propertyData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        // Runs on the main thread after doInBackground, so the listener is called there.
        super.onPostExecute(unused);
        // Any failed or skipped load leaves mediaSource null and is reported as playback false.
        if (mediaSource != null) {
            callback.onItemProgress(mediaSource, fileName, videoLength, fileCount, splitTime);
        } else {
            callback.onPlayingChanged(false);
        }
    }
}
