/*
 * Base of most replies here; subclasses add fields, and all share one int code.
 */
package com.torrizo.shop.live.paramater;

import java.io.Serializable;

/**
 * Reply with a result code; 0 means success. Serializable so that replies passed as extras keep it.
 */
public class BaseRes implements Serializable {
    /**
     * 0 until set, the same value as success.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
