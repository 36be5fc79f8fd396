/*
 * Singleton that holds the upload setup given by init and runs one upload pass per start call;
 * before init, or with either switch off, start returns at once. A pass sends stored and pending
 * entries as one batch. Handlers hear of it only on success, storage takes it back on failure, and
 * the listener hears the outcome either way.
 */
package applog.config;

import android.content.Context;

import applog.config.upload.UploadHandler;
import applog.config.upload.model.Uploader;
import applog.config.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The state behind AppLogManager: its config, context and upload handlers. start() uploads the
 * stored and pending entries through the realtime uploader when the config (and its provider)
 * allow it; entries that fail to go are kept in the storage.
 */
enum PayCallbackHolder {
   INSTANCE;

   private LogConfig config;
   private Context context;
   private final List<UploadHandler> handlers = new ArrayList<>();

   void init(LogConfig config, Context context) {
      this.config = config;
      // The application context is kept, not whatever activity or service context was passed in.
      this.context = context.getApplicationContext();
   }

   synchronized void register(UploadHandler handler) {
      if (!handlers.contains(handler)) {
         handlers.add(handler);
      }
   }

   synchronized void start() {
      if (config == null || !config.isEnabled()) {
         Logger.log("start skipped: not enabled");
         return;
      }
      if (config.getConfigProvider() != null && !config.getConfigProvider().isUploadEnabled()) {
         Logger.log("start skipped: upload switched off");
         return;
      }
      List<LogEntry> entries = new ArrayList<>();
      if (config.getStorage() != null) {
         entries.addAll(config.getStorage().load());
      }
      entries.addAll(AppLogManager.getPending());
      // Emptying the pending list right after copying it puts each pending entry into exactly one
      // batch.
      AppLogManager.getPending().clear();
      if (entries.isEmpty()) {
         return;
      }
      Uploader uploader = config.getRealtimeUploader();
      // A missing uploader counts as a failure. Example: 3 stored and 2 pending entries make a
      // batch of 5, and if it is refused all 5 are saved back and the listener gets them with
      // false.
      boolean success = uploader != null && uploader.upload(entries);
      if (success) {
         for (UploadHandler handler : handlers) {
            handler.onUploaded(entries);
         }
      } else if (config.getStorage() != null) {
         config.getStorage().save(entries);
      }
      if (config.getListener() != null) {
         config.getListener().onUploaded(entries, success);
      }
   }

   synchronized void stop() {
      Logger.log("AppLogManager#stop");
   }
}
