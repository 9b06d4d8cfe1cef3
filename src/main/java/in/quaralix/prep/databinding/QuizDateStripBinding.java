/*
 * Wraps the date strip's root and exposes its selected date area, date list and close button,
 * binding the selected date section through its own nested binding. It is created by bind, alone
 * or from the solution screen's binding.
 */
package in.quaralix.prep.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** View binding of results3_quiz_date_strip: the daily quiz's date strip and the selected date. */
public final class QuizDateStripBinding implements ViewBinding {
    public final RelativeLayout dateStripLayout;
    public final RelativeLayout selectedDateContainer;
    public final SelectedDateBinding selectedDateLayout;
    public final RecyclerView rvDates;
    public final ImageView ivClose;

    /**
     * root must be a RelativeLayout; missing ids give null fields, except the selected date view,
     * which is handed on to the nested bind.
     */
    private QuizDateStripBinding(View root) {
        dateStripLayout = (RelativeLayout) root;
        selectedDateContainer = root.findViewById(R.id.selected_date_container);
        selectedDateLayout = SelectedDateBinding.bind(root.findViewById(R.id.selected_date_layout));
        rvDates = root.findViewById(R.id.rv_dates);
        ivClose = root.findViewById(R.id.iv_close);
    }

    public static QuizDateStripBinding bind(View root) {
        return new QuizDateStripBinding(root);
    }

    @Override
    public View getRoot() {
        return dateStripLayout;
    }
}
