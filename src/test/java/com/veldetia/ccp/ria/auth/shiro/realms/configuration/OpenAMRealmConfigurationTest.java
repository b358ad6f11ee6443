/*
 * Writes an OpenAM realm XML with a fixed openam-url and an optional realm element, then checks
 * the URLs that OpenAMRealmConfiguration builds on that root and the realm it reports.
 */
package com.veldetia.ccp.ria.auth.shiro.realms.configuration;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenAMRealmConfigurationTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The realm argument is a raw XML fragment; an empty string leaves out the openam-realm element.
   */
  private OpenAMRealmConfiguration read(String realm) throws Exception {
    String xml = "<openam-configuration xmlns='http://www.veldetia.com/ccp/ria/auth/realm'>"
        + "<realm-class>OpenAMRealm</realm-class><openam-url>http://openam.test:8090/openam/identity/</openam-url>"
        + realm + "</openam-configuration>";
    File file = folder.newFile();
    Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
    return new OpenAMRealmConfiguration(file.toURI().toURL());
  }

  @Test
  public void answersTheIdentityUrlsWithTheirParameters() throws Exception {
    OpenAMRealmConfiguration configuration = read("<openam-realm>other</openam-realm>");

    assertEquals(new URL("http://openam.test:8090/openam/identity/"), configuration.getRootURL());
    assertEquals("http://openam.test:8090/openam/identity/authenticate", configuration.getAuthenticationURL().toString());
    // The token t+1 is encoded as t%2B1, so the plus is not read back as a space.
    assertEquals("http://openam.test:8090/openam/identity/logout?subjectid=t%2B1", configuration.getLogoutURI("t+1").toString());
    assertEquals("http://openam.test:8090/openam/identity/isTokenValid?tokenid=t1", configuration.getIsTokenValidURI("t1").toString());
    // Each attribute name becomes its own attributenames parameter, in argument order.
    assertEquals("http://openam.test:8090/openam/identity/attributes?subjectid=t1&attributenames=uid&attributenames=cn",
        configuration.getAttributesURI("t1", "uid", "cn").toString());
    assertEquals("other", configuration.getRealm());
  }

  @Test
  public void defaultsTheRealmWhenItIsAbsent() throws Exception {
    // Without an openam-realm element the DEFAULT_REALM constant is returned.
    assertEquals(OpenAMRealmConfiguration.DEFAULT_REALM, read("").getRealm());
  }
}
