precision mediump float;
uniform sampler2D uTexture0;
uniform float uParam0;
uniform float uParam1;
varying vec2 vTexCoord;

void main() {
    gl_FragColor = texture2D(uTexture0, vTexCoord + vec2(uParam0, uParam1) / 1024.0);
}
