/*
 * Binds notification rows into a RecyclerView and records which rows the user has tapped. Each row
 * is a list: index 4 is the user name, index 2 is text appended after the name, index 0 goes to a
 * second text view, and index 3 is read on tap. Binding draws a coloured letter icon and a name
 * shown in bold, then attaches an OptionClickListener2 that marks the row selected and reports it
 * to the activity. Rows before answeredCount show a selection background. Later rows get back the
 * container background saved in onCreateViewHolder.
 */
package app.discuss.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShowMoreBinding;
import app.callbacks.FailureCallback;
import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import in.quaralix.prep.utils.CustomTypefaceSpan;
import in.quaralix.prep.views.MaterialLetterIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Each non-null entry is cast to ArrayList on bind and must have at least five elements; a
     * null entry is left unbound.
     */
    public List<List<Object>> items;
    public final Activity activity;
    public int[] colors;
    /**
     * The activity is cast to FailureCallback, so the constructor throws ClassCastException if it
     * does not implement that interface.
     */
    public FailureCallback callback;
    /**
     * Keys are row positions as strings, for example "3" for row 3. OptionClickListener2 adds them
     * on tap, and binding only checks whether a key is present.
     */
    public HashMap<String,Integer> selectedRows;
    /**
     * Rows whose position is below this count get selection colours; with 3, rows 0 to 2 do.
     */
    public int answeredCount;

    public NotificationAdapter(Activity activity, List<List<Object>> items,int answeredCount) {
        this.activity = activity;
        this.callback = (FailureCallback) activity;
        this.items = items;
        this.answeredCount=answeredCount;
        colors = activity.getResources().getIntArray(R.array.colors);
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        selectedRows=new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (items == null || items.get(position) == null) {
            return;
        }
        Object item = items.get(position);
        // Rows before answeredCount get a background here; later rows get the layout's default back.
        // Selected rows use gk_quiz_back_ground and the others use question_layer_color.
        if(position<answeredCount) {
           if(selectedRows.containsKey(position+"")){
                ((TableRow)holder.binding. showMoreIcon).setBackgroundColor(
                        activity.getResources().getColor(R.color.gk_quiz_back_ground));
            }else{
                ((TableRow)holder.binding. showMoreIcon).setBackgroundColor(
                        activity.getResources().getColor(R.color.question_layer_color));
            }
        } else {
            // onCreateViewHolder stored this ConstantState as a tag. newDrawable gives each bind
            // its own drawable, and a null tag clears the background.
            Drawable.ConstantState defaultBackground = (Drawable.ConstantState)
                    ((TableRow) holder.binding.showMoreIcon).getTag(R.id.bind_ian_tr_container);
            ((TableRow) holder.binding.showMoreIcon).setBackground(
                    defaultBackground == null ? null : defaultBackground.newDrawable());
        }
        ArrayList<Object> rowObject = (ArrayList) item;
        String userName = (String) rowObject.get(4);
        // An empty name is replaced so that substring(0, 1) below has a character to take.
        if (userName.isEmpty()) {
            userName = "Sample User";
        }
        // iText is the upper-cased first letter. The icon colour is the name's hash modulo the
        // palette size, so a name keeps one colour; for example, hash -7 with 5 colours gives
        // index 2.
        String iText = userName.substring(0, 1).toUpperCase();
        ((MaterialLetterIcon) holder.binding.cardView).setShapeColor(
                colors[Math.abs(userName.hashCode()) % colors.length]);
        ((MaterialLetterIcon) holder.binding. cardView).setLetter(userName);

        // Rebuilds the name with its first letter in capitals, so "user" becomes "User". The span
        // below covers exactly this length.
        userName = iText + userName.substring(1, userName.length());
        String finalMsg = userName + " " + ((String) rowObject.get(2));
        final SpannableString myText = new SpannableString(finalMsg);
        Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/SF-UI-Display_Bold_Cyrillic.otf");
        // The custom typeface covers characters 0 up to the name's length, leaving the space and
        // the appended text in the default face.
        myText.setSpan(new CustomTypefaceSpan("", myTypeface), 0, userName.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tv = (TextView) holder.binding. viewMoreLayout;
        tv.setText(myText);

        TextView messageText = (TextView) holder.binding.showMoreText;
        messageText.setText((String) rowObject.get(0));

        ((TableRow) holder.binding. showMoreIcon).setOnClickListener(new OptionClickListener2(this, position, holder,item));
    }


    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.disc_notification_list_item, parent, false);
        // missingId follows each lookup, so the exception below names the first required child
        // view that is absent.
        int missingId = R.id.bind_ian_mli_initial;
        MaterialLetterIcon initialIcon = (MaterialLetterIcon) ViewBindings.findChildViewById(view, R.id.bind_ian_mli_initial);
        if (initialIcon != null) {
            missingId = R.id.bind_ian_tr_container;
            TableRow containerRow = (TableRow) ViewBindings.findChildViewById(view, R.id.bind_ian_tr_container);
            if (containerRow != null) {
                // The original background is saved here because selection colours overwrite it on
                // reused holders, and rows at or after answeredCount need it restored.
                containerRow.setTag(R.id.bind_ian_tr_container, containerRow.getBackground() == null
                        ? null : containerRow.getBackground().getConstantState());
                missingId = R.id.bind_ian_tv_action;
                TextView actionText = (TextView) ViewBindings.findChildViewById(view, R.id.bind_ian_tv_action);
                if (actionText != null) {
                    missingId = R.id.bind_ian_tv_time;
                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.bind_ian_tv_time);
                    if (timeText != null) {
                        ShowMoreBinding binding = new ShowMoreBinding((RelativeLayout) view, initialIcon,
                                containerRow, actionText, timeText, 0);
                        return new NotificationViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ShowMoreBinding binding;

        public NotificationViewHolder(ShowMoreBinding binding) {
            super(binding.getContainer());
            this.binding = binding;
        }
    }
}
