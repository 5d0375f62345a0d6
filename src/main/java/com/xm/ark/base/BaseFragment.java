/*
 * Base class for pages that inflates the subclass's layout and then runs the view and data setup
 * in order. It tracks its own destruction, so the shared loading dialog is shown only while the
 * host is alive and is dismissed on destroy. Subclasses can claim back presses by overriding
 * onBackPressed.
 */
package com.xm.ark.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page: inflates {@link #getLayoutId()}, then runs {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;
    private ProgressDialog mLoadingDialog;
    private boolean mDestroyed;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract String getStatisticsPageName();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the root view is stored, so both setup steps can use findViewById; initView
        // always comes before initData.
        initView();
        initData();
    }

    public View findViewById(int id) {
        // Searches only this fragment's views, and returns null before the view has been inflated.
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public boolean isDestroy() {
        // True once onDestroy has run, or when the host is gone or finishing; getActivity returns
        // null when the fragment is detached.
        return mDestroyed || getActivity() == null || getActivity().isFinishing();
    }

    public void showLoadingDialog() {
        if (isDestroy()) {
            return;
        }
        // Created lazily on the first show and reused for every later show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /** @return true when the page consumed the back press. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        // Dismisses a loading dialog that is still showing, so it does not outlive the page.
        hideLoadingDialog();
    }
}
