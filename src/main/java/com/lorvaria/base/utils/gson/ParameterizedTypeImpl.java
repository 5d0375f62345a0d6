/*
 * Describes the generic type List of one element class, so that a reflection-based reader such as
 * Gson can build a list of typed elements.
 */
package com.lorvaria.base.utils.gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;element class&gt;, for Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> elementClass;

    public ParameterizedTypeImpl(Class<?> elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null because List is a top-level type with no owner.
        return null;
    }
}
