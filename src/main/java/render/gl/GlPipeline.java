/*
 * Binds one shader program with its uniforms, textures and vertex buffer and draws a full quad.
 * Public setters never touch GL: they enqueue closures on the command queue, so state changes and
 * draws run in submission order on the queue, where the do* methods issue the GL calls.
 * ProgramBindings holds the uniform buffers, textures and samplers that doBindPipeline reads back
 * on every draw. Each Texture remembers its last sampler so unchanged filter and wrap parameters
 * are not reissued.
 */
package render.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Arrays;

import com.taobao.drabelor.tracking.TrackerRegistry;

/*
 * GPU pipeline state:
 *
 * - Program id
 * - Array buffer
 * - Uniforms
 * - Textures and texture units
 * - Framebuffer
 * - Viewport
 */
public class GlPipeline {
	public static String describeTextures(final Texture[] textures) throws Exception {
		return Arrays.toString(textures);
	}
	
	public final RenderQueue commandQueue;
	public final GlProgram program;
	public final ProgramBindings programState;
	
	/**
	 * Written only from the command queue by setArrayBuffer; doBindPipeline reads its id, so one
	 * must be set before the first draw.
	 */
	public GlBuffer arrayBuffer;
	
	public GlPipeline(final RenderQueue commandQueue, final GlProgram program) {
		this.commandQueue = commandQueue;
		this.program = program;
		this.programState = new ProgramBindings(program);
	}
	
	private void applySamplers(final TextureSampler sampler) {
		this.programState.setSamplers(sampler);
	}
	
	private void applyTexture(final int textureUnit, final Texture texture) {
		this.doSetTexture(textureUnit, texture);
	}
	
	private void applyTextures(final Texture[] textures, final int firstUnit) {
		this.programState.setTextures(textures, firstUnit);
	}
	
	private void applyUniformBuffer(final ByteBuffer uniformBuffer) {
		this.programState.setUniformBuffer(0, uniformBuffer);
	}
	
	public static void doBindPipeline(final GlProgram program, final ProgramBindings programState, final GlBuffer arrayBuffer) {
		GLES20.glUseProgram(program.programId);
		
		final int[] mapping = program.uniformDescriptorList;
		
		// uniformDescriptorList holds five ints per uniform: location, buffer descriptor, GL type,
		// array count and byte offset.
		for (int i = 0; i < mapping.length; i += 5) {
			int index = i + 0;
			final int location = mapping[index];
			index += 1;
			final int descriptor = mapping[index];
			index += 1;
			final int type = mapping[index];
			index += 1;
			final int size = mapping[index];
			index += 1;
			final int offset = mapping[index];
			
			{
				final FloatBuffer data = programState.uniformBuffers[descriptor];
				
				// Offsets are in bytes while the buffer is read as floats; e.g. a descriptor at
				// byte 64 with a uniform at byte 16 starts at float 20.
				data.position((programState.uniformBufferOffsets[descriptor] + offset) / 4);
				
				// Types other than these float vectors and matrices are skipped without an upload.
				switch (type) {
					case GLES20.GL_FLOAT:
						GLES20.glUniform1fv(location, size, data);
						break;
					
					case GLES20.GL_FLOAT_VEC2:
						GLES20.glUniform2fv(location, size, data);
						break;
					case GLES20.GL_FLOAT_VEC3:
						GLES20.glUniform3fv(location, size, data);
						break;
					case GLES20.GL_FLOAT_VEC4:
						GLES20.glUniform4fv(location, size, data);
						break;
					
					case GLES20.GL_FLOAT_MAT2:
						GLES20.glUniformMatrix2fv(location, size, false, data);
						break;
					case GLES20.GL_FLOAT_MAT3:
						GLES20.glUniformMatrix3fv(location, size, false, data);
						break;
					case GLES20.GL_FLOAT_MAT4:
						GLES20.glUniformMatrix4fv(location, size, false, data);
						break;
				}
			}
		}
		
		for (int i = 0; i < program.samplerList.length; ++i) {
			final int[] sampler = program.samplerList[i];
			// Each sampler entry is a texture-unit enum such as GL_TEXTURE0 plus a bind target;
			// its texture and sampler come from the same position i in programState.
			final int index = sampler[0];
			final int type = sampler[1];
			
			final Texture texture = programState.textures[i];
			final TextureSampler sampler0 = programState.samplers[i];
			
			GLES20.glActiveTexture(index);
			
			if (texture == null) {
				// The unit keeps whatever was bound before, and only the first null texture in the
				// process is reported.
				reportNullTexture(programState.textures);
			} else {
				GLES20.glBindTexture(type, texture.id);
				// The target comes from the program's sampler entry, and the texture is already
				// bound on the active unit.
				doUpdateSampler(type, texture, sampler0);
			}
		}
		
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, arrayBuffer.id);
		
