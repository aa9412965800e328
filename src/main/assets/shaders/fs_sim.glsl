#version 300 es
// One simulation step. A holds a Gray-Scott reaction-diffusion pair (u, v) whose feed and kill
// come from uMorphCtrl; the pointer, the sigil textures and the mood pattern add v. B holds a damped
// wave (height, velocity) driven by the pointer's motion. Zeno pinning slows every change.
precision highp float;
in vec2 vUv;
uniform sampler2D uStateA;
uniform sampler2D uStateB;
uniform sampler2D uChemTex;
uniform sampler2D uGlyphTex;
uniform vec2 uTexel;
uniform float uTime;
uniform float uDt;
uniform float uTeff;
uniform float uWaveSpeed;
uniform vec2 uMorphCtrl;
uniform vec4 uPointer;
uniform vec2 uPointerVel;
uniform vec4 uEntropyPhase;
uniform float uIsRgba8;
uniform vec4 uMoodRgbA;
uniform vec4 uMoodRgbB;
uniform vec4 uMoodPattern;
uniform vec2 uMoodOrigin;
uniform float uZenoPinning;
layout(location = 0) out vec4 outA;
layout(location = 1) out vec4 outB;

vec2 wave(vec2 uv) { return texture(uStateB, uv).xy - vec2(0.5 * uIsRgba8); }

void main() {
    vec2 dx = vec2(uTexel.x, 0.0);
    vec2 dy = vec2(0.0, uTexel.y);
    vec4 a = texture(uStateA, vUv);
    vec2 lapA = texture(uStateA, vUv + dx).xy + texture(uStateA, vUv - dx).xy
            + texture(uStateA, vUv + dy).xy + texture(uStateA, vUv - dy).xy - 4.0 * a.xy;
    vec2 b = wave(vUv);
    float lapB = wave(vUv + dx).x + wave(vUv - dx).x + wave(vUv + dy).x + wave(vUv - dy).x - 4.0 * b.x;

    float dt = uDt * (1.0 - 0.5 * clamp(uZenoPinning, 0.0, 1.0));
    float feed = 0.015 * uMorphCtrl.x;
    float kill = 0.125 * uMorphCtrl.y;
    float uvv = a.x * a.y * a.y;
    float noise = fract(sin(dot(vUv, vec2(12.9898, 78.233)) + uEntropyPhase.x + uTime) * 43758.5453) - 0.5;

    float touch = uPointer.w * smoothstep(uPointer.z, 0.0, distance(vUv, uPointer.xy));
    float sigil = max(texture(uChemTex, vUv).a, texture(uGlyphTex, vUv).a);
    float ring = sin(distance(vUv, uMoodOrigin) / max(uMoodPattern.z, 0.01) * 6.2831853 + uTime);
    float mood = uMoodPattern.y * uMoodPattern.w * max(ring, 0.0) * (uMoodRgbA.a + uMoodRgbB.a) * 0.01;
    float source = 0.05 * touch + 0.02 * sigil + mood + 0.002 * uTeff * noise;

    vec2 nextA = a.xy + dt * vec2(lapA.x - uvv + feed * (1.0 - a.x), 0.5 * lapA.y + uvv - (feed + kill) * a.y + source);
    float speed2 = uWaveSpeed * uWaveSpeed * 0.25;
    float vel = (b.y + dt * (speed2 * lapB + touch * dot(uPointerVel, vec2(0.5)))) * 0.995;
    float height = (b.x + dt * vel) * 0.999;
    outA = vec4(clamp(nextA, 0.0, 1.0), 0.0, 1.0);
    outB = vec4(clamp(vec2(height, vel), -0.5, 0.5) + vec2(0.5 * uIsRgba8), 0.0, 1.0);
}
