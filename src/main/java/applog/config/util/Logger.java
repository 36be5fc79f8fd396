/*
 * Static helper writing debug-level lines under the fixed tag AppLogManager.
 */
package applog.config.util;

import android.util.Log;

/**
 * The log-upload facade's own debug lines.
 */
public final class Logger {
   private Logger() {
   }

   public static void log(String message) {
      Log.d("AppLogManager", message);
   }
}
