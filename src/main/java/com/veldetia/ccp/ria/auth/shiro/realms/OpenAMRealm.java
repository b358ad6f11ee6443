package com.veldetia.ccp.ria.auth.shiro.realms;

import com.veldetia.ccp.ria.auth.exceptions.ConnectionFailedException;
import com.veldetia.ccp.ria.auth.shiro.OpenAMAccessToken;
import com.veldetia.ccp.ria.auth.shiro.realms.configuration.OpenAMRealmConfiguration;
import com.veldetia.ccp.ria.auth.shiro.realms.permission.WildcardSlashedPermission;
import com.veldetia.ccp.ria.auth.shiro.realms.permission.WildcardSlashedPermissionResolver;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonObject;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.HostAuthenticationToken;
import org.apache.shiro.authc.LockedAccountException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authc.credential.SimpleCredentialsMatcher;
import org.apache.shiro.authc.pam.UnsupportedTokenException;
import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.Permission;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.config.ConfigurationException;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.session.SessionException;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.Subject;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Authenticates and subsequently returns the Authorization information of user against the
 * remote OpenAM RESTFul services. Works in conjunction with corresponding anonymous
 * OpenAM filter to extract authentication information (OpenAM session and attributes 
 * containing user information such as permissions)
 * 
 */
public class OpenAMRealm extends AuthorizingRealm {

	/** Logger */
	private final Logger log = LoggerFactory.getLogger(OpenAMRealm.class.getCanonicalName());

    /** The OpenAM Configuration */
    OpenAMRealmConfiguration configuration;

    /** The OpenAM Get Factory */
    GetFromUriFactory factory;

    /** The RESTful authentication service resource */
    WebResource authenticationService;
    
    /**
     * Default constructor
     */
    OpenAMRealm() {
        setName("openAM-realm");
        // Tokens of other HostAuthenticationToken types still reach doGetAuthenticationInfo and
        // are rejected there.
        setAuthenticationTokenClass(HostAuthenticationToken.class);
        // With a cache manager present, authorization info is cached per principal. The attribute
        // query and the session writes in queryForAuthorizationInfo then run only on a cache miss.
        setCachingEnabled(true);

        // The stored credentials are the very ones the token carries (its password, or the OpenAM
        // token's own credentials). Matching is therefore an equality check on the same value, and
        // the real password check is done by OpenAM.
        setCredentialsMatcher(new SimpleCredentialsMatcher()); // no password hashing

        super.setPermissionResolver(new WildcardSlashedPermissionResolver());
    }

    /**
     * Constructor allows to set already existing Configuration
     * @param configuration - An instantiated OpenAM Configuration
     */
    OpenAMRealm(final OpenAMRealmConfiguration configuration) {
        this();
        this.configuration = configuration;
        try {
            initResources();
        } catch (final Exception e) {
            throw new RuntimeException("Failed to configure REST interfaces. Invalid URI parameter");
        }
    }

    /**
     * Constructor allows to configure the realm from URL
     * @param configuration Configuraton Properties Location
     */
    public OpenAMRealm(final URL configuration) {
        this(new OpenAMRealmConfiguration(configuration));
    }

    /**
	 * Additionally to standard initialization this method checks the configuration and creates the GET factory if required
	 */
    @Override
    public void onInit() {
        super.onInit();
        // The public constructors always set the configuration; only the no-argument constructor
        // leaves it null.
        if (configuration == null) {
            throw new ConfigurationException("Realm configuration not set in " + getName());
        } 

        // create an instance of the factory if was not passed in
        if (factory == null) {
            factory = new GetFromUriFactory() {

                @Override
                public GetFromUri createGetFromUri(URI uri) {
                    return new GetFromUri(uri);
                }
            };
        }
    }

