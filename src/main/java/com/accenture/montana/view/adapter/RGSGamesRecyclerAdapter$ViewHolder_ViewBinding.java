/*
 * Connects an RGSGamesRecyclerAdapter.ViewHolder to the icon, title and description views of one
 * game row. unbind clears those fields and the stored holder.
 */
package com.accenture.montana.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class RGSGamesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RGSGamesRecyclerAdapter.ViewHolder target;

    public RGSGamesRecyclerAdapter$ViewHolder_ViewBinding(RGSGamesRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each view is looked up by id and cast to the given class; the quoted name labels the
        // error raised if it is missing.
        target.imageViewGameIcon = Utils.findRequiredViewAsType(source, R.id.imageview_game_icon, "field 'imageViewGameIcon'", ImageView.class);
        target.textViewGameTitle = Utils.findRequiredViewAsType(source, R.id.textview_game_title, "field 'textViewGameTitle'", TextView.class);
        target.textViewGameDesc = Utils.findRequiredViewAsType(source, R.id.textview_game_desc, "field 'textViewGameDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        RGSGamesRecyclerAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewGameIcon = null;
        target.textViewGameTitle = null;
        target.textViewGameDesc = null;
    }
}
