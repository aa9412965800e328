/*
 * Runs a GPU simulation on a GLSurfaceView and draws it to the screen, with clause text painted
 * into side textures. onSurfaceCreated loads four shader programs from assets and builds a
 * full-screen quad, a 2x1 probe target and three pack buffers. onSurfaceChanged, and any change in
 * the computed size, call dv_rebuild_sim_targets, which builds two framebuffers with two state
 * textures each, seeds them and runs warm-up steps. Each onDrawFrame eases the mood uniforms
 * toward a preset, ping-pongs simulation steps between the framebuffers, reads the probe back
 * asynchronously through fences and draws the display pass. Other threads write the volatile
 * control fields and the arrays guarded by seedLock, spiritLock and sdfLock.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.Log;

import com.brimerix.godskin.MainActivity;
import com.brimerix.godskin.core.ClauseTabletEvent;
import com.brimerix.godskin.core.CodexRepository;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.GlyphTensorEntry;
import com.brimerix.godskin.core.MoodRingClassifier;
import com.brimerix.godskin.core.NativeGodSkinBridge;
import com.brimerix.godskin.core.ScriptMode;
import com.brimerix.godskin.core.SpiritPositionEntry;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * As a GLSurfaceView.Renderer, its three overrides are called on the surface's rendering thread,
 * which is the only thread that may issue the GL calls made here. dv_render_codex_clause and the
 * dv_set_* methods make no GL calls themselves and only write fields or lock-guarded state.
 */
