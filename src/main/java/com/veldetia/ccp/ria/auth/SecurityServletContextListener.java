package com.veldetia.ccp.ria.auth;

import com.veldetia.ccp.ria.auth.filters.LoginFilter;
import com.veldetia.ccp.ria.auth.filters.LogoutFilter;
import com.veldetia.ccp.ria.auth.filters.RequestWrapperFilter;
import com.veldetia.ccp.ria.auth.services.ChangePasswordService;
import com.veldetia.ccp.ria.auth.services.CurrentUserService;
import com.veldetia.ccp.ria.auth.services.ValidatePermissionsService;
import com.veldetia.ccp.ria.auth.shiro.realms.ApiKeyStorage;
import com.veldetia.ccp.ria.auth.shiro.realms.OpenAMRealm;
import com.veldetia.ccp.ria.auth.shiro.realms.impl.ApiKeyStorageByEntityManager;
import com.google.common.collect.ImmutableMap;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Singleton;
import com.google.inject.persist.PersistFilter;
import com.google.inject.persist.jpa.JpaPersistModule;
import com.google.inject.servlet.GuiceServletContextListener;
import com.google.inject.servlet.ServletModule;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.jersey.api.json.JSONConfiguration;
import com.sun.jersey.guice.spi.container.servlet.GuiceContainer;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.apache.shiro.guice.web.ShiroWebModule;

/**
 * The start: creates the filters, the OpenAM realm and the services, and joins
 * them through Guice, Shiro and Jersey.
 */
public class SecurityServletContextListener extends GuiceServletContextListener {

  private ServletContext servletContext;

  @Override
  public void contextInitialized(ServletContextEvent servletContextEvent) {
    // Set before super.contextInitialized, because that call runs getInjector; if the field were
    // still null, the Shiro web module would get no context.
    servletContext = servletContextEvent.getServletContext();
    super.contextInitialized(servletContextEvent);
  }

  @Override
  protected Injector getInjector() {
    return Guice.createInjector(new ServletModule() {
      @Override
      protected void configureServlets() {
        bind(RequestWrapperFilter.class).in(Singleton.class);
        // Filters run in the order they are declared, so RequestWrapperFilter runs ahead of
        // PersistFilter on every path.
        filter("/*").through(RequestWrapperFilter.class);
        filter("/*").through(PersistFilter.class);
        bind(ApiKeyStorage.class).to(ApiKeyStorageByEntityManager.class);

        bind(CurrentUserService.class);
        bind(ChangePasswordService.class);
        bind(ValidatePermissionsService.class);
        // no WADL: Jersey 1 builds it with a JAXB that JDK 17 does not let in
        serve("/api/*").with(GuiceContainer.class, ImmutableMap.of(JSONConfiguration.FEATURE_POJO_MAPPING, "true",
            ResourceConfig.FEATURE_DISABLE_WADL, "true"));
      }
    }, new JpaPersistModule("security"), ShiroWebModule.guiceFilterModule(), new ShiroWebModule(servletContext) {
      @Override
      protected void configureShiroWeb() {
        // The realm is built by hand from openam-configuration.xml on the classpath; getResource
        // yields null when that file is missing.
        bindRealm().toInstance(new OpenAMRealm(SecurityServletContextListener.class.getResource("/openam-configuration.xml")));

        addFilterChain("/login.html", ANON);
        addFilterChain("/login", Key.get(LoginFilter.class));
        addFilterChain("/logout", Key.get(LogoutFilter.class));
        addFilterChain("/**", Key.get(LoginFilter.class));
      }
    });
  }
}
