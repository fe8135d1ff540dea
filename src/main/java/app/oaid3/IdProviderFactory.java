/*
 * Returns a new IdProviderImpl on every call, so each caller gets its own cache.
 */
package app.oaid3;

import android.content.Context;

public final class IdProviderFactory {

    public static IdProvider create(Context context) {
        return new IdProviderImpl(context);
    }

}
