/*
 * Lists MovieData entries with one row layout, building every MovieViewHolder with the same
 * display-mode flag.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.MovieViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.MovieData;

import java.util.List;

public class MovieAdapter extends AbstractAdapter<MovieData> {

    /**
     * Set once in the constructor and never changed here, so all holders from one adapter share a
     * mode; switching mode needs a new adapter.
     */
    private boolean isBigMode;

    public MovieAdapter(List<MovieData> infos, boolean isBigMode) {
        super(infos);
        this.isBigMode = isBigMode;
    }

    @Override
    public BaseHolder<MovieData> getHolder(View v, int viewType) {
        return new MovieViewHolder(v, isBigMode);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_movie;
    }
}
