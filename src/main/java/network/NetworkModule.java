package network;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** The network module of the app component; it binds nothing that the component builds. */
@Module
@InstallIn(SingletonComponent.class)
public final class NetworkModule {
}
