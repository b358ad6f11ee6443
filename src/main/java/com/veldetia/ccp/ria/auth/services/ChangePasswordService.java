package com.veldetia.ccp.ria.auth.services;

import com.veldetia.ccp.ria.auth.VeldetiaSecurityUtils;
import com.google.inject.persist.Transactional;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.representation.Form;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is responsible for proxying password change operation to user management service.
 */
@Path("changepassword")
@Consumes({ MediaType.APPLICATION_JSON })
@Produces({ MediaType.APPLICATION_JSON })
public class ChangePasswordService {

    private static final Logger log = LoggerFactory.getLogger(ChangePasswordService.class.getName());

    // Shared across all requests and created lazily on first use under the class lock, so every
    // caller reuses one configured Jersey client.
    private static Client client = null;

    /**
     * Method for updating a password from form data.
     *
     * @param userName        Username (account name) of the user
     * @param passwordOld    The old password
     * @param passwordNew   The newly saved password
     */
    @POST
    @Transactional
    @Consumes({ MediaType.APPLICATION_FORM_URLENCODED })
    @Produces({ MediaType.APPLICATION_JSON })
    public Response updateFromForm(
            @FormParam("username") String userName,
            @FormParam("password-old") String passwordOld,
            @FormParam("password-new") String passwordNew,
            @Context HttpServletRequest request) throws URISyntaxException {

        // The caller's cookies are forwarded with this call, so user management checks the same
        // session that made this request.
        ClientResponse umResponse = makeRequestToUsermanagement(request, passwordOld, passwordNew, userName);

        // The body is read once, before the status is checked, so both the success and the error
        // branches can use the extracted message.
        String responseBody = umResponse.getEntity(String.class);
        String responseMessage = "";
        JSONObject obj = null;
        try {
            // if one cannot parse an JSON object, it's likely that the message is just plain text.
            obj = new JSONObject(responseBody);
            responseMessage = obj.getString("message");
        } catch (JSONException e) {
            responseMessage = responseBody;
        }

        // Only an exact 200 counts as success; any other 2xx falls to the generic error. The
        // session flag is stored as the string "false", not a Boolean.
        if (Response.Status.OK.getStatusCode() == umResponse.getStatus()) {
            Subject subject = SecurityUtils.getSubject();
            subject.getSession().setAttribute("SESSION_FORCE_PASSWORD_CHANGE", "false");

            return Response.ok().build();
        } else if (Response.Status.BAD_REQUEST.getStatusCode() == umResponse.getStatus()) {
            // Messages are matched against user management's exact wording; if that wording
            // changes, the case falls through to the generic error below.
            if (responseMessage.equals("Old password is not valid.")) {
                throw new IllegalArgumentException(responseMessage);
            } else if (responseMessage.equals("User tried to check someone else's password and is not admin user.")) {
                throw new IllegalArgumentException("You can only change your own password.");
            } else if (responseMessage.equals("No entity found for query")) {
                throw new IllegalArgumentException("User was not found from the database. You can only change your own password.");
            } else if (responseMessage.contains("Password is too weak")) {
                throw new IllegalArgumentException(responseMessage);
            }
            throw new IllegalArgumentException("Unhandled error happened while trying to change the password. Check your input values and try again, and contact the administrator if problems persist.");
        } else {
            throw new IllegalArgumentException("Unhandled error happened while trying to change the password. Check your input values and try again, and contact the administrator if problems persist.");
        }
    }

    /**
     * This builds the URI that is sent proxied to our actual usermanagement service.
     *
     * @param req    The HttpServletRequest object whose port and scheme are used when no redirect URL is configured.
     * @return URI    The URI that was built based on input parameters, configuration from JVM properties etc.
     */
    private URI getUserManagementURI(HttpServletRequest req) throws URISyntaxException {
        String usermanagementServicePath = "/usermanagement/api/password/update";
        String uriString;

        String serverName;

        // Same JVM property as CurrentUserService, so both proxies target the same user management
        // base URL.
        uriString = System.getProperty(CurrentUserService.REDIRECT_URL_JVM_OPTION);
        if (uriString == null) {
            // no redirect URL configured, so use the local host's canonical name
            try {
                serverName = InetAddress.getLocalHost().getCanonicalHostName();
            } catch (UnknownHostException e) {
                log.error("Could not resolve hostname for the server. Does it have a valid ip->hostname mapping? Error message was: " + e.getMessage());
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
            log.debug("Resolved URI of change password service as " + serviceUri);
            return serviceUri;
        } catch (URISyntaxException e) {
            log.error("Could not parse URI from " + uriString + " when changing password.");
            throw new IllegalArgumentException("Internal server error occurred. Contact administrators for help.", e);
        }
    }

    /**
     * Makes a call to actual usermanagement service.
     *
     * @param request        Original request that contains the cookies
     * @param passOld        Old password
     * @param passNew        New password
     * @param uname            Username of the person for whom the password is changed
     * @return ClientResponse    REST-compliant response object
     */
    private ClientResponse makeRequestToUsermanagement(HttpServletRequest request, String passOld, String passNew, String uname) throws URISyntaxException {
        URI userManagementURI = getUserManagementURI(request);

        Cookie[] cookieJar = VeldetiaSecurityUtils.extractCookies(request);

        // Locking on the class ensures that concurrent first requests create only one client.
        synchronized (ChangePasswordService.class) {
            if (client == null) {
                ClientConfig config = new DefaultClientConfig();
                config.getFeatures().put("com.sun.jersey.api.json.POJOMappingFeature", true);
                config.getClasses().add(JacksonJsonProvider.class);
                client = Client.create(config);
            }
        }

        WebResource authenticationService = client.resource(userManagementURI);

        // These field names match the form parameters that updateFromForm accepts.
        Form passwordForm = new Form();
        passwordForm.add("password-new", passNew);
        passwordForm.add("password-old", passOld);
        passwordForm.add("username", uname);

        WebResource.Builder builder = authenticationService.getRequestBuilder();

        // Requests with no cookies, and null entries in the array, are simply skipped, so the post
        // is sent without those cookies.
        if (cookieJar != null && cookieJar.length > 0) {
            for (Cookie c : cookieJar) {
                if (c != null) {
                    builder = builder.cookie(c);
                }
            }
        }

        // post the form
        return builder.accept(MediaType.APPLICATION_JSON_TYPE).type(MediaType.APPLICATION_FORM_URLENCODED_TYPE).post(ClientResponse.class, passwordForm);
    }
}
