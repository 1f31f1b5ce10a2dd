/*
 * Lists retailers with name, address and call and navigate buttons, and keeps at most one retailer
 * selected by id. Each row's text and buttons are filled by RetailerBinder, and the row is marked
 * selected when its id matches selectedRetailerId. Tapping a row toggles that selection, redraws
 * every row and reports the tap to the ModelListener, which also receives the button taps.
 * Replacing the list resets the selection.
 */
package com.accenture.montana.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.model.retailer.Retailer;
import com.accenture.montana.view.callback.ModelListener;
import com.intralot.montana.app.android.R;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class RetailerRecyclerAdapter extends RecyclerView.Adapter<RetailerRecyclerAdapter.ViewHolder> {

    /**
     * Null marks that no retailer is selected, so the reference comparisons against it act as null
     * checks.
     */
    public static final String NO_SELECTION = null;
    private String selectedRetailerId = NO_SELECTION;
    private List<Retailer> retailers;
    private ModelListener<Retailer> listener;

    public RetailerRecyclerAdapter(List<Retailer> retailers, ModelListener<Retailer> listener) {
        this.retailers = retailers;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_retailer, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Retailer retailer = retailers.get(position);

        if (retailer == null) {
            return;
        }

        RetailerBinder.create(holder)
                .withRetailer(retailer)
                .withListener(listener)
                .bind();


        // Runs on every bind, so a recycled row drops or takes the selected state of the retailer
        // it now shows.
        updateSelection(retailer.getRetailerId(), holder.rootView);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = retailer.getRetailerId();
                // Tapping the selected retailer clears the selection, and tapping any other
                // selects it, which deselects the previous one. Every row is rebound because two
                // rows can change.
                selectedRetailerId = isSelected(id) ? NO_SELECTION : id;
                notifyDataSetChanged();
                // The position passed is the one captured at bind time.
                listener.onItemChanged(position, retailer);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor or setRetailers can store, counts as empty.
        return retailers == null ? 0 : retailers.size();
    }
    //FIXME if list is reloaded retailer selection is lost

    private boolean isSelected(String id) {
        // True only when something is selected and its id equals the given one, so a null id never
        // matches.
        return (selectedRetailerId != NO_SELECTION && selectedRetailerId.equals(id));
    }

    public void setRetailers(List<Retailer> retailers) {
        selectedRetailerId = NO_SELECTION;
        this.retailers = retailers;
        notifyDataSetChanged();
    }

    private void updateSelection(String id, View view) {
        // Without an id, the view's selected flag is not touched.
        if (id != null) {
            view.setSelected(id.equals(selectedRetailerId));
        }
    }

    public void setSelectedRetailerId(String selectedRetailerId) {
        // Passing the current id changes nothing and skips the redraw. Passing null while a
        // retailer is selected clears the selection.
        if (!isSelected(selectedRetailerId)) {
            this.selectedRetailerId = selectedRetailerId;
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_retail_name)
        TextView retailerName;
        @BindView(R.id.text_address)
        TextView addressName;

        @BindView(R.id.button_navigate)
        FancyButton navigateButton;

        @BindView(R.id.button_call)
        FancyButton callButton;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Fills one row's text and buttons for a retailer and acts as the click listener of both
     * buttons. The retailer must be set before bind, which reads its address, and the listener
     * before any button tap.
     */
    private static class RetailerBinder implements View.OnClickListener {

        private ViewHolder holder;
        private Retailer retailer;
        private ModelListener<Retailer> listener;

        public static RetailerBinder create(ViewHolder holder) {
            return new RetailerBinder(holder);
        }

        private RetailerBinder(ViewHolder holder) {
            this.holder = holder;
        }

        public RetailerBinder withRetailer(Retailer retailer) {
            this.retailer = retailer;
            return this;
        }

        public RetailerBinder withListener(ModelListener<Retailer> listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The call button is reported as onItemDeselected and the navigate button as
            // onItemSelected.
            if (view == holder.callButton) {
                listener.onItemDeselected(retailer);
            } else if (view == holder.navigateButton) {
                listener.onItemSelected(retailer);
            }
        }

        public void bind() {
            String address = holder.addressName.getContext()
                    .getString(R.string.format_retailer_address,
                            retailer.getAddress(),
                            retailer.getCity());

            holder.retailerName.setText(retailer.getRetailerName());
            holder.addressName.setText(address);
            holder.callButton.setOnClickListener(this);
            holder.navigateButton.setOnClickListener(this);

            // When the phone is null or empty, INVISIBLE hides the call button but keeps its space
            // in the layout.
            holder.callButton.setVisibility(!hasPhone() ? View.INVISIBLE : View.VISIBLE);
        }

        private boolean hasPhone(){
            return retailer.getPhone() != null && !retailer.getPhone().isEmpty();
        }
    }
}
