/*
 * Runs five Robolectric tests over the SDK's helpers: codec framing, the success and error
 * branches of results, reading a large shell command output, a cleared Android ID, and sensor
 * sampling. Only the sensor test needs an order of calls. Its sampler runs on a worker thread and
 * must register a listener before the test pushes events through the shadow sensor manager.
 */
package com.zalmeza.android.fpjs_pro_internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

  @Test
  public void payloadCodecFramingRoundTripsAndRejectsForeignData() {
    byte[] body = "{\"signal\":\"value\",\"repeated\":\"aaaaaaaaaaaaaaaaaaaaaaaa\"}".getBytes(StandardCharsets.UTF_8);
    // The same checks run with the codec's third constructor argument set to true and then to
    // false.
    for (boolean compressed : new boolean[] {true, false}) {
      PayloadCodec codec = new PayloadCodec(new DeflateCompressor(), new DeflateCompressor(), compressed);
      byte[] framed = codec.encrypt(body);
      // ISO-8859-1 maps each byte to one char, so this substring test checks that the raw body
      // bytes appear nowhere in the framed bytes.
      assertFalse(new String(framed, StandardCharsets.ISO_8859_1)
          .contains(new String(body, StandardCharsets.ISO_8859_1)));
      assertArrayEquals(body, codec.decrypt(framed));
    }
    // A body without the framing's marker decodes to nothing.
    assertEquals(0, new PayloadCodec(new DeflateCompressor(), new DeflateCompressor(), true).decrypt(body).length);
  }

  @Test
  public void resultBranchesCarryTheValueOrTheError() {
    FingerprintResult<String> ok = ResultUtils.mapOrError(() -> "value");
    assertEquals("value", ResultUtils.getValueOrNull(ok));
    IllegalStateException failure = new IllegalStateException();
    // A throwing supplier must not propagate. The error branch must hold that very exception
    // object, which assertSame checks below.
    FingerprintResult<String> failed = ResultUtils.mapOrError(() -> {
      throw failure;
    });
    // The cast requires the failing branch to be an ErrResult; any other result type fails the
    // test with ClassCastException.
    assertSame(failure, ((ErrResult) failed).error);
    assertEquals(null, ResultUtils.getValueOrNull(failed));
    // getValueOr gives the fallback only for the error branch; the next line checks that the
    // success branch keeps its value.
    assertEquals("fallback", ResultUtils.getValueOr(failed, "fallback"));
    assertEquals("value", ResultUtils.getValueOr(ok, "fallback"));
  }

  @Test
  public void commandOutputLargerThanThePipeIsRead() {
    // 300000 bytes is far over Linux's usual 64 KiB pipe buffer, so output must be drained while
    // the process runs; waiting for exit first would leave the child blocked.
    FingerprintResult<String> result =
        ShellCommandRunner.runCommand(Arrays.asList("sh", "-c", "head -c 300000 /dev/zero"));
    assertEquals(300000, ((SuccessResult<String>) result).value.length());
  }

  @Test
  public void aMissingAndroidIdReadsAsEmpty() {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // Storing null leaves the Android ID unset, and the provider must then answer the empty string
    // rather than null.
    Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, null);
    assertEquals("", new AndroidIdProvider(new ResolverHolder(resolver)).invoke());
  }

  @Test
  public void sensorSamplingStopsAtTheEventCapOrTheTimeout() throws Exception {
    SensorManager sensorManager = (SensorManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    ShadowSensorManager shadow = shadowOf(sensorManager);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadow.addSensor(accelerometer);
    SensorReader reader = new SensorReader(sensorManager, ParamsHolder.Companion.getDefaultConfig());
    // sample blocks until it ends, so the capped run needs its own thread while this one sends the
    // events.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    try {
      long start = System.nanoTime();
      // With a cap of 2 events and a 10000 ms timeout, only the cap can end this call inside the
      // 5-second wait below.
      Future<List> capped = executor.submit(() -> SensorReader.sample(reader, accelerometer, 2, 10000L, 1));
      // Events sent before the listener is registered would be lost, so the test polls every 5 ms
      // until it appears.
      while (shadow.getListeners().isEmpty()) {
        Thread.sleep(5);
      }
      for (int i = 0; i < 2; i++) {
        shadow.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, new float[] {i, 0f, 0f}).build());
      }
      List readings = capped.get(5, TimeUnit.SECONDS);
      // Finishing in under 5 seconds proves the call stopped on the event cap, not on its 10000 ms
      // timeout.
      assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));
      assertEquals(Arrays.asList(Arrays.asList(0f, 0f, 0f), Arrays.asList(1f, 0f, 0f)), readings);
      assertTrue(shadow.getListeners().isEmpty());

      start = System.nanoTime();
      // No events are sent now, so only the 200 ms timeout can end the call, and it yields an
      // empty list.
      assertTrue(SensorReader.sample(reader, accelerometer, 2, 200L, 1).isEmpty());
      // At least 200 ms must pass, so the sampler may not return early when nothing arrives.
      assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(200));
      // A null sensor must give an empty list instead of throwing.
      assertTrue(SensorReader.sample(reader, null, 2, 200L, 1).isEmpty());
    } finally {
      // shutdownNow interrupts the worker if the capped sample is still blocked after a failed
      // assertion.
      executor.shutdownNow();
    }
  }
}
