/*
 * Builds and shows the test, quiz, rating, purchase and category dialogs and drop-down popups for
 * activities and fragments, filling inflated layouts from the arguments and routing button or row
 * taps back to a caller-supplied listener. Most dialog methods read the "nightmode" flag from the
 * "LoginPref" preferences to choose between the two dialog styles. Callers get a shared instance
 * from getInstance, and its public fields hold what must outlive one call: the category, indicator
 * and speed-warning views are closed before a replacement is shown, and submitDialog,
 * confirmDialog and exitTestDialog are what dismissAllDialogs closes. showRatingDialog chains into
 * either a five-star follow-up dialog or showRatingImproveDialog, using flags so the caller's
 * dismiss callback from the first dialog fires only when it closes without a submit.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.analytics.IndicatorData;
import in.quaralix.prep.obviren.data.models.QuizOnDateModel;
import in.quaralix.prep.data.dto.test.SectionKeyValue;
import in.quaralix.prep.data.dto.test.TestAppModel;
import in.quaralix.prep.data.dto.test.TestDialogInfo;
import in.quaralix.prep.data.dto.test.TestResponseModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;

import app.adapter.ActionClickListener;
import app.analytics3.AnalyticsTracker;
import app.callback.Lifecycle;
import app.callbacks.PlaybackCallback;
import app.discuss.ui.CategoryAdapter;
import app.listeners.ConfirmActionListener;
import app.quiz.ui.QuickActionAdapter;
import app.solution.DialogClickListener;
import app.testresult.TestDataProcessor;
import app.telemetry.PreferenceRule;
import app.dialogs2.DialogFactory;
import analytics.IndicatorAdapter;
import ui.callbacks.PermissionResultListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Shows the app's shared dialogs and popups.
 */
public class DialogManager {

    /**
     * Holds the object getInstance returns; it is created on the first getInstance call and then
     * reused, so the state in the fields below is shared by every caller that goes through
     * getInstance.
     */
    public static DialogManager instance;

    /**
     * Labels indexed by star count minus one: the rating listener in showRatingDialog maps 3.0
     * stars to index 2, "Okay", and raises anything below one star to index 0, "Terrible".
     */
    public String[] ratingLabels = {"Terrible", "Bad", "Okay", "Good", "Great"};

    /**
     * Kept so showFilteredCategoryPopup can dismiss the previous filtered list before opening a
     * new one, and so its row click can close the popup it belongs to.
     */
    public PopupWindow filteredCategoryPopup;
    /**
     * Kept so showCategoryPopup can dismiss the previous category list before opening a new one,
     * and so its row click can close it.
     */
    public PopupWindow categoryPopup;


    /**
     * Dialogs that dismissAllDialogs closes. submitDialog is set by showTestSubmitDialog and
     * showPleaseWaitDialog, each call replacing the earlier reference; confirmDialog is set by
     * showTestConfirmDialog and exitTestDialog by showExitTestDialog. Dialogs from the other
     * methods live only in locals and are not reached by dismissAllDialogs.
     */
    public AlertDialog submitDialog, confirmDialog, exitTestDialog;
    /**
     * Set false when showTestStartDialog opens and true by its start button just before
     * dismissing, so the dismiss listener can tell a start tap from any other way of closing.
     */
    public boolean resumeClicked;
    /**
     * The current speed warning; a new showSpeedWarningDialog call dismisses it first if it is
     * still showing, and the negative button handler closes it through this field.
     */
    public AlertDialog speedWarningDialog = null;
    /**
     * The current graph value popup; showIndicatorPopup dismisses and clears it when it is still
     * showing before building the next one.
     */
    public PopupWindow indicatorPopup = null;

    /**
     * Lazily creates the shared instance on the first call; synchronized so two threads making
     * that first call together get the same object. The constructor stays public, so objects made
     * with new hold their own separate fields.
     */
    public static synchronized DialogManager getInstance() {
        if (instance == null) instance = new DialogManager();
        return instance;
    }

    public DialogManager() {
    }

    /**
     * Shows the percentage and level as a drop-down under anchorView, sized to its content.
     * getActivity() supplies both the popup context and the inflater, so the fragment needs to be
     * attached when this runs. When quizAccuracy is zero the content gets a right padding from
     * base_left_info_popup_padding_alter; any other value keeps the layout's own padding.
     */
    public void showSolutionInfoPopup(String percentageText, String level, View anchorView, Fragment context, int quizAccuracy) {
        final PopupWindow popUp = new PopupWindow(context.getActivity());
        View popUpView = context.getActivity().getLayoutInflater().inflate(R.layout.quickaction_solution_info_dialog, null);
        if (quizAccuracy == 0) {
            int margin = context.getResources().getDimensionPixelOffset(R.dimen.base_left_info_popup_padding_alter);

            final LinearLayout layout = popUpView.findViewById(R.id.layout);
            // setPadding replaces all four sides, so left, top and bottom become zero here, not
            // only the right side.
            popUpView.setPadding(0, 0, margin, 0);

        }
        popUp.setContentView(popUpView);
        TextView percentageView =  popUpView.findViewById(R.id.percentage_text_view);
        TextView levelTextView = (TextView) popUpView.findViewById(R.id.level_text_view);
        levelTextView.setText(level);
        percentageView.setText(percentageText);
        popUp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popUp.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside or the back key close the popup; a
        // background drawable is set because on older platform versions a popup without one does
        // not dismiss on outside touches.
        popUp.setOutsideTouchable(true);
        popUp.setFocusable(true);
        popUp.setBackgroundDrawable(new BitmapDrawable());
        popUp.showAsDropDown(anchorView);
    }

