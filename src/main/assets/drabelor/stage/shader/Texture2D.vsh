attribute vec2 aPosition;
attribute vec2 aTexCoord;
uniform mat4 uMVP;
uniform mat4 uMatrixImage;
varying vec2 vTexCoord;
void main() {
  gl_Position = uMVP * vec4(aPosition * 2.0 - 1.0, 0.0, 1.0);
  vTexCoord = (uMatrixImage * vec4(aTexCoord, 0.0, 1.0)).xy;
}
