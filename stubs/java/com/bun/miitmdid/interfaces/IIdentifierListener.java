// Stand-in for the MSA identifier SDK (com.bun.miitmdid): the listener it answers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
