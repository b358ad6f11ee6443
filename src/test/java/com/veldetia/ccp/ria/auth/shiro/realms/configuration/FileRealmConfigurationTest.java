/*
 * Writes a file realm XML with two permissions and two roles (reader with read only, writer with
 * read and write), adding the given user elements, and checks what FileRealmConfiguration answers
 * for permissions, roles and users. @Rule gives each test its own temporary folder.
 */
package com.veldetia.ccp.ria.auth.shiro.realms.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileRealmConfigurationTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The users argument is raw XML placed inside the users element; the URL of the file is returned
   * for the constructor.
   */
  private URL write(String users) throws Exception {
    String xml = "<file-configuration xmlns='http://www.veldetia.com/ccp/ria/auth/realm'>"
        + "<realm-class>FileRealm</realm-class><mock-database>"
        + "<permissions><permission><id>users/read</id></permission><permission><id>users/write</id></permission></permissions>"
        + "<roles><role><id>reader</id><permissions><permission>users/read</permission></permissions></role>"
        + "<role><id>writer</id><permissions><permission>users/read</permission><permission>users/write</permission></permissions></role></roles>"
        + "<users>" + users + "</users></mock-database></file-configuration>";
    File file = folder.newFile();
    Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
    return file.toURI().toURL();
  }

  @Test
  public void answersPermissionsRolesAndUsersFromTheFile() throws Exception {
    FileRealmConfiguration configuration = new FileRealmConfiguration(write(
        "<user><username>anna</username><password>secret</password><roles><role>reader</role><role>writer</role></roles></user>"
        + "<user><username>bob</username><password>pw</password><roles><role>reader</role></roles></user>"));

    // The lists keep the order of the file.
    assertEquals(Arrays.asList("users/read", "users/write"), configuration.getPermissions());
    assertEquals(Arrays.asList("reader", "writer"), configuration.getRoles());
    assertEquals(2, configuration.getUsers().size());
    assertEquals("secret", configuration.getUsers().get(0).getPassword());
    assertEquals(new HashSet<>(Arrays.asList("reader", "writer")), configuration.getRolesFor("anna"));
    // The permissions of a user are the union over its roles, so users/read, held by both roles,
    // appears only once.
    assertEquals(new HashSet<>(Arrays.asList("users/read", "users/write")), configuration.getPermissionNamesFor("anna"));
    assertEquals(new HashSet<>(Arrays.asList("users/read")), configuration.getPermissionNamesFor("bob"));
    // An unknown user gives null, not an empty set.
    assertNull(configuration.getRolesFor("nobody"));
    assertNull(configuration.getPermissionNamesFor("nobody"));
  }

  @Test
  public void refusesAUserOfARoleThatTheFileDoesNotHold() throws Exception {
    // The user names a role that the roles element does not declare, and the constructor is
    // expected to throw, so this check runs while the file is read.
    URL url = write("<user><username>eve</username><password>pw</password><roles><role>admin</role></roles></user>");
    try {
      new FileRealmConfiguration(url);
      fail("a user of an unknown role was accepted");
    } catch (RuntimeException e) {
      assertEquals(true, e.getMessage().contains("non-existent"));
    }
  }
}
