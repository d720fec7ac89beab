/*
 * Round-trips the protocol messages through their protobuf-lite encoding. Built messages must give
 * exactly the fixed bytes, and parsing those bytes must give back equal messages. Because the
 * arrays are fixed expectations, a change to a field number, a field type or the order in which
 * fields are written fails here.
 */
package io.github.bratara.centrifuge.internal.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.MessageLite;
import org.junit.Test;

public class ProtocolTest {
    @Test
    public void subscribeRequestBuildsToItsBytesAndParsesBack() throws Exception {
        final SubscribeRequest.Builder builder = SubscribeRequest.newBuilder();
        // setRecover takes no argument; together, the three setters determine the expected bytes.
        builder.setEpoch("e1");
        builder.setOffset(42);
        builder.setRecover();
        final SubscribeRequest request = builder.build();

        final byte[] bytes = request.toByteArray();
        assertArrayEquals(new byte[]{0x18, 0x01, 0x32, 0x02, 0x65, 0x31, 0x38, 0x2A}, bytes);
        // Parsed through the default instance's parser, then compared with the built message by
        // equals.
        assertEquals(request, SubscribeRequest.getDefaultInstance().getParserForType().parseFrom(bytes));
    }

    @Test
    public void unsubscribeRequestBuildsToItsBytesAndParsesBack() throws Exception {
        final UnsubscribeRequest.Builder builder = UnsubscribeRequest.newBuilder();
        builder.setChannel("news");
        final UnsubscribeRequest request = builder.build();

        final byte[] bytes = request.toByteArray();
        assertArrayEquals(new byte[]{0x0A, 0x04, 'n', 'e', 'w', 's'}, bytes);
        assertEquals(request, UnsubscribeRequest.getDefaultInstance().getParserForType().parseFrom(bytes));
    }

    /**
     * Each array is parsed by its own message type and written back. The written bytes must equal
     * the input, so parsing must keep every field and writing must emit the fields in the same
     * order.
     */
    @Test
    public void everyMessageParsesItsFieldsAndWritesThemBack() throws Exception {
        final byte[] rpc = {0x0A, 0x01, 'd', 0x12, 0x01, 'm'};
        final byte[] refresh = {0x0A, 0x01, 't'};
        final byte[] send = {0x0A, 0x02, 0x00, 0x01};
        final byte[] position = {0x08, 0x07, 0x12, 0x01, 'e'};
        final byte[] subRefresh = {0x0A, 0x01, 'c', 0x12, 0x01, 't'};
        final byte[] subscribe = {0x0A, 0x01, 'c', 0x12, 0x01, 't', 0x18, 0x01};
        final MessageLite[] parsed = {
                RPCRequest.getDefaultInstance().getParserForType().parseFrom(rpc),
                RefreshRequest.getDefaultInstance().getParserForType().parseFrom(refresh),
                SendRequest.getDefaultInstance().getParserForType().parseFrom(send),
                StreamPosition.getDefaultInstance().getParserForType().parseFrom(position),
                SubRefreshRequest.getDefaultInstance().getParserForType().parseFrom(subRefresh),
                SubscribeRequest.getDefaultInstance().getParserForType().parseFrom(subscribe),
        };
        // expected lines up index by index with parsed, so the two arrays must be kept in the same
        // order.
        final byte[][] expected = {rpc, refresh, send, position, subRefresh, subscribe};
        for (int i = 0; i < parsed.length; ++i) {
            assertArrayEquals(expected[i], parsed[i].toByteArray());
        }
    }
}
