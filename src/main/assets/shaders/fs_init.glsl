#version 300 es
// Seeds the field: A = (u, v) of a Gray-Scott pair with seeded specks of v; B = wave height and
// velocity at rest (stored around 0.5 in the RGBA8 fallback).
precision highp float;
in vec2 vUv;
uniform vec2 uSimRes;
uniform vec4 uSeed;
uniform float uIsRgba8;
layout(location = 0) out vec4 outA;
layout(location = 1) out vec4 outB;

void main() {
    vec2 cell = floor(vUv * uSimRes);
    float n = fract(sin(dot(cell + uSeed.xy * 517.0, vec2(12.9898, 78.233)) + uSeed.z * 91.0) * 43758.5453);
    float speck = step(0.985 - 0.01 * uSeed.w, n);
    outA = vec4(1.0 - 0.5 * speck, 0.25 * speck, 0.0, 1.0);
    outB = vec4(vec2(0.5 * uIsRgba8), 0.0, 1.0);
}
