package io.github.bratara.centrifuge.internal.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class l_2 extends GeneratedMessageLite<l_2, l_2.a_2> implements Protocol$SubRefreshRequestOrBuilder {
    public static final int CHANNEL_FIELD_NUMBER = 1;
    private static final l_2 DEFAULT_INSTANCE = new l_2();
    private static volatile Parser<l_2> PARSER = null;
    public static final int TOKEN_FIELD_NUMBER = 2;
    private String channel_ = "";
    private String token_ = "";

    public static l_2 a() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(l_2.class, DEFAULT_INSTANCE);
    }

    public static final class a_2 extends GeneratedMessageLite.Builder<l_2, a_2> implements Protocol$SubRefreshRequestOrBuilder {
        public a_2() {
            super(l_2.a());
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new l_2();
            case NEW_BUILDER:
                return new a_2();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"channel_", "token_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<l_2> parser = PARSER;
                if (parser == null) {
                    synchronized (l_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<l_2> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
