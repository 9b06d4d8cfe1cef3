package listeners;

import in.quaralix.prep.data.dto.home.EditextAnswerModel;

/** Told when the typed answer of a fill-in question changes or is submitted. */
public interface AnswerListener {
    void onAnswerChanged(EditextAnswerModel model);
}
