// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: installer, Wi-Fi-only flag and logger.
package com.tencent.klevin.download.engine;

import com.tencent.klevin.download.engine.install.Installer;
import com.tencent.klevin.download.engine.log.DownloadLogger;

public class DownloadConfig {
    public Installer installer;
    public boolean wifiOnly;
    public DownloadLogger logger;

    public static class Builder {
        private final DownloadConfig config = new DownloadConfig();

        public Builder setInstaller(Installer installer) {
            config.installer = installer;
            return this;
        }

        public Builder setWifiOnly(boolean wifiOnly) {
            config.wifiOnly = wifiOnly;
            return this;
        }

        public Builder setLogger(DownloadLogger logger) {
            config.logger = logger;
            return this;
        }

        public DownloadConfig build() {
            return config;
        }
    }
}
