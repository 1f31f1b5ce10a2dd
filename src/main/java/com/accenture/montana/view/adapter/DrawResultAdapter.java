/*
 * Lists draw results in a RecyclerView, where each row's details text is toggled by tapping either
 * the row or its collapse button. Each DrawResultModel writes its own values into the holder
 * through bindViewHolder. The adapter then applies the expanded state, the icon and an alternating
 * background, and attaches one shared click listener. Expanded state lives in a map keyed by model
 * id, so it follows the item across recycling and list updates. setItems diffs the old and new
 * lists with DiffUtil and dispatches only the changes.
 */
package com.accenture.montana.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.util.ListUtils;
import com.accenture.montana.view.adapter.item.DrawResultModel;
import com.accenture.montana.view.custom.TransparentButton;
import com.intralot.montana.app.android.R;

import java.util.HashMap;
import java.util.List;

public class DrawResultAdapter
        extends RecyclerView.Adapter<DrawResultAdapter.ViewHolder> {

    /**
     * May be null from the constructor or setItems; DiffCallback counts a null list as empty.
     */
    private List<DrawResultModel> items;
    /**
     * Keyed by model id; absent or false means collapsed, and entries are never removed.
     */
    private HashMap<String, Boolean> expandedStates;

    public DrawResultAdapter(List<DrawResultModel> items) {
        this.items = items;
        this.expandedStates = new HashMap<>();
    }

    public void setItems(List<DrawResultModel> items) {
        // The diff must be computed while the old list is still held. It is dispatched after the
        // assignment so any rebinds read the new list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(this.items, items));
        this.items = items;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_draw_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DrawResultModel item = items.get(position);
        // The model fills the holder first, and applyState below then sets the details visibility,
        // the icon and the background.
        item.bindViewHolder(holder);

        final String name = item.getModelId();
        applyState(holder, position, name);
        // The same listener goes on both views, so a tap on either toggles the state exactly once.
        View.OnClickListener listener = createClickListener(name, holder, position);
        holder.collapseButton.setOnClickListener(listener);
        holder.parent.setOnClickListener(listener);
    }

    /**
     * Runs on every bind so a recycled holder shows this item's visibility, icon and background,
     * not the previous row's.
     */
    private void applyState(ViewHolder holder, int position, final String name) {
        setDetailsVisible(isExpanded(name), holder);
        holder.collapseButton.setIconResource(isExpanded(name) ? R.drawable.icon_alert_collapse : R.drawable.icon_alert_expand);
        int background = backgroundFor(position);
        holder.parent.setBackgroundResource(background);
    }

    private View.OnClickListener createClickListener(final String name, final ViewHolder holder, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick();
            }

            private void handleClick() {
                // updateIcon reads the state that toggleExpanded just stored, so swapping the two
                // calls would show the old icon.
                toggleExpanded();
                updateIcon();
            }

            private void updateIcon() {
                int drawableResource = isExpanded(name)
                        ? R.drawable.icon_alert_collapse
                        : R.drawable.icon_alert_expand;
                final Drawable drawable = ContextCompat.getDrawable(holder.collapseButton.getContext(), drawableResource);
                holder.collapseButton.setIconResource(drawable);
            }

            private void toggleExpanded() {
                // For an id never seen, isExpanded is false, so true is stored, the details show
                // and the collapse icon follows.
                final boolean expanded = !isExpanded(name);
                expandedStates.put(name, expanded);
                setDetailsVisible(expanded, holder);
            }
        };
    }

    private void setDetailsVisible(boolean visible, ViewHolder holder) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        holder.drawDetails.setVisibility(visibility);
    }

    private boolean isExpanded(String name) {
        final Boolean expanded = expandedStates.get(name);
        return expanded != null && expanded;
    }

    /**
     * Even positions get colorLightBlack and odd ones colorPrimary; for example, position 3 gives
     * colorPrimary.
     */
    private int backgroundFor(int position) {
        return position % 2 == 0
                ? R.color.colorLightBlack
                : R.color.colorPrimary;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(items)
                ? 0
                : items.size();
    }

    /**
     * The fields are public so model classes can write them in bindViewHolder.
     */
    public static class ViewHolder
            extends RecyclerView.ViewHolder {

        @BindView(R.id.text_draw_name)
        public TextView name;

        @BindView(R.id.text_your_entry_count)
        public TextView entryCount;

        @BindView(R.id.text_total_entry_count)
        public TextView totalCount;

        @BindView(R.id.text_draw_date)
        public TextView drawDate;

        @BindView(R.id.text_draw_price)
        public TextView drawPrice;

        @BindView(R.id.button_draw_collapse)
        public TransparentButton collapseButton;

        @BindView(R.id.text_draw_details)
        public TextView drawDetails;

        @BindView(R.id.item_draw_result_background)
        public View parent;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * The values a draw row displays; isSameAs is for telling whether two items refer to the same
     * draw.
     */
    public interface DrawItem {

        String getName();

        int getYourEntryCount();

        int getTotalEntryCount();

        String getDate();

        String getPrice();

        boolean isSameAs(DrawItem item);
    }

    /**
     * Adds a subtitle to the basic draw values.
     */
    public interface DetailedDrawItem
            extends DrawItem {

        String getSubtitle();
    }

    /**
     * areItemsTheSame uses isSameModel for identity and areContentsTheSame uses equals. An item
     * that is the same but not equal is rebound in place rather than removed and reinserted.
     */
    public static class DiffCallback extends DiffUtil.Callback {

        /**
         * Either list may be null; the size methods then report 0, so DiffUtil never asks for
         * items from a null list.
         */
        private List<DrawResultModel> oldItems;
        private List<DrawResultModel> newItems;

        public DiffCallback(List<DrawResultModel> oldItems, List<DrawResultModel> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems == null ? 0 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems == null ? 0 : newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Matching models are treated as the same row, so DiffUtil can detect moves and
            // in-place changes instead of removals and inserts.
            return oldItems.get(oldItemPosition).isSameModel(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }
    }
}
