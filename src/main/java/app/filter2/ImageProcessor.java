/*
 * Base node of a frame-processing graph: each processor keeps parent and child links, computes one
 * output per pass from its parents' outputs and pushes the pass on to its children. A pass is
 * identified by a nanoTime stamp; outputTime records when output was made and updateTime when the
 * node finished the pass. Children report back through resetOutput so a parent can drop its output
 * once all of them have read it, unless saveOutput is set.
 */
package app.filter2;

import androidx.annotation.Nullable;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ImageProcessor<INPUT extends Frame, OUTPUT extends Frame> {

    public boolean saveOutput;
    public OUTPUT output;

    public long outputTime;
    public long updateTime;

    public boolean released;

    public final List<ImageProcessor> parents = new ArrayList<>();
    public final List<ImageProcessor> children = new ArrayList<>();

    public final Map<ImageProcessor, Long> pendingTimes = new HashMap<>();

    public abstract OUTPUT onProcess(@Nullable ProcessContext context, List<INPUT> inputs);

    public abstract void release();

    public ImageProcessor() {
        this(false);
    }

    public ImageProcessor(boolean saveOutput) {
        this.saveOutput = saveOutput;
    }

    public final void addParent(ImageProcessor parent) {
        if (!parents.contains(parent)) {
            parents.add(parent);
        }
    }

    /**
     * Links both directions and skips children already present; it returns the first argument, so
     * a call with no arguments throws ArrayIndexOutOfBoundsException.
     */
    public ImageProcessor addChild(ImageProcessor... children) {
        for (ImageProcessor child : children) {
            if (!this.children.contains(child)) {
                this.children.add(child);
                child.addParent(this);
            }
        }
        return children[0];
    }

    public int getChildSize() {
        return children.size();
    }

    public int getParentSize() {
        return parents.size();
    }

    // Drops the stored output once every child has consumed it for the given time.
    public final synchronized void resetOutput(long time, ImageProcessor parent) {
        if (saveOutput) {
            return;
        }
        if (time != outputTime) {
            return;
        }
        // The caller passes itself, so the keys are the children that have consumed this pass; a
        // call for an older outputTime was already ignored above.
        pendingTimes.put(parent, time);
        boolean complete = true;
        for (ImageProcessor child : children) {
            if (!Long.valueOf(time).equals(pendingTimes.get(child))) {
                complete = false;
                break;
            }
        }
        if (complete) {
            output = null;
        }
    }

    public final synchronized void propagate(@Nullable ProcessContext context, long time) {
        // The node was already visited in this pass, so a node reached through two parents runs
        // only once.
        if (time == updateTime) {
            return;
        }
        // If outputTime equals time, output is already fresh, as for the head after forward, and
        // only the push to children happens.
        if (time != outputTime) {
            List<INPUT> inputs = new ArrayList<>();
            for (ImageProcessor parent : parents) {
                INPUT input = (INPUT) parent.getOutput();
                if (input == null) {
                    // A parent without output is asked to run first; it calls back into this node
                    // as its child, so this call stops here.
                    parent.propagate(context, time);
                    return;
                }
                inputs.add(input);
            }
            output = processInputs(context, inputs);
            outputTime = time;
            for (ImageProcessor parent : parents) {
                // Lets each parent free its output once its last child has read it.
                parent.resetOutput(time, this);
            }
        }
        for (ImageProcessor child : children) {
            child.propagate(context, time);
        }
        updateTime = time;
    }

    public final synchronized OUTPUT processInputs(@Nullable ProcessContext context, List<INPUT> inputs) {
        boolean debugging = context != null && context.isDebugging();
        long startTime = 0L;
        if (debugging) {
            startTime = System.currentTimeMillis();
        }
        OUTPUT output = onProcess(context, inputs);
        if (debugging) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            Logger.fi("alimedia", "ImageProcessor(%s@%d) elapsed time = %dms",
                    getClass().getSimpleName(), hashCode(), elapsedTime);
        }
        return output;
    }

    public synchronized void forward(INPUT... inputs) {
        forward(null, inputs);
    }

    public synchronized void forward(@Nullable ProcessContext context, INPUT... inputs) {
        long time = System.nanoTime();
        output = processInputs(context, Arrays.asList(inputs));
        outputTime = time;
        for (ImageProcessor child : children) {
            child.propagate(context, time);
        }
        updateTime = time;
    }

    public synchronized void destroyFrom(long time) {
        if (time == updateTime) {
            return;
        }
        // Children are released before this node; releaseOnce stops a node shared by two parents
        // from being released twice.
        for (ImageProcessor child : children) {
            child.destroyFrom(time);
        }
        releaseOnce();
        updateTime = time;
    }

    public final synchronized void releaseOnce() {
        if (!released) {
            release();
            output = null;
            released = true;
        }
    }

    public synchronized OUTPUT getOutput() {
        return output;
    }

    public void needSaveOutput(boolean need) {
        saveOutput = need;
    }
}
