/*
 * Parses an XML user database once and answers realm lookups from it. The constructor lists
 * permission and role ids in document order and indexes roles by id. It then gives each user the
 * union of the permission ids of every role that user names. Lookups by username go through the
 * users map, so an unknown name yields null rather than an empty set.
 */
package com.veldetia.ccp.ria.auth.shiro.realms.configuration;

import com.veldetia.ccp.ria.auth.realm.FileConfigurationDocument;
import com.veldetia.ccp.ria.auth.realm.Permission;
import com.veldetia.ccp.ria.auth.realm.Role;
import com.veldetia.ccp.ria.auth.realm.User;
import com.google.inject.Inject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlException;

/**
 * File realm configuration.
 */
public class FileRealmConfiguration extends AbstractRealmConfiguration<FileConfigurationDocument.FileConfiguration> {

  private final FileConfigurationDocument.FileConfiguration configurations;

  private Map<String, User> users = new HashMap<>();
  private List<String> roleNames = new ArrayList<>();
  private List<String> permissionNames = new ArrayList<>();
  private Map<User, Set<String>> permissionsNamesForUser = new HashMap<>();

  /** ctor injects modules configuration xml.*/
  @Inject
  public FileRealmConfiguration(URL configuration) {
    super(configuration);
    // The final field is still null here, so this call parses the file, and later calls return the
    // cached document.
    configurations = getConfigurations();

    Map<String, Role> rolesById = new HashMap<>();

    // permissionNames
    for (Permission permission : configurations.getMockDatabase().getPermissions().getPermissionArray()) {
      permissionNames.add(permission.getId());
    }

    // rolesById
    for (Role role : configurations.getMockDatabase().getRoles().getRoleArray()) {
      // Roles are indexed before users are read, because each user's role names are resolved
      // against this map.
      rolesById.put(role.getId(), role);
      roleNames.add(role.getId());
    }

    // users
    for (User user : configurations.getMockDatabase().getUsers().getUserArray()) {
      // A later user with the same username replaces the earlier one, so lookups by that name see
      // only the last entry.
      users.put(user.getUsername(), user);
      Set<String> userPermissions = new HashSet<>();
      for (String roleName: user.getRoles().getRoleArray()) {
        Role role = rolesById.get(roleName);
         // A role name not declared among the roles aborts construction.
         if (null == role) {
           throw new RuntimeException(" \n\n The user belongs to the non-existent groud! "
               + "Please, check your XML file structure! \n\n");
         }
        // The set drops duplicates: roles granting {read, write} and {write} give {read, write}.
        userPermissions.addAll(Arrays.asList(role.getPermissions().getPermissionArray()));
      }
      permissionsNamesForUser.put(user, userPermissions);
    }
  }

  @Override
  public FileConfigurationDocument.FileConfiguration getConfigurations() {
    try {
      return configurations != null ? configurations :
        FileConfigurationDocument.Factory.parse(configurationXML).getFileConfiguration();
    } catch (XmlException e) {
      throw new IllegalArgumentException(e.getMessage());
    } catch (IOException e) {
      throw new RuntimeException(e.getCause());
    }
  }

  public Set<String> getPermissionNamesFor(String username) {
    User match = users.get(username);
    if (match != null) {
      return permissionsNamesForUser.get(match);
    }
    return null;
  }

  public Set<String> getRolesFor(String userName) {
    User match = users.get(userName);
    if (match != null) {
      // A new set is built from the role names listed on the user.
      return new HashSet<>(Arrays.asList(match.getRoles().getRoleArray()));
    }
    return null;
  }

  public List<String> getRoles() {
    return roleNames;
  }

  public List<String> getPermissions() {
    return permissionNames;
  }

  public List<User> getUsers() {
    // Reads users straight from the parsed document in document order, keeping repeated usernames.
    return Arrays.asList(configurations.getMockDatabase().getUsers().getUserArray());
  }

}
