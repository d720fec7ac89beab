/*
 * Checks that each Logger call reaches the Android log under Logger.TAG at its matching priority,
 * in call order.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Test
    public void writesEachLevelToTheAndroidLog() {
        // Even with ERROR set, verbose, debug, info and warn entries are still written; clearing
        // first drops anything logged before, such as by init.
        Logger.init(LogLevel.ERROR);
        ShadowLog.clear();

        Logger.verbose("v");
        Logger.debug(Error.forMessage("d"));
        Logger.info("i");
        Logger.warn("w");
        Logger.error("e", new Exception("x"));
        Logger.errorD("ed");

        // Each entry is read as priority plus message, so Log.VERBOSE (2) with "v" reads "2v".
        assertEquals(Arrays.asList(Log.VERBOSE + "v", Log.DEBUG + "d", Log.INFO + "i", Log.WARN + "w", Log.ERROR + "e", Log.ERROR + "ed"),
                ShadowLog.getLogsForTag(Logger.TAG).stream().map(item -> item.type + item.msg).collect(Collectors.toList()));
        assertEquals("x", ShadowLog.getLogsForTag(Logger.TAG).get(4).throwable.getMessage());
        assertEquals(Log.WARN, LogLevel.WARN.toLevel());
    }
}
