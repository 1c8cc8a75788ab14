package com.nordeno.convertPDFtoJSON.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.nordeno.stubs.StubServer;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The contract's five calls through the generated stubs, against the stand-in server.
 */
class PDFConvertToJSONServiceTest {

    private static Server server;
    private static ManagedChannel channel;
    private static PDFConvertToJSONServiceGrpc.PDFConvertToJSONServiceBlockingStub stub;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, and getPort reads the real one back for the
        // channel.
        server = StubServer.start(0);
        channel = ManagedChannelBuilder.forAddress("localhost", server.getPort()).usePlaintext().build();
        stub = PDFConvertToJSONServiceGrpc.newBlockingStub(channel);
    }

    @AfterAll
    static void stop() {
        channel.shutdownNow();
        server.shutdownNow();
    }

    private static String json(ByteString bytes) {
        return JsonParser.parseString(bytes.toStringUtf8()).toString();
    }

    private static byte[] pdf(String... pages) throws Exception {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    @Test
    void convertPDFToJSONGivesEachPageText() throws Exception {
        OperacionResponse response = stub.convertPDFToJSON(OperacionRequest.newBuilder()
                .setTransactionID(1)
                .setFilePDF(ByteString.copyFrom(pdf("Factura 001", "Total 150000")))
                .setFileTemplateAsJSON(ByteString.copyFromUtf8("{\"total\":\"pages.1\"}"))
                .build());

        JsonObject answer = JsonParser.parseString(response.getFileJSON().toStringUtf8()).getAsJsonObject();
        assertEquals(2, answer.getAsJsonArray("pages").size());
        assertEquals("Total 150000", answer.getAsJsonArray("pages").get(1).getAsString().trim());
        assertEquals("{\"total\":\"pages.1\"}", response.getFileTemplate().toStringUtf8());

        // Bytes that are not a PDF are expected to fail with INVALID_ARGUMENT.
        StatusRuntimeException notPdf = assertThrows(StatusRuntimeException.class, () -> stub.convertPDFToJSON(
                OperacionRequest.newBuilder().setFilePDF(ByteString.copyFromUtf8("plain text")).build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, notPdf.getStatus().getCode());
    }

    @Test
    void convertCSVToJSONWithAndWithoutHeader() {
        ByteString csv = ByteString.copyFromUtf8("ruc,nombre\n80069563-1,\"Acme, S.A.\"\n");

        OperacionCSVResponse withHeader = stub.convertCSVToJSON(OperacionCSVRequest.newBuilder()
                .setFileCSV(csv).setIncludeHeader(true).build());
        OperacionCSVResponse withoutHeader = stub.convertCSVToJSON(OperacionCSVRequest.newBuilder()
                .setFileCSV(csv).build());

        assertEquals("[{\"ruc\":\"80069563-1\",\"nombre\":\"Acme, S.A.\"}]", json(withHeader.getFileJSONTransformed()));
        // Without includeHeader the header row comes back as an ordinary array, and the quoted
        // comma stays inside one field.
        assertEquals("[[\"ruc\",\"nombre\"],[\"80069563-1\",\"Acme, S.A.\"]]", json(withoutHeader.getFileJSONTransformed()));
    }

    @Test
    void convertTXTToJSONGivesTheLines() {
        OperacionTXTResponse response = stub.convertTXTToJSON(OperacionTXTRequest.newBuilder()
                .setFileTXT(ByteString.copyFromUtf8("linea uno\r\nlinea dos")).setMethod("lines").build());

        assertEquals("[\"linea uno\",\"linea dos\"]", json(response.getFileJSONTransformed()));
    }

    @Test
    void transformJSONFollowsTheDottedPaths() {
        TransformResponse response = stub.transformJSON(TransformRequest.newBuilder()
                .setFileInputJSON(ByteString.copyFromUtf8("{\"cliente\":{\"ruc\":\"80069563-1\"},\"items\":[{\"precio\":10}]}"))
                .setFileTransformAsDS(ByteString.copyFromUtf8("{\"ruc\":\"cliente.ruc\",\"precio\":\"items.0.precio\",\"falta\":\"cliente.email\"}"))
                .build());

        assertEquals("{\"ruc\":\"80069563-1\",\"precio\":10,\"falta\":null}", json(response.getFileJSONTransformed()));
    }

    @Test
    void capturarLogStreamsTheTransactionLines() {
        stub.convertTXTToJSON(OperacionTXTRequest.newBuilder().setTransactionID(77)
                .setFileTXT(ByteString.copyFromUtf8("a\nb")).build());

        List<String> lines = new ArrayList<>();
        Iterator<CapturarLogResponse> log = stub.capturarLog(CapturarLogRequest.newBuilder().setTransactionID(77).build());
        log.forEachRemaining(line -> lines.add(line.getFileData().toStringUtf8()));

        // One TXT call logs one line for its transaction; no test here sends ID 78, so its stream
        // is empty.
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).contains("ConvertTXTToJSON: 2 line(s)"));
        assertFalse(stub.capturarLog(CapturarLogRequest.newBuilder().setTransactionID(78).build()).hasNext());
    }

    @Test
    void futureStubAnswersTheSameCall() throws Exception {
        OperacionTXTResponse response = PDFConvertToJSONServiceGrpc.newFutureStub(channel)
                .convertTXTToJSON(OperacionTXTRequest.newBuilder().setFileTXT(ByteString.copyFromUtf8("uno")).build())
                .get(30, TimeUnit.SECONDS);

        assertEquals("[\"uno\"]", json(response.getFileJSONTransformed()));
    }
}
