/*
 * The order in which PhotonQrngCamera tries cameras (kind 0, the only kind): back-facing ones
 * first, then by id. A camera whose characteristics cannot be read sorts with the others.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import java.util.Comparator;

public final class CameraIdComparator implements Comparator<String> {
    public final CameraManager manager;
    public final byte kind;

    public CameraIdComparator(CameraManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public int compare(String a, String b) {
        int byFacing = Integer.compare(rank(a), rank(b));
        return byFacing != 0 ? byFacing : a.compareTo(b);
    }

    private int rank(String cameraId) {
        try {
            Integer facing = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_BACK ? 0 : 1;
        } catch (Exception e) {
            return 1;
        }
    }
}
