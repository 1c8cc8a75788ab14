/*
 * Checks that a TransformRequest survives serialisation: its bytes parse back into an equal
 * message with the same hash. The descriptor's full name shows that the message is declared in the
 * proto package "servicios", not under the Java package name.
 */
package com.nordeno.convertPDFtoJSON.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.ByteString;
import org.junit.jupiter.api.Test;

class JdeProtoTest {

    @Test
    void messageRoundTripsThroughItsBytes() throws Exception {
        TransformRequest sent = TransformRequest.newBuilder()
                .setTransactionID(20260612153000L)
                .setFileInputJSON(ByteString.copyFromUtf8("{\"a\":1}"))
                .setFileTransformAsDS(ByteString.copyFromUtf8("{\"b\":\"a\"}"))
                .build();

        TransformRequest read = TransformRequest.parseFrom(sent.toByteArray());

        assertEquals(sent, read);
        assertEquals(sent.hashCode(), read.hashCode());
        assertEquals("servicios.TransformRequest", read.getDescriptorForType().getFullName());
    }
}
