/*
 * Polls the current login at a fixed interval on one background thread and records when the
 * microservice no longer reports it active. Each run does nothing while no session is connected
 * and otherwise calls checkSessionStillActive. On a negative answer it sets the expired flag,
 * clears the login it captured and stops itself. On a positive answer it caches the connection
 * list as JSON. The starts counter is read and written under this object's lock, so a run that
 * outlives a restart leaves the new monitor alone.
 */
package com.nordeno.panel.service;

import com.nordeno.cliente.checker.response.GetConnectionsResponse;
import com.nordeno.panel.model.SessionState;
import com.google.gson.Gson;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SessionMonitorService {
    private static final Logger log = LoggerFactory.getLogger(SessionMonitorService.class);

    private final MicroserviceService microserviceService;
    private final SessionState sessionState;

    /**
     * With a single thread, two runs never overlap, even after a restart.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> monitorTask;
    /**
     * Counts the starts, so a run of an earlier start can tell that monitoring was restarted.
     */
    private long starts;

    private volatile boolean sessionExpired = false;
    /**
     * An empty JSON array is returned until the first successful refresh.
     */
    private volatile String lastConnectionsJson = "[]";

    public SessionMonitorService(MicroserviceService microserviceService, SessionState sessionState) {
        this.microserviceService = microserviceService;
        this.sessionState = sessionState;
    }

    /**
     * Inicia el monitoreo periodico de la sesion.
     */
    public synchronized void startMonitoring(int intervalMinutes) {
        // Cancels any earlier task before scheduling a new one; this call re-enters the lock this
        // method already holds.
        stopMonitoring();
        sessionExpired = false;
        long start = ++starts;

        log.info("Starting session monitor (interval: {} min)", intervalMinutes);

        // The first run comes one interval after the start. scheduleAtFixedRate rejects an
        // interval of zero or less with IllegalArgumentException.
        monitorTask = scheduler.scheduleAtFixedRate(() -> {
            try {
                if (!sessionState.isConnected()) {
                    return; // No hay sesion activa
                }

                String token = sessionState.getToken();
                boolean active = microserviceService.checkSessionStillActive();
                if (!active) {
                    // Taking the same lock as startMonitoring makes the restart check and the stop
                    // a single step.
                    synchronized (SessionMonitorService.this) {
                        if (start != starts) {
                            return; // Restarted during the check: the new run watches the new login
                        }
                        log.warn("Session expired or disconnected");
                        sessionExpired = true;
                        // checkSessionStillActive may already have cleared this login, in which
                        // case the token no longer matches and this call does nothing. It still
                        // matters when the check returned false because of an error.
                        sessionState.logout(token);
                        // cancel(false) does not interrupt this run, which ends normally after
                        // returning.
                        stopMonitoring();
                    }
                } else {
                    // Refrescar connections
                    try {
                        GetConnectionsResponse resp = microserviceService.getConnections();
                        Gson gson = new Gson();
                        lastConnectionsJson = gson.toJson(resp.getConnections());
                    } catch (Exception e) {
                        log.debug("Could not refresh connections: {}", e.getMessage());
                    }
                }
            } catch (Exception e) {
                // Catching everything here keeps the schedule alive, because an exception escaping
                // a fixed-rate task stops all later runs.
                log.error("Session monitor error: {}", e.getMessage());
            }
        }, intervalMinutes, intervalMinutes, TimeUnit.MINUTES);
    }

    public synchronized void stopMonitoring() {
        if (monitorTask != null && !monitorTask.isCancelled()) {
            monitorTask.cancel(false);
            monitorTask = null;
            log.info("Session monitor stopped");
        }
    }

    public boolean isSessionExpired() { return sessionExpired; }
    /**
     * Resetting the flag is left to callers; only startMonitoring also clears it.
     */
    public void clearExpiredFlag() { sessionExpired = false; }
    public String getLastConnectionsJson() { return lastConnectionsJson; }

    @PreDestroy
    public void shutdown() {
        stopMonitoring();
        // After shutdownNow, a later startMonitoring call fails with RejectedExecutionException.
        scheduler.shutdownNow();
    }
}
