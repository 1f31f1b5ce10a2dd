/*
 * Shows saved playslips as rows and tracks which of them are picked for grouping. setPlayslips
 * sorts the incoming coupons and replaces the list. onBindViewHolder fills each row and wires its
 * three buttons to the SlipActionListener. A row tap toggles the coupon in a selection map keyed
 * by coupon id, but only while the owning PlayslipsFragment reports grouping mode. The SlipLimit
 * caps how many coupons may be selected and is told when a tap is refused, and getSelectedSlips
 * reads the map back against the current list.
 */
package com.accenture.montana.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.model.GameType;
import com.accenture.montana.model.coupon.PlayslipResponse;
import com.accenture.montana.model.coupon.PlayslipResponse.Coupon;
import com.accenture.montana.util.DateFormats;
import com.accenture.montana.view.fragment.PlayslipsFragment;
import com.intralot.montana.app.android.R;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class PlayslipsRecyclerAdapter extends RecyclerView.Adapter<PlayslipsRecyclerAdapter.ViewHolder> {

    private List<Coupon> slips;
    /**
     * Maps coupon id to a selected flag. An id can map to false after being toggled off, so a
     * missing key and false both mean not selected. setPlayslips does not clear it, so picks
     * survive a reload for coupons whose ids remain.
     */
    private HashMap<Integer, Boolean> selection;
    private PlayslipsFragment fragment;
    private SlipActionListener listener;
    private SlipLimit slipLimit;

    public PlayslipsRecyclerAdapter(PlayslipsFragment fragment, SlipActionListener listener, SlipLimit limit) {
        this.fragment = fragment;
        this.listener = listener;
        slips = new ArrayList<>();
        selection = new HashMap<>();
        // A null limit falls back to DefaultSlipLimit: a cap of 2000 and a callback that does
        // nothing.
        slipLimit = limit == null ? new SlipLimit.DefaultSlipLimit() : limit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_saved_slip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Coupon coupon = slips.get(position);

        // Numbering is one-based: the row at adapter position 0 shows "1".
        holder.textViewIndex.setText(String.valueOf(holder.getAdapterPosition() + 1));

        // If no GameType matches the barcode, the icon is cleared.
        GameType gameType = GameType.fromCode(coupon.barcode);

        if(gameType != null) {
            holder.imageViewIcon.setImageResource(gameType.getIconRes());
        } else {
            holder.imageViewIcon.setImageDrawable(null);
        }

        try {
            // The coupon name is read as epoch milliseconds. A name that is not a whole number
            // leaves the date blank instead of failing the bind.
            Date date = new Date(Long.parseLong(coupon.name));
            holder.textViewDate.setText(DateFormats.formatNumeric(date));
        } catch (NumberFormatException e) {
            holder.textViewDate.setText("");
        }

        // The view, edit and delete buttons pass the coupon captured at bind time to
        // onPlayslipSelected, onPlayslipClicked and onPlayslipDeleteRequested respectively.
        holder.buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlayslipSelected(coupon);
            }
        });

        holder.buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlayslipClicked(coupon);
            }
        });

        holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlayslipDeleteRequested(coupon);
            }
        });

        // Selection state is reapplied on every bind because a recycled holder keeps the
        // background of the coupon it showed before.
        holder.setSelected(selection.get(coupon.id));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment.isGroupingMode()) {

                    // Turning a coupon on needs fewer than the limit already selected. With a
                    // limit of 2 and two selected, tapping a third calls onGroupingLimitReached
                    // and leaves it off. Turning a selected coupon off is refused only while the
                    // count exceeds the limit, so at exactly 2 selected the tap clears it.
                    if (selection.containsKey(coupon.id)) {
                        if (selection.get(coupon.id)) {
                            if (countSelected() > slipLimit.getGroupLimit()) {
                                slipLimit.onGroupingLimitReached();
                                return;
                            }
                        } else {
                            if (countSelected() >= slipLimit.getGroupLimit()) {
                                slipLimit.onGroupingLimitReached();
                                return;
                            }
                        }
                        selection.put(coupon.id, !selection.get(coupon.id));
                    } else {
                        if (countSelected() >= slipLimit.getGroupLimit()) {
                            slipLimit.onGroupingLimitReached();
                            return;
                        }
                        selection.put(coupon.id, true);
                    }
                    boolean isSelected = selection.get(coupon.id);
                    holder.setSelected(isSelected);
                }
            }
        });
    }

    /**
     * Counts the true values in the selection map, with false and null counting as zero. An empty
     * map yields the default 0 because reduce then emits nothing.
     */
    private int countSelected() {
        return io.reactivex.Observable.fromIterable(selection.values()).map(new Function<Boolean, Integer>() {
            @Override
            public Integer apply(Boolean selected) throws Exception {
                return selected != null && selected ? 1 : 0;
            }
        }).reduce(new io.reactivex.functions.BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer sum, Integer count) throws Exception {
                return sum + count;
            }
        }).blockingGet(0);
    }

    @Override
    public int getItemCount() {
        return slips.size();
    }

    public void setPlayslips(PlayslipResponse playslips) {
        if (playslips.playslips != null && playslips.playslips.coupons != null) {
            // Sorts the response's own list in place by name in descending string order. For names
            // with the same number of digits the larger number comes first, so "200" sorts before
            // "150". The adapter then keeps that same list, not a copy.
            Collections.sort(playslips.playslips.coupons, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByName((Coupon) o1, (Coupon) o2);
                }

                public int compareByName(Coupon o1, Coupon o2) {
                    return o2.name.compareTo(o1.name);
                }
            });

            slips = playslips.playslips.coupons;
            notifyDataSetChanged();
        } else {
            // A response without playslips or coupons empties the current list rather than keeping
            // the old rows.
            clearSlips();
        }
    }

    private void clearSlips() {
        slips.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, so all backgrounds return to the unselected colour.
     */
    public void clearSelection() {
        selection.clear();
        notifyDataSetChanged();
    }

    /**
     * Walks the current list rather than the map. The result therefore follows list order and
     * skips ids that are selected but no longer listed.
     */
    public ArrayList<Coupon> getSelectedSlips() {
        ArrayList<Coupon> selectedCoupons = new ArrayList<>();

        for (Coupon coupon : slips) {
            if (selection.containsKey(coupon.id) && selection.get(coupon.id)) {
                selectedCoupons.add(coupon);
            }
        }
        return selectedCoupons;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_slip)
        LinearLayout containerSlip;

        @BindView(R.id.textview_index)
        TextView textViewIndex;

        @BindView(R.id.imageview_icon)
        ImageView imageViewIcon;

        @BindView(R.id.textview_date)
        TextView textViewDate;

        @BindView(R.id.button_view)
        FancyButton buttonView;

        @BindView(R.id.button_edit)
        FancyButton buttonEdit;

        @BindView(R.id.button_delete)
        FancyButton buttonDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Null and false both give the colorPrimary background; only true gives colorLightBlack.
         */
        public void setSelected(Boolean isSelected) {
            if (isSelected != null && isSelected) {
                containerSlip.setBackgroundResource(R.color.colorLightBlack);
            } else {
                containerSlip.setBackgroundResource(R.color.colorPrimary);
            }
        }
    }


    /**
     * Lets the owner set the group selection cap and react when a tap would go past it.
     */
    public interface SlipLimit {

        int getGroupLimit();

        void onGroupingLimitReached();

        public static class DefaultSlipLimit implements SlipLimit {

            @Override
            public int getGroupLimit() {
                return 2000;
            }

            @Override
            public void onGroupingLimitReached() {
                //do nothing
            }
        }
    }

    public interface SlipActionListener {

        void onPlayslipClicked(Coupon coupon);

        void onPlayslipSelected(Coupon coupon);

        void onPlayslipDeleteRequested(Coupon coupon);
    }
}
