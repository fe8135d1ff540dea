package app.api;

import app.ads.id.AdvertisingIdSource;
import app.context.ContextHolder;
import app.device.DeviceInfoProvider;
import app.oaid3.IdProvider;
import app.location.LocationService;
import app.network.NetworkInfoProvider;
import app.process.ProcessInfoProvider;
import app.signature.SignatureProvider;
import app.storage.StorageProvider;
import app.wifi.SsidSupplier;

/**
 * Public API that aggregates the capability interfaces.
 */
public interface Api extends DeviceInfoProvider,
        SignatureProvider,
        SsidSupplier,
        NetworkInfoProvider,
        ContextHolder,
        LocationService,
        IdProvider,
        AdvertisingIdSource,
        StorageProvider,
        ProcessInfoProvider {
}
