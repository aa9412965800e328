/* Told by PhotonQrngCamera when a close ended an active or opening capture. */
package unnamed;

public interface StopCallback {
    void onStopped();
}
