package com.veldetia.ccp.ria.auth.shiro.realms.configuration;

import com.veldetia.ccp.ria.auth.realm.Configuration;
import com.google.inject.Inject;

import java.net.URL;

/**
 * Abstract Configuration for Realms.
 *
 * <p>Reads the content of a given xml file and return them in a xml bean.
 *
 * @param <T> is the type of the returned xml bean
 */
public abstract class AbstractRealmConfiguration<T extends Configuration> {

  protected final URL configurationXML;

  /** ctor injects modules configuration xml.*/
  @Inject
  public AbstractRealmConfiguration(URL configurationXML) {
    // A null URL is refused here, so subclasses can always use configurationXML without checking
    // it.
    if (configurationXML == null) {
      throw new IllegalArgumentException("The provided configuration file could not be read.");
    }
    this.configurationXML = configurationXML;
  }

  /**
   * Subclasses call this from their own constructor, before their cached field is set.
   */
  public abstract T getConfigurations();

}
