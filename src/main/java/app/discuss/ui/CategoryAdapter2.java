/*
 * Lists category names as rows and outlines the row at selectedPosition with a blue card border,
 * leaving the others transparent. onCreateViewHolder inflates and checks each row and wraps it in
 * a NewsDatesBinding whose root and datesList are both the row's LinearLayout. onBindViewHolder
 * applies the text and background. selectedPosition starts at -1, so no row is outlined until
 * something sets it and the rows are rebound.
 */
package app.discuss.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.NewsDatesBinding;
import androidx.viewbinding.ViewBindings;

public class CategoryAdapter2 extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * The constructor replaces this list with its argument, which may be null; getItemCount treats
     * null as empty.
     */
    public List<String> categories = new ArrayList<>();
    public int selectedPosition = -1;

    public CategoryAdapter2(Activity activity, List<String> categories) {
        this.activity = activity;
        this.categories = categories;
        LayoutInflater.from(activity);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.block_item_categories, parent, false);
        // If the text view is missing, creation throws with the id's resource name, so binding
        // never sees a null label.
        TextView categoryText = (TextView) ViewBindings.findChildViewById(v, R.id.bind_cat_txt);
        if (categoryText == null) {
            String resourceName = v.getResources().getResourceName(R.id.bind_cat_txt);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout layout = (LinearLayout) v;
        // The same LinearLayout is passed twice: as the root and as the view whose background
        // shows the selection.
        return new CategoryViewHolder( new NewsDatesBinding(layout, categoryText, layout));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder postViewHolder = (CategoryViewHolder)holder;
        ((TextView)postViewHolder.binding.patchView).setText(categories.get(position));
        // Both branches set a background, so a recycled row drops a highlight left from an earlier
        // position.
        if (position == selectedPosition)   {
            ((LinearLayout)postViewHolder.binding.datesList).setBackground(activity.getResources().getDrawable(R.drawable.border_blue_card));
        } else {
            ((LinearLayout)postViewHolder.binding.datesList).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (categories == null) return 0;
        return categories.size();
    }

    // Provide a reference to the views for each data item
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public NewsDatesBinding binding;

        public CategoryViewHolder(NewsDatesBinding binding) {
            super((LinearLayout)binding.root);
            this.binding = binding;
        }
    }

}
