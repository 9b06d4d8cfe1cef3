/*
 * Adapts the library's Request and ResponseCallback types to OkHttp. The public execute copies a
 * request's method, url, headers and buffered body into an OkHttp request, then the private
 * execute enqueues it on one shared client and registers a cancellable that cancels that call.
 * Results arrive on OkHttpResponseCallback, which, while holding the request's lock, ignores
 * cancelled requests, copies headers into a Response and either reissues the request for a
 * redirect or passes the Response, with a body stream opened on demand, to the callback. Redirects
 * are followed here because the shared client does not follow them.
 */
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * HTTP/HTTPS Client implementation
 */
class OkHttpClient implements HttpClient {
  /**
   * The client is built once, when Holder is first used, so every request shares its connection
   * pool and dispatcher.
   */
  public static class Holder {
    public static final okhttp3.OkHttpClient client;

    static {
      okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      builder.connectTimeout(10L, unit);
      builder.readTimeout(10L, unit);
      builder.writeTimeout(10L, unit);
      builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
      // With following off, 3xx responses reach onResponse, where handleRedirect deals with them.
      builder.followRedirects(false);
      client = builder.build();
    }

    private Holder() {}
  }

  public OkHttpClient() {}

  private static okhttp3.OkHttpClient client() {
    return Holder.client;
  }

  /**
   * Returns true only after enqueuing a follow-up call, in which case the caller must close this
   * response and not deliver it; only 301, 302 and 307 count, so other codes such as 303 or 308 go
   * to the callback as ordinary responses.
   */
  private boolean handleRedirect(Request request, okhttp3.Response okResponse, ResponseCallback callback) {
    // A 403 may carry the redirect in its prior response
    okhttp3.Response redirectResponse =
        isHttpRedirectCode(okResponse.code()) ? okResponse : (okResponse.code() == 403 ? okResponse.priorResponse() : null);
    if (redirectResponse == null || !isHttpRedirectCode(redirectResponse.code())) {
      return false;
    }

    String location = redirectResponse.header("Location");
    if (location == null) {
      return false;
    }

    // Rebuild the original request against the redirect location
    okhttp3.Request originalRequest = redirectResponse.request();
    String method = originalRequest.method();
    RequestBody body = originalRequest.body();
    okhttp3.Headers headers = originalRequest.headers();
    HttpUrl url = null;
    try {
      url = HttpUrl.get(location);
    } catch (IllegalArgumentException e) {
      // a relative location resolves against the original url; an invalid one leaves it unset
      url = originalRequest.url().resolve(location);
    }
    if (url == null) {
      return false;
    }

    // The original method and body are kept, so a POST is resent as a POST even after a 302.
    okhttp3.Request redirectRequest =
        originalRequest.newBuilder().url(url).headers(headers).method(method, body).build();
    // Reusing the same Request replaces its cancellable, so cancelling it stops the follow-up call
    // too.
    execute(request, redirectRequest, callback);
    return true;
  }

  @Override
  public void execute(Request request, ResponseCallback callback) {
    okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

    ByteBuffer byteBuffer = request.getContent();
    RequestBody body = null;
    if (byteBuffer != null) {
      ByteBuffer content = request.getContent();
      byte[] buffer = new byte[content.remaining()];
      // Copies only the remaining bytes; get advances the position of the buffer it reads.
      content.get(buffer);
      body = RequestBody.create(null, buffer);
    } else if (request.getMethod() == Method.POST) {
      // Provide an empty body for POST without content.
      body = RequestBody.create(null, new byte[0]);
    }
    builder.url(request.getUrl());
    // Locale.ROOT keeps locale-specific case rules from altering the method name.
    builder.method(request.getMethod().toString().toUpperCase(Locale.ROOT), body == null ? null : body);

    // Request headers
    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      // addHeader keeps repeated names instead of replacing earlier values.
      builder.addHeader(header.getKey(), header.getValue());
    }

    okhttp3.Request okRequest = builder.build();
    execute(request, okRequest, callback);
  }

  private void execute(Request request, okhttp3.Request okRequest, ResponseCallback callback) {
    Call call = client().newCall(okRequest);
    // The cancellable is set before enqueue, so a cancel issued while the call is queued still
    // reaches it.
    request.setCancellable(
        new Request.Cancellable() {
          @Override
          public void cancel() {
            call.cancel();
          }
        });

    OkHttpResponseCallback okCallback =
        new OkHttpResponseCallback(request, callback);
    call.enqueue(okCallback);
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

  public class OkHttpResponseCallback implements Callback {
    private final Request request;
    private final ResponseCallback callback;

    public OkHttpResponseCallback(Request request, ResponseCallback callback) {
      this.request = request;
      this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
      // Errors for a request already marked cancelled are not passed to the callback.
      e.printStackTrace();
      synchronized (request.lock()) {
        if (!request.isCancelled()) {
          callback.onError(e);
        }
      }
    }

    @Override
    public void onResponse(Call call, final okhttp3.Response okResponse) {
      synchronized (request.lock()) {
        if (!request.isCancelled()) {
          Response response = new Response(okResponse.code(), okResponse.request().url().toString());

          // Multiple values are joined with commas, so two values "a=1" and "b=2" become
          // "a=1,b=2".
          for (Map.Entry<String, List<String>> header : okResponse.headers().toMultimap().entrySet()) {
            List<String> values = header.getValue();
            if (!values.isEmpty()) {
              // Join multiple values with commas
              StringBuilder joined = new StringBuilder();
              Iterator<String> iterator = values.iterator();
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
                  ResponseBody body = okResponse.body();
                  if (body == null) {
                    throw new IOException("No body");
                  }
                  return body.byteStream();
                }
              };

          // Checked after headers are copied; on a redirect the built Response is dropped and this
          // response closed.
          if (handleRedirect(request, okResponse, callback)) {
            okResponse.close();
            return;
          }

          // The consumer runs on the client dispatcher's executor.
          response.setConsumer(
              OkHttpClient.client().dispatcher().executorService(),
              new InputStreamConsumer(request, consumerProvider));

          callback.onResponse(response);
        } else {
          // Closing the response of a cancelled request releases its connection.
          okResponse.close();
        }
      }
    }
  }
}
