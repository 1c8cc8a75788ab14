/*
 * Holds a protocol buffers message with three fields, an int64 TransactionID and two byte-string
 * payloads FileInputJSON and FileTransformAsDS, and converts it to and from the binary wire
 * format. Instances are immutable and are made through the nested Builder: its setters record each
 * written field in a bit mask, and buildPartial copies only the marked fields into a new message,
 * so the rest keep their defaults. Parsing goes through the static PARSER, which fills a fresh
 * Builder by reading tags from a CodedInputStream. Serialization writes only fields holding
 * non-default values, and each instance caches its computed size and hash.
 */
package com.nordeno.convertPDFtoJSON.servicios;

/**
 * Protobuf type {@code servicios.TransformRequest}
 */
public final class TransformRequest extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:servicios.TransformRequest)
    TransformRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use TransformRequest.newBuilder() to construct.
  private TransformRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Only the base state comes from the builder here; buildPartial0 copies the field values in
    // after construction, and any field it skips keeps its declared default.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance; both payloads start as the shared empty ByteString,
   * so the getters never return null.
   */
  private TransformRequest() {
    fileInputJSON_ = com.google.protobuf.ByteString.EMPTY;
    fileTransformAsDS_ = com.google.protobuf.ByteString.EMPTY;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // The base class calls this when it needs a blank instance of the concrete type, for example
    // during reflective operations.
    return new TransformRequest();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is kept in the outer descriptor class and is shared by the message and its
    // Builder, so both report the same schema.
    return NordenoConvertPDFtoJSON.internal_static_servicios_TransformRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and Builder on
    // first use, which lets descriptor-based get and set calls reach the typed fields.
    return NordenoConvertPDFtoJSON.internal_static_servicios_TransformRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TransformRequest.class, Builder.class);
  }

  public static final int TRANSACTIONID_FIELD_NUMBER = 1;
  /**
   * Zero is the default and also means absent on the wire, because writeTo skips a zero value.
   */
  private long transactionID_ = 0L;
  /**
   * <code>int64 TransactionID = 1;</code>
   * @return The transactionID.
   */
  @Override
  public long getTransactionID() {
    return transactionID_;
  }

  public static final int FILEINPUTJSON_FIELD_NUMBER = 2;
  private com.google.protobuf.ByteString fileInputJSON_ = com.google.protobuf.ByteString.EMPTY;
  /**
   * <code>bytes FileInputJSON = 2;</code>
   * @return The fileInputJSON.
   */
  @Override
  public com.google.protobuf.ByteString getFileInputJSON() {
    return fileInputJSON_;
  }

  public static final int FILETRANSFORMASDS_FIELD_NUMBER = 3;
  private com.google.protobuf.ByteString fileTransformAsDS_ = com.google.protobuf.ByteString.EMPTY;
  /**
   * <code>bytes FileTransformAsDS = 3;</code>
   * @return The fileTransformAsDS.
   */
  @Override
  public com.google.protobuf.ByteString getFileTransformAsDS() {
    return fileTransformAsDS_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not; no field here is required, so
   * the check always settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // A field equal to its default is skipped, so a message with ID 0 and two empty payloads
    // writes nothing but its unknown fields; fields are written in ascending number order 1, 2, 3.
    if (transactionID_ != 0L) {
      output.writeInt64(1, transactionID_);
    }
    if (!fileInputJSON_.isEmpty()) {
      output.writeBytes(2, fileInputJSON_);
    }
    if (!fileTransformAsDS_.isEmpty()) {
      output.writeBytes(3, fileTransformAsDS_);
    }
    // Unknown fields kept from parsing are written back out, so a round trip keeps data this
    // schema does not know.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 and is set once; caching is sound because the message never
    // changes after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (transactionID_ != 0L) {
      // For example an ID of 300 costs 1 tag byte plus 2 varint bytes, 3 in all, while any
      // negative ID costs 1 plus 10 bytes, because int64 is encoded as a plain varint.
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, transactionID_);
    }
    if (!fileInputJSON_.isEmpty()) {
      // A 5-byte payload costs 1 tag byte, 1 length byte and the 5 data bytes, 7 in all; longer
      // payloads need a longer length varint.
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, fileInputJSON_);
    }
    if (!fileTransformAsDS_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(3, fileTransformAsDS_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Equality compares the three fields by value and then the unknown fields; any other object
    // type is handed to the base class comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof TransformRequest)) {
      return super.equals(obj);
    }
    TransformRequest other = (TransformRequest) obj;

    if (getTransactionID()
        != other.getTransactionID()) return false;
    if (!getFileInputJSON()
        .equals(other.getFileInputJSON())) return false;
    if (!getFileTransformAsDS()
        .equals(other.getFileTransformAsDS())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero stands for not yet computed, so a hash that really comes out as 0 is simply recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field number and value is mixed in with its own prime factor, so messages that are
    // equal under equals always produce the same hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TRANSACTIONID_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getTransactionID());
    hash = (37 * hash) + FILEINPUTJSON_FIELD_NUMBER;
    hash = (53 * hash) + getFileInputJSON().hashCode();
    hash = (37 * hash) + FILETRANSFORMASDS_FIELD_NUMBER;
    hash = (53 * hash) + getFileTransformAsDS().hashCode();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER; the stream variants go through
   * parseWithIOException so that an I/O failure reaches the caller as an IOException.
   */
  public static TransformRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransformRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransformRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransformRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransformRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TransformRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TransformRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TransformRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited form first reads a varint length prefix and then only that many bytes, which
   * lets several messages follow one another on a single stream.
   */
  public static TransformRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static TransformRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TransformRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TransformRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Every new builder starts from the default instance, so all fields begin at zero or empty
    // with no bits set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TransformRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so a plain new Builder is returned for
    // it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is told of changes to this builder when it is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code servicios.TransformRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:servicios.TransformRequest)
      TransformRequestOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return NordenoConvertPDFtoJSON.internal_static_servicios_TransformRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return NordenoConvertPDFtoJSON.internal_static_servicios_TransformRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TransformRequest.class, Builder.class);
    }

    // Construct using com.nordeno.convertPDFtoJSON.servicios.TransformRequest.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      // Resetting the bit mask makes a following buildPartial copy nothing, so the result carries
      // only defaults.
      bitField0_ = 0;
      transactionID_ = 0L;
      fileInputJSON_ = com.google.protobuf.ByteString.EMPTY;
      fileTransformAsDS_ = com.google.protobuf.ByteString.EMPTY;
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return NordenoConvertPDFtoJSON.internal_static_servicios_TransformRequest_descriptor;
    }

    @Override
    public TransformRequest getDefaultInstanceForType() {
      return TransformRequest.getDefaultInstance();
    }

    @Override
    public TransformRequest build() {
      TransformRequest result = buildPartial();
      // isInitialized on this message always yields true, so build behaves the same as
      // buildPartial and this exception branch is not reached.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TransformRequest buildPartial() {
      TransformRequest result = new TransformRequest(this);
      // When no setter or parse touched a field, the copy is skipped and the new message keeps the
      // defaults from its field initializers.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(TransformRequest result) {
      int from_bitField0_ = bitField0_;
      // Bit 0x1 marks the ID, 0x2 FileInputJSON and 0x4 FileTransformAsDS; after setting only the
      // ID and FileTransformAsDS the mask is 0x5, and just those two values are copied.
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.transactionID_ = transactionID_;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.fileInputJSON_ = fileInputJSON_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.fileTransformAsDS_ = fileTransformAsDS_;
      }
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of this exact type uses the typed merge below; any other message goes through
      // the base class's descriptor-driven merge.
      if (other instanceof TransformRequest) {
        return mergeFrom((TransformRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TransformRequest other) {
      // Identity check against the shared default avoids work, since merging it would change
      // nothing.
      if (other == TransformRequest.getDefaultInstance()) return this;
      // Only non-default values in other overwrite this builder, so merging a message whose ID is
      // 0 leaves the current ID in place; a merge can never reset a field to its default.
      if (other.getTransactionID() != 0L) {
        setTransactionID(other.getTransactionID());
      }
      // A payload that is the shared empty ByteString is passed over, keeping whatever this
      // builder already holds.
      if (other.getFileInputJSON() != com.google.protobuf.ByteString.EMPTY) {
        setFileInputJSON(other.getFileInputJSON());
      }
      if (other.getFileTransformAsDS() != com.google.protobuf.ByteString.EMPTY) {
        setFileTransformAsDS(other.getFileTransformAsDS());
      }
      // Unknown fields from other are combined with those already held rather than replacing them.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by 3 combined with the wire type: 8 is field
          // 1 as a varint, 18 is field 2 and 26 is field 3 as length-delimited bytes, and 0
          // signals the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // If a field occurs more than once in the input, each read overwrites the last, so
              // the final occurrence wins.
              transactionID_ = input.readInt64();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 18: {
              fileInputJSON_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              fileTransformAsDS_ = input.readBytes();
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            default: {
              // Tags not listed above are stored as unknown fields; parseUnknownField returns
              // false on an end-group tag, which stops the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // When the parse error wraps an underlying IOException, that exception is rethrown in its
        // place.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so listeners still learn of the fields that were read
        // before the error, which stay in the builder.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit mask of fields explicitly set or parsed on this builder; buildPartial0 reads it to
     * decide which values to copy.
     */
    private int bitField0_;

    private long transactionID_ ;
    /**
     * <code>int64 TransactionID = 1;</code>
     * @return The transactionID.
     */
    @Override
    public long getTransactionID() {
      return transactionID_;
    }
    /**
     * <code>int64 TransactionID = 1;</code>
     * @param value The transactionID to set.
     * @return This builder for chaining.
     */
    public Builder setTransactionID(long value) {

      // Setting 0 still marks the bit, so the zero is copied into the result, which gives the same
      // message as never setting it.
      transactionID_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>int64 TransactionID = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTransactionID() {
      // Clearing both drops the bit and restores the default, so buildPartial leaves this field
      // untouched.
      bitField0_ = (bitField0_ & ~0x00000001);
      transactionID_ = 0L;
      onChanged();
      return this;
    }

    private com.google.protobuf.ByteString fileInputJSON_ = com.google.protobuf.ByteString.EMPTY;
    /**
     * <code>bytes FileInputJSON = 2;</code>
     * @return The fileInputJSON.
     */
    @Override
    public com.google.protobuf.ByteString getFileInputJSON() {
      return fileInputJSON_;
    }
    /**
     * <code>bytes FileInputJSON = 2;</code>
     * @param value The fileInputJSON to set.
     * @return This builder for chaining.
     */
    public Builder setFileInputJSON(com.google.protobuf.ByteString value) {
      // Null is rejected; pass ByteString.EMPTY or call clearFileInputJSON to empty the field.
      if (value == null) { throw new NullPointerException(); }
      fileInputJSON_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>bytes FileInputJSON = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearFileInputJSON() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // The default instance's value is the shared empty ByteString, set by its private
      // constructor.
      fileInputJSON_ = getDefaultInstance().getFileInputJSON();
      onChanged();
      return this;
    }

    private com.google.protobuf.ByteString fileTransformAsDS_ = com.google.protobuf.ByteString.EMPTY;
    /**
     * <code>bytes FileTransformAsDS = 3;</code>
     * @return The fileTransformAsDS.
     */
    @Override
    public com.google.protobuf.ByteString getFileTransformAsDS() {
      return fileTransformAsDS_;
    }
    /**
     * <code>bytes FileTransformAsDS = 3;</code>
     * @param value The fileTransformAsDS to set.
     * @return This builder for chaining.
     */
    public Builder setFileTransformAsDS(com.google.protobuf.ByteString value) {
      // Null is rejected here as well; clearFileTransformAsDS is the way to reset the field.
      if (value == null) { throw new NullPointerException(); }
      fileTransformAsDS_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>bytes FileTransformAsDS = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFileTransformAsDS() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Restores the shared empty ByteString taken from the default instance.
      fileTransformAsDS_ = getDefaultInstance().getFileTransformAsDS();
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:servicios.TransformRequest)
  }

  // @@protoc_insertion_point(class_scope:servicios.TransformRequest)
  private static final TransformRequest DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with every field at its default; newBuilder, mergeFrom and
    // getDefaultInstance all use this single object.
    DEFAULT_INSTANCE = new TransformRequest();
  }

  public static TransformRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<TransformRequest>
      PARSER = new com.google.protobuf.AbstractParser<TransformRequest>() {
    @Override
    public TransformRequest parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parse starts from a fresh builder, so nothing carries over between calls.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Each failure path attaches whatever was parsed so far, built with buildPartial, so the
        // caller can still inspect the partial message from the exception.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped, so callers of this parser only ever see
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial applies no initialization check; for this message such a check would always
      // pass.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<TransformRequest> parser() {
    // The same parser instance is shared by the static parser() accessor and getParserForType.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<TransformRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public TransformRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
