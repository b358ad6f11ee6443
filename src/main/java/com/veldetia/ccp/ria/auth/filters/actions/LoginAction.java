/*
 * Contract for one pluggable login step that receives the Shiro token and subject along with the
 * servlet request and response, returns a boolean and may throw any exception.
 */
package com.veldetia.ccp.ria.auth.filters.actions;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.subject.Subject;

public interface LoginAction {

    /**
     * Perform login operation defined by concrete implementation.
     */
    boolean doLogin(AuthenticationToken token, Subject subject, ServletRequest request, ServletResponse response) throws Exception;
}
