/*
 * Static helpers cover network state, video-link detection and showing one toast at a time. An
 * instance method turns a banner link code into a BannerInfo target. buildBannerInfo maps fixed
 * negative codes and "0" directly. Any other code is looked up by matching element 2 of each entry
 * in the home model's lesson and test lists held by LargeDataHandler.
 */
package app.dialogs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import in.quaralix.prep.data.eventbus.BannerInfo;
import in.quaralix.prep.data.manipulation.LargeDataHandler;

import java.util.List;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Most recent toast from showToast, kept so the next call can cancel it before showing its
     * own.
     */
    public static Toast lastToast;

    public static boolean isNetworkConnected(Context context) {
        // Any active network that is connected or still connecting counts; having no active
        // network returns false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isYoutubeUrl(String str) {
        // Null, empty and whitespace-only strings return false without compiling the pattern.
        if (str != null && !str.trim().contentEquals("")) {
            // Flag 2 is Pattern.CASE_INSENSITIVE. The pattern needs a youtu.be/ or youtube.com
            // link at the start of the trimmed string, followed by an 11-character ID. A path like
            // watch?v= works because "=" ends the youtube.com part. The negative lookahead rejects
            // a match followed by HTML anchor markup.
            return Pattern.compile("^(?:https?:\\/\\/)?(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*", 2).matcher(str.trim()).find();
        }
        return false;
    }

    public static void showToast(Context context, String str) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        lastToast.show();
    }

   public BannerInfo buildBannerInfo(String title, String link, String ovalmainAlert, String action) {
       BannerInfo bannerInfo;
       // link must be non-null, since every branch calls link.equals. The fixed codes do not all
       // map to themselves: "-4" gives -5, "-5" gives -6, "-6" gives -7, "-1" gives -4, "-2" gives
       // -3 and "0" gives -2. "-8", "-9", "-10" and "-11" keep their value, for both index and
       // type.
       if (link.equals("-8")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -8, -8, action);
       } else if (link.equals("-4")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -5, -5, action);
       } else if (link.equals("-5")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -6, -6, action);
       } else if (link.equals("-6")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -7, -7, action);
       } else if (link.equals("-1")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -4, -4, action);
       } else if (link.equals("-2")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -3, -3, action);
       } else if (link.equals("-9")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -9, -9, action);
       } else if (link.equals("-10")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -10, -10, action);
       } else if (link.equals("-11")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -11, -11, action);
       } else if (link.equals("0")) {
           bannerInfo = new BannerInfo(title, ovalmainAlert, -2, -2, action);
       } else {
           // Each list is searched in turn; a miss falls through to the next one.
           if (LargeDataHandler.getInstance().getHomeModel() != null && LargeDataHandler.getInstance().getHomeModel().getLessonList().size() > 0) {
               for (int i = 0; i < LargeDataHandler.getInstance().getHomeModel().getLessonList().size(); i++) {
                   // Element 2 of each entry is stringified with ".0" removed, so a numeric ID
                   // held as a double matches the link; for example 12.0 becomes "12". The first
                   // match returns its index with type 3.
                   if (link.equals(new StringBuilder("").append(((List) LargeDataHandler.getInstance().getHomeModel().getLessonList().get(i)).get(2)).toString().replace(".0", ""))) {
                       return new BannerInfo(title, ovalmainAlert, i, 3, action);
                   }
               }
           }
           if (LargeDataHandler.getInstance().getHomeModel() != null && LargeDataHandler.getInstance().getHomeModel().getLessonsGrid().size() > 0) {
               for (int i = 0; i < LargeDataHandler.getInstance().getHomeModel().getLessonsGrid().size(); i++) {
                   if (link.equals(new StringBuilder("").append(((List) LargeDataHandler.getInstance().getHomeModel().getLessonsGrid().get(i)).get(2)).toString().replace(".0", ""))) {
                       // Lessons grid matches return type 300.
                       return new BannerInfo(title, ovalmainAlert, i, 300, action);
                   }
               }
           }
           if (LargeDataHandler.getInstance().getHomeModel() != null && LargeDataHandler.getInstance().getHomeModel().getTestList().size() > 0) {
               for (int i = 0; i < LargeDataHandler.getInstance().getHomeModel().getTestList().size(); i++) {
                   if (link.equals(new StringBuilder("").append(((List) LargeDataHandler.getInstance().getHomeModel().getTestList().get(i)).get(2)).toString().replace(".0", ""))) {
                       // Test list matches return type 50, or 100 when the link is "1". The tests
                       // grid below uses 60 or 200 in the same way.
                       if (link.equals("1")) {
                           return new BannerInfo(title, ovalmainAlert, i, 100, action);
                       }
                       return new BannerInfo(title, ovalmainAlert, i, 50, action);
                   }
               }
           }
           if (LargeDataHandler.getInstance().getHomeModel() != null && LargeDataHandler.getInstance().getHomeModel().getTestsGrid().size() > 0) {
               for (int i = 0; i < LargeDataHandler.getInstance().getHomeModel().getTestsGrid().size(); i++) {
                   if (link.equals(new StringBuilder("").append(((List) LargeDataHandler.getInstance().getHomeModel().getTestsGrid().get(i)).get(2)).toString().replace(".0", ""))) {
                       if (link.equals("1")) {
                           return new BannerInfo(title, ovalmainAlert, i, 200, action);
                       }
                       return new BannerInfo(title, ovalmainAlert, i, 60, action);
                   }
               }
           }
           // Reached when no fixed code or list entry matched, or no home model is loaded; index
           // and type are both -1.
           bannerInfo = new BannerInfo(title, ovalmainAlert, -1, -1, action);
       }
       return bannerInfo;
   }
}
