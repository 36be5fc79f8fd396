/*
 * Holds the logging settings. The constructor is private, so code outside this class gets
 * instances through Builder.build, which copies the builder's fields into a new LogConfig. Reads
 * go through getters, and LogConfig has no setters of its own.
 */
package applog.config;

import applog.config.core.ConfigProvider;
import applog.config.model.Storage;
import applog.config.upload.model.Uploader;

public class LogConfig {
   private LogListener listener;
   private Uploader eventUploader;
   private Storage storage;
   private Uploader realtimeUploader;
   private Uploader batchUploader;
   private Uploader crashUploader;
   private ConfigProvider configProvider;
   /**
    * Stays false unless the builder's setEnabled(true) was called.
    */
   private boolean enabled;

   private LogConfig() {
   }

   public LogListener getListener() {
      return this.listener;
   }

   public Uploader getBatchUploader() {
      return this.batchUploader;
   }

   public ConfigProvider getConfigProvider() {
      return this.configProvider;
   }

   public Uploader getEventUploader() {
      return this.eventUploader;
   }

   public Uploader getRealtimeUploader() {
      return this.realtimeUploader;
   }

   public Uploader getCrashUploader() {
      return this.crashUploader;
   }

   public Storage getStorage() {
      return this.storage;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Each setter stores its value and returns this, so calls can be chained. A field that is never
    * set stays null, or false for enabled.
    */
   public static class Builder {
      private Storage storage;
      private Uploader eventUploader;
      private Uploader realtimeUploader;
      private Uploader batchUploader;
      private boolean enabled;
      private LogListener listener;
      private ConfigProvider configProvider;

      public Builder setConfigProvider(ConfigProvider configProvider) {
         this.configProvider = configProvider;
         return this;
      }

      public Builder setStorage(Storage storage) {
         this.storage = storage;
         return this;
      }

      public Builder setRealtimeUploader(Uploader realtimeUploader) {
         this.realtimeUploader = realtimeUploader;
         return this;
      }

      public Builder setListener(LogListener listener) {
         this.listener = listener;
         return this;
      }

      public Builder setEnabled(boolean enabled) {
         this.enabled = enabled;
         return this;
      }

      /**
       * Each call makes a fresh LogConfig from the builder's current values. One builder can
       * produce several configs, and later setter calls do not change configs that were already
       * built. The objects themselves are shared by reference, not copied.
       */
      public LogConfig build() {
         LogConfig config = new LogConfig();
         config.storage = this.storage;
         config.eventUploader = this.eventUploader;
         config.realtimeUploader = this.realtimeUploader;
         config.batchUploader = this.batchUploader;
         config.enabled = this.enabled;
         config.listener = this.listener;
         config.configProvider = this.configProvider;
         return config;
      }
   }
}
