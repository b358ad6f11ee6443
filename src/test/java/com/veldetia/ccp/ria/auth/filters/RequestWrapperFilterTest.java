/*
 * Checks RequestWrapperFilter with requests built as dynamic proxies over a body stream that can
 * be read only once. With both API key headers present, the request handed down the chain must
 * give the same bytes on two full reads; with only one of them, the very same request object must
 * be passed on.
 */
package com.veldetia.ccp.ria.auth.filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class RequestWrapperFilterTest {

  private static final byte[] BODY = "{\"permissions\":[\"usermanagement/users/read\"]}".getBytes(StandardCharsets.UTF_8);

  /** A request of the given headers whose body can be read once. */
  private static HttpServletRequest request(Map<String, String> headers) {
    // Each request gets its own stream over BODY; once it is read to the end, read() returns -1.
    ByteArrayInputStream body = new ByteArrayInputStream(BODY);
    ServletInputStream stream = new ServletInputStream() {
      @Override
      public int read() {
        return body.read();
      }

      @Override
      public boolean isFinished() {
        // Reports finished once every byte has been read.
        return body.available() == 0;
      }

      @Override
      public boolean isReady() {
        return true;
      }

      @Override
      public void setReadListener(ReadListener readListener) {
      }
    };
    // Answers only getHeader, getInputStream and getContentLength; any other call throws
    // UnsupportedOperationException naming the method, so the tests fail if the filter uses any
    // other request method on these paths.
    return (HttpServletRequest) Proxy.newProxyInstance(RequestWrapperFilterTest.class.getClassLoader(),
        new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
          switch (method.getName()) {
            case "getHeader":
              return headers.get(args[0]);
            case "getInputStream":
              return stream;
            case "getContentLength":
              return BODY.length;
            default:
              throw new UnsupportedOperationException(method.getName());
          }
        });
  }

  @Test
  public void apiRequestBodyReadsTheSameTwice() throws Exception {
    Map<String, String> headers = new HashMap<>();
    headers.put("apikey-module-id", "m1");
    headers.put("apikey-signature", "c2lnbmF0dXJl");

    // The response is null, so the filter must not touch it on this path. Since the underlying
    // stream can be read only once, equal bytes on the second read show that the request handed on
    // holds its own copy of the body.
    new RequestWrapperFilter().doFilter(request(headers), null, (request, response) -> {
      assertArrayEquals(BODY, ByteStreams.toByteArray(request.getInputStream()));
      assertArrayEquals(BODY, ByteStreams.toByteArray(request.getInputStream()));
    });
  }

  @Test
  public void requestWithoutBothApiKeyHeadersPassesUnwrapped() throws Exception {
    Map<String, String> headers = new HashMap<>();
    headers.put("apikey-module-id", "m1");
    HttpServletRequest request = request(headers);
    AtomicReference<ServletRequest> passed = new AtomicReference<>();

    new RequestWrapperFilter().doFilter(request, null, (req, response) -> passed.set(req));

    // assertSame checks identity, so a wrapper around the same request would fail.
    assertSame(request, passed.get());
  }
}
