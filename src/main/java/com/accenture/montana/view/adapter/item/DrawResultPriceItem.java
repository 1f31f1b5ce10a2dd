/*
 * Binds a scheduled draw into a draw result row. It shows the title, the player's entry count and
 * the total entry count, and the draw date reformatted for display. The subtitle goes in the price
 * field, the price text goes in the details field, and the price field is made visible.
 */
package com.accenture.montana.view.adapter.item;

import android.view.View;

import com.accenture.montana.model.draw.item.ScheduledDraw;
import com.accenture.montana.util.DateParser;
import com.accenture.montana.view.adapter.DrawResultAdapter;

public class DrawResultPriceItem extends DrawResultModel<DrawResultAdapter.ViewHolder, ScheduledDraw> {

    public DrawResultPriceItem(ScheduledDraw model) {
        super(model);
    }

    @Override
    public void bindViewHolder(DrawResultAdapter.ViewHolder viewHolder) {
        ScheduledDraw draw = getModel();

        DateParser parser = DateParser.of(draw.getName());
        // The name must match MM/dd/yyyy HH:mm in 24-hour time; the h and a fields turn an hour of
        // 18:30 into 6:30 PM and 00:05 into 12:05 AM.
        String datetime = parser.parseWithPattern("MM/dd/yyyy HH:mm").formatWithPattern("MMMM dd',' yyyy 'at' h':'mm a");

        viewHolder.name.setText(draw.getTitle());
        viewHolder.entryCount.setText(String.valueOf(draw.getYourEntryCount()));
        viewHolder.totalCount.setText(String.valueOf(draw.getTotalEntryCount()));
        viewHolder.drawDate.setText(datetime);
        viewHolder.drawPrice.setText(String.valueOf(draw.getSubtitle()));
        viewHolder.drawDetails.setText(draw.getPrice());
        viewHolder.drawPrice.setVisibility(View.VISIBLE);
    }

}
