// Stand-in code only: a plain stand-in for the PDF/CSV/TXT-to-JSON microservice (PDFConvertToJSONService).
package com.nordeno.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse;
import com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest;
import com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse;
import com.nordeno.convertPDFtoJSON.servicios.OperacionRequest;
import com.nordeno.convertPDFtoJSON.servicios.OperacionResponse;
import com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest;
import com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse;
import com.nordeno.convertPDFtoJSON.servicios.PDFConvertToJSONServiceGrpc;
import com.nordeno.convertPDFtoJSON.servicios.TransformRequest;
import com.nordeno.convertPDFtoJSON.servicios.TransformResponse;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Answers computed from the requests, JSON written with Gson; PDF text read with PDFBox.
 */
final class ConvertServiceStandIn extends PDFConvertToJSONServiceGrpc.PDFConvertToJSONServiceImplBase {

    private final Gson gson = new Gson();
    private final TransactionLog log;

    ConvertServiceStandIn(TransactionLog log) {
        this.log = log;
    }

    private static ByteString json(JsonElement element) {
        return ByteString.copyFromUtf8(element.toString());
    }

    @Override
    public void convertPDFToJSON(OperacionRequest request, StreamObserver<OperacionResponse> observer) {
        JsonArray pages = new JsonArray();
        try (PDDocument pdf = Loader.loadPDF(request.getFilePDF().toByteArray())) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                pages.add(stripper.getText(pdf));
            }
        } catch (Exception e) {
            log.write(request.getTransactionID(), "ConvertPDFToJSON failed: " + e.getMessage());
            observer.onError(Status.INVALID_ARGUMENT.withDescription("not a PDF: " + e.getMessage()).asRuntimeException());
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("pages", pages);
        log.write(request.getTransactionID(), "ConvertPDFToJSON: " + pages.size() + " page(s)");
        observer.onNext(OperacionResponse.newBuilder().setFileJSON(json(answer))
                .setFileTemplate(request.getFileTemplateAsJSON()).build());
        observer.onCompleted();
    }

    @Override
    public void convertCSVToJSON(OperacionCSVRequest request, StreamObserver<OperacionCSVResponse> observer) {
        List<List<String>> rows = new ArrayList<>();
        for (String line : request.getFileCSV().toStringUtf8().split("\\r?\\n")) {
            if (!line.isEmpty()) {
                rows.add(splitCsv(line));
            }
        }
        JsonArray answer = new JsonArray();
        if (request.getIncludeHeader() && !rows.isEmpty()) {
            List<String> header = rows.remove(0);
            for (List<String> row : rows) {
                JsonObject object = new JsonObject();
                for (int i = 0; i < header.size(); i++) {
                    object.addProperty(header.get(i), i < row.size() ? row.get(i) : null);
                }
                answer.add(object);
            }
        } else {
            rows.forEach(row -> answer.add(gson.toJsonTree(row)));
        }
        log.write(request.getTransactionID(), "ConvertCSVToJSON: " + answer.size() + " row(s)");
        observer.onNext(OperacionCSVResponse.newBuilder().setFileJSONTransformed(json(answer)).build());
        observer.onCompleted();
    }

    /** One CSV line: fields split at commas, a quoted field may hold commas and doubled quotes. */
    private static List<String> splitCsv(String line) {
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted && c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                field.append('"');
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields;
    }

    @Override
    public void convertTXTToJSON(OperacionTXTRequest request, StreamObserver<OperacionTXTResponse> observer) {
        String[] lines = request.getFileTXT().toStringUtf8().split("\\r?\\n");
        log.write(request.getTransactionID(), "ConvertTXTToJSON: " + lines.length + " line(s)");
        observer.onNext(OperacionTXTResponse.newBuilder().setFileJSONTransformed(json(gson.toJsonTree(lines))).build());
        observer.onCompleted();
    }

    @Override
    public void transformJSON(TransformRequest request, StreamObserver<TransformResponse> observer) {
        JsonObject answer = new JsonObject();
        try {
            JsonElement input = JsonParser.parseString(request.getFileInputJSON().toStringUtf8());
            JsonObject transform = JsonParser.parseString(request.getFileTransformAsDS().toStringUtf8()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : transform.entrySet()) {
                answer.add(entry.getKey(), find(input, entry.getValue().getAsString()));
            }
        } catch (RuntimeException e) {
            log.write(request.getTransactionID(), "TransformJSON failed: " + e.getMessage());
            observer.onError(Status.INVALID_ARGUMENT.withDescription("not valid JSON: " + e.getMessage()).asRuntimeException());
            return;
        }
        log.write(request.getTransactionID(), "TransformJSON: " + answer.size() + " key(s)");
        observer.onNext(TransformResponse.newBuilder().setFileJSONTransformed(json(answer)).build());
        observer.onCompleted();
    }

    /** The value at a dotted path (object keys, array indexes), or null when there is none. */
    private static JsonElement find(JsonElement node, String path) {
        for (String step : path.split("\\.")) {
            if (node != null && node.isJsonObject()) {
                node = node.getAsJsonObject().get(step);
            } else if (node != null && node.isJsonArray() && step.matches("\\d+")
                    && Integer.parseInt(step) < node.getAsJsonArray().size()) {
                node = node.getAsJsonArray().get(Integer.parseInt(step));
            } else {
                return JsonNull.INSTANCE;
            }
        }
        return node == null ? JsonNull.INSTANCE : node;
    }

    @Override
    public void capturarLog(CapturarLogRequest request, StreamObserver<CapturarLogResponse> observer) {
        log.capture(request, observer);
    }
}
