precision mediump float;
uniform sampler2D uTexture0;
uniform sampler2D uTexture1;
varying vec2 vTexCoord;

void main() {
    vec4 overlay = texture2D(uTexture1, vTexCoord);
    gl_FragColor = mix(texture2D(uTexture0, vTexCoord), overlay, overlay.a);
}
