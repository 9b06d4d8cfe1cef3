/*
 * Runs the crop flow. onCreate reads the options and source from the CROP_IMAGE_EXTRA_BUNDLE
 * bundle and builds a CropImageView above one button. It then either loads the source through show
 * or starts a picker, whose answer onActivityResult passes to show. The picked uri is saved across
 * recreation so the same picture is reloaded. The button runs cropAndFinish, and any load or crop
 * failure goes through fail.
 */
package in.quaralix.prep.utils.crop_image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen: the picture of CROP_IMAGE_EXTRA_SOURCE (or, when that is null, one the user
 * picks first) with its crop window and the options' button. The crop is saved as a JPEG in the
 * cache and returned as CROP_IMAGE_EXTRA_RESULT: RESULT_OK with its uri, or 204 with the error.
 */
public class CropImageActivity extends AppCompatActivity {

    /**
     * Ties onActivityResult to the picker started in onCreate; results with other request codes
     * are ignored.
     */
    static final int PICK_IMAGE = 200;

    CropImageView cropImageView;
    CropImageOptions options;
    Uri picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        // A missing bundle or options extra falls back to a default CropImageOptions, so later
        // reads of options need no null checks.
        options = bundle == null ? null : bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) options = new CropImageOptions();
        Uri source = bundle == null ? null : bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        setTitle(options.activityTitle);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        cropImageView.setOptions(options);
        // Zero height with weight 1 lets the crop view take all the height the button leaves.
        layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText(options.cropButtonText);
        crop.setGravity(Gravity.CENTER);
        crop.setOnClickListener(v -> cropAndFinish());
        layout.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        if (source != null) {
            show(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(Intent.createChooser(pick, options.activityTitle), PICK_IMAGE);
        } else {
            picked = savedInstanceState.getParcelable("picked");
            // A recreation before anything was picked finds no saved uri and shows an empty crop
            // view.
            if (picked != null) show(picked);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picked", picked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) return;
        // A cancelled or empty pick ends the screen with RESULT_CANCELED and no result extra.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            picked = data.getData();
            show(picked);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    void show(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; throwing here sends that case
            // through fail, like a read error.
            if (bitmap == null) throw new IllegalArgumentException("Not an image: " + uri);
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            fail(e);
        }
    }

    void cropAndFinish() {
        try {
            // Sizes come from resultWidth and resultHeight, where 0 means no limit. For example,
            // maxWidth 500 and maxCropResultWidth 300 give 300.
            Bitmap cropped = cropImageView.getCroppedImage(options.resultWidth(), options.resultHeight());
            // createTempFile adds a unique part to the name, so each crop gets its own file in the
            // cache directory.
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                    new CropImage.ActivityResult(Uri.fromFile(file), null)));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    void fail(Exception error) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(
                CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, error)));
        finish();
    }
}
