/*
 * Callback that CentralManager.whenReady invokes once params have been set.
 */
package central;

public interface InitCallback {
    void onReady();
}
