/*
 * Static entry point for the logging setup. init, register, start and stop each forward to the
 * shared PayCallbackHolder.INSTANCE; init and start also write a log line. getPending exposes one
 * process-wide list of LogEntry.
 */
package applog.config;

import android.content.Context;

import applog.config.upload.UploadHandler;
import applog.config.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppLogManager {
   private static volatile List<LogEntry> pending = new ArrayList<>();

   /**
    * Returns the live list itself, not a copy, so every caller shares it and can change it.
    */
   public static List<LogEntry> getPending() {
      return pending;
   }

   public static void init(LogConfig config, Context context) {
      PayCallbackHolder.INSTANCE.init(config, context);
      Logger.log("init  end");
   }

   public static void register(UploadHandler handler) {
      PayCallbackHolder.INSTANCE.register(handler);
   }

   public static void start() {
      Logger.log("AppLogManager#start");
      PayCallbackHolder.INSTANCE.start();
   }

   public static void stop() {
      PayCallbackHolder.INSTANCE.stop();
   }
}
