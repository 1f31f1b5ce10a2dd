/*
 * Shows alerts in a RecyclerView, one row each, with a read or unread icon, a title, a timestamp
 * and an HTML body that expands and collapses. setAlerts swaps in a new list and redraws every
 * row. onBindViewHolder fills a recycled holder from the alert at its position, turns bare and
 * anchored web addresses into WebUrlSpans, and attaches fresh click handlers. Expanded state is
 * kept in a map keyed by alert id, which bind, the row click and the collapse button all share, so
 * it outlives recycling and list replacement. Delete, forward and expand changes go to the
 * AlertActionListener; the adapter never removes alerts itself.
 */
package com.accenture.montana.view.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.model.Alert;
import com.accenture.montana.util.DateFormats;
import com.accenture.montana.util.WebUrlSpan;
import com.accenture.montana.view.custom.TransparentButton;
import com.intralot.montana.app.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AlertsRecyclerAdapter extends RecyclerView.Adapter<AlertsRecyclerAdapter.ViewHolder> {

    /**
     * Holds the list passed to setAlerts itself, not a copy; starts empty so getItemCount is 0
     * before the first setAlerts.
     */
    private List<Alert> alerts;
    private Activity activity;
    private AlertActionListener listener;
    /**
     * Keyed by alert id; an absent key means collapsed, and entries stay even after their alert
     * leaves the list.
     */
    private HashMap<String, Boolean> expandedStates;

    /**
     * The activity is handed to every WebUrlSpan built in onBindViewHolder.
     */
    public AlertsRecyclerAdapter(AlertActionListener listener, Activity activity) {
        this.activity = activity;
        this.listener = listener;
        alerts = new ArrayList<>();
        expandedStates = new HashMap<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_alert, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Alert alert = alerts.get(position);
        // For an id never toggled, get returns null, which setExpanded treats as collapsed.
        // Setting this on every bind undoes whatever body visibility the recycled row had from
        // another alert.
        holder.setExpanded(expandedStates.get(alert.getId()));

        if (alert.isRead()) {
            holder.imageViewAlertIsRead.setImageResource(R.drawable.icon_alert_read);
        } else {
            holder.imageViewAlertIsRead.setImageResource(R.drawable.icon_alert_unread);
        }

        holder.textViewAlertTitle.setText(alert.getTitle());

        // The timestamp is read as milliseconds since the epoch, as the Date(long) constructor
        // expects.
        Date date = new Date(alert.getTimestamp());
        holder.textViewAlertTimestamp.setText(DateFormats.formatLong(date));

        String alertBody = alert.getBody();

        // A null or empty body becomes "-", so the expanded body never shows as a blank line.
        if (TextUtils.isEmpty(alertBody)) {
            alertBody = "-";
        }

        // Html.fromHtml returns a Spanned, which is copied here so spans can be added and removed
        // below.
        Spannable htmlText = new SpannableString(Html.fromHtml(alertBody));

        // Marks bare web addresses in the text with URLSpans, which the loop below then replaces.
        // Linkify drops the URLSpans already there (the HTML anchors), so it marks a copy, and only
        // the addresses outside an anchor are taken over.
        Spannable webUrls = new SpannableString(htmlText);
        Linkify.addLinks(webUrls, Linkify.WEB_URLS);
        for (URLSpan span : webUrls.getSpans(0, webUrls.length(), URLSpan.class)) {
            int from = webUrls.getSpanStart(span);
            int to = webUrls.getSpanEnd(span);
            if (htmlText.getSpans(from, to, URLSpan.class).length == 0) {
                htmlText.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // make links clickable
        int end = htmlText.length();
        // The array is fixed before the loop, so the WebUrlSpans added inside it are not visited
        // again.
        URLSpan[] spans = htmlText.getSpans(0, end, URLSpan.class);
        for (URLSpan span : spans) {
            // Each URLSpan is replaced by a WebUrlSpan over the same range with the same URL, and
            // the original is removed so only the new span answers a tap.
            htmlText.setSpan(
                    new WebUrlSpan(span.getURL(), activity),
                    htmlText.getSpanStart(span),
                    htmlText.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            htmlText.removeSpan(span);
        }

        // Without LinkMovementMethod, taps on the spans in a TextView do not reach them.
        holder.textViewAlertBody.setMovementMethod(LinkMovementMethod.getInstance());
        holder.textViewAlertBody.setText(htmlText, TextView.BufferType.SPANNABLE);

        // Set alternate colors for rows
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.itemView.setBackgroundResource(R.color.colorPrimary);
        } else {
            holder.itemView.setBackgroundResource(R.color.colorPrimaryLight);
        }

        // The handlers are rebuilt on each bind and capture this alert and holder, so a recycled
        // row always acts on the alert it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first click on an id stores true, and each later click flips it: absent,
                // then true, then false, then true.
                if (expandedStates.containsKey(alert.getId())) {
                    expandedStates.put(alert.getId(), !expandedStates.get(alert.getId()));
                } else {
                    expandedStates.put(alert.getId(), true);
                }

                boolean isExpanded = expandedStates.get(alert.getId());
                holder.setExpanded(isExpanded);

                // The position is read at click time, so it reflects any shifts since the row was
                // bound.
                listener.onAlertExpandChanged(holder.getAdapterPosition(), alert, isExpanded);
            }
        });

        holder.buttonAlertDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAlertDelete(alert);
            }
        });

        holder.buttonAlertCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the row click, this always collapses and does not call the listener.
                expandedStates.put(alert.getId(), false);
                holder.setExpanded(false);
            }
        });

        holder.buttonAlertForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAlertForward(alert);
            }
        });
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    /**
     * notifyDataSetChanged rebinds every row. expandedStates is kept, so an alert whose id appears
     * in the new list keeps its expanded state.
     */
    public void setAlerts(List<Alert> alerts) {
        this.alerts = alerts;
        notifyDataSetChanged();
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor and cleared by the
     * generated binding's unbind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview_alert_isread)
        ImageView imageViewAlertIsRead;

        @BindView(R.id.textview_alert_title)
        TextView textViewAlertTitle;

        @BindView(R.id.textview_alert_timestamp)
        TextView textViewAlertTimestamp;

        @BindView(R.id.button_alert_delete)
        TransparentButton buttonAlertDelete;

        @BindView(R.id.container_body)
        LinearLayout containerBody;

        @BindView(R.id.textview_alert_body)
        TextView textViewAlertBody;

        @BindView(R.id.button_alert_collapse)
        TransparentButton buttonAlertCollapse;

        @BindView(R.id.button_alert_forward)
        TransparentButton buttonAlertForward;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        /**
         * Takes a Boolean so raw map lookups can be passed in; null and false both hide the body
         * with GONE, so it takes no space.
         */
        public void setExpanded(Boolean isExpanded) {
            if (isExpanded != null && isExpanded) {
                containerBody.setVisibility(View.VISIBLE);
            } else {
                containerBody.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter only reports these actions; the listener decides what deleting, forwarding or
     * expanding means.
     */
    public interface AlertActionListener {

        void onAlertExpandChanged(int position, Alert alert, boolean isExpanded);

        void onAlertDelete(Alert alert);

        void onAlertForward(Alert alert);
    }
}
