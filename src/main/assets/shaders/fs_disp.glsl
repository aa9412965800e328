#version 300 es
// Draws the field: the camera (zoom, pan) picks the window, the view's narrower axis against the
// grid's shrunk as CameraGestureView.screenToUv maps a touch; v mixes the two mood colours, the wave
// height (tilted by the IMU) is lit by uLightDir; the sigil textures, the pointer, the playhead
// and the planchette glow on top; an m-fold SDF rosette at the mapped origin adds the mapped
// palette's tint, and ogdoad coherence and zeno pinning set how clear the image is.
precision highp float;
in vec2 vUv;
uniform sampler2D uStateA;
uniform sampler2D uStateB;
uniform sampler2D uChemTex;
uniform sampler2D uGlyphTex;
uniform vec2 uResolution;
uniform vec2 uTexel;
uniform float uTime;
uniform float uZoom;
uniform vec2 uPan;
uniform vec4 uPlanchette;
uniform vec3 uLightDir;
uniform vec3 uImuTilt;
uniform float uAlbedo;
uniform vec2 uPlayheadUv;
uniform float uWelfordZ;
uniform float uQTopo;
uniform vec4 uPointer;
uniform float uIsRgba8;
uniform vec4 uMoodRgbA;
uniform vec4 uMoodRgbB;
uniform vec4 uMoodPattern;
uniform vec2 uMoodOrigin;
uniform float uZenoPinning;
uniform float uOgdoadCoherence;
uniform vec4 uSdfMorphA;
uniform vec4 uSdfMorphB;
uniform vec4 uSdfPalette;
out vec4 outColor;

float height(vec2 uv) { return texture(uStateB, uv).x - 0.5 * uIsRgba8; }

void main() {
    float aspect = uResolution.x * uTexel.x / (uResolution.y * uTexel.y);
    vec2 uv = (vUv - 0.5) * min(vec2(aspect, 1.0 / aspect), 1.0) / uZoom + uPan;
    vec4 a = texture(uStateA, uv);
    vec2 slope = vec2(height(uv + vec2(uTexel.x, 0.0)) - height(uv - vec2(uTexel.x, 0.0)),
            height(uv + vec2(0.0, uTexel.y)) - height(uv - vec2(0.0, uTexel.y)));
    vec3 normal = normalize(vec3(-slope * 24.0 + uImuTilt.xy * 0.2, max(uImuTilt.z, 0.2)));
    float light = 0.35 + 0.65 * max(dot(normal, normalize(uLightDir)), 0.0);

    vec3 color = mix(uMoodRgbA.rgb, uMoodRgbB.rgb, clamp(a.y * 3.0 + uMoodRgbB.a, 0.0, 1.0));
    color *= light * uAlbedo;

    vec2 p = uv - uSdfMorphB.xy;
    float angle = atan(p.y, p.x) + uSdfMorphA.z * length(p);
    float rosette = length(p) * (1.0 + uSdfMorphB.w * cos(uSdfMorphA.y * angle)) - uSdfMorphB.z;
    float shape = uSdfMorphA.x * (1.0 - smoothstep(0.0, 0.02 / max(uSdfMorphA.w, 0.1), abs(rosette)));
    vec3 tint = 0.5 + 0.5 * cos(6.2831853 * (uSdfPalette.x + vec3(0.0, 0.33, 0.67)));
    color = mix(color, tint * uSdfPalette.y, clamp(shape + 0.2 * uSdfPalette.z * uSdfPalette.w, 0.0, 1.0));

    vec4 chem = texture(uChemTex, uv);
    vec4 glyph = texture(uGlyphTex, uv);
    color += chem.a * uMoodRgbB.rgb * 0.6 + glyph.a * vec3(0.9, 0.85, 0.7);
    color += uPointer.w * 0.3 * smoothstep(uPointer.z, 0.0, distance(uv, uPointer.xy));
    float ring = abs(distance(uv, uPlanchette.xy) - uPlanchette.z);
    color += uPlanchette.w * vec3(0.8, 0.7, 0.4) * smoothstep(0.006, 0.0, ring);
    float moodRing = sin(distance(uv, uMoodOrigin) / max(uMoodPattern.z, 0.01) * 6.2831853 - uTime);
    color += uMoodPattern.y * 0.1 * max(moodRing, 0.0) * uMoodRgbA.rgb * uMoodRgbA.a;
    float playhead = smoothstep(0.01, 0.0, distance(uv, uPlayheadUv));
    color += playhead * (0.2 + 0.1 * clamp(uWelfordZ, 0.0, 3.0) + abs(uQTopo)) * vec3(0.6, 0.9, 1.0);

    float clarity = clamp(uOgdoadCoherence, 0.0, 1.0) * (1.0 - 0.3 * clamp(uZenoPinning, 0.0, 1.0));
    float grain = fract(sin(dot(gl_FragCoord.xy / uResolution, vec2(12.9898, 78.233)) + uTime) * 43758.5453);
    color = mix(vec3(grain * 0.2), color, 0.7 + 0.3 * clarity);
    outColor = vec4(clamp(color, 0.0, 1.0), 1.0);
}
