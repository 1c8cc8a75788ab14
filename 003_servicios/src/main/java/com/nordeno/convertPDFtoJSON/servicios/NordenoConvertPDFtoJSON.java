/*
 * Holds the file descriptor for the servicios messages and builds it once, in a static
 * initializer. It is built from a serialized descriptor string together with the Any, Timestamp
 * and Empty descriptors. The initializer then takes each message descriptor by index and pairs it
 * with a FieldAccessorTable that lists that message's field names. Message classes such as
 * CapturarLogRequest read these package-private fields for their descriptors and reflective
 * access. Both extension registration methods do nothing.
 */
package com.nordeno.convertPDFtoJSON.servicios;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class NordenoConvertPDFtoJSON {
    private NordenoConvertPDFtoJSON() {}

    /**
     * The body is empty, so nothing is added to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Forwards to the lite overload, so it does nothing either.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Each message gets a descriptor and an accessor table. All of these are final and assigned
     * once in the static block below, so they are ready as soon as the class has loaded.
     */
    static final Descriptors.Descriptor internal_static_servicios_OperacionRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_OperacionRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_OperacionResponse_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_OperacionResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_OperacionCSVRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_OperacionCSVRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_OperacionCSVResponse_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_OperacionCSVResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_OperacionTXTRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_OperacionTXTRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_OperacionTXTResponse_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_OperacionTXTResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_TransformRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_TransformRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_TransformResponse_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_TransformResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_CapturarLogRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_CapturarLogRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_servicios_CapturarLogResponse_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_servicios_CapturarLogResponse_fieldAccessorTable;

    /**
     * Returns the file descriptor built in the static block. It is never null once the class has
     * loaded.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Not final, but the static block assigns it before any other code can read it.
     */
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // The serialized form of the file descriptor, split into concatenated literals. The
        // message indexes and field-name lists below depend on its contents.
        java.lang.String[] descriptorData = {
                "\n\tjde.proto\022\tservicios\032\031google/protobuf/any" +
                        ".proto\032\037google/protobuf/timestamp.proto\032\033goo" +
                        "gle/protobuf/empty.proto\"V\n\020OperacionReque" +
                        "st\022\025\n\rtransactionID\030\001 \001(\003\022\017\n\007filePDF\030\002 \001" +
                        "(\014\022\032\n\022fileTemplateAsJSON\030\003 \001(\014\";\n\021Operac" +
                        "ionResponse\022\020\n\010fileJSON\030\001 \001(\014\022\024\n\ffileTemp" +
                        "late\030\002 \001(\014\"T\n\023OperacionCSVRequest\022\025\n\rtra" +
                        "nsactionID\030\001 \001(\003\022\017\n\007fileCSV\030\002 \001(\014\022\025\n\rinc" +
                        "ludeHeader\030\003 \001(\010\"3\n\024OperacionCSVResponse\022" +
                        "\033\n\023fileJSONTransformed\030\001 \001(\014\"M\n\023Operacion" +
                        "TXTRequest\022\025\n\rtransactionID\030\001 \001(\003\022\017\n\007file" +
                        "TXT\030\002 \001(\014\022\016\n\006method\030\004 \001(\t\"3\n\024OperacionTX" +
                        "TResponse\022\033\n\023fileJSONTransformed\030\001 \001(\014\"[\n\020" +
                        "TransformRequest\022\025\n\rtransactionID\030\001 \001(\003\022\025" +
                        "\n\rfileInputJSON\030\002 \001(\014\022\031\n\021fileTransformAsD" +
                        "S\030\003 \001(\014\"0\n\021TransformResponse\022\033\n\023fileJSONT" +
                        "ransformed\030\001 \001(\014\"+\n\022CapturarLogRequest\022\025\n" +
                        "\rtransactionID\030\001 \001(\003\"=\n\023CapturarLogRespon" +
                        "se\022\020\n\010fileData\030\001 \001(\014\022\024\n\014pendingValue\030\002 \001" +
                        "(\0102\270\003\n\027PDFConvertToJSONService\022O\n\020Convert" +
                        "PDFToJSON\022\033.servicios.OperacionRequest\032\034." +
                        "servicios.OperacionResponse\"\000\022U\n\020ConvertC" +
                        "SVToJSON\022\036.servicios.OperacionCSVRequest\032" +
                        "\037.servicios.OperacionCSVResponse\"\000\022U\n\020Con" +
                        "vertTXTToJSON\022\036.servicios.OperacionTXTReq" +
                        "uest\032\037.servicios.OperacionTXTResponse\"\000\022L\n" +
                        "\rTransformJSON\022\033.servicios.TransformReque" +
                        "st\032\034.servicios.TransformResponse\"\000\022P\n\013Capt" +
                        "urarLog\022\035.servicios.CapturarLogRequest\032\036." +
                        "servicios.CapturarLogResponse\"\0000\001BK\n&com" +
                        ".nordeno.convertPDFtoJSON.serviciosB\027NordenoC" +
                        "onvertPDFtoJSONP\001\242\002\005ATINAb\006proto3"
        };
        // Parses descriptorData and links it against the three imported descriptors. Any
        // inconsistency throws here, during class initialization.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new  Descriptors.FileDescriptor[] {
                                AnyProto.getDescriptor(),
                                TimestampProto.getDescriptor(),
                                EmptyProto.getDescriptor(),
                        });
        // getMessageTypes() lists messages in declaration order, so each index from 0 to 9 must
        // match the message its field names belong to. Shifting an index would bind a class to
        // another message's descriptor.
        internal_static_servicios_OperacionRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // These are field names in field order, and the reflective accessors resolve them as get
        // and set methods. For example, TransactionID resolves to getTransactionID.
        internal_static_servicios_OperacionRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_OperacionRequest_descriptor,
                new java.lang.String[] { "TransactionID", "FilePDF", "FileTemplateAsJSON", });
        internal_static_servicios_OperacionResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_servicios_OperacionResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_OperacionResponse_descriptor,
                new java.lang.String[] { "FileJSON", "FileTemplate", });
        internal_static_servicios_OperacionCSVRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_servicios_OperacionCSVRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_OperacionCSVRequest_descriptor,
                new java.lang.String[] { "TransactionID", "FileCSV", "IncludeHeader", });
        internal_static_servicios_OperacionCSVResponse_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_servicios_OperacionCSVResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_OperacionCSVResponse_descriptor,
                new java.lang.String[] { "FileJSONTransformed", });
        internal_static_servicios_OperacionTXTRequest_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_servicios_OperacionTXTRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_OperacionTXTRequest_descriptor,
                new java.lang.String[] { "TransactionID", "FileTXT", "Method", });
        internal_static_servicios_OperacionTXTResponse_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_servicios_OperacionTXTResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_OperacionTXTResponse_descriptor,
                new java.lang.String[] { "FileJSONTransformed", });
        internal_static_servicios_TransformRequest_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_servicios_TransformRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_TransformRequest_descriptor,
                new java.lang.String[] { "TransactionID", "FileInputJSON", "FileTransformAsDS", });
        internal_static_servicios_TransformResponse_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_servicios_TransformResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_TransformResponse_descriptor,
                new java.lang.String[] { "FileJSONTransformed", });
        // Index 8 is the descriptor that CapturarLogRequest returns from getDescriptor.
        internal_static_servicios_CapturarLogRequest_descriptor =
                getDescriptor().getMessageTypes().get(8);
        // The single TransactionID entry backs CapturarLogRequest's reflective access to its one
        // field.
        internal_static_servicios_CapturarLogRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_CapturarLogRequest_descriptor,
                new java.lang.String[] { "TransactionID", });
        internal_static_servicios_CapturarLogResponse_descriptor =
                getDescriptor().getMessageTypes().get(9);
        // Index 9 lists two fields, FileData and PendingValue, in that order.
        internal_static_servicios_CapturarLogResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_servicios_CapturarLogResponse_descriptor,
                new java.lang.String[] { "FileData", "PendingValue", });
        // These results are discarded. The calls only touch the imported descriptor classes after
        // setup.
        AnyProto.getDescriptor();
        TimestampProto.getDescriptor();
        EmptyProto.getDescriptor();
    }
}
