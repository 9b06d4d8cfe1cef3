/*
 * Shows one image full screen in a zoomable PhotoView under a toolbar. inflateBinding builds the
 * view binding by hand from the layout, and initObservers sets up the toolbar and a black status
 * bar. It then loads the "image" extra with Glide, picking the night placeholder when the
 * "nightmode" flag in the "LoginPref" preferences is set.
 */
package in.quaralix.prep.ui.component.discuss;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;

import app.dialogs.AppConstants;

import in.quaralix.prep.R;

import app.discuss.FullScreenImageActivityBase;

import app.binding.ActivityPhotoViewBinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public class FullScreenImageActivity extends FullScreenImageActivityBase {

    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.discuss_activity_fullscreen_image, null, false);
        // The app bar, the image and the toolbar are looked up in that order, and id always holds
        // the last one tried. So if the app bar is found but the image is missing, the exception
        // names R.id.image.
        int id = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.image;
            PhotoView image = (PhotoView) ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    return new ActivityPhotoViewBinding((RelativeLayout) view, appBar, image, toolbar);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public Class<DiscussViewModel> getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public void initObservers() {
        ((ActivityPhotoViewBinding) binding).toolbar.setNavigationIcon(R.drawable.icon_toolbar_white);
        ((ActivityPhotoViewBinding) binding).toolbar.setTitle(" ");
        setSupportActionBar(((ActivityPhotoViewBinding) binding).toolbar);
        setHomeButtonEnabled(true);
        ((ActivityPhotoViewBinding) binding).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Failures while colouring the window are ignored, so the toolbar and image setup still
        // finish.
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        } catch (Exception ex) {

        }
        // Without an "image" extra nothing is loaded and the PhotoView stays empty.
        if(getIntent().getExtras()!=null&& getIntent().getExtras().containsKey("image")){
            AppConstants appConstants = AppConstants.INSTANCE;
            SharedPreferences sharedPreferences = getSharedPreferences("LoginPref", MODE_PRIVATE);
            sharedPreferences.edit();
            // "nightmode" defaults to false, so the day placeholder is used when the flag has
            // never been saved.
            if(sharedPreferences.getBoolean("nightmode", false)){
                Glide.with(this).load(getIntent().getExtras().getString("image"))
                        .placeholder(R.drawable.ic_image_placeholder_night).into(((ActivityPhotoViewBinding) binding).photoView);
            }else{
                Glide.with(this).load(getIntent().getExtras().getString("image"))
                        .placeholder(R.drawable.ic_image_placeholder).into(((ActivityPhotoViewBinding) binding).photoView);
            }
        }
    }

    @Override
    public void initViews() {

    }
}
