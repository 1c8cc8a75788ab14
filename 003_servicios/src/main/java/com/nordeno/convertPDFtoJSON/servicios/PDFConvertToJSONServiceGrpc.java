/*
 * Defines the gRPC contract for a conversion service with four unary calls (PDF, CSV and TXT to
 * JSON, plus a JSON transform) and one server-streaming call that returns log entries. Each call
 * has a MethodDescriptor that is built lazily, cached in a volatile static field and then shared
 * by all users. Clients reach the calls through three stub flavours (async callback, blocking and
 * ListenableFuture), and each stub opens a fresh ClientCall per request from those shared
 * descriptors. On the server side, bindService pairs each descriptor with a MethodHandlers
 * instance whose integer id sends the call to the matching AsyncService method.
 * getServiceDescriptor groups the five descriptors under SERVICE_NAME and links them to the
 * protobuf file descriptor.
 */
package com.nordeno.convertPDFtoJSON.servicios;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 * Servicio que ofrece operaciones para convertir archivos PDF a formato JSON
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class PDFConvertToJSONServiceGrpc {

  /**
   * The class only holds static members and nested types, so the private constructor keeps it from
   * being instantiated.
   */
  private PDFConvertToJSONServiceGrpc() {}

  /**
   * SERVICE_NAME is the proto package plus the service name, and it prefixes every full method
   * name. Changing it changes the wire path of every call, so peers built against the old name
   * could no longer match.
   */
  public static final String SERVICE_NAME = "servicios.PDFConvertToJSONService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionRequest,
      com.nordeno.convertPDFtoJSON.servicios.OperacionResponse> getConvertPDFToJSONMethod;

  /**
   * The annotation's fullMethodName is concatenated by hand, and it has to equal what
   * generateFullMethodName builds below: "servicios.PDFConvertToJSONService/ConvertPDFToJSON". Its
   * request, response and method type also have to agree with the builder calls.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ConvertPDFToJSON",
      requestType = com.nordeno.convertPDFtoJSON.servicios.OperacionRequest.class,
      responseType = com.nordeno.convertPDFtoJSON.servicios.OperacionResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionRequest,
      com.nordeno.convertPDFtoJSON.servicios.OperacionResponse> getConvertPDFToJSONMethod() {
    // A local copy means the volatile field is read once on the common path where the descriptor
    // already exists.
    io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionRequest, com.nordeno.convertPDFtoJSON.servicios.OperacionResponse> getConvertPDFToJSONMethod;
    // This is double-checked locking. The first check skips the lock once the field is set. If two
    // threads both see null, one builds the descriptor inside the class lock, and the other then
    // sees a non-null value on the recheck and reuses it.
    if ((getConvertPDFToJSONMethod = PDFConvertToJSONServiceGrpc.getConvertPDFToJSONMethod) == null) {
      synchronized (PDFConvertToJSONServiceGrpc.class) {
        if ((getConvertPDFToJSONMethod = PDFConvertToJSONServiceGrpc.getConvertPDFToJSONMethod) == null) {
          // The field and the local are set together. The volatile write publishes a fully built
          // descriptor, and the local is what gets returned. The request and response marshallers
          // parse bytes through the default instance of each message type.
          PDFConvertToJSONServiceGrpc.getConvertPDFToJSONMethod = getConvertPDFToJSONMethod =
              io.grpc.MethodDescriptor.<com.nordeno.convertPDFtoJSON.servicios.OperacionRequest, com.nordeno.convertPDFtoJSON.servicios.OperacionResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ConvertPDFToJSON"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.OperacionRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.OperacionResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PDFConvertToJSONServiceMethodDescriptorSupplier("ConvertPDFToJSON"))
              .build();
        }
      }
    }
    // Every call after the first returns the same cached descriptor instance.
    return getConvertPDFToJSONMethod;
  }

  /**
   * This cache holds the CSV conversion descriptor and is filled only inside
   * getConvertCSVToJSONMethod.
   */
  private static volatile io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest,
      com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse> getConvertCSVToJSONMethod;

  /**
   * The path here must equal generateFullMethodName(SERVICE_NAME, "ConvertCSVToJSON"):
   * "servicios.PDFConvertToJSONService/ConvertCSVToJSON".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ConvertCSVToJSON",
      requestType = com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest.class,
      responseType = com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest,
      com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse> getConvertCSVToJSONMethod() {
    io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest, com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse> getConvertCSVToJSONMethod;
    // This uses the same double-checked locking as the PDF descriptor, on the same class monitor.
    if ((getConvertCSVToJSONMethod = PDFConvertToJSONServiceGrpc.getConvertCSVToJSONMethod) == null) {
      synchronized (PDFConvertToJSONServiceGrpc.class) {
        if ((getConvertCSVToJSONMethod = PDFConvertToJSONServiceGrpc.getConvertCSVToJSONMethod) == null) {
          // The schema supplier gets "ConvertCSVToJSON" so it can look up the proto method
          // descriptor by that exact name later.
          PDFConvertToJSONServiceGrpc.getConvertCSVToJSONMethod = getConvertCSVToJSONMethod =
              io.grpc.MethodDescriptor.<com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest, com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ConvertCSVToJSON"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PDFConvertToJSONServiceMethodDescriptorSupplier("ConvertCSVToJSON"))
              .build();
        }
      }
    }
    // Returns the single shared CSV descriptor.
    return getConvertCSVToJSONMethod;
  }

  /**
   * This cache holds the TXT conversion descriptor and is filled only inside
   * getConvertTXTToJSONMethod.
   */
  private static volatile io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest,
      com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse> getConvertTXTToJSONMethod;

  /**
   * The annotation and the builder below must keep the same name "ConvertTXTToJSON" and the same
   * UNARY type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ConvertTXTToJSON",
      requestType = com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest.class,
      responseType = com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest,
      com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse> getConvertTXTToJSONMethod() {
    io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest, com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse> getConvertTXTToJSONMethod;
    // A lock-free read first, then a locked recheck, so the descriptor is built at most once.
    if ((getConvertTXTToJSONMethod = PDFConvertToJSONServiceGrpc.getConvertTXTToJSONMethod) == null) {
      synchronized (PDFConvertToJSONServiceGrpc.class) {
        if ((getConvertTXTToJSONMethod = PDFConvertToJSONServiceGrpc.getConvertTXTToJSONMethod) == null) {
          // The marshallers are tied to the OperacionTXTRequest and OperacionTXTResponse message
          // types.
          PDFConvertToJSONServiceGrpc.getConvertTXTToJSONMethod = getConvertTXTToJSONMethod =
              io.grpc.MethodDescriptor.<com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest, com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ConvertTXTToJSON"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PDFConvertToJSONServiceMethodDescriptorSupplier("ConvertTXTToJSON"))
              .build();
        }
      }
    }
    // Returns the single shared TXT descriptor.
    return getConvertTXTToJSONMethod;
  }

  /**
   * This cache holds the JSON transform descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.TransformRequest,
      com.nordeno.convertPDFtoJSON.servicios.TransformResponse> getTransformJSONMethod;

  /**
   * The path here resolves to "servicios.PDFConvertToJSONService/TransformJSON".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "TransformJSON",
      requestType = com.nordeno.convertPDFtoJSON.servicios.TransformRequest.class,
      responseType = com.nordeno.convertPDFtoJSON.servicios.TransformResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.TransformRequest,
      com.nordeno.convertPDFtoJSON.servicios.TransformResponse> getTransformJSONMethod() {
    io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.TransformRequest, com.nordeno.convertPDFtoJSON.servicios.TransformResponse> getTransformJSONMethod;
    // This is the same lazy, single-build pattern as the other descriptors.
    if ((getTransformJSONMethod = PDFConvertToJSONServiceGrpc.getTransformJSONMethod) == null) {
      synchronized (PDFConvertToJSONServiceGrpc.class) {
        if ((getTransformJSONMethod = PDFConvertToJSONServiceGrpc.getTransformJSONMethod) == null) {
          // The schema supplier name "TransformJSON" has to match the method name in the proto
          // service.
          PDFConvertToJSONServiceGrpc.getTransformJSONMethod = getTransformJSONMethod =
              io.grpc.MethodDescriptor.<com.nordeno.convertPDFtoJSON.servicios.TransformRequest, com.nordeno.convertPDFtoJSON.servicios.TransformResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "TransformJSON"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.TransformRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.TransformResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PDFConvertToJSONServiceMethodDescriptorSupplier("TransformJSON"))
              .build();
        }
      }
    }
    // Returns the single shared transform descriptor.
    return getTransformJSONMethod;
  }

  /**
   * This cache holds the log capture descriptor, the only one of the five that is not unary.
   */
  private static volatile io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest,
      com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse> getCapturarLogMethod;

  /**
   * The method type is SERVER_STREAMING. The stubs therefore use streaming call helpers for this
   * call, and the future stub does not expose it at all.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CapturarLog",
      requestType = com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest.class,
      responseType = com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest,
      com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse> getCapturarLogMethod() {
    io.grpc.MethodDescriptor<com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest, com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse> getCapturarLogMethod;
    // Descriptor creation follows the same double-checked locking as the unary methods.
    if ((getCapturarLogMethod = PDFConvertToJSONServiceGrpc.getCapturarLogMethod) == null) {
      synchronized (PDFConvertToJSONServiceGrpc.class) {
        if ((getCapturarLogMethod = PDFConvertToJSONServiceGrpc.getCapturarLogMethod) == null) {
          // SERVER_STREAMING here has to agree with the annotation and with
          // asyncServerStreamingCall in bindService. A mismatch would make client and server
          // disagree on how many responses to expect.
          PDFConvertToJSONServiceGrpc.getCapturarLogMethod = getCapturarLogMethod =
              io.grpc.MethodDescriptor.<com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest, com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CapturarLog"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PDFConvertToJSONServiceMethodDescriptorSupplier("CapturarLog"))
              .build();
        }
      }
    }
    // Returns the single shared log capture descriptor.
    return getCapturarLogMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PDFConvertToJSONServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the inherited static newStub create this concrete stub type
    // without reflection.
    io.grpc.stub.AbstractStub.StubFactory<PDFConvertToJSONServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PDFConvertToJSONServiceStub>() {
        @java.lang.Override
        public PDFConvertToJSONServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PDFConvertToJSONServiceStub(channel, callOptions);
        }
      };
    // The stub starts with default call options. Per-call settings such as deadlines come later
    // through the inherited with* methods.
    return PDFConvertToJSONServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static PDFConvertToJSONServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This factory plays the same role as the async one, but produces blocking stubs.
    io.grpc.stub.AbstractStub.StubFactory<PDFConvertToJSONServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PDFConvertToJSONServiceBlockingStub>() {
        @java.lang.Override
        public PDFConvertToJSONServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PDFConvertToJSONServiceBlockingStub(channel, callOptions);
        }
      };
    // The blocking stub starts on the given channel with default call options.
    return PDFConvertToJSONServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PDFConvertToJSONServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This factory plays the same role again, for the ListenableFuture stub.
    io.grpc.stub.AbstractStub.StubFactory<PDFConvertToJSONServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PDFConvertToJSONServiceFutureStub>() {
        @java.lang.Override
        public PDFConvertToJSONServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PDFConvertToJSONServiceFutureStub(channel, callOptions);
        }
      };
    // The future stub starts on the given channel with default call options.
    return PDFConvertToJSONServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Servicio que ofrece operaciones para convertir archivos PDF a formato JSON
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * RPC para convertir un PDF a JSON
     * </pre>
     */
    default void convertPDFToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionResponse> responseObserver) {
      // Unless overridden, the call ends at once with an UNIMPLEMENTED status through
      // responseObserver.onError, and the request is ignored. A server implementation overrides
      // this to serve the call.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getConvertPDFToJSONMethod(), responseObserver);
    }

    /**
     * <pre>
     * RPC para convertir un CSV a JSON
     * </pre>
     */
    default void convertCSVToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse> responseObserver) {
      // Unless overridden, the CSV call answers UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getConvertCSVToJSONMethod(), responseObserver);
    }

    /**
     * <pre>
     * RPC para convertir un TXT a JSON
     * </pre>
     */
    default void convertTXTToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse> responseObserver) {
      // Unless overridden, the TXT call answers UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getConvertTXTToJSONMethod(), responseObserver);
    }

    /**
     * <pre>
     * RPC para transformar un JSON
     * </pre>
     */
    default void transformJSON(com.nordeno.convertPDFtoJSON.servicios.TransformRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.TransformResponse> responseObserver) {
      // Unless overridden, the transform call answers UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTransformJSONMethod(), responseObserver);
    }

    /**
     * <pre>
     * RPC para capturar archivos Logs
     * </pre>
     */
    default void capturarLog(com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse> responseObserver) {
      // The unimplemented helper only reads the descriptor's name and sends the error status, so
      // it serves this server-streaming call too. No response messages are sent.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCapturarLogMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service PDFConvertToJSONService.
   * <pre>
   * Servicio que ofrece operaciones para convertir archivos PDF a formato JSON
   * </pre>
   */
  public static abstract class PDFConvertToJSONServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * bindService is final, so every subclass is registered the same way. Subclasses only override
     * the AsyncService methods they serve.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The instance is passed as an AsyncService, so the handlers call back into this subclass's
      // overrides.
      return PDFConvertToJSONServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service PDFConvertToJSONService.
   * <pre>
   * Servicio que ofrece operaciones para convertir archivos PDF a formato JSON
   * </pre>
   */
  public static final class PDFConvertToJSONServiceStub
      extends io.grpc.stub.AbstractAsyncStub<PDFConvertToJSONServiceStub> {
    /**
     * The constructor is private, so instances come only from newStub or from build.
     */
    private PDFConvertToJSONServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with* methods call build to create a new stub with changed CallOptions, which
     * leaves the original stub unchanged.
     */
    @java.lang.Override
    protected PDFConvertToJSONServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PDFConvertToJSONServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * RPC para convertir un PDF a JSON
     * </pre>
     */
    public void convertPDFToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionResponse> responseObserver) {
      // The call starts and returns at once. The observer later gets one onNext and then
      // onCompleted, or a single onError. Each invocation opens a new ClientCall with this stub's
      // current options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConvertPDFToJSONMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * RPC para convertir un CSV a JSON
     * </pre>
     */
    public void convertCSVToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse> responseObserver) {
      // This is the same non-blocking unary pattern, applied to CSV conversion.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConvertCSVToJSONMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * RPC para convertir un TXT a JSON
     * </pre>
     */
    public void convertTXTToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse> responseObserver) {
      // This is the same non-blocking unary pattern, applied to TXT conversion.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConvertTXTToJSONMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * RPC para transformar un JSON
     * </pre>
     */
    public void transformJSON(com.nordeno.convertPDFtoJSON.servicios.TransformRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.TransformResponse> responseObserver) {
      // This is the same non-blocking unary pattern, applied to the JSON transform.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTransformJSONMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * RPC para capturar archivos Logs
     * </pre>
     */
    public void capturarLog(com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest request,
        io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse> responseObserver) {
      // The observer may receive any number of onNext calls, including none, and then one
      // onCompleted or one onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getCapturarLogMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service PDFConvertToJSONService.
   * <pre>
   * Servicio que ofrece operaciones para convertir archivos PDF a formato JSON
   * </pre>
   */
  public static final class PDFConvertToJSONServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<PDFConvertToJSONServiceBlockingStub> {
    /**
     * The constructor is private, so blocking stubs are obtained through newBlockingStub.
     */
    private PDFConvertToJSONServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * build is used by the inherited with* methods to copy this stub with new CallOptions.
     */
    @java.lang.Override
    protected PDFConvertToJSONServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PDFConvertToJSONServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * RPC para convertir un PDF a JSON
     * </pre>
     */
    public com.nordeno.convertPDFtoJSON.servicios.OperacionResponse convertPDFToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionRequest request) {
      // The calling thread waits until the response arrives. A non-OK status is thrown as a
      // StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConvertPDFToJSONMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * RPC para convertir un CSV a JSON
     * </pre>
     */
    public com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse convertCSVToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest request) {
      // The thread blocks for the CSV response, and failures are thrown as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConvertCSVToJSONMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * RPC para convertir un TXT a JSON
     * </pre>
     */
    public com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse convertTXTToJSON(com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest request) {
      // The thread blocks for the TXT response, and failures are thrown as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConvertTXTToJSONMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * RPC para transformar un JSON
     * </pre>
     */
    public com.nordeno.convertPDFtoJSON.servicios.TransformResponse transformJSON(com.nordeno.convertPDFtoJSON.servicios.TransformRequest request) {
      // The thread blocks for the transform response, and failures are thrown as
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTransformJSONMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * RPC para capturar archivos Logs
     * </pre>
     */
    public java.util.Iterator<com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse> capturarLog(
        com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest request) {
      // The method returns before any message arrives. hasNext and next then block for each
      // streamed response, and an error status is raised from the iterator as a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getCapturarLogMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service PDFConvertToJSONService.
   * <pre>
   * Servicio que ofrece operaciones para convertir archivos PDF a formato JSON
   * </pre>
   */
  public static final class PDFConvertToJSONServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<PDFConvertToJSONServiceFutureStub> {
    /**
     * The stub offers only the four unary calls, because a single future cannot carry the stream
     * of log responses. Instances come through newFutureStub.
     */
    private PDFConvertToJSONServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * build lets the inherited with* methods return a copy of this stub with changed CallOptions.
     */
    @java.lang.Override
    protected PDFConvertToJSONServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PDFConvertToJSONServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * RPC para convertir un PDF a JSON
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.nordeno.convertPDFtoJSON.servicios.OperacionResponse> convertPDFToJSON(
        com.nordeno.convertPDFtoJSON.servicios.OperacionRequest request) {
      // The future completes with the response or fails with a StatusRuntimeException. Cancelling
      // the future cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConvertPDFToJSONMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * RPC para convertir un CSV a JSON
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse> convertCSVToJSON(
        com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest request) {
      // This is the same future-based unary pattern, applied to CSV conversion.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConvertCSVToJSONMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * RPC para convertir un TXT a JSON
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse> convertTXTToJSON(
        com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest request) {
      // This is the same future-based unary pattern, applied to TXT conversion.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConvertTXTToJSONMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * RPC para transformar un JSON
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.nordeno.convertPDFtoJSON.servicios.TransformResponse> transformJSON(
        com.nordeno.convertPDFtoJSON.servicios.TransformRequest request) {
      // This is the same future-based unary pattern, applied to the JSON transform.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTransformJSONMethod(), getCallOptions()), request);
    }
  }

  /**
   * Each id must be distinct, because it selects the switch case in MethodHandlers. bindService
   * pairs each id with the descriptor of the same call. For example, id 1 goes with the CSV
   * descriptor and routes to convertCSVToJSON.
   */
  private static final int METHODID_CONVERT_PDFTO_JSON = 0;
  /**
   * Id 1 is shared by the CSV descriptor in bindService and the CSV case in invoke.
   */
  private static final int METHODID_CONVERT_CSVTO_JSON = 1;
  /**
   * Id 2 is shared by the TXT descriptor in bindService and the TXT case in invoke.
   */
  private static final int METHODID_CONVERT_TXTTO_JSON = 2;
  /**
   * Id 3 is shared by the transform descriptor in bindService and the transform case in invoke.
   */
  private static final int METHODID_TRANSFORM_JSON = 3;
  /**
   * Id 4 is the log capture call. It is registered with the server-streaming helper, which still
   * enters the single-request invoke below.
   */
  private static final int METHODID_CAPTURAR_LOG = 4;

  /**
   * A single generic class serves all four server call shapes. Each instance knows only its id and
   * the target implementation, and it routes at call time.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service implementation receives every routed call.
     */
    private final AsyncService serviceImpl;
    /**
     * The id is fixed at construction and chooses which AsyncService method invoke calls.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Both unary and server-streaming calls come through here with one request. The helper keeps
     * the observer open for as many messages as the implementation sends.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts match because bindService builds each handler alongside the descriptor
      // whose marshaller yields that id's request type. For example, id 4 receives a
      // CapturarLogRequest.
      switch (methodId) {
        case METHODID_CONVERT_PDFTO_JSON:
          serviceImpl.convertPDFToJSON((com.nordeno.convertPDFtoJSON.servicios.OperacionRequest) request,
              (io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionResponse>) responseObserver);
          break;
        case METHODID_CONVERT_CSVTO_JSON:
          serviceImpl.convertCSVToJSON((com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest) request,
              (io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse>) responseObserver);
          break;
        case METHODID_CONVERT_TXTTO_JSON:
          serviceImpl.convertTXTToJSON((com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest) request,
              (io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse>) responseObserver);
          break;
        case METHODID_TRANSFORM_JSON:
          serviceImpl.transformJSON((com.nordeno.convertPDFtoJSON.servicios.TransformRequest) request,
              (io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.TransformResponse>) responseObserver);
          break;
        case METHODID_CAPTURAR_LOG:
          serviceImpl.capturarLog((com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest) request,
              (io.grpc.stub.StreamObserver<com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse>) responseObserver);
          break;
        // An id outside 0 to 4 means the constants and the switch have drifted apart, so the
        // method fails hard.
        default:
          throw new AssertionError();
      }
    }

    /**
     * This overload serves client-streaming and bidirectional calls, which hand back a request
     * observer.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // bindService registers no client-streaming or bidirectional call, so every id ends in the
      // AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Each descriptor is added with a handler carrying its id, wrapped in the helper that matches
   * the call type. The builder checks the added methods against the service descriptor, so every
   * call listed in getServiceDescriptor needs an addMethod here.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getConvertPDFToJSONMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.nordeno.convertPDFtoJSON.servicios.OperacionRequest,
              com.nordeno.convertPDFtoJSON.servicios.OperacionResponse>(
                service, METHODID_CONVERT_PDFTO_JSON)))
        .addMethod(
          getConvertCSVToJSONMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.nordeno.convertPDFtoJSON.servicios.OperacionCSVRequest,
              com.nordeno.convertPDFtoJSON.servicios.OperacionCSVResponse>(
                service, METHODID_CONVERT_CSVTO_JSON)))
        .addMethod(
          getConvertTXTToJSONMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.nordeno.convertPDFtoJSON.servicios.OperacionTXTRequest,
              com.nordeno.convertPDFtoJSON.servicios.OperacionTXTResponse>(
                service, METHODID_CONVERT_TXTTO_JSON)))
        .addMethod(
          getTransformJSONMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.nordeno.convertPDFtoJSON.servicios.TransformRequest,
              com.nordeno.convertPDFtoJSON.servicios.TransformResponse>(
                service, METHODID_TRANSFORM_JSON)))
        .addMethod(
          getCapturarLogMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest,
              com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse>(
                service, METHODID_CAPTURAR_LOG)))
        .build();
  }

  /**
   * Reflection and tooling use these suppliers to reach the protobuf descriptors. Descriptors are
   * resolved only when asked for, not when a supplier is created.
   */
  private static abstract class PDFConvertToJSONServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    PDFConvertToJSONServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the descriptor of the proto file that declares this service and its messages.
      return com.nordeno.convertPDFtoJSON.servicios.NordenoConvertPDFtoJSON.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the name is absent, so this string has to match the
      // proto service name exactly.
      return getFileDescriptor().findServiceByName("PDFConvertToJSONService");
    }
  }

  /**
   * This supplier is attached to the ServiceDescriptor and gives file-level and service-level
   * schema only.
   */
  private static final class PDFConvertToJSONServiceFileDescriptorSupplier
      extends PDFConvertToJSONServiceBaseDescriptorSupplier {
    /**
     * The constructor takes no state; all lookups come from the base class.
     */
    PDFConvertToJSONServiceFileDescriptorSupplier() {}
  }

  /**
   * This supplier is attached to each MethodDescriptor and adds a lookup of one method by name.
   */
  private static final class PDFConvertToJSONServiceMethodDescriptorSupplier
      extends PDFConvertToJSONServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The method name must match a method of the proto service, for example "CapturarLog".
     */
    private final String methodName;

    /**
     * Each getter passes the same literal it uses for its full method name.
     */
    PDFConvertToJSONServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup goes from file to service to method. It yields null if the name is not in the
      // service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * This cache holds the service descriptor and is built once in getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read covers the common case where the descriptor already exists.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // The five getters below lock the same class monitor while this lock is held. Java monitors
      // are reentrant, so the nested locking cannot deadlock.
      synchronized (PDFConvertToJSONServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The five calls are listed in a fixed order, and each descriptor is built first if it
          // does not exist yet. bindService must register a handler for every method listed here.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PDFConvertToJSONServiceFileDescriptorSupplier())
              .addMethod(getConvertPDFToJSONMethod())
              .addMethod(getConvertCSVToJSONMethod())
              .addMethod(getConvertTXTToJSONMethod())
              .addMethod(getTransformJSONMethod())
              .addMethod(getCapturarLogMethod())
              .build();
        }
      }
    }
    // Returns the cached descriptor; it is built at most once.
    return result;
  }
}