    /**
     * Method called to initiate configuration of web resource clients
     * authenticationService URL will be used for authentication
     * @throws MalformedURLException 
     * @throws URISyntaxException 
     */
    public void initResources() throws MalformedURLException, URISyntaxException {
        final ClientConfig config = new DefaultClientConfig();
        config.getFeatures().put("com.sun.jersey.api.json.POJOMappingFeature", Boolean.TRUE);
        config.getClasses().add(JacksonJsonProvider.class);
        final Client client = Client.create(config);

        String configUrl = configuration.getRootURL().toString();
        // Keeps everything before "/identity/" and appends "/ccp/authenticate", so a root URL of
        // the form "X/identity/Y" gives "X/ccp/authenticate". If the root URL has no "/identity/"
        // segment, indexOf returns -1 and substring throws, which the configuration constructor
        // turns into a RuntimeException.
        configUrl = configUrl.substring(0, configUrl.indexOf("/identity/"));
        authenticationService = client.resource(new URI(configUrl + "/ccp/authenticate")); // Parse API URI from identity API URI
    }

    /**
     * Method gets the open AM authorization info from the user set in the principals
     * @param principals of current subject
     * {@inheritDoc}
     */
    @SuppressWarnings("deprecation")
    protected AuthorizationInfo doGetAuthorizationInfo(final PrincipalCollection principals) {
        try {
            return queryForAuthorizationInfo(principals);
        } catch (final IOException e) {
            throw new AuthorizationException("Failure during OpenAM query", e);
        } catch (final URISyntaxException e) {
            throw new AuthorizationException("Failure parsing OpenAM query URI", e);
        }
    }
    
    /**
     * Method invoked at the time of authentication subject providing login credentials
     * Handler for both supported username and password tokens
     * Handler for OpenAM access token (should be used in conjunction with anonymous filter)
     * {@inheritDoc}
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(final AuthenticationToken token) throws AuthenticationException {
        
        final AuthenticationInfo authenticationInfo;
        if (token instanceof UsernamePasswordToken) {
            authenticationInfo = authenticate((UsernamePasswordToken) token);
        } else if (token instanceof OpenAMAccessToken) {
            authenticationInfo = authenticateOpenAMAccessToken((OpenAMAccessToken) token);
        } else {
            throw new UnsupportedTokenException(
                    "Failure to identify Authentication Token :" + token.getClass().toString());
        }
        
        try {
            // Runs even for a null result; setUserinfoToSession returns at once in that case. Any
            // failure fetching user details fails the whole login, even after OpenAM accepted it.
            setUserinfoToSession(authenticationInfo);
        } catch (final Exception e) {
            log.error("Failed to set user information to session.");
            throw new AuthenticationException("Failed to set user information to session", e);
        }
        
        return authenticationInfo;
    }
    
    /**
     * Method invokes an HTTP GET method on the image of the users attributes
     * that seek to the result of the attributes as text and extracts all available roles in this case
     * @param principals containing the subjects access token hash
     * @return the subject's Authorisation Info
     */
    private AuthorizationInfo queryForAuthorizationInfo(final PrincipalCollection principals) throws IOException,
            URISyntaxException, AuthenticationException {
        final String tokenHash = (String) principals.getPrimaryPrincipal();
        log.info("[Platform] Invoking permission fetch from OpenAM");

        GetFromUri getFromUri = factory.createGetFromUri(configuration.getAttributesURI(tokenHash)).invoke();
        // A 401 means the remote OpenAM session is gone. The local subject is logged out so it
        // stops presenting the stale token hash, and Shiro's logout also calls onLogout here. A
        // SessionException is ignored because the local session may already be invalid. The caller
        // then gets an AuthenticationException, even though this runs during authorization.
        if (getFromUri.getResponseStatus().equals(Response.Status.UNAUTHORIZED)) {
            Subject subject = getCurrentSubject();
            try {
                log.error(String.format(
                        "[Platform] Invalid session. Probably, the remote session for user '%1$s' on the OpenAM was expired.",
                        subject.getPrincipal()));
                subject.logout();
            } catch (SessionException ise) {
            }
            throw new AuthenticationException("Invalid session");
        }

        final String responseBody = getFromUri.getResponseBody();
        // Each line of the attributes response is one "key=value" property. The same rows feed
        // both permission and role extraction.
        final List<String> rows = Arrays.asList(responseBody.split("\n"));
        final Set<String> permissions = extractPermissions(rows);
        final Set<String> roles = extractRoles(rows);

        final Set<Permission> wildcardPermissions = new HashSet<Permission>();
        for (String s : permissions) {
            wildcardPermissions.add(new WildcardSlashedPermission(s, false));
        }
        log.info("Current user has the following permissions: " + permissions.toString());
        log.info("Current user has the following roles: " + roles.toString());
        
        // At this point permissions and roles will be saved to session.
        setUserRolesPermissionsToSession(permissions, roles);

        final SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        // Permissions are given both as strings, resolved later through the slashed resolver, and
        // as objects already built.
        info.setStringPermissions(permissions);
        info.setObjectPermissions(wildcardPermissions);
        info.setRoles(roles);

        return info;
    }

