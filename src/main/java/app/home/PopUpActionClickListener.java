package app.home;

import android.app.AlertDialog;
import android.view.View;

import app.dialogs.AppUtils;
import dispatchers.MainDispatchers;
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
        // The dialog closes first, so it is gone before the task runs.
        dialog.dismiss();
        // The banner info built from the popup is carried in field y of this holder.
        wn.w_2 bannerInfoModel = new wn.w_2<>();
        bannerInfoModel.y = new AppUtils().buildBannerInfo(popUpModel.getCategoryInfo(), popUpModel.getActionInfo(), popUpModel.getCategoryInfo(), popUpModel.getActionUrl());
        // Hands the holder to PopUpActionTask on MainDispatchers.scope. The click returns without
        // waiting.
        androidx.activity.p.n(MainDispatchers.scope, null, 0, new PopUpActionTask(bannerInfoModel, null), 3, null);
    }
}
