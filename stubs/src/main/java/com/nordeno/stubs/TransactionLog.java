// Stand-in code only: the lines that the stand-in services log per transaction, for CapturarLog.
package com.nordeno.stubs;

import com.google.protobuf.ByteString;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse;

import io.grpc.stub.StreamObserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps timestamped lines per transaction ID in memory; write appends them and capture streams
 * them one message each, with pendingValue false only on the last.
 */
final class TransactionLog {

    private final Map<Long, List<String>> lines = new ConcurrentHashMap<>();

    void write(long transactionId, String line) {
        List<String> list = lines.computeIfAbsent(transactionId, id -> new ArrayList<>());
        synchronized (list) {
            list.add(LocalDateTime.now() + " " + line + "\n");
        }
    }

    /** Streams the transaction's lines, one message each; nothing for an unknown transaction. */
    void capture(CapturarLogRequest request, StreamObserver<CapturarLogResponse> observer) {
        List<String> list = lines.getOrDefault(request.getTransactionID(), List.of());
        List<String> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        for (int i = 0; i < copy.size(); i++) {
            observer.onNext(CapturarLogResponse.newBuilder()
                    .setFileData(ByteString.copyFromUtf8(copy.get(i)))
                    .setPendingValue(i < copy.size() - 1)
                    .build());
        }
        observer.onCompleted();
    }
}
