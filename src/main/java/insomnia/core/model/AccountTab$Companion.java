/*
 * Returns the AccountTab serializer by resolving TabSerializers.lazySerializer through getValue on
 * each call.
 */
package insomnia.core.model;

import kotlinx.serialization.KSerializer;

import unnamed.TabSerializers;

public final class AccountTab$Companion {
    public final KSerializer serializer() {
        return (KSerializer) TabSerializers.lazySerializer.getValue();
    }
}
