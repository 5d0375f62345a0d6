/*
 * Contract for debug models that each give a long tag.
 */
package com.xm.ark.debugtools.model;

public interface DebugModel {

    long getDebugModelTag();
}
