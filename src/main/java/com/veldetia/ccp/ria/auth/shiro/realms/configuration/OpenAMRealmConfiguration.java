/*
 * Builds OpenAM endpoint addresses from an XML configuration that is parsed once in the
 * constructor. Each endpoint URL is resolved relative to the configured root address. The URI
 * methods add query parameters to those URLs with URIBuilder. A missing realm falls back to
 * DEFAULT_REALM. The root address is parsed again on every call, so a malformed value shows up as
 * an exception from the getters rather than at construction.
 */
package com.veldetia.ccp.ria.auth.shiro.realms.configuration;

import com.veldetia.ccp.ria.auth.realm.OpenamConfigurationDocument;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.client.utils.URIBuilder;
import org.apache.xmlbeans.XmlException;

/**
 * Open am realm configuration.
 */
public class OpenAMRealmConfiguration
    extends AbstractRealmConfiguration<OpenamConfigurationDocument.OpenamConfiguration> {

  private final OpenamConfigurationDocument.OpenamConfiguration configurations;
  public static final String DEFAULT_REALM = "ccprealm";

  private final String URLAuth = "authenticate";
  private final String URLLogout = "logout";
  private final String URLIsTokenValid = "isTokenValid";
  private final String URLAttributes = "attributes";

  /** ctor injects modules configuration xml.*/
  public OpenAMRealmConfiguration(URL configuration) {
    super(configuration);
    // The final field is still null when getConfigurations runs here, so it parses the file, and
    // later calls reuse the result.
    configurations = getConfigurations();
  }

  @Override
  public OpenamConfigurationDocument.OpenamConfiguration getConfigurations() {
    try {
      return configurations != null ? configurations :
        OpenamConfigurationDocument.Factory.parse(configurationXML).getOpenamConfiguration();
    } catch (XmlException e) {
      throw new IllegalArgumentException(e.getMessage());
    } catch (IOException e) {
      throw new RuntimeException(e.getCause());
    }
  }

  public URL getRootURL() throws MalformedURLException {
    return new URL(configurations.getOpenamUrl());
  }

  public String getRealm() {
    return configurations.getOpenamRealm() == null ? DEFAULT_REALM : configurations.getOpenamRealm();
  }

  private URL createURL(String url) {
    try {
      // Resolution is relative: with a root path of /a/b/ the name "authenticate" gives
      // /a/b/authenticate, but with /a/b it gives /a/authenticate, because a last segment without
      // a trailing slash is replaced.
      return new URL(getRootURL(), url);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  public URL getAuthenticationURL() {
    return createURL(URLAuth);
  }

  public URL getLogoutURL() {
    return createURL(URLLogout);
  }

  public URL getIsTokenValidURL() {
    return createURL(URLIsTokenValid);
  }

  public URL getAttributesURL() {
    return createURL(URLAttributes);
  }

  public URI getLogoutURI(String tokenHash) throws URISyntaxException {
    return new URIBuilder(getLogoutURL().toURI()).addParameter("subjectid", tokenHash).build();
  }

  public URI getIsTokenValidURI(String strAccessToken) throws URISyntaxException {
    return new URIBuilder(getIsTokenValidURL().toURI()).addParameter("tokenid", strAccessToken).build();
  }

  public URI getAuthenticationURI(String username, String password, String authRealm) throws URISyntaxException {
    // The realm is sent as a single "uri" parameter whose value is "realm=" followed by authRealm.
    return new URIBuilder(getAuthenticationURL().toURI()).addParameter("username", username)
                                                         .addParameter("password", password)
                                                         .addParameter("uri", "realm=" + authRealm).build();
  }

  public URI getAuthenticationURI(String strAccessToken) throws URISyntaxException {
    return new URIBuilder(getAuthenticationURL().toURI()).addParameter("subjectid", strAccessToken).build();
  }

  public URI getAttributesURI(String tokenHash) throws URISyntaxException {
    return new URIBuilder(getAttributesURL().toURI()).addParameter("subjectid", tokenHash).build();
  }

  public URI getAttributesURI(String tokenHash, String... attributenames) throws URISyntaxException {
    // Starts from the subjectid URI and appends one attributenames parameter per name. Two names
    // give two repeated parameters, and no names give the same URI as the one-argument overload.
    URIBuilder uribuilder = new URIBuilder(getAttributesURI(tokenHash));
    for (String attributename : attributenames) {
        uribuilder.addParameter("attributenames", attributename);
    }
    return uribuilder.build();
  }

}
