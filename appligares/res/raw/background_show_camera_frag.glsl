#version 300 es
#extension GL_OES_EGL_image_external_essl3 : require
// garviro SDK (wemapvpsarcore): samples the camera's external texture.
precision mediump float;
uniform samplerExternalOES u_CameraColorTexture;
in vec2 v_CameraTexCoord;
layout(location = 0) out vec4 o_FragColor;

void main() {
  o_FragColor = texture(u_CameraColorTexture, v_CameraTexCoord);
}
