/*
 * Represents one flash card as Moshi reads it: the JSON keys meaning, message and word fill three
 * private strings that are reached only through plain getters and setters. Any key missing from
 * the JSON leaves its field null.
 */
package in.quaralix.prep.data.dto.flashcards;

import com.squareup.moshi.Json;

public class FlashCardsDataModel {

    @Json(name = "meaning")
    private String meaning;
    @Json(name = "message")
    private String message;
    @Json(name = "word")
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
