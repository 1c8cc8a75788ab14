/*
 * Packs a problem report into an in-memory ZIP archive: the description, the session monitor's
 * last connections as JSON and, if one was uploaded, the attachment under its own name. The
 * environment list for the report form comes from report.environments.
 */
package com.nordeno.panel.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Builds the report ZIP: the description, the monitor's last connection list and an optional
 * attachment.
 */
@Service
public class ReportService {

    private final SessionMonitorService sessionMonitor;
    private final String[] environments;

    public ReportService(SessionMonitorService sessionMonitor,
                         @Value("${report.environments:}") String[] environments) {
        this.sessionMonitor = sessionMonitor;
        this.environments = environments;
    }

    public String[] getEnvironments() { return environments; }

    /**
     * Entries are written in a fixed order: description.txt, then connections.json, then the
     * attachment. description must not be null. An attachmentName equal to either earlier name
     * makes ZipOutputStream throw a ZipException for the duplicate entry.
     */
    public byte[] generateReport(String description, byte[] attachmentBytes, String attachmentName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The archive is only complete once the stream closes and writes its central directory, so
        // toByteArray runs after the try block.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            addEntry(zip, "description.txt", description.getBytes(StandardCharsets.UTF_8));
            addEntry(zip, "connections.json", sessionMonitor.getLastConnectionsJson().getBytes(StandardCharsets.UTF_8));
            if (attachmentBytes != null) {
                addEntry(zip, attachmentName, attachmentBytes);
            }
        }
        return out.toByteArray();
    }

    /**
     * Each entry is closed before the next putNextEntry, as ZipOutputStream requires.
     */
    private void addEntry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
