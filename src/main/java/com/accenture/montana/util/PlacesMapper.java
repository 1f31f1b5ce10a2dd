/*
 * Turns a PlacePredictions result into one PlaceAddress per prediction, kept in the same order,
 * copying the ids plus main and secondary text.
 */
package com.accenture.montana.util;

import com.accenture.montana.model.places.PlaceAddress;
import com.accenture.montana.model.places.PlacePredictions;
import com.accenture.montana.model.places.Prediction;

import java.util.ArrayList;
import java.util.List;

public class PlacesMapper {
    public static List<PlaceAddress> toPlaceAddresses(PlacePredictions predictions) {
        List<PlaceAddress> places = new ArrayList<>();
        // An empty predictions list yields an empty result list.
        for (Prediction prediction : predictions.getPredictions()) {
            PlaceAddress placeAddress = new PlaceAddress();
            // id and placeId carry the prediction's ids, not display text.
            placeAddress.setId(prediction.getId());
            placeAddress.setPlaceId(prediction.getPlaceId());
            // Both display strings come from the prediction's structured formatting.
            placeAddress.setMainText(prediction.getStructuredFormatting().getMainText());
            placeAddress.setSecondaryText(prediction.getStructuredFormatting().getSecondaryText());
            places.add(placeAddress);
        }

        return places;
    }

}
