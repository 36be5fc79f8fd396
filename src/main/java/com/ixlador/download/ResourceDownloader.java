package com.ixlador.download;

/**
 * resource 下载资源
 */

public final class ResourceDownloader extends BaseSourceDownloadHelper {







}
