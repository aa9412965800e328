#version 300 es
// The 2x1 probe at the playhead. Pixel 0: gradient of v around 0.5, its size, the local v and the
// wave height around 0.5. Pixel 1: the samples of A and B there.
precision highp float;
uniform sampler2D uStateA;
uniform sampler2D uStateB;
uniform vec2 uPlayheadUv;
uniform vec2 uTexel;
uniform float uIsRgba8;
out vec4 outColor;

void main() {
    vec4 a = texture(uStateA, uPlayheadUv);
    float h = texture(uStateB, uPlayheadUv).x - 0.5 * uIsRgba8;
    float gx = texture(uStateA, uPlayheadUv + vec2(uTexel.x, 0.0)).y - texture(uStateA, uPlayheadUv - vec2(uTexel.x, 0.0)).y;
    float gy = texture(uStateA, uPlayheadUv + vec2(0.0, uTexel.y)).y - texture(uStateA, uPlayheadUv - vec2(0.0, uTexel.y)).y;
    if (gl_FragCoord.x < 1.0) {
        outColor = clamp(vec4(0.5 + 4.0 * gx, 3.5 * length(vec2(gx, gy)), 2.0 * a.y, 0.5 + h), 0.0, 1.0);
    } else {
        outColor = clamp(vec4(a.y, h + 0.5, 0.0, 1.0), 0.0, 1.0);
    }
}
