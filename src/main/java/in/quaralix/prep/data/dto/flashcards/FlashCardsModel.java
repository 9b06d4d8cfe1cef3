package in.quaralix.prep.data.dto.flashcards;

import bg.k_2;

import java.util.List;
import java.util.Map;

public class FlashCardsModel {

    /**
     * data defaults to null, so getData() can return null; the ctinfo map also starts null.
     */
    @k_2(name = "data")
    private List<FlashCardsDataModel> data = null;
    @k_2(name = "auth")
    public String isAuthenticated = "-1";
    @k_2(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    public List<FlashCardsDataModel> getData() {
        return data;
    }

    public void setData(List<FlashCardsDataModel> data) {
        this.data = data;
    }
}
