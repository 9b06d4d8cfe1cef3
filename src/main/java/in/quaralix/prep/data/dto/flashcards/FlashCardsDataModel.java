package in.quaralix.prep.data.dto.flashcards;

import bg.k_2;

/**
 * Each field is named differently from its k_2 name only in case-free form; all three stay null
 * until set.
 */
public class FlashCardsDataModel {

    @k_2(name = "meaning")
    private String meaning;
    @k_2(name = "message")
    private String message;
    @k_2(name = "word")
    private String word;

    public String getMeaning() {
        return meaning;
    }

    public String getMessage() {
        return message;
    }

    public String getWord() {
        return word;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
