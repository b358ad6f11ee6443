/*
 * A JUnit rule that, before a test class, starts the stub server as a separate java process
 * running stubs/StubServer.java, points the app's redirect-URL system property at it, copies
 * everything written to System.err into a buffer, and starts src/main/webapp in an embedded Jetty
 * on a free loopback port; after the class it stops Jetty and destroys the stub process. Tests
 * reach the app through url(), get(), post(), signIn() and send(), which all return an Answer that
 * has been read whole before the response is closed. url() and injector() work only once before()
 * has started the server and created the context.
 */
package com.veldetia.ccp.ria.auth;

import com.veldetia.ccp.ria.auth.services.CurrentUserService;
import com.google.inject.Injector;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.rules.ExternalResource;

/**
 * The web app as its start builds it, from src/main/webapp in an embedded
 * Jetty, beside the stand-in of stubs/ on localhost:8090 (the openam-url of
 * openam-configuration.xml). The audit trail is read from standard error.
 */
public class WebApp extends ExternalResource {

  /**
   * A desktop browser User-Agent; with it the app redirects a request without a session instead of
   * answering 401.
   */
  public static final String BROWSER = "Mozilla/5.0 (X11; Linux x86_64)";

  /**
   * Gets every byte written to System.err once before() has run; its own monitor guards it,
   * because the app's threads write while the test thread reads.
   */
  private final ByteArrayOutputStream standardError = new ByteArrayOutputStream();
  private Process stub;
  private Server server;
  private WebAppContext context;

  /** An answer, read whole. */
  public static final class Answer {
    public final int status;
    public final String body;
    private final Header[] headers;

    /**
     * Copies the status, the body (an empty string when there is no entity) and all headers, then
     * closes the response so that its connection is released; the Answer uses only the copies
     * after that.
     */
    Answer(CloseableHttpResponse response) throws Exception {
      status = response.getStatusLine().getStatusCode();
      body = response.getEntity() != null ? EntityUtils.toString(response.getEntity()) : "";
      headers = response.getAllHeaders();
      response.close();
    }

    /**
     * Returns the value of the first header with the name, compared ignoring case, or null when
     * there is none.
     */
    public String header(String name) {
      for (Header header : headers) {
        if (header.getName().equalsIgnoreCase(name)) {
          return header.getValue();
        }
      }
      return null;
    }

    /** The Set-Cookie header of the named cookie. */
    public String cookie(String name) {
      for (Header header : headers) {
        // Matching on the prefix name= means a cookie whose name merely starts with the same
        // letters doesn't match; the first matching Set-Cookie header is returned.
        if (header.getName().equalsIgnoreCase("Set-Cookie") && header.getValue().startsWith(name + "=")) {
          return header.getValue();
        }
      }
      return null;
    }
  }

  @Override
  protected void before() throws Throwable {
    // Starts the stub in single-file source mode from a path relative to the working directory;
    // stderr is merged into stdout so that the first line read is whatever the stub prints first.
    stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServer.java")
        .redirectErrorStream(true).start();
    // readLine blocks until the stub prints a line or exits; null means the process ended without
    // printing anything.
    String line = new BufferedReader(new InputStreamReader(stub.getInputStream(), StandardCharsets.UTF_8)).readLine();
    if (line == null || !line.contains("stand-in on")) {
      throw new IllegalStateException("The stand-in did not start (is port 8090 taken?): " + line);
    }
    // Set before the server starts, so the app sees the stub's address when it starts up.
    System.setProperty(CurrentUserService.REDIRECT_URL_JVM_OPTION, "http://localhost:8090/");

    PrintStream original = System.err;
    // Replaces System.err for the whole JVM with a stream that writes each byte both to the
    // original stream and to the buffer; autoflush is on.
    System.setErr(new PrintStream(new OutputStream() {
      @Override
      public void write(int b) {
        original.write(b);
        synchronized (standardError) {
          standardError.write(b);
        }
      }
    }, true));

    context = new WebAppContext("src/main/webapp", "/");
    // Parent loader priority makes the webapp use the classes of the test class path; the next
    // setting makes server.start() fail when the app fails to deploy, instead of serving errors.
    context.setParentLoaderPriority(true);
    context.setThrowUnavailableOnStartupException(true);
    // Port 0 lets the operating system pick a free port, which url() reads back from the
    // connector.
    server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    server.setHandler(context);
    server.start();
  }

  @Override
  protected void after() {
    try {
      // The stub process is destroyed in finally even when stopping Jetty fails; that failure is
      // rethrown unchecked because after() declares no checked exceptions.
      server.stop();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    } finally {
      stub.destroy();
    }
  }

  public String url(String path) {
    // Uses the port actually bound by the first connector; the host name localhost resolves to the
    // loopback address the server listens on.
    return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path;
  }

  /** The path of a redirect, which a container may give absolute. */
  public static String path(String location) {
    // Removes the scheme, host and port of an http location, leaving the path and query, so
    // "/login.html?goto=/index.html" comes out whether the container gave the location absolute or
    // relative; an https or relative location passes unchanged.
    return location.replaceFirst("^http://[^/]+", "");
  }

  /** The injector that the start created. */
  public Injector injector() {
    // Reads the servlet context attribute keyed by the Injector class name; this is null when the
    // app stored no injector there.
    return (Injector) context.getServletContext().getAttribute(Injector.class.getName());
  }

  /** What the audit trail has written so far. */
  public String auditTrail() {
    synchronized (standardError) {
      return new String(standardError.toByteArray(), StandardCharsets.UTF_8);
    }
  }

  /** A client of its own cookies that follows no redirect. */
  public static CloseableHttpClient client() {
    // Each call builds a new client with an empty cookie store, so sessions never leak between
    // clients.
    return HttpClients.custom().disableRedirectHandling().build();
  }

  public Answer get(CloseableHttpClient client, String path, String... headers) throws Exception {
    HttpGet get = new HttpGet(url(path));
    // The varargs are taken as name, value pairs; an odd count throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < headers.length; i += 2) {
      get.setHeader(headers[i], headers[i + 1]);
    }
    return send(client, get);
  }

  /** Posts a form of the given names and values. */
  public Answer post(CloseableHttpClient client, String path, String... form) throws Exception {
    HttpPost post = new HttpPost(url(path));
    List<BasicNameValuePair> pairs = new ArrayList<>();
    for (int i = 0; i < form.length; i += 2) {
      pairs.add(new BasicNameValuePair(form[i], form[i + 1]));
    }
    // Sends the pairs as a UTF-8, URL-encoded form body.
    post.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
    return send(client, post);
  }

  public static Answer send(CloseableHttpClient client, HttpUriRequest request) throws Exception {
    return new Answer(client.execute(request));
  }

  public Answer signIn(CloseableHttpClient client, String username, String password) throws Exception {
    // The goto of /index.html is the target that the sign-in tests expect to see in the redirect.
    return post(client, "/login", "username", username, "password", password, "goto", "/index.html");
  }

  /** A GET of the OpenAM stand-in. */
  public static String openAM(String pathAndQuery) throws Exception {
    try (CloseableHttpClient client = client()) {
      // A fresh client, so no cookie of the test's session reaches the stub.
      return send(client, new HttpGet("http://localhost:8090/openam/identity/" + pathAndQuery)).body;
    }
  }
}
