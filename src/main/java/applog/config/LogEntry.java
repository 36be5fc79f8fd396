/*
 * An immutable record of one pending log line: when it was made, its tag and its text.
 */
package applog.config;

/**
 * One log line waiting to be uploaded.
 */
public class LogEntry {
   public final long time;
   public final String tag;
   public final String message;

   public LogEntry(long time, String tag, String message) {
      this.time = time;
      this.tag = tag;
      this.message = message;
   }
}