    /**
     * method makes a POST to the OpenAM RESTful interface and returns an AuthenticationInfo, or
     * {@code null} if authentication is unsuccessful
     * @param token Based on the given User Name and password to authenticate against the OpenAMRESTful services
     * It handles the specific error messages that can be returned to give the correct feedback message to the CCP
     * webapi filters.
     * @throws LockedAccountException
     * @throws AuthenticationException if other errors have occured.
     * @return the user's authentication info
     */
    private AuthenticationInfo authenticate(final UsernamePasswordToken token) throws AuthenticationException {

        // An empty username or a null principal gives null, and no request is sent to OpenAM.
        if (!"".equals(token.getUsername()) && token.getPrincipal() != null) {
            final String accessTokenHash;
            try {
                accessTokenHash = authenticateAgainstOpenAM(token.getUsername(),
                        token.getPassword() != null ? String.valueOf(token.getPassword()) : null);
            } catch (final UnknownAccountException e) {
                // Invalid credentials are reported as a null result rather than an exception. A
                // LockedAccountException still propagates, so callers can tell locked accounts
                // apart.
                return null;
            }
            // The principal is the OpenAM token hash, not the username. Authorization and logout
            // later read it back as the primary principal.
            return new SimpleAuthenticationInfo(accessTokenHash, String.valueOf(token.getPassword()), getName());
        }
        return null;

    }
    
    /**
     * This method makes the assumption of the presence of access token only
     * @param tokenOpenAM from which the authentication info should be extracted
     * @return the user's authentication info
     */
    private AuthenticationInfo authenticateOpenAMAccessToken(final OpenAMAccessToken tokenOpenAM) {
        if (isTokenValid((String) tokenOpenAM.getPrincipal())) {
            // The OpenAM token's own credentials are reused, so the credentials matcher always
            // accepts once the remote check passes.
            return new SimpleAuthenticationInfo(tokenOpenAM.getPrincipal(), tokenOpenAM.getCredentials(), getName());
        } else {
            log.info("OpenAM Session token is invalid, cannot associate to Auhtentication information");
            return null;
        }
    }
    
    /**
     * This callback method that is triggered when the <code>Subject</code> is logging out 
     * (in both remembered and authenticated sessions). This method forces a logout on the end-user's session
     * of the OPenAM session via a call to its API.
     * @param principals the logged in subject's principals
     * {@inheritDoc}
     */
    @Override
    public void onLogout(final PrincipalCollection principals) throws ConnectionFailedException {
        super.onLogout(principals);

        // The primary principal is the token hash set at authentication. The logout response
        // status is not checked; only I/O or URI errors raise.
        final String tokenHash = (String) principals.getPrimaryPrincipal();
        try (DefaultHttpClient client = new DefaultHttpClient()) {
            client.execute(new HttpGet(configuration.getLogoutURI(tokenHash)));
        } catch (final IOException e) {
            throw new ConnectionFailedException("failed to logout from openAM session", e);
        } catch (final URISyntaxException e) {
            throw new ConnectionFailedException("failed to parse logout URI from principals", e);
        }
    }

