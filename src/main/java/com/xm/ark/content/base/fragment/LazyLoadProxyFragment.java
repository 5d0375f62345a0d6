/*
 * Holds the visible, prepared and first-load state for one fragment and decides when to call the
 * lazy hooks. lazyFetchData runs at most once: on the first check where the fragment is both
 * prepared and visible.
 */
package com.xm.ark.content.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * 懒加载
 */
public abstract class LazyLoadProxyFragment {

    public Boolean isVisible, isPrepared, isFirst;
    public Fragment fragment;

    {
        // This initializer runs before the constructor body, so the boxed flags are never null
        // when the conditions below unbox them.
        isVisible = isPrepared = false;
        isFirst = true;
    }

    public LazyLoadProxyFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void lazyFetchData();

    public abstract void onVisible();

    public abstract void onInvisible();

    public final void fetchDataIfReady() {
        // Clearing isFirst after the fetch means later visibility changes call only onVisible. For
        // example, hint true, then false, then true gives one fetch and two onVisible calls.
        if (isPrepared && isVisible && isFirst) {
            lazyFetchData();
            isFirst = false;
        }
    }

    public void setUserVisibleHint() {
        if (fragment.getUserVisibleHint()) {
            isVisible = true;
            // Before preparation, becoming visible is only recorded. The fetch check below still
            // runs, but it waits on isPrepared.
            if (isPrepared) {
                onVisible();
            }
            fetchDataIfReady();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public void onResume() {
        if (fragment.getUserVisibleHint()) {
            // This goes through the fragment's own setUserVisibleHint, so an override like
            // LazyLoadFragment's routes back into setUserVisibleHint here.
            fragment.setUserVisibleHint(true);
        }
    }

    public void onActivityCreated() {
        isPrepared = true;
    }
}
