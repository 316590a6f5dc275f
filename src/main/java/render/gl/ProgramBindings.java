/*
 * Holds the per-draw inputs for one GlProgram: a float view for each uniform block with a
 * per-block offset, plus one sampler and one texture per sampler slot. Array sizes come from the
 * program at construction and never change afterwards. A uniform block must be set with
 * setUniformBuffer before any putUniform call writes into it.
 */
package render.gl;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class ProgramBindings {
    final public FloatBuffer[] uniformBuffers;
    final public int[] uniformBufferOffsets;
    final public TextureSampler[] samplers;
    final public Texture[] textures;

    public ProgramBindings(final GlProgram program) {
        final int uniformBlockCount = program.uniformBlockCount;
        uniformBuffers = new FloatBuffer[uniformBlockCount];
        uniformBufferOffsets = new int[uniformBlockCount];
        // There is one sampler and one texture slot for each sampler descriptor in the program.
        int samplerCount = program.samplerList.length;
        samplers = new TextureSampler[samplerCount];
        for (int i = 0; i < samplers.length; i++) {
            // Each slot starts with the shared DEFAULT sampler.
            samplers[i] = TextureSampler.DEFAULT;
        }
        textures = new Texture[samplerCount];
    }

    public void putUniform1f(final int ubo, final int pos, final float a) {
        final FloatBuffer fb = this.uniformBuffers[ubo];
        ((Buffer) fb).position(pos / 4);
        fb.put(a);
    }

    public void putUniform4f(final int ubo, final int pos, final float a, final float b, final float c, final float d) {
        final FloatBuffer fb = this.uniformBuffers[ubo];
        ((Buffer) fb).position(pos / 4);
        fb.put(a);
        fb.put(b);
        fb.put(c);
        fb.put(d);
    }

    public void putUniformData(final int ubo, final int pos, final float[] data) {
        final FloatBuffer fb = this.uniformBuffers[ubo];
        ((Buffer) fb).position(pos / 4);
        // Writes the whole array from that position on and throws if it runs past the buffer's
        // limit.
        fb.put(data);
    }

    public void setSamplers(final @NonNull TextureSampler sampler) {
        for (int i = 0; i < samplers.length; ++i) {
            samplers[i] = sampler;
        }
    }

    public void setTextures(Texture[] textures, int slot) {
        for (int i = 0; i < this.textures.length; ++i) {
            // Copies one texture per sampler slot starting at slot; for example, with 2 samplers
            // and slot 3, entries 3 and 4 are used.
            this.textures[i] = textures[slot + i];
        }
    }

    public void setSampler(int index, final @NonNull TextureSampler sampler) {
        this.samplers[index] = sampler;
    }

    public void setTexture(int index, Texture texture) {
        this.textures[index] = texture;
    }

    public void setUniformBuffer(int index, ByteBuffer data) {
        // The float view shares the byte buffer's content from its current position and uses its
        // byte order, so puts go straight into the caller's memory.
        this.uniformBuffers[index] = data.asFloatBuffer();
    }

    public void setUniformBufferOffset(int index, int offset) {
        this.uniformBufferOffsets[index] = offset;
    }
}
