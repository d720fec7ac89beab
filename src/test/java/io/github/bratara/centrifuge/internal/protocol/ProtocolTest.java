package io.github.bratara.centrifuge.internal.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.MessageLite;
import org.junit.Test;

public class ProtocolTest {
    @Test
    public void subscribeRequestBuildsToItsBytesAndParsesBack() throws Exception {
        final m_2.a_2 builder = m_2.f();
        builder.a("e1");
        builder.b(42);
        builder.e();
        final m_2 request = builder.build();

        final byte[] bytes = request.toByteArray();
        assertArrayEquals(new byte[]{0x18, 0x01, 0x32, 0x02, 0x65, 0x31, 0x38, 0x2A}, bytes);
        assertEquals(request, m_2.a().getParserForType().parseFrom(bytes));
    }

    @Test
    public void unsubscribeRequestBuildsToItsBytesAndParsesBack() throws Exception {
        final n_2.a_2 builder = n_2.c();
        builder.a("news");
        final n_2 request = builder.build();

        final byte[] bytes = request.toByteArray();
        assertArrayEquals(new byte[]{0x0A, 0x04, 'n', 'e', 'w', 's'}, bytes);
        assertEquals(request, n_2.a().getParserForType().parseFrom(bytes));
    }

    @Test
    public void everyMessageParsesItsFieldsAndWritesThemBack() throws Exception {
        final byte[] rpc = {0x0A, 0x01, 'd', 0x12, 0x01, 'm'};
        final byte[] refresh = {0x0A, 0x01, 't'};
        final byte[] send = {0x0A, 0x02, 0x00, 0x01};
        final byte[] position = {0x08, 0x07, 0x12, 0x01, 'e'};
        final byte[] subRefresh = {0x0A, 0x01, 'c', 0x12, 0x01, 't'};
        final byte[] subscribe = {0x0A, 0x01, 'c', 0x12, 0x01, 't', 0x18, 0x01};
        final MessageLite[] parsed = {
                h_2.a().getParserForType().parseFrom(rpc),
                i_2.a().getParserForType().parseFrom(refresh),
                j_2.a().getParserForType().parseFrom(send),
                k_2.a().getParserForType().parseFrom(position),
                l_2.a().getParserForType().parseFrom(subRefresh),
                m_2.a().getParserForType().parseFrom(subscribe),
        };
        final byte[][] expected = {rpc, refresh, send, position, subRefresh, subscribe};
        for (int i = 0; i < parsed.length; ++i) {
            assertArrayEquals(expected[i], parsed[i].toByteArray());
        }
    }
}
