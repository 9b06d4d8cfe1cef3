/*
 * Moshi response that wraps a list of flash cards under data, with an auth flag that defaults to
 * "-1" and a ctinfo map.
 */
package in.quaralix.prep.data.dto.flashcards;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

public class FlashCardsModel {

    /**
     * getData returns null when the JSON has no data key.
     */
    @Json(name = "data")
    private List<FlashCardsDataModel> data = null;
    @Json(name = "auth")
    public String isAuthenticated = "-1";
    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    public List<FlashCardsDataModel> getData() {
        return data;
    }

    public void setData(List<FlashCardsDataModel> data) {
        this.data = data;
    }
}
