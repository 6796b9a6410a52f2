/*
 * Checked exception carrying an integer error code and optional text. The one-argument constructor
 * leaves errorText null, and neither constructor passes a message to Exception.
 */
package com.zenvafen.api.exception;

public class MyException extends Exception {
    private static final long serialVersionUID = 13242334542359L;

    private String errorText;

    private Integer errorCode;

    public MyException(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public MyException(Integer errorCode, String errorText) {
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    public String getErrorText() {
        return errorText;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
