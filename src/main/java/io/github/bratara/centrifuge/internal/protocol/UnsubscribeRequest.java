package io.github.bratara.centrifuge.internal.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class UnsubscribeRequest extends GeneratedMessageLite<UnsubscribeRequest, UnsubscribeRequest.Builder> implements UnsubscribeRequestOrBuilder {
    public static final int CHANNEL_FIELD_NUMBER = 1;
    private static final UnsubscribeRequest DEFAULT_INSTANCE = new UnsubscribeRequest();
    private static volatile Parser<UnsubscribeRequest> PARSER = null;
    private String channel_ = "";

    public static UnsubscribeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setChannel(UnsubscribeRequest message, String channel) {
        // Rejects a null channel before it is stored
        channel.getClass();
        message.channel_ = channel;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UnsubscribeRequest.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnsubscribeRequest, Builder> implements UnsubscribeRequestOrBuilder {
        public Builder() {
            super(UnsubscribeRequest.getDefaultInstance());
        }

        public final void setChannel(String channel) {
            copyOnWrite();
            UnsubscribeRequest.setChannel(instance, channel);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnsubscribeRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"channel_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnsubscribeRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (UnsubscribeRequest.class) {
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
