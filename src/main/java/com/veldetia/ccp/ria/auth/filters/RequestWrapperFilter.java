package com.veldetia.ccp.ria.auth.filters;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import com.google.common.io.ByteStreams;

/**
 * Wraps the request if the API-Key headers are included. The wrapping must be
 * done since initially the HTTP request's input stream can be read only once.
 * The wrapped request's inputstream can be read many times, so the content
 * can be read for validation and then again by the next handler.
 */
public class RequestWrapperFilter implements Filter {

  private static final String MODULEID_HEADER = "apikey-module-id";
  private static final String SIGNATURE_HEADER = "apikey-signature";

  @Override
  public void init(FilterConfig filterConfig) throws ServletException {

  }

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
    ServletRequest wrappedRequest = request;

    // Both headers must be present. Otherwise the original request passes through unchanged.
    if ((((HttpServletRequest)request).getHeader(MODULEID_HEADER) != null)
    && (((HttpServletRequest)request).getHeader(SIGNATURE_HEADER) != null)) {
      // apikey module headers found. Means this is an API request which
      // must be wrapped
      wrappedRequest = new HttpServletRequestWrapper((HttpServletRequest)request) {
        private byte[] tmp;

        @Override
        public ServletInputStream getInputStream() throws IOException {
          // keep a copy of the request body so that it can be read many times
          if (this.tmp == null) {
            // The whole body is read into memory on the first call, and later calls reuse this
            // copy.
            this.tmp = ByteStreams.toByteArray(super.getInputStream());
          }
          // Each call returns a new stream starting at byte 0, so a validator and the next handler
          // can each read the full body.
          return newInputStream();
        }

        private ServletInputStream newInputStream() {
          return new ServletInputStream() {
            final ByteArrayInputStream array = new ByteArrayInputStream(tmp);

            @Override
            public int read() throws IOException {
              return array.read();
            }

            @Override
            public boolean isFinished() {
              // Finished once all buffered bytes have been consumed.
              return array.available() == 0;
            }

            @Override
            public boolean isReady() {
              // The data is already in memory, so a read never blocks.
              return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
              throw new RuntimeException("Method not implemented");
            }
          };
        }
      };
    }

    chain.doFilter(wrappedRequest, response);
  }

  @Override
  public void destroy() {

  }
}
