// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: the state of a task.
package com.tencent.klevin.download.engine;

public enum DownloadStatus { NONE, CREATE, WAITING, START, PROGRESS, PAUSE, RESTART, COMPLETE, FAILED, DELETE }
