#version 300 es
// Full-screen quad: attribute 0 is the clip position; vUv runs 0..1 across the target.
layout(location = 0) in vec2 aPos;
out vec2 vUv;

void main() {
    vUv = aPos * 0.5 + 0.5;
    gl_Position = vec4(aPos, 0.0, 1.0);
}
