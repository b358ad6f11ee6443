package com.veldetia.ccp.ria.auth.filters.actions;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * A logout step that sees only the request and response. No subject is passed in.
 */
public interface LogoutAction {
    /**
     * Perform additional logout operations defined by concrete implementation.
     */
    boolean doLogout(ServletRequest request, ServletResponse response) throws Exception;
}
