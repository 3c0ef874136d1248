/*
 * Starts the platform UI as a Spring Boot application with service discovery and Hystrix enabled,
 * scanning components and servlet components under com.talritia while keeping Spring Boot from
 * auto-configuring a DataSource. main builds the application with the banner off, runs it, and
 * then prints and logs a start message. A customizer bean sends selected HTTP error statuses to
 * fixed error paths in the embedded servlet container.
 */
package com.talritia.icp.platform.ui.main;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.Banner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.embedded.ConfigurableEmbeddedServletContainer;
import org.springframework.boot.context.embedded.EmbeddedServletContainerCustomizer;
import org.springframework.boot.web.servlet.ErrorPage;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.http.HttpStatus;

@SpringBootApplication
@EnableDiscoveryClient
@EnableHystrix
@ComponentScan(basePackages ="com.talritia")
@EnableAutoConfiguration(exclude ={DataSourceAutoConfiguration.class})
@ServletComponentScan(basePackages={"com.talritia"})
public class Application {
	private static final Logger logger = LoggerFactory.getLogger(Application.class);
	public static void main(String[] args) {
		// Set as a system property before the SpringApplication is built, so it is already present
		// when the environment is read; it only has an effect if devtools is on the classpath.
		System.setProperty("spring.devtools.restart.enabled", "true"); 
		SpringApplication app = new SpringApplication(Application.class);
		app.setBannerMode(Banner.Mode.OFF);
		app.run(args);
		// run returns once the context has started, so these messages appear only after startup
		// has finished.
		System.out.println("start platform-ui docker processing job...");
		logger.info("start platform-ui docker processing job...");
	}
	@Bean
    public EmbeddedServletContainerCustomizer containerCustomizer() {
        return new EmbeddedServletContainerCustomizer() {
            @Override
            public void customize(ConfigurableEmbeddedServletContainer container) {
                container.addErrorPages(new ErrorPage(HttpStatus.NOT_FOUND, "/error/404"));
                container.addErrorPages(new ErrorPage(HttpStatus.INTERNAL_SERVER_ERROR, "/error/500"));
                // 401 and 403 both forward to the same unauthorized path, so the UI cannot tell
                // the two apart there.
                container.addErrorPages(new ErrorPage(HttpStatus.UNAUTHORIZED, "/unauthorized"));
                container.addErrorPages(new ErrorPage(HttpStatus.FORBIDDEN, "/unauthorized"));

            }
        };
    }

}
