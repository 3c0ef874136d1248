/*
 * Stores HTTP sessions in Redis through Spring Session, so every UI instance that uses the same
 * Redis sees the same session.
 */
package com.talritia.icp.platform.ui.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.session.data.redis.config.annotation.web.http.EnableRedisHttpSession;
import org.springframework.session.web.http.CookieSerializer;
import org.springframework.session.web.http.DefaultCookieSerializer;

/**
 * session共享配置
 *
 */
@EnableRedisHttpSession
@Configuration
public class SessionConfig {
	@Bean
	public CookieSerializer cookieSerializer() {
		DefaultCookieSerializer serializer = new DefaultCookieSerializer();
		// The session cookie is named PUI-SESSIONID instead of the serializer's default name.
		serializer.setCookieName("PUI-SESSIONID");
		return serializer;
	}
}
