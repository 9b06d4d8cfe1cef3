/*
 * Reacts to LiveData changes for two unrelated screens, chosen by mode. In mode 0, target is a
 * DiscussForumFragment and each value is a Resource carrying a category response. In any other
 * mode, target is a StageNativeActivity and each value is a ParticipantTile. The fragment path
 * dismisses the loading dialog and shows a toast for a known action type. It then either rebuilds
 * the category map, name list and selection and hands the first page of posts to onEvent, or posts
 * a ReloadHomeData event. The stage path puts a known tile in the first slot of the participant
 * list or in the picture-in-picture frame.
 */
package app.discuss2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.R;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse;
import in.quaralix.prep.data.dto.discuss.Categories;
import in.quaralix.prep.data.dto.discuss.Post;
import in.quaralix.prep.data.eventbus.ReloadHomeData;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.binding.RefreshListBinding2;
import app.binding.VideoCallBinding;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import stage.ParticipantTile;
import org.greenrobot.eventbus.EventBus;

public final class CategoryObserver implements Observer {
    /**
     * The owner this observer calls back into; its runtime type must match mode, or the casts in
     * stage and fragment throw ClassCastException.
     */
    public final Object target;
    /**
     * 0 selects the fragment path; every other value selects the stage path.
     */
    public final int mode;

    public CategoryObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

   @Override
   public final void onChanged(Object value) {
       switch (mode){
           case 0:
               fragment(((Resource) value));
               break;
           default:
               stage((ParticipantTile) value);
               break;
       }
   }

