/*
 * Defines a protobuf message that carries one int64 transaction identifier as field 1, along with
 * a mutable Builder that assembles it. Bytes enter through the static parseFrom overloads, which
 * all delegate to the shared PARSER. PARSER starts a Builder from the default instance, reads tags
 * in Builder.mergeFrom, and returns buildPartial(). The Builder tracks which fields were assigned
 * in bitField0_, and buildPartial copies only those into the new message, so an unset ID stays 0.
 * The message caches its serialized size and hash code, and takes descriptors from the static
 * tables in NordenoConvertPDFtoJSON.
 */
package com.nordeno.convertPDFtoJSON.servicios;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CapturarLogRequest extends
        GeneratedMessageV3 implements
        CapturarLogRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Used only by Builder.buildPartial. The base constructor takes over the builder's unknown
     * fields, and buildPartial0 fills in transactionID_ afterwards.
     */
    private CapturarLogRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Builds the empty message held in DEFAULT_INSTANCE, with transactionID_ left at 0.
     */
    private CapturarLogRequest() {
    }

    /**
     * Gives the protobuf runtime a fresh empty message when it creates instances reflectively.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new CapturarLogRequest();
    }

    /**
     * Returns the message type descriptor that NordenoConvertPDFtoJSON builds in its static
     * initializer. hashCode also mixes it in.
     */
    public static final  Descriptors.Descriptor
    getDescriptor() {
        return NordenoConvertPDFtoJSON.internal_static_servicios_CapturarLogRequest_descriptor;
    }

    /**
     * Binds the shared accessor table to this class and its Builder the first time it is called.
     * After that, reflective access to the field name TransactionID resolves to getTransactionID
     * and setTransactionID.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return NordenoConvertPDFtoJSON.internal_static_servicios_CapturarLogRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CapturarLogRequest.class, CapturarLogRequest.Builder.class);
    }

    public static final int TRANSACTIONID_FIELD_NUMBER = 1;
    /**
     * Stays 0 unless a Builder copies a set value in. A value of 0 counts as absent, so writeTo,
     * getSerializedSize and Builder.mergeFrom all skip it.
     */
    private long transactionID_ = 0L;
    /**
     * <code>int64 transactionID = 1;</code>
     * @return The transactionID.
     */
    @Override
    public long getTransactionID() {
        return transactionID_;
    }

    /**
     * Caches isInitialized: -1 means not yet computed and 1 means true. This message has no
     * required fields, so only 1 is ever stored and the method always returns true.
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
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Field 1 is written as a varint only when it is nonzero. For example, ID 5 becomes the
        // tag byte 8 followed by 5, and ID 0 writes nothing. Unknown fields kept from parsing are
        // written after it, so they survive a round trip.
        if (transactionID_ != 0L) {
            output.writeInt64(1, transactionID_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call computes and stores the size. Example: ID 300
        // costs 1 tag byte plus 2 varint bytes, so 3, plus the size of any unknown fields.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (transactionID_ != 0L) {
            size += CodedOutputStream.computeInt64Size(1, transactionID_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a CapturarLogRequest falls back to the base class comparison.
        if (!(obj instanceof CapturarLogRequest)) {
            return super.equals(obj);
        }
        CapturarLogRequest other = (CapturarLogRequest) obj;

        if (getTransactionID()
                != other.getTransactionID()) return false;
        // Two messages with the same ID but different unknown fields are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means no hash has been computed yet, so a hash that happens to equal
        // 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The field number and ID terms are mixed in even when the ID is 0, unlike in writeTo.
        hash = (37 * hash) + TRANSACTIONID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTransactionID());
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-based overload delegates to PARSER. Malformed input throws
     * InvalidProtocolBufferException with the partly read message attached.
     */
    public static CapturarLogRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CapturarLogRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CapturarLogRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CapturarLogRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CapturarLogRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CapturarLogRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException, so plain I/O errors reach the caller
     * as IOException instead of being wrapped.
     */
    public static CapturarLogRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CapturarLogRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then only that many bytes. This lets several messages be
     * read back to back from one stream.
     */
    public static CapturarLogRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static CapturarLogRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CapturarLogRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CapturarLogRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // toBuilder on the default instance yields an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CapturarLogRequest prototype) {
        // Starts empty and then copies the prototype's nonzero ID and its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Creates a Builder linked to a parent builder. Edits made here then reach the parent
        // through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code servicios.CapturarLogRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder>  implements
            CapturarLogRequestOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return NordenoConvertPDFtoJSON.internal_static_servicios_CapturarLogRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return NordenoConvertPDFtoJSON.internal_static_servicios_CapturarLogRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CapturarLogRequest.class, CapturarLogRequest.Builder.class);
        }

        // Construct using com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest.newBuilder()
        private Builder() {

        }

        private Builder(
                BuilderParent parent) {
            super(parent);

        }
        @Override
        public Builder clear() {
            // Resets the base state, the has-bit and the ID. A buildPartial right after this
            // yields a message equal to the default instance.
            super.clear();
            bitField0_ = 0;
            transactionID_ = 0L;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return NordenoConvertPDFtoJSON.internal_static_servicios_CapturarLogRequest_descriptor;
        }

        @Override
        public CapturarLogRequest getDefaultInstanceForType() {
            return CapturarLogRequest.getDefaultInstance();
        }

        @Override
        public CapturarLogRequest build() {
            CapturarLogRequest result = buildPartial();
            // result.isInitialized() is always true for this type, so this exception is never
            // thrown and build behaves like buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CapturarLogRequest buildPartial() {
            CapturarLogRequest result = new CapturarLogRequest(this);
            // When no has-bit is set, buildPartial0 is skipped and the ID stays 0. onBuilt then
            // signals the base builder that a message was produced.
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        private void buildPartial0(CapturarLogRequest result) {
            int from_bitField0_ = bitField0_;
            // Bit 0x1 marks transactionID. Example: after setTransactionID(0) the bit is set and 0
            // is copied explicitly, which gives the same value as leaving it unset.
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.transactionID_ = transactionID_;
            }
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Another CapturarLogRequest takes the typed merge below. Any other message is merged
            // field by field by the base class through reflection.
            if (other instanceof CapturarLogRequest) {
                return mergeFrom((CapturarLogRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(CapturarLogRequest other) {
            // Merging the default instance, compared by identity, changes nothing.
            if (other == CapturarLogRequest.getDefaultInstance()) return this;
            // A nonzero ID overwrites this builder's ID, while a zero ID leaves it alone. Example:
            // merging ID 5 into a builder holding 7 gives 5, but merging ID 0 keeps 7.
            if (other.getTransactionID() != 0L) {
                setTransactionID(other.getTransactionID());
            }
            // Unknown fields from the other message are added to this builder's own.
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
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                // The loop stops at end of input (tag 0) or at an end-group tag.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8. If field 1
                        // appears more than once, the last value wins.
                        case 8: {
                            transactionID_ = input.readInt64();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        default: {
                            // Unrecognized tags are kept as unknown fields rather than dropped.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // When the protobuf exception only wraps an IOException, that IOException is
                // rethrown.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing throws, so the builder is marked changed for whatever was
                // read before the failure.
                onChanged();
            } // finally
            return this;
        }
        /**
         * Holds the has-bits. Bit 0x1 is set by setTransactionID or by parsing tag 8, and cleared
         * by clearTransactionID or clear.
         */
        private int bitField0_;

        private long transactionID_ ;
        /**
         * <code>int64 transactionID = 1;</code>
         * @return The transactionID.
         */
        @Override
        public long getTransactionID() {
            return transactionID_;
        }
        /**
         * <code>int64 transactionID = 1;</code>
         * @param value The transactionID to set.
         * @return This builder for chaining.
         */
        public Builder setTransactionID(long value) {

            // Any value, including 0, sets the has-bit. onChanged then marks the builder as
            // changed for a parent builder.
            transactionID_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>int64 transactionID = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTransactionID() {
            // Clears the has-bit along with the value, so buildPartial0 no longer copies the ID.
            bitField0_ = (bitField0_ & ~0x00000001);
            transactionID_ = 0L;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * The shared empty message. getDefaultInstance returns it, newBuilder starts from it, and
     * mergeFrom compares against it by identity.
     */
    private static final CapturarLogRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new CapturarLogRequest();
    }

    public static CapturarLogRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<CapturarLogRequest>
            PARSER = new AbstractParser<CapturarLogRequest>() {
        // Returns buildPartial without the initialization check. Each failure path attaches the
        // fields read so far to the thrown InvalidProtocolBufferException, and plain IOExceptions
        // are wrapped into one.
        @Override
        public CapturarLogRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Exposes the same PARSER instance that getParserForType returns.
     */
    public static Parser<CapturarLogRequest> parser() {
        return PARSER;
    }

    @Override
    public Parser<CapturarLogRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public CapturarLogRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