    /**
     * Shows a vertical category list under anchorView after dismissing any earlier categoryPopup,
     * so only one is open. A row tap closes the popup and passes the row position, the same
     * category array and the caller's type to listener.onPermissionsResult, so position indexes
     * category directly.
     */
    public void showCategoryPopup(int type, View anchorView, Activity provideCats, String[] category, PlaybackCallback listener, String selType) {
        if (categoryPopup != null) categoryPopup.dismiss();
        categoryPopup = new PopupWindow(provideCats);
        View popUpView = provideCats.getLayoutInflater().inflate(R.layout.disc_dialog_categories, null);

        categoryPopup.setContentView(popUpView);
        categoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.setFocusable(true);
        categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is shown before its list gets a layout manager and adapter; the RecyclerView
        // fills in on its next layout pass.
        categoryPopup.showAsDropDown(anchorView);

        RecyclerView recyclerView =  popUpView.findViewById(R.id.bind_cat_dg_rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(provideCats, LinearLayoutManager.VERTICAL, false));
        CategoryAdapter adapter = new CategoryAdapter(provideCats, category, selType, false);
        recyclerView.setAdapter(adapter);
        // RecyclerTouchListener turns touches into row clicks; long clicks are ignored here.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(provideCats, recyclerView, new RecyclerTouchListener.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                categoryPopup.dismiss();
                if (listener != null) listener.onPermissionsResult(position, category, type);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Works like showCategoryPopup, but the list comes from listCats when it is non-null and from
     * category otherwise, and the listener gets the array actually shown. A non-null but empty
     * listCats does not fall back to category: it gives an empty array, and the popup is then
     * closed right after it opens.
     */
    public void showFilteredCategoryPopup(View anchorView, Activity provideCats, String[] category, PermissionResultListener listener, String selType, ArrayList<String> listCats) {
        // toArray with a sized array keeps list order, so a list of A then B gives {A, B}, and row
        // positions sent to the listener index this array.
        String[] finalCategories = listCats != null ? listCats.toArray(new String[listCats.size()]) : category;

        if (filteredCategoryPopup != null) filteredCategoryPopup.dismiss();
        filteredCategoryPopup = new PopupWindow(provideCats);
        View popUpView = provideCats.getLayoutInflater().inflate(R.layout.disc_dialog_categories, null);

        filteredCategoryPopup.setContentView(popUpView);
        filteredCategoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filteredCategoryPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        filteredCategoryPopup.setOutsideTouchable(true);
        filteredCategoryPopup.setFocusable(true);
        filteredCategoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filteredCategoryPopup.showAsDropDown(anchorView);

        RecyclerView recyclerView =  popUpView.findViewById(R.id.bind_cat_dg_rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(provideCats, LinearLayoutManager.VERTICAL, false));
        CategoryAdapter adapter = new CategoryAdapter(provideCats, finalCategories, selType, true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(provideCats, recyclerView, new RecyclerTouchListener.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                filteredCategoryPopup.dismiss();
                // Passes finalCategories rather than category, so the position matches the row the
                // user saw even when listCats was given.
                if (listener != null) listener.onPermissionsResult(position, finalCategories);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // With nothing to list, the popup opened above is closed at once, so the caller gets no
        // visible popup and no callback.
        if (finalCategories.length == 0) {
            if (filteredCategoryPopup != null) filteredCategoryPopup.dismiss();
        }

    }

    /**
     * Shows a drop-down list built by QuickActionAdapter from dataMap in the given mode. A row tap
     * closes the popup and hands the row's adapter position to listener.onPageChanged; a TreeMap
     * iterates its keys in ascending order, and how a position relates to a key is up to the
     * adapter.
     */
    public void showQuickActionPopup(View anchorView, AppCompatActivity context, TreeMap<Integer, SectionKeyValue> dataMap, DialogResultListener listener, String mode) {
        final PopupWindow popUp = new PopupWindow(context);
        View popUpView = context.getLayoutInflater().inflate(R.layout.quickaction_dialog, null);
        RecyclerView recyclerView =  popUpView.findViewById(R.id.recycler_view);
        popUp.setContentView(popUpView);

        popUp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popUp.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popUp.setOutsideTouchable(true);
        popUp.setFocusable(true);
        popUp.setBackgroundDrawable(new BitmapDrawable());
        popUp.showAsDropDown(anchorView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        QuickActionAdapter quickActionAdapter = new QuickActionAdapter(context, dataMap, mode);
        recyclerView.setAdapter(quickActionAdapter);
        RecyclerTouchListener touchListener = new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.RecyclerClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                popUp.dismiss();
                if (listener != null) listener.onPageChanged(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });
        recyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * Shows the exit-test confirmation and keeps it in exitTestDialog so dismissAllDialogs can
     * close it. Back presses are ignored, so it closes only through its two buttons: OK dismisses
     * it and then calls listener.onReset, while cancel only cancels it and calls nothing, since no
     * cancel listener is set.
     */
    public void showExitTestDialog(AppCompatActivity context, final DialogResultListener listener) {

        final View layout = LayoutInflater.from(context).inflate(R.layout.dialog_exit_test, null);
        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        // The style choice repeats in most methods here: "nightmode" from the private "LoginPref"
        // file, read as false when it was never written, selects MyDialogStyleNightMode, otherwise
        // MyDialogStyle.
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        if (!nightmode)
            exitTestDialog = DialogFactory.createDialog(context, R.style.MyDialogStyle);
        else
            exitTestDialog = DialogFactory.createDialog(context, R.style.MyDialogStyleNightMode);

        exitTestDialog.setCancelable(false);
        final Button okBtn =  layout.findViewById(R.id.okBtn);
        final Button cancelBtn =  layout.findViewById(R.id.cancelBtn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                exitTestDialog.dismiss();
                if (listener != null) listener.onReset();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitTestDialog.cancel();
            }
        });
        exitTestDialog.setView(layout);
        exitTestDialog.show();
    }

    /**
     * Truncates toward zero by cutting the float's decimal text at the first dot: 12.7f becomes
     * "12.7" and returns "12", and -3.9f returns "-3". split always returns at least one piece for
     * this text, so index 0 is present.
     */
    public final String formatWholeNumber(float value) {
        return String.valueOf(value).split("\\.")[0];
    }

    /**
     * Shows the summary dialog with time in the t1 view; the button reads "Go to solutions" when
     * isSolution is set and "OK" otherwise, and its click goes to ActionClickListener with code 2.
     * The dialog lives only in a local, so dismissAllDialogs does not close it.
     */
    public void showAutoSubmitDialog(AppCompatActivity activity, String time, DialogResultListener listener, boolean isSolution) {

        View view = activity.getLayoutInflater().inflate(R.layout.auto_submit_dialog, null);

        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        AlertDialog submitD;
        if (!nightmode)
            submitD = DialogFactory.createDialog(activity, R.style.MyDialogStyle);
        else
            submitD = DialogFactory.createDialog(activity, R.style.MyDialogStyleNightMode);

        Button autoSubmitTest = view.findViewById(R.id.auto_submit_test);
        TextView txtMsg = view.findViewById(R.id.txt_msg);
        TextView t1 = view.findViewById(R.id.t1);
        submitD.setView(view);
        submitD.show();

        if (isSolution) {
            autoSubmitTest.setText("Go to solutions");
        } else {
            autoSubmitTest.setText("OK");
        }

        // Outside taps are off while back still cancels; with no other cancel path set here, a
        // back press finishes the activity that owns the dialog.
        submitD.setCanceledOnTouchOutside(false);
        submitD.setCancelable(true);
        submitD.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
        txtMsg.setText("Summary");
        t1.setText(time);
        autoSubmitTest.setOnClickListener(
                new ActionClickListener(submitD, listener, 2));
    }

    /**
     * Shows a purchase prompt with message in tv_txt_msg; the save button is wired to
     * ConfirmActionListener and the cancel button to DialogClickListener, each given the dialog
     * and code 1. Being cancelable, it also closes on back.
     */
    public void showBuyVideoCourseDialog(AppCompatActivity context, final DialogResultListener listener, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_video_course, null);
        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);
        AlertDialog d;
        if (!nightmode)
            d = DialogFactory.createDialog(context, R.style.MyDialogStyle);
        else
            d = DialogFactory.createDialog(context, R.style.MyDialogStyleNightMode);

        d.setCancelable(true);
        Button btn_save =  view.findViewById(R.id.btn_save);
        Button btn_cancel =  view.findViewById(R.id.btn_cancel);
        TextView tv_txt_msg =  view.findViewById(R.id.tv_txt_msg);
        tv_txt_msg.setText(message);
        btn_save.setOnClickListener(
                new ConfirmActionListener(d, listener, 1));
        btn_cancel.setOnClickListener(new DialogClickListener(d, 1));

        d.setView(view);
        d.show();
    }

