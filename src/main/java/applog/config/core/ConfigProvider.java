/*
 * When it reports false, start returns before loading or sending anything.
 */
package applog.config.core;

/**
 * Remote switch for log upload, read at start.
 */
public interface ConfigProvider {
   boolean isUploadEnabled();
}