		// Each entry holds attribute index, component count, component type, stride in bytes and
		// byte offset into the bound array buffer; values are never normalized.
		for (int[] desc : program.attribList) {
			int index = 0;
			
			final int attribIndex = desc[index];
			index += 1;
			final int size = desc[index];
			index += 1;
			final int type = desc[index];
			index += 1;
			final int strideBytes = desc[index];
			index += 1;
			final int bufferOffset = desc[index];
			
			GLES20.glEnableVertexAttribArray(attribIndex);
			GLES20.glVertexAttribPointer(attribIndex, size, type, false, strideBytes, bufferOffset);
		}
	}
	
	/**
	 * Resets buffers, framebuffer, vertex attribute arrays 0 to 7 and 2D textures on units 0 to 7
	 * to defaults, leaving GL_TEXTURE7 active.
	 */
	public static void doClear() {
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
		
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		
		for (int i = 0; i < 8; ++i) {
			GLES20.glDisableVertexAttribArray(i);
		}
		
		for (int i = 0; i < 8; ++i) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		}
	}
	
	/**
	 * Static, so after the first null texture later ones in any pipeline go unreported.
	 */
	public static boolean nullTextureReported;
	
	public static void reportNullTexture(final Texture[] textures) {
		if (nullTextureReported) {
			return;
		}
		
		nullTextureReported = true;
		TrackerRegistry.TRACKER.sendMessage("NULL_TEXTURE", null, null, () -> describeTextures(textures));
	}
	
	/**
	 * glTexParameteri acts on the texture bound to the active unit, so this overload binds it
	 * first and leaves it bound.
	 */
	public static void doUpdateSampler(final Texture texture, final TextureSampler sampler) {
		// Identity check: a different sampler object with equal fields still reissues all four
		// parameters.
		if (texture.sampler == sampler) {
			return;
		}
		
		// bind the texture before setting its parameters
		GLES20.glBindTexture(texture.target, texture.id);
		doUpdateSampler(texture.target, texture, sampler);
	}
	
	public static void doUpdateSampler(final int type, final Texture texture, final TextureSampler sampler) {
		if (texture.sampler == sampler) {
			return;
		}
		
		GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MIN_FILTER, sampler.minFilter);
		GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MAG_FILTER, sampler.magFilter);
		GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_S, sampler.wrapS);
		GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_T, sampler.wrapT);
		
		// Recorded only after the parameters are set, so the cache matches the texture's GL state.
		texture.sampler = sampler;
	}
	
	/*
	 * public API
	 */
	
	public void doDraw(final DrawCall params) {
		// set the render surface
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, params.framebuffer);
		// Framebuffer and viewport come from the draw call; the four-vertex triangle strip below
		// draws one quad, so the array buffer needs at least four vertices.
		GLES20.glViewport(
			params.viewportX,
			params.viewportY,
			params.viewportWidth,
			params.viewportHeight);
		
		// bind the pipeline
		doBindPipeline(program, programState, arrayBuffer);
		
		// draw the geometry
		GLES20.glDrawArrays(
			GLES20.GL_TRIANGLE_STRIP,
			0,
			4
		);
	}
	
	public void doDrawAndCommit(final DrawCall params) {
		// Makes the call's output current, draws, then commits that same output, all inside one
		// queued task when reached through enqueue.
		this.commandQueue.setCurrentSurface(params.output);
		
		doDraw(params);
		
		this.commandQueue.commit(params.output);
	}
	
	public void doSetTexture(final int textureUnit, final Texture texture) {
		programState.setTexture(textureUnit, texture);
	}
	
	public void enqueue(final DrawCall params) {
		// Captures params by reference, so changes made to it before the task runs are what gets
		// drawn.
		commandQueue.enqueue(() -> runDrawAndCommit(params));
	}
	
	private void runDrawAndCommit(final DrawCall params) {
		doDrawAndCommit(params);
	}
	
	public void setArrayBuffer(final GlBuffer buffer) {
		// Even this plain field write is queued so it takes effect in order with draws already
		// enqueued.
		commandQueue.enqueue(new Runnable() {
			@Override
			public void run() {
				arrayBuffer = buffer;
			}
		});
	}
	
	public void setSamplers(final TextureSampler sampler) {
		this.commandQueue.enqueue(() -> this.applySamplers(sampler));
	}
	
	public void setTexture(final int textureUnit, final Texture texture) {
		this.commandQueue.enqueue(() -> this.applyTexture(textureUnit, texture));
	}
	
	public void setTextures(final Texture[] textures, final int firstUnit) {
		this.commandQueue.enqueue(() -> this.applyTextures(textures, firstUnit));
	}
	
	public void setUniformBuffer(final ByteBuffer uniformBuffer) {
		this.commandQueue.enqueue(() -> this.applyUniformBuffer(uniformBuffer));
	}
}