    /**
     * Validate the openAM token by invoking the respective
     * endpoint of openAM provisioning webservice
     * @param strAccessToken to be validated
     * @return if the token is valid or not
     */
    private boolean isTokenValid(final String strAccessToken) throws AuthenticationException {
        GetFromUri getFromUri = null;
        try {
            getFromUri = factory.createGetFromUri(configuration.getIsTokenValidURI(strAccessToken)).invoke();
        } catch (final URISyntaxException e) {
            throw new AuthenticationException("Failed to parse token validation URI from given hash", e);
        }

        final Response.Status responseStatus = getFromUri.getResponseStatus();
        final String responseBody = getFromUri.getResponseBody();

        switch (responseStatus) {
        case OK:
            // On 200 the token counts as valid only when the trimmed body is exactly
            // "boolean=true". Any other body means invalid.
            return responseBody.trim().equals("boolean=true");
        case UNAUTHORIZED:
            return false;
        // These statuses mean OpenAM itself could not be reached, as opposed to the token being
        // rejected.
        case NOT_FOUND:
        case GONE:
        case MOVED_PERMANENTLY:
        case SERVICE_UNAVAILABLE:
            throw new ConnectionFailedException("Connection to OpenAM failed " + responseStatus.getReasonPhrase());
        default:
            throw new AuthenticationException("Unknown Response code from openAM server, "
                    + responseStatus.getStatusCode());
        }
    }
    
    /**
     * Authenticates a user against the OpenAM identity service. The result is either access token
     * or an exception is thrown if the authentication has failed
     * @param username the user id to authenticate
     * @param password the password for the user id
     * @throws AuthenticationException if the authentication fails or an error occurs while communicating with the OpenAM server
     * @return accesstoken
     */
    private String authenticateAgainstOpenAM(final String username, final String password) throws AuthenticationException {
        String token = null;

        try {
            final JsonObject authJson = createAuthJson(username, password);

            final ClientResponse response = authenticationService.queryParam("realm", configuration.getRealm()).type("application/json").post(ClientResponse.class, authJson.toString());

            if (response.getStatus() != Response.Status.OK.getStatusCode()) { 
                // JSON error bodies are mapped through customErrorMessage. Locked accounts and
                // invalid periods become LockedAccountException, and bad credentials become
                // UnknownAccountException.
                if (response.getType() != null && response.getType().isCompatible(MediaType.APPLICATION_JSON_TYPE)) {  
                    final Map<String, String> responseContent = getResponseMap(response.getEntity(String.class));
                    final String errorMessage = responseContent.get("errorMessage");
                    final String customErrorMessage = responseContent.get("customErrorMessage");
                    switch (AuthenticationResponseCodes.validatedValueOf(customErrorMessage)) {
                    case USER_INVALID_PERIOD:
                    case USER_LOCKED:
                        throw new LockedAccountException();
                    case USER_INVALID_CREDENTIALS:
                        throw new UnknownAccountException();
                    default:
                        log.error("Can't login, OpenAM server returned '" + errorMessage + "', URL: " + configuration.getAuthenticationURL().toString());
                        throw new AuthenticationException();
                    }
                } else {
                    // Non-JSON error bodies are closed unread. The status is still available for
                    // the log line.
                    response.close();
                    log.error("Can't login, OpenAM server returned status '" + response.getStatus() + "', URL: " + configuration.getAuthenticationURL().toString());
                    throw new AuthenticationException();
                }
            } else {
                final Map<String, String> responseContent = getResponseMap(response.getEntity(String.class));
                token = responseContent.get("tokenId");
            }
        } catch (final IOException e) {
            throw new AuthenticationException(e);
        } catch (final NullPointerException e) {
            throw new AuthenticationException(e);
        }

        return token;
    }

    private JsonObject createAuthJson(String username, String password) {
        // OpenAM callback format: IDToken1 carries the username in a NameCallback and IDToken2 the
        // password in a PasswordCallback.
        return Json.createObjectBuilder().
                add("callbacks",    
                    Json.createArrayBuilder().
                            add(Json.createObjectBuilder().
                                    add("type", "NameCallback").
                                    add("input", 
                                            Json.createArrayBuilder().
                                                    add(Json.createObjectBuilder().
                                                        add("name", "IDToken1").
                                                        add("value", username)))).
                            add(Json.createObjectBuilder().
                                    add("type", "PasswordCallback").
                                    add("input", 
                                            Json.createArrayBuilder().
                                                    add(Json.createObjectBuilder().
                                                            add("name", "IDToken2").
                                                            add("value", password))))).
                build();
    }
    
