/*
 * Holds a linked GL program handle and the attribute, sampler and uniform descriptor tables it was
 * built from. Uniform descriptors are stored flat, five ints per uniform: the location is in slot
 * 0 and the block index in slot 1. The block count is derived once, at construction. close posts
 * the deletion to the render queue instead of deleting on the caller's thread.
 */
package render.gl;

import static android.opengl.GLES20.*;

import java.io.Closeable;

public class GlProgram implements Closeable {
    public static final int[] EMPTY_INTS = new int[0];
    /**
     * The byte size of a 4x4 float matrix: 4 bytes times 4 times 4, which is 64.
     */
    public static final int MAT4_SIZE = 4 /* float size */ * 4/* vec4 */ * 4/* vec4 */;
    public final int[][] attribList;
    public final int[] uniformDescriptorList;
    public final int[][] samplerList;
    public final RenderQueue queue;
    public final int uniformBlockCount;
    public int programId;
    public int[] uniformLocations = EMPTY_INTS;
    public final int mode = GL_TRIANGLE_STRIP;

    public GlProgram(RenderQueue queue, int[][] attribDescriptorList, int[][] samplerList, int[] uniformDescriptorList) {
        this.queue = queue;
        this.uniformDescriptorList = uniformDescriptorList;
        this.samplerList = samplerList;
        this.attribList = attribDescriptorList;
        this.uniformBlockCount = countUniformBlocks(uniformDescriptorList);
    }

    // each uniform descriptor has 5 ints; the second one is the block index
    public static int countUniformBlocks(int[] uniformDescriptorList) {
        // Starts at 0, so negative block indices never lower the result.
        int uboMax = 0;
        for (int i = 0; i < uniformDescriptorList.length; i += 5) {
            int ubo = uniformDescriptorList[i + 1];
            uboMax = Math.max(uboMax, ubo);
        }
        // Counts blocks as the highest index plus one; for example, indices 0, 2, 1 give 3. An
        // empty list still yields 1, so ProgramBindings always allocates at least one uniform
        // buffer slot.
        return uboMax + 1;
    }

    public final void deleteProgram() {
        int handle = this.programId;
        if (0 == handle) {
            return;
        }
        // Clearing programId before the delete makes repeated calls no-ops.
        this.programId = 0;
        glDeleteProgram(handle);
    }

    public static void releaseProgram(final GlProgram program) {
        program.deleteProgram();
    }

    @Override
    public void close() {
        final GlProgram that = this;
        // The deletion runs on the queue's thread, where the GL context is current.
        queue.enqueue(new Runnable() {
            @Override
            public void run() {
                releaseProgram(that);
            }
        });
    }

    public int getUniformLocation(int index) {
        // The location sits in slot 0 of the uniform's 5-int descriptor. ProgramBuilder stores -1
        // there until linking writes the real value.
        return this.uniformDescriptorList[index * 5 + 0];
    }

    public void setUniformLocation(int index, int location) {
        this.uniformDescriptorList[index * 5 + 0] = location;
    }
}
