package com.ixnorel.pocketrubbing.views.statuesLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnorel.pocketrubbing.R;

/**
 * Shows a loading, empty or error layout in place of a content view, and the content again. The
 * content view is swapped in its parent, taking the same place and layout params, so it must
 * already have a parent when the manager is built. The status layouts are inflated on first use;
 * the status_retry button of the empty and error layouts reports to the click listener.
 */
public class StatusLayoutManager {
    private final View contentView;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final OnStatusChildClickListener listener;
    private View currentView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    private StatusLayoutManager(Builder builder) {
        contentView = builder.contentView;
        parent = (ViewGroup) contentView.getParent();
        layoutParams = contentView.getLayoutParams();
        listener = builder.listener;
        currentView = contentView;
    }

    public void showLoadingLayout() {
        if (loadingView == null) {
            loadingView = inflate(R.layout.layout_status_loading);
        }
        show(loadingView);
    }

    public void showEmptyLayout() {
        if (emptyView == null) {
            emptyView = inflate(R.layout.layout_status_empty);
            emptyView.findViewById(R.id.status_retry).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmptyChildClick(v);
                }
            });
        }
        show(emptyView);
    }

    public void showErrorLayout() {
        if (errorView == null) {
            errorView = inflate(R.layout.layout_status_error);
            errorView.findViewById(R.id.status_retry).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onErrorChildClick(v);
                }
            });
        }
        show(errorView);
    }

    public void showSuccessLayout() {
        show(contentView);
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(contentView.getContext()).inflate(layoutId, parent, false);
    }

    private void show(View view) {
        if (view == currentView) {
            return;
        }
        int index = parent.indexOfChild(currentView);
        parent.removeViewAt(index);
        parent.addView(view, index, layoutParams);
        currentView = view;
    }

    public static class Builder {
        private final View contentView;
        private OnStatusChildClickListener listener;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
