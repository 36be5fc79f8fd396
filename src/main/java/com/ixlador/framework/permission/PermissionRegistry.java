/*
 * Holds a shared instance and a fixed array of four PermissionInfo entries, for external storage
 * write, external storage read, audio recording and camera. Each entry carries two int values, and
 * both storage entries share the same pair.
 */
package com.ixlador.framework.permission;

import android.Manifest;

/**
 * 要请求的操作
 */
public final class PermissionRegistry {

    public final static PermissionRegistry instance = new PermissionRegistry();

    /**
     * 需要申请的权限
     */
    public static final PermissionInfo[] permissions = {
            new PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2131689545, 2131689538),
            new PermissionInfo(Manifest.permission.READ_EXTERNAL_STORAGE, 2131689545, 2131689538),
            new PermissionInfo(Manifest.permission.RECORD_AUDIO, 2131689541, 2131689537),
            new PermissionInfo(Manifest.permission.CAMERA, 2131689542, 2131689539),
    };
}
