// Stand-in for the MSA identifier SDK (com.bun.miitmdid): the ids it hands to its listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