    /**
     * Fragment form of showBuyVideoCourseDialog with inline handlers: save cancels the dialog and
     * then calls listener.onLoadStart, cancel only cancels. getActivity() supplies the inflater,
     * preferences and builder context, so the fragment needs to be attached.
     */
    public void showBuyVideoCourseFragmentDialog(Fragment context, final DialogResultListener listener, String message) {
        View view = LayoutInflater.from(context.getActivity()).inflate(R.layout.dialog_buy_video_course, null);
        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);
        AlertDialog d;
        if (!nightmode)
            d = new AlertDialog.Builder(context.getActivity(), R.style.MyDialogStyle).create();
        else
            d = new AlertDialog.Builder(context.getActivity(), R.style.MyDialogStyleNightMode).create();
        d.setCancelable(true);
        Button btn_save =  view.findViewById(R.id.btn_save);
        Button btn_cancel =  view.findViewById(R.id.btn_cancel);
        TextView tv_txt_msg =  view.findViewById(R.id.tv_txt_msg);
        tv_txt_msg.setText(message);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() closes the dialog the same way a back press would; no cancel listener
                // is set, so the only follow-up is the onLoadStart call below.
                d.cancel();
                if (listener != null)
                    listener.onLoadStart();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
            }
        });
        d.setView(view);
        d.show();
    }

    /**
     * Same shape as showBuyVideoCourseFragmentDialog, using upgrade_alert_dialog with no message
     * text: saveBtn cancels and calls listener.onLoadStart, cancelBtn only cancels.
     */
    public void showUpgradeAlertDialog(Fragment context, final DialogResultListener listener) {
        View view = LayoutInflater.from(context.getActivity()).inflate(R.layout.upgrade_alert_dialog, null);
        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);
        AlertDialog d;
        if (!nightmode)
            d = new AlertDialog.Builder(context.getActivity(), R.style.MyDialogStyle).create();
        else
            d = new AlertDialog.Builder(context.getActivity(), R.style.MyDialogStyleNightMode).create();
        d.setCancelable(true);
        Button saveBtn =  view.findViewById(R.id.saveBtn);
        Button cancelBtn =  view.findViewById(R.id.cancelBtn);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
                if (listener != null)
                    listener.onLoadStart();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
            }
        });
        d.setView(view);
        d.show();
    }

    /**
     * Dismisses whichever of the three tracked dialogs exist; the fields keep their references
     * afterwards, and dismissing an already closed dialog has no effect. An exception from one
     * dismissal, such as from a dialog whose activity window is gone, skips the dismissals after
     * it and is ignored.
     */
    public void dismissAllDialogs() {
        try {
            if (submitDialog != null)
                submitDialog.dismiss();
            if (confirmDialog != null)
                confirmDialog.dismiss();
            if (exitTestDialog != null)
                exitTestDialog.dismiss();
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows a titled two-button alert for the test screens, stores it in confirmDialog, and cannot
     * be closed by back. With a non-null listener the positive button reports section progress
     * when isSection is set: isSection with isLastSection gives onSubmitAction(6), isSection
     * without it gives onSubmitAction(3), and no isSection gives onPositiveClick.
     */
    public void showTestConfirmDialog(AppCompatActivity context, TestActionListener listener, final String title, final String message, final String positiveCaption, final String negativeCaption, final boolean isDataLoad, final boolean isSection, final boolean isLastSection) {
        AlertDialog.Builder deleteAlert;
        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        if (!nightmode)
            deleteAlert = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        else
            deleteAlert = new AlertDialog.Builder(context, R.style.MyDialogStyleNightMode);
        deleteAlert.setTitle(title).setMessage(message).setPositiveButton(positiveCaption, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                if (listener != null) {
                    if (isSection) {
                        if (isLastSection) {
                            listener.onSubmitAction(6);
                        } else {
                            listener.onSubmitAction(3);
                        }
                    } else {
                        listener.onPositiveClick();
                    }
                }
            }
        }).setNegativeButton(negativeCaption, new DialogInterface.OnClickListener() {
            // For non-section alerts the negative choice splits on isDataLoad: true calls
            // onDataLoadCancel, false calls onNegativeClick. Section alerts only close here, with
            // no callback.
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                if (!isSection) {
                    if (listener != null) {
                        if (isDataLoad)
                            listener.onDataLoadCancel();
                        else
                            listener.onNegativeClick();
                    }
                }
            }
        }).setCancelable(false);
        // show() builds, displays and returns the dialog, and keeping that return value is what
        // lets dismissAllDialogs close it later.
        this.confirmDialog = deleteAlert.show();
    }

    /**
     * A plain two-button alert: positive calls listener.onPositiveClick and negative calls
     * listener.onNegativeClick, each after dismissing, and back cannot close it. The dialog is not
     * stored, so dismissAllDialogs does not reach it.
     */
    public void showSimpleConfirmDialog(FragmentActivity context, final TestActionListener listener, final String title, final String message, final String positiveCaption, final String negativeCaption) {
        AlertDialog.Builder deleteAlert;
        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        if (!nightmode)
            deleteAlert = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        else
            deleteAlert = new AlertDialog.Builder(context, R.style.MyDialogStyleNightMode);
        deleteAlert.setTitle(title).setMessage(message).setPositiveButton(positiveCaption, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                if (listener != null) listener.onPositiveClick();
            }
        }).setNegativeButton(negativeCaption, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                if (listener != null) listener.onNegativeClick();
            }
        }).setCancelable(false).show();
    }

    /**
     * Two-button feedback prompt that reports the answer through listener.onVisibilityChanged:
     * true for the positive button, false for the negative button or a cancel. Unlike the other
     * confirm alerts it stays cancelable, so a back press also ends up as false.
     */
    public void showFeedbackConfirmDialog(AppCompatActivity context, final Lifecycle listener, final String title, final String message, final String positiveCaption, final String negativeCaption) {
        AlertDialog.Builder deleteAlert;
        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        if (!nightmode)
            deleteAlert = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        else
            deleteAlert = new AlertDialog.Builder(context, R.style.MyDialogStyleNightMode);
        deleteAlert
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveCaption, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if (listener != null) listener.onVisibilityChanged(true);
                    }
                })
                .setNegativeButton(negativeCaption, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if (listener != null) listener.onVisibilityChanged(false);
                    }
                });

        final Dialog dialog = deleteAlert.create();
        dialog.show();
        // Registered after show(), which still catches every cancel, since a cancel can only come
        // from user input that arrives later; the handler's parameter shadows the outer dialog
        // name.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                if (listener != null) listener.onVisibilityChanged(false);
            }
        });
    }

    /**
     * Second step of the rating flow: shows the star count the user picked, fixed, with a text box
     * for suggestions. A submit with non-empty text hands rating and text to
     * callback.onResultSaved and records rating_done; closing any other way calls callback.dismiss
     * instead. When alreadyUpdated is set, PreferenceRule.updateRuleDates(true, false, 5) runs
     * before the dialog appears.
     */
    public void showRatingImproveDialog(final Activity context, final boolean alreadyUpdated, final DialogCallback callback, final String rating) {

        if (alreadyUpdated) {
            PreferenceRule preferenceRule = new PreferenceRule(context);
            preferenceRule.updateRuleDates(true, false, 5);
        }
        // Anonymous classes can only capture effectively final locals, so the shared flag between
        // the click and dismiss handlers lives inside a final one-element array.
        final Boolean[] dismiss = {false};
        View view = context.getLayoutInflater().inflate(R.layout.dialog_rating_improve, null);

        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        final AlertDialog dialog;
        if (!nightmode) {
            dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle).create();
        } else {
            dialog = new AlertDialog.Builder(context, R.style.MyDialogStyleNightMode).create();
        }

        final RatingBar ratingBar =  view.findViewById(R.id.dialog_rating_rating_bar);
        TextView buttonTxt =  view.findViewById(R.id.dialog_rating_button_positive);
        EditText editText = view.findViewById(R.id.et_suggestion);

        try {
            // rating arrives as text, such as "3.0" from showRatingDialog's count view, which sets
            // three stars; null or non-numeric text throws here and the catch hides the bar
            // instead.
            ratingBar.setRating(Float.parseFloat(rating));

            // The rating chosen in the previous dialog is fixed here
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
                    ratingBar.setRating(Float.parseFloat(rating));
                }
            });
        } catch (Exception e) {
            // Hiding the bar leaves the suggestion box usable; onResultSaved still receives the
            // unparsed rating text.
            ratingBar.setVisibility(View.GONE);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setView(view);
        dialog.show();

        // Does nothing at all when callback is null: no toast, no save, and the dialog stays open.
        // The length check counts whitespace, so a box holding only spaces passes.
        buttonTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback!= null) {
                    if (editText.getText().toString().length() > 0) {
                        callback.onResultSaved(rating, editText.getText().toString());
                        // Set before dismiss() so the dismiss listener, whenever it runs, sees the
                        // submit and skips callback.dismiss.
                        dismiss[0] = true;
                        dialog.dismiss();
                        Toast.makeText(context, "Thankyou for your feedback", Toast.LENGTH_SHORT).show();
                        try {
                            // rating_done goes to the "ob_nightmode" file, not "LoginPref"; commit
                            // writes synchronously, and any exception is only printed, after the
                            // dialog has already closed and the toast has been shown.
                            SharedPreferences mPrefs = context.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = mPrefs.edit();
                            prefsEditor.putBoolean("rating_done", true);
                            prefsEditor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "Feedback can't be empty...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                // Runs for back press, outside tap and submit alike; the flag keeps a submit from
                // also reporting a plain dismissal.
                if (callback != null && !dismiss[0]) {
                    callback.dismiss();
                }
            }
        });
    }

    /**
     * First step of the rating flow: a five-star bar with a label and a submit area. A submit
     * showing exactly 5.0 opens a five-star follow-up dialog; anything lower logs an analytics
     * event and opens showRatingImproveDialog with that count. Closing without submitting calls
     * callback.dismiss. Showing the dialog also records is_first_time as false and
     * last_rating_time as the current millis in the "ob_nightmode" preferences.
     */
    public void showRatingDialog(final AppCompatActivity context, final boolean alreadyUpdated, final DialogCallback callback) {
        // Starts true so a plain close reports callback.dismiss; both submit paths clear it before
        // dismissing, so their follow-up dialogs take over the callback.
        final boolean callBack[] = {true};

        // Runs updateRuleDates(true, false, 5) now when alreadyUpdated is false; the five-star
        // branch runs the same call when alreadyUpdated is true, so a five-star submit leads to
        // exactly one such call either way.
        if (!alreadyUpdated) {
            PreferenceRule preferenceRule = new PreferenceRule(context);
            preferenceRule.updateRuleDates(true, false, 5);
        }
        View layout = context.getLayoutInflater().inflate(R.layout.dialog_rating, null);
        final AlertDialog dialog;

        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        if (!nightmode)
            dialog = DialogFactory.createDialog(context, R.style.MyDialogStyle);
        else
            dialog = DialogFactory.createDialog(context, R.style.MyDialogStyleNightMode);

        final RelativeLayout submitLayout = (RelativeLayout) layout.findViewById(R.id.submit_layout);
        final RatingBar ratingbar = (RatingBar) layout.findViewById(R.id.ratingbar);
        final TextView ratingCount = (TextView) layout.findViewById(R.id.rating_count_text);
        final TextView ratingTxt = (TextView) layout.findViewById(R.id.rating_text);
        // Set before the change listener below is attached, so it does not update ratingCount:
        // until the user moves the bar the count view holds its layout text, and ratingTxt gets
        // "Great" by hand further down.
        ratingbar.setRating(5.0f);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(layout);
        // Attached before show() so every later close passes through it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack[0]) {

                    if (callback != null)
                        callback.dismiss();
                }
            }
        });
        dialog.show();
        // The two edits use separate editors on the same "ob_nightmode" file, each committed
        // synchronously; an exception is printed and leaves the already-showing dialog in place.
        try {
            SharedPreferences obNightMode = context.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditorObNightMode = obNightMode.edit();
            prefsEditorObNightMode.putBoolean("is_first_time", false);
            prefsEditorObNightMode.commit();
            SharedPreferences.Editor prefsEditorSharePref = context.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE).edit();
            prefsEditorSharePref.putLong("last_rating_time", System.currentTimeMillis());
            prefsEditorSharePref.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matches the initial five stars, since the change listener has not run for them.
        ratingTxt.setText(ratingLabels[4]);
        final AlertDialog d = dialog;

        submitLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // String.valueOf(5.0) is "5.0", the same text the change listener writes for five
                // stars (5.0f + "" is "5.0"), so only exactly five stars takes this branch; a
                // count the user never changed depends on the layout's text.
                if (ratingCount.getText().toString().equals(String.valueOf(5.0))) {
                    // Cleared before dismiss so the first dialog's dismiss listener skips
                    // callback.dismiss; the follow-up dialog hands the callback to
                    // DialogDismissListener instead.
                    callBack[0] = false;
                    d.dismiss();

                    // A five-star rating leads on to the Play Store dialog
                    if (alreadyUpdated) {
                        PreferenceRule preferenceRule = new PreferenceRule(context);
                        preferenceRule.updateRuleDates(true, false, 5);
                    }
                    // The follow-up is built like the first dialog, with its own night-mode
                    // lookup, and starts at five stars; its buttons, dismiss and rating changes go
                    // to separate listener classes, each given this manager.
                    View playstoreLayout = context.getLayoutInflater().inflate(R.layout.dialog_goto_playstore, null);
                    final AlertDialog playstoreDialog;

                    AppConstants playstoreAppPrefs = AppConstants.INSTANCE;
                    SharedPreferences playstorePrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor playstorePrefsEditor = playstorePrefs.edit();
                    boolean playstoreNightmode = playstorePrefs.getBoolean("nightmode", false);

                    if (!playstoreNightmode)
                        playstoreDialog = DialogFactory.createDialog(context, R.style.MyDialogStyle);
                    else
                        playstoreDialog = DialogFactory.createDialog(context, R.style.MyDialogStyleNightMode);
                    final RatingBar playstoreRatingBar = (RatingBar) playstoreLayout.findViewById(R.id.dialog_rating_rating_bar);
                    final TextView positiveButton = (TextView) playstoreLayout.findViewById(R.id.dialog_rating_button_positive);
                    final TextView negativeButton = (TextView) playstoreLayout.findViewById(R.id.dialog_rating_button_negative);
                    playstoreRatingBar.setRating(5.0f);
                    playstoreDialog.setCancelable(true);
                    playstoreDialog.setCanceledOnTouchOutside(true);
                    playstoreDialog.setView(playstoreLayout);
                    playstoreDialog.show();
                    positiveButton.setOnClickListener(new RatingPositiveClickListener(DialogManager.this, context, playstoreDialog));
                    negativeButton.setOnClickListener(new DismissClickListener2(DialogManager.this, playstoreDialog));
                    playstoreDialog.setOnDismissListener(new DialogDismissListener(DialogManager.this, callback));
                    playstoreRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(DialogManager.this, playstoreRatingBar));
                } else {
                    // Below five stars, updateRuleDates(false, false, 5) runs, the count is logged
                    // as "<count>_rating_click" (for example "3.0_rating_click"), and the same
                    // count goes to showRatingImproveDialog, which also runs updateRuleDates(true,
                    // false, 5) when alreadyUpdated is true.
                    PreferenceRule preferenceRule = new PreferenceRule(context);
                    preferenceRule.updateRuleDates(false, false, 5);
                    AnalyticsTracker.getInstance2().logItemEvent(context, ratingCount.getText().toString() + "_rating_click", "rating_click", "basic_olive_events");
                    callBack[0] = false;
                    d.dismiss();
                    showRatingImproveDialog(context, alreadyUpdated, callback, ratingCount.getText().toString());

                }

            }
        });

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // Keeps at least one star: a value below 1, such as 0.0 from dragging to the left
            // edge, is raised to one star with the label "Terrible". Any exception, such as an
            // index past the five labels, is swallowed and leaves the views as they were.
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                try {
                    if (rating < 1.0f) {
                        ratingBar.setRating(1.0f);
                        ratingCount.setText(String.valueOf(1.0));
                        ratingTxt.setText(ratingLabels[0]);
                    } else {
                        // The count keeps the float's text, so 4.0f shows "4.0", and (int) drops
                        // any fraction for the label, so 3.5 would pick index 2, "Okay".
                        ratingCount.setText(rating + "");
                        ratingTxt.setText(ratingLabels[(int) rating - 1]);
                    }
                } catch (Exception e) {


                }
            }
        });


    }

    /**
     * Shows a blocking "Please wait..." dialog built from auto_submit_dialog and stores it in
     * submitDialog, replacing any earlier reference there, so dismissAllDialogs is how it gets
     * closed; back and outside taps are off. Any exception during setup, such as showing over a
     * finishing activity, is ignored.
     */
    public void showPleaseWaitDialog(AppCompatActivity context) {
        try {
            View view = context.getLayoutInflater().inflate(R.layout.auto_submit_dialog, null);

            AppConstants mAppPrefs = AppConstants.INSTANCE;
            SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            boolean nightmode = mPrefs.getBoolean("nightmode", false);

            if (!nightmode)
                submitDialog = new AlertDialog.Builder(context, R.style.MyDialogStyle).create();
            else
                submitDialog = new AlertDialog.Builder(context, R.style.MyDialogStyleNightMode).create();

            submitDialog.setCancelable(false);
            submitDialog.setCanceledOnTouchOutside(false);

            Button autoSubmitTest =  view.findViewById(R.id.auto_submit_test);
            submitDialog.setView(view);
            submitDialog.show();
            autoSubmitTest.setText("Please wait...");
            autoSubmitTest.setOnClickListener(new NoOpClickListener(this));
        } catch (Exception ignore) {
        }
    }


    /**
     * Shows a value popup under anchorView for a graph. indicatorType picks the content, compared
     * ignoring case: "1 bar" shows the single layout with indicatorTextHeader, "2 bar" shows the
     * header plus a list built from indicatorDataList, and any other value leaves both layouts at
     * their layout-file visibility. indicatorType must be non-null, since equalsIgnoreCase is
     * called on it.
     */
    public void showIndicatorPopup(Context context, View anchorView, String indicatorTextHeader, List<IndicatorData> indicatorDataList, String indicatorType) {

        // A popup that is no longer showing is replaced below without a dismiss call.
        if (indicatorPopup != null && indicatorPopup.isShowing()) {
            indicatorPopup.dismiss();
            indicatorPopup = null;
        }
        indicatorPopup = new PopupWindow(context);

        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_graph_value_indicator, null);

        RelativeLayout rlOneBarIndicatorLayout = popupView.findViewById(R.id.rl_1bar_indicator_layout);
        RelativeLayout rlTwoBarIndicatorLayout = popupView.findViewById(R.id.rl_2bar_indicator_layout);
        RecyclerView rvIndicatorList = popupView.findViewById(R.id.rv_indicator_list);

        TextView tvIndicatorHeader =  popupView.findViewById(R.id.tv_indicator_heading);
        TextView tvIndicatorText = popupView.findViewById(R.id.tv_indicator_text);

        indicatorPopup.setContentView(popupView);
        indicatorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorPopup.setOutsideTouchable(true);
        // Not focusable, so the screen below keeps focus and key events such as back go to it
        // rather than to the popup.
        indicatorPopup.setFocusable(false);


        if (indicatorType.equalsIgnoreCase("1 bar")) {
            rlOneBarIndicatorLayout.setVisibility(View.VISIBLE);
            rlTwoBarIndicatorLayout.setVisibility(View.GONE);
            tvIndicatorText.setText(indicatorTextHeader);
        } else if (indicatorType.equalsIgnoreCase("2 bar")) {
            rlOneBarIndicatorLayout.setVisibility(View.GONE);
            rlTwoBarIndicatorLayout.setVisibility(View.VISIBLE);
            tvIndicatorHeader.setText(indicatorTextHeader);
            rvIndicatorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            IndicatorAdapter indicatorAdapter = new IndicatorAdapter(context, indicatorDataList, 0);
            rvIndicatorList.setAdapter(indicatorAdapter);
        }

        indicatorPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        indicatorPopup.showAsDropDown(anchorView);

    }


    /**
     * Shows the speed warning with a "don't show" checkbox; it closes only through its buttons.
     * The title comes from LargeDataHandler, the selected message when myspeedwithin is 0 or more
     * and the not-selected one when it is negative, each only when non-null and non-empty,
     * otherwise the layout's title stays. isCustomTest hides the negative button. Setup exceptions
     * are ignored, and listener must be non-null for the negative button.
     */
    public void showSpeedWarningDialog(AppCompatActivity context, DialogResultListener.SpeedWarningListener listener, boolean isCustomTest, int myspeedwithin) {

        try {


            View view = context.getLayoutInflater().inflate(R.layout.speed_improvment_warning_dialog, null);

            TextView button = (TextView) view.findViewById(R.id.dialog_rating_button_positive);
            TextView button2 = (TextView) view.findViewById(R.id.dialog_rating_button_negative);
            TextView title = (TextView) view.findViewById(R.id.dialog_rating_title);
            CheckBox chkBox = (CheckBox) view.findViewById(R.id.dontshow);

            // Keeps one warning at a time: an earlier one still on screen is closed before the
            // field is reassigned.
            if (speedWarningDialog != null && speedWarningDialog.isShowing()) {
                speedWarningDialog.dismiss();
            }

            speedWarningDialog = new AlertDialog.Builder(context).create();

            AppConstants mAppPrefs = AppConstants.INSTANCE;
            SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            boolean nightmode = mPrefs.getBoolean("nightmode", false);
            if (!nightmode) {
                speedWarningDialog = new AlertDialog.Builder(context, R.style.MyDialogStyle).create();
            } else {
                speedWarningDialog = new AlertDialog.Builder(context, R.style.MyDialogStyleNightMode).create();
            }

            speedWarningDialog.setView(view);
            speedWarningDialog.setCancelable(false);
            speedWarningDialog.setCanceledOnTouchOutside(false);
            speedWarningDialog.show();

            if (isCustomTest) {
                button2.setVisibility(View.GONE);
            }
            // For example, myspeedwithin 0 takes the selected-message branch and -1 the
            // not-selected one.
            if (myspeedwithin > -1) {
                if (LargeDataHandler.getInstance().getMessageSelected() != null && LargeDataHandler.getInstance().getMessageSelected().length() > 0)
                    title.setText(LargeDataHandler.getInstance().getMessageSelected());
            } else {
                if (LargeDataHandler.getInstance().getMessageNotSelected() != null && LargeDataHandler.getInstance().getMessageNotSelected().length() > 0)
                    title.setText(LargeDataHandler.getInstance().getMessageNotSelected());
            }
            button.setOnClickListener(new CheckBoxDismissListener(this, chkBox, listener, isCustomTest));
            // Dismisses, then passes the inverted checkbox state to onToggleOptions: checked sends
            // false, unchecked sends true, each with isCustomTest.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speedWarningDialog.dismiss();
                    if (chkBox.isChecked()) {
                        listener.onToggleOptions(false, isCustomTest);
                    } else {
                        listener.onToggleOptions(true, isCustomTest);
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows a full-screen quiz start card for date, with question count and time allotted from
     * model, and reports the choice through fragment.onResultReceived: true after the start
     * button, false after the close button or a cancel. fragment must be non-null, and date must
     * parse as yyyy-MM-dd, since the title is built from the parsed value.
     */
    public void showQuizStartDialog(AppCompatActivity activity, String date, QuizOnDateModel model, final DialogResultListener fragment) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.quiz_start_custom_dialog);
        // Full-size window plus a transparent background lets the layout's own shapes show without
        // the default dialog frame.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView startTestTitle =  dialog.findViewById(R.id.start_test_title);
        TextView startTestDuration = dialog.findViewById(R.id.start_test_duration);
        TextView startTestQuestionCount = dialog.findViewById(R.id.start_test_question_count);
        ImageButton close = dialog.findViewById(R.id.quiz_dialog_close);
        Button startTestBtn = dialog.findViewById(R.id.start_quiz);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = null;

        try {
            todayDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The parsed date is reformatted with English month abbreviations as "Quiz for MMM dd,
        // yyyy", using separate formatters for the month, day and year parts.
        startTestTitle.setText("Quiz for " + new SimpleDateFormat("MMM", Locale.ENGLISH).format(todayDate) + " " + new SimpleDateFormat("dd", Locale.ENGLISH).format(todayDate) + ", " + new SimpleDateFormat("yyyy", Locale.ENGLISH).format(todayDate));
        startTestQuestionCount.setText(model.getNumques() + "");
        // getTimeallotted() must be non-null; its text gets an " s" suffix.
        startTestDuration.setText(model.getTimeallotted().toString() + " s");

        // Cancel covers back and outside taps, as setCanceledOnTouchOutside(true) is set below;
        // the close and start buttons call dismiss, which does not fire this listener, so each
        // path reports exactly once.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                dialog.dismiss();
                fragment.onResultReceived(false, "");
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                fragment.onResultReceived(false, "");

            }
        });

        startTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fragment.onResultReceived(true, "");
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Shows a finished test's summary: right and wrong counts, total score, accuracy and, when
     * non-null, time, question count and name. favourite decides two things: back and outside taps
     * cannot close the dialog, and the close icon calls listener.onReset after dismissing; without
     * favourite the main button shows the solution_text string. The main button and the card
     * itself only dismiss.
     */
    public void showTestSummaryDialog(AppCompatActivity context, DialogResultListener listener, String totalTimeString, String totalNumberOfQuestion, String testName, boolean favourite, String myScoreAsString, int percentRight, int percentWrong, String Accuracy) {

        View view = context.getLayoutInflater().inflate(R.layout.test_summary_dialog, null);

        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        AlertDialog summaryDialog;
        if (!nightmode)
            summaryDialog = DialogFactory.createDialog(context, R.style.MyDialogStyle);
        else
            summaryDialog = DialogFactory.createDialog(context, R.style.MyDialogStyleNightMode);
        if (favourite) {
            summaryDialog.setCancelable(false);
            summaryDialog.setCanceledOnTouchOutside(false);
        }
        summaryDialog.setView(view);

        TextView name =  view.findViewById(R.id.test_name_txt);
        TextView time = view.findViewById(R.id.test_time_txt);
        TextView numberOfQuestions = (TextView) view.findViewById(R.id.test_questions_number_txt);
        ImageView dialogCloseBtn =  view.findViewById(R.id.dialog_close);
        TextView testSummaryRight = view.findViewById(R.id.test_summary_right_count);
        TextView testSummaryWrong = view.findViewById(R.id.test_summary_wrong_count);
        TextView testSummaryTotalScore =  view.findViewById(R.id.test_summary_totalScore);
        TextView testSummaryAccuracyPer =  view.findViewById(R.id.test_summary_accuracy_percentage);
        Button startTestBtn = view.findViewById(R.id.start_test_button_view);

        // Held through its FrameLayout supertype, since CardView extends FrameLayout and only a
        // click listener is needed.
        FrameLayout cardView = (CardView) view.findViewById(R.id.start_test_card_view);
        final AlertDialog d = summaryDialog;

        testSummaryRight.setText(percentRight + "");
        testSummaryWrong.setText(percentWrong + "");

        // Only the exact text "0.00 % ", trailing space included, is shortened to "0 %"; any other
        // form, such as "0.00%", is shown unchanged.
        if (Accuracy.equals("0.00 % "))
            testSummaryAccuracyPer.setText("0" + " %");
        else
            testSummaryAccuracyPer.setText(Accuracy);

        testSummaryTotalScore.setText(myScoreAsString);

        // Null strings leave the layout's own text in place.
        if (totalTimeString != null) {
            time.setText(totalTimeString);
        }

        if (totalNumberOfQuestion != null) {
            numberOfQuestions.setText(totalNumberOfQuestion);
        }

        if (testName != null) {
            name.setText(testName);
        }
        if (!favourite) {
            startTestBtn.setText(context.getResources().getString(R.string.solution_text));
        }

        summaryDialog.show();
        startTestBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
                if (favourite) {
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

    }

    /**
     * Shows the test start card for model: title from questionId, question count and time from
     * settings, and correct and wrong marks from settings.cwmap. isResume only relabels the
     * button. Every close reports fragment.onResultReceived with "normaltest", true when the start
     * button was tapped and false otherwise, told apart by resumeClicked.
     */
    public void showTestStartDialog(final AppCompatActivity activity, final TestResponseModel model, final DialogResultListener fragment, boolean isResume) {
        resumeClicked = false;
        View view = activity.getLayoutInflater().inflate(R.layout.testapp_custom_dialog, null);

        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        AlertDialog testDialog;
        if (!nightmode)
            testDialog = DialogFactory.createDialog(activity, R.style.MyDialogStyle);
        else
            testDialog = DialogFactory.createDialog(activity, R.style.MyDialogStyleNightMode);
        testDialog.setView(view);

        TextView startTestTitle = view.findViewById(R.id.start_test_title);
        TextView startTestDuration = view.findViewById(R.id.start_test_duration);
        TextView startTestQuestionCount = view.findViewById(R.id.start_test_question_count);
        TextView startTestCorrectMarks = view.findViewById(R.id.start_test_correct_marks);
        TextView startTestCorrect = view.findViewById(R.id.start_test_correct);
        TextView startTestWrong = view.findViewById(R.id.start_test_wrong);
        TextView startTestWrongMarks = view.findViewById(R.id.start_tset_worng_marks);
        Button startTestBtn = view.findViewById(R.id.start_test);

        if (isResume) {
            startTestBtn.setText("RESUME TEST");
        }

        testDialog.show();

        startTestTitle.setText(model.questionId);
        startTestQuestionCount.setText(model.settings.numberOfQuestion + "");
        startTestDuration.setText(model.settings.totalTimeString);
        // The marks row needs two entries, 0 for correct and 1 for wrong; with a null cwmap or
        // fewer than two entries all four mark views are hidden, so a single entry shows none of
        // them.
        if (model.settings.cwmap == null || model.settings.cwmap.size() < 2) {
            startTestCorrectMarks.setVisibility(View.GONE);
            startTestWrongMarks.setVisibility(View.GONE);

            startTestCorrect.setVisibility(View.GONE);
            startTestWrong.setVisibility(View.GONE);
        } else {
            startTestCorrectMarks.setText(model.settings.cwmap.get(0));
            startTestWrongMarks.setText(model.settings.cwmap.get(1));
        }
        // Fires for every close, start button included; resumeClicked separates them, and since it
        // is a field, a second showTestStartDialog opened before this one closes resets it for
        // both.
        testDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!resumeClicked) {
                    if (fragment != null) {
                        fragment.onResultReceived(false, "normaltest");
                    }
                }
            }
        });


        final AlertDialog d = testDialog;
        startTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss() so the dismiss listener reports nothing and this handler
                // alone reports true.
                resumeClicked = true;
                d.dismiss();
                if (fragment != null) {
                    fragment.onResultReceived(true, "normaltest");
                }
            }
        });
    }

    /**
     * Shows the submit confirmation with unattempted, marked and attempted counts from the first
     * entry of TestDataProcessor.buildSubmitTestInfo(questionList), which must return at least one
     * entry. It is held in submitDialog so dismissAllDialogs can close it. Resume only cancels;
     * submit cancels and sends one code to listener.onSubmitAction, checked in order: finalTest 3,
     * lastQuestionD 4, submitPause 2, otherwise 1.
     */
    public void showTestSubmitDialog(AppCompatActivity activity, ArrayList<TestAppModel> questionList, TestActionListener listener, boolean isLastSection, boolean finalTest, boolean lastQuestionD, boolean submitPause) {
        ArrayList<TestDialogInfo> infoList = TestDataProcessor.getInstance().buildSubmitTestInfo(questionList);

        View view = activity.getLayoutInflater().inflate(R.layout.test_submit_dialog, null);

        AppConstants mAppPrefs = AppConstants.INSTANCE;
        SharedPreferences mPrefs = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        boolean nightmode = mPrefs.getBoolean("nightmode", false);

        if (!nightmode)
            submitDialog = DialogFactory.createDialog(activity, R.style.MyDialogStyle);
        else
            submitDialog = DialogFactory.createDialog(activity, R.style.MyDialogStyleNightMode);

        TextView markedCount =  view.findViewById(R.id.marked_count);
        TextView txtMsg = view.findViewById(R.id.txt_msg);
        TextView txtMsgSub = view.findViewById(R.id.txt_msg_sub);

        TextView attemptedCount = view.findViewById(R.id.attempted_count);
        TextView unAttemptedCount = view.findViewById(R.id.un_attempted_count);
        Button resumeTest = view.findViewById(R.id.resume_test);
        Button submitTest = view.findViewById(R.id.submit_test);
        submitDialog.setView(view);

        submitDialog.show();

        // submitPause wins over isLastSection for the labels, and isLastSection changes only the
        // button text, never the code sent on submit; for example finalTest false, lastQuestionD
        // false and submitPause true shows the pause labels and sends 2.
        if (submitPause) {
            submitTest.setText("Pause Test");
            txtMsg.setText("Pause Test ?");
            txtMsgSub.setText("Are you sure to pause your test ?");
        } else if (isLastSection) {
            submitTest.setText("Next Section");
        }

        unAttemptedCount.setText(String.valueOf(infoList.get(0).getUnattemped()));
        markedCount.setText(String.valueOf(infoList.get(0).getFav()));
        attemptedCount.setText(String.valueOf(infoList.get(0).getAttempted()));

        submitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the submitDialog field at tap time, so it acts on whatever dialog the
                // field holds then; showPleaseWaitDialog and later showTestSubmitDialog calls
                // reassign it.
                submitDialog.cancel();
                if(listener!=null)
                    if (finalTest) {
                        listener.onSubmitAction(3);
                    } else if (lastQuestionD) {
                        listener.onSubmitAction(4);
                    } else if (submitPause) {
                        listener.onSubmitAction(2);
                    } else {
                        listener.onSubmitAction(1);
                    }
            }
        });
        resumeTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog.cancel();
            }
        });
    }

    /**
     * The confirm alert the mock lists show while another test is running: yes calls
     * listener.onDismiss2() (the list then opens the chosen test), no calls listener.onCancel().
     */
    public void showAlertDialog(FragmentActivity context, final QuizViewCallback listener, final String title, final String message, final String positiveCaption, final String negativeCaption) {
        SharedPreferences mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        boolean nightmode = mPrefs.getBoolean("nightmode", false);
        AlertDialog.Builder alert = new AlertDialog.Builder(context, nightmode ? R.style.MyDialogStyleNightMode : R.style.MyDialogStyle);
        // setCancelable(false) keeps back presses from closing it, so every close goes through one
        // of the two buttons, and the listener hears of it whenever it is non-null.
        alert.setTitle(title).setMessage(message).setPositiveButton(positiveCaption, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) listener.onDismiss2();
        }).setNegativeButton(negativeCaption, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) listener.onCancel();
        }).setCancelable(false).show();
    }

    // members the test screens name
    /** Cleared by the speed test screen each time it shows its start dialog. */
    public boolean startClicked;

    /** The speed test's "submitting" wait dialog: the same "Please wait..." dialog as showPleaseWaitDialog. */
    public void showSubmittingDialog(AppCompatActivity context) {
        // Going through showPleaseWaitDialog puts the dialog in submitDialog, so dismissAllDialogs
        // closes it like any other wait dialog.
        showPleaseWaitDialog(context);
    }
}
