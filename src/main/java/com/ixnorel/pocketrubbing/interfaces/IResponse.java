/*
 * Declares an empty interface used as the response type; callBackInterceptor casts it to BaseBean.
 */
package com.ixnorel.pocketrubbing.interfaces;

public interface IResponse {
}
