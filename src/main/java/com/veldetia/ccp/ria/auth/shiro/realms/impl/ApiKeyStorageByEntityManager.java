/*
 * Looks up shared API keys by module id through a JPA named query, and containsKey reports whether
 * getKey returned a non-null key.
 */
package com.veldetia.ccp.ria.auth.shiro.realms.impl;

import com.veldetia.ccp.ria.auth.entity.ApiKey;
import com.veldetia.ccp.ria.auth.shiro.realms.ApiKeyStorage;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.persist.Transactional;

import javax.inject.Singleton;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

/**
 * Api key storage using jpa.
 */
@Singleton
public class ApiKeyStorageByEntityManager implements ApiKeyStorage {

  @Inject
  Provider<EntityManager> em;

  @Override
  public boolean containsKey(@SuppressWarnings("checkstyle:hiddenfield") Object name) {
    return getKey(name) != null;
  }

  @Transactional
  @Override
  public String getKey(@SuppressWarnings("checkstyle:hiddenfield") Object name) {
    // The EntityManager is fetched from the provider on each lookup. The name must be non-null,
    // since its string form becomes the moduleId parameter.
    TypedQuery<ApiKey> query = em.get().createNamedQuery("ApiKey.findByModuleId", ApiKey.class)
      .setParameter("moduleId", name.toString());
    try {
      ApiKey apiKey = query.getSingleResult();
      return apiKey.getSharedKey();
    } catch (NoResultException e) {
      return null;
    }
  }

}
