package app.discuss.ui;

import android.app.Activity;

import java.util.Arrays;

/**
 * The category list of the popups that DialogManager opens: the category chips of
 * CategoryAdapter2, with the one named selType highlighted.
 */
public class CategoryAdapter extends CategoryAdapter2 {

    public CategoryAdapter(Activity activity, String[] categories, String selType, boolean filtered) {
        super(activity, Arrays.asList(categories));
        selectedPosition = this.categories.indexOf(selType);
    }
}
