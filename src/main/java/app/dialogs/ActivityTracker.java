/*
 * Activity lifecycle callbacks that feed session state and analytics. Creation marks the app
 * active and hands the activity's intent extras and data URI to the SessionManager singleton and
 * its deep-link handler. Pausing forwards onPause to the lifecycle handler of every session in
 * SessionManager.sessions. Resuming turns the activity's lowercased class name into a screen label
 * with buildScreenName, passes it to the App's trackScreen, then records the activity with
 * SessionManager.trackActivity. Started, stopped, destroyed and save-state callbacks do nothing.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import in.quaralix.prep.App;
import app.session.AppState;
import app.session.SessionManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * Receives calls only after being registered with Application.registerActivityLifecycleCallbacks.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks{

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState){
        int count = SessionManager.sessionCount;
        // Set before the try blocks, so the flag is raised even when the intent reads below throw.
        AppState.active = true;
        // Extras and the data URI sit in separate try blocks, so a failure while storing extras
        // still lets the deep link be handled. getExtras returns null for an intent without
        // extras, and that null is passed on as it is.
        try {
            Bundle extras = activity.getIntent().getExtras();
            SessionManager.getInstance(App.appContext).setIntentExtras(extras);
        }catch (Throwable ign){}
        try {
            // getData is null when the intent has no data URI; handleDeepLink receives it as it
            // is, together with the false flag.
            final Uri data = activity.getIntent().getData();
            SessionManager.getInstance(App.appContext).component
                    .deepLinks.handleDeepLink(data, false);
        }catch (Throwable ign){}
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {

            SessionManager mgr = SessionManager.getInstance(App.appContext);
            HashMap<String, SessionManager> sessions = SessionManager.sessions;
            // A null map skips the loop. Each handler's onPause has its own try, so one throwing
            // handler does not stop the remaining sessions from being paused.
            if (sessions != null) {
                for (String key : sessions.keySet()) {
                    SessionManager sessionManager = SessionManager.sessions.get(key);
                    if (sessionManager != null) {
                        try {
                            sessionManager.component.lifecycleHandler.onPause();
                        } catch (Throwable ign) {
                        }
                    }
                }
            }
        }catch (Throwable ign){}

    }

    @Override
    public void onActivityResumed(Activity activity) {
            // Only NullPointerException is caught here; any other exception, such as a
            // ClassCastException when the application context is not an App, propagates out of the
            // callback.
            try {
                // Locale.ROOT keeps lowercasing independent of the device locale, so the
                // all-lowercase substring tests in buildScreenName match the same way on every
                // device.
                String currentClassName = activity.getLocalClassName().toLowerCase(Locale.ROOT);
                String activityScreenName = buildScreenName(currentClassName, activity, true);
                Context application = activity.getApplicationContext();
                ((App) application).trackScreen(activityScreenName);
            }catch (NullPointerException e){
            }
        // Runs in its own try after screen tracking, so it still happens when the naming step
        // above hit a NullPointerException; any Throwable it raises is swallowed.
        try {
            // The returned instance is not kept; the call only makes getInstance run before the
            // static trackActivity.
            SessionManager.getInstance(App.appContext) ;
            SessionManager.trackActivity(activity);
        }catch (Throwable ign) {}
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
    /**
     * Walks a fixed chain of substring tests, and the first match wins, so a new key that also
     * occurs inside a longer class name must be placed after that longer name's branch.
     * activityResumed is not read. Each branch yields a fixed label, a label with an intent extra
     * appended, or null. Any exception inside the chain returns the stripped class name.
     */
    public String buildScreenName(String currentClassName, Activity activity, boolean activityResumed){
        String activityScreenName = null;
        // Computed outside the try, so a null currentClassName throws to the caller. replace
        // removes every "ui." occurrence; for example "ui.settingsactivity" becomes
        // "settingsactivity", the form used by the fallbacks.
        String className = currentClassName.replace("ui.", "");
        try {
            // Branches that assign null return null to onActivityResumed, which passes it on to
            // trackScreen.
            if (currentClassName.contains("homeactivity")) {
                activityScreenName = null;
            } else if (currentClassName.contains("testsolutionactivity")) {
                // With no extras at all, getExtras is null, containsKey throws, and the outer
                // catch returns the stripped class name. A missing "url" key instead makes
                // getString return null, which concatenation turns into text, giving
                // "Tests-Solution Page-null".
                if (activity.getIntent().getExtras().containsKey("from_liveclass")) {
                    activityScreenName = "Edge-" + "Tests-Solution Page-" + activity.getIntent().getExtras().getString("url");
                } else {
                    activityScreenName = "Tests-" + "Solution Page-" + activity.getIntent().getExtras().getString("url");
                }
            } else if (currentClassName.contains("testupgradeactivity")) {
                activityScreenName = null;
            } else if (currentClassName.contains("youtubechannellistactivity")) {
                activityScreenName = null;
            } else if(currentClassName.contains("basiclearnactivity")) {
                activityScreenName = null;
            } else if(currentClassName.contains("mockframeactivity")) {
                activityScreenName = null;
            } else if(currentClassName.contains("lessonwebviewactivity")) {
                activityScreenName = "Lessons-" + "WebViewActivity-" + activity.getIntent().getExtras().getString("url");;
            } else if(currentClassName.contains("feeddetailviewactivity")) {
                activityScreenName =  "Feed-" + activity.getIntent().getExtras().getString("toolbar title") + " Page";
            } else if(currentClassName.contains("feedwebview")) {
                // This inner try means a failure reading extras in this branch yields
                // "Feed-Detailview" rather than the outer class-name fallback.
                try {
                    if (activity.getIntent().getExtras().containsKey("title")) {
                        // Example: "title" = "Budget" with "feedtitle" = "Economy" gives
                        // "Feed-DetailView-Budget-Economy"; without "feedtitle" the suffix is
                        // empty and the name ends at "Budget".
                        String feed_title = activity.getIntent().getExtras().containsKey("feedtitle") ? "-" + activity.getIntent().getExtras().getString("feedtitle") : "";
                        activityScreenName = "Feed-DetailView-" + activity.getIntent().getExtras().getString("title") + feed_title;
                    } else {
                        // Without a "title" extra the name is the stripped class name, with no
                        // "Other-" prefix.
                        activityScreenName = className;
                    }
                }catch (Exception ic){
                    activityScreenName = "Feed-Detailview"; }
            } else if(currentClassName.contains("ebooksdownloadpage")) {
                activityScreenName = "EbooksDownloadPage";
            } else if(currentClassName.contains("impartuswebviewactivity")) {
                activityScreenName = "ImpartusStreaming";
            } else if(currentClassName.contains("zoneactivity")) {
                activityScreenName =  "ZonePage - " + activity.getIntent().getExtras().getString("com.feed.titles");
            } else if(currentClassName.contains("summeryactivity")) {
                activityScreenName = null;
            } else if(currentClassName.contains("solutionappfilteractivity")) {
                activityScreenName =  "Tests-Solution Filter Page";
            } else if(currentClassName.contains("liveclassseeallactivity")) {
                // getStringExtra is called on the intent, which returns null rather than throwing
                // when there are no extras, so this branch yields "Edge-See_All_Page-null" instead
                // of the fallback.
                activityScreenName = "Edge-" + "See_All_Page-" + activity.getIntent().getStringExtra("header");
            } else if(currentClassName.contains("liveallsessionsactivity")) {
                activityScreenName = null;
            } else if(currentClassName.contains("discusscustomcategoryactivity")) {
                activityScreenName =  "Edge-Discuss_Page-" + activity.getIntent().getExtras().getString("_EXTRA_CATEGORY_ID");
            } else if(currentClassName.contains("discussauthorpostsactivity")) {
                if (activity.getIntent().getExtras().containsKey("_EXTRA_AUTHOR_ID")) {
                    activityScreenName = "Discuss-" + "AuthorPage-" + activity.getIntent().getExtras().getString("_EXTRA_AUTHOR_ID");
                } else
                    activityScreenName = "Discuss-" + "AuthorPage";
            } else if(currentClassName.contains("gkmoduleactivity")) {
                // The null check runs before equalsIgnoreCase, so a missing or null "comingFrom"
                // picks the current-affairs label. Matching ignores case, so "WORDQUIZ" also
                // selects the flash-card label.
                if (activity.getIntent().getExtras().containsKey("comingFrom") && activity.getIntent().getExtras().getString("comingFrom") != null && activity.getIntent().getExtras().getString("comingFrom").equalsIgnoreCase("wordQuiz"))
                    activityScreenName = "GK-" + "FlashCard-Test-" + activity.getIntent().getExtras().getString("date");
                else
                    activityScreenName = "GK-" + "CurrentAffairsPage-Test-" + activity.getIntent().getExtras().getString("date");
            } else if(currentClassName.contains("gksolutionactivity")) {
                if (activity.getIntent().getExtras().containsKey("comingFrom") && activity.getIntent().getExtras().getString("comingFrom") != null && activity.getIntent().getExtras().getString("comingFrom").equalsIgnoreCase("wordQuiz"))
                    activityScreenName = "GK-" + "FlashCard-Test-Solution Page-" + activity.getIntent().getExtras().getString("date");
                else
                    activityScreenName = "GK-" + "CurrentAffairsPage-Test-Solution Page-" + activity.getIntent().getExtras().getString("date");
            } else if(currentClassName.contains("discussinappnotificationactivity")) {
                activityScreenName = "Discuss-" + "NotificationPage";
            } else if(currentClassName.contains("livetodayclasslistactivity")) {
                activityScreenName = "Edge-" + "Calendar Page-" + activity.getIntent().getExtras().getString("url");
            } else if(currentClassName.contains("videoactivity")) {
                if (activity.getIntent().getExtras().containsKey("from_liveclass")) {
                    activityScreenName = "Edge-" + "VideosView Page-" + activity.getIntent().getExtras().getString("url");
                } else {
                    activityScreenName = "Lessons-" + "VideosView Page-" + activity.getIntent().getExtras().getString("url");
                }
            } else if(currentClassName.contains("mocktestsectionlistactivity")) {
                activityScreenName = "Tests-" + "Mocks-Category Page";
            } else if(currentClassName.contains("testmoduleactivity")) {
                activityScreenName =  "Tests-Exam Page-" + activity.getIntent().getExtras().getString("url");
            } else if(currentClassName.contains("basicassertdataactivity")) {
                // A missing "type" makes getString return null, so equals throws and the name
                // falls back to the class name. Only an exact, case-sensitive "tips" picks the
                // tips label.
                if (activity.getIntent().getExtras().getString("type").equals("tips"))
                    activityScreenName = "Lessons-" + "Tips & Trick Page";
                else
                    activityScreenName = "Lessons-" + "Word List Page";
            } else if(currentClassName.contains("gkframeactivity")) {
                if (activity.getIntent().getExtras().containsKey("word_cloud_click_url")) {
                    activityScreenName = "GK-WordCloudPage-" + activity.getIntent().getExtras().getString("word_cloud_click_url");
                } else {
                    activityScreenName = "GK-" + "CurrentAffairsPage";
                }
            } else if(currentClassName.contains("wordcloudactivity")) {
                activityScreenName =  "GK-WordCloudPage";
            } else if(currentClassName.contains("testappfilteractivity")) {
                activityScreenName =  "Tests-Exam Filter Page";
            }  else if(currentClassName.contains("discussviewpermapostbyauthor")) {
                // hasExtra returns false instead of throwing when the intent has no extras, so the
                // bare "Discuss-ViewPost" is used.
                if (activity.getIntent().hasExtra("_EXTRA_POST_ID")) {
                    activityScreenName =  "Discuss-ViewPost-" + activity.getIntent().getExtras().getString("_EXTRA_POST_ID");
                } else {
                    activityScreenName = "Discuss-ViewPost";
                }
            } else if(currentClassName.contains("discusscommentactivity")) {
                activityScreenName =  "Discuss-Comment Page-" + activity.getIntent().getExtras().getString("_EXTRA_POST_ID");
            } else if(currentClassName.contains("discusspermalinkactivity")) {
                // The intent and extras are null-checked only for the "is_qod" test. When extras
                // are null, the else branch's containsKey throws and the catch returns the class
                // name.
                if (activity.getIntent() != null && activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey("is_qod")) {
                    activityScreenName = "Discuss-" + "QOD";
                } else {
                    if(activity.getIntent().getExtras().containsKey("permaid")){
                        activityScreenName =  "Discuss-Permalink Page-" + activity.getIntent().getExtras().getString("permaid");
                    }
                    else{
                        activityScreenName =  "Discuss-Permalink Page";
                    }

                }
            } else if(currentClassName.contains("podcastlistactivity")) {
                activityScreenName =  "PodCastList";
            } else if(currentClassName.contains("flashcardsactivity")) {
                activityScreenName =  "FlashCard Page";
            }
            else if(currentClassName.contains("createpostbase")) {
                activityScreenName =  "Discuss-Create Post Page";
            }
            else if(currentClassName.contains("discussleaderboardactivity")) {
                activityScreenName =  "Discuss-LeaderBoard Page";
            } else if(currentClassName.contains("normalwebviewactivity")) {
                if (activity.getIntent().getExtras().containsKey("from_liveclass")) {
                    // Here the label joins with a space rather than a hyphen. getStringExtra gives
                    // "null" text when "web_url" is absent.
                    activityScreenName =  "Edge-" + "NormalWebViewActivity " + activity.getIntent().getStringExtra("web_url");
                } else {
                    activityScreenName =  "NormalWebViewActivity " + activity.getIntent().getStringExtra("web_url");
                }
            } else if(currentClassName.contains("youtubevideolistactivity")) {
                if (activity.getIntent().getExtras().containsKey("from_liveclass")) {
                    activityScreenName =  "Edge-" + "YoutubePlayer-course_id-" + activity.getIntent().getExtras().getString("course_id");
                } else {
                    activityScreenName =  "YoutubePlayerView";
                }
            } else if(currentClassName.contains("gkquizloaderactivity")) {
                activityScreenName = null;
            } else if(currentClassName.contains("testsectionactivity")) {
                activityScreenName = null;
            } else {
                // Any class name with no match gets "Other-" plus the stripped name, so
                // "ui.settingsactivity" becomes "Other-settingsactivity".
                activityScreenName = "Other-" + className;
            }
        }catch (Exception e){
            // Missing intent data falls back to the bare class name.
            activityScreenName = className;
        }
        return activityScreenName;
    }
}
