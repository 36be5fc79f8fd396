/*
 * Returns true when the batch was accepted; false makes PayCallbackHolder keep it in storage.
 */
package applog.config.upload.model;

import applog.config.LogEntry;

import java.util.List;

/**
 * Sends a batch of log entries somewhere; returns whether it was accepted.
 */
public interface Uploader {
   boolean upload(List<LogEntry> entries);
}
