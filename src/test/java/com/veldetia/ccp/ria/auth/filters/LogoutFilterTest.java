/*
 * Builds a LogoutFilter through Guice, with one logout action that records whether it ran and
 * enableLogoutAction bound to true, then calls preHandle with proxy request and response objects
 * to check that a GET to logout is refused with 400 before any logout action runs. The proxies
 * implement only what the filter needs on this path: the method name of the request, and the
 * status and writer of the response.
 */
package com.veldetia.ccp.ria.auth.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.veldetia.ccp.ria.auth.filters.actions.LogoutAction;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class LogoutFilterTest {

  @Test
  public void logoutActionsDoNotRunForARefusedGetRequest() throws Exception {
    AtomicBoolean actionRan = new AtomicBoolean();
    LogoutFilter filter = Guice.createInjector(new AbstractModule() {
      @Override
      protected void configure() {
        // The only bound action sets the flag, so a flag still false at the end proves that no
        // logout action ran.
        Multibinder.newSetBinder(binder(), LogoutAction.class).addBinding().toInstance((request, response) -> actionRan.getAndSet(true));
        bindConstant().annotatedWith(Names.named("enableLogoutAction")).to(true);
      }
    }).getInstance(LogoutFilter.class);
    // The proxy answers "GET" to every call, so getMethod gives GET; a called method with a return
    // type other than String or Object would throw ClassCastException.
    HttpServletRequest get = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> "GET");
    AtomicInteger status = new AtomicInteger();
    PrintWriter body = new PrintWriter(new StringWriter());
    // Records the argument of setStatus and returns the writer for every call, so getWriter works
    // and the return value of void methods is ignored.
    HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {HttpServletResponse.class}, (proxy, method, args) -> {
          if (method.getName().equals("setStatus")) {
            status.set((Integer) args[0]);
          }
          return body;
        });

    // preHandle is expected to return false for the GET.
    assertFalse(filter.preHandle(get, response));

    assertEquals(HttpServletResponse.SC_BAD_REQUEST, status.get());
    assertFalse(actionRan.get());
  }
}
