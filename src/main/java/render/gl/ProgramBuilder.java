/*
 * Collects shader names, attribute, sampler and uniform names with their int descriptors, then
 * turns them into a GlProgram. create snapshots the lists into arrays and links either immediately
 * or as a task on the RenderQueue. When linking is queued, the program is returned at once with
 * programId 0. Linking uses only the first vertex and the first fragment shader. It loads their
 * source through a ShaderLoader, looks up uniform locations, binds samplers to texture units, and
 * sets programId last.
 */
package render.gl;

import static android.opengl.GLES20.*;

import java.util.ArrayList;

import app.log.Logger;

public class ProgramBuilder {

    public final ArrayList<String> vertexShaders;
    public final ArrayList<String> fragmentShaders;
    public final ArrayList<String> attribNames;
    public final ArrayList<int[]> attribDescriptors;
    public final ArrayList<String> samplerNames;
    public final ArrayList<int[]> samplerDescriptors;
    public final ArrayList<String> uniformNames;
    public final ArrayList<int[]> uniformDescriptors;

    public ProgramBuilder() {
        this.vertexShaders = new ArrayList<>();
        this.fragmentShaders = new ArrayList<>();
        this.attribNames = new ArrayList<>();
        this.attribDescriptors = new ArrayList<>();
        this.samplerNames = new ArrayList<>();
        this.samplerDescriptors = new ArrayList<>();
        this.uniformNames = new ArrayList<>();
        this.uniformDescriptors = new ArrayList<>();
    }

    /**
     * Each entry must hold at least streamSize ints, because only the first streamSize are copied.
     * An empty list returns the shared EMPTY_INTS instead of a new array.
     */
    public static int[] flatten(ArrayList<int[]> list, final int streamSize) {
        int[] stream;
        if (list.isEmpty()) {
            stream = GlProgram.EMPTY_INTS;
        } else {
            final int size = list.size();
            stream = new int[size * streamSize];
            for (int i = 0; i < size; ++i) {
                final int[] src = list.get(i);
                final int srcPos = 0;
                final int dstPos = i * streamSize;
                System.arraycopy(src, srcPos, stream, dstPos, streamSize);
            }
        }
        return stream;
    }

    public ProgramBuilder addAttrib(String name, int vertexBufferIndex, int componentCount, int type, int needNormalize, int stride) {
        this.attribNames.add(name);
        // The attribute descriptor is laid out as buffer index, component count, type, normalize
        // flag, stride.
        int[] descriptor = new int[]{vertexBufferIndex, componentCount, type, needNormalize, stride};
        this.attribDescriptors.add(descriptor);
        return this;
    }

    public ProgramBuilder addSampler(int index, int target, String name) {
        this.samplerNames.add(name);
        // The sampler index in slot 0 is replaced during linking by the result of
        // GlUtils.toTextureUnit.
        int[] descriptor = new int[]{index, target};
        this.samplerDescriptors.add(descriptor);
        return this;
    }

    public ProgramBuilder addShader(int type, String source) {
        // Types other than vertex and fragment are silently ignored.
        switch (type) {
            case GL_VERTEX_SHADER:
                this.addVertexShader(source);
                break;
            case GL_FRAGMENT_SHADER:
                this.addFragmentShader(source);
                break;
        }
        return this;
    }

    public ProgramBuilder addUniform(int block, String name, int location, int unit, int iCopySize) {
        uniformNames.add(name);
        // Slot 0 is -1 as a placeholder for the location that linking fills in. The layout matches
        // what GlProgram reads: the location in slot 0 and the block in slot 1.
        int[] descriptor = {-1, block, location, unit, iCopySize};
        this.uniformDescriptors.add(descriptor);
        return this;
    }

    public ProgramBuilder addUniform(String name, int location, int unit, int iCopySize) {
        return addUniform(0, name, location, unit, iCopySize);
    }

    public void buildSafely(ShaderLoader loader, GlProgram program,
                            String[] vertexShaders, String[] fragmentShaders,
                            String[] attribNames, String[] samplerNames, String[] uniformNames) {
        // Catches every Throwable, so a failed link only logs and leaves programId at 0.
        try {
            this.linkProgram(loader, program, vertexShaders, fragmentShaders, attribNames, samplerNames, uniformNames);
        } catch (Throwable e) {
            Logger.e("PipelineBuilder", "failed to create pipeline", e);
        }
    }

