/*
 * Content kinds; only UNKNOWN is defined.
 */
package com.xm.ark.content.base;

public enum ContentType {
    UNKNOWN
}
