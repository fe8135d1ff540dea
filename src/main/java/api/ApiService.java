package api;

/**
 * The Retrofit API that ApiModule provides; it declares no calls.
 */
public interface ApiService {
}
