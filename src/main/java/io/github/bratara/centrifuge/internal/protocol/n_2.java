package io.github.bratara.centrifuge.internal.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class n_2 extends GeneratedMessageLite<n_2, n_2.a_2> implements Protocol$UnsubscribeRequestOrBuilder {
    public static final int CHANNEL_FIELD_NUMBER = 1;
    private static final n_2 DEFAULT_INSTANCE = new n_2();
    private static volatile Parser<n_2> PARSER = null;
    private String channel_ = "";

    public static n_2 a() {
        return DEFAULT_INSTANCE;
    }

    public static void b(n_2 message, String channel) {
        // Rejects a null channel before it is stored
        channel.getClass();
        message.channel_ = channel;
    }

    public static a_2 c() {
        return (a_2) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(n_2.class, DEFAULT_INSTANCE);
    }

    public static final class a_2 extends GeneratedMessageLite.Builder<n_2, a_2> implements Protocol$UnsubscribeRequestOrBuilder {
        public a_2() {
            super(n_2.a());
        }

        public final void a(String channel) {
            copyOnWrite();
            n_2.b(instance, channel);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new n_2();
            case NEW_BUILDER:
                return new a_2();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"channel_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<n_2> parser = PARSER;
                if (parser == null) {
                    synchronized (n_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<n_2> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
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
