package com.xm.ark.content.base.info;

/**
 * Text size choices for info content; only NORMAL is defined.
 */
public enum InfoTextSize {
    NORMAL
}
