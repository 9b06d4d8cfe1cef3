/*
 * Lists quick-action sections, one row per entry in a TreeMap. Each row is looked up with
 * sections.get(position), so the map keys are expected to be exactly 0..n-1; a missing key returns
 * null and fails the bind. The row whose section key equals selectedKey is drawn in the light blue
 * color, and every other row in light grey. The divider under the last row is hidden.
 */
package app.quiz.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.test.SectionKeyValue;

import java.util.TreeMap;

import viewholders.SectionViewHolder;

public class QuickActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Keys are row positions, not arbitrary ids, because binding uses the adapter position as the
     * map key.
     */
    public TreeMap<Integer, SectionKeyValue> sections;
    public String selectedKey;

    public QuickActionAdapter(Context context, TreeMap<Integer, SectionKeyValue> sections, String selectedKey) {
        this.sections = sections;
        this.selectedKey = selectedKey;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quickaction_row, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null map shows an empty list instead of failing.
        if (sections == null) {
            return 0;
        } else {
            return sections.size();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder vh = (SectionViewHolder) holder;
            // INVISIBLE hides the last divider but keeps its space, so every row stays the same
            // height.
            if (position == sections.size() - 1) {
                vh.divider.setVisibility(View.INVISIBLE);
            } else {
                vh.divider.setVisibility(View.VISIBLE);
            }
            // selectedKey must be non-null, since equals is called on it for every row.
            if (selectedKey.equals(sections.get(position).getKey())) {
                vh.label.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
            } else {
                vh.label.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
            }
            vh.label.setText(sections.get(position).getKey());
        }
    }
}
