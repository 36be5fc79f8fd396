package com.cf.awevfx.repository.remote;

import com.cf.awevfx.model.auth.AuthConfig;

import java.util.List;

import typetoken.TypeToken;

/**
 * AuthConfig 列表的类型标记
 */
public final class AuthConfigListToken extends TypeToken<List<? extends AuthConfig>> {
}
