#version 300 es
// One simulation step. A holds a Gray-Scott reaction-diffusion pair (u, v) whose feed and kill
// come from uMorphCtrl; the pointer, the sigil textures and the mood pattern add v. B holds a damped
// wave (height, velocity) driven by the pointer's motion. Zeno pinning slows every change.
// Bound. dt = uDt * (1 - zeno / 2) is 0.38..0.76 (uDt is 0.76, uZenoPinning clamped to [0, 1]);
// diffusion per texel is D = 1 (u), 0.5 (v) whatever the grid (the Laplacian ignores uTexel), so
// D*dt reaches 0.76, past the explicit limit 0.25 where a checkerboard grows by |1 - 8*D*dt| a
// step. So (u, v) step by h = dt / (1 + 4*uDt), both alike, so the Gray-Scott dynamics and zeno's
// halving stay and only time runs slower: h <= uDt / (1 + 4*uDt) < 1/4 for any uDt, 0.19 here.
// Then u' = u*(1 - h*(4 + v*v + feed)) + h*feed + h*(4 neighbours) has no negative weight while
// h*(5 + feed) <= 1 (feed 0.037, kill 0.06 from uMorphCtrl 2.45, 0.48; u, v in [0, 1]), and the
// weights sum to 1 - h*v*v, so u' stays in [0, 1]; v's own weight 1 - h*(2 + feed + kill - u*v)
// is >= 0.6, so v' >= 0 but for the noise's -0.001*h*uTeff, which the clamp takes as it caps v at
// 1; and a checkerboard in u is multiplied by 1 - h*(8 + v*v + feed), in [-0.7, 1], each step.
// The wave moves height by the new velocity: bounded while 8 * speed2 * dt * dt <= 4 (here 1.04).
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

    float h = dt / (1.0 + 4.0 * uDt);
    vec2 nextA = a.xy + h * vec2(lapA.x - uvv + feed * (1.0 - a.x), 0.5 * lapA.y + uvv - (feed + kill) * a.y + source);
    float speed2 = uWaveSpeed * uWaveSpeed * 0.25;
    float vel = (b.y + dt * (speed2 * lapB + touch * dot(uPointerVel, vec2(0.5)))) * 0.995;
    float height = (b.x + dt * vel) * 0.999;
    outA = vec4(clamp(nextA, 0.0, 1.0), 0.0, 1.0);
    outB = vec4(clamp(vec2(height, vel), -0.5, 0.5) + vec2(0.5 * uIsRgba8), 0.0, 1.0);
}
