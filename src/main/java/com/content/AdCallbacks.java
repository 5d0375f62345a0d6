/*
 * Declares the callback that receives the scene provider when an ad closes.
 */
package com.content;

import unnamed.AdSceneProvider;

public interface AdCallbacks {

    interface IAdListener {
        void onAdClosed(AdSceneProvider sceneProvider);
    }
}
