// Stand-in code only: the one gRPC server that serves every stand-in microservice of this project.
package com.nordeno.stubs;

import com.nordeno.convertPDFtoJSON.servicios.PDFConvertToJSONServiceGrpc;

import io.grpc.Server;
import io.grpc.ServerBuilder;

import java.io.IOException;

/**
 * Starts the stand-in services on one port: {@code java -jar stubs.jar [port]} (default 50051).
 */
public final class StubServer {

    private StubServer() {
    }

    public static Server start(int port) throws IOException {
        TransactionLog log = new TransactionLog();
        return ServerBuilder.forPort(port)
                .addService(new JDEServiceStandIn(log))
                .addService(new PYFEServiceStandIn(log))
                .addService(PDFConvertToJSONServiceGrpc.bindService(new ConvertServiceStandIn(log)))
                .build()
                .start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 50051;
        Server server = start(port);
        System.out.println("Stand-in gRPC server listening on port " + server.getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        server.awaitTermination();
    }
}
