/*
 * Holds a presenter together with the host that built it. The activity constructor leaves fragment
 * null, and the fragment constructor leaves activity null, so subclasses must check which one is
 * set.
 */
package com.ixnorel.pocketrubbing.base;

import com.ixnorel.pocketrubbing.presenter.BasePresenter;

public class BasePresenterImpl {
    protected BasePresenter presenter;
    protected BaseActivity activity;
    protected BaseFragment fragment;

    public BasePresenterImpl(BaseActivity activity, BasePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public BasePresenterImpl(BaseFragment mFragment, BasePresenter mPresenter) {
        this.fragment=mFragment;
        this.presenter = mPresenter;
    }

}
