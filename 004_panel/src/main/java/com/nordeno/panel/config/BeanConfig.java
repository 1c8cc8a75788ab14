/*
 * Registers one SessionState bean, the instance injected into both controllers so they read and
 * change the same session data.
 */
package com.nordeno.panel.config;

import com.nordeno.panel.model.SessionState;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Bean registration for singletons.
 */
@Configuration
public class BeanConfig {

    @Bean
    public SessionState sessionState() {
        return new SessionState();
    }
}
