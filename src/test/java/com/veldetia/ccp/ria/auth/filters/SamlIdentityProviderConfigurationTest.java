/*
 * Writes a JSON file with two SAML providers under an "sso" object, points the configuration
 * system property at it, and reads it once per class through
 * SamlIdentityProviderConfiguration.getInstance(). The tests check the provider count, that
 * lookups without a domain use the first provider, that lookups with a domain pick the provider
 * listing it, and that the {relaystate} placeholder is replaced by the request URL. The property
 * must be set before getInstance() is called.
 */
package com.veldetia.ccp.ria.auth.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SamlIdentityProviderConfigurationTest {

  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static SamlIdentityProviderConfiguration configuration;

  /**
   * The proxy returns the same URL as a StringBuffer for every call, which matches getRequestURL;
   * a method with another return type would throw ClassCastException.
   */
  private final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> new StringBuffer("http://app.corp.test/index.html"));

  @BeforeClass
  public static void readConfiguration() throws Exception {
    File file = folder.newFile("idp.json");
    String json = "{\"sso\": {\"samlIdentityProviders\": ["
        + "{\"id\": \"corp\", \"ssoUrl\": \"https://idp.corp.test/sso?RelayState={relaystate}\","
        + " \"sloUrl\": \"https://idp.corp.test/slo\", \"domains\": [\"corp.test\"]},"
        + "{\"id\": \"partner\", \"ssoUrl\": \"https://idp.partner.test/sso?to={relaystate}\","
        + " \"sloUrl\": \"https://idp.partner.test/slo?to={relaystate}\", \"domains\": [\"partner.test\", \"partner.example\"]}]}}";
    Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    System.setProperty("com.veldetia.ccp.saml.idp.configuration", file.getAbsolutePath());
    configuration = SamlIdentityProviderConfiguration.getInstance();
  }

  @Test
  public void readsTheProvidersFromTheJsonFileAndFillsTheRelayState() {
    assertTrue(configuration.isEnabled());
    assertEquals(2, configuration.getIdpCount());
    // The first provider's sign-on address has RelayState={relaystate}, which becomes RelayState=
    // followed by the request URL; its sign-out address has no placeholder and comes back
    // unchanged.
    assertEquals("https://idp.corp.test/sso?RelayState=http://app.corp.test/index.html", configuration.getSsoUrl(request));
    assertEquals("https://idp.corp.test/slo", configuration.getSloUrl(request));
  }

  @Test
  public void findsTheProviderOfADomain() throws Exception {
    // partner.example is the second domain of the second provider, and its placeholder, passed as
    // to=, is filled in the same way.
    assertEquals("https://idp.partner.test/slo?to=http://app.corp.test/index.html",
        configuration.getSloUrl(request, "partner.example"));
    assertEquals("https://idp.partner.test/sso?to=http://app.corp.test/index.html",
        configuration.getSsoUrl(request, "partner.test"));
    // A domain that no provider lists is expected to throw, with the domain named in the message.
    try {
      configuration.getSsoUrl(request, "unknown.test");
      fail("a domain without a provider was answered");
    } catch (Exception e) {
      assertTrue(e.getMessage().contains("unknown.test"));
    }
  }
}
