package com.accenture.montana.view.adapter.item;

import android.view.View;

import com.accenture.montana.model.draw.DrawResult;
import com.accenture.montana.util.DateParser;
import com.accenture.montana.view.adapter.DrawResultAdapter;

public class DrawResultItem extends DrawResultModel<DrawResultAdapter.ViewHolder, DrawResult> {
    public DrawResultItem(DrawResult model) {
        super(model);
    }

    @Override
    public void bindViewHolder(DrawResultAdapter.ViewHolder viewHolder) {
        // The date string must match MM/dd/yyyy HH:mm, 24-hour. It is shown as the full month name,
        // day, year, "at", then hour:minute with AM/PM.
        final DrawResult draw = getModel();

        DateParser parser = DateParser.of(draw.getName());
        String datetime = parser.parseWithPattern("MM/dd/yyyy HH:mm").formatWithPattern("MMMM dd',' yyyy 'at' h':'mm a");

        viewHolder.name.setText(draw.getDrawName());
        viewHolder.entryCount.setText(String.valueOf(draw.getYourEntryCount()));
        viewHolder.totalCount.setText(String.valueOf(draw.getTotalEntryCount()));
        viewHolder.drawDate.setText(datetime);
        viewHolder.drawDetails.setText(draw.getPrice());
        // This view holder is also bound by DrawResultPriceItem, which makes the price visible, so
        // a recycled row must hide it again here.
        viewHolder.drawPrice.setVisibility(View.GONE);
    }

}
