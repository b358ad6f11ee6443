/*
 * Base for login actions that gives subclasses an injected Guava EventBus and a helper for logging
 * an error.
 */
package com.veldetia.ccp.ria.auth.filters.actions;

import com.google.common.eventbus.EventBus;

import javax.inject.Inject;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractLoginAction implements LoginAction {
    @Inject
    protected EventBus eventBus;
    
    private Logger logger = LoggerFactory.getLogger(AbstractLoginAction.class);

    protected void onLogoutException(final String errorMessage, final Exception ex, final ServletRequest request, final ServletResponse response) 
            throws Exception {
        // With a null exception only the message is logged, without a stack trace; the request and
        // response go unused and nothing is rethrown.
        if (ex != null) {
            logger.error(errorMessage, ex);
        } else {
            logger.error(errorMessage);
        }
    }
}
