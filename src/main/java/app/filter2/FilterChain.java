/*
 * Wraps a graph of ImageProcessor stages that has one head and one tail, built with ChainBuilder.
 * Processing pushes frames into the head, from which the pass spreads through the graph, and then
 * reads the tail's stored output; release destroys every stage reachable from the head.
 */
package app.filter2;

import androidx.annotation.Nullable;

public class FilterChain<INPUT extends Frame, OUTPUT extends Frame> {

    public ChainBuilder<INPUT> builder;

    public FilterChain(ChainBuilder<INPUT> builder) {
        this.builder = builder;
    }

    public synchronized OUTPUT process(@Nullable ProcessContext context, INPUT... frames) {
        ChainBuilder.getHead(builder).forward(context, frames);
        // The tail has no children, so nothing calls resetOutput on it and its output is still
        // readable here.
        return (OUTPUT) ChainBuilder.getTails(builder)[0].getOutput();
    }

    public void release() {
        ChainBuilder.getHead(builder).destroyFrom(System.nanoTime());
    }

    public static <INPUT extends Frame, HEADOUT extends Frame> ChainBuilder<INPUT> head(ImageProcessor<INPUT, HEADOUT> head) {
        return new ChainBuilder<>(head);
    }

    public static class ChainBuilder<INPUT extends Frame> {

        public final ImageProcessor head;
        public ImageProcessor[] tails;

        public ChainBuilder(ImageProcessor head) {
            this.head = head;
            this.tails = new ImageProcessor[]{head};
        }

        /**
         * Every current tail gets all of procs as children, then procs become the tails: head A,
         * then next(B, C), then next(D) links A to B and C, and both of those to D.
         */
        public ChainBuilder<INPUT> next(ImageProcessor... procs) {
            ImageProcessor[] tails = this.tails;
            for (ImageProcessor tail : tails) {
                tail.addChild(procs);
            }
            this.tails = procs;
            return this;
        }

        /**
         * Fails unless exactly one tail remains and that tail has no children.
         */
        public <OUTPUT extends Frame> FilterChain<INPUT, OUTPUT> build() {
            if (tails.length > 1) {
                throw new RuntimeException("Chain has more than one tails!");
            }
            if (tails[0].getChildSize() > 0) {
                throw new RuntimeException("Chain's tail cannot have children!");
            }
            return new FilterChain<INPUT, OUTPUT>(this);
        }

        public static ImageProcessor getHead(ChainBuilder builder) {
            return builder.head;
        }

        public static ImageProcessor[] getTails(ChainBuilder builder) {
            return builder.tails;
        }
    }
}
