/*
 * On a tap, dismisses the popup dialog, turns the popup model into banner info and launches a
 * coroutine that acts on it.
 */
package app.home;

import android.app.AlertDialog;
import android.view.View;

import app.dialogs.AppUtils;
import app.bottombar.BannerInfoContinuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import in.quaralix.prep.data.dto.home.PopUpModel;
import in.quaralix.prep.ui.component.home.HomeActivity;

public final class PopUpActionClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final PopUpModel popUpModel;

    public PopUpActionClickListener(AlertDialog alertDialog, PopUpModel popUpModel) {
        this.dialog = alertDialog;
        this.popUpModel = popUpModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        PopUpModel popUpModel = this.popUpModel;
        int i = HomeActivity.defaultTabIndex;
        dialog.dismiss();
        // The banner info built from the popup is carried in this holder.
        Ref.ObjectRef bannerInfoModel = new Ref.ObjectRef<>();
        // The category info goes in as both the first and the third argument, with the action info
        // second and the action URL last.
        bannerInfoModel.element = new AppUtils().buildBannerInfo(popUpModel.getCategoryInfo(), popUpModel.getActionInfo(), popUpModel.getCategoryInfo(), popUpModel.getActionUrl());
        // Hands the holder to BannerInfoContinuation on the main thread. The click returns without
        // waiting.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BannerInfoContinuation(bannerInfoModel));
    }
}
