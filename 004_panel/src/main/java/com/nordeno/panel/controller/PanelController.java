/*
 * Serves the two HTML views and keeps the user on the right one. The root page needs an
 * initialized microservice connection and otherwise redirects to setup, and setup redirects back
 * to the root once initialization has happened. The root view receives the shared SessionState,
 * the current host and port, the report environments and the configured JDE values.
 */
package com.nordeno.panel.controller;

import com.nordeno.panel.config.AppConfig;
import com.nordeno.panel.model.SessionState;
import com.nordeno.panel.service.MicroserviceService;
import com.nordeno.panel.service.ReportService;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Serves the HTML pages.
 */
@Controller
public class PanelController {

    private final AppConfig appConfig;
    private final MicroserviceService microserviceService;
    private final SessionState sessionState;
    private final ReportService reportService;

    public PanelController(AppConfig appConfig,
                            MicroserviceService microserviceService,
                            SessionState sessionState,
                            ReportService reportService) {
        this.appConfig = appConfig;
        this.microserviceService = microserviceService;
        this.sessionState = sessionState;
        this.reportService = reportService;
    }

    /**
     * Main panel page.
     * If microservice is not connected yet, redirect to setup page.
     */
    @GetMapping("/")
    public String index(Model model) {
        if (!microserviceService.isInitialized()) {
            return "redirect:/setup";
        }

        model.addAttribute("session", sessionState);
        model.addAttribute("microserviceHost", microserviceService.getCurrentHost());
        model.addAttribute("microservicePort", microserviceService.getCurrentPort());
        model.addAttribute("environments", reportService.getEnvironments());
        // cliCredentials is true only when all four JDE properties are set. User, environment and
        // role are passed as they are, as empty strings when unset, and the password never reaches
        // the model.
        model.addAttribute("cliCredentials", appConfig.isJdeCredentialsConfigured());
        model.addAttribute("cliUser", appConfig.getJdeUser());
        model.addAttribute("cliEnvironment", appConfig.getJdeEnvironment());
        model.addAttribute("cliRole", appConfig.getJdeRole());
        return "panel";
    }

    /**
     * Setup page - shown when microservice is not yet initialized.
     */
    @GetMapping("/setup")
    public String setup(Model model) {
        // Uses the opposite condition to index, so for a given initialization state a request ends
        // on exactly one of the two views.
        if (microserviceService.isInitialized()) {
            return "redirect:/";
        }
        return "setup";
    }
}
