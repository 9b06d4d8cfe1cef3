package quiz;

/** A screen that shows one quiz date at a time and is told which of its dates was picked. */
public interface QuizDateClickListener {
    void onDateClicked(int pos);
}
