package app.solution;

import app.dialogs.DatePickerDialog;

import java.util.List;

import quiz.QuizDateClickListener;

/** Hands the date picked in the date picker to the screen as its index in the screen's quiz dates. */
public final class QuizDateSelectionListener implements DatePickerDialog.OnDateSelectedListener {
    private final List<String> quizDates;
    private final QuizDateClickListener host;

    public QuizDateSelectionListener(List<String> quizDates, QuizDateClickListener host) {
        this.quizDates = quizDates;
        this.host = host;
    }

    @Override
    public void onDateSelected(String selectedDate) {
        int pos = quizDates.indexOf(selectedDate);
        if (pos >= 0) {
            host.onDateClicked(pos);
        }
    }
}
