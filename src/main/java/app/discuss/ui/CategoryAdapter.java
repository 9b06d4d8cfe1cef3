package app.discuss.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

/**
 * The rows of the category popup: one name each, the selected one (selType) framed in blue.
 * filtered tells the popup that lists only the categories left after a filter.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    public final Activity activity;
    public final String[] categories;
    public final String selType;
    public final boolean filtered;

    public CategoryAdapter(Activity activity, String[] categories, String selType, boolean filtered) {
        this.activity = activity;
        this.categories = categories;
        this.selType = selType;
        this.filtered = filtered;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_item_categories, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(categories[position]);
        if (categories[position].equals(selType)) {
            holder.itemView.setBackgroundResource(R.drawable.border_blue_card);
        } else {
            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bind_cat_txt);
        }
    }
}
