/*
 * Serves GET requests on "current" by fetching the current user's record from a user management
 * endpoint, then overwriting its username, permissions, internal flag and full name with values
 * from VeldetiaSecurityUtils. The endpoint URI comes from a JVM system property when one is set.
 * Otherwise it is built from the local host's canonical name and the incoming request's scheme and
 * port. The incoming request's cookies are copied onto the outgoing call through a filter, and one
 * Jersey client with Jackson JSON support, held in a static field, serves all calls.
 */
package com.veldetia.ccp.ria.auth.services;

import com.veldetia.ccp.ria.auth.VeldetiaSecurityUtils;
import com.veldetia.ccp.ria.rest.client.ResourceCookieFilter;
import com.veldetia.ccp.ria.value.CurrentUserValue;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MediaType;

import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("current")
public class CurrentUserService {

    /**
     * When set, this property's value is the base URL that the user management path is appended
     * to, here and in ChangePasswordService; when it is unset, the local-host fallback is used.
     */
    public static final String REDIRECT_URL_JVM_OPTION = "com.veldetia.ccp.proxy.service.redirect.url";

    private static final Logger log = LoggerFactory.getLogger(CurrentUserService.class.getName());

    /**
     * The static initializer calls getClient while the field is still null, so the client is built
     * once, when the class loads.
     */
    private static Client client = getClient();

    /**
     * Creates the client only when the field is null, so later calls return the same instance; the
     * POJO mapping feature and JacksonJsonProvider let responses be read directly into
     * CurrentUserValue.
     */
    private static Client getClient() {
        if (client == null) {
            ClientConfig config = new DefaultClientConfig();
            config.getFeatures().put("com.sun.jersey.api.json.POJOMappingFeature", true);
            config.getClasses().add(JacksonJsonProvider.class);
            client = Client.create(config);
        }
        return client;
    }

    @GET
    @Produces({MediaType.APPLICATION_JSON})
    public CurrentUserValue getCurrentUserData(@Context HttpServletRequest req) throws Exception {

        // The remote data is fetched first, so the local security values set next overwrite
        // whatever those fields held in the response; after a 404 this starts from an empty
        // CurrentUserValue.
        CurrentUserValue currentUser = fetchUserData(req);

        currentUser.setUsername(VeldetiaSecurityUtils.getUserName());
        currentUser.setPermissions(VeldetiaSecurityUtils.getUserPermissions());
        currentUser.setInternal(VeldetiaSecurityUtils.isUserManagementUser());
        currentUser.setFullName(VeldetiaSecurityUtils.getUserFullName());

        return currentUser;
    }

    private URI getUserManagementURI(HttpServletRequest req) {
        String usermanagementServicePath = "/usermanagement/api/users/current";
        String uriString;

        String serverName;

        uriString = System.getProperty(REDIRECT_URL_JVM_OPTION);
        if (uriString == null) {
            // no redirect URL configured, so use the local host's canonical name
            try {
                serverName = InetAddress.getLocalHost().getCanonicalHostName();
            } catch (UnknownHostException e) {
                log.error("Could not resolve hostname for the server. Does it have a valid ip->hostname mapping? Error message was: " + e.getMessage());
                // A host name that cannot be resolved ends the request with an unchecked exception
                // instead of falling back to another address.
                throw new IllegalArgumentException("Could not resolve hostname for the server. This is probably an incorrect server configuration. Contact administrators for help.", e);
            }
            int serverPort = req.getServerPort();

            String protocol = req.isSecure() ? "https" : "http";

            uriString = protocol + "://" + serverName + ":" + serverPort + usermanagementServicePath;
        } else {
            // take the slash away so we don't end up with doubles if need be
            uriString = uriString + (uriString.endsWith("/") ? usermanagementServicePath.substring(1) : usermanagementServicePath);
        }

        try {
            URI serviceUri = new URI(uriString);
            log.debug("Resolved URI of current user service as " + serviceUri);
            return serviceUri;
        } catch (URISyntaxException e) {
            log.error("Could not parse URI from " + uriString + " when fetching current user's information.");
            // The checked URISyntaxException is wrapped, so callers of this method only see
            // unchecked exceptions.
            throw new IllegalArgumentException("Internal server error occurred. Contact administrators for help.", e);
        }
    }

    /**
     * Sends a JSON GET and maps failures by status: 404 yields an empty value, 401 and any other
     * status throw IllegalArgumentException. Any other exception from the call is wrapped the same
     * way.
     */
    private CurrentUserValue fetchUserData(HttpServletRequest req) {
        URI uri = getUserManagementURI(req);
        WebResource currentUserWebResource = createCurrentUserWebResource(req, uri);

        try {
            return currentUserWebResource.accept(MediaType.APPLICATION_JSON_TYPE)
                    .type(MediaType.APPLICATION_JSON_TYPE)
                    .get(CurrentUserValue.class);
        } catch (UniformInterfaceException e) {
            // when user management is not found, an empty value is returned and filled with the locally known data
            if (e.getResponse().getStatus() == 404) {
                log.warn("Could not fetch current user's information from user management with URI " + uri + ". Check that user management is running correctly if you are not running in development mode. Returning all known data.");
                // Returning an empty value lets getCurrentUserData still fill in the locally known
                // fields.
                return new CurrentUserValue();
            } else if (e.getResponse().getStatus() == 401) {
                log.warn("User tried to access the current user service without being authorized.");
                throw new IllegalArgumentException("Access denied to current user service.", e);
            } else {
                log.error("An error occurred while fetching current user's information from user management with URI " + uri + ". Check server log files for more details.");
                throw new IllegalArgumentException("An error occurred while fetching current user's information from user management. Please contact administrators.", e);
            }
        } catch (Exception e) {
            log.error("An unhandled error occurred while fetching current user's information from user management with URI " + uri + ". Check server log files for more details. Exception message is: " + e.getMessage());
            throw new IllegalArgumentException("An error occurred while fetching current user's information from user management. Please contact administrators.", e);
        }
    }

    /**
     * Each call builds a new WebResource on the shared client and adds the cookie filter to that
     * resource rather than to the client.
     */
    private WebResource createCurrentUserWebResource(HttpServletRequest req, URI uri) {
        WebResource webResource = getClient().resource(uri);

        List<Cookie> delegatedCookies = new ArrayList<Cookie>();
        if (req.getCookies() != null) {
            for (javax.servlet.http.Cookie c : req.getCookies()) {
                // Only the name and value are copied, so path, domain and other attributes of the
                // servlet cookie are dropped; when the request has no cookies, the filter gets an
                // empty list.
                delegatedCookies.add(new Cookie(c.getName(), c.getValue()));
            }
        }
        webResource.addFilter(new ResourceCookieFilter(delegatedCookies));
        return webResource;
    }

}
