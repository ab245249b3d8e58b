/*
 * Carries one converted server answer: status code, message, typed data, error details and the raw
 * body text. The fields are public, with getters for the code and the raw body.
 */
package org.devio.hi.library.restful;

import java.util.Map;

public class HiResponse<T> {
    public int code;
    public String msg;
    public T data;
    public Map<Object, Object> errorData;
    public String rawData;

    public int getCode() {
        return code;
    }

    public String getRawData() {
        return rawData;
    }
}
