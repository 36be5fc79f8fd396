/*
 * PayCallbackHolder calls it with the whole batch after each accepted upload, not after failed
 * ones.
 */
package applog.config.upload;

import applog.config.LogEntry;

import java.util.List;

/**
 * Registered with AppLogManager; gets every batch of entries once it has been uploaded.
 */
public interface UploadHandler {
   void onUploaded(List<LogEntry> entries);
}
