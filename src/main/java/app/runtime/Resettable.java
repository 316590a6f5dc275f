package app.runtime;

/**
 * provide a mean to reset an object's state
 */
public interface Resettable {
  /**
   * reset internal data of an object
   */
  void reset();
}
