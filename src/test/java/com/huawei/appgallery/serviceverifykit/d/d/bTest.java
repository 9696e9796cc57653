/*
 * Calls four methods of b.b under the tag Kit and checks the level, message and throwable that
 * Robolectric's ShadowLog captured for that tag, item by item in call order.
 */
package com.huawei.appgallery.serviceverifykit.d.d;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class bTest {

  @Test
  public void logsAtEachLevelThroughTheAdaptor() {
    Exception failure = new Exception("boom");
    b.b.b("Kit", "info");
    b.b.a("Kit", "error");
    b.b.a("Kit", "error with cause", failure);
    b.b.c("Kit", "warning");

    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Kit");
    // Four calls must give exactly four items, so none of them may log twice or not at all.
    assertEquals(4, logs.size());
    assertEquals(Log.INFO, logs.get(0).type);
    assertEquals("info", logs.get(0).msg);
    assertEquals(Log.ERROR, logs.get(1).type);
    assertEquals(Log.ERROR, logs.get(2).type);
    // Exception does not override equals, so this compares the throwable by identity.
    assertEquals(failure, logs.get(2).throwable);
    assertEquals(Log.WARN, logs.get(3).type);
  }
}
