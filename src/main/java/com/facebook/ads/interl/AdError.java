package com.facebook.ads.interl;

/**
 * An ad load failure in the mediation's own codes, whatever network it came from.
 */
public class AdError {
    /**
     * The mediation's own code; each network loader maps its codes to it.
     */
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
