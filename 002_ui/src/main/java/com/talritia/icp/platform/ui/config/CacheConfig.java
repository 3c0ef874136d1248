/*
 * Turns on Spring's annotation-driven caching and backs it with a Redis cache manager built on the
 * injected RedisTemplate. The cacheManager() override calls the @Bean method, and because
 * @Configuration classes are proxied, that call returns the one container bean rather than
 * building a second manager.
 */
package com.talritia.icp.platform.ui.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.CachingConfigurerSupport;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.core.RedisTemplate;

@Configuration
@EnableCaching
public class CacheConfig extends CachingConfigurerSupport{
    @Autowired
    private RedisTemplate redisTemplate;
    @Override
    public CacheManager cacheManager() {
        return redisCacheManager();
    }

    @Bean
    public RedisCacheManager redisCacheManager() {
        RedisCacheManager redisCacheManager = new RedisCacheManager(redisTemplate);
        return redisCacheManager;
    }
}