    /**
     * Acts only on a tile that is one of the values in the view model's participantTiles map; for
     * an unknown tile nothing changes, not even the mute and video check boxes.
     */
    private void stage(ParticipantTile view) {
        StageNativeActivity owner = (StageNativeActivity) target;
        ParticipantTile tile = view;
        int requestState = StageNativeActivity.REQUEST_STATE;

        // Fails before any view is touched if target is null.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (owner.getViewModel().participantTiles.containsValue(tile)) {
            // Both check boxes are cleared before the tile is placed, whichever layout is in use.
            owner.getBinding().muteCheckBox.setChecked(false);
            owner.getBinding().videoCheckBox.setChecked(false);
            if (owner.multiuser) {
                ViewGroup participantList = owner.getBinding().participantList;
                Intrinsics.checkNotNullExpressionValue(participantList, "");
                // The first slot is replaced by this tile.
                if (!(participantList.getChildCount() == 0)) {
                    // With children [A, B], A is dropped and the tile is inserted at index 0,
                    // giving [tile, B]; with no children the tile simply becomes the only child.
                    participantList.removeViewAt(0);
                }

                participantList.addView(tile, 0);
            } else {
                // In the single-user layout the picture-in-picture frame holds just this tile
                // afterwards.
                owner.getBinding().pipFrame.removeAllViews();
                owner.getBinding().pipFrame.addView(tile);
            }

        }

    }

    /**
     * Handles Success and DataError only; a null resource and any other Resource kind are ignored,
     * and a Success whose data or result is null does nothing.
     */
    void fragment(Resource resource) {
        DiscussForumFragment owner = (DiscussForumFragment) target;
        Objects.requireNonNull(owner);
        if (resource != null) {
            if (resource instanceof Resource.Success) {
                if (resource.getData() != null && ((BaseCategoryDiscussResponse)resource.getData()).getBaseCategoryDiscuss().getResult() != null) {
                    // An isAuthenticated of "0" sends the user to login and skips everything
                    // below, so the dialog, toasts and category state are left untouched.
                    if (((BaseCategoryDiscussResponse)resource.getData()).getBaseCategoryDiscuss().getResult().isAuthenticated().equals("0")) {
                        owner.requestLogin();
                    } else {
                        Categories result = ((BaseCategoryDiscussResponse)resource.getData()).getBaseCategoryDiscuss().getResult();
                        String type = ((BaseCategoryDiscussResponse)resource.getData()).getBaseCategoryDiscuss().getResult().getType();
                        // The loading dialog is dismissed only if it exists and is showing.
                        ProgressDialog progressDialog = owner.getLoadingDialog();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            owner.getLoadingDialog().dismiss();
                        }
                        // A null type throws NullPointerException here, before any toast or
                        // category update.
                        Objects.requireNonNull(type);
                        int typeIndex;
                        // Maps the action type to an index; any other string gives -1, which shows
                        // no toast but still runs the steps after it.
                        switch (type) {
                            case "unfollow":
                                typeIndex = 0;
                                break;
                            case "abuse":
                                typeIndex = 1;
                                break;
                            case "block":
                                typeIndex = 2;
                                break;
                            case "content":
                                typeIndex = 3;
                                break;
                            default:
                                typeIndex = -1;
                                break;
                        }
                        if (typeIndex != 0) {
                            if (typeIndex != 1) {
                                if (typeIndex != 2) {
                                    if (typeIndex == 3) {
                                        Toast.makeText(owner.requireContext(), "Content has been reported.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(owner.requireContext(), "The user has been blocked.", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(owner.requireContext(), "The post has been reported.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(owner.requireContext(), "The user has been unfollowed.", Toast.LENGTH_LONG).show();
                        }
                        // The category reload runs only outside perma and author modes; in either
                        // of those modes a ReloadHomeData event is posted instead. The toast above
                        // is shown in both cases.
                        if (!owner.isPermaMode() && !owner.isAuthorMode()) {
                            // Paging restarts from offset 0, and the selection falls back to the
                            // server's default category before the list is rebuilt.
                            owner.pageOffset = 0;
                            owner.setNewNotifyCount(result.getNumnew());
                            owner.setDefaultCategoryId(result.getDefault());
                            owner.selectedCategoryId = owner.getDefaultCategoryId();
                            owner.accessTime = result.getAccessTime();
                            // The general category id keeps its previous value when desc is null.
                            if (result.getDesc() != null) {
                                owner.setGeneralCategoryId(result.getDesc());
                            }
                            List<List<Object>> categories = result.getCategories();
                            if (categories != null) {
                                HashMap<Integer, String> categoryMap = owner.getCategoryMap();
                                // The map and name list are cleared when present or replaced by
                                // new empty ones, so entries from an earlier response never
                                // survive; later lines read them back through the getters.
                                if (categoryMap == null) {
                                    owner.setCategoryMap(new HashMap<>());
                                } else {
                                    categoryMap.clear();
                                }
                                ArrayList<String> categoryNames = owner.getCategoryNames();
                                if (categoryNames == null) {
                                    owner.setCategoryNames(new ArrayList<>());
                                } else {
                                    categoryNames.clear();
                                }
                                int maxCategoryId = 0;
                                // Each entry is [id, name]; the current category is kept out of the name list.
                                for (List<Object> category : categories) {
                                    // Ids arrive as generic JSON values, which Gson turns into
                                    // Double inside a List<Object>, so the text is parsed as a
                                    // double and truncated: an id read as 12.0 has text "12.0" and
                                    // becomes 12.
                                    int categoryId = (int) Double.parseDouble(category.get(0).toString());
                                    // Tracks the largest id; because it starts at 0, a list with
                                    // only zero or negative ids leaves it at 0.
                                    if (categoryId > maxCategoryId) {
                                        maxCategoryId = categoryId;
                                    }
                                    owner.getCategoryMap().put(categoryId, category.get(1).toString());
                                    // The general category's name is stored separately and stays
                                    // in the map but not in categoryNames. For entries [[3, A],
                                    // [7, B]] with general id 7, the map holds 3 to A and 7 to B,
                                    // and the name list holds only A.
                                    if (categoryId == owner.getGeneralCategoryId()) {
                                        owner.setGeneralCategoryName(category.get(1).toString());
                                        continue;
                                    }
                                    owner.getCategoryNames().add(category.get(1).toString());
                                }
                                Bundle arguments = owner.getArguments();
                                // Bundle.getInt returns 0 for a missing key, so only an explicit
                                // activityID of 1 selects the largest id, e.g. 7 for ids 3, 7 and
                                // 5. Otherwise key -1 is added to the map with the my_posts
                                // string, without entering the name list.
                                if (arguments != null && arguments.getInt("activityID") == 1) {
                                    owner.selectedCategoryId = maxCategoryId;
                                } else {
                                    owner.getCategoryMap().put(-1, owner.getResources().getString(R.string.my_posts));
                                }
                            }
                            // The add button and header row are shown whenever this branch runs,
                            // even when the categories list is null.
                            FloatingActionButton fab = ((RefreshListBinding2) owner.getBinding()).fab;
                            if (fab != null) {
                                fab.show();
                            }
                            TableRow headerRow = ((RefreshListBinding2) owner.getBinding()).tableRow;
                            if (headerRow != null) {
                                headerRow.setVisibility(View.VISIBLE);
                            }
                            // The first page arrives as a JSON string and is decoded into a Post
                            // array for onEvent, after all category state above is set.
                            owner.onEvent(new Gson().fromJson(result.getFirstPage(), Post[].class));
                        } else {
                            try {
                                // Any exception from posting the event is printed and swallowed,
                                // so the observer keeps running.
                                EventBus.getDefault().post(new ReloadHomeData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (resource instanceof Resource.DataError) {
                // A DataError goes straight to onFail without touching the dialog or category
                // state.
                owner.onFail();
            }
        }
    }
}
