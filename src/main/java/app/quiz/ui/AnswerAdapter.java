/*
 * RecyclerView adapter for a question's answer rows. Text comes either from items, where each row
 * is a list of variants and answerIndex picks one, or from overrideList, whose strings are used
 * directly. Each string is URL-decoded as UTF-8 and parsed as HTML. getItemViewType picks one of
 * three layouts: a plain answer row, the selected-style row at editIndex, or a single free-text
 * row when items is empty. The free-text row reports typed text to the AnswerListener as a
 * non-final change on every edit, and as a final change on the keyboard Done action or the submit
 * button.
 */
package app.quiz.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.AppConstants;

import listeners.AnswerListener;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.home.EditextAnswerModel;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import viewholders.EditAnswerViewHolder;
import viewholders.SelectedAnswerViewHolder;
import viewholders.TextAnswerViewHolder;

public class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each inner list holds one or more text variants of an answer; when it has more than one,
     * answerIndex picks the variant.
     */
    public ArrayList<ArrayList<String>> items;
    public int answerIndex;
    /**
     * Row position drawn with the selected layout; a value outside the range of positions leaves
     * every row plain.
     */
    public int editIndex;
    public int questionId;
    /**
     * Restored into the free-text field on every bind.
     */
    public String savedAnswer;
    public AnswerListener listener;
    /**
     * When non-null, this list supplies both the row count and the row text instead of items.
     */
    public List<String> overrideList;


    public AnswerAdapter(ArrayList<ArrayList<String>> items, int editIndex, int answerIndex, int questionId, String savedAnswer, AnswerListener listener) {
        this.items = items;
        this.editIndex = editIndex;
        this.answerIndex = answerIndex;
        this.questionId = questionId;
        this.savedAnswer = savedAnswer;
        this.listener = listener;
    }

    /**
     * Leaves items, listener, savedAnswer and questionId at their defaults, so overrideList alone
     * drives the count and text.
     */
    public AnswerAdapter(List overrideList, int editIndex) {
        this.editIndex = editIndex;
        this.overrideList = overrideList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a plain answer, 1 the selected row, and any other value the editable row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_answer, parent, false);
            return new TextAnswerViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_answer_selected, parent, false);
            return new SelectedAnswerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowansweredttext, parent, false);
            return new EditAnswerViewHolder(view);

        }
    }

    @Override
    public int getItemCount() {
        // overrideList takes priority; when it is null, items must be non-null for the size call
        // below.
        if (overrideList != null) {
            return overrideList.size();
        }
        // An empty items list still yields one row, which getItemViewType turns into the free-text
        // row.
        if (items != null && items.size() == 0) {
            return 1;
        } else {
            return items.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // overrideList is not checked here, so in override mode with items null, the row at
        // editIndex still gets type 1.
        if (items != null && items.size() == 0) {
            return 2;
        } else {
            // Example: editIndex 2 gives type 1 at position 2 and type 0 at every other position.
            if (position == editIndex) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextAnswerViewHolder) {
            TextAnswerViewHolder vh = (TextAnswerViewHolder) holder;
            List<String> _overrideList = overrideList;
            try {
                if (_overrideList == null) {
                    // Android N (API 24) and later need the explicit FROM_HTML_MODE_LEGACY flag;
                    // older versions use the one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Example: variants ["a","b"] with answerIndex 1 show "b", while a
                        // one-item list ["a"] always shows "a". URL decoding turns '+' into a
                        // space and %xx escapes into characters. toString then drops HTML styling
                        // before trimming, unlike the override path, which keeps the styled text.
                        vh.answerText.setText(Html.fromHtml(URLDecoder.decode(items.get(position).size() > 1 ? items.get(position).get(answerIndex) : items.get(position).get(0), "UTF-8"), Html.FROM_HTML_MODE_LEGACY).toString().trim());
                    } else {
                        vh.answerText.setText(Html.fromHtml(URLDecoder.decode(items.get(position).size() > 1 ? items.get(position).get(answerIndex) : items.get(position).get(0), "UTF-8")).toString().trim());
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        vh.answerText.setText(Html.fromHtml(URLDecoder.decode(_overrideList.get(position), "UTF-8"), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        vh.answerText.setText(Html.fromHtml(URLDecoder.decode(_overrideList.get(position), "UTF-8")));
                    }
                }
            } catch (Exception e) {
                vh.answerText.setText("");
            }

            // The letter label is looked up outside the try, so position must stay below the
            // length of the label array.
            vh.indexLabel.setText(AppConstants.INSTANCE.getAlphabetLabels()[position]);
        }

        if (holder instanceof SelectedAnswerViewHolder) {
            SelectedAnswerViewHolder vh = (SelectedAnswerViewHolder) holder;
            List<String> _overrideList = overrideList;
            try {
                if (_overrideList == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        vh.answerText.setText(Html.fromHtml(URLDecoder.decode(items.get(position).size() > 1 ? items.get(position).get(answerIndex) : items.get(position).get(0), "UTF-8"), Html.FROM_HTML_MODE_LEGACY).toString().trim());
                    } else {
                        vh.answerText.setText(Html.fromHtml(URLDecoder.decode(items.get(position).size() > 1 ? items.get(position).get(answerIndex) : items.get(position).get(0), "UTF-8")).toString().trim());
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        vh.answerText.setText(Html.fromHtml(URLDecoder.decode(_overrideList.get(position), "UTF-8"), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        vh.answerText.setText(Html.fromHtml(URLDecoder.decode(_overrideList.get(position), "UTF-8")));
                    }
                }
            } catch (Exception ignore) {
                vh.answerText.setText("");
            }

            vh.indexLabel.setText(AppConstants.INSTANCE.getAlphabetLabels()[position]);
        } else if (holder instanceof EditAnswerViewHolder) {
            final EditAnswerViewHolder editHolder = (EditAnswerViewHolder) holder;
            // Done sends a final answer (flag true) and consumes the action; any other IME action
            // returns false so default handling continues.
            editHolder.answerEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (listener != null) {
                            listener.onAnswerChanged(new EditextAnswerModel(questionId, editHolder.answerEdit.getText().toString(), true));
                        }
                    } else {
                        return false;
                    }
                    return true;
                }
            });

            // A recycled holder may still carry the watcher from its previous bind, stored as a
            // tag; removing it prevents duplicate change reports.
            Object oldWatcher = editHolder.answerEdit.getTag(R.id.answserEditText);
            if (oldWatcher instanceof TextWatcher) {
                editHolder.answerEdit.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is reported with the flag false, marking it as not yet submitted.
                    if (listener != null) {
                        listener.onAnswerChanged(new EditextAnswerModel(questionId, editHolder.answerEdit.getText().toString(), false));
                    }
                }
            };
            editHolder.answerEdit.addTextChangedListener(watcher);
            // The new watcher is stored so the next bind of this holder can remove it.
            editHolder.answerEdit.setTag(R.id.answserEditText, watcher);

            editHolder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The submit button sends the same final answer as the Done key.
                        listener.onAnswerChanged(new EditextAnswerModel(questionId, editHolder.answerEdit.getText().toString(), true));
                    }
                }
            });

            editHolder.answerEdit.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    try {
                        if (v.getId() == R.id.answserEditText) {
                            // While the field is touched, the parent is told not to intercept the
                            // gesture; ACTION_UP releases it again.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            // Masking drops the pointer-index bits, so only the action kind is
                            // compared.
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_UP:
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                        }
                    } catch (Exception ignore) {
                    }

                    // Returning false lets the text field still handle the touch itself.
                    return false;
                }
            });

            // The watcher is already attached here, so this setText fires afterTextChanged and
            // reports the restored or empty text as a non-final change.
            if (savedAnswer != null && savedAnswer.length() > 0) {
                editHolder.answerEdit.setText(savedAnswer);
            } else {
                editHolder.answerEdit.setText("");
            }
        }
    }
}
