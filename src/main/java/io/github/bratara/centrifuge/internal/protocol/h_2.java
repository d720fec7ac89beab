package io.github.bratara.centrifuge.internal.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class h_2 extends GeneratedMessageLite<h_2, h_2.a_2> implements Protocol$RPCRequestOrBuilder {
    public static final int DATA_FIELD_NUMBER = 1;
    public static final int METHOD_FIELD_NUMBER = 2;
    private static final h_2 DEFAULT_INSTANCE = new h_2();
    private static volatile Parser<h_2> PARSER;
    private ByteString data_ = ByteString.EMPTY;
    private String method_ = "";

    public static h_2 a() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(h_2.class, DEFAULT_INSTANCE);
    }

    public static final class a_2 extends GeneratedMessageLite.Builder<h_2, a_2> implements Protocol$RPCRequestOrBuilder {
        public a_2() {
            super(h_2.a());
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new h_2();
            case NEW_BUILDER:
                return new a_2();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\u0208", new Object[]{"data_", "method_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<h_2> parser = PARSER;
                if (parser == null) {
                    synchronized (h_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
