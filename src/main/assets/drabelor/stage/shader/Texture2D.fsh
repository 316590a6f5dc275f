precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sImage;
void main() {
  gl_FragColor = texture2D(sImage, vTexCoord);
}
