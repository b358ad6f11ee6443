/*
 * Persists the shared key of each API module, with the module id as primary key; the named query
 * finds the row for one module id.
 */
package com.veldetia.ccp.ria.auth.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;

/**
 * The shared key of an API module.
 */
@Entity
@NamedQuery(name = "ApiKey.findByModuleId", query = "SELECT a FROM ApiKey a WHERE a.moduleId = :moduleId")
public class ApiKey {

  @Id
  private String moduleId;

  private String sharedKey;

  public String getSharedKey() {
    return sharedKey;
  }

}
