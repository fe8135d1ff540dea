package app.signature;

/** Names the provider behind the device API and the platform version it runs on. */
public interface SignatureProvider {

    String getProvider();

    String getSdkVersion();
}
