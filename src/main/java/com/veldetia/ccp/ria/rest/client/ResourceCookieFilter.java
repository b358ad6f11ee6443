package com.veldetia.ccp.ria.rest.client;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;

import java.util.List;

import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.HttpHeaders;

/**
 * Client filter that sends the given cookies with every request of the
 * resource it is added to.
 */
public class ResourceCookieFilter extends ClientFilter {

    private final List<Cookie> cookies;

    public ResourceCookieFilter(List<Cookie> cookies) {
        this.cookies = cookies;
    }

    @Override
    public ClientResponse handle(ClientRequest request) throws ClientHandlerException {
        for (Cookie cookie : cookies) {
            // One Cookie header is added per cookie. Headers are added, not replaced, so cookies
            // already on the request stay.
            request.getHeaders().add(HttpHeaders.COOKIE, cookie);
        }
        // The request must be passed on, or the call never reaches the server.
        return getNext().handle(request);
    }
}