    private void buildOnThread(final ShaderLoader loader, final GlProgram program,
                               final String[] vertexShader, final String[] fragmentShader,
                               final String[] attribNames, final String[] samplerNames, final String[] uniformNames) {
        this.buildSafely(loader, program, vertexShader, fragmentShader, attribNames, samplerNames, uniformNames);
    }

    public GlProgram doCreate(ShaderLoader loader) {
        // With no queue the program links on the calling thread, and the program it returns cannot
        // be closed through a queue.
        return this.create(null, loader);
    }

    public GlProgram create(RenderQueue queue, final ShaderLoader loader) {
        // Five ints per uniform, matching GlProgram's descriptor layout.
        final int[] uniformDescriptorList = flatten(this.uniformDescriptors, 5/* stride */);
        final int[][] attribDescriptorList = this.attribDescriptors.toArray(new int[0][]);
        // toArray copies the list but not the int[] descriptors, so linking rewrites the builder's
        // own sampler descriptors as well.
        final int[][] samplerList = this.samplerDescriptors.toArray(new int[0][]);
        final GlProgram program = new GlProgram(queue, attribDescriptorList, samplerList, uniformDescriptorList);
        final String[] attribNames = this.attribNames.toArray(new String[0]);
        final String[] uniformNames = this.uniformNames.toArray(new String[0]);
        final String[] samplerNames = this.samplerNames.toArray(new String[0]);
        final String[] vertexShader = this.vertexShaders.toArray(new String[0]);
        final String[] fragmentShader = this.fragmentShaders.toArray(new String[0]);
        // Names are copied to arrays before posting, so changes made to the builder afterwards do
        // not affect a queued link.
        if (null != queue) {
            queue.enqueue(() -> buildOnThread(loader, program, vertexShader, fragmentShader, attribNames, samplerNames, uniformNames));
        } else {
            this.buildSafely(loader, program, vertexShader, fragmentShader, attribNames, samplerNames, uniformNames);
        }
        return program;
    }

    public void linkProgram(ShaderLoader loader, GlProgram program,
                     final String[] vertexShaders, final String[] fragmentShaders,
                     final String[] attribNames, final String[] samplerNames, final String[] uniformNames) throws Throwable {
        String vss, fss;
        int handle;
        try {
            // Only the first entry of each shader list is used; any others are ignored.
            vss = loader.getShaderSource(vertexShaders[0]);
            fss = loader.getShaderSource(fragmentShaders[0]);
            handle = GlUtils.buildProgram(vss, fss, attribNames, program.attribList);
        } catch (Exception e) {
            Logger.e("PipelineBuilder", "failed to load shader program", e);
            // Load or build failures return without setting programId, which stays 0.
            return;
        }
        int nameLen;
        // The program must be in use before glUniform1i below, because that call sets uniforms on
        // the current program.
        glUseProgram(handle);
        nameLen = uniformNames.length;
        for (int i = 0; i < nameLen; i++) {
            final int location = glGetUniformLocation(handle, uniformNames[i]);
            // Uniform i is the i-th addUniform call, so names and descriptors stay in step.
            program.setUniformLocation(i, location);
        }
        for (int i = 0; i < program.samplerList.length; i++) {
            // samplerNames must be at least as long as samplerList, matched by index.
            int location = glGetUniformLocation(handle, samplerNames[i]);
            final int[] descriptor = program.samplerList[i];
            // link texture unit to uniform location
            final int unit = descriptor[0];
            // The sampler uniform is set to the plain unit index; for example, 1 means texture
            // unit 1.
            glUniform1i(location, unit);
            descriptor[0] = GlUtils.toTextureUnit(unit);
        }
        // programId is set only after every location and sampler is in place, so a nonzero id
        // means linking finished.
        program.programId = handle;
    }

    public ProgramBuilder addFragmentShader(String shader) {
        this.fragmentShaders.add(shader);
        return this;
    }

    public ProgramBuilder addVertexShader(String shader) {
        this.vertexShaders.add(shader);
        return this;
    }
}
