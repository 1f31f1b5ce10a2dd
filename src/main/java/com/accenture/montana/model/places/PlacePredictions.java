package com.accenture.montana.model.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This model holds the results of the place autocomplete REST call.
 */
public class PlacePredictions {

    @SerializedName("predictions")
    @Expose
    private List<Prediction> predictions = null;

    /**
     *
     * @return
     * The predictions
     */
    public List<Prediction> getPredictions() {
        return predictions;
    }

}
