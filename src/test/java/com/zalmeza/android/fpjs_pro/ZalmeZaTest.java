/*
 * Exercises the client end to end against a local IdentificationServer that starts before each
 * test and stops after it. Every getVisitorId overload sends this device's signals and the
 * caller's extras and gets back the same visitor ID; an unreachable server and a rejected key both
 * reach onError; and the config a request fetches is written to the cache and loaded by the next
 * request. Each Answer collects one callback through a latch, so a test waits up to 60 seconds for
 * the client's asynchronous reply.
 */
package com.zalmeza.android.fpjs_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.zalmeza.android.fpjs_pro_internal.ClientConfig;
import com.zalmeza.android.fpjs_pro_internal.ManufacturerNameKey;
import com.zalmeza.android.fpjs_pro_internal.SensorKeys;
import com.zalmeza.android.fpjs_pro_internal.SignalKeys;
import com.zalmeza.android.fpjs_pro_internal.VendorKeys;
import com.zalmeza.android.fpjs_pro_internal.ZalmeZaClient;
import com.zalmeza.server.IdentificationServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class ZalmeZaTest {
  private static final String API_KEY = "test-key";

  private final Context context = RuntimeEnvironment.getApplication();
  private IdentificationServer server;

  /** What one getVisitorId call answered. */
  private static final class Answer {
    /**
     * Count 1: whichever callback runs first releases await; volatile makes the callback thread's
     * writes visible to the test thread.
     */
    final CountDownLatch done = new CountDownLatch(1);
    volatile ZalmeZaProResponse response;
    volatile Error error;
    /**
     * Both callbacks return Unit.INSTANCE because Kotlin function types seen from Java must return
     * a value.
     */
    final Function1<ZalmeZaProResponse, Unit> onSuccess = r -> {
      response = r;
      done.countDown();
      return Unit.INSTANCE;
    };
    final Function1<Error, Unit> onError = e -> {
      error = e;
      done.countDown();
      return Unit.INSTANCE;
    };

    Answer await() throws InterruptedException {
      // Fails rather than hangs when neither callback runs within 60 seconds.
      assertTrue(done.await(60, TimeUnit.SECONDS));
      return this;
    }
  }

  @Before
  public void startServer() throws Exception {
    // The server is built with API_KEY, so the unknown-key client in serverErrorReachesOnError is
    // turned away.
    server = new IdentificationServer(API_KEY, IdentificationServer.sensorsOnConfig());
    server.start();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private ZalmeZa client(String apiKey) {
    // Each call builds a fresh client for the given key, aimed at this test's server endpoint.
    return new ZalmeZaFactory(context).createInstance(new Configuration(apiKey, server.getEndpointUrl()));
  }

  @Test
  public void everyOverloadAnswersTheServersVisitorIdForThisDevicesSignals() throws Exception {
    ZalmeZa client = client(API_KEY);
    Answer first = new Answer();
    client.getVisitorId(first.onSuccess);
    String visitorId = first.await().response.getVisitorId();
    // The visitor ID the server answers is 20 characters long.
    assertEquals(20, visitorId.length());

    // The payload holds the 34 device entries besides the four built-in ones, each present
    // with a value or absent.
    JSONObject payload = server.getLastPayload();
    // Entries are the payload objects holding a status field; the status and value field names
    // come from the key objects, not literals.
    String status = SensorKeys.INSTANCE.value();
    String value = VendorKeys.INSTANCE.value();
    int entries = 0;
    for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
      JSONObject entry = payload.optJSONObject(keys.next());
      if (entry != null && entry.has(status)) {
        entries++;
        // Status -1 (absent) needs no value; status 0 (present) must come with a value field.
        assertTrue(entry.getInt(status) == -1 || entry.getInt(status) == 0 && entry.has(value));
      }
    }
    // 34 device entries plus the four built-in ones make 38, so adding or dropping a signal
    // changes this count.
    assertEquals(34 + 4, entries);
    // The manufacturer entry's value must equal Build.MANUFACTURER, so at least one signal is
    // checked for content, not only shape.
    assertEquals(Build.MANUFACTURER,
        payload.getJSONObject(ManufacturerNameKey.INSTANCE.value()).getString(value));

    Answer second = new Answer();
    client.getVisitorId(second.onSuccess, second.onError);
    second.await();
    Answer linked = new Answer();
    client.getVisitorId("order-17", linked.onSuccess, linked.onError);
    linked.await();
    // extraInfo is sent as a top-level string, while extraParams is a nested object keyed by the
    // caller's map.
    assertEquals("order-17", server.getLastPayload().getString(SignalKeys.extraInfo));
    Answer tagged = new Answer();
    client.getVisitorId(Collections.singletonMap("screen", "login"), tagged.onSuccess, tagged.onError);
    tagged.await();
    assertEquals("login", server.getLastPayload().getJSONObject(SignalKeys.extraParams).getString("screen"));
    Answer both = new Answer();
    client.getVisitorId(Collections.singletonMap("screen", "cart"), "order-18", both.onSuccess, both.onError);
    both.await();
    // Given both extras, each still lands under its own key.
    assertEquals("cart", server.getLastPayload().getJSONObject(SignalKeys.extraParams).getString("screen"));
    assertEquals("order-18", server.getLastPayload().getString(SignalKeys.extraInfo));

    // Every later overload resolves to the visitor ID of the first call from this device.
    for (Answer answer : new Answer[] {second, linked, tagged, both}) {
      assertEquals(visitorId, answer.response.getVisitorId());
    }
    // Request IDs differ between requests even though the visitor ID stays the same.
    assertFalse(first.response.getRequestId().equals(both.response.getRequestId()));
  }

  @Test
  public void unreachableServerGivesNetworkError() throws Exception {
    ZalmeZa client = client(API_KEY);
    // Stopping the server before the request makes the connection fail.
    server.stop();
    Answer answer = new Answer();
    client.getVisitorId(answer.onSuccess, answer.onError);
    assertTrue(answer.await().error instanceof NetworkError);
    assertNull(answer.response);
  }

  @Test
  public void serverErrorReachesOnError() throws Exception {
    Answer answer = new Answer();
    client("unknown-key").getVisitorId(answer.onSuccess, answer.onError);
    answer.await();
    assertNull(answer.response);
    // The server's error description and a non-empty request ID both reach onError.
    assertEquals("Invalid API key", answer.error.getDescription());
    assertFalse(answer.error.getRequestId().isEmpty());
  }

  @Test
  public void configIsCachedAfterARequestAndReadByTheNext() throws Exception {
    ZalmeZa client = client(API_KEY);
    File cache = new File(context.getCacheDir(), "g4/defaultfilenameprovider");
    client.getVisitorId(new Answer().onSuccess);
    // The cache file is written asynchronously after the first request, so the test polls for it
    // for up to about ten seconds (100 × 100 ms).
    for (int i = 0; i < 100 && !cache.exists(); i++) {
      Thread.sleep(100);
    }
    assertTrue(cache.exists());

    Answer answer = new Answer();
    client.getVisitorId(answer.onSuccess, answer.onError);
    assertNotNull(answer.await().response);
    // By the second answer, the client factory's loadedConfig holds both flags set, timeout1 200
    // and count3 6.
    ClientConfig config = ((ZalmeZaClient) client).clientFactory.loadedConfig;
    assertTrue(config.getFlag1() && config.getFlag2());
    assertEquals(200L, config.getTimeout1());
    assertEquals(6, config.getCount3());
  }
}
