/*
 * Callback for an asynchronous request: typed data on success, or a message on failure.
 */
package com.xm.ark.base.net;

public interface ICommonRequestListener<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
