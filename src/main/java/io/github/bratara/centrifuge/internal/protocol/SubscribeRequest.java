package io.github.bratara.centrifuge.internal.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class SubscribeRequest extends GeneratedMessageLite<SubscribeRequest, SubscribeRequest.Builder> implements SubscribeRequestOrBuilder {
    public static final int CHANNEL_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 8;
    private static final SubscribeRequest DEFAULT_INSTANCE = new SubscribeRequest();
    public static final int EPOCH_FIELD_NUMBER = 6;
    public static final int JOIN_LEAVE_FIELD_NUMBER = 11;
    public static final int OFFSET_FIELD_NUMBER = 7;
    private static volatile Parser<SubscribeRequest> PARSER = null;
    public static final int POSITIONED_FIELD_NUMBER = 9;
    public static final int RECOVERABLE_FIELD_NUMBER = 10;
    public static final int RECOVER_FIELD_NUMBER = 3;
    public static final int TOKEN_FIELD_NUMBER = 2;
    private ByteString data_ = ByteString.EMPTY;
    private String epoch_ = "";
    private boolean joinLeave_;
    private long offset_;
    private boolean positioned_;
    private boolean recover_;
    private boolean recoverable_;
    private String channel_ = "";
    private String token_ = "";

    public static SubscribeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setRecover(SubscribeRequest message) {
        message.recover_ = true;
    }

    public static void setEpoch(SubscribeRequest message, String epoch) {
        // Rejects a null epoch before it is stored
        epoch.getClass();
        message.epoch_ = epoch;
    }

    public static void setOffset(SubscribeRequest message, long offset) {
        message.offset_ = offset;
    }

    public static SubscribeRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SubscribeRequest.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscribeRequest, Builder> implements SubscribeRequestOrBuilder {
        public Builder() {
            super(SubscribeRequest.getDefaultInstance());
        }

        public final void setEpoch(String epoch) {
            copyOnWrite();
            SubscribeRequest.setEpoch(instance, epoch);
        }

        public final void setOffset(long offset) {
            copyOnWrite();
            SubscribeRequest.setOffset(instance, offset);
        }

        public final void setRecover() {
            copyOnWrite();
            SubscribeRequest.setRecover(instance);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscribeRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\u000b\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0007\u0006\u0208\u0007\u0003\b\n\t\u0007\n\u0007\u000b\u0007", new Object[]{"channel_", "token_", "recover_", "epoch_", "offset_", "data_", "positioned_", "recoverable_", "joinLeave_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscribeRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscribeRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
