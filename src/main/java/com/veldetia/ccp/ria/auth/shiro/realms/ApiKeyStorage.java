package com.veldetia.ccp.ria.auth.shiro.realms;

/**
 * Storage of the shared keys of API modules, by module id.
 */
public interface ApiKeyStorage {

  /**
   * The name is the module id whose shared key is stored.
   */
  boolean containsKey(Object name);

  /**
   * Returns the shared key of that module id.
   */
  String getKey(Object name);

}
