/*
 * Switches a book screen between six BookItemFragment tabs inside R.id.book_content, creating each
 * tab the first time it is chosen. initFragment hides the tab shown before, picks the tab for the
 * index and shows it, all on the transaction the caller passes in. A getter that has to create its
 * fragment adds it to that same transaction, so add, hide and show take effect together. Each tab
 * gets an "in_id" argument: index 0 gets -2, and index k from 1 to 5 gets the id of list entry
 * k-1. The getters use mFragmentTransaction, so initFragment must be called before any of them.
 */
package com.ixnorel.pocketrubbing.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.bean.TextTypeBean;
import com.ixnorel.pocketrubbing.fragment.BookItemFragment;

import java.util.List;

public class BookFragmentFactory {
    //单例模式
    private static BookFragmentFactory mInstance;
    //声明一个baseFragment，便于在切换时进行隐藏
    private BaseFragment mShowingFragment;
    private BookItemFragment KFragment,XFragment,CFragment,ZFragment,LFragment,allFragment;
    /**
     * Holds the transaction last passed to initFragment; the getters add newly created fragments
     * to it.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * The list passed in is stored as given, and ids are read from it only when a tab is first
     * created, so later changes to the list reach only tabs not created yet.
     */
    private List<TextTypeBean.DataBean> list;
    public BookFragmentFactory(List<TextTypeBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Nothing is committed here; the caller must commit the returned transaction for the hide, add
     * and show to happen.
     */
    public FragmentTransaction initFragment(int index, FragmentTransaction fragmentTransaction) {
        mFragmentTransaction = fragmentTransaction;
        if (mShowingFragment != null) {
            mFragmentTransaction.hide(mShowingFragment);
        }
        // An index outside 0 to 5 keeps the previous fragment, which was just hidden, as the one
        // shown again.
        switch (index) {
            case 0:
                mShowingFragment = getAllFragment();
                break;
            case 1:
                mShowingFragment = getKFragment();
                break;
            case 2:
                mShowingFragment = getXFragment();
                break;
            case 3:
                mShowingFragment = getCFragment();
                break;
            case 4:
                mShowingFragment = getZFragment();
                break;
            case 5:
                mShowingFragment = getLFragment();
                break;
        }
        mFragmentTransaction.show(mShowingFragment);
        return mFragmentTransaction;
    }

    public BookItemFragment getAllFragment() {
        //双重效验模式
        if (allFragment == null) {
            // The lock is the MainFragmentFactory class object, shared with any other code that
            // locks on it; the second null check inside it stops two callers from both creating
            // the fragment.
            synchronized (MainFragmentFactory.class) {
                if (allFragment == null) {
                    allFragment = new BookItemFragment();
                    Bundle bundle = new Bundle();
                    // -2 is used here in place of a list id; it is the same typeId value that
                    // HomeRubbingUtils checks to send item clicks to AuthorActivity.
                    bundle.putInt("in_id",-2);
                    allFragment.setArguments(bundle);
                    mFragmentTransaction.add(R.id.book_content, allFragment);
                }
            }
        }

        return allFragment;
    }

    public BookItemFragment getKFragment() {
        //双重效验模式
        if (KFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (KFragment == null) {
                    KFragment = new BookItemFragment();
                    Bundle bundle = new Bundle();
                    // If the list is too short for this tab, no "in_id" is put; with 3 entries,
                    // for example, the tabs at index 4 and 5 get empty arguments.
                    if (list.size()>0){
                        bundle.putInt("in_id",list.get(0).getId());
                    }
                    KFragment.setArguments(bundle);
                    mFragmentTransaction.add(R.id.book_content, KFragment);
                }
            }
        }

        return KFragment;
    }

    public BookItemFragment getXFragment() {
        //双重效验模式
        if (XFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (XFragment == null) {
                    XFragment = new BookItemFragment();
                    Bundle bundle = new Bundle();
                    if (list.size()>1){
                        bundle.putInt("in_id",list.get(1).getId());
                    }
                    XFragment.setArguments(bundle);
                    mFragmentTransaction.add(R.id.book_content, XFragment);
                }
            }
        }

        return XFragment;
    }

    public BookItemFragment getCFragment() {
        //双重效验模式
        if (CFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (CFragment == null) {
                    CFragment = new BookItemFragment();
                    Bundle bundle = new Bundle();
                    if (list.size()>2){
                        bundle.putInt("in_id",list.get(2).getId());
                    }
                    CFragment.setArguments(bundle);
                    mFragmentTransaction.add(R.id.book_content, CFragment);
                }
            }
        }

        return CFragment;
    }

    public BookItemFragment getZFragment() {
        //双重效验模式
        if (ZFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (ZFragment == null) {
                    ZFragment = new BookItemFragment();
                    Bundle bundle = new Bundle();
                    if (list.size()>3){
                        bundle.putInt("in_id",list.get(3).getId());
                    }
                    ZFragment.setArguments(bundle);
                    mFragmentTransaction.add(R.id.book_content, ZFragment);
                }
            }
        }

        return ZFragment;
    }

    public BookItemFragment getLFragment() {
        //双重效验模式
        if (LFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (LFragment == null) {
                    LFragment = new BookItemFragment();
                    Bundle bundle = new Bundle();
                    if (list.size()>4){
                        bundle.putInt("in_id",list.get(4).getId());
                    }
                    LFragment.setArguments(bundle);
                    mFragmentTransaction.add(R.id.book_content, LFragment);
                }
            }
        }

        return LFragment;
    }
}