public final class GodSkinGlRenderer
        implements GLSurfaceView.Renderer {

    /**
     * Indexed by the spirit index after it passes through coerceIn with 0 and 7, so the array must
     * keep eight entries in index order. Entry 0 is the neutral preset, and its colour and pattern
     * numbers are the same ones the constructor puts into moodRgbA, moodRgbB and moodPattern.
     */
    public static final MoodPreset[] moodPresets = {
            new MoodPreset(0, 0.0F, 0.085F, 0.345F, 0.455F, 0.155F, 0.515F, 0.635F, 0.0F, 0.14F, 0.45F),
            new MoodPreset(1, 1.0F, 0.11F, 0.86F, 0.62F, 0.42F, 0.96F, 0.8F, 0.08F, 0.22F, 0.62F),
            new MoodPreset(2, 2.0F, 0.98F, 0.71F, 0.16F, 1.0F, 0.89F, 0.48F, 0.08F, 0.48F, 0.95F),
            new MoodPreset(3, 3.0F, 0.22F, 0.64F, 0.98F, 0.62F, 0.88F, 1.0F, 0.08F, 0.42F, 1.05F),
            new MoodPreset(4, 4.0F, 0.68F, 0.38F, 0.98F, 0.88F, 0.68F, 1.0F, 0.1F, 0.58F, 1.35F),
            new MoodPreset(5, 5.0F, 0.98F, 0.22F, 0.34F, 1.0F, 0.56F, 0.38F, 0.12F, 0.92F, 2.85F),
            new MoodPreset(6, 6.0F, 0.34F, 0.42F, 0.88F, 0.56F, 0.64F, 0.94F, 0.08F, 0.28F, 0.52F),
            new MoodPreset(7, 7.0F, 0.24F, 0.86F, 0.84F, 0.82F, 0.44F, 0.96F, 0.88F, 0.64F, 1.85F)};
    /**
     * Size of the readback ring: the length of pboIds and fenceSyncs, the slot count in
     * onDrawFrame and the setup loops in onSurfaceCreated.
     */
    private static final int PBO_COUNT = 3;
    /**
     * Added to the running state before each mixing round of the constructor's seed loop.
     */
    private static final long SEED_MIX_INCREMENT = 0x9E3779B97F4A7C15L;
    /**
     * XORed with the boot-relative clock so each construction starts the mixing from a different
     * state.
     */
    private static final long PLANT_NOISE_SEED = 0x4F4D4E494445524DL; // "OMNIDERM"

    /**
     * Sent as the fourth component of uPlanchette, as 1 when true and 0 when false.
     */
    public volatile boolean planchetteActive;
    /**
     * Slot of the three-entry readback ring that the next probe uses. It only moves on after a
     * probe is dispatched, so a pending fence keeps it in place.
     */
    public int probeSlot;
    public volatile float imuTiltX;
    /**
     * Set at surface creation and again at the start of every frame; the gap between two values is
     * the frame delta.
     */
    public long lastFrameNanos;
    public volatile float imuTiltY;
    /**
     * Frames counted since the last stats sample. It is reset together with statsAccumSeconds at
     * the end of each window of at least 0.25 seconds.
     */
    public int framesSinceSample;
    public float statsAccumSeconds;
    public volatile float welfordZ;
    /**
     * Written from the fourth channel of each completed probe readback, after the 0.5 offset and a
     * dead zone. It feeds uQTopo and the envelope test.
     */
    public volatile float probeResidual;
    /**
     * Decays each frame at the exp(-3.8 * dt) rate while above 0.001, so a pointer push fades out
     * unless dv_set_pointer_state is called again.
     */
    public volatile float pointerStrength;
    public volatile float pointerVelX;
    public volatile float pointerVelY;
    /**
     * Sent to both the simulation and display passes each frame. The warm-up steps in
     * dv_rebuild_sim_targets use 0 instead.
     */
    public volatile float zenoPinning;
    /**
     * While true, neither a new clause nor the fade timer changes spiritIndex, spiritBlend or the
     * spirit centre. It is read under spiritLock.
     */
    public boolean spiritLocked;
    public int spiritIndex;
    public float spiritBlend;
    /**
     * Seconds left before an active mood drops back to index 0. It is counted down in onDrawFrame
     * only while spiritLocked is false.
     */
    public float spiritFadeTimer;
    public volatile GpuProbeHost gpuProbeHost;
    public volatile StatsListener statsListener;
    public int vaoId;
    public int vboId;
    /**
     * Counts every completed onDrawFrame. It is volatile so other threads can read it.
     */
    public volatile long frameCounter;
    public int initProgram;
    public int simProgram;
    public int probeProgram;
    /**
     * Fractional simulation step left over from the previous frame. Carrying it forward makes the
     * average step rate follow the speed setting even when a frame earns less than one whole step.
     */
    public float simStepCarry;
    public int displayProgram;
    public float timeSeconds;
    /**
     * Which framebuffer holds the newest state. Each step reads textures at pingIndex, renders
     * into the other framebuffer and then flips the index.
     */
    public int pingIndex;
    /**
     * Set when the 8-bit fallback targets are in use. Every program gets it as uIsRgba8, 1 or 0.
     */
    public boolean usingRgba8;
    /**
     * Recreated at simulation size by dv_create_state_texture on every rebuild, bound to texture
     * unit 2 and handed to sigilRenderer.advanceFrame.
     */
    public int chemTexture;
    public int glyphTexture;
    /**
     * Framebuffer and texture of the 2x1 probe pass. Their size matches the 8-byte readback, two
     * pixels of four bytes each.
     */
    public int probeFramebuffer;
    public int probeTexture;
    public final Context context;
    public final SigilRenderer sigilRenderer;
    /**
     * Reported to the StatsListener. It changes only in dv_rebuild_sim_targets, after the target
     * format has been chosen.
     */
    public volatile String renderModeLabel;
    public volatile int simWidth;
    public volatile int simHeight;
    public volatile int viewWidth;
    public volatile int viewHeight;
    public volatile float fps;
    public volatile float frameMillis;
    /**
     * Length of the longer simulation axis passed to dv_compute_sim_size. Changing it from another
     * thread triggers a rebuild on the next frame.
     */
    public volatile int maxSimSize;
    /**
     * Passed through coerceIn with 2 and 14 and divided by 6 in the step count, so the default of 6
     * gives a factor of 1.
     */
    public volatile int simSpeedLevel;
    public volatile float morphCtrlA;
    public volatile float morphCtrlB;
    public volatile float waveSpeed;
    public volatile float effectiveTemp;
    /**
     * zoom, panX and panY are kept consistent with each other only when set through
     * dv_set_view_transform.
     */
    public volatile float zoom;
    public volatile float panX;
    public volatile float panY;
    public volatile float planchetteX;
    public volatile float planchetteY;
    public volatile float planchetteZ;
    public volatile float imuTiltZ;
    public volatile float albedo;
    public volatile float playheadU;
    public volatile float playheadV;
    public volatile float pointerX;
    public volatile float pointerY;
    public volatile float pointerRadius;
    public volatile float ogdoadCoherence;
    /**
     * Guards seedVector, which the constructor fills and dv_rebuild_sim_targets copies before the
     * init pass.
     */
    public final Object seedLock;
    public final float[] seedVector;
    /**
     * Four phases that advance at different rates and wrap at 2π. They are only touched on the
     * rendering thread.
     */
    public final float[] entropyPhase;
    /**
     * Guards spiritLocked, spiritIndex, spiritBlend, spiritFadeTimer and the spirit centre, which
     * clause rendering and the frame loop both update.
     */
    public final Object spiritLock;
    public float spiritCenterU;
    public float spiritCenterV;
    /**
     * Current mood uniforms. Each frame moves them toward the selected preset, and they are read
     * and written only on the rendering thread.
     */
    public final float[] moodRgbA;
    public final float[] moodRgbB;
    public final float[] moodPattern;
    public final float[] moodOrigin;
    /**
     * Guards the three SDF arrays. The display pass copies all twelve values under it, so a writer
     * cannot leave one vec4 half updated in a frame.
     */
    public final Object sdfLock;
    public final float[] sdfMorphA;
    public final float[] sdfMorphB;
    public final float[] sdfPalette;
    /**
     * Two framebuffers. Framebuffer i renders into stateTexturesA[i] and stateTexturesB[i] at the
     * same time.
     */
    public final int[] fboIds;
    public final int[] stateTexturesA;
    public final int[] stateTexturesB;
    /**
     * Pack buffers of the readback ring. Each pairs with the fence at the same index in
     * fenceSyncs, where 0 means no readback is pending.
     */
    public final int[] pboIds;
    public final long[] fenceSyncs;
    /**
     * Every uniform location starts at -1. GL ignores uniform calls made at location -1, so a
     * uniform that a shader lacks simply has no effect.
     */
    public int initSimResLoc;
    public int initSeedLoc;
    public int initIsRgba8Loc;
    public int simStateALoc;
    public int simStateBLoc;
    public int simChemTexLoc;
    public int simGlyphTexLoc;
    public int simTexelLoc;
    public int simTimeLoc;
    public int simDtLoc;
    public int simTeffLoc;
    public int simWaveSpeedLoc;
    public int simMorphCtrlLoc;
    public int simPointerLoc;
    public int simPointerVelLoc;
    public int simEntropyPhaseLoc;
    public int simIsRgba8Loc;
    public int simMoodRgbALoc;
    public int simMoodRgbBLoc;
    public int simMoodPatternLoc;
    public int simMoodOriginLoc;
    public int simZenoPinningLoc;
    public int probeStateALoc;
    public int probeStateBLoc;
    public int probePlayheadLoc;
    public int probeTexelLoc;
    public int probeIsRgba8Loc;
    public int dispStateALoc;
    public int dispStateBLoc;
    public int dispChemTexLoc;
    public int dispGlyphTexLoc;
    public int dispResolutionLoc;
    public int dispTexelLoc;
    public int dispTimeLoc;
    public int dispZoomLoc;
    public int dispPanLoc;
    public int dispPlanchetteLoc;
    public int dispLightDirLoc;
    public int dispImuTiltLoc;
    public int dispAlbedoLoc;
    public int dispPlayheadLoc;
    public int dispWelfordZLoc;
    public int dispQTopoLoc;
    public int dispPointerLoc;
    public int dispIsRgba8Loc;
    public int dispMoodRgbALoc;
    public int dispMoodRgbBLoc;
    public int dispMoodPatternLoc;
    public int dispMoodOriginLoc;
    public int dispZenoPinningLoc;
    public int dispOgdoadLoc;
    public int dispSdfMorphALoc;
    public int dispSdfMorphBLoc;
    public int dispSdfPaletteLoc;

    public GodSkinGlRenderer(Context context, SigilRenderer sigilRenderer) {
        this.context = context;
        this.sigilRenderer = sigilRenderer;
        // The label starts at the float mode and is only settled once dv_rebuild_sim_targets has
        // tried to create the targets.
        this.renderModeLabel = "GLES3 MRT RGBA16F";
        // Placeholder size until the first rebuild replaces it with the result of
        // dv_compute_sim_size.
        this.simWidth = 1024;
        this.simHeight = 1024;
        this.viewWidth = 1;
        this.viewHeight = 1;
        this.fps = 60.0f;
        this.frameMillis = 16.6f;
        this.maxSimSize = 1024;
        this.simSpeedLevel = 6;
        this.morphCtrlA = 2.45f;
        this.morphCtrlB = 0.48f;
        this.waveSpeed = 0.95f;
        this.effectiveTemp = 0.35f;
        this.zoom = 1.0f;
        this.panX = 0.5f;
        this.panY = 0.5f;
        this.planchetteX = 0.5f;
        this.planchetteY = 0.5f;
        this.planchetteZ = 0.115f;
        this.imuTiltZ = 1.0f;
        this.albedo = 0.78f;
        this.playheadU = 0.5f;
        this.playheadV = 0.5f;
        this.pointerX = 0.5f;
        this.pointerY = 0.5f;
        this.pointerRadius = 0.065f;
        this.ogdoadCoherence = 1.0f;
        this.seedLock = new Object();
        this.seedVector = new float[4];
        // Distinct starting phases, so the four channels do not begin in step with each other.
        this.entropyPhase = new float[]{0.41f, 2.17f, 4.33f, 1.09f};
        this.spiritLock = new Object();
        this.spiritCenterU = 0.5f;
        this.spiritCenterV = 0.5f;
        this.moodRgbA = new float[]{0.085f, 0.345f, 0.455f, 0.000f};
        this.moodRgbB = new float[]{0.155f, 0.515f, 0.635f, 0.000f};
        this.moodPattern = new float[]{0.0f, 0.0f, 0.14f, 0.45f};
        this.moodOrigin = new float[]{0.5f, 0.5f};
        this.sdfLock = new Object();
        this.sdfMorphA = new float[]{0.0f, 6.0f, 0.0f, 1.25f};
        this.sdfMorphB = new float[]{0.5f, 0.5f, 0.35f, 0.0f};
        this.sdfPalette = new float[]{0.0f, 1.0f, 0.0f, 0.0f};
        this.fboIds = new int[2];
        this.stateTexturesA = new int[2];
        this.stateTexturesB = new int[2];
        this.pboIds = new int[PBO_COUNT];
        this.fenceSyncs = new long[PBO_COUNT];
        this.initSimResLoc = -1;
        this.initSeedLoc = -1;
        this.initIsRgba8Loc = -1;
        this.simStateALoc = -1;
        this.simStateBLoc = -1;
        this.simChemTexLoc = -1;
        this.simGlyphTexLoc = -1;
        this.simTexelLoc = -1;
        this.simTimeLoc = -1;
        this.simDtLoc = -1;
        this.simTeffLoc = -1;
        this.simWaveSpeedLoc = -1;
        this.simMorphCtrlLoc = -1;
        this.simPointerLoc = -1;
        this.simPointerVelLoc = -1;
        this.simEntropyPhaseLoc = -1;
        this.simIsRgba8Loc = -1;
        this.simMoodRgbALoc = -1;
        this.simMoodRgbBLoc = -1;
        this.simMoodPatternLoc = -1;
        this.simMoodOriginLoc = -1;
        this.simZenoPinningLoc = -1;
        this.probeStateALoc = -1;
        this.probeStateBLoc = -1;
        this.probePlayheadLoc = -1;
        this.probeTexelLoc = -1;
        this.probeIsRgba8Loc = -1;
        this.dispStateALoc = -1;
        this.dispStateBLoc = -1;
        this.dispChemTexLoc = -1;
        this.dispGlyphTexLoc = -1;
        this.dispResolutionLoc = -1;
        this.dispTexelLoc = -1;
        this.dispTimeLoc = -1;
        this.dispZoomLoc = -1;
        this.dispPanLoc = -1;
        this.dispPlanchetteLoc = -1;
        this.dispLightDirLoc = -1;
        this.dispImuTiltLoc = -1;
        this.dispAlbedoLoc = -1;
        this.dispPlayheadLoc = -1;
        this.dispWelfordZLoc = -1;
        this.dispQTopoLoc = -1;
        this.dispPointerLoc = -1;
        this.dispIsRgba8Loc = -1;
        this.dispMoodRgbALoc = -1;
        this.dispMoodRgbBLoc = -1;
        this.dispMoodPatternLoc = -1;
        this.dispMoodOriginLoc = -1;
        this.dispZenoPinningLoc = -1;
        this.dispOgdoadLoc = -1;
        this.dispSdfMorphALoc = -1;
        this.dispSdfMorphBLoc = -1;
        this.dispSdfPaletteLoc = -1;
        // splitmix64 steps seed the initial simulation noise
        long state = SystemClock.elapsedRealtimeNanos() ^ PLANT_NOISE_SEED;
        // Runs the splitmix64 finaliser four times. Each round adds the increment, applies three
        // xor-shift and multiply stages, and keeps the result as the next state.
        synchronized (this.seedLock) {
            for (int i = 0; i < 4; ++i) {
                long z = state + SEED_MIX_INCREMENT;
                long u = ((z ^ z >>> 30) * -4658895280553007687L);
                long u2 = ((u ^ u >>> 27) * -7723592293110705685L);
                state = (u2 ^ u2 >>> 31);
                // Keeps the top 24 bits of the state (state >>> 40, masked to 24 bits) and divides
                // by 2^24, giving a value in [0, 1). For example, all 24 bits set gives 16777215 /
                // 16777216 ≈ 0.99999994, so 1.0 is never produced.
                seedVector[i] = (float) (state >>> 40 & 16777215L) / 16777216.0f;
            }
        }
    }

    /**
     * Compiles both stages with labelled error messages, then links them. The shader objects are
     * deleted right after linking; GL keeps them alive while they are attached to the program. A
     * failed link logs the info log, deletes the program and throws IllegalStateException. A
     * failed compile has already thrown before the program exists.
     */
    public static int linkProgram(String vertexSource, String fragmentSource, String label) {
        int vsh = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource, label.concat(":VS"));
        int fsh = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource, label.concat(":FS"));
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vsh);
        GLES20.glAttachShader(program, fsh);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vsh);
        GLES20.glDeleteShader(fsh);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            Log.e("GodSkinGlRenderer", "Program link failure [" + label + "]: " + log);
            throw new IllegalStateException("GLSL link error [" + label + "]: " + log);
        } else {
            return program;
        }
    }

    /**
     * Returns the compiled shader id. On failure it reads the info log before deleting the shader,
     * because the log is gone once the shader is deleted, then logs and throws
     * IllegalStateException.
     */
    public static int compileShader(int type, String source, String label) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            Log.e("GodSkinGlRenderer", "Shader compile failure [" + label + "]: " + log);
            throw new IllegalStateException("GLSL compile error [" + label + "]: " + log);
        }
        return shader;
    }

    /**
     * Fits the simulation grid to the view aspect. On a wide view the axis becomes the width and
     * the height shrinks; on a tall view the axis becomes the height and the width shrinks. For
     * example, axis 1024 and a 2400x1080 view give aspect 2.22, width 1024 and height 460.8. Each
     * side is divided by 16, passed through roundToInt, shifted left by 4 and passed to coerceIn with 384
     * and 1600. The pair is returned as Integers as its first and second.
     */
    public static Pair dv_compute_sim_size(int axis, int viewW, int viewH) {
        float aspect = (float) viewW / Math.max(1, viewH);
        float longW = axis;
        float longH;
        if (aspect >= 1.0f) {
            longH = longW / aspect;
        } else {
            longH = longW;
            longW = aspect * longW;
        }
        int baseW = RangesKt.coerceIn(MathKt.roundToInt(longW / 16.0f) << 4, 384, 1600);
        int baseH = RangesKt.coerceIn(MathKt.roundToInt(longH / 16.0f) << 4, 384, 1600);
        Integer width = baseW;
        Integer height = baseH;
        return new Pair(width, height);
    }

    /**
     * Deletes the id passed in when it is not zero, so callers pass their old texture and store
     * the new id that comes back. The pixels are uploaded from a freshly allocated direct buffer,
     * which Java fills with zeros, so the texture starts cleared. For example, 1024x1024 needs
     * 1024 * 1024 << 2 = 4,194,304 bytes.
     */
    public static int dv_create_state_texture(int fallbackTextureId, int width, int height) {
        if (fallbackTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{fallbackTextureId}, 0);
        }

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA8, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.allocateDirect(width * height << 2));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textureId;
    }

    /**
     * Allocates storage at the current simWidth and simHeight, so those fields must already hold
     * the new size. The data pointer is null, which leaves the contents undefined until the init
     * pass writes them. The texture stays bound when the method returns.
     */
    public final void dv_configure_state_texture(int textureId, int internalFormat, int type) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, simWidth, simHeight, 0, GLES20.GL_RGBA, type, null);
    }

    /**
     * Deletes each array pair only if one of its ids is non-zero, then zeroes the ids, so repeated
     * calls do nothing. onSurfaceCreated zeroes these ids without deleting them, because the old
     * context's objects are already gone.
     */
    public final void dv_release_framebuffers() {
        if (fboIds[0] != 0 || fboIds[1] != 0) {
            GLES20.glDeleteFramebuffers(2, fboIds, 0);
            fboIds[0] = 0;
            fboIds[1] = 0;
        }

        if (stateTexturesA[0] != 0 || stateTexturesA[1] != 0) {
            GLES20.glDeleteTextures(2, stateTexturesA, 0);
            stateTexturesA[0] = 0;
            stateTexturesA[1] = 0;
        }

        if (stateTexturesB[0] != 0 || stateTexturesB[1] != 0) {
            GLES20.glDeleteTextures(2, stateTexturesB, 0);
            stateTexturesB[0] = 0;
            stateTexturesB[1] = 0;
        }
    }

    /**
     * Paints one clause into the three SigilRenderer canvases while holding its lock, then picks a
     * mood for the clause under spiritLock. It makes no GL calls itself. When normalisation leaves
     * an empty string, nothing is drawn, but the mood update still runs.
     */
    public final void dv_render_codex_clause(CodexRepository repository,
                                             ClauseTabletEvent clause,
                                             ScriptMode mode) {
        SigilRenderer sigilRenderer = this.sigilRenderer;
        synchronized (sigilRenderer.lock) {
            sigilRenderer.codexRepository = repository;
            // Upper-cases the text with the root locale, collapses each run of whitespace to one
            // space and then passes it through trim. For example, "a  b\n c" becomes "A B C"
            // before that last call.
            String upper = clause.getText().toUpperCase(Locale.ROOT);
            Pattern whitespace = Pattern.compile("\\s+");
            String collapsed = whitespace.matcher(upper).replaceAll(" ");
            String normalized = StringsKt.trim(collapsed).toString();
            if (normalized.length() != 0) {
                // dim what was drawn before
                sigilRenderer.dimPaint.setColor(-1140850688);
                Canvas chemRgbCanvas = sigilRenderer.chemRgbCanvas;
                if (chemRgbCanvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chemRgbCanvas");
                    throw null;
                }
                chemRgbCanvas.drawRect(0.0f, 0.0f, sigilRenderer.textureWidth, sigilRenderer.textureHeight, sigilRenderer.dimPaint);
                Canvas chemHaloCanvas = sigilRenderer.chemHaloCanvas;
                if (chemHaloCanvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chemHaloCanvas");
                    throw null;
                }
                chemHaloCanvas.drawRect(0.0f, 0.0f, sigilRenderer.textureWidth, sigilRenderer.textureHeight, sigilRenderer.dimPaint);
                Canvas alphaCanvas = sigilRenderer.glyphAlphaCanvas;
                if (alphaCanvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("glyphAlphaCanvas");
                    throw null;
                }
                alphaCanvas.drawRect(0.0f, 0.0f, sigilRenderer.textureWidth, sigilRenderer.textureHeight, sigilRenderer.dimPaint);
                sigilRenderer.markDirty(0, sigilRenderer.textureHeight - 1);
                // Restarts the renderer's fade state each time a clause is drawn.
                sigilRenderer.fadeCooldown = 7.2f;
                sigilRenderer.fadeAccumulator = 0.0f;
                // Scales stroke sizes to the texture. A 1024 short side gives 1024 / 960 ≈ 1.067,
                // passed to coerceIn with 0.65 and 2.2.
                float minSide = Math.min(sigilRenderer.textureWidth, sigilRenderer.textureHeight);
                float metric = RangesKt.coerceIn(minSide / 960.0f, 0.65f, 2.2f);
                // Shrinks text for longer clauses: more than 52 characters gives 0.8, 39 to 52
                // gives 0.88, and anything shorter gives 1.0.
                float naturalTextSize = normalized.length() > 52 ? 0.8f : normalized.length() > 38 ? 0.88f : 1.0f;
                // For a 1024 short side and a short clause: 1024 * 0.044 * 1.0 = 45.06, passed to
                // coerceIn with 22 and 60. That gives a glyph width of 32.44, padY 11.26, an advance
                // of 43.70, a line advance of 70.29 and a side pad of 62.18.
                float fontPx = RangesKt.coerceIn(minSide * 0.044f * naturalTextSize, 22.0f, 60.0f);
                float glyphWidth = fontPx * 0.72f;
                float padY = 0.25f * fontPx;
                float advance = glyphWidth + Math.max(5.5f, padY);
                float lineAdvance = fontPx * 1.56f;
                float sidePad = 1.38f * fontPx;
                float sidePadTotal = sidePad * 2.0f;
                // With the numbers above, (1024 - 124.36 - 36) / 43.70 ≈ 19.76, which the int cast
                // makes 19 before coerceIn with 10 and 28. That count is the wrap width passed to
                // wrapText.
                int glyphsPerLine = RangesKt.coerceIn((int) ((sigilRenderer.textureWidth - sidePadTotal - 36.0f) / advance), 10, 28);
                List lines = SigilRenderer.wrapText(glyphsPerLine, normalized);
                Iterator lengthCursor = lines.iterator();
                // Finds the longest wrapped line. It stays null when wrapText returns no lines,
                // and blockWidth then counts one glyph.
                Integer longestLine;
                if (!lengthCursor.hasNext()) {
                    longestLine = null;
                } else {
                    longestLine = ((String) lengthCursor.next()).length();
                    while (lengthCursor.hasNext()) {
                        Integer lineLength = ((String) lengthCursor.next()).length();
                        if (longestLine.compareTo(lineLength) < 0) {
                            longestLine = lineLength;
                        }
                    }
                }
                // The block fits the longest line plus both side pads. For 19 glyphs: 19 * 43.70 +
                // 124.36 ≈ 954.7 px wide.
                float blockWidth = (longestLine != null ? longestLine.intValue() : 1) * advance + sidePadTotal;
                float blockHeight = fontPx * 1.12f + lines.size() * lineAdvance;
                // The clause centre is passed through coerceIn with 0.14 and 0.86 and scaled to
                // pixels. V is flipped because canvas y grows downward.
                float anchorX = RangesKt.coerceIn(clause.getCenterU(), 0.14f, 0.86f) * sigilRenderer.textureWidth;
                float anchorY = (1.0f - RangesKt.coerceIn(clause.getCenterV(), 0.14f, 0.86f)) * sigilRenderer.textureHeight;
                // The max keeps the upper argument at 20 or more, and the top at 32 or more, so it
                // stays above the lower 18 or 28 even when the block is wider or taller than the
                // texture.
                float blockLeft = RangesKt.coerceIn(anchorX - blockWidth * 0.5f, 18.0f, Math.max(20.0f, sigilRenderer.textureWidth - blockWidth - 18.0f));
                float blockTop = RangesKt.coerceIn(anchorY - blockHeight * 0.5f, 28.0f, Math.max(32.0f, sigilRenderer.textureHeight - blockHeight - 28.0f));
                float blockRight = blockLeft + blockWidth;
                float blockBottom = blockTop + blockHeight;
                float blockCenterY = (blockTop + blockBottom) * 0.5f;
                int sealIndex = clause.getSealIndex();
                // Seal indices below 1 are looked up as position 1.
                SpiritPositionEntry pos = repository.positionAt(sealIndex < 1 ? 1 : sealIndex);
                // Maps the planet hue onto 0..255 before coerceIn with 14 and 252. For example, a hue
                // of 180 gives 180 / 360 * 255 = 127.5 before roundToInt.
                int hue = RangesKt.coerceIn(MathKt.roundToInt(pos.getPlanetHue() % 360 / 360.0f * 255.0f), 14, 252);
                int alpha = RangesKt.coerceIn(MathKt.roundToInt(pos.getAlbedo() * 255.0f), 110, 255);
                float bevelRadius = metric * 2.65f;
                float strokeRadius = metric * 10.2f;
                float softStroke = metric * 5.2f;
                BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
                // Both halo paints get a blur radius of at least 2.6 px, scaled from metric.
                sigilRenderer.haloStrokePaint.setMaskFilter(new BlurMaskFilter(Math.max(2.6f, metric * 4.4f), blur));
                sigilRenderer.haloFillPaint.setMaskFilter(new BlurMaskFilter(Math.max(2.6f, metric * 4.6f), blur));
                float plateInset = 0.36f * fontPx;
                float glowLeft = blockLeft - plateInset;
                float glowTop = blockTop - plateInset;
                float glowRight = blockRight + plateInset;
                float glowBottom = blockBottom + plateInset;
                float maxRight = sigilRenderer.textureWidth - 2.0f;
                float maxBottom = sigilRenderer.textureHeight - 2.0f;
                // The glow plate is the text block widened by 0.36 fontPx on every side, with each
                // edge held 2 px inside the texture.
                RectF textBlockBg = new RectF(glowLeft < 2.0f ? 2.0f : glowLeft, glowTop < 2.0f ? 2.0f : glowTop,
                        glowRight > maxRight ? maxRight : glowRight,
                        glowBottom > maxBottom ? maxBottom : glowBottom);
                Paint bgPaint = new Paint(1);
                bgPaint.setStyle(Paint.Style.FILL);
                bgPaint.setColor(-402653184);
                bgPaint.setXfermode(sigilRenderer.srcOverMode);
                // darken a rounded plate behind the glyphs
                float cornerRadius = fontPx * 0.42f;
                Canvas chemRgbCanvas2 = sigilRenderer.chemRgbCanvas;
                if (chemRgbCanvas2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chemRgbCanvas");
                    throw null;
                }
                // The same dark rounded plate is drawn into all three canvases so their content
                // stays aligned behind the glyphs.
                chemRgbCanvas2.drawRoundRect(textBlockBg, cornerRadius, cornerRadius, bgPaint);
                Canvas chemHaloCanvas2 = sigilRenderer.chemHaloCanvas;
                if (chemHaloCanvas2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chemHaloCanvas");
                    throw null;
                }
                chemHaloCanvas2.drawRoundRect(textBlockBg, cornerRadius, cornerRadius, bgPaint);
                Canvas alphaCanvas2 = sigilRenderer.glyphAlphaCanvas;
                if (alphaCanvas2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("glyphAlphaCanvas");
                    throw null;
                }
                alphaCanvas2.drawRoundRect(textBlockBg, cornerRadius, cornerRadius, bgPaint);
                float innerInsetX = sidePad * 0.72f;
                float innerInsetY = 0.12f * fontPx;
                RectF innerPlate = new RectF(blockLeft + innerInsetX, blockTop + innerInsetY, blockRight - innerInsetX, blockBottom - innerInsetY);
                // The inner halo fill is skipped when the inset plate is 8 px or less on either
                // side.
                if (innerPlate.width() > 8.0f && innerPlate.height() > 8.0f) {
                    sigilRenderer.haloFillPaint.setColor(-16758784);
                    sigilRenderer.haloFillPaint.setXfermode(sigilRenderer.lightenMode);
                    Canvas chemHaloCanvas3 = sigilRenderer.chemHaloCanvas;
                    if (chemHaloCanvas3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chemHaloCanvas");
                        throw null;
                    }
                    float innerRadius = cornerRadius * 0.75f;
                    chemHaloCanvas3.drawRoundRect(innerPlate, innerRadius, innerRadius, sigilRenderer.haloFillPaint);
                }
                // draw sigil cipher line first, then glyphs on top of it
                float pathInset = sidePad * 0.42f;
                Path cipherPath = SigilRenderer.buildClauseTabletPath(
                        repository,
                        clause,
                        blockLeft + pathInset, blockRight - pathInset,
                        blockTop + padY, blockBottom - padY,
                        blockCenterY, fontPx);
                float outlineStroke = strokeRadius * 0.78f;
                sigilRenderer.strokePathLayers(cipherPath, 240, hue, 180, alpha, 3, 96, 112, bevelRadius * 0.84f, outlineStroke, 0.84f * softStroke);
                // glyphIndex advances only when a tensor entry matches a character. wordRunSize
                // counts every character, spaces included, across all lines and is never reset, so
                // the band, direction and rune fallbacks keep changing along the whole clause.
                Iterator lineCursor = lines.iterator();
                int glyphIndex = 0;
                int wordRunSize = 0;
                int lineIndex = 0;
                while (lineCursor.hasNext()) {
                    int nextLineIndex = lineIndex + 1;
                    String line = (String) lineCursor.next();
                    // Centres each line inside the block and then adds half an advance to reach
                    // the middle of the first glyph. For example, a 10-glyph line in a 954.7 px
                    // block starts at blockLeft + (954.7 - 437.0) / 2 + 21.85 = blockLeft + 280.7.
                    float lineStartX = advance * 0.5f + ((blockWidth - line.length() * advance) * 0.5f + blockLeft);
                    float baselineY = lineIndex * lineAdvance + (fontPx * 0.88f + blockTop);
                    int length = line.length();
                    boolean wordStart = true;
                    for (int i = 0; i < length; i++) {
                        char ch = Character.toUpperCase(line.charAt(i));
                        if (ch == ' ') {
                            wordRunSize++;
                            wordStart = true;
                        } else {
                            // Looks up a tensor entry for this character, using the running
                            // glyphIndex as the lookup position.
                            GlyphTensorEntry glyph = SigilRenderer.findGlyphEntry(clause.getGlyphs(), glyphIndex, ch);
                            if (glyph != null) {
                                glyphIndex++;
                            }
                            // first letter of a word is emphasized; tensor glyphs use their stego flag or the acrostic
                            boolean emphasized = wordStart && Character.isLetterOrDigit(ch);
                            if (glyph != null) {
                                emphasized = glyph.getStegoFlag() >= 0.5f
                                        || (emphasized && clause.getAcrosticSigma().length() > 0);
                            }
                            int luma;
                            if (glyph != null) {
                                // A luma band from 0 to 5 gives a scale from 0.74 to 1.0. The
                                // result is floored at 234 before coerceIn with 234 and 255.
                                float luminanceScale = RangesKt.coerceIn(glyph.getLumaBand(), 0, 5) / 5.0f * 0.26f + 0.74f;
                                luma = RangesKt.coerceIn(Math.max(234, MathKt.roundToInt(pos.getAlbedo() * luminanceScale * 255.0f)), 234, 255);
                            } else {
                                luma = Math.max(238, alpha);
                            }
                            int bandValue;
                            if (glyph != null) {
                                bandValue = RangesKt.coerceIn(glyph.getMicroPattern(), 0, 5);
                            } else if (emphasized) {
                                bandValue = 5;
                            } else {
                                // Without a glyph, emphasised characters use band 5 and the rest
                                // cycle through 0..4 from the ogham index plus the running count.
                                bandValue = (clause.getOghamIndex() + wordRunSize) % 5;
                            }
                            // Since + binds tighter than &, the mask applies to the whole sum.
                            // With a quinance start of 100, a count of 3 gives 187, and a count of
                            // 10 gives 390 & 0xff = 134.
                            int direction = glyph != null
                                    ? RangesKt.coerceIn(MathKt.roundToInt(glyph.getDirectorRad() % 3.1415927f / 3.1415927f * 255.0f), 0, 255)
                                    : wordRunSize * 29 + pos.getQuinanceDegStart() & 0xff;
                            int strokeAlpha = emphasized ? 255 : 176;
                            float glyphX = i * advance + lineStartX;
                            ScriptMode glyphMode = ScriptMode.HERMETIC;
                            // The rune index is a fallback when no glyph matched. The secondary
                            // rune always comes from the running count, stepping by 3 and taken
                            // modulo 24.
                            int runeIndex = glyph != null ? glyph.getRuneIndex() : (clause.getRunePrimary() + wordRunSize) % 24;
                            int runeSecondary = (wordRunSize * 3 + clause.getRuneSecondary()) % 24;
                            int planetIndex = glyph != null ? glyph.getPlanetIndex() : SigilRenderer.planetIndex(pos.getPlanet());
                            int fillAlpha = emphasized ? 244 : 226;
                            Pair builtGlyph = SigilRenderer.buildGlyphPath(
                                    repository,
                                    ch,
                                    glyphMode,
                                    glyphX,
                                    baselineY,
                                    glyphWidth,
                                    fontPx,
                                    emphasized,
                                    wordRunSize, runeIndex, runeSecondary, planetIndex);
                            Path glyphPath = (Path) builtGlyph.getFirst();
                            // The flag in the pair's second selects the thinner single-stroke style; otherwise
                            // the glyph gets the full three-radius layered stroke.
                            if ((Boolean) builtGlyph.getSecond()) {
                                sigilRenderer.strokeGlyphLayers(glyphPath, 255, hue, fillAlpha, luma, bandValue, direction, strokeAlpha,
                                        Math.max(1.05f, 0.48f * bevelRadius), outlineStroke);
                            } else {
                                sigilRenderer.strokePathLayers(glyphPath, 255, hue, fillAlpha, luma, bandValue, direction, strokeAlpha,
                                        bevelRadius, strokeRadius, softStroke);
                            }
                            wordRunSize++;
                            wordStart = false;
                        }
                    }
                    lineIndex = nextLineIndex;
                }

                // Marks the rows from the glow plate plus three stroke radii above and below as
                // dirty, covering the blurred strokes that reach past the plate.
                sigilRenderer.hasRendered = true;
                float dirtyMargin = strokeRadius * 3.0f;
                sigilRenderer.markDirty((int) (glowTop - dirtyMargin), (int) (glowBottom + dirtyMargin));
            }
        }

        // Skipped while spiritLocked is true. Index 0 gives zero blend and no timer; any other
        // mood gets 0.95 blend for 9.5 seconds. The centre is passed through coerceIn with 0.08 and
        // 0.92.
        synchronized (this.spiritLock) {
            if (!this.spiritLocked) {
                int index = MoodRingClassifier.INSTANCE.classify(clause.getText(), 0.0F, 0.35F).getMoodId();
                this.spiritIndex = index;
                this.spiritBlend = index == 0 ? 0.0F : 0.95F;
                this.spiritCenterU = RangesKt.coerceIn(clause.getCenterU(), 0.08F, 0.92F);
                this.spiritCenterV = RangesKt.coerceIn(clause.getCenterV(), 0.08F, 0.92F);
                this.spiritFadeTimer = index == 0 ? 0.0F : 9.5F;
            }
        }
    }

    /**
     * Opens the asset and reads it through readText, using the charset Charsets.UTF_8. If the read throws,
     * closeFinally runs with the reader and the error before the error is passed on; on success the
     * reader is closed. Any Throwable, checked or not, leaves through rethrowUnchecked, so a
     * missing shader file aborts onSurfaceCreated.
     */
    public final String readAssetText(String assetPath) {
        try {
            InputStream stream = this.context.getAssets().open(assetPath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
            String text;
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(reader, e);
                }
            }
            reader.close();
            return text;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Must run on the rendering thread after onSurfaceCreated, because it uses the programs, the
     * VAO and the uniform locations. The order is: settle the size, resize the sigil textures,
     * create the state targets, recreate the chem and glyph textures, seed both framebuffers, then
     * run the warm-up steps. seedVector is only filled by the constructor, so every rebuild starts
     * from the same seed.
     */
    public final void dv_rebuild_sim_targets() {
        Pair simSize = dv_compute_sim_size(this.maxSimSize, this.viewWidth, this.viewHeight);
        int width = ((Number) simSize.getFirst()).intValue();
        int height = ((Number) simSize.getSecond()).intValue();
        this.simWidth = width;
        this.simHeight = height;
        SigilRenderer sigilRenderer = this.sigilRenderer;
        int targetWidth = this.simWidth;
        int targetHeight = this.simHeight;
        synchronized (sigilRenderer.lock) {
            // The sigil textures are passed through coerceIn with 256 and 2048. When the size is
            // unchanged they are only marked dirty. Otherwise they are resized, and the last
            // invocation is redrawn if both it and the repository are stored.
            int textureWidth = RangesKt.coerceIn(targetWidth, 256, 2048);
            int textureHeight = RangesKt.coerceIn(targetHeight, 256, 2048);
            int currentHeight = sigilRenderer.textureHeight;
            if (textureWidth == sigilRenderer.textureWidth && textureHeight == currentHeight) {
                sigilRenderer.markDirty(0, currentHeight - 1);
            } else {
                // resize and redraw the tablet
                CodexRepository repository = sigilRenderer.codexRepository;
                CompiledSpellInvocation invocation = sigilRenderer.compiledInvocation;
                sigilRenderer.resize(textureWidth, textureHeight);
                if (repository != null && invocation != null) {
                    sigilRenderer.drawSigil(repository, invocation, sigilRenderer.smoothX, sigilRenderer.smoothY);
                }
            }
        }

        // glGetString can return null, so empty strings stand in before the contains checks.
        String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        if (extensions == null) {
            extensions = "";
        }
        String version = GLES20.glGetString(GLES20.GL_VERSION);
        if (version == null) {
            version = "";
        }

        // Tries the float targets only when one of the two extension names or the version string
        // passes contains. If that attempt fails, it falls back to 8-bit targets. If those fail too,
        // it logs and continues with zeroed framebuffer ids, because a failed attempt releases
        // everything.
        boolean floatCapable = StringsKt.contains(extensions, "GL_EXT_color_buffer_float", false)
                || StringsKt.contains(extensions, "GL_EXT_color_buffer_half_float", false)
                || StringsKt.contains(version, "OpenGL ES 3.2", false);
        if (floatCapable && this.dv_create_mrt_targets(true)) {
            this.usingRgba8 = false;
            this.renderModeLabel = "GLES3 MRT RGBA16F";
        } else {
            if (!this.dv_create_mrt_targets(false)) {
                Log.e("GodSkinGlRenderer", "CRITICAL: Neither RGBA16F nor RGBA8 MRT FBO completed!");
            }
            this.usingRgba8 = true;
            this.renderModeLabel = "GLES3 MRT RGBA8";
        }

        // The old chem and glyph ids are passed in so dv_create_state_texture deletes them before
        // creating new ones at the new size.
        this.chemTexture = dv_create_state_texture(this.chemTexture, this.simWidth, this.simHeight);
        this.glyphTexture = dv_create_state_texture(this.glyphTexture, this.simWidth, this.simHeight);
        SigilRenderer renderer = this.sigilRenderer;
        synchronized (renderer.lock) {
            renderer.markDirty(0, renderer.textureHeight - 1);
        }

        Log.i("GodSkinGlRenderer", "Simulation MRT ready: " + this.simWidth + "x" + this.simHeight + " mode=" + this.renderModeLabel);
        StatsListener statsListener = this.statsListener;
        if (statsListener != null) {
            statsListener.onStats(this.fps, this.frameMillis, this.renderModeLabel);
        }

        float rgba8Flag = this.usingRgba8 ? 1.0F : 0.0F;
        float seed0;
        float seed1;
        float seed2;
        float seed3;
        // The four seeds are copied under the lock, and the uniform calls run after it is
        // released.
        synchronized (this.seedLock) {
            seed0 = this.seedVector[0];
            seed1 = this.seedVector[1];
            seed2 = this.seedVector[2];
            seed3 = this.seedVector[3];
        }

        GLES30.glBindVertexArray(this.vaoId);
        GLES20.glUseProgram(this.initProgram);
        GLES20.glViewport(0, 0, this.simWidth, this.simHeight);
        GLES20.glUniform2f(this.initSimResLoc, (float) this.simWidth, (float) this.simHeight);
        GLES20.glUniform4f(this.initSeedLoc, seed0, seed1, seed2, seed3);
        GLES20.glUniform1f(this.initIsRgba8Loc, rgba8Flag);

        // The init program draws into both framebuffers, so both ping-pong sides hold the same
        // seeded state before any step.
        for (int i = 0; i < 2; ++i) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.fboIds[i]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        }

        this.pingIndex = 0;
        // Pushes the sigil textures once with zero elapsed time and a centred playhead, so the
        // warm-up steps read current chem and glyph data.
        this.sigilRenderer.advanceFrame(0.0F, this.chemTexture, this.glyphTexture, false, 0.5F, 0.5F);
        GLES20.glUseProgram(this.simProgram);
        // The chem and glyph textures stay on units 2 and 3, matching the sampler uniforms set
        // just below. Units 0 and 1 are rebound with the state textures on every step.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.chemTexture);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.glyphTexture);
        GLES20.glUniform1i(this.simStateALoc, 0);
        GLES20.glUniform1i(this.simStateBLoc, 1);
        GLES20.glUniform1i(this.simChemTexLoc, 2);
        GLES20.glUniform1i(this.simGlyphTexLoc, 3);
        GLES20.glUniform2f(this.simTexelLoc, 1.0F / this.simWidth, 1.0F / this.simHeight);
        GLES20.glUniform1f(this.simDtLoc, 0.76F);
        GLES20.glUniform1f(this.simTeffLoc, this.effectiveTemp);
        GLES20.glUniform1f(this.simWaveSpeedLoc, this.waveSpeed);
        GLES20.glUniform2f(this.simMorphCtrlLoc, this.morphCtrlA, this.morphCtrlB);
        // Warm-up runs with a centred, zero-strength pointer, no velocity and zeno pinning 0, so
        // user input does not affect the seeded start.
        GLES20.glUniform4f(this.simPointerLoc, 0.5F, 0.5F, 0.06F, 0.0F);
        GLES20.glUniform2f(this.simPointerVelLoc, 0.0F, 0.0F);
        GLES20.glUniform4f(this.simEntropyPhaseLoc, this.entropyPhase[0], this.entropyPhase[1], this.entropyPhase[2], this.entropyPhase[3]);
        GLES20.glUniform1f(this.simIsRgba8Loc, rgba8Flag);
        GLES20.glUniform4f(this.simMoodRgbALoc, this.moodRgbA[0], this.moodRgbA[1], this.moodRgbA[2], this.moodRgbA[3]);
        GLES20.glUniform4f(this.simMoodRgbBLoc, this.moodRgbB[0], this.moodRgbB[1], this.moodRgbB[2], this.moodRgbB[3]);
        GLES20.glUniform4f(this.simMoodPatternLoc, this.moodPattern[0], this.moodPattern[1], this.moodPattern[2], this.moodPattern[3]);
        GLES20.glUniform2f(this.simMoodOriginLoc, this.moodOrigin[0], this.moodOrigin[1]);
        GLES20.glUniform1f(this.simZenoPinningLoc, 0.0F);

        // warm up the simulation from the seeded state
        for (int step = 0; step < 28; ++step) {
            int nextIndex = 1 - this.pingIndex;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.fboIds[nextIndex]);
            GLES20.glUniform1f(this.simTimeLoc, step * 0.04F);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.stateTexturesA[this.pingIndex]);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.stateTexturesB[this.pingIndex]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
            this.pingIndex = nextIndex;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES30.glBindVertexArray(0);
    }

    /**
     * coerceIn with 1 and 5 sets the zoom, and each pan is kept half a visible span from either edge.
     * For example, a zoom of 2 gives a half span of 0.25, so each pan is passed to coerceIn with 0.25
     * and 0.75. At zoom 1 both bounds are 0.5.
     */
    public final void dv_set_view_transform(float newZoom, float newPanX, float newPanY) {
        float clampedZoom = RangesKt.coerceIn(newZoom, 1.0F, 5.0F);
        float halfSpan = 0.5F / clampedZoom;
        this.zoom = clampedZoom;
        float maxPan = 1.0F - halfSpan;
        this.panX = RangesKt.coerceIn(newPanX, halfSpan, maxPan);
        this.panY = RangesKt.coerceIn(newPanY, halfSpan, maxPan);
    }

    /**
     * Releases any previous targets first, then attaches the A and B textures of each pair to the
     * two colour attachments. The draw-buffer list is stored in each framebuffer's state, so it is
     * set once per framebuffer. The first incomplete framebuffer unbinds, releases everything and
     * returns false. On success the framebuffer and texture bindings are cleared.
     */
    public final boolean dv_create_mrt_targets(boolean useRgba16f) {
        this.dv_release_framebuffers();
        GLES20.glGenFramebuffers(2, this.fboIds, 0);
        GLES20.glGenTextures(2, this.stateTexturesA, 0);
        GLES20.glGenTextures(2, this.stateTexturesB, 0);
        int internalFormat;
        int type;
        if (useRgba16f) {
            internalFormat = GLES30.GL_RGBA16F;
            type = GLES30.GL_HALF_FLOAT;
        } else {
            internalFormat = GLES30.GL_RGBA8;
            type = GLES20.GL_UNSIGNED_BYTE;
        }

        int[] drawBuffers = new int[]{GLES20.GL_COLOR_ATTACHMENT0, GLES30.GL_COLOR_ATTACHMENT1};

        for (int i = 0; i < 2; ++i) {
            this.dv_configure_state_texture(this.stateTexturesA[i], internalFormat, type);
            this.dv_configure_state_texture(this.stateTexturesB[i], internalFormat, type);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.fboIds[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.stateTexturesA[i], 0);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT1, GLES20.GL_TEXTURE_2D, this.stateTexturesB[i], 0);
            GLES30.glDrawBuffers(2, drawBuffers, 0);
            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                Log.w("GodSkinGlRenderer", "FBO incomplete for useRgba16f=" + useRgba16f + " status=0x" + Integer.toHexString(status));
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                this.dv_release_framebuffers();
                return false;
            }
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return true;
    }

    /**
     * Each field is a separate volatile write, so the rendering thread may see a mix of old and
     * new values within one frame. Each value goes through coerceIn: positions with 0 and 1,
     * velocities with -6 and 6, radius with 0.025 and 0.22, strength with 0 and 1.5.
     */
    public final void dv_set_pointer_state(float x, float y, float velX, float velY, float radius, float strength) {
        this.pointerX = RangesKt.coerceIn(x, 0.0F, 1.0F);
        this.pointerY = RangesKt.coerceIn(y, 0.0F, 1.0F);
        this.pointerVelX = RangesKt.coerceIn(velX, -6.0F, 6.0F);
        this.pointerVelY = RangesKt.coerceIn(velY, -6.0F, 6.0F);
        this.pointerRadius = RangesKt.coerceIn(radius, 0.025F, 0.22F);
        this.pointerStrength = RangesKt.coerceIn(strength, 0.0F, 1.5F);
    }

    // run with the rendering thread in mind
    @Override
    public final void onDrawFrame(GL10 gl10) {
        long nowNanos = SystemClock.elapsedRealtimeNanos();
        // The frame delta in seconds is passed through coerceIn with 0.002 and 0.08. Simulation time
        // advances at 0.46 of it.
        float elapsedRealtimeSeconds = RangesKt.coerceIn((nowNanos - this.lastFrameNanos) * 1.0E-9F, 0.002F, 0.08F);
        this.lastFrameNanos = nowNanos;
        this.timeSeconds = 0.46F * elapsedRealtimeSeconds + this.timeSeconds;
        // Recomputes the size each frame, so a change to maxSimSize or the view size triggers a
        // full rebuild, including a reseed.
        Pair simSize = dv_compute_sim_size(this.maxSimSize, this.viewWidth, this.viewHeight);
        if (((Number) simSize.getFirst()).intValue() != this.simWidth || ((Number) simSize.getSecond()).intValue() != this.simHeight) {
            this.dv_rebuild_sim_targets();
        }

        // Each phase wraps at 2π. Phase 1 runs backward; because Java's % keeps the sign of the
        // dividend, 2π is added before the remainder. For example, 0.0005 - 0.0005 + 2π gives
        // exactly 0 after the %, not a small negative value.
        this.entropyPhase[0] = (0.042F * elapsedRealtimeSeconds + this.entropyPhase[0]) % 6.2831855F;
        this.entropyPhase[1] = (this.entropyPhase[1] - 0.031F * elapsedRealtimeSeconds + 6.2831855F) % 6.2831855F;
        this.entropyPhase[2] = (0.025F * elapsedRealtimeSeconds + this.entropyPhase[2]) % 6.2831855F;
        this.entropyPhase[3] = (0.018F * elapsedRealtimeSeconds + this.entropyPhase[3]) % 6.2831855F;

        // At 60 frames per second, dt ≈ 0.0167, so strength is multiplied by about 0.939 and
        // velocity by about 0.897 each frame. Strength stops being updated once it is at or below
        // 0.001.
        if (this.pointerStrength > 1.0E-3F) {
            this.pointerStrength *= (float) Math.exp(-elapsedRealtimeSeconds * 3.8F);
        }

        float decay = (float) Math.exp(-elapsedRealtimeSeconds * 6.5F);
        this.pointerVelX *= decay;
        this.pointerVelY *= decay;

        int spiritIndexClamped;
        float spiritBlendClamped;
        float spiritCenterULocal;
        float spiritCenterVLocal;
        // Counts the fade timer down only when unlocked; reaching zero returns the mood to index 0
        // with no blend. Index, blend and centre are then copied so the easing below runs without
        // the lock.
        synchronized (this.spiritLock) {
            if (!this.spiritLocked) {
                float fadeTimer = this.spiritFadeTimer;
                if (fadeTimer > 0.0F) {
                    this.spiritFadeTimer = Math.max(0.0F, fadeTimer - elapsedRealtimeSeconds);
                    if (this.spiritFadeTimer <= 0.0F) {
                        this.spiritIndex = 0;
                        this.spiritBlend = 0.0F;
                    }
                }
            }

            spiritIndexClamped = RangesKt.coerceIn(this.spiritIndex, 0, 7);
            if (spiritIndexClamped == 0) {
                spiritBlendClamped = 0.0F;
            } else {
                spiritBlendClamped = RangesKt.coerceIn(this.spiritBlend, 0.0F, 1.0F);
            }

            spiritCenterULocal = this.spiritCenterU;
            spiritCenterVLocal = this.spiritCenterV;
        }

        MoodPreset preset = moodPresets[spiritIndexClamped];
        boolean isNeutral = spiritIndexClamped == 0 || spiritBlendClamped <= 0.001F;
        // fading back to neutral is slower than moving toward a mood
        float transition = 1.0F - (float) (isNeutral
                ? Math.exp(-elapsedRealtimeSeconds * 1.25F)
                : Math.exp(-elapsedRealtimeSeconds * 3.6F));

        this.moodRgbA[0] = FloatOps.stepToward(preset.colorAR, this.moodRgbA[0], transition, this.moodRgbA[0]);
        this.moodRgbA[1] = FloatOps.stepToward(preset.colorAG, this.moodRgbA[1], transition, this.moodRgbA[1]);
        this.moodRgbA[2] = FloatOps.stepToward(preset.colorAB, this.moodRgbA[2], transition, this.moodRgbA[2]);
        this.moodRgbA[3] = FloatOps.stepToward(spiritBlendClamped, this.moodRgbA[3], transition, this.moodRgbA[3]);

        this.moodRgbB[0] = FloatOps.stepToward(preset.colorBR, this.moodRgbB[0], transition, this.moodRgbB[0]);
        this.moodRgbB[1] = FloatOps.stepToward(preset.colorBG, this.moodRgbB[1], transition, this.moodRgbB[1]);
        this.moodRgbB[2] = FloatOps.stepToward(preset.colorBB, this.moodRgbB[2], transition, this.moodRgbB[2]);
        // The B colour weight is the preset weight times the blend, and it is driven toward 0 in
        // the neutral state.
        float moodWeightB = isNeutral ? 0.0f : preset.colorBWeight * spiritBlendClamped;
        this.moodRgbB[3] = FloatOps.stepToward(moodWeightB, this.moodRgbB[3], transition, this.moodRgbB[3]);

        float moodStrength = isNeutral ? 0.0f : RangesKt.coerceIn(spiritBlendClamped * 0.94f, 0.0f, 1.0f);
        this.moodPattern[1] = FloatOps.stepToward(moodStrength, this.moodPattern[1], transition, this.moodPattern[1]);
        this.moodPattern[2] = FloatOps.stepToward(preset.patternScale, this.moodPattern[2], transition, this.moodPattern[2]);
        this.moodPattern[3] = FloatOps.stepToward(preset.patternGain, this.moodPattern[3], transition, this.moodPattern[3]);
        // The pattern id switches as soon as a mood is active. When returning to neutral, it only
        // switches once the strength in moodPattern[1] has dropped below 0.08, so the old pattern
        // fades out before it changes.
        if (!isNeutral || this.moodPattern[1] < 0.08f) {
            this.moodPattern[0] = preset.pattern;
        }

        this.moodOrigin[0] = FloatOps.stepToward(spiritCenterULocal, this.moodOrigin[0], transition, this.moodOrigin[0]);
        this.moodOrigin[1] = FloatOps.stepToward(spiritCenterVLocal, this.moodOrigin[1], transition, this.moodOrigin[1]);

        // Set when either welfordZ reaches 2.25 or the probe residual is at least 0.36 in size.
        boolean regularEnvelope = this.welfordZ >= 2.25f || Math.abs(this.probeResidual) >= 0.36f;

        this.sigilRenderer.advanceFrame(
                elapsedRealtimeSeconds,
                this.chemTexture,
                this.glyphTexture,
                regularEnvelope,
                this.playheadU,
                this.playheadV
        );

        float rgba8Flag = this.usingRgba8 ? 1.0f : 0.0f;

        GLES30.glBindVertexArray(this.vaoId);
        GLES20.glUseProgram(this.simProgram);
        GLES20.glViewport(0, 0, this.simWidth, this.simHeight);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.chemTexture);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.glyphTexture);

        GLES20.glUniform1i(this.simStateALoc, 0);
        GLES20.glUniform1i(this.simStateBLoc, 1);
        GLES20.glUniform1i(this.simChemTexLoc, 2);
        GLES20.glUniform1i(this.simGlyphTexLoc, 3);
        GLES20.glUniform2f(this.simTexelLoc, 1.0f / this.simWidth, 1.0f / this.simHeight);
        GLES20.glUniform1f(this.simDtLoc, 0.76f);
        GLES20.glUniform1f(this.simTeffLoc, this.effectiveTemp);
        GLES20.glUniform1f(this.simWaveSpeedLoc, this.waveSpeed);
        GLES20.glUniform2f(this.simMorphCtrlLoc, this.morphCtrlA, this.morphCtrlB);
        GLES20.glUniform4f(this.simPointerLoc, this.pointerX, this.pointerY, this.pointerRadius, this.pointerStrength);
        GLES20.glUniform2f(this.simPointerVelLoc, this.pointerVelX, this.pointerVelY);
        GLES20.glUniform4f(this.simEntropyPhaseLoc, this.entropyPhase[0], this.entropyPhase[1], this.entropyPhase[2], this.entropyPhase[3]);
        GLES20.glUniform1f(this.simIsRgba8Loc, rgba8Flag);
        GLES20.glUniform4f(this.simMoodRgbALoc, this.moodRgbA[0], this.moodRgbA[1], this.moodRgbA[2], this.moodRgbA[3]);
        GLES20.glUniform4f(this.simMoodRgbBLoc, this.moodRgbB[0], this.moodRgbB[1], this.moodRgbB[2], this.moodRgbB[3]);
        GLES20.glUniform4f(this.simMoodPatternLoc, this.moodPattern[0], this.moodPattern[1], this.moodPattern[2], this.moodPattern[3]);
        GLES20.glUniform2f(this.simMoodOriginLoc, this.moodOrigin[0], this.moodOrigin[1]);
        GLES20.glUniform1f(this.simZenoPinningLoc, this.zenoPinning);

        // Steps per frame grow with grid size and the speed level. At level 6, a 1024 grid and dt
        // = 1/60, that is 2 steps plus carry. A 1600 grid gives a scale of 1.5625, so 3.125 steps.
        // Anything above 8 is cut to exactly 8, which also drops the carry to 0.
        float simScale = RangesKt.coerceIn(Math.max(this.simWidth, this.simHeight) / 1024.0f, 0.6f, 2.2f);
        float rawSimSteps = RangesKt.coerceIn(this.simSpeedLevel, 2, 14) / 6.0f * 120.0f * simScale * elapsedRealtimeSeconds + this.simStepCarry;
        if (rawSimSteps > 8.0f) {
            rawSimSteps = 8.0f;
        }
        int simStepsThisFrame = (int) rawSimSteps;
        this.simStepCarry = rawSimSteps - simStepsThisFrame;

        for (int i = 0; i < simStepsThisFrame; i++) {
            int nextIndex = 1 - this.pingIndex;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.fboIds[nextIndex]);
            // Each step within one frame gets a uTime 0.002 apart.
            GLES20.glUniform1f(this.simTimeLoc, i * 0.002f + this.timeSeconds);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.stateTexturesA[this.pingIndex]);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.stateTexturesB[this.pingIndex]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
            this.pingIndex = nextIndex;
        }

        // Polls the fence of this slot with a zero timeout, so the frame never blocks on the GPU.
        // A signalled fence is deleted and its 8 bytes are read. A failed wait drops the fence. A
        // still-pending fence skips this frame's probe, so that pack buffer is not overwritten and
        // the slot is polled again next frame.
        int probeSlotLocal = this.probeSlot;
        long fenceSync = this.fenceSyncs[probeSlotLocal];
        boolean dispatchProbe = true;

        if (fenceSync != 0L) {
            int waitResult = GLES30.glClientWaitSync(fenceSync, 0, 0L);
            if (waitResult == GLES30.GL_ALREADY_SIGNALED || waitResult == GLES30.GL_CONDITION_SATISFIED) {
                GLES30.glDeleteSync(fenceSync);
                this.fenceSyncs[probeSlotLocal] = 0L;

                GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, this.pboIds[probeSlotLocal]);
                Buffer mappedBuffer = GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, 8, GLES30.GL_MAP_READ_BIT);
                ByteBuffer mapped = mappedBuffer instanceof ByteBuffer ? (ByteBuffer) mappedBuffer : null;
                if (mapped != null && mapped.remaining() >= 8) {
                    // Bytes are read as unsigned 0..255 and scaled to 0..1. Bytes 0 to 3 are the
                    // first probe pixel; bytes 4 and 5 start the second.
                    float sampleP0 = (mapped.get(0) & 0xFF) / 255.0f;
                    float sampleP1 = (mapped.get(1) & 0xFF) / 255.0f;
                    float sampleP2 = (mapped.get(2) & 0xFF) / 255.0f;
                    float sampleP3 = (mapped.get(3) & 0xFF) / 255.0f;
                    float sampleA = (mapped.get(4) & 0xFF) / 255.0f;
                    float sampleB = (mapped.get(5) & 0xFF) / 255.0f;
                    mapped.get(6);
                    mapped.get(7);
                    GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
                    GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);

                    // Byte 128 gives (0.50196 - 0.5) / 8 = 0.000245, which is below 0.0004 and
                    // becomes 0. Byte 129 gives 0.000735 and is kept. Only bytes 127 and 128 fall
                    // in this dead zone.
                    float searchStrength0 = (sampleP0 - 0.5f) / 8.0f;
                    if (Math.abs(searchStrength0) < 4.0E-4f) {
                        searchStrength0 = 0.0f;
                    }
                    float searchStrength1 = sampleP1 / 3.5f;
                    float searchStrength2 = sampleP2 / 2.0f;
                    // The wider dead zone of 0.008 zeroes bytes 127 to 129. For example, byte 130
                    // gives 0.0098 and is kept.
                    float searchStrength3 = sampleP3 - 0.5f;
                    if (Math.abs(searchStrength3) < 0.008f) {
                        searchStrength3 = 0.0f;
                    }
                    this.probeResidual = searchStrength3;

                    GpuProbeHost probeHost = this.gpuProbeHost;
                    if (probeHost != null) {
                        MainActivity activity = probeHost.activity;
                        NativeSession session = activity.nativeSession();
                        long handle = session.handle;
                        // The six values reach the native side only when a probe host is attached
                        // and its session is active with a non-zero handle.
                        if (session.active && handle != 0L) {
                            NativeGodSkinBridge.INSTANCE.nativeFeedGpuProbe(handle, sampleA, sampleB, searchStrength0,
                                    searchStrength1, searchStrength2, searchStrength3);
                        }
                    }
                } else {
                    // Unmaps and unbinds even when the mapping is missing or too short, so the
                    // buffer is not left mapped.
                    GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
                    GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
                }
            } else if (waitResult == GLES30.GL_WAIT_FAILED) {
                GLES30.glDeleteSync(fenceSync);
                this.fenceSyncs[probeSlotLocal] = 0L;
            } else {
                // previous readback in this slot is still pending
                dispatchProbe = false;
            }
        }

        if (dispatchProbe) {
            // Renders the 2x1 probe from the newest state, then reads it into the slot's pack
            // buffer. With a pack buffer bound, the final 0 is a byte offset into that buffer, so
            // the read is queued and does not copy to client memory here.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.probeFramebuffer);
            GLES20.glViewport(0, 0, 2, 1);
            GLES20.glUseProgram(this.probeProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.stateTexturesA[this.pingIndex]);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.stateTexturesB[this.pingIndex]);
            GLES20.glUniform1i(this.probeStateALoc, 0);
            GLES20.glUniform1i(this.probeStateBLoc, 1);
            GLES20.glUniform2f(this.probePlayheadLoc, this.playheadU, this.playheadV);
            GLES20.glUniform2f(this.probeTexelLoc, 1.0f / this.simWidth, 1.0f / this.simHeight);
            GLES20.glUniform1f(this.probeIsRgba8Loc, rgba8Flag);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, this.pboIds[probeSlotLocal]);
            GLES30.glReadPixels(0, 0, 2, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, 0);
            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);

            // The fence marks this readback. A later frame that lands on the same slot polls it
            // before mapping the buffer.
            this.fenceSyncs[probeSlotLocal] = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
            this.probeSlot = (probeSlotLocal + 1) % PBO_COUNT;
        }

        // Draws to the default framebuffer at view size, from the state at pingIndex, which every
        // step above has already updated.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glUseProgram(this.displayProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.stateTexturesA[this.pingIndex]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.stateTexturesB[this.pingIndex]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.chemTexture);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.glyphTexture);

        GLES20.glUniform1i(this.dispStateALoc, 0);
        GLES20.glUniform1i(this.dispStateBLoc, 1);
        GLES20.glUniform1i(this.dispChemTexLoc, 2);
        GLES20.glUniform1i(this.dispGlyphTexLoc, 3);
        GLES20.glUniform2f(this.dispResolutionLoc, this.viewWidth, this.viewHeight);
        GLES20.glUniform2f(this.dispTexelLoc, 1.0f / this.simWidth, 1.0f / this.simHeight);
        GLES20.glUniform1f(this.dispTimeLoc, this.timeSeconds);
        GLES20.glUniform1f(this.dispZoomLoc, this.zoom);
        GLES20.glUniform2f(this.dispPanLoc, this.panX, this.panY);
        GLES20.glUniform4f(this.dispPlanchetteLoc, this.planchetteX, this.planchetteY, this.planchetteZ, this.planchetteActive ? 1.0f : 0.0f);
        // The light direction is a fixed value set every frame.
        GLES20.glUniform3f(this.dispLightDirLoc, -0.38f, 0.48f, 0.79f);
        GLES20.glUniform3f(this.dispImuTiltLoc, this.imuTiltX, this.imuTiltY, this.imuTiltZ);
        GLES20.glUniform1f(this.dispAlbedoLoc, this.albedo);
        GLES20.glUniform2f(this.dispPlayheadLoc, this.playheadU, this.playheadV);
        GLES20.glUniform1f(this.dispWelfordZLoc, this.welfordZ);
        GLES20.glUniform1f(this.dispQTopoLoc, this.probeResidual);
        GLES20.glUniform4f(this.dispPointerLoc, this.pointerX, this.pointerY, this.pointerRadius, this.pointerStrength);
        GLES20.glUniform1f(this.dispIsRgba8Loc, rgba8Flag);
        GLES20.glUniform4f(this.dispMoodRgbALoc, this.moodRgbA[0], this.moodRgbA[1], this.moodRgbA[2], this.moodRgbA[3]);
        GLES20.glUniform4f(this.dispMoodRgbBLoc, this.moodRgbB[0], this.moodRgbB[1], this.moodRgbB[2], this.moodRgbB[3]);
        GLES20.glUniform4f(this.dispMoodPatternLoc, this.moodPattern[0], this.moodPattern[1], this.moodPattern[2], this.moodPattern[3]);
        GLES20.glUniform2f(this.dispMoodOriginLoc, this.moodOrigin[0], this.moodOrigin[1]);
        GLES20.glUniform1f(this.dispZenoPinningLoc, this.zenoPinning);
        GLES20.glUniform1f(this.dispOgdoadLoc, this.ogdoadCoherence);
        float morphA0;
        float morphA1;
        float morphA2;
        float morphA3;
        float morphB0;
        float morphB1;
        float morphB2;
        float morphB3;
        float palette0;
        float palette1;
        float palette2;
        float palette3;
        synchronized (this.sdfLock) {
            morphA0 = this.sdfMorphA[0];
            morphA1 = this.sdfMorphA[1];
            morphA2 = this.sdfMorphA[2];
            morphA3 = this.sdfMorphA[3];
            morphB0 = this.sdfMorphB[0];
            morphB1 = this.sdfMorphB[1];
            morphB2 = this.sdfMorphB[2];
            morphB3 = this.sdfMorphB[3];
            palette0 = this.sdfPalette[0];
            palette1 = this.sdfPalette[1];
            palette2 = this.sdfPalette[2];
            palette3 = this.sdfPalette[3];
        }
        GLES20.glUniform4f(this.dispSdfMorphALoc, morphA0, morphA1, morphA2, morphA3);
        GLES20.glUniform4f(this.dispSdfMorphBLoc, morphB0, morphB1, morphB2, morphB3);
        GLES20.glUniform4f(this.dispSdfPaletteLoc, palette0, palette1, palette2, palette3);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

        GLES30.glBindVertexArray(0);

        // Samples over windows of at least 0.25 seconds of clamped frame time. fps is smoothed
        // 55/45 with the previous value. For example, 15 frames in 0.25 s measure 60; with a
        // previous 50 that gives 55.5 fps and 18.02 ms.
        this.frameCounter++;
        this.framesSinceSample++;
        this.statsAccumSeconds += elapsedRealtimeSeconds;
        if (this.statsAccumSeconds >= 0.25f) {
            float sampleWindow = Math.max(this.statsAccumSeconds, 1.0E-4f);
            float sampledFps = this.framesSinceSample / sampleWindow;
            this.fps = sampledFps * 0.55f + this.fps * 0.45f;
            this.frameMillis = 1000.0f / Math.max(this.fps, 1.0f);
            this.framesSinceSample = 0;
            this.statsAccumSeconds = 0.0f;
            StatsListener listener = this.statsListener;
            if (listener != null) {
                listener.onStats(this.fps, this.frameMillis, this.renderModeLabel);
            }
        }
    }

    // run with the rendering thread in mind
    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        // Sizes of at least 1 avoid a zero divisor in the size and texel math. The rebuild reseeds
        // the simulation, so every resize restarts it.
        this.viewWidth = Math.max(1, width);
        this.viewHeight = Math.max(1, height);
        this.dv_rebuild_sim_targets();
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        // the previous GL context is gone, so forget all old object ids
        this.vaoId = 0;
        this.vboId = 0;
        this.initProgram = 0;
        this.simProgram = 0;
        this.probeProgram = 0;
        this.displayProgram = 0;
        this.fboIds[0] = 0;
        this.fboIds[1] = 0;
        this.stateTexturesA[0] = 0;
        this.stateTexturesA[1] = 0;
        this.stateTexturesB[0] = 0;
        this.stateTexturesB[1] = 0;
        this.pingIndex = 0;
        this.chemTexture = 0;
        this.glyphTexture = 0;
        this.probeFramebuffer = 0;
        this.probeTexture = 0;

        // Fences and pack buffers from the old context are forgotten along with the other ids, so
        // no stale fence is polled.
        Arrays.fill(this.pboIds, 0, this.pboIds.length, 0);
        Arrays.fill(this.fenceSyncs, 0, this.fenceSyncs.length, 0L);
        this.probeSlot = 0;

        SigilRenderer renderer = this.sigilRenderer;
        // Marks the whole sigil texture dirty so its contents are uploaded again into the new
        // context's textures.
        synchronized (renderer.lock) {
            renderer.markDirty(0, renderer.textureHeight - 1);
        }

        // Turns off three capabilities and sets both pixel-store parameters to 1, so the 2x1
        // readback and the tightly packed uploads need no row padding.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);

        // VERTEX SHADER
        String readAssetV = this.readAssetText("shaders/vs_quad.glsl");
        // FRAGMENT SHADERS
        String readAssetF1 = this.readAssetText("shaders/fs_init.glsl");
        String readAssetF2 = this.readAssetText("shaders/fs_sim.glsl");
        String readAssetF3 = this.readAssetText("shaders/fs_probe.glsl");
        String readAssetF4 = this.readAssetText("shaders/fs_disp.glsl");

        // All four programs share the quad vertex shader. Any compile or link failure throws here
        // and stops the rest of the setup.
        this.initProgram = linkProgram(readAssetV, readAssetF1, "progInit");
        this.simProgram = linkProgram(readAssetV, readAssetF2, "progSim");
        this.probeProgram = linkProgram(readAssetV, readAssetF3, "progProbe");
        this.displayProgram = linkProgram(readAssetV, readAssetF4, "progDisp");

        // A location comes back as -1 when a program has no active uniform of that name, and calls
        // made there are then ignored.
        this.initSimResLoc = GLES20.glGetUniformLocation(this.initProgram, "uSimRes");
        this.initSeedLoc = GLES20.glGetUniformLocation(this.initProgram, "uSeed");
        this.initIsRgba8Loc = GLES20.glGetUniformLocation(this.initProgram, "uIsRgba8");

        this.simStateALoc = GLES20.glGetUniformLocation(this.simProgram, "uStateA");
        this.simStateBLoc = GLES20.glGetUniformLocation(this.simProgram, "uStateB");
        this.simChemTexLoc = GLES20.glGetUniformLocation(this.simProgram, "uChemTex");
        this.simGlyphTexLoc = GLES20.glGetUniformLocation(this.simProgram, "uGlyphTex");
        this.simTexelLoc = GLES20.glGetUniformLocation(this.simProgram, "uTexel");
        this.simTimeLoc = GLES20.glGetUniformLocation(this.simProgram, "uTime");
        this.simDtLoc = GLES20.glGetUniformLocation(this.simProgram, "uDt");
        this.simTeffLoc = GLES20.glGetUniformLocation(this.simProgram, "uTeff");
        this.simWaveSpeedLoc = GLES20.glGetUniformLocation(this.simProgram, "uWaveSpeed");
        this.simMorphCtrlLoc = GLES20.glGetUniformLocation(this.simProgram, "uMorphCtrl");
        this.simPointerLoc = GLES20.glGetUniformLocation(this.simProgram, "uPointer");
        this.simPointerVelLoc = GLES20.glGetUniformLocation(this.simProgram, "uPointerVel");
        this.simEntropyPhaseLoc = GLES20.glGetUniformLocation(this.simProgram, "uEntropyPhase");
        this.simIsRgba8Loc = GLES20.glGetUniformLocation(this.simProgram, "uIsRgba8");
        this.simMoodRgbALoc = GLES20.glGetUniformLocation(this.simProgram, "uMoodRgbA");
        this.simMoodRgbBLoc = GLES20.glGetUniformLocation(this.simProgram, "uMoodRgbB");
        this.simMoodPatternLoc = GLES20.glGetUniformLocation(this.simProgram, "uMoodPattern");
        this.simMoodOriginLoc = GLES20.glGetUniformLocation(this.simProgram, "uMoodOrigin");
        this.simZenoPinningLoc = GLES20.glGetUniformLocation(this.simProgram, "uZenoPinning");

        this.probeStateALoc = GLES20.glGetUniformLocation(this.probeProgram, "uStateA");
        this.probeStateBLoc = GLES20.glGetUniformLocation(this.probeProgram, "uStateB");
        this.probePlayheadLoc = GLES20.glGetUniformLocation(this.probeProgram, "uPlayheadUv");
        this.probeTexelLoc = GLES20.glGetUniformLocation(this.probeProgram, "uTexel");
        this.probeIsRgba8Loc = GLES20.glGetUniformLocation(this.probeProgram, "uIsRgba8");

        this.dispStateALoc = GLES20.glGetUniformLocation(this.displayProgram, "uStateA");
        this.dispStateBLoc = GLES20.glGetUniformLocation(this.displayProgram, "uStateB");
        this.dispChemTexLoc = GLES20.glGetUniformLocation(this.displayProgram, "uChemTex");
        this.dispGlyphTexLoc = GLES20.glGetUniformLocation(this.displayProgram, "uGlyphTex");
        this.dispResolutionLoc = GLES20.glGetUniformLocation(this.displayProgram, "uResolution");
        this.dispTexelLoc = GLES20.glGetUniformLocation(this.displayProgram, "uTexel");
        this.dispTimeLoc = GLES20.glGetUniformLocation(this.displayProgram, "uTime");
        this.dispZoomLoc = GLES20.glGetUniformLocation(this.displayProgram, "uZoom");
        this.dispPanLoc = GLES20.glGetUniformLocation(this.displayProgram, "uPan");
        this.dispPlanchetteLoc = GLES20.glGetUniformLocation(this.displayProgram, "uPlanchette");
        this.dispLightDirLoc = GLES20.glGetUniformLocation(this.displayProgram, "uLightDir");
        this.dispImuTiltLoc = GLES20.glGetUniformLocation(this.displayProgram, "uImuTilt");
        this.dispAlbedoLoc = GLES20.glGetUniformLocation(this.displayProgram, "uAlbedo");
        this.dispPlayheadLoc = GLES20.glGetUniformLocation(this.displayProgram, "uPlayheadUv");
        this.dispWelfordZLoc = GLES20.glGetUniformLocation(this.displayProgram, "uWelfordZ");
        this.dispQTopoLoc = GLES20.glGetUniformLocation(this.displayProgram, "uQTopo");
        this.dispPointerLoc = GLES20.glGetUniformLocation(this.displayProgram, "uPointer");
        this.dispIsRgba8Loc = GLES20.glGetUniformLocation(this.displayProgram, "uIsRgba8");
        this.dispMoodRgbALoc = GLES20.glGetUniformLocation(this.displayProgram, "uMoodRgbA");
        this.dispMoodRgbBLoc = GLES20.glGetUniformLocation(this.displayProgram, "uMoodRgbB");
        this.dispMoodPatternLoc = GLES20.glGetUniformLocation(this.displayProgram, "uMoodPattern");
        this.dispMoodOriginLoc = GLES20.glGetUniformLocation(this.displayProgram, "uMoodOrigin");
        this.dispZenoPinningLoc = GLES20.glGetUniformLocation(this.displayProgram, "uZenoPinning");
        this.dispOgdoadLoc = GLES20.glGetUniformLocation(this.displayProgram, "uOgdoadCoherence");
        this.dispSdfMorphALoc = GLES20.glGetUniformLocation(this.displayProgram, "uSdfMorphA");
        this.dispSdfMorphBLoc = GLES20.glGetUniformLocation(this.displayProgram, "uSdfMorphB");
        this.dispSdfPaletteLoc = GLES20.glGetUniformLocation(this.displayProgram, "uSdfPalette");

        int[] vertexArrays = new int[1];
        int[] buffers = new int[1];

        GLES30.glGenVertexArrays(1, vertexArrays, 0);
        GLES20.glGenBuffers(1, buffers, 0);
        this.vaoId = vertexArrays[0];
        this.vboId = buffers[0];

        // full-screen quad as two triangles
        FloatBuffer quad = ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F, 1.0F, 1.0F, -1.0F, 1.0F, 1.0F});
        ((Buffer) quad).position(0);
        // The VAO records the buffer binding and the setup of attribute 0 with two floats. The
        // array buffer is unbound only after the VAO, so the VAO keeps its binding.
        GLES30.glBindVertexArray(this.vaoId);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vboId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 48, quad, GLES20.GL_STATIC_DRAW);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);
        GLES30.glBindVertexArray(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        for (int i = 0; i < PBO_COUNT; ++i) {
            this.fenceSyncs[i] = 0L;
        }

        this.probeSlot = 0;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.probeTexture = textures[0];
        // The probe texture is 2x1, with four bytes per pixel, matching the 8-byte readback and
        // the 8-byte pack buffers below.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.probeTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA8, 2, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        this.probeFramebuffer = framebuffers[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.probeFramebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.probeTexture, 0);
        GLES30.glDrawBuffers(1, new int[]{GLES20.GL_COLOR_ATTACHMENT0}, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Each of the three pack buffers gets 8 bytes of storage and no data, ready for one probe
        // readback apiece.
        GLES20.glGenBuffers(PBO_COUNT, this.pboIds, 0);

        for (int i = 0; i < PBO_COUNT; ++i) {
            GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, this.pboIds[i]);
            GLES20.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, 8, null, GLES30.GL_STREAM_READ);
        }

        GLES20.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        // Resets the frame clock so the first frame's delta measures from context creation, not
        // from the field's starting value of 0.
        this.lastFrameNanos = SystemClock.elapsedRealtimeNanos();
    }

    // lets checked asset exceptions through without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
