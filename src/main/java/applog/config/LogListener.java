/*
 * Callback reporting each upload batch and whether the uploader accepted it.
 */
package applog.config;

import java.util.List;

/**
 * Told how each upload of pending entries ended.
 */
public interface LogListener {
   void onUploaded(List<LogEntry> entries, boolean success);
}
