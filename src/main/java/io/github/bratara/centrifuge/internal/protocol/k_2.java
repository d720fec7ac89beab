package io.github.bratara.centrifuge.internal.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class k_2 extends GeneratedMessageLite<k_2, k_2.a_2> implements Protocol$StreamPositionOrBuilder {
    private static final k_2 DEFAULT_INSTANCE = new k_2();
    public static final int EPOCH_FIELD_NUMBER = 2;
    private static volatile Parser<k_2> PARSER = null;
    public static final int OFFSET_FIELD_NUMBER = 1;
    private String epoch_ = "";
    private long offset_;

    public static k_2 a() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(k_2.class, DEFAULT_INSTANCE);
    }

    public static final class a_2 extends GeneratedMessageLite.Builder<k_2, a_2> implements Protocol$StreamPositionOrBuilder {
        public a_2() {
            super(k_2.a());
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new k_2();
            case NEW_BUILDER:
                return new a_2();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002\u0208", new Object[]{"offset_", "epoch_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<k_2> parser = PARSER;
                if (parser == null) {
                    synchronized (k_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<k_2> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
