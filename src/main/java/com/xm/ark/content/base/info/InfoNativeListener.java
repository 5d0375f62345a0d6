package com.xm.ark.content.base.info;

/**
 * An empty interface that declares no methods.
 */
public interface InfoNativeListener {
}
