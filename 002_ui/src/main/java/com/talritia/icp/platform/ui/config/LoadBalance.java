/*
 * Declares four RestTemplate beans, one per downstream service, each marked @LoadBalanced so that
 * a URL whose host is a service name is sent to an instance chosen by the client-side load
 * balancer. All four share the RestTemplate type, so callers pick one by bean name.
 */
package com.talritia.icp.platform.ui.config;

import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class LoadBalance {

    @Bean
    @LoadBalanced
    public RestTemplate billingTemplate() {
        return new RestTemplate();
    }

    @Bean
    @LoadBalanced
    public RestTemplate resourceTemplate(){
        return  new RestTemplate();
    }

    @Bean
    @LoadBalanced
    public RestTemplate systemTemplate(){
        return  new RestTemplate();
    }
    @Bean
    @LoadBalanced
    public RestTemplate crmTemplate(){
        return  new RestTemplate();
    }

}
