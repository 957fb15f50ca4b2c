/*
 * Keeps one shared instance that creates the three tab fragments lazily and switches which one is
 * visible inside a fragment transaction the caller supplies. initFragment stores that transaction,
 * hides the fragment shown last, then gets the new one through one of the three getters. A getter
 * creates its fragment and adds it to the stored transaction only the first time; later switches
 * just hide and show it. The stored transaction and the showing fragment are shared state, so on a
 * fresh instance initFragment must run before any getter.
 */
package com.ixnorel.pocketrubbing.utils;

import androidx.fragment.app.FragmentTransaction;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.fragment.BookFragment;
import com.ixnorel.pocketrubbing.fragment.GetWordFragment;
import com.ixnorel.pocketrubbing.fragment.MineFragment;

public class MainFragmentFactory {

    private BaseFragment mShowingFragment;

    private MainFragmentFactory() {
        // 私有化构造函数，以便保证其单一实例的特性
    }

    private static MainFragmentFactory mInstance;

    public static MainFragmentFactory getInstance() {
        // The outer null test skips the lock once the instance exists; the inner test stops two
        // threads that both passed the outer test from each creating an instance.
        if (mInstance == null) {
            synchronized (MainFragmentFactory.class) {
                if (mInstance == null)
                    mInstance = new MainFragmentFactory();
            }
        }
        return mInstance;
    }

    /**
     * Hides the current fragment and shows the selected one in the caller's transaction; the
     * caller commits it. Only page 0, 1 and 2 switch tabs. Any other value leaves
     * mShowingFragment unchanged, so the same fragment is hidden and shown again.
     */
    public FragmentTransaction initFragment(int page,FragmentTransaction ft) {
        mFragmentTransaction = ft;
        // On the first call nothing is showing yet, so there is nothing to hide.
        if (mShowingFragment != null) {
            mFragmentTransaction.hide(mShowingFragment);
        }
        switch (page) {
            case 0:
                mShowingFragment = getHomeFragment();
                break;
            case 1:
                mShowingFragment = getCommunityFragment();
                break;
            case 2:
                mShowingFragment = getMineFragment();
                break;
        }
        mFragmentTransaction.show(mShowingFragment);
        return mFragmentTransaction;
    }

    /**
     * These public fields live as long as the singleton, so each fragment is added to R.id.content
     * once and reused on every later switch.
     */
    public BookFragment bookFragment;

    public GetWordFragment getWordFragment;

    public MineFragment mineFragment;

    private FragmentTransaction mFragmentTransaction;

    /**
     * Adds to whichever transaction initFragment stored last, so that transaction must be
     * committed for the new fragment to appear.
     */
    public BookFragment getHomeFragment() {
        if (bookFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (bookFragment == null) {
                    bookFragment = new BookFragment();
                    mFragmentTransaction.add(R.id.content, bookFragment);
                }
            }
        }
        return bookFragment;
    }

    public GetWordFragment getCommunityFragment() {
        if (getWordFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (getWordFragment == null) {
                    getWordFragment = new GetWordFragment();
                    mFragmentTransaction.add(R.id.content, getWordFragment);
                }
            }
        }
        return getWordFragment;
    }

    public MineFragment getMineFragment() {
        if (mineFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mFragmentTransaction.add(R.id.content, mineFragment);
                }
            }
        }
        return mineFragment;
    }

    /**
     * Returns the current field without creating anything, so it is null until getMineFragment has
     * run.
     */
    public MineFragment getMineFragments() {
        return mineFragment;
    }
}
