package com.ixlador.log

import androidx.core.content.FileProvider

/**
 * 用于分享日志文件的FileProvider，
 * 在AndroidManifest.xml中注册时 authority="${packageName}.log.fileprovider"
 */
internal class LogProvider : FileProvider()
