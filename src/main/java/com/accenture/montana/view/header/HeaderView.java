package com.accenture.montana.view.header;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.view.callback.MapProvider;

/**
 * A view with an arrow indicator above a list. It also provides a map.
 */
public interface HeaderView extends MapProvider {

    ImageView getArrowView();

    RecyclerView getRecyclerView();
}
