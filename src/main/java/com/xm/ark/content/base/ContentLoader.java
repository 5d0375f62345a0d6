/*
 * Contract for content loaders that report their type and release their resources.
 */
package com.xm.ark.content.base;

public interface ContentLoader {

    ContentType getType();

    void onDestroy();
}