    public Map<String, String> getResponseMap(String json) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(json, Map.class);
    }

	 /**
	 * It parse he response into the string
	 *
	 * @param is
	 *         the HTTP response input stream
     *
	 * @return the whole response as a string, or an empty string if there is none
	 */
	private String parseResponse(final InputStream is) {
        try {
            // The "\A" delimiter makes the whole stream a single token. An empty stream has no
            // token and yields "".
            return new Scanner(is, "UTF-8").useDelimiter("\\A").next();
        } catch (final NoSuchElementException e) {
		  return "";
		}
	}

    /**
     * Extract all permissions from the GETten to string properties
     * @param rows
     *            that hold all permissions returned from openAM as string
     * @return the set of permissions
     */
    private Set<String> extractPermissions(final List<String> rows) {
        final Set<String> data = new HashSet<String>();

        for (final String row : rows) {
            if (isPermissionString(row)) {
                final String permissionName = extractPermissionName(row);
                data.add(permissionName);
            }
        }
        return data;
    }
    
    /**
     * Extract all available roles from the give string properties set
     * @param rows
     *            that hold all role names returned from openAM as string
     * @return the set of roles
     */
    private Set<String> extractRoles(final List<String> rows) {
        final Set<String> data = new HashSet<String>();
        
        for (final String row : rows) {
            if (isRoleString(row)) {
                final String roleName = extractRoleName(row);
                data.add(roleName);
            }
        }
        return data;
    }

    /**
     * Check if the string corresponds to the params required to be a permission
     * @param row
     *            the string to check
     * @return if the string is a permission string
     */
    private boolean isPermissionString(final String row) {
        String[] splitrow = row.split("=");
        // A row is a permission when its key ends with "details.role" and the line contains
        // "ou=role". The same key marks roles, so the two are told apart only by the ou part.
        return splitrow[0].endsWith("details.role") && row.contains("ou=role");
    }
    
    /**
     * Check if the string corresponds to the params required to be a role
     * @param row
     *            the string to check
     * @return if the string is a role string
     */
    private boolean isRoleString(final String row) {
        String[] splitrow = row.split("=");
        return splitrow[0].endsWith("details.role") && row.contains("ou=group");
    }
    
    /**
     * Set the subject's available permissions to user session
     * @param permissions - permissions that the current user has
     * @param roles - roles that the current user has
     */
    private void setUserRolesPermissionsToSession(final Set<String> permissions, final Set<String> roles) {
        log.info("Setting user permissions "+permissions+" to session.");
        log.info("Setting user roles "+roles+" to session.");
        getCurrentSubject().getSession().setAttribute("SESSION_USER_PERMISSIONS", permissions);
        getCurrentSubject().getSession().setAttribute("SESSION_USER_ROLES", roles);
    }
    
    /**
     * Extract permission name from the string provided
     * @param strLine is the raw value that holds permission name
     * @return permission name
     */
    private String extractPermissionName(final String strLine) {
        final String attributeValue = strLine.substring(strLine.indexOf("=") + 1);
        // Takes the text between the second '=' and ",ou=role". For example,
        // "userdetails.role=id=admin,ou=role,dc=x" yields "admin". A row must contain ",ou=role"
        // after the name, otherwise indexOf is -1 and substring throws.
        return attributeValue.substring(attributeValue.indexOf("=") + 1, attributeValue.indexOf(",ou=role"));
    }

    /**
     * Extract role name from the string provided
     * @param strLine is the raw value that holds role name
     * @return role name
     */
    private String extractRoleName(final String strLine) {
        final String attributeValue = strLine.substring(strLine.indexOf("=") + 1);
        // Same layout as permissions but ending at ",ou=group". For example,
        // "userdetails.role=id=staff,ou=group,dc=x" yields "staff".
        return attributeValue.substring(attributeValue.indexOf("=") + 1, attributeValue.indexOf(",ou=group"));
    }
    
    protected Subject getCurrentSubject() {
        return SecurityUtils.getSubject();
    }
    
    /**
     * Execute a REST query against the OpenAM RESTFul interface to extract additional useful information
     * about the authenticated user
     * @param authenticationInfo the information about the user returned from
     * {@link #doGetAuthenticationInfo(AuthenticationToken)} Called to describe the logged in user
     * @throws IOException on error
     * @throws URISyntaxException on error
     */
    protected void setUserinfoToSession(final AuthenticationInfo authenticationInfo)
            throws IOException, URISyntaxException {
        if (authenticationInfo == null) {
            return;
        }
        
        // The username attribute is written only after a successful fetch below. This makes the
        // lookup run once per session, and it is retried on the next login if the fetch failed.
        if (getCurrentSubject().getSession().getAttribute("SESSION_LOGGED_IN_USER_USERNAME") != null) {
            // The username validation is only done to ensure that this method is only invoked once
            // (when session is started the attribute do not exist).
            // No need to fetch this information again.
            return;
        }

        String username = null;
        String fullname = null;
        String umuser = null;
        String passwordExpirationNotification = null;
        String forcePasswordChange = null;
        String passwordIsExpired = null;
        String samlUser = null;
        try {
            // Requests only the named attributes plus the password-state headers that are read
            // below.
            final GetFromUri getFromUri = factory.createGetFromUri(configuration.getAttributesURI((String) authenticationInfo
                    .getPrincipals().getPrimaryPrincipal(),
                    "uid", "cn", "ccpUserManagementUser", "permissions",
                    "samlUser",
                    AuthenticationResponseCodes.PASSWORD_EXPIRATION_NOTIFICATION.toHeader(),
                    AuthenticationResponseCodes.USER_PASSWORD_CHANGE.toHeader(),
                    AuthenticationResponseCodes.USER_PASSWORD_EXPIRED.toHeader())).invoke();
            final List<String> rows = Arrays.asList(getFromUri.getResponseBody().split("\n"));

            username = getUserAttribute(rows, "uid");
            fullname = getUserAttribute(rows, "cn");
            umuser = getUserAttribute(rows, "ccpUserManagementUser");
            samlUser = getUserAttribute(rows, "samlUser");
            passwordExpirationNotification =
                    getUserAttribute(rows,
                            AuthenticationResponseCodes.PASSWORD_EXPIRATION_NOTIFICATION.toHeader());
            forcePasswordChange =
                    getUserAttribute(rows, AuthenticationResponseCodes.USER_PASSWORD_CHANGE.toHeader());
            passwordIsExpired =
                    getUserAttribute(rows, AuthenticationResponseCodes.USER_PASSWORD_EXPIRED.toHeader());
            setUserRolesPermissionsToSession(extractPermissions(rows), extractRoles(rows));
        } catch (final URISyntaxException e) {
            throw new AuthorizationException("Failure parsing OpenAM query URI", e);
        }
        
        // Missing attributes fall back to "unknown" for names and "false" for flags.
        getCurrentSubject().getSession().setAttribute("SESSION_LOGGED_IN_USER_USERNAME", (username != null ? username : "unknown"));
        getCurrentSubject().getSession().setAttribute("SESSION_LOGGED_IN_USER_FULLNAME", (fullname != null ? fullname : "unknown"));
        getCurrentSubject().getSession().setAttribute("SESSION_IS_USERMANAGEMENT_USER", (umuser != null ? umuser : "false"));
        getCurrentSubject().getSession().setAttribute("SESSION_IS_SAML_USER", (samlUser != null ? samlUser : "false"));
        
        // The expiration notification is stored only when OpenAM returned it.
        if (passwordExpirationNotification != null) {
            getCurrentSubject().getSession().setAttribute("SESSION_PASSWORD_EXPIRATION_NOTIFICATION", passwordExpirationNotification);
        }
        
        setSessionIfNotSet(forcePasswordChange, "SESSION_FORCE_PASSWORD_CHANGE");
        setSessionIfNotSet(passwordIsExpired, "SESSION_PASSWORD_EXPIRED");
    }

    /**
     * Set session. If something has already been set to the session,
     * do not override it.
     * @param condition
     *      the condition to satisfy in order to set the session
     * @param sessionKey
     *      the session key
     */
    private void setSessionIfNotSet(String condition, String sessionKey) {
        // An unset attribute reads as false. Only a condition equal to "true", ignoring case, sets
        // the flag. Once the flag is "true" it is never turned back off here. The stored attribute
        // must be a String.
        if (!Boolean.valueOf(((String) getCurrentSubject().getSession().getAttribute(sessionKey)))
                && Boolean.parseBoolean(condition)) {
            getCurrentSubject().getSession().setAttribute(sessionKey, "true");
        }
    }

    /**
     * Fetches the user attribute
     * 
     * @param rows
     *            attributes from get authentication info
     * @param attribute
     *            that should be fetched
     * @return fetched value or null
     */
    private String getUserAttribute(final List<String> rows, final String attribute) {
        /*
         * Example of attribute sets from OpenAM
         * userdetails.attribute.name=firstname
         * userdetails.attribute.value=adsdsa
         */
        String result = null;
        // A value is taken only from the row directly after the matching name row. Any other row
        // in between resets found. split("=") cuts on every '=', so only the text up to the next
        // '=' is returned. A name or value row with nothing after '=' has no second element; the
        // resulting IndexOutOfBoundsException is logged and null is returned.
        boolean found = false;
        try {
            for (final String row : rows) {
                final String[] splitrow = row.split("=");
                // Attribute names match case-insensitively.
                if (splitrow[0].endsWith("details.attribute.name") && attribute.equalsIgnoreCase(splitrow[1])) {
                    found = true;
                } else if (found && splitrow[0].endsWith("details.attribute.value")) {
                    result = splitrow[1];
                    break;
                } else {
                    found = false;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            log.warn("Failed to parse '" + attribute + "' from OpenAM attributes");
        }
        return result;
    }

    /**
     * Helper class for GETting a resource using HttpClient
     */
    class GetFromUri {
        /**
         * One instance holds the result of its last invoke; calling invoke again overwrites both
         * fields.
         */
        private URI uri;
        private String responseBody;
        private Response.Status responseStatus;

        /**
         * Constructor
         * @param uri of the resource in OpenAM for the GET method
         */
        public GetFromUri(final URI uri) {
            this.uri = uri;
        }

        /**
         * Gets the response body from the http GET method
         * @return responseBody string
         */
        public String getResponseBody() {
            return responseBody;
        }

        /**
         * Gets the response status
         * @return responseStatus status
         */
        public Response.Status getResponseStatus() {
            return responseStatus;
        }

        /**
         * Invoke a GET uri
         * @return the object back (to allow for method chaining/fluent interface)
         */
        public GetFromUri invoke() {

            final HttpClient client = new DefaultHttpClient();
            final HttpGet authGet = new HttpGet(uri);

            authGet.setHeader("Content-Type", "text/plain;charset=UTF-8");
            authGet.setHeader("Accept-Charset", "UTF-8");

            try {
                log.debug("making GET request to " + authGet.getURI().getHost() + " with path "
                        + authGet.getURI().getRawPath());
                final HttpResponse response = client.execute(authGet);
                // fromStatusCode returns null for codes the Response.Status enum does not list.
                // Such responses fail here instead of reaching the status switches.
                responseStatus = Response.Status.fromStatusCode(response.getStatusLine().getStatusCode());
                if (responseStatus == null) {
                    throw new ConnectionFailedException("Connection to OpenAM failed " + response.getStatusLine());
                }
                // The body is read for every status, including 401, so callers can always call
                // getResponseBody.
                responseBody = parseResponse(response.getEntity().getContent());
            } catch (final IOException e) {
                throw new ConnectionFailedException("Failed to parse OpenAM get request", e);
            } finally {
                // Each invoke uses its own client and shuts its connection manager down, so no
                // connections are pooled between requests.
                authGet.releaseConnection();
                client.getConnectionManager().shutdown();
            }

            return this;
        }
    }

    /**
     * Helper factory interface for creating GetFromUri objects
     */
    interface GetFromUriFactory {
        /**
         * Creates an GetFromUri object
         * @param uri location of the resource
         * @return a GetFromUri object
         */
        GetFromUri createGetFromUri(URI uri);
    }
}
