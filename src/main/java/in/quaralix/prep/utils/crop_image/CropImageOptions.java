package in.quaralix.prep.utils.crop_image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the crop screen is asked for: its title and button text, the guidelines and shape of the
 * crop window, whether the window keeps its aspect ratio, and the largest result (in pixels; 0 is
 * no limit) under either pair of names its callers use.
 */
public class CropImageOptions implements Parcelable {

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public String activityTitle = "";
    public String cropButtonText = "Crop";
    public int maxCropResultWidth;
    public int maxCropResultHeight;
    public int maxWidth;
    public int maxHeight;
    public boolean allowFlipping = true;
    public boolean fixAspectRatio;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        cropShape = CropImageView.CropShape.values()[in.readInt()];
        activityTitle = in.readString();
        cropButtonText = in.readString();
        maxCropResultWidth = in.readInt();
        maxCropResultHeight = in.readInt();
        maxWidth = in.readInt();
        maxHeight = in.readInt();
        allowFlipping = in.readInt() == 1;
        fixAspectRatio = in.readInt() == 1;
    }

    /** Rejects sizes that can't be met. */
    public void validate() {
        if (maxCropResultWidth < 0 || maxCropResultHeight < 0 || maxWidth < 0 || maxHeight < 0) {
            throw new IllegalArgumentException("Cannot set a negative result size");
        }
    }

    /** The widest result allowed: the smaller of the two limits that are set, 0 for none. */
    int resultWidth() {
        return limit(maxCropResultWidth, maxWidth);
    }

    int resultHeight() {
        return limit(maxCropResultHeight, maxHeight);
    }

    private static int limit(int a, int b) {
        if (a == 0) return b;
        if (b == 0) return a;
        return Math.min(a, b);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(cropShape.ordinal());
        dest.writeString(activityTitle);
        dest.writeString(cropButtonText);
        dest.writeInt(maxCropResultWidth);
        dest.writeInt(maxCropResultHeight);
        dest.writeInt(maxWidth);
        dest.writeInt(maxHeight);
        dest.writeInt(allowFlipping ? 1 : 0);
        dest.writeInt(fixAspectRatio ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
