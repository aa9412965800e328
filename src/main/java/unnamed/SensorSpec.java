/*
 * The camera sensor PhotonQrngCamera chose: its id, whether it gives RAW16 Bayer output or else
 * YUV_420_888, the image format and size, the black and white levels, and the noise-reduction, edge
 * and hot-pixel modes it offers (so the capture request can switch each processing step off).
 */
package unnamed;

import android.util.Size;

public final class SensorSpec {
    public final String cameraId;
    public final boolean isRaw;
    public final int format;
    public final Size size;
    public final int blackLevel;
    public final int whiteLevel;
    public final int[] noiseModes;
    public final int[] edgeModes;
    public final int[] hotPixelModes;

    public SensorSpec(String cameraId, boolean isRaw, int format, Size size, int blackLevel, int whiteLevel,
                      int[] noiseModes, int[] edgeModes, int[] hotPixelModes) {
        this.cameraId = cameraId;
        this.isRaw = isRaw;
        this.format = format;
        this.size = size;
        this.blackLevel = blackLevel;
        this.whiteLevel = whiteLevel;
        this.noiseModes = noiseModes;
        this.edgeModes = edgeModes;
        this.hotPixelModes = hotPixelModes;
    }
}
