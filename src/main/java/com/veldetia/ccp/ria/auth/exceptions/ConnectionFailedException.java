package com.veldetia.ccp.ria.auth.exceptions;

import org.apache.shiro.authc.AuthenticationException;

/**
 * Thrown when the authentication source (the OpenAM server) could not be reached.
 */
public class ConnectionFailedException extends AuthenticationException {

    private static final long serialVersionUID = 1L;

    /**
     * As an AuthenticationException, an unreachable server surfaces in Shiro as a failed
     * authentication.
     */
    public ConnectionFailedException(String message) {
        super(message);
    }

    public ConnectionFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
