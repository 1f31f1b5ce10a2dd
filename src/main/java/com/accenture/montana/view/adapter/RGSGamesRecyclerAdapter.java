/*
 * Lists operator games in a lobby, one row per game. Each row has a remotely loaded thumbnail,
 * plus a title and a description given as HTML. The owner supplies the list through setGames and
 * the image base URL once in the constructor, and taps go to a GameClickListener.
 */
package com.accenture.montana.view.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.model.game.OperatorGame;
import com.intralot.montana.app.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RGSGamesRecyclerAdapter extends RecyclerView.Adapter<RGSGamesRecyclerAdapter.ViewHolder> {

    private Activity activity;
    private GameClickListener listener;
    private List<OperatorGame> games;
    private String baseUrl;

    public RGSGamesRecyclerAdapter(Activity activity, GameClickListener listener, String baseUrl) {
        this.activity = activity;
        this.listener = listener;
        this.baseUrl = baseUrl;
        games = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rgs_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final OperatorGame game = games.get(position);

        // Rows alternate background by parity: even positions get colorPrimary, odd ones
        // colorPrimaryLight.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.itemView.setBackgroundResource(R.color.colorPrimary);
        } else {
            holder.itemView.setBackgroundResource(R.color.colorPrimaryLight);
        }

        // The thumbnail path is appended to baseUrl with spaces encoded, so "big win.png" becomes
        // "big%20win.png"; other characters are left as they are.
        String imageUrl = baseUrl + game.thumbnail.replaceAll(" ", "%20");

        // Picasso shows the launcher icon until the image arrives and scales the image to the
        // lobby image dimensions.
        Picasso.with(activity)
                .load(imageUrl)
                .placeholder(R.mipmap.ic_launcher)
                .resizeDimen(R.dimen.rgs_lobby_image_width, R.dimen.rgs_lobby_image_height)
                .into(holder.imageViewGameIcon);

        // Name and description may carry HTML markup, which fromHtml renders into styled text.
        holder.textViewGameTitle.setText(Html.fromHtml(game.operatorGameName));
        holder.textViewGameDesc.setText(Html.fromHtml(game.operatorGameDescription));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row was bound.
                listener.onGameClick(holder.getAdapterPosition(), game);
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void setGames(List<OperatorGame> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview_game_icon)
        ImageView imageViewGameIcon;

        @BindView(R.id.textview_game_title)
        TextView textViewGameTitle;

        @BindView(R.id.textview_game_desc)
        TextView textViewGameDesc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface GameClickListener {
        void onGameClick(int position, OperatorGame game);
    }
}
