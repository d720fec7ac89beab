/*
 * Extends MessageLiteOrBuilder for the message and its Builder, adding no methods.
 */
package io.github.bratara.centrifuge.internal.protocol;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SubRefreshRequestOrBuilder extends MessageLiteOrBuilder {
}
