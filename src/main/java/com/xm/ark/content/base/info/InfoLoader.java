/*
 * The contract for loaders that give, for a placement id, either an info-feed Fragment or its data
 * through a native listener, plus a fallback loader that does nothing.
 */
package com.xm.ark.content.base.info;

import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.ContentLoader;
import com.xm.ark.content.base.ContentType;

public interface InfoLoader extends ContentLoader {
    Fragment loadFragment(String arkPlace);

    void loadData(String arkPlace, InfoNativeListener nativeListener);

    /**
     * Reports ContentType.UNKNOWN and returns a new empty Fragment each call. loadData and
     * onDestroy do nothing, so the listener is never called.
     */
    final class SimpleLoader implements InfoLoader {
        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public Fragment loadFragment(String arkPlace) {
            Fragment fragment = new Fragment();
            return fragment;
        }

        @Override
        public void loadData(String arkPlace, InfoNativeListener nativeListener) {
        }

        @Override
        public void onDestroy() {
        }
    }

}
