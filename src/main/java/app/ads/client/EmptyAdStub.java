/*
 * BaseProxy subclass whose only constructor passes nulls and then always throws.
 */
package app.ads.client;

import ads.BaseProxy;

public final class EmptyAdStub extends BaseProxy {
    public EmptyAdStub() {
        super(null, null, 0);
        throw new NullPointerException();
    }
}
