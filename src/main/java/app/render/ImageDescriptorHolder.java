package app.render;

import java.util.function.Consumer;

import app.media.OrientedSize;

/**
 * A preview surface holder that wants to know the size and orientation of the images it gets.
 */
public interface ImageDescriptorHolder {
    Consumer<OrientedSize> getImageDescriptorConsumer();
}
