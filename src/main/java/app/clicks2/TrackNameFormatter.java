/*
 * Builds a display name for a media Format. getTrackName takes a track type from MimeTypeUtil;
 * when that gives -1, it infers one from the codecs string and then from the O, P, W and X fields.
 * Type 2 joins role, resolution and bitrate; type 1 joins the language label with channel layout
 * and bitrate; any other type uses the language label alone. joinNonEmpty stitches the parts with
 * the exo_item_list resource and skips empty ones, and an empty result falls back to
 * exo_track_unknown.
 */
package app.clicks2;

import android.content.res.Resources;
import android.text.TextUtils;

import app.media.MediaUtil;
import app.media.MimeTypeUtil;

import com.google.android.exoplayer2.Format;

import in.quaralix.prep.R;

import java.util.Locale;
import java.util.Objects;

public class TrackNameFormatter implements TrackNameProvider {
   public final Resources resources;

   public TrackNameFormatter(Resources resources) {
      // Resources are required up front because the labels are read from string resources.
      Objects.requireNonNull(resources);
      this.resources = resources;
   }

   @Override
   public String getTrackName(Format format) {
      int type = MimeTypeUtil.getTrackType(format.J);
      if (type == -1) {
         // Infer the track type from the codecs, then from the video or audio properties.
         String videoMimeType = null;
         String codecs = format.G;
         if (codecs != null) {
            // The first codec that MimeTypeUtil maps to a video MIME type decides the result.
            // Audio codecs are only looked for when none is video, so a string listing both yields
            // type 2.
            for (String codec : MediaUtil.splitCodecs(codecs)) {
               String mimeType = MimeTypeUtil.getMediaMimeType(codec);
               if (mimeType != null && MimeTypeUtil.isVideo(mimeType)) {
                  videoMimeType = mimeType;
                  break;
               }
            }
         }

         if (videoMimeType == null) {
            String audioMimeType = null;
            String audioCodecs = format.G;
            if (audioCodecs != null) {
               for (String codec : MediaUtil.splitCodecs(audioCodecs)) {
                  String mimeType = MimeTypeUtil.getMediaMimeType(codec);
                  if (mimeType != null && MimeTypeUtil.isAudio(mimeType)) {
                     audioMimeType = mimeType;
                     break;
                  }
               }
            }

            if (audioMimeType == null) {
               // With no recognised codec, O or P other than -1 marks type 2, W or X other than -1
               // marks type 1, and all four at -1 leaves the type at -1.
               if (format.O != -1 || format.P != -1) {
                  type = 2;
               } else if (format.W == -1 && format.X == -1) {
                  type = -1;
               } else {
                  type = 1;
               }
            } else {
               type = 1;
            }
         } else {
            type = 2;
         }
      }

      String empty = "";
      String trackName;
      if (type == 2) {
         String[] labels = new String[3];
         labels[0] = this.getRoleLabel(format);
         int width = format.O;
         int height = format.P;
         // Resolution appears only when both width and height are set; if either is -1 the slot
         // stays empty and joinNonEmpty drops it.
         labels[1] = width != -1 && height != -1
                 ? this.resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height)) : empty;
         labels[2] = this.getBitrateLabel(format);
         trackName = this.joinNonEmpty(labels);
      } else if (type == 1) {
         String[] labels = new String[3];
         labels[0] = this.getLanguageLabel(format);
         int channelCount = format.W;
         String string = empty;
         // Channel count maps to a layout label: 1 is mono, 2 stereo, 6 or 7 the 5.1 label, 8 the
         // 7.1 label, and any other positive count plain surround; -1 or anything below 1 gives no
         // label.
         if (channelCount != -1 && channelCount >= 1) {
            if (channelCount != 1) {
               if (channelCount != 2) {
                  if (channelCount != 6 && channelCount != 7) {
                     if (channelCount != 8) {
                        string = this.resources.getString(R.string.exo_track_surround);
                     } else {
                        string = this.resources.getString(R.string.exo_track_surround_7_point_1);
                     }
                  } else {
                     string = this.resources.getString(R.string.exo_track_surround_5_point_1);
                  }
               } else {
                  string = this.resources.getString(R.string.exo_track_stereo);
               }
            } else {
               string = this.resources.getString(R.string.exo_track_mono);
            }
         }

         labels[1] = string;
         labels[2] = this.getBitrateLabel(format);
         trackName = this.joinNonEmpty(labels);
      } else {
         trackName = this.getLanguageLabel(format);
      }

      return trackName.length() == 0 ? this.resources.getString(R.string.exo_track_unknown) : trackName;
   }

   public final String getBitrateLabel(Format format) {
      int bitrate = format.F;
      // Shown in millions, e.g. 2500000 is passed to exo_track_bitrate as 2.5; -1 yields an empty
      // part.
      return bitrate == -1 ? "" : this.resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1000000.0F));
   }

   public final String getLanguageLabel(Format format) {
      String[] labels = new String[2];
      String language = format.A;
      boolean empty = TextUtils.isEmpty(language);
      String fallback = "";
      String displayName;
      // An empty tag or the undetermined code und produces no language name.
      if (!empty && !"und".equals(language)) {
         int sdkInt = MediaUtil.SDK_INT;
         Locale languageLocale;
         // API 21 and later parse the value as a BCP 47 tag such as en-US; older versions treat
         // the whole string as a bare language code.
         if (sdkInt >= 21) {
            languageLocale = Locale.forLanguageTag(language);
         } else {
            languageLocale = new Locale(language);
         }

         Locale displayLocale;
         if (sdkInt >= 24) {
            displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
         } else {
            displayLocale = Locale.getDefault();
         }

         displayName = languageLocale.getDisplayName(displayLocale);
         if (!TextUtils.isEmpty(displayName)) {
            try {
               // Upper-cases only the first code point, in the display locale, so a surrogate pair
               // stays whole; e.g. anglais becomes Anglais.
               int firstCodePointEnd = displayName.offsetByCodePoints(0, 1);
               displayName = displayName.substring(0, firstCodePointEnd).toUpperCase(displayLocale) + displayName.substring(firstCodePointEnd);
            } catch (IndexOutOfBoundsException e) {
               // Keep the name as it is.
            }
         } else {
            displayName = "";
         }
      } else {
         displayName = "";
      }

      labels[0] = displayName;
      labels[1] = this.getRoleLabel(format);
      String label = this.joinNonEmpty(labels);
      // With neither a language name nor a role, falls back to format.z when it is non-empty, else
      // to an empty string.
      return TextUtils.isEmpty(label) ? !TextUtils.isEmpty(format.z) ? format.z : fallback : label;
   }

   public final String getRoleLabel(Format format) {
      String roleLabel;
      // Each set bit in C adds a role in this order: 2 alternate, 4 supplementary, 8 commentary,
      // and either bit of 0x440 closed captions.
      if ((format.C & 2) != 0) {
         roleLabel = this.resources.getString(R.string.exo_track_role_alternate);
      } else {
         roleLabel = "";
      }

      if ((format.C & 4) != 0) {
         roleLabel = this.joinNonEmpty(roleLabel, this.resources.getString(R.string.exo_track_role_supplementary));
      }

      if ((format.C & 8) != 0) {
         roleLabel = this.joinNonEmpty(roleLabel, this.resources.getString(R.string.exo_track_role_commentary));
      }

      return (format.C & 0x440) != 0
              ? this.joinNonEmpty(roleLabel, this.resources.getString(R.string.exo_track_role_closed_captions)) : roleLabel;
   }

   public final String joinNonEmpty(String... items) {
      String joined = "";
      for (String item : items) {
         // Items must be non-null. Empty ones are skipped, the first non-empty one is taken as is,
         // and each later one is merged with the text so far through exo_item_list, e.g. A, B, C
         // becomes list(list(A, B), C).
         if (item.length() > 0) {
            if (TextUtils.isEmpty(joined)) {
               joined = item;
            } else {
               joined = this.resources.getString(R.string.exo_item_list, joined, item);
            }
         }
      }

      return joined;
   }
}
