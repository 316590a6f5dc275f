package com.taobao.kepler.dal.contentprovider.exception;

/**
 * Unchecked error of the data layer: a failed entity mapping or an unexpected result.
 */
public class DataAccessException extends RuntimeException {

    public DataAccessException(String message) {
        super(message);
    }

    public DataAccessException(Throwable cause) {
        super(cause);
    }
}
