/*
 * The type of data depends on the constructor, and each method casts data to the type it needs.
 * accept writes TelemetryData into a parcel, sends it one-way to the telemetry service and then
 * completes the task. c hands its argument either to an ox holder or to a gn_2 with a String pair.
 * The Context-built form keeps dates, markers and an open counter in preferences: updateRuleDates
 * writes them, and shouldShowRating and checkNewUser later compare them with today, parsing dates
 * as yyyy/MM/dd.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.dialogs.PrefsHelper;
import app.nullcheck.ax;
import app.nullcheck.b70;
import app.nullcheck.c70;
import app.nullcheck.gn_2;
import app.nullcheck.ox;
import app.nullcheck.tx;
import app.nullcheck.y60;
import app.nullcheck.ze1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * The constructor fixes which cast on data is valid. Kind 4 wraps PrefsHelper over pref.rule.base
 * for the rating and new-user rules. Other kinds carry data for accept or c.
 */
public class PreferenceRule implements RemoteCall, b70, ze1 {

    /**
     * Fixed at construction; in c the value 1 selects the ox branch, and every other value takes
     * the Pair branch.
     */
    public final int kind;
    /**
     * A method whose cast does not match the constructor that was used fails with
     * ClassCastException.
     */
    public Object data;

    /**
     * data must fit its use: TelemetryData for accept; for c, ox with kind 1, otherwise a Pair of
     * Strings.
     */
    public PreferenceRule(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    public PreferenceRule(Context c) {
        PrefsHelper ph = new PrefsHelper(c, "pref.rule.base");
        data = ph;
        kind = 4;
    }

    public void saveCardDate(SimpleDateFormat sdf) {
        // Stores tomorrow's date, formatted by the caller's format, under pref.card.date and
        // commits it at once.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        ((PrefsHelper) data).editor.putString("pref.card.date", sdf.format(calendar.getTime()));
        ((PrefsHelper) data).editor.commit();
    }

    @Override
    public void accept(Object client, Object taskSource) throws RemoteException {
        TelemetryData telemetryData = (TelemetryData) data;
        ClientTelemetryClient telemetryClient = (ClientTelemetryClient) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        // The cast relies on C returning the ClientTelemetryProxy that ClientTelemetryClient.w
        // produced.
        ClientTelemetryProxy proxy = (ClientTelemetryProxy) telemetryClient.C();
        Parcel parcel = proxy.h0();
        // Reference to the parcel helper class; the value is not used
        int ignored = ma.c_2.a;
        // A leading 0 or 1 tells the reader whether a TelemetryData follows, so a null payload is
        // still sent as an empty marker.
        if (telemetryData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            telemetryData.writeToParcel(parcel, 0);
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait and passes no reply parcel;
            // the parcel is recycled even when transact throws.
            proxy.y.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        // Reached only when transact returns normally; a RemoteException propagates and leaves the
        // task unset.
        completionSource.setResult(null);
    }

    @Override
    public void c(Object obj) {
        try {
            int currentKind = kind;
            Object pairData;
            switch(currentKind) {
                case 1:
                    ax response = (ax) obj;
                    a0.d_2.h();
                    c70 holder = ((ox) data);

                    tx payload = response.j();

                    ((y60) holder.y).a(payload);
                    break;
                default:
                    pairData = ((Pair) data);

                    // Both Pair members must be Strings, and w4 receives them in order, first then
                    // second.
                    String first = (String) ((Pair) pairData).first;
                    String second = (String) ((Pair) pairData).second;
                    ((gn_2) obj).w4(first, second);
                    break;
            }
        } catch (Throwable thrown) {
            // Passes any Throwable on unchanged, checked or not, even though c declares no
            // exceptions.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Returns true only when new_user is 1 and today is not past the stored pref.rule.new.user
     * date. The before, equal and after outcomes all reset new_user to 0, so later calls return
     * false until the flag is set to 1 again.
     */
    public boolean checkNewUser() {
        boolean isNewUser = false;
        String currentDate;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");


        try {
            // Any failure, such as the empty default date failing to parse, is swallowed and
            // leaves the result false and new_user unchanged.
            if (((PrefsHelper) data).prefs.getInt("new_user", 0) == 1) {

                // new Date() includes the time of day while the parsed date is midnight, so on the
                // stored day itself the comparison gives after, not equal.
                currentDate = compareDates(new Date(), simpleDateFormat.parse(((PrefsHelper) data).prefs.getString("pref.rule.new.user", "")));

                if (currentDate.equals("before") || currentDate.equals("equal")) {
                    isNewUser = true;
                    ((PrefsHelper) data).editor.putInt("new_user", 0);
                    ((PrefsHelper) data).editor.commit();
                } else if (currentDate.equals("after")) {
                    ((PrefsHelper) data).editor.putInt("new_user", 0);
                    ((PrefsHelper) data).editor.commit();
                }
            }
        } catch (Exception e) {}
        return isNewUser;
    }

    /**
     * Returns "after", "before" or "equal" for currentDate relative to intervelDate, compared to
     * the millisecond.
     */
    public String compareDates(Date currentDate, Date intervelDate) {

        String currentStatus = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");

        if (currentDate.after(intervelDate)) {
            currentStatus = "after";
        } else if (currentDate.before(intervelDate)) {
            currentStatus = "before";
        } else if (currentDate.equals(intervelDate)) {
            currentStatus = "equal";
        } else {
            currentStatus = "error";
        }


        return currentStatus;

    }

    public boolean shouldShowRating(Context context, boolean isRing) {


        SharedPreferences sharedPreferences = context.getSharedPreferences("pref.rule.base", Context.MODE_PRIVATE);
        sharedPreferences.edit();

        // The never marker written by updateRuleDates(false, false, n) blocks every later prompt;
        // this read opens "pref.rule.base" through the context directly.
        if (sharedPreferences.getString("pref.app.spec.date", "").equals("pref.app.never.date")) {
            return false;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String currentStatus = "";



        Calendar calendar ;
        try {
            // Ring path: the first call stores today plus 5 days and returns true. Later calls
            // return true unless the spec marker is set; then the counter is reset and true needs
            // today to be past the interval.
            if (isRing) {

                if (((PrefsHelper) data).prefs.getString("pref.rule.rating.intervel", "").equals("")) {

                    calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, 5);

                    ((PrefsHelper) data).editor.putString("pref.rule.rating.intervel", simpleDateFormat.format(calendar.getTime()));
                    ((PrefsHelper) data).editor.commit();

                    return true;
                } else {

                    currentStatus = compareDates(new Date(), simpleDateFormat.parse(((PrefsHelper) data).prefs.getString("pref.rule.rating.intervel", "")));


                    if (((PrefsHelper) data).prefs.getString("pref.app.spec.date", "").equals("pref.app.spec.date")) {
                        ((PrefsHelper) data).editor.putInt("pref.app.open", 0);
                        ((PrefsHelper) data).editor.commit();

                        if (currentStatus.equals("after")) {
                            return true;
                        }
                        return false;
                    }
                    return true;
                }
            }


            // The non-ring path needs a stored interval longer than two characters; otherwise it
            // stores today plus 5 days and returns false.
            if (((PrefsHelper) data).prefs.getString("pref.rule.rating.intervel", "").length() > 2) {


                currentStatus = compareDates(new Date(), simpleDateFormat.parse(((PrefsHelper) data).prefs.getString("pref.rule.rating.intervel", "")));


                // Once the interval has passed, the next one is set to today plus 5 days. With the
                // spec marker set, the marker is cleared and the counter reset with no prompt;
                // otherwise a counter of 3 or more is reset and prompts.
                if (currentStatus.equals("after")) {

                    calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, 5);
                    currentStatus = simpleDateFormat.format(calendar.getTime());

                    ((PrefsHelper) data).editor.putString("pref.rule.rating.intervel", currentStatus);
                    ((PrefsHelper) data).editor.commit();

                    if (((PrefsHelper) data).prefs.getString("pref.app.spec.date", "").equals("pref.app.spec.date")) {
                        ((PrefsHelper) data).editor.putString("pref.app.spec.date", "");
                        ((PrefsHelper) data).editor.commit();
                        ((PrefsHelper) data).editor.putInt("pref.app.open", 0);
                        ((PrefsHelper) data).editor.commit();
                    } else {
                        if (((PrefsHelper) data).prefs.getInt("pref.app.open", 0) >= 3) {
                            ((PrefsHelper)data).editor.putInt("pref.app.open", 0);
                            ((PrefsHelper)data).editor.commit();
                            return true;
                        }
                    }


                } else if (currentStatus.equals("same") || currentStatus.equals("before")) {
                    // Here the counter must exceed 3, so a count of 3 prompts after the interval
                    // but not before it; while the spec marker is set, the counter is still reset
                    // but no prompt is shown.
                    if (((PrefsHelper) data).prefs.getInt("pref.app.open", 0) > 3) {
                        ((PrefsHelper) data).editor.putInt("pref.app.open", 0);
                        ((PrefsHelper) data).editor.commit();
                        return !((PrefsHelper) data).prefs.getString("pref.app.spec.date", "").equals("pref.app.spec.date");
                    }
                } else {
                    // Any other status stores a new interval five days ahead without prompting.
                    calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, 5);
                    currentStatus = simpleDateFormat.format(calendar.getTime());

                    ((PrefsHelper) data).editor.putString("pref.rule.rating.intervel", currentStatus);
                    ((PrefsHelper) data).editor.commit();
                }

            } else {
                calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, 5);
                currentStatus = simpleDateFormat.format(calendar.getTime());

                ((PrefsHelper) data).editor.putString("pref.rule.rating.intervel", currentStatus);
                ((PrefsHelper) data).editor.commit();

                if (isRing) {
                    return true;
                }
            }
        } catch (ParseException e) {
            // A stored interval that is not in yyyy/MM/dd form ends here, before any write, and
            // the method returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes dates noOfDays ahead of today; for example, 7 places them a week out. newUser takes
     * precedence and writes only pref.rule.new.user. Otherwise, specified false writes the never
     * marker, and true writes the spec marker, the new interval and a zero counter.
     */
    public void updateRuleDates(boolean specified, boolean newUser, int noOfDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, noOfDays);

        if (newUser) {

            ((PrefsHelper) data).editor.putString("pref.rule.new.user", new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime()));
            ((PrefsHelper) data).editor.commit();
        } else if (!specified) {

            ((PrefsHelper) data).editor.putString("pref.app.spec.date", "pref.app.never.date");
            ((PrefsHelper) data).editor.commit();
        } else {


            ((PrefsHelper) data).editor.putString("pref.app.spec.date", "pref.app.spec.date");
            ((PrefsHelper) data).editor.commit();

            ((PrefsHelper) data).editor.putString("pref.rule.rating.intervel", new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime()));
            ((PrefsHelper) data).editor.commit();
            ((PrefsHelper) data).editor.putInt("pref.app.open", 0);
            ((PrefsHelper) data).editor.commit();
        }
    }

    // Rethrows a checked exception from a callback without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept this throw without a throws clause for
        // the real type; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
