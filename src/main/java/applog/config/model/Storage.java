/*
 * start merges whatever load returns into the next batch it sends.
 */
package applog.config.model;

import applog.config.LogEntry;

import java.util.List;

/**
 * Keeps entries that could not be uploaded, for a later start.
 */
public interface Storage {
   void save(List<LogEntry> entries);

   List<LogEntry> load();
}
