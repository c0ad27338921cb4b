#version 150

uniform sampler2D InSampler;

in vec2 texCoord;

out vec4 fragColor;

// Turns the frame grey: each pixel becomes its luminance.
void main() {
    vec4 color = texture(InSampler, texCoord);
    float grey = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    fragColor = vec4(vec3(grey), 1.0);
}
