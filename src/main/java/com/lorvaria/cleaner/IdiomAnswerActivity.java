/*
 * Hosts the quiz fragment over the whole content area and lets the fragment handle back presses
 * first.
 */
package com.lorvaria.cleaner;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.support.functions.idiom_answer.IdiomAnswerFragment;

/**
 * Hosts the idiom quiz page.
 */
public class IdiomAnswerActivity extends FragmentActivity {

    private IdiomAnswerFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the fragment is added. After recreation the fragment manager restores
        // it, so it is only looked up again, which avoids adding a second copy.
        if (savedInstanceState == null) {
            mFragment = IdiomAnswerFragment.newInstance().showBackBtn(true);
            // commitNow attaches the fragment at once, so it is in place before any back press.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitNow();
        } else {
            mFragment = (IdiomAnswerFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when there is no fragment or the fragment did not consume the
        // press.
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
