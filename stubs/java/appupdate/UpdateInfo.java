// Stand-in for Google Play's AppUpdateInfo (com.google.android.play.core.appupdate.AppUpdateInfo): what an
// update check found.
package appupdate;

public final class UpdateInfo {
    /** Play's UpdateAvailability: 1 no update, 2 an update available, 3 an update in progress. */
    public final int availability;
    public final int availableVersionCode;

    public UpdateInfo(int availability, int availableVersionCode) {
        this.availability = availability;
        this.availableVersionCode = availableVersionCode;
    }
}
