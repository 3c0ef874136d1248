/*
 * Posts a body through the given RestTemplate, reads the reply as raw bytes, and returns either
 * the text or a bean that JsonUtil parses from it; the URI is built one of two ways, depending on
 * whether variables are given.
 */
package com.talritia.common;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.DefaultUriTemplateHandler;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * 后台服务调用：以 UTF-8 JSON 向服务 POST，返回原文或转成指定类型；
 * 地址中的 {name} 依次由 uriVariables 填入，其值全部编码（&、+、# 等原样送达）
 */
public class Dispatcher {
    private final RestTemplate restTemplate;

    public Dispatcher(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public <T> T doPost(String url, Class<T> cls, String body, Object... uriVariables) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType("application", "json", StandardCharsets.UTF_8));
        byte[] content = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        URI uri;
        if (uriVariables.length == 0) {
            // Without variables the url is taken as complete, and only characters that are illegal
            // in each URI part are escaped.
            uri = UriComponentsBuilder.fromHttpUrl(url).build().encode().toUri();
        } else {
            DefaultUriTemplateHandler values = new DefaultUriTemplateHandler();
            values.setStrictEncoding(true);
            // Strict encoding escapes reserved characters inside each value, so a value like a&b
            // stays one value.
            uri = values.expand(url, uriVariables);
        }
        byte[] answer = restTemplate.postForObject(uri, new HttpEntity<>(content, headers), byte[].class);
        // Bytes are decoded as UTF-8 whatever charset the server names.
        String text = answer == null ? null : new String(answer, StandardCharsets.UTF_8);
        // A missing body yields null; a String target gets the text as is, and for other targets
        // jsonToBean returns null on blank text.
        if (cls == String.class || text == null) {
            return cls.cast(text);
        }
        return JsonUtil.jsonToBean(text, cls);
    }
}
