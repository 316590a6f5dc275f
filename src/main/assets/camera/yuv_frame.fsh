precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uTextureY;
uniform sampler2D uTextureUV;
void main() {
  float y = texture2D(uTextureY, vTexCoord).r;
  vec4 uv = texture2D(uTextureUV, vTexCoord);
  float v = uv.r - 0.5;
  float u = uv.a - 0.5;
  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);
}
