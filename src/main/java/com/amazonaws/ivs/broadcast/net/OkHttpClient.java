package com.amazonaws.ivs.broadcast.net;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ln.c0_2;

import vq.a0_2;
import vq.d0_2;
import vq.e0_2;
import vq.e_2;
import vq.f0_2;
import vq.f_2;
import vq.t_2;
import vq.u_2;
import vq.y;
import vq.z_2;

import wq.c_2;

/**
 * HTTP/HTTPS Client implementation
 */
class OkHttpClient implements HttpClient {
  /**
   * Holder class initialisation runs once, on the first call to client(), so every OkHttpClient
   * instance shares one lazily built client.
   */
  public static class Holder {
    public static final y client;

    static {
      y.a_2 builder = new y.a_2();
      TimeUnit unit = TimeUnit.SECONDS;
      builder.b(10L, unit);
      builder.d(10L, unit);
      builder.t = c_2.b("timeout", 10L, unit);
      builder.c(Collections.singletonList(z_2.HTTP_1_1));
      builder.h = false;
      client = new y(builder);
    }

    private Holder() {}
  }

  public OkHttpClient() {}

  private static y client() {
    return Holder.client;
  }

  private boolean handleRedirect(Request request, e0_2 okResponse, ResponseCallback callback) {
    // A 403 may carry the redirect in its prior response
    e0_2 redirectResponse =
        isHttpRedirectCode(okResponse.B) ? okResponse : (okResponse.B == 403 ? okResponse.H : null);
    // A 403 is followed only when its prior response carries 301, 302 or 307; any other response
    // returns false and is delivered as is.
    if (redirectResponse == null || !isHttpRedirectCode(redirectResponse.B)) {
      return false;
    }

    String location = e0_2.a(redirectResponse, "Location", null, 2);
    if (location == null) {
      return false;
    }

    // Rebuild the original request against the redirect location
    a0_2 originalRequest = redirectResponse.y;
    String method = originalRequest.c;
    d0_2 body = originalRequest.e_4;
    Map tags;
    if (originalRequest.f.isEmpty()) {
      tags = new LinkedHashMap<>();
    } else {
      tags = c0_2.q(originalRequest.f);
    }
    t_2.a_2 headersBuilder = originalRequest.d.e();
    u_2 url = null;
    try {
      u_2.a_2 urlBuilder = new u_2.a_2();
      urlBuilder.d(null, location);
      url = urlBuilder.a();
    } catch (IllegalArgumentException e) {
      // invalid location leaves the url unset
    }
    t_2 headers = headersBuilder.c();
    Map immutableTags;
    if (tags.isEmpty()) {
      immutableTags = ln.u_2.y;
    } else {
      immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
    }

    // The redirect reuses the original method, headers and body, and runs for the same Request, so
    // its cancellable is replaced by the new call.
    a0_2 redirectRequest = new a0_2(url, method, headers, body, immutableTags);
    execute(request, redirectRequest, callback);
    return true;
  }

  @Override
  public void execute(Request request, ResponseCallback callback) {
    a0_2.a_2 builder = new a0_2.a_2();

    ByteBuffer byteBuffer = request.getContent();
    d0_2 body = null;
    if (byteBuffer != null) {
      ByteBuffer content = request.getContent();
      // Copies only the remaining bytes and advances the buffer's position by that count.
      byte[] buffer = new byte[content.remaining()];
      content.get(buffer);
      body = d0_2.create(null, buffer);
    } else if (request.getMethod() == Method.POST) {
      // Provide an empty body for POST without content.
      body = d0_2.create(null, new byte[0]);
    }
    builder.g(request.getUrl());
    // Locale.ROOT keeps the upper-cased method name independent of the device's default locale.
    builder.d(request.getMethod().toString().toUpperCase(Locale.ROOT), body == null ? null : body);

    // Request headers
    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      builder.a(header.getKey(), header.getValue());
    }

    a0_2 okRequest = builder.b();
    execute(request, okRequest, callback);
  }

  private void execute(Request request, a0_2 okRequest, ResponseCallback callback) {
    e_2 call = client().a(okRequest);
    // The cancellable is set before the call is enqueued, so a cancel can reach it from the start.
    request.setCancellable(
        new Request.Cancellable() {
          @Override
          public void cancel() {
            call.cancel();
          }
        });

    OkHttpResponseCallback okCallback =
        new OkHttpResponseCallback(request, callback);
    ((zq.e_2) call).m(okCallback);
  }

  private static boolean isHttpRedirectCode(int code) {
    return code == 301 ||
        code == 302 ||
        code == 307;
  }

  @Override
  public void release() {
    // do nothing
  }

  public class OkHttpResponseCallback implements f_2 {
    private final Request request;
    private final ResponseCallback callback;

    public OkHttpResponseCallback(Request request, ResponseCallback callback) {
      this.request = request;
      this.callback = callback;
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
      e.printStackTrace();
      // The cancelled check and delivery both happen while holding request.lock(), so a cancelled
      // request never reaches the callback.
      synchronized (request.lock()) {
        if (!request.isCancelled()) {
          callback.onError(e);
        }
      }
    }

    @Override
    public void onResponse(e_2 call, final e0_2 okResponse) {
      synchronized (request.lock()) {
        if (!request.isCancelled()) {
          Response response = new Response(okResponse.B, okResponse.y.b.j);

          for (Map.Entry<String, List<String>> header : okResponse.D.h().entrySet()) {
            List<String> values = header.getValue();
            if (!values.isEmpty()) {
              // Join multiple values with commas
              StringBuilder joined = new StringBuilder();
              Iterator<String> iterator = values.iterator();
              // Values ["a", "b"] become "a,b"; headers with no values are skipped.
              while (iterator.hasNext()) {
                joined.append(iterator.next());
                if (iterator.hasNext()) {
                  joined.append(",");
                }
              }
              response.setHeader(
                  header.getKey(),
                  joined.toString());
            }
          }

          InputStreamConsumer.Provider consumerProvider =
              new InputStreamConsumer.Provider() {
                @Override
                public InputStream getInputStream(int totalSize) throws IOException {
                  f0_2 body = okResponse.E;
                  if (body == null) {
                    throw new IOException("No body");
                  }
                  return body.a();
                }
              };

          // When a redirect is followed, this response and its provider are dropped, and only the
          // final response reaches the callback.
          if (handleRedirect(request, okResponse, callback)) {
            return;
          }

          response.setConsumer(
              OkHttpClient.client().y_2.a(),
              new InputStreamConsumer(request, consumerProvider));

          callback.onResponse(response);
        }
      }
    }
  }
}
