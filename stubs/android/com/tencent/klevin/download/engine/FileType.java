// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: the kind of file a task fetches.
package com.tencent.klevin.download.engine;

public enum FileType { APK }
