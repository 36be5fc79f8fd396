// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: the state of an APK task as its listeners see it.
package com.tencent.klevin.download.apkdownloader;

public enum DownloadState { NONE, CREATE, WAITING, START, PROGRESS, PAUSE, RESTART, COMPLETE, FAILED, DELETE, INSTALL, INSTALLED }
