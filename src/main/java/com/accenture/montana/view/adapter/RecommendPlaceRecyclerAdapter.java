/*
 * Shows suggested places as rows of main and secondary text. A tapped place is reported, with its
 * position, to an optional IndexedListener through onItemChanged.
 */
package com.accenture.montana.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.model.places.PlaceAddress;
import com.accenture.montana.view.callback.IndexedListener;
import com.intralot.montana.app.android.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendPlaceRecyclerAdapter extends RecyclerView.Adapter<RecommendPlaceRecyclerAdapter.RecommendPlaceViewHolder> {

    private List<PlaceAddress> places;
    /**
     * May stay null, in which case taps are ignored.
     */
    private IndexedListener<PlaceAddress> listener;

    public RecommendPlaceRecyclerAdapter() {
        places = new ArrayList<>();
    }

    /**
     * Copies the given places into the adapter's own list, so later changes to the caller's list
     * do not show until this is called again.
     */
    public void setPlaces(List<PlaceAddress> places) {
        this.places.clear();
        this.places.addAll(places);
        notifyDataSetChanged();
    }

    public void setListener(IndexedListener<PlaceAddress> listener) {
        this.listener = listener;
    }

    public static class RecommendPlaceViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView mainText;
        private TextView secondText;

        public RecommendPlaceViewHolder(View itemView) {
            super(itemView);
            // Views are found by id directly; the root view is the one that takes taps.
            root = itemView.findViewById(R.id.recomment_place_root);
            mainText = itemView.findViewById(R.id.recomment_place_main_text);
            secondText = itemView.findViewById(R.id.recomment_place_second_text);
        }

    }


    @Override
    public RecommendPlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recommend_place_item, parent, false);
        return new RecommendPlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecommendPlaceViewHolder holder, final int position) {
        final PlaceAddress place = places.get(position);
        holder.mainText.setText(place.getMainText());
        holder.secondText.setText(place.getSecondaryText());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                // The position passed is the one from bind time.
                if (listener != null) {
                    listener.onItemChanged(position, place);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return places.size();
    }
}
