/*
 * A Fragment base class that delays loading its data until the fragment is ready and visible, and
 * reports its lifecycle to the Sensors Data tracking helper. The view-created and activity-created
 * callbacks each set a flag. Whichever of the two runs second marks the proxy as prepared. Later
 * visibility hints, including the one onResume sends again, go through setUserVisibleHint to the
 * proxy. The proxy then calls lazyFetchData once, and calls onVisible or onInvisible as the hint
 * changes.
 */
package com.xm.ark.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * 懒加载 并支持 Log 统计.
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * Both flags must be true before the proxy counts as prepared. These two callbacks can run in
     * either order, so each one checks the other's flag.
     */
    private boolean viewCreated = false;
    private boolean activityCreated = false;

    /**
     * The anonymous proxy sends its abstract hooks back to this fragment's abstract methods, so
     * subclasses implement them only here.
     */
    private LazyLoadProxyFragment proxy = new LazyLoadProxyFragment(this) {
        @Override
        public void lazyFetchData() {
            LazyLoadFragment.this.lazyFetchData();
        }

        @Override
        public void onInvisible() {
            LazyLoadFragment.this.onInvisible();
        }

        @Override
        public void onVisible() {
            LazyLoadFragment.this.onVisible();
        }
    };

    @Keep
    public abstract void lazyFetchData();

    @Keep
    public abstract void onInvisible();

    @Keep
    public abstract void onVisible();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preparing the proxy does not fetch data on its own. The fetch waits for the next
        // setUserVisibleHint, which onResume sends when the hint is true.
        activityCreated = true;
        if (viewCreated) {
            proxy.onActivityCreated();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // proxy.onResume calls this fragment's setUserVisibleHint(true) when the hint is already
        // true. That call is what first runs lazyFetchData once the proxy is prepared.
        proxy.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (activityCreated) {
            proxy.onActivityCreated();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The proxy reads the hint back through getUserVisibleHint, so super must store it before
        // this call.
        proxy.setUserVisibleHint();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Hide and show changes are only tracked here; the proxy is not told, so onVisible and
        // onInvisible do not fire for them.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
